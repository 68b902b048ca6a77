/*
 * Builds and hands out the text lists a cabinet driver offers: parameters to query or set, actions
 * to trigger, and work-status items, for a main cabinet and an optional auxiliary one. The
 * constructor stores a Context and calls init, which fills five public arrays. The main-cabinet
 * and status arrays come from string resources, and the auxiliary arrays from inline literals. The
 * getters choose an array by the multi-cabinet flag and the cabinet index, so setMutiCabinet(true)
 * must be called before any getter can return an auxiliary list. refreshData runs init again and
 * replaces every array with freshly read strings.
 */
package com.tallanor.drive.cfssx.cchldj;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * 内置冷藏货柜_售卖相关参数<br>
 */
public class DriveParamsCfSxCchLdj implements IDriveParams {
	/**
	 * Read only by init and getString. When it is null, init leaves every array null, and a direct
	 * call to getString would throw NullPointerException.
	 */
	private Context m_context = null;

	/**
	 * Main-cabinet list, which callers also get whenever the multi-cabinet flag is off. It stays
	 * null until init runs with a non-null Context.
	 */
	public String[] PARAMS_QUERY_STAND_0 = null;
	public String[] PARAMS_ACTION_STAND_0 = null;
	//只针对有副柜的机器，我们假设其中一个为主柜，另一个为副柜，在下面进行查询和设置
	public String[] PARAMS_QUERY_STAND_1 = null;
	/**
	 * Returned by getActions(1) only while the multi-cabinet flag is set.
	 */
	public String[] PARAMS_ACTION_STAND_1 = null;
	
	/**
	 * Returned by getWorkInfo for every cabinet index and either flag value.
	 */
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
	/**
	 * Starts false, so until setMutiCabinet(true) is called every getter ignores its cabinet index
	 * and returns a main-cabinet or status array.
	 */
	private boolean m_isMutiCabinet = false;

	/**
	 * init runs here, so the arrays are ready right after construction unless ctx is null.
	 */
	public DriveParamsCfSxCchLdj(Context ctx) {
		m_context = ctx;
		init();
	}

