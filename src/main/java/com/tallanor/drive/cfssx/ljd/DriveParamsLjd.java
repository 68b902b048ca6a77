/*
 * Holds the text tables of parameters, actions and work-status items for a drive with a main
 * cabinet and an optional second cabinet, and returns the table that matches a cabinet number. The
 * constructor fills all five public arrays through init, and refreshData rebuilds them the same
 * way. A multi-cabinet flag, changed only through setMutiCabinet, decides whether cabinet 1 gets
 * its own tables; otherwise every request falls back to the cabinet-0 tables. Each entry is a
 * single string that starts with a numeric id followed by a tilde and a label.
 */
package com.tallanor.drive.cfssx.ljd;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;

public class DriveParamsLjd implements IDriveParams {
	
	/**
	 * Kept only so init can check it; a null context leaves every table null.
	 */
	private Context m_context = null;
	/**
	 * 主柜系统查询参数表
	 */
	public String[] PARAMS_QUERY_STAND_0 = null;
	/**
	 * 主柜动作表
	 */
	public String[] PARAMS_ACTION_STAND_0 = null;
	/**
	 * 副柜系统查询参数表
	 */
	public String[] PARAMS_QUERY_STAND_1 = null;
	
	/**
	 * 副柜动作表
	 */
	public String[] PARAMS_ACTION_STAND_1 = null;
	
	
	
	/**
	 * 查询工作状态表
	 */
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
	
	/**
	 * Starts false, so until setMutiCabinet(true) is called the getters return the cabinet-0
	 * tables whatever cabinet is asked for.
	 */
	private boolean m_isMutiCabinet = false;
	
	/**
	 * The tables exist as soon as this returns, provided the context is not null.
	 */
	public DriveParamsLjd(Context context) {
		m_context = context;
		init();
	}
		
