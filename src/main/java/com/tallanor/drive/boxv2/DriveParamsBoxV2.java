/*
 * Supplies the BOXv2 lists of parameter and action labels. init reads string resources into arrays
 * at construction and again on refreshData. The getters pick an array by cabinet number when
 * multi-cabinet mode is on. The cabinet-1 fields point to the same arrays as cabinet 0, so every
 * cabinet sees identical lists. getSetParams returns the query list, and getWorkInfo ignores the
 * cabinet number.
 */
package com.tallanor.drive.boxv2;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsBoxV2 implements IDriveParams {


	/**
	 * Used for every resource lookup. If it is null, init leaves the arrays untouched.
	 */
	private Context m_context = null;
	
	// 查询参数数据(柜机0)
	public String[] PARAMS_QUERY_STAND_0 = null;
	// 操作数据(柜机0)
	public String[] PARAMS_ACTION_STAND_0 = null;
	// 查询参数数据(柜机1)
	public String[] PARAMS_QUERY_STAND_1 = null;
	// 操作数据(柜机1)
	public String[] PARAMS_ACTION_STAND_1 = null;
	// 查询工作状态
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;


	/**
	 * Resources load here eagerly, so the context must be usable at construction.
	 */
	public DriveParamsBoxV2(Context context) {

		this.m_context = context;
		init();
	}


	private void init() {


		// With no context, the arrays keep their previous values, which are null on the first run.
		if (m_context == null) {

			return;
		}
		
		// Resources 01 to 85 come in order, then 67 again, then 128, 129, 131 to 135 and 3000, 94
		// entries in all. From index 85 on, the position no longer matches the resource number,
		// and callers indexing by position get this order.
		PARAMS_QUERY_STAND_0 = new String[] {
				getString(R.string.drivers_query_boxv2_01),
				getString(R.string.drivers_query_boxv2_02),
				getString(R.string.drivers_query_boxv2_03),
				getString(R.string.drivers_query_boxv2_04),
				getString(R.string.drivers_query_boxv2_05),
				getString(R.string.drivers_query_boxv2_06),
				getString(R.string.drivers_query_boxv2_07),
				getString(R.string.drivers_query_boxv2_08),
				getString(R.string.drivers_query_boxv2_09),
				getString(R.string.drivers_query_boxv2_10),
				getString(R.string.drivers_query_boxv2_11),
				getString(R.string.drivers_query_boxv2_12),
				getString(R.string.drivers_query_boxv2_13),
				getString(R.string.drivers_query_boxv2_14),
				getString(R.string.drivers_query_boxv2_15),
				getString(R.string.drivers_query_boxv2_16),
				getString(R.string.drivers_query_boxv2_17),
				getString(R.string.drivers_query_boxv2_18),
				getString(R.string.drivers_query_boxv2_19),
				getString(R.string.drivers_query_boxv2_20),
				getString(R.string.drivers_query_boxv2_21),
				getString(R.string.drivers_query_boxv2_22),
				getString(R.string.drivers_query_boxv2_23),
				getString(R.string.drivers_query_boxv2_24),
				getString(R.string.drivers_query_boxv2_25),
				getString(R.string.drivers_query_boxv2_26),
				getString(R.string.drivers_query_boxv2_27),
				getString(R.string.drivers_query_boxv2_28),
				getString(R.string.drivers_query_boxv2_29),
				getString(R.string.drivers_query_boxv2_30),
				getString(R.string.drivers_query_boxv2_31),
				getString(R.string.drivers_query_boxv2_32),
				getString(R.string.drivers_query_boxv2_33),
				getString(R.string.drivers_query_boxv2_34),
				getString(R.string.drivers_query_boxv2_35),
				getString(R.string.drivers_query_boxv2_36),
				getString(R.string.drivers_query_boxv2_37),
				getString(R.string.drivers_query_boxv2_38),
				getString(R.string.drivers_query_boxv2_39),
				getString(R.string.drivers_query_boxv2_40),
				getString(R.string.drivers_query_boxv2_41),
				getString(R.string.drivers_query_boxv2_42),
				getString(R.string.drivers_query_boxv2_43),
				getString(R.string.drivers_query_boxv2_44),
				getString(R.string.drivers_query_boxv2_45),
				getString(R.string.drivers_query_boxv2_46),
				getString(R.string.drivers_query_boxv2_47),
				getString(R.string.drivers_query_boxv2_48),
				getString(R.string.drivers_query_boxv2_49),
				getString(R.string.drivers_query_boxv2_50),
				getString(R.string.drivers_query_boxv2_51),
				getString(R.string.drivers_query_boxv2_52),
				getString(R.string.drivers_query_boxv2_53),
				getString(R.string.drivers_query_boxv2_54),
				getString(R.string.drivers_query_boxv2_55),
				getString(R.string.drivers_query_boxv2_56),
				getString(R.string.drivers_query_boxv2_57),
				getString(R.string.drivers_query_boxv2_58),
				getString(R.string.drivers_query_boxv2_59),
				getString(R.string.drivers_query_boxv2_60),
				getString(R.string.drivers_query_boxv2_61),
				getString(R.string.drivers_query_boxv2_62),
				getString(R.string.drivers_query_boxv2_63),
				getString(R.string.drivers_query_boxv2_64),
				getString(R.string.drivers_query_boxv2_65),
				getString(R.string.drivers_query_boxv2_66),
				getString(R.string.drivers_query_boxv2_67),
				getString(R.string.drivers_query_boxv2_68),
				getString(R.string.drivers_query_boxv2_69),
				getString(R.string.drivers_query_boxv2_70),
				getString(R.string.drivers_query_boxv2_71),
				getString(R.string.drivers_query_boxv2_72),
				getString(R.string.drivers_query_boxv2_73),
				getString(R.string.drivers_query_boxv2_74),
				getString(R.string.drivers_query_boxv2_75),
				getString(R.string.drivers_query_boxv2_76),
				getString(R.string.drivers_query_boxv2_77),
				getString(R.string.drivers_query_boxv2_78),
				getString(R.string.drivers_query_boxv2_79),
				getString(R.string.drivers_query_boxv2_80),
				getString(R.string.drivers_query_boxv2_81),
				getString(R.string.drivers_query_boxv2_82),
				getString(R.string.drivers_query_boxv2_83),
				getString(R.string.drivers_query_boxv2_84),
				getString(R.string.drivers_query_boxv2_85),
				getString(R.string.drivers_query_boxv2_67),
				getString(R.string.drivers_query_boxv2_128),
				getString(R.string.drivers_query_boxv2_129),
				getString(R.string.drivers_query_boxv2_131),
				getString(R.string.drivers_query_boxv2_132),
				getString(R.string.drivers_query_boxv2_133),
				getString(R.string.drivers_query_boxv2_134),
				getString(R.string.drivers_query_boxv2_135),
				getString(R.string.drivers_query_boxv2_3000),
		};
		// Both fields hold the same array object, so a change made through either one shows in
		// both.
		PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;
		
		
		// 34 action labels, resources 01 to 34 in order.
		PARAMS_ACTION_STAND_0 = new String[] {
				getString(R.string.drivers_action_boxv2_01),
				getString(R.string.drivers_action_boxv2_02),
				getString(R.string.drivers_action_boxv2_03),
				getString(R.string.drivers_action_boxv2_04),
				getString(R.string.drivers_action_boxv2_05),
				getString(R.string.drivers_action_boxv2_06),
				getString(R.string.drivers_action_boxv2_07),
				getString(R.string.drivers_action_boxv2_08),
				getString(R.string.drivers_action_boxv2_09),
				getString(R.string.drivers_action_boxv2_10),
				getString(R.string.drivers_action_boxv2_11),
				getString(R.string.drivers_action_boxv2_12),
				getString(R.string.drivers_action_boxv2_13),
				getString(R.string.drivers_action_boxv2_14),
				getString(R.string.drivers_action_boxv2_15),
				getString(R.string.drivers_action_boxv2_16),
				getString(R.string.drivers_action_boxv2_17),
				getString(R.string.drivers_action_boxv2_18),
				getString(R.string.drivers_action_boxv2_19),
				getString(R.string.drivers_action_boxv2_20),
				getString(R.string.drivers_action_boxv2_21),
				getString(R.string.drivers_action_boxv2_22),
				getString(R.string.drivers_action_boxv2_23),
				getString(R.string.drivers_action_boxv2_24),
				getString(R.string.drivers_action_boxv2_25),
				getString(R.string.drivers_action_boxv2_26),
				getString(R.string.drivers_action_boxv2_27),
				getString(R.string.drivers_action_boxv2_28),
				getString(R.string.drivers_action_boxv2_29),
				getString(R.string.drivers_action_boxv2_30),
				getString(R.string.drivers_action_boxv2_31),
				getString(R.string.drivers_action_boxv2_32),
				getString(R.string.drivers_action_boxv2_33),
				getString(R.string.drivers_action_boxv2_34),
		};
		// Shared in the same way as the query arrays.
		PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;
		
		// 查询工作状态
		PARAMS_QUERY_WORK_STATUS_STAND = new String[] {
				getString(R.string.drivers_action_version_02),
				getString(R.string.drivers_action_version_03),
				getString(R.string.drivers_action_version_30),
				getString(R.string.drivers_action_version_31),
		};

	}

	/**
	 * Builds new arrays from the current resource values and replaces the fields. Arrays handed
	 * out earlier keep their old contents.
	 */
	@Override
	public void refreshData() {

		init();
	}


	/**
	 * False by default; only setMutiCabinet changes it.
	 */
	private boolean m_isMutiCabinet = false;
	/**
	 * In multi-cabinet mode, 1 selects the cabinet-1 list and any other number selects cabinet 0.
	 * In single mode the number is ignored. Both lists are one array, so the result is the same
	 * either way.
	 */
	@Override
	public String[] getQueryParams(int cabinetNo) {

		if(m_isMutiCabinet) {

            if (cabinetNo == 1) {

                return PARAMS_QUERY_STAND_1;
            }

            return PARAMS_QUERY_STAND_0;

		}else {

			return PARAMS_QUERY_STAND_0;
		}
		
		
		
	}

	/**
	 * Calls the context directly, so it assumes a non-null context is set.
	 */
	public String getString(int resId) {

		return m_context.getString(resId);
	}

	/**
	 * Returns the query lists rather than separate settings lists, chosen by the same cabinet rule
	 * as getQueryParams.
	 */
	@Override
	public String[] getSetParams(int cabinetNo) {
		
		if(m_isMutiCabinet) {

            if (cabinetNo == 1) {

                return PARAMS_QUERY_STAND_1;
            }

            return PARAMS_QUERY_STAND_0;

		}else {

			return PARAMS_QUERY_STAND_0;
		}
		

	}
	/**操作数据*/
	@Override
	public String[] getActions(int cabinetNo) {
		

		// Same cabinet rule as for the query lists, applied to the shared action array.
		if(m_isMutiCabinet) {

            if (cabinetNo == 1) {

                return PARAMS_ACTION_STAND_1;
            }

            return PARAMS_ACTION_STAND_0;

		}else {

			return PARAMS_ACTION_STAND_0;
		}
	}

	/**
	 * Only affects which field the getters read; no arrays are rebuilt.
	 */
	@Override
	public void setMutiCabinet(boolean isMuti) {
		
		this.m_isMutiCabinet = isMuti;
	}
	
	@Override
	public boolean isMutiCabinet() {
		
		return m_isMutiCabinet;
	}

	//查询工作状态
	@Override
	public String[] getWorkInfo(int cabinetNo) {

		// Four work-status labels, the same for every cabinet number.
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

}