	/**
	 * Each call builds new arrays and swaps the field references. Arrays already handed to callers
	 * keep their old contents.
	 */
	private void init() {
		// This guard keeps getString from dereferencing a null Context. The public arrays are left
		// as they were, which is null on first construction, so the getters then return null.
		if (m_context == null) {
			return;
		}
		// Holds resources _01 through _60 in order, then _3000 last. The m_context.getString,
		// this.getString and bare getString calls all resolve to the same Context lookup.
		PARAMS_QUERY_STAND_0 = new String[] {
				m_context.getString(R.string.drivers_query_cchldj_01),
				m_context.getString(R.string.drivers_query_cchldj_02),
				m_context.getString(R.string.drivers_query_cchldj_03),
				m_context.getString(R.string.drivers_query_cchldj_04),
				m_context.getString(R.string.drivers_query_cchldj_05),
				m_context.getString(R.string.drivers_query_cchldj_06),
				m_context.getString(R.string.drivers_query_cchldj_07),
				m_context.getString(R.string.drivers_query_cchldj_08),
				m_context.getString(R.string.drivers_query_cchldj_09),
				m_context.getString(R.string.drivers_query_cchldj_10),
				m_context.getString(R.string.drivers_query_cchldj_11),
				m_context.getString(R.string.drivers_query_cchldj_12),
				m_context.getString(R.string.drivers_query_cchldj_13),
				m_context.getString(R.string.drivers_query_cchldj_14),
				m_context.getString(R.string.drivers_query_cchldj_15),
				m_context.getString(R.string.drivers_query_cchldj_16),
				m_context.getString(R.string.drivers_query_cchldj_17),
				m_context.getString(R.string.drivers_query_cchldj_18),
				m_context.getString(R.string.drivers_query_cchldj_19),
				m_context.getString(R.string.drivers_query_cchldj_20),
				m_context.getString(R.string.drivers_query_cchldj_21),
				m_context.getString(R.string.drivers_query_cchldj_22),
				m_context.getString(R.string.drivers_query_cchldj_23),
				m_context.getString(R.string.drivers_query_cchldj_24),
				m_context.getString(R.string.drivers_query_cchldj_25),
				m_context.getString(R.string.drivers_query_cchldj_26),
				m_context.getString(R.string.drivers_query_cchldj_27),
				m_context.getString(R.string.drivers_query_cchldj_28),
				m_context.getString(R.string.drivers_query_cchldj_29),
				m_context.getString(R.string.drivers_query_cchldj_30),
				m_context.getString(R.string.drivers_query_cchldj_31),
				m_context.getString(R.string.drivers_query_cchldj_32),
				

                m_context.getString(R.string.drivers_query_cchldj_33),
                m_context.getString(R.string.drivers_query_cchldj_34),
                m_context.getString(R.string.drivers_query_cchldj_35),
                m_context.getString(R.string.drivers_query_cchldj_36),
                m_context.getString(R.string.drivers_query_cchldj_37), 
                
                m_context.getString(R.string.drivers_query_cchldj_38),
                m_context.getString(R.string.drivers_query_cchldj_39),
                m_context.getString(R.string.drivers_query_cchldj_40),
                m_context.getString(R.string.drivers_query_cchldj_41),
                m_context.getString(R.string.drivers_query_cchldj_42), 
                
                m_context.getString(R.string.drivers_query_cchldj_43),
                m_context.getString(R.string.drivers_query_cchldj_44),
                m_context.getString(R.string.drivers_query_cchldj_45),
                m_context.getString(R.string.drivers_query_cchldj_46),
                m_context.getString(R.string.drivers_query_cchldj_47),
                
                m_context.getString(R.string.drivers_query_cchldj_48),
                m_context.getString(R.string.drivers_query_cchldj_49),
            
                this.getString(R.string.drivers_query_cchldj_50),
                this.getString(R.string.drivers_query_cchldj_51),
                this.getString(R.string.drivers_query_cchldj_52), 
                
                this.getString(R.string.drivers_query_cchldj_53),
                this.getString(R.string.drivers_query_cchldj_54),
                this.getString(R.string.drivers_query_cchldj_55),
                this.getString(R.string.drivers_query_cchldj_56),
                this.getString(R.string.drivers_query_cchldj_57),
                
                this.getString(R.string.drivers_query_cchldj_58),
                this.getString(R.string.drivers_query_cchldj_59),
                this.getString(R.string.drivers_query_cchldj_60),

				getString(R.string.drivers_query_cchldj_3000),
		};
		
		// Holds resources _00 to _25 followed by _51_1 to _51_24. Callers see the entries in
		// exactly this order.
		PARAMS_ACTION_STAND_0 = new String[] {
                getString(R.string.drivers_action_cchldj_00),
                getString(R.string.drivers_action_cchldj_01),
                getString(R.string.drivers_action_cchldj_02),
                getString(R.string.drivers_action_cchldj_03),
                getString(R.string.drivers_action_cchldj_04), 
                
                getString(R.string.drivers_action_cchldj_05),
                getString(R.string.drivers_action_cchldj_06),
                getString(R.string.drivers_action_cchldj_07),
                getString(R.string.drivers_action_cchldj_08),
                getString(R.string.drivers_action_cchldj_09),
                
                getString(R.string.drivers_action_cchldj_10),
                getString(R.string.drivers_action_cchldj_11),
                getString(R.string.drivers_action_cchldj_12),
                getString(R.string.drivers_action_cchldj_13),
                getString(R.string.drivers_action_cchldj_14),
                
                getString(R.string.drivers_action_cchldj_15),
                getString(R.string.drivers_action_cchldj_16),
                getString(R.string.drivers_action_cchldj_17),
                getString(R.string.drivers_action_cchldj_18),
                getString(R.string.drivers_action_cchldj_19),
                
                getString(R.string.drivers_action_cchldj_20),
                getString(R.string.drivers_action_cchldj_21),
                getString(R.string.drivers_action_cchldj_22),
                getString(R.string.drivers_action_cchldj_23),
                getString(R.string.drivers_action_cchldj_24),
                
                getString(R.string.drivers_action_cchldj_25),
                this.getString(R.string.drivers_action_cchldj_51_1),
                this.getString(R.string.drivers_action_cchldj_51_2),
                this.getString(R.string.drivers_action_cchldj_51_3),
                this.getString(R.string.drivers_action_cchldj_51_4),
                
                this.getString(R.string.drivers_action_cchldj_51_5),
                this.getString(R.string.drivers_action_cchldj_51_6),
                this.getString(R.string.drivers_action_cchldj_51_7),
                this.getString(R.string.drivers_action_cchldj_51_8),
                this.getString(R.string.drivers_action_cchldj_51_9),
                
                this.getString(R.string.drivers_action_cchldj_51_10),
                this.getString(R.string.drivers_action_cchldj_51_11),
                this.getString(R.string.drivers_action_cchldj_51_12),
                this.getString(R.string.drivers_action_cchldj_51_13),
                this.getString(R.string.drivers_action_cchldj_51_14),
                
                this.getString(R.string.drivers_action_cchldj_51_15),
                this.getString(R.string.drivers_action_cchldj_51_16),
                this.getString(R.string.drivers_action_cchldj_51_17),
                this.getString(R.string.drivers_action_cchldj_51_18),
                this.getString(R.string.drivers_action_cchldj_51_19),
                
                this.getString(R.string.drivers_action_cchldj_51_20),
                this.getString(R.string.drivers_action_cchldj_51_21),
                this.getString(R.string.drivers_action_cchldj_51_22),
                this.getString(R.string.drivers_action_cchldj_51_23),
                this.getString(R.string.drivers_action_cchldj_51_24),
		};
		
		// Built from literals rather than resources, so these labels do not vary with the app's
		// resource configuration. Most entries read as a number, '~', a label, then a span such as
		// 5~20000 and a bracketed pair ending in R/W. The last three end in R and put '~~' after
		// the number: "68~"+"~..." concatenates to "68~~...", the same shape as 65 and 66.
		PARAMS_QUERY_STAND_1 = new String[] { 
				"11~副柜第1层高度 "+"5~20000(10,R/W)",
				"12~副柜第2层高度 "+"5~20000(10,R/W)",
				"13~副柜第3层高度 "+"5~20000(10,R/W)",
				"14~副柜第4层高度 "+"5~20000(10,R/W)",
				"15~副柜第5层高度 "+"5~20000(10,R/W)",
				"16~副柜第6层高度 "+"5~20000(10,R/W)",
				"17~副柜第7层高度 "+"5~20000(10,R/W)",
				"18~副柜第8层高度 "+"5~20000(10,R/W)",
				"19~副柜出货口层高 "+"5~20000(10,R/W)",
				"20~副柜最高层高高度 "+"5~20000(10,R/W)",
				"21~升降电机最小电流（MA） "+"0~2000(50,R/W)",
				"22~升降电机最大电流（MA）  "+"0~8000(2000,R/W)",
				"23~升降电机最大电压  "+"0~100(100,R/W)",
				"24~升降电机停机上顶力量  "+"0~20(2,R/W)",
				"25~升降电机KP  "+"0~1000(10,R/W)",
				"26~升降电机KI  "+"0~1000(20,R/W)",
				"27~升降电机KD  "+"0~1000(80,R/W)",
				"28~升降电机减速系数 "+"0~1000(20,R/W)",
				"29~侧门电机最小电流  "+"0~2000(50,R/W)",
				"30~侧门电机最大电流  "+"0~8000(2000,R/W)",
				"31~侧门电机最大电压   "+"0~100(100,R/W)",
				"32~传送带电机最小电流  "+"0~2000(50,R/W)",
				"33~传送带电机最大电流  "+"0~8000(2000,R/W)",
				"34~传送带电机最大电压  "+"0~100(100,R/W)",
				"35~传送带电机单货道靠中运行时间（MS）  "+"0~1000(500,R/W)",
				"36~传送带电机最大运行时间（MS）  "+"100~30000(6000,R/W)",
				"37~取货口门电机最小电流 "+"0~2000(50,R/W)",
				"38~取货口门电机最大电流 "+"0~8000(2000,R/W)",
				"39~取货口门电机最大电压 "+"0~100(100,R/W)",
				"40~出货口光检检测时间（MS） "+"0~5000(500,R/W)",
				"41~设置单行最大货道号 "+"0~12(10,R/W)",
				"42~设置是否有副柜 "+"0~1(1,R/W)",
				"43~设置出货口光检最大强度 "+"0~10000(0,R/W)",
				"44~设置传送带光检最大强度 "+"0~10000(0,R/W)",				
				"49~门控开关使能 "+"0~1(0,R/W)",
				"50~掉货关检使能 "+"0~1(0,R/W)",
				"65~~副柜货道光检挡住情况 "+"0~1(0,R)",
				"66~~副柜传送带出货口光检挡住情况 "+"0~1(0,R)",
				"68~"+"~副柜升降平台光检接收收管电平情况，高8位为出货口光检，低8位为传送带光检 "+"0~65536(0,R)",
		};
		
		// Many entries share the prefix 51~ and differ only in the braced list after the label.
		// Its first value is 0 where the label names the main cabinet and 1 where it names the
		// auxiliary one. '#' fills a slot that other entries give a fixed number, such as 85 or 1.
		PARAMS_ACTION_STAND_1 = new String[] {
				"10~副柜升降回原点",//副柜升降尝试回原点.....
				"11~副柜升降跑到第1层",//副柜升降尝试跑到第1层
				"12~副柜升降跑到第2层",//副柜升降尝试跑到第2层
				"13~副柜升降跑到第3层",//副柜升降尝试跑到第3层
				"14~副柜升降跑到第4层",//副柜升降尝试跑到第4层
				"15~副柜升降跑到第5层",//副柜升降尝试跑到第5层
				"16~副柜升降跑到第6层",//副柜升降尝试跑到第6层
				"17~副柜升降跑到第7层",//副柜升降尝试跑到第7层
				"18~副柜升降跑到第8层",//副柜升降尝试跑到第8层
				"19~副柜升降跑到第9层",//副柜升降尝试跑到第9层
				"20~关闭主柜侧门",
				"21~打开主柜侧门",
				"22~关闭副柜侧门",
				"23~打开副柜侧门",
				"24~不防手关闭取货口门",
				"25~防手关闭取货口门",
				"26~打开取货口门",
				"30~关闭副柜传送带",
				"31~向左打开副柜传送带",
				"32~向右打开副柜传送带",
				"34~副柜传送带抖货",
				"37~关闭副柜传送带LED灯",
				"38~打开副柜传送带LED灯",
				"39~关闭取货口灯光",
				"40~打开取货口灯光",
				"45~关闭副柜出货口光检",
				"46~打开副柜出货口光检",
				"47~关闭副柜传送带光检",
				"48~打开副柜传送带光检",
				"49~关闭防夹手光检",
				"50~打开防夹手光检",
				"51~转发副柜驱动板指令{1,#}",
				"51~查询主柜货道{0,#,85}",
				"51~查询副柜货道{1,#,85}",
				"51~设置副柜单货道{1,201,#}",
				"51~设置主柜双货道{0,202,#}",
				"51~设置副柜双货道{1,202,#}",
				"51~设置副柜弹簧货道 货道号填1-80 {1,116,#}",//弹簧
				"51~设置副柜皮带货道 货道号填1-80 {1,104,#}",//皮带
				"51~副柜全部设置为单货道{1,203,85}",
				"51~设置副柜皮带货道{1,104,#}",
				"51~副柜全部设置为弹簧货道{1,117,85}",
				"51~副柜全部设置为皮带货道{1,118,85}",
				"51~设置副柜使用温度控制{1,204,1}",
				"51~设置副柜不使用温度控制{1,204,0}",
				"51~副柜加热{1,205,0}",
				"51~副柜制冷{1,205,1}",
				"51~设置副柜目标温度{1,206,#}",
				"51~关闭副柜玻璃加热{1,212,0}",
				"51~打开副柜玻璃加热{1,212,1}",
				"51~读取副柜机柜内温度{1,220,85}",
				"51~副柜开灯{1,221,170}",
				"51~副柜关灯{1,221,85}",
				"51~读取门开关状态{0,223,85}",
				"51~设置副柜压缩机化霜时间(分钟){1,209,#}",
				"51~设置副柜压缩机工作时间(分钟){1,210,#}",
				"51~ 设置副柜停机时间(分钟){1,211,#}",
				
				"52~扫描电机是否存在",
		};
		
		// Five resource strings, which both cabinets share through getWorkInfo.
		PARAMS_QUERY_WORK_STATUS_STAND = new String[] {
                getString(R.string.drivers_version_01), 
                getString(R.string.drivers_version_02), 
                getString(R.string.drivers_version_03),
                getString(R.string.drivers_version_04), 
                getString(R.string.drivers_version_05),

		};
	}

