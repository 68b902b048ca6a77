/*
 * Builds fixed lists of resource strings used as parameter names for query, action and work-status
 * requests, resolving them from the Android Context and handing them out by reference. The
 * constructor stores the context and fills every array through init, and refreshData runs init
 * again so the lists are rebuilt from the current resources. The multi-cabinet flag and the
 * temperature argument choose between the "_0" and "_1" arrays, but init makes each "_1" array the
 * same object as its "_0" partner, so both branches return identical data. With a null context
 * init does nothing, and every getter returns null.
 */
package com.tallanor.drive.selfyst;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * yst参数获取类
 */
public class DriveParamsYST implements IDriveParams {

    /**
     * Source of every string, kept so that refreshData can resolve the resources again; a null
     * context leaves all the arrays below null.
     */
    private Context m_context = null;
    /**
     * Public and reassignable, so any holder can replace it; the getters return whatever reference
     * is stored here at the moment they are called.
     */
    public String[] PARAMS_QUERY_STAND_0 = null;           //查询单元
    public String[] PARAMS_ACTION_STAND_0 = null;          //执行
    public String[] PARAMS_QUERY_STAND_1 = null;           //查询单元
    public String[] PARAMS_ACTION_STAND_1 = null;          //执行
    public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;//查询工作信息

    public DriveParamsYST(Context context) {
        m_context = context;
        init();
    }