	/**
	 * 初始化数据
	 */
	private void init(){
		// With no context nothing is built, and since the context is set only in the constructor,
		// refreshData returns early too; every getter then returns null.
		if (m_context == null) {
			return;
		}
		
		// Ids run 1 to 65 in order. From id 20 on, a second tilde follows the id, leaving an empty
		// field before the label, while the first nineteen put the label right after one tilde.
		// The text in parentheses after each range holds a number and R or R/W.
		PARAMS_QUERY_STAND_0 = new String[]{
				"1~"+"第1层高度 0~32000(10,R/W)",
				"2~"+"第2层高度 5~32000(10,R/W)",
				"3~"+"第3层高度 5~32000(10,R/W)",
				"4~"+"第4层高度 5~32000(10,R/W)",
				"5~"+"第5层高度 5~32000(10,R/W)",
				"6~"+"第6层高度 5~32000(10,R/W)",
				"7~"+"第7层高度 5~32000(10,R/W)",
				"8~"+"第8层高度 5~32000(10,R/W)",
				"9~"+"第9层高度 5~32000(10,R/W)",
				"10~"+"第10层高度 5~32000(10,R/W)",
				"11~"+"第11层高度 5~32000(10,R/W)",
				"12~"+"第12层高度 5~32000(10,R/W)",
				"13~"+"第13层高度 5~32000(10,R/W)",
				"14~"+"第14层高度 5~32000(10,R/W)",
				"15~"+"出货层层高 5~32000(10,R/W)",
				"16~"+"出货层最大层高 5~32000(10,R/W)",
				"17~"+"升降机单次运行超时时间（Ms） 0~32000(50,R/W)",
				"18~"+"升降电机最小电流（MA） 0~30000(50,R/W)",
				"19~"+"升降电机最大电流（MA）  0~30000(8000,R/W)",
				"20~~升降机最大电压 0~100(0,R)",
				"21~~升降机向上保持电压 0~50(0,R)",
				"22~~升降机减速系数 0~1000(20,R)",
				"23~~升降机KP 0~1000(0,R)",
				"24~~升降机KI 0~1000(0,R)",
				"25~~升降机KD 0~1000(80,R)",
				"26~~传送带最小电流 0~30000(0,R)",
				"27~~传送带最大电流 0~30000(8000,R)",
				"28~~传送带最大电压 0~100(1,R)",
				"29~~传送带单次运行超时时间 0~32000(10000,R)",
				"30~~侧门电机最小电流 0~30000(50,R)",
				"31~~侧门电机最大电流 0~30000(0,R)",
				"32~~侧门电机最大电压 0~100(100,R)",
				"33~~侧门电机单次运行超时时间 0~32000(10000,R)",				
				"34~~取货门电机最小电流 0~30000(50,R)",
				"35~~取货门电机最大电流 0~30000(8000,R)",
				"36~~取货门电机最大电压 0~100(100,R)",
				"37~~取货门电机单次运行超时时间 0~32000单位10MS(10000,R)",
				"38~~掉货后传送带退回时间 0~32000单位10MS(100,R)",
				"39~~出货口光检滤波时间 0~30000单位MS(2500,R)",
				"40~~备用 0~30000(8,R)",
				"41~~备用 0~30000(8,R)",
				"42~~备用 0~30000(8,R)",
				"43~~备用 0~30000(8,R)",
				"44~~备用 0~30000(8,R)",
				"45~~恢复出厂设置 0~1(8,R)",
				"46~~取物口门等待取货时间 0~3600(8,R)",
				"47~~设置单行最大货道号 0~3600(8,R)",
				"48~~备用 0~30000(8,R)",
				"49~~备用 0~30000(8,R)",
				"50~~备用 0~30000(8,R)",
				"51~~备用 0~30000(8,R)",
				"52~~备用 0~30000(8,R)",
				"53~~备用 0~1(8,R)",
				"54~~备用 0~30000(8,R)",
				"55~~备用 0~30000(8,R)",
				"56~~主柜升降机当前步数 0~30000(8,R)",
				"57~~门碰开关状态 0~1(8,R)",
				"58~~出货口光检是否有货 0~1(8,R)",
				"59~~主柜原点开关状态 0~1(8,R)",
				"60~~升降机最大运行电流 0~32000(8,R)",
				"61~~防夹手光检状态 0~1(8,R)",
				"62~~取货口是否有货 0~1(8,R)",
				"63~~升降机出货状态 0~1(8,R)",
				"64~~机器的状态 0~30000(8,R)",
				"65~~备用 0~30000(8,R)"
		};
		// Ids 0 to 28 are unique here, but every later entry reuses id 51 and carries a brace
		// group whose first value is 0, some with a '#' inside. A lookup by id alone therefore
		// cannot tell these entries apart.
		PARAMS_ACTION_STAND_0 = new String[]{
				"0~"+"升降回原点",
				"1~"+"升降跑到第1层",
				"2~"+"升降跑到第2层",
				"3~"+"升降跑到第3层",
				"4~"+"升降跑到第4层",
				"5~"+"升降跑到第5层",
				"6~"+"升降跑到第6层",
				"7~"+"升降跑到第7层",
				"8~"+"升降跑到第8层",
				"9~"+"升降跑到第9层",
				"10~"+"升降跑到第10层",
				"11~"+"升降跑到第11层",
				"12~"+"升降跑到第12层",
				"13~"+"升降跑到第13层",
				"14~"+"升降跑到第14层",
				"15~"+"升降机上升到出货口层高",
				"16~"+"向左打开传送带",
				"17~"+"向右打开传送带",
				"18~"+"传送带抖货",
				"19~"+"打开侧门",
				"20~"+"关闭侧门",
				"21~"+"打开取货口",
				"22~"+"关闭取货口",
				"23~"+"备用",
				"24~"+"备用",
				"25~"+"打开取货口灯光",
				"26~"+"关闭取货口灯光",
				"27~"+"空闲时除冰",
				"28~"+"加载货道",

				//切换与设定
				"51~"+"转发驱动板指令{0,#}",
				//货道
				"51~"+"查询货道{0,#,85}",
				"51~"+"设置单货道{0,201,#}",
				"51~"+"设置双货道{0,202,#}",
				"51~"+"设置主柜弹簧货道 货道号填1-80 {0,116,#}",
				"51~"+"设置主柜皮带货道 货道号填1-80 {0,104,#}",
				"51~"+"主柜全部设置为单货道{0,203,85}",
				"51~"+"设置皮带货道{0,104,#}",
				"51~"+"全部设置为弹簧货道{0,117,85}",
				"51~"+"主柜全部设置为皮带货道{0,118,85}",
				
				//主柜控温
				"51~"+"设置使用温度控制{0,204,1}",
				"51~"+"设置主柜不使用温度控制{0,204,0}",
				"51~"+"主柜加热{0,205,0}",
				"51~"+"主柜制冷{0,205,1}",
				"51~"+"设置目标温度{0,206,#}",
				"51~"+"关闭玻璃加热{0,212,0}",
				"51~"+"打开玻璃加热{0,212,1}",
				"51~"+"读取机柜内温度{0,220,85}",
				//主柜灯
				"51~"+"开灯{0,221,170}",
				"51~"+"关灯{0,221,85}",	
				"51~"+"读取门开关状态{0,223,85}",
				//压缩机
				"51~"+"设置主柜压缩机化霜时间(分钟){0,209,#}",
				"51~"+"设置主柜压缩机工作时间(分钟){0,210,#}",
				"51~"+" 设置主柜停机时间(分钟){0,211,#}",		
		};
		
		
		// Ids start at 11 rather than 1 and overlap ids in the cabinet-0 query table, so an id
		// means something only together with the table it came from. Ids 45 to 48, 51 to 64 and 67
		// are absent, and only the last three entries use the double tilde.
		PARAMS_QUERY_STAND_1 = new String[]{
				"11~"+"副柜第1层高度 5~20000(10,R/W)",
				"12~"+"副柜第2层高度 5~20000(10,R/W)",
				"13~"+"副柜第3层高度 5~20000(10,R/W)",
				"14~"+"副柜第4层高度 5~20000(10,R/W)",
				"15~"+"副柜第5层高度 5~20000(10,R/W)",
				"16~"+"副柜第6层高度 5~20000(10,R/W)",
				"17~"+"副柜第7层高度 5~20000(10,R/W)",
				"18~"+"副柜第8层高度 5~20000(10,R/W)",
				"19~"+"副柜出货口层高 5~20000(10,R/W)",
				"20~"+"副柜最高层高高度 5~20000(10,R/W)",
		
				"21~"+"升降电机最小电流（MA） 0~2000(50,R/W)",
				"22~"+"升降电机最大电流（MA）  0~8000(2000,R/W)",
				"23~"+"升降电机最大电压  0~100(100,R/W)",
				
				"24~"+"升降电机停机上顶力量  0~20(2,R/W)",
				"25~"+"升降电机KP  0~1000(10,R/W)",
				"26~"+"升降电机KI  0~1000(20,R/W)",
				"27~"+"升降电机KD  0~1000(80,R/W)",
				"28~"+"升降电机减速系数 0~1000(20,R/W)",
		
				"29~"+"侧门电机最小电流  0~2000(50,R/W)",
				"30~"+"侧门电机最大电流  0~8000(2000,R/W)",
				"31~"+"侧门电机最大电压   0~100(100,R/W)",
				
				"32~"+"传送带电机最小电流  0~2000(50,R/W)",
				"33~"+"传送带电机最大电流  0~8000(2000,R/W)",
				"34~"+"传送带电机最大电压  0~100(100,R/W)",
				"35~"+"传送带电机单货道靠中运行时间（MS）  0~1000(500,R/W)",
				"36~"+"传送带电机最大运行时间（MS）  100~30000(6000,R/W)",
				
				"37~"+"取货口门电机最小电流 0~2000(50,R/W)",
				"38~"+"取货口门电机最大电流 0~8000(2000,R/W)",
				"39~"+"取货口门电机最大电压 0~100(100,R/W)",
				
				"40~"+"出货口光检检测时间（MS） 0~5000(500,R/W)",
				"41~"+"设置单行最大货道号 0~12(10,R/W)",
				"42~"+"设置是否有副柜 0~1(1,R/W)",
				"43~"+"设置出货口光检最大强度 0~10000(0,R/W)",
				"44~"+"设置传送带光检最大强度 0~10000(0,R/W)",

				"49~"+"门控开关使能 0~1(0,R/W)",
				"50~"+"掉货关检使能 0~1(0,R/W)",
				
				"65~~副柜货道光检挡住情况 0~1(0,R)",
				"66~~副柜传送带出货口光检挡住情况 0~1(0,R)",
				"68~~副柜升降平台光检接收收管电平情况，高8位为出货口光检，低8位为传送带光检 0~65536(0,R)",

		};
		
		// Follows the same id-51 pattern as the cabinet-0 action table, but its brace groups start
		// with 0 or 1, so entries here can name either cabinet; the list ends with id 52.
		PARAMS_ACTION_STAND_1 = new String[]{
				"10~"+"副柜升降回原点",
				"11~"+"副柜升降跑到第1层",
				"12~"+"副柜升降跑到第2层",
				"13~"+"副柜升降跑到第3层",
				"14~"+"副柜升降跑到第4层",
				"15~"+"副柜升降跑到第5层",
				"16~"+"副柜升降跑到第6层",
				"17~"+"副柜升降跑到第7层",
				"18~"+"副柜升降跑到第8层",
				"19~"+"副柜升降跑到第9层",
				
				"20~"+"关闭主柜侧门",
				"21~"+"打开主柜侧门",
				
				"22~"+"关闭副柜侧门",
				"23~"+"打开副柜侧门",
			    "24~"+"不防手关闭取货口门",
			    "25~"+"防手关闭取货口门",
			    "26~"+"打开取货口门",
			    
			    "30~"+"关闭副柜传送带",
			    "31~"+"向左打开副柜传送带",
			    "32~"+"向右打开副柜传送带",
			    

			    "34~"+"副柜传送带抖货",

				"37~"+"关闭副柜传送带LED灯",
				"38~"+"打开副柜传送带LED灯",
				
				"39~"+"关闭取货口灯光",
				"40~"+"打开取货口灯光",
				
				"45~"+"关闭副柜出货口光检",
				"46~"+"打开副柜出货口光检",
				
				"47~"+"关闭副柜传送带光检",
				"48~"+"打开副柜传送带光检",
				
				"49~"+"关闭防夹手光检",
				"50~"+"打开防夹手光检",
			
				//切换与设定
				"51~"+"转发副柜驱动板指令{1,#}",
				//货道
				"51~"+"查询主柜货道{0,#,85}",
				"51~"+"查询副柜货道{1,#,85}",
				"51~"+"设置副柜单货道{1,201,#}",
				"51~"+"设置主柜双货道{0,202,#}",
				"51~"+"设置副柜双货道{1,202,#}",
				"51~"+"设置副柜弹簧货道 货道号填1-80 {1,116,#}",
				"51~"+"设置副柜皮带货道 货道号填1-80 {1,104,#}",
				"51~"+"副柜全部设置为单货道{1,203,85}",
				"51~"+"设置副柜皮带货道{1,104,#}",
				"51~"+"副柜全部设置为弹簧货道{1,117,85}",
				"51~"+"副柜全部设置为皮带货道{1,118,85}",
				//副柜控温
				"51~"+"设置副柜使用温度控制{1,204,1}",
				"51~"+"设置副柜不使用温度控制{1,204,0}",
				"51~"+"副柜加热{1,205,0}",
				"51~"+"副柜制冷{1,205,1}",
				"51~"+"设置副柜目标温度{1,206,#}",
				"51~"+"关闭副柜玻璃加热{1,212,0}",
				"51~"+"打开副柜玻璃加热{1,212,1}",
				"51~"+"读取副柜机柜内温度{1,220,85}",
				//副柜灯
				"51~"+"副柜开灯{1,221,170}",
				"51~"+"副柜关灯{1,221,85}",
				//门开关
				"51~"+"读取门开关状态{0,223,85}",
				//压缩机
				"51~"+"设置副柜压缩机化霜时间(分钟){1,209,#}",
				"51~"+"设置副柜压缩机工作时间(分钟){1,210,#}",
				"51~"+" 设置副柜停机时间(分钟){1,211,#}",				
				//扫描电机是否存在
				"52~"+"扫描电机是否存在",
		};
		
		// One table is shared by both cabinets, and getWorkInfo returns it for any cabinet number.
		PARAMS_QUERY_WORK_STATUS_STAND = new String[]{
				"2~"+"机器全部有效货道情况(R)",
				"4~"+"电机板版本(R)",
				"5~"+"主柜传送带光检板版本号(R)",
				"6~"+"副柜传送带光检板版本号(R)",
				"7~"+"取货门光检板版本号(R)",
		};
	}