	/**
	 * Rebuilds every list through init with the stored Context. With a null Context it returns
	 * without touching the existing arrays.
	 */
	@Override
	public void refreshData() {
		init();
	}
	
	/**
	 * Only index 1 selects the auxiliary list, and only while the flag is set. With the flag on,
	 * getQueryParams(1) gives PARAMS_QUERY_STAND_1, while 0, 2 or -1 give PARAMS_QUERY_STAND_0.
	 * With the flag off, every index gives PARAMS_QUERY_STAND_0. The field itself is returned, so
	 * changing its elements changes what later callers see.
	 */
	@Override
	public String[] getQueryParams(int typeCabinet) {
		if(m_isMutiCabinet) {
			if(typeCabinet == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		}
		else {
			return PARAMS_QUERY_STAND_0;
		}
	}
	/**
	 * Public helper that init uses for resource lookups. It needs a non-null Context.
	 */
	public String getString(int strId) {
		return m_context.getString(strId);
	}

	/**
	 * Uses the same selection as getQueryParams and returns the same query arrays, so callers
	 * receive identical lists for setting and for querying.
	 */
	@Override
	public String[] getSetParams(int typeCabinet) {
		if(m_isMutiCabinet) {
			if(typeCabinet == 1) {
				return PARAMS_QUERY_STAND_1;
			} else {
				return PARAMS_QUERY_STAND_0;
			}
		}
		else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	/**
	 * Follows the same branch rule as the query getter, but over the action arrays. With the flag
	 * on, getActions(1) gives PARAMS_ACTION_STAND_1 and any other index gives
	 * PARAMS_ACTION_STAND_0.
	 */
	@Override
	public String[] getActions(int typeCabinet) {
		if(m_isMutiCabinet) {
			if(typeCabinet == 1) {
				return PARAMS_ACTION_STAND_1;
			} else {
				return PARAMS_ACTION_STAND_0;
			}
		}
		else {
			return PARAMS_ACTION_STAND_0;
		}
	}
	/**
	 * Ignores both typeCabinet and the multi-cabinet flag.
	 */
	@Override
	public String[] getWorkInfo(int typeCabinet) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}
	
	/**
	 * Only changes which array later getter calls return. It does not rebuild any array.
	 */
	@Override
	public void setMutiCabinet(boolean bIsMutiCabinet) {
		m_isMutiCabinet = bIsMutiCabinet;
	}
	/**
	 * Reports the value last passed to setMutiCabinet, or false if it was never called.
	 */
	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}
}
