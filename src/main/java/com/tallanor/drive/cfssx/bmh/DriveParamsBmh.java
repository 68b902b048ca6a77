/*
 * Builds Chinese-labelled tables of parameter and action entries for a drive with a main cabinet
 * and an optional second cabinet, and hands them out through the IDriveParams getters. The
 * constructor and refreshData both run init, which fills every table, and only when a Context was
 * given. Each getter picks a table from two inputs: the multi-cabinet flag set through
 * setMutiCabinet and the cabinet index the caller passes. The flag lives apart from the tables, so
 * rebuilding them never resets it.
 */
package com.tallanor.drive.cfssx.bmh;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;

public class DriveParamsBmh implements IDriveParams {
	
	/**
	 * Only checked for null in init; nothing else reads it.
	 */
	private Context m_context = null;

	/**
	 * Each entry begins with a number and "~", then a label. Some also carry a range and a
	 * bracketed pair such as "(10,R/W)" or "(0,R)"; read-only entries here use "~~".
	 */
	public String[] PARAMS_QUERY_STAND_0 = null; //测试参数
	
	public String[] PARAMS_ACTION_STAND_0 = null; //测试动作
	
	public String[] PARAMS_QUERY_STAND_1 = null; //测试参数
	
	public String[] PARAMS_ACTION_STAND_1 = null; //测试动作
	
	/**
	 * Returned by getWorkInfo for both cabinets.
	 */
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null; //机器工作状态参数
	
	/**
	 * Starts false, so until setMutiCabinet(true) is called every getter returns the cabinet-0
	 * tables whatever index is passed.
	 */
	private boolean m_isMutiCabinet = false; //是否是多柜体
	
	public DriveParamsBmh(Context context) {
		m_context = context;
		// With a null context the tables stay null, and the getters then return null.
		init();
	}
	
	/**
	 * Each call makes new arrays and replaces the fields, so a caller holding an older array keeps
	 * the old contents.
	 */
	private void init() {
		// Return early on null, leaving every table as it was, null after construction.
		if (m_context == null)
			return;

		PARAMS_QUERY_STAND_0 = new String[] { 
				"1~接货电机最小电流MA 0~30000(10,R/W)",
				"2~接货电机最大电流MA 0~30000(10,R/W)",
				"3~接货电机最大电压 0~100(10,R/W)",
				"4~接货电机单次运行超时时间单位10MS 0~32000(10,R/W)", 
				"5~底门电机最小电流 0~30000(50,R/W)",
				"6~底门电机最大电流 0~30000(10,R/W)",
				"7~底门电机最大电压 0~100(10,R/W)",
				"8~底门电机单次运行超时时间 0~32000(10,R/W)",
				"9~微波炉个数 0~4(1,R/W)",					
				"10~等待取货时间秒 0~60(10,R/W)",
				"11~散热风扇停止延时时间 10~600(60,R/W)",
				"12~掉货光检是否需要自检 0~1(50,R/W)",
				"13~取货光检是否需要自检 0~1(50,R/W)",
				"14~单行货道个数  1~12(10,R/W)", // 单行货道个数
				"15~~恢复出厂设置(需要重启生效) 0~1(0,R)",
				"16~~测试微波加热时间 5~300(0,R)",
				"17~~使能1号微波炉 0~1(20,R)",
				"18~~使能2号微波炉 0~1(0,R)",
				"19~~使能3号微波炉 0~1(0,R)",
				"20~~使能4号微波炉 0~1(80,R)", 
				"21~~备用 0~32000(0,R)",
				"22~~备用 0~32000(8000,R)",
				"23~~备用 0~32000(1,R)",
				"24~~备用 0~32000(10000,R)",
				"25~~备用 0~32000(50,R)",
				"26~~备用 0~32000(0,R)",
				"27~~备用 0~32000(100,R)",
				"28~~备用 0~32000(10000,R)",
				"29~~备用 0~32000(50,R)", 
				"30~~备用 0~32000(8000,R)",
				"31~~掉货光检状态 0~1(8000,R)",
				"32~~取货口光检状态 0~1(8000,R)",
				"33~~顶门电机关闭状态 0~1(8000,R)",
				"34~~底门电机关闭状态 0~1(8000,R)",
				"35~~大门开关状态 0~1(8000,R)",
				"36~~备用 0~32000(8000,R)",
				"37~~备用 0~32000(8000,R)", 
				"38~~备用 0~32000(8000,R)",
				"39~~备用 0~32000(8000,R)",
				"40~~备用 0~32000(8000,R)",
				"3000~设置加热时间",
		};

		// Many action number 51 entries carry a brace template whose first value is 0 here; "#"
		// marks where a value is filled in, as in "{0,#}" or "{0,206,#}".
		PARAMS_ACTION_STAND_0	= new String[] { 
				"1~打开顶门电机",
				"2~关闭顶门电机",
				"3~打开微波炉底门电机",
				"4~关闭微波炉底门电机",
				"5~打开1号微波炉",
				"6~关闭1号微波炉",				
				"13~打开微波炉散热风扇",
				"14~关闭微波炉散热风扇",
				"15~打开取货口指示灯",
				"16~关闭取货口指示灯",
				"17~取货口指示灯闪烁",
				"50~加载货道",
				"51~转发驱动板指令{0,#}",
				"52~复位单个货道+货道号{#}",
				"53~复位所有货道",
				"51~查询货道{0,#,85}",
				"51~设置单货道{0,201,#}",
				"51~设置双货道{0,202,#}",
				"51~设置主柜弹簧货道 货道号填1-80 {0,116,#}",
				"51~设置主柜皮带货道 货道号填1-80 {0,104,#}",
				"51~主柜全部设置为单货道{0,203,85}",
				"51~设置皮带货道{0,104,#}",
				"51~全部设置为弹簧货道{0,117,85}",
				"51~主柜全部设置为皮带货道{0,118,85}",
				
				"51~设置使用温度控制{0,204,1}",
				"51~设置主柜不使用温度控制{0,204,0}",
				"51~主柜加热{0,205,0}",
				"51~主柜制冷{0,205,1}",
				"51~设置目标温度{0,206,#}",
				"51~关闭玻璃加热{0,212,0}",
				"51~打开玻璃加热{0,212,1}",
				"51~读取机柜内温度{0,220,85}",
				"51~开灯{0,221,170}",
				"51~关灯{0,221,85}",
				"51~读取门开关状态{0,223,85}",
				"51~设置主柜压缩机化霜时间(分钟){0,209,#}",
				"51~设置主柜压缩机工作时间(分钟){0,210,#}",
				"51~ 设置主柜停机时间(分钟){0,211,#}",
		};

		// Query list for cabinet index 1; numbering starts at 11, so its numbers overlap those of
		// the cabinet-0 table.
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

				"68~~副柜升降平台光检接收收管电平情况，高8位为出货口光检，低8位为传送带光检 0~65536(0,R)",

			};