    /**
     * Each call creates new array objects; arrays handed out earlier keep their old strings, so
     * callers must ask again after refreshData to see changed resources.
     */
    private void init() {
        // This guard keeps getString from dereferencing a null context; the fields then keep their
        // previous values, which are null right after construction.
        if (null == m_context) {
            return;
        }
        // 107 entries in resource order: 1 through 95, then 97, 128, 129 and 131 through 139.
        // Callers get positions in this array, so inserting or removing an entry shifts every
        // later index.
        PARAMS_QUERY_STAND_0 = new String[]{
                getString(R.string.drivers_query_pizza_01),
                getString(R.string.drivers_query_pizza_02),
                getString(R.string.drivers_query_pizza_03),
                getString(R.string.drivers_query_pizza_04),
                getString(R.string.drivers_query_pizza_05),
                getString(R.string.drivers_query_pizza_06),
                getString(R.string.drivers_query_pizza_07),
                getString(R.string.drivers_query_pizza_08),
                getString(R.string.drivers_query_pizza_09),
                getString(R.string.drivers_query_pizza_10),
                getString(R.string.drivers_query_pizza_11),
                getString(R.string.drivers_query_pizza_12),
                getString(R.string.drivers_query_pizza_13),
                getString(R.string.drivers_query_pizza_14),
                getString(R.string.drivers_query_pizza_15),
                getString(R.string.drivers_query_pizza_16),
                getString(R.string.drivers_query_pizza_17),
                getString(R.string.drivers_query_pizza_18),
                getString(R.string.drivers_query_pizza_19),
                getString(R.string.drivers_query_pizza_20),
                getString(R.string.drivers_query_pizza_21),
                getString(R.string.drivers_query_pizza_22),
                getString(R.string.drivers_query_pizza_23),
                getString(R.string.drivers_query_pizza_24),
                getString(R.string.drivers_query_pizza_25),
                getString(R.string.drivers_query_pizza_26),
                getString(R.string.drivers_query_pizza_27),
                getString(R.string.drivers_query_pizza_28),
                getString(R.string.drivers_query_pizza_29),
                getString(R.string.drivers_query_pizza_30),
                getString(R.string.drivers_query_pizza_31),
                getString(R.string.drivers_query_pizza_32),
                getString(R.string.drivers_query_pizza_33),
                getString(R.string.drivers_query_pizza_34),
                getString(R.string.drivers_query_pizza_35),
                getString(R.string.drivers_query_pizza_36),
                getString(R.string.drivers_query_pizza_37),
                getString(R.string.drivers_query_pizza_38),
                getString(R.string.drivers_query_pizza_39),
                getString(R.string.drivers_query_pizza_40),
                getString(R.string.drivers_query_pizza_41),
                getString(R.string.drivers_query_pizza_42),
                getString(R.string.drivers_query_pizza_43),
                getString(R.string.drivers_query_pizza_44),
                getString(R.string.drivers_query_pizza_45),
                getString(R.string.drivers_query_pizza_46),
                getString(R.string.drivers_query_pizza_47),
                getString(R.string.drivers_query_pizza_48),
                getString(R.string.drivers_query_pizza_49),
                getString(R.string.drivers_query_pizza_50),
                getString(R.string.drivers_query_pizza_51),
                getString(R.string.drivers_query_pizza_52),
                getString(R.string.drivers_query_pizza_53),
                getString(R.string.drivers_query_pizza_54),
                getString(R.string.drivers_query_pizza_55),
                getString(R.string.drivers_query_pizza_56),
                getString(R.string.drivers_query_pizza_57),
                getString(R.string.drivers_query_pizza_58),
                getString(R.string.drivers_query_pizza_59),
                getString(R.string.drivers_query_pizza_60),
                getString(R.string.drivers_query_pizza_61),
                getString(R.string.drivers_query_pizza_62),
                getString(R.string.drivers_query_pizza_63),
                getString(R.string.drivers_query_pizza_64),
                getString(R.string.drivers_query_pizza_65),
                getString(R.string.drivers_query_pizza_66),
                getString(R.string.drivers_query_pizza_67),
                getString(R.string.drivers_query_pizza_68),
                getString(R.string.drivers_query_pizza_69),
                getString(R.string.drivers_query_pizza_70),
                getString(R.string.drivers_query_pizza_71),
                getString(R.string.drivers_query_pizza_72),
                getString(R.string.drivers_query_pizza_73),
                getString(R.string.drivers_query_pizza_74),
                getString(R.string.drivers_query_pizza_75),
                getString(R.string.drivers_query_pizza_76),
                getString(R.string.drivers_query_pizza_77),
                getString(R.string.drivers_query_pizza_78),
                getString(R.string.drivers_query_pizza_79),
                getString(R.string.drivers_query_pizza_80),
                getString(R.string.drivers_query_pizza_81),
                getString(R.string.drivers_query_pizza_82),
                getString(R.string.drivers_query_pizza_83),
                getString(R.string.drivers_query_pizza_84),
                getString(R.string.drivers_query_pizza_85),
                getString(R.string.drivers_query_pizza_86),
                getString(R.string.drivers_query_pizza_87),
                getString(R.string.drivers_query_pizza_88),
                getString(R.string.drivers_query_pizza_89),
                getString(R.string.drivers_query_pizza_90),
                getString(R.string.drivers_query_pizza_91),
                getString(R.string.drivers_query_pizza_92),
                getString(R.string.drivers_query_pizza_93),
                getString(R.string.drivers_query_pizza_94),
                getString(R.string.drivers_query_pizza_95),
                getString(R.string.drivers_query_pizza_97),
                getString(R.string.drivers_query_pizza_128),
                getString(R.string.drivers_query_pizza_129),
                getString(R.string.drivers_query_pizza_131),
                getString(R.string.drivers_query_pizza_132),
                getString(R.string.drivers_query_pizza_133),
                getString(R.string.drivers_query_pizza_134),
                getString(R.string.drivers_query_pizza_135),
                getString(R.string.drivers_query_pizza_136),
                getString(R.string.drivers_query_pizza_137),
                getString(R.string.drivers_query_pizza_138),
                getString(R.string.drivers_query_pizza_139)
        };
        // The same array is assigned, not a copy, so changing an element through either field
        // changes it for both.
        PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;

        // 32 entries, 1 to 3 and then 5 to 33, in the order written.
        PARAMS_ACTION_STAND_0 = new String[]{
                getString(R.string.drivers_action_pizza_1),
                getString(R.string.drivers_action_pizza_2),
                getString(R.string.drivers_action_pizza_3),
                getString(R.string.drivers_action_pizza_5),
                getString(R.string.drivers_action_pizza_6),
                getString(R.string.drivers_action_pizza_7),
                getString(R.string.drivers_action_pizza_8),
                getString(R.string.drivers_action_pizza_9),
                getString(R.string.drivers_action_pizza_10),
                getString(R.string.drivers_action_pizza_11),
                getString(R.string.drivers_action_pizza_12),
                getString(R.string.drivers_action_pizza_13),
                getString(R.string.drivers_action_pizza_14),
                getString(R.string.drivers_action_pizza_15),
                getString(R.string.drivers_action_pizza_16),
                getString(R.string.drivers_action_pizza_17),
                getString(R.string.drivers_action_pizza_18),
                getString(R.string.drivers_action_pizza_19),
                getString(R.string.drivers_action_pizza_20),
                getString(R.string.drivers_action_pizza_21),
                getString(R.string.drivers_action_pizza_22),
                getString(R.string.drivers_action_pizza_23),
                getString(R.string.drivers_action_pizza_24),
                getString(R.string.drivers_action_pizza_25),
                getString(R.string.drivers_action_pizza_26),
                getString(R.string.drivers_action_pizza_27),
                getString(R.string.drivers_action_pizza_28),
                getString(R.string.drivers_action_pizza_29),
                getString(R.string.drivers_action_pizza_30),
                getString(R.string.drivers_action_pizza_31),
                getString(R.string.drivers_action_pizza_32),
                getString(R.string.drivers_action_pizza_33)
        };
        // Shares one array with PARAMS_ACTION_STAND_0, as the query lists do.
        PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;

        // Six entries, returned only by getWorkInfo, which ignores cabinet and temperature.
        PARAMS_QUERY_WORK_STATUS_STAND = new String[]{
                getString(R.string.drivers_action_version_02),
                getString(R.string.drivers_action_version_03),
                getString(R.string.drivers_action_version_04),
                getString(R.string.drivers_action_version_30),
                getString(R.string.drivers_action_version_31),
                getString(R.string.drivers_action_version_32)
        };
    }