	/**
	 * Re-runs init, which assigns fresh arrays. Arrays a caller obtained earlier stay as they
	 * were, while later getter calls see the new ones.
	 */
	@Override
	public void refreshData() {
		init();
	}

	/**
	 * Example: with the flag false, getQueryParams(1) returns the cabinet-0 table. With it true, 1
	 * gives the second table, and any other value, such as 0 or 2, gives the cabinet-0 table.
	 */
	@Override
	public String[] getQueryParams(int cabinet) {
		if (m_isMutiCabinet) {
			if (cabinet == 1) {
				return PARAMS_QUERY_STAND_1;
			}
			else {
				return PARAMS_QUERY_STAND_0;
			}
		}
		else {
			return PARAMS_QUERY_STAND_0;
		}
		
	}

	/**
	 * Chooses exactly like getQueryParams and returns the same query arrays, so settable and
	 * queryable parameters share one list per cabinet.
	 */
	@Override
	public String[] getSetParams(int cabinet) {
if (m_isMutiCabinet) {
			if (cabinet == 1) {
				return PARAMS_QUERY_STAND_1;
			}
			else {
				return PARAMS_QUERY_STAND_0;
			}
		}
		else {
			return PARAMS_QUERY_STAND_0;
		}
	}

	/**
	 * Makes the same choice as getQueryParams, applied to the action tables.
	 */
	@Override
	public String[] getActions(int cabinet) {
		if (m_isMutiCabinet) {
			if (cabinet == 1) {
				return PARAMS_ACTION_STAND_1;
			}
			else {
				return PARAMS_ACTION_STAND_0;
			}
		}
		else {
			return PARAMS_ACTION_STAND_0;
		}
	}

	@Override
	public String[] getWorkInfo(int cabinet) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	/**
	 * Changes only which table later getter calls pick; the tables themselves are not rebuilt.
	 */
	@Override
	public void setMutiCabinet(boolean isMuti) {
		m_isMutiCabinet = isMuti;
	}
	
	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}
	
}