		// Most brace templates here start with 1, but some start with 0, such as the main-cabinet
		// lane query "{0,#,85}" and the door-state read "{0,223,85}".
		PARAMS_ACTION_STAND_1 = new String[] {

				"10~副柜升降回原点", "11~副柜升降跑到第1层", "12~副柜升降跑到第2层", "13~副柜升降跑到第3层",
				"14~副柜升降跑到第4层", "15~副柜升降跑到第5层", "16~副柜升降跑到第6层", "17~副柜升降跑到第7层",
				"18~副柜升降跑到第8层", "19~副柜升降跑到第9层", 
				"20~关闭主柜侧门", "21~打开主柜侧门", 
				"22~关闭副柜侧门", "23~打开副柜侧门", 
				"24~不防手关闭取货口门", "25~防手关闭取货口门", "26~打开取货口门",
				"30~关闭副柜传送带", "31~向左打开副柜传送带", "32~向右打开副柜传送带", "34~副柜传送带抖货", 
				"37~关闭副柜传送带LED灯", "38~打开副柜传送带LED灯", "39~关闭取货口灯光", "40~打开取货口灯光", 
				"45~关闭副柜出货口光检", "46~打开副柜出货口光检", "47~关闭副柜传送带光检", "48~打开副柜传送带光检", "49~关闭防夹手光检",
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

		PARAMS_QUERY_WORK_STATUS_STAND = new String[] { 
				"2~机器全部有效货道情况(R)", 
		};

	}

	@Override
	public void refreshData() {
		// Rebuilds the tables from scratch; it does not touch m_isMutiCabinet.
		init();
	}

	@Override
	public String[] getQueryParams(int mutiCabinet) {
		// Example: with the flag true, getQueryParams(1) returns the cabinet-1 table, and
		// getQueryParams(0) or getQueryParams(2) returns the cabinet-0 table.
		if (m_isMutiCabinet) {
			if (mutiCabinet == 1) {
				return PARAMS_QUERY_STAND_1;
			}else{
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	@Override
	public String[] getSetParams(int mutiCabinet) {
		if (m_isMutiCabinet) {
			if (mutiCabinet == 1) {
				return PARAMS_QUERY_STAND_1;
			}else{
				return PARAMS_QUERY_STAND_0;
			}
		} else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	@Override
	public String[] getActions(int mutiCabinet) {
		// Same choice rule as getQueryParams, applied to the action tables.
		if (m_isMutiCabinet) {
			if (mutiCabinet == 1) {
				return PARAMS_ACTION_STAND_1;
			}else{
				return PARAMS_ACTION_STAND_0;
			}
		} else {
			return PARAMS_ACTION_STAND_0;
		}
	}
	
	@Override
	public String[] getWorkInfo(int mutiCabinet) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}
	
	@Override
	public void setMutiCabinet(boolean isMutiCabinet) {
		// Only changes which table the getters choose; the tables themselves are not rebuilt.
		m_isMutiCabinet = isMutiCabinet;
	}
		
	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}
}