    /**
     * Rebuilds the arrays from the stored context; when the context is null the arrays are left as
     * they were.
     */
    @Override
    public void refreshData() {
        init();
    }

    /**
     * The "_1" array is returned only when the multi-cabinet flag is true and temporatureConstant
     * is exactly 1; any other value, including 0 or a negative one, falls back to "_0". For
     * example, multi-cabinet true with 2 returns PARAMS_QUERY_STAND_0.
     */
    @Override
    public String[] getQueryParams(int temporatureConstant) {
        if (m_isMutiCabinet) {
            if (temporatureConstant == 1) {
                return PARAMS_QUERY_STAND_1;
            } else {
                return PARAMS_QUERY_STAND_0;
            }
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    /**
     * Calls Context.getString directly, so calling it while the context is null throws
     * NullPointerException; only init checks for null first.
     */
    public String getString(int id) {
        return m_context.getString(id);
    }

    /**
     * Uses the same cabinet and temperature rule as getQueryParams and returns the same query
     * arrays that it does.
     */
    @Override
    public String[] getSetParams(int temporatureConstant) {
        if (m_isMutiCabinet) {
            if (temporatureConstant == 1) {
                return PARAMS_QUERY_STAND_1;
            } else {
                return PARAMS_QUERY_STAND_0;
            }
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    /**
     * Applies the same selection rule to the action arrays; because both action fields share one
     * array, every branch returns the same object.
     */
    @Override
    public String[] getActions(int temporatureConstant) {
        if (m_isMutiCabinet) {
            if (temporatureConstant == 1) {
                return PARAMS_ACTION_STAND_1;
            } else {
                return PARAMS_ACTION_STAND_0;
            }
        } else {
            return PARAMS_ACTION_STAND_0;
        }
    }

    /**
     * Returns the single work-status array whatever the argument or the multi-cabinet flag.
     */
    @Override
    public String[] getWorkInfo(int temporatureConstant) {
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    /**
     * Defaults to false, so until setMutiCabinet(true) is called every getter takes the "_0"
     * branch.
     */
    private boolean m_isMutiCabinet = false;

    /**
     * Only changes which array later getter calls select; no array is rebuilt.
     */
    @Override
    public void setMutiCabinet(boolean muti) {
        m_isMutiCabinet = muti;
    }

    @Override
    public boolean isMutiCabinet() {
        return m_isMutiCabinet;
    }
}
