/*
 * Builds string tables of query parameters, actions and work-status items for stand 0 (the main
 * cabinet) and stand 1 (the sub cabinet), and returns them through the IDriveParams getters. The
 * constructor fills every table once through init, and refreshData rebuilds them the same way. One
 * flag, set by setMutiCabinet, decides whether stand 1 gets its own tables; while it is false
 * every getter answers with the stand 0 tables. Stand 0 and work-status entries come from Android
 * string resources, while the stand 1 entries are fixed literals in the code.
 */
package com.tallanor.drive.coffee;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsCoffee implements IDriveParams 
{
	/**
	 * Used only to read string resources in init; if it is null, init builds nothing, every table
	 * stays null, and all getters then return null.
	 */
	private Context m_context = null;
	/**
	 * Query list for stand 0, read from resources in a fixed order that is not numeric: 1 to 22,
	 * then 45, 46, 49, 27 to 32, 50, 33 to 44, 47 and 48. Callers that address entries by position
	 * depend on this order, so inserting or moving an item shifts every later index.
	 */
	public String[] PARAMS_QUERY_STAND_0 = null;
	/**
	 * Action list for stand 0, resources 1 through 49 in ascending order; the trailing comma after
	 * the last entry adds no element.
	 */
	public String[] PARAMS_ACTION_STAND_0 = null;
	/**
	 * Query list for stand 1, written as literals rather than resources, so refreshData re-creates
	 * it with identical text whatever the context resolves. Each entry reads: number, tilde,
	 * label, a low~high range, then a parenthesised number with R/W or R; the entries for 65, 66
	 * and 68 use a double tilde and carry only R.
	 */
	public String[] PARAMS_QUERY_STAND_1 = null;
	/**
	 * Action list for stand 1, also literals. Many entries share the leading code 51 and differ
	 * only by the brace group after the label, so the leading number alone does not tell them
	 * apart; an entry is identified by its full text or its index.
	 */
	public String[] PARAMS_ACTION_STAND_1 = null;
	/**
	 * Three items taken from resources 24, 25 and 26, which the stand 0 query list leaves out;
	 * returned for every stand.
	 */
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
	/**
	 * Starts false, so until setMutiCabinet(true) is called the stand 1 tables are built but never
	 * returned.
	 */
	private boolean m_isMutiCabinet = false;
	
	public DriveParamsCoffee(Context mContext) 
	{
		m_context = mContext;
		init();
	}
	  
	/**
	 * Assigns a new array to every table on each call, so an array a caller obtained before a
	 * refresh keeps its old contents and only later getter calls see the new one.
	 */
	private void init() 
	{
		// With no context nothing can be read, so returning early keeps the previous tables; on
		// the call from the constructor they are all still null.
		if (m_context == null) 
		{
			return;
		}
		// 主柜参数--查询
		PARAMS_QUERY_STAND_0 = new String[] { 
				m_context.getString(R.string.background_COFFEE3_cx_param_1),
				m_context.getString(R.string.background_COFFEE3_cx_param_2),
				m_context.getString(R.string.background_COFFEE3_cx_param_3),
				m_context.getString(R.string.background_COFFEE3_cx_param_4),
				m_context.getString(R.string.background_COFFEE3_cx_param_5),
				m_context.getString(R.string.background_COFFEE3_cx_param_6),
				m_context.getString(R.string.background_COFFEE3_cx_param_7),
				m_context.getString(R.string.background_COFFEE3_cx_param_8),
				m_context.getString(R.string.background_COFFEE3_cx_param_9),
				m_context.getString(R.string.background_COFFEE3_cx_param_10),
				m_context.getString(R.string.background_COFFEE3_cx_param_11),
				m_context.getString(R.string.background_COFFEE3_cx_param_12),
				m_context.getString(R.string.background_COFFEE3_cx_param_13),
				m_context.getString(R.string.background_COFFEE3_cx_param_14),
				m_context.getString(R.string.background_COFFEE3_cx_param_15),
				m_context.getString(R.string.background_COFFEE3_cx_param_16),
				m_context.getString(R.string.background_COFFEE3_cx_param_17),
				m_context.getString(R.string.background_COFFEE3_cx_param_18),
				m_context.getString(R.string.background_COFFEE3_cx_param_19),
				m_context.getString(R.string.background_COFFEE3_cx_param_20),
				m_context.getString(R.string.background_COFFEE3_cx_param_21),
				m_context.getString(R.string.background_COFFEE3_cx_param_22),
				m_context.getString(R.string.background_COFFEE3_cx_param_45),
				m_context.getString(R.string.background_COFFEE3_cx_param_46),
				m_context.getString(R.string.background_COFFEE3_cx_param_49),
				m_context.getString(R.string.background_COFFEE3_cx_param_27),
				m_context.getString(R.string.background_COFFEE3_cx_param_28),
				m_context.getString(R.string.background_COFFEE3_cx_param_29),
				m_context.getString(R.string.background_COFFEE3_cx_param_30),
				m_context.getString(R.string.background_COFFEE3_cx_param_31),
				m_context.getString(R.string.background_COFFEE3_cx_param_32),
				m_context.getString(R.string.background_COFFEE3_cx_param_50),
				m_context.getString(R.string.background_COFFEE3_cx_param_33),
				m_context.getString(R.string.background_COFFEE3_cx_param_34),
				m_context.getString(R.string.background_COFFEE3_cx_param_35),
				m_context.getString(R.string.background_COFFEE3_cx_param_36),
				m_context.getString(R.string.background_COFFEE3_cx_param_37),
				m_context.getString(R.string.background_COFFEE3_cx_param_38),
				m_context.getString(R.string.background_COFFEE3_cx_param_39),
				m_context.getString(R.string.background_COFFEE3_cx_param_40),
				m_context.getString(R.string.background_COFFEE3_cx_param_41),
				m_context.getString(R.string.background_COFFEE3_cx_param_42),
				m_context.getString(R.string.background_COFFEE3_cx_param_43),
				m_context.getString(R.string.background_COFFEE3_cx_param_44),
				m_context.getString(R.string.background_COFFEE3_cx_param_47),
				m_context.getString(R.string.background_COFFEE3_cx_param_48)
				};
		// 主柜--动作
		PARAMS_ACTION_STAND_0 = new String[] { 
				m_context.getString(R.string.background_COFFEE3_zx_param_1),
				m_context.getString(R.string.background_COFFEE3_zx_param_2),
				m_context.getString(R.string.background_COFFEE3_zx_param_3),
				m_context.getString(R.string.background_COFFEE3_zx_param_4),
				m_context.getString(R.string.background_COFFEE3_zx_param_5),
				m_context.getString(R.string.background_COFFEE3_zx_param_6),
				m_context.getString(R.string.background_COFFEE3_zx_param_7),
				m_context.getString(R.string.background_COFFEE3_zx_param_8),
				m_context.getString(R.string.background_COFFEE3_zx_param_9),
				m_context.getString(R.string.background_COFFEE3_zx_param_10),
				m_context.getString(R.string.background_COFFEE3_zx_param_11),
				m_context.getString(R.string.background_COFFEE3_zx_param_12),
				m_context.getString(R.string.background_COFFEE3_zx_param_13),
				m_context.getString(R.string.background_COFFEE3_zx_param_14),
				m_context.getString(R.string.background_COFFEE3_zx_param_15),
				m_context.getString(R.string.background_COFFEE3_zx_param_16),
				m_context.getString(R.string.background_COFFEE3_zx_param_17),
				m_context.getString(R.string.background_COFFEE3_zx_param_18),
				m_context.getString(R.string.background_COFFEE3_zx_param_19),
				m_context.getString(R.string.background_COFFEE3_zx_param_20),
				m_context.getString(R.string.background_COFFEE3_zx_param_21),
				m_context.getString(R.string.background_COFFEE3_zx_param_22),
				m_context.getString(R.string.background_COFFEE3_zx_param_23),
				m_context.getString(R.string.background_COFFEE3_zx_param_24),
				m_context.getString(R.string.background_COFFEE3_zx_param_25),
				m_context.getString(R.string.background_COFFEE3_zx_param_26),
				m_context.getString(R.string.background_COFFEE3_zx_param_27),
				m_context.getString(R.string.background_COFFEE3_zx_param_28),
				m_context.getString(R.string.background_COFFEE3_zx_param_29),
				m_context.getString(R.string.background_COFFEE3_zx_param_30),
				m_context.getString(R.string.background_COFFEE3_zx_param_31),
				m_context.getString(R.string.background_COFFEE3_zx_param_32),
				m_context.getString(R.string.background_COFFEE3_zx_param_33),
				m_context.getString(R.string.background_COFFEE3_zx_param_34),
				m_context.getString(R.string.background_COFFEE3_zx_param_35),
				m_context.getString(R.string.background_COFFEE3_zx_param_36),
				m_context.getString(R.string.background_COFFEE3_zx_param_37),
				m_context.getString(R.string.background_COFFEE3_zx_param_38),
				m_context.getString(R.string.background_COFFEE3_zx_param_39),
				m_context.getString(R.string.background_COFFEE3_zx_param_40),
				m_context.getString(R.string.background_COFFEE3_zx_param_41),
				m_context.getString(R.string.background_COFFEE3_zx_param_42),
				m_context.getString(R.string.background_COFFEE3_zx_param_43),
				m_context.getString(R.string.background_COFFEE3_zx_param_44),
				m_context.getString(R.string.background_COFFEE3_zx_param_45),
				m_context.getString(R.string.background_COFFEE3_zx_param_46),
				m_context.getString(R.string.background_COFFEE3_zx_param_47),
				m_context.getString(R.string.background_COFFEE3_zx_param_48),
				m_context.getString(R.string.background_COFFEE3_zx_param_49),
				};

		//分柜参数--查询
		PARAMS_QUERY_STAND_1 = new String[] { 
				"11~副柜第1层高度 5~20000(10,R/W)",
				"12~副柜第2层高度 5~20000(10,R/W)", 
				"13~副柜第3层高度 5~20000(10,R/W)",
				"14~副柜第4层高度 5~20000(10,R/W)", 
				"15~副柜第5层高度 5~20000(10,R/W)",
				"16~副柜第6层高度 5~20000(10,R/W)", 
				"17~副柜第7层高度 5~20000(10,R/W)",
				"18~副柜第8层高度 5~20000(10,R/W)", 
				"19~副柜出货口层高 5~20000(10,R/W)",
				"20~副柜最高层高高度 5~20000(10,R/W)", 
				"21~升降电机最小电流（MA） 0~2000(50,R/W)",
				"22~升降电机最大电流（MA）  0~8000(2000,R/W)", 
				"23~升降电机最大电压  0~100(100,R/W)", 
				"24~升降电机停机上顶力量  0~20(2,R/W)", 
				"25~升降电机KP  0~1000(10,R/W)",
				"26~升降电机KI  0~1000(20,R/W)", 
				"27~升降电机KD  0~1000(80,R/W)",
				"28~升降电机减速系数 0~1000(20,R/W)", 
				"29~侧门电机最小电流  0~2000(50,R/W)",
				"30~侧门电机最大电流  0~8000(2000,R/W)",
				"31~侧门电机最大电压   0~100(100,R/W)",
				"32~传送带电机最小电流  0~2000(50,R/W)",
				"33~传送带电机最大电流  0~8000(2000,R/W)",
				"34~传送带电机最大电压  0~100(100,R/W)",
				"35~传送带电机单货道靠中运行时间（MS）  0~1000(500,R/W)",
				"36~传送带电机最大运行时间（MS）  100~30000(6000,R/W)",
				"37~取货口门电机最小电流 0~2000(50,R/W)",
				"38~取货口门电机最大电流 0~8000(2000,R/W)",
				"39~取货口门电机最大电压 0~100(100,R/W)",
				"40~出货口光检检测时间（MS） 0~5000(500,R/W)",
				"41~设置单行最大货道号 0~12(10,R/W)",
				"42~设置是否有副柜 0~1(1,R/W)",
				"43~设置出货口光检最大强度 0~10000(0,R/W)",
				"44~设置传送带光检最大强度 0~10000(0,R/W)",
				"49~门控开关使能 0~1(0,R/W)",
				"50~掉货关检使能 0~1(0,R/W)",
				
				"65~~副柜货道光检挡住情况 0~1(0,R)",
				"66~~副柜传送带出货口光检挡住情况 0~1(0,R)",
				"68~~副柜升降平台光检接收收管电平情况，高8位为出货口光检，低8位为传送带光检 0~65536(0,R)"
				
		};
		//分柜--动作
		PARAMS_ACTION_STAND_1 = new String[] { 
				"10~副柜升降回原点",
				"11~副柜升降跑到第1层",
				"12~副柜升降跑到第2层",
				"13~副柜升降跑到第3层",
				"14~副柜升降跑到第4层",
				"15~副柜升降跑到第5层",
				"16~副柜升降跑到第6层",
				"17~副柜升降跑到第7层",
				"18~副柜升降跑到第8层",
				"19~副柜升降跑到第9层",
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
				"51~设置副柜弹簧货道 货道号填1-80 {1,116,#}",
				"51~设置副柜皮带货道 货道号填1-80 {1,104,#}",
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
		
		// 查询机器工作状态
		PARAMS_QUERY_WORK_STATUS_STAND = new String[] {
				m_context.getString(R.string.background_COFFEE3_cx_param_24),
				m_context.getString(R.string.background_COFFEE3_cx_param_25),
				m_context.getString(R.string.background_COFFEE3_cx_param_26),
            };
	}
	/**
	 * Rebuilds every table from the stored context, so the resource-based entries for stand 0 and
	 * work status take whatever the context resolves at this moment.
	 */
	@Override
	public void refreshData() {
		init();
	}

	/**
	 * Picks the stand 1 list only when the multi-cabinet flag is set and stand is exactly 1; every
	 * other case, e.g. stand 2, or stand 1 with the flag false, gets the stand 0 list. The array
	 * returned is the public field itself, so writing into it changes what later calls return.
	 */
	@Override
	public String[] getQueryParams(int stand) 
	{
		if(m_isMutiCabinet)
		{
			if(stand == 1)
			{
				return PARAMS_QUERY_STAND_1;
			}
			else
			{
				return PARAMS_QUERY_STAND_0;
			}
		}
		else 
			return PARAMS_QUERY_STAND_0;
	}

	/**
	 * Returns the same query arrays as getQueryParams under the same stand rule, so each stand has
	 * one list serving both queries and settings.
	 */
	@Override
	public String[] getSetParams(int stand) 
	{
		
		if(m_isMutiCabinet)
		{
			if(stand == 1)
			{
				return PARAMS_QUERY_STAND_1;
			}
			else
			{
				return PARAMS_QUERY_STAND_0;
			}
		}
		else 
			return PARAMS_QUERY_STAND_0;
	}

	/**
	 * Applies the getQueryParams stand rule to the action lists: stand 1 with the flag set gets
	 * the stand 1 actions, anything else the stand 0 actions.
	 */
	@Override
	public String[] getActions(int stand) 
	{
		if(m_isMutiCabinet)
		{
			if(stand == 1)
			{
				return PARAMS_ACTION_STAND_1;
			}
			else
			{
				return PARAMS_ACTION_STAND_0;
			}
		}
		else 
			return PARAMS_ACTION_STAND_0;
	}
	
	/**
	 * Ignores both the stand argument and the flag; every call returns the same three-item
	 * work-status array.
	 */
	@Override
	public String[] getWorkInfo(int stand)
	{
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}
	
	/**
	 * Only changes which tables the getters pick; nothing is rebuilt, because init already created
	 * the lists for both stands.
	 */
	@Override
	public void setMutiCabinet(boolean enable)
	{
		this.m_isMutiCabinet = enable;
	}
	
	@Override
	public boolean isMutiCabinet()
	{
		return this.m_isMutiCabinet;
	}
	
	
}
