/*
 * Supplies the text menus for a refrigerated cabinet drive board: its readable and writable
 * parameters, its runnable actions and its runtime status queries. The constructor fills five
 * string arrays through init, and refreshData rebuilds them; the getters only choose which array
 * to return. A flag set through setMutiCabinet decides whether the second cabinet's arrays can be
 * reached. While that flag is false, as it starts, every getter except getWorkInfo returns the
 * cabinet 0 arrays for any index. If no context was given, init leaves every array null and the
 * getters return null.
 */
package com.tallanor.drive.cfssx.icebox;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;

public class DriveParamsCfSxIceBox implements IDriveParams {
	/**上下文*/
	private Context m_context=null;

	//主柜参数展示
	public String[] PARAMS_QUERY_STAND_0=null;

	public String[] PARAMS_ACTION_STAND_0 =null;
	//副柜参数展示
	public String[] PARAMS_QUERY_STAND_1=null;

	public String[] PARAMS_ACTION_STAND_1 =null;
	//驱动板运行时信息
	public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;


	/**是否是两货柜*/
	private boolean m_isMutiCabinet=false;


	/**
	 * The context is stored before init runs because init checks it first.
	 */
	public DriveParamsCfSxIceBox(Context mContext){
		m_context=mContext;
		init();
	}

	private void init(){
		// Without a context no array is built, so all five stay null; refreshData hits the same
		// guard, because the context is only set here in the constructor.
		if(m_context==null){
			return;
		}
		// Each entry reads as a number, a tilde and a label, followed by a range and, in
		// parentheses, a default value and an R or R/W mark. The numbers here run from 1 to 40 in
		// order, and entries from 15 on carry a double tilde.
		PARAMS_QUERY_STAND_0	=	new String[]{
            "1~第1层高度 0~32000(10,R/W)","2~第2层高度 5~32000(10,R/W)","3~第3层高度 5~32000(10,R/W)",
            "4~第4层高度 5~32000(10,R/W)","5~第5层高度 5~32000(10,R/W)","6~第6层高度 5~32000(10,R/W)",
            "7~第7层高度 5~32000(10,R/W)","8~第8层高度 5~32000(10,R/W)","9~第9层高度 5~32000(10,R/W)","10~出货层层高 5~32000(10,R/W)","11~出货层最大层高 5~32000(10,R/W)",
            "12~升降机单次运行超时时间（Ms） 0~32000(50,R/W)","13~升降电机最小电流（MA） 0~30000(50,R/W)","14~升降电机最大电流（MA）  0~30000(8000,R/W)",
            "15~~升降机最大电压 0~100(0,R)","16~~升降机向上保持电压 0~50(0,R)","17~~升降机减速系数 0~1000(20,R)","18~~升降机KP 0~1000(0,R)",
            "19~~升降机KI 0~1000(0,R)","20~~升降机KD 0~1000(80,R)","21~~取物口门等待取货时间 0~3600(0,R)","22~~设置单行最大货道号 0~12(8,R)",
            "23~~是否使能光检 0~1(1,R)","24~~备用 0~30000(0,R)","25~~备用 0~30000(0,R)","26~~备用 0~30000(0,R)",
            "27~~备用 0~30000(0,R)","28~~备用 0~30000(0,R)","29~~备用 0~30000(0,R)","30~~备用 0~30000(0,R)",

            "31~~主柜升降机当前步数 0~30000(0,R)",
            "32~~门碰开关状态 0~1(0,R)","33~~取货口是否有货 0~1(0,R)","34~~主柜原点开关状态 0~1(0,R)",
            "35~~升降机单次运行最大电流 0~32000(0,R)","36~~备用 0~32000(0,R)","37~~备用 0~32000(0,R)","38~~备用 0~32000(0,R)",
            "39~~备用 0~32000(0,R)","40~~备用 0~32000(0,R)",
        };

		// Numbers 0 to 14 name direct actions. Every later entry reuses 51 and differs only by its
		// brace group, whose first value is 0 here, and some groups hold a # in place of a value.
		// So the number alone does not identify a 51 entry.
		PARAMS_ACTION_STAND_0	=	new String[]{
            "0~升降回原点", "1~升降跑到第1层","2~升降跑到第2层","3~升降跑到第3层","4~升降跑到第4层","5~升降跑到第5层","6~升降跑到第6层","7~升降跑到第7层","8~升降跑到第8层",
            "9~升降跑到第9层","10~升降机上升到出货口层高","11~使能光检",
            "12~禁能光检","13~空闲时除冰","14~加载货道",

            "51~转发驱动板指令{0,#}",
            "51~查询货道{0,#,85}","51~设置单货道{0,201,#}","51~设置双货道{0,202,#}",
            "51~设置主柜弹簧货道 货道号填1-80 {0,116,#}","51~设置主柜皮带货道 货道号填1-80 {0,104,#}",
            "51~主柜全部设置为单货道{0,203,85}","51~设置皮带货道{0,104,#}","51~全部设置为弹簧货道{0,117,85}","51~主柜全部设置为皮带货道{0,118,85}",
            "51~设置使用温度控制{0,204,1}","51~设置主柜不使用温度控制{0,204,0}","51~主柜加热{0,205,0}","51~主柜制冷{0,205,1}",
            "51~设置目标温度{0,206,#}","51~关闭玻璃加热{0,212,0}","51~打开玻璃加热{0,212,1}",
            "51~读取机柜内温度{0,220,85}","51~开灯{0,221,170}","51~关灯{0,221,85}","51~读取门开关状态{0,223,85}"
            ,
            "51~设置主柜压缩机化霜时间(分钟){0,209,#}",
            "51~设置主柜压缩机工作时间(分钟){0,210,#}",
            "51~ 设置主柜停机时间(分钟){0,211,#}"
        };


		// Numbering starts at 11 rather than 1 and jumps from 44 to 49 and from 50 to 65, so the
		// leading number is not an array index; for example, entry 49 sits directly after entry
		// 44.
		PARAMS_QUERY_STAND_1	=	new String[]{
            "11~副柜第1层高度 5~20000(10,R/W)","12~副柜第2层高度 5~20000(10,R/W)","13~副柜第3层高度 5~20000(10,R/W)",
            "14~副柜第4层高度 5~20000(10,R/W)","15~副柜第5层高度 5~20000(10,R/W)","16~副柜第6层高度 5~20000(10,R/W)",
            "17~副柜第7层高度 5~20000(10,R/W)","18~副柜第8层高度 5~20000(10,R/W)",
            "19~副柜出货口层高 5~20000(10,R/W)","20~副柜最高层高高度 5~20000(10,R/W)",

            "21~升降电机最小电流（MA） 0~2000(50,R/W)","22~升降电机最大电流（MA）  0~8000(2000,R/W)",
            "23~升降电机最大电压  0~100(100,R/W)","24~升降电机停机上顶力量  0~20(2,R/W)","25~升降电机KP  0~1000(10,R/W)",
            "26~升降电机KI  0~1000(20,R/W)","27~升降电机KD  0~1000(80,R/W)","28~升降电机减速系数 0~1000(20,R/W)",

            "29~侧门电机最小电流  0~2000(50,R/W)","30~侧门电机最大电流  0~8000(2000,R/W)","31~侧门电机最大电压   0~100(100,R/W)",
            "32~传送带电机最小电流  0~2000(50,R/W)","33~传送带电机最大电流  0~8000(2000,R/W)","34~传送带电机最大电压  0~100(100,R/W)",
            "35~传送带电机单货道靠中运行时间（MS）  0~1000(500,R/W)","36~传送带电机最大运行时间（MS）  100~30000(6000,R/W)",
            "37~取货口门电机最小电流 0~2000(50,R/W)","38~取货口门电机最大电流 0~8000(2000,R/W)","39~取货口门电机最大电压 0~100(100,R/W)",
            "40~出货口光检检测时间（MS） 0~5000(500,R/W)","41~设置单行最大货道号 0~12(10,R/W)","42~设置是否有副柜 0~1(1,R/W)",
            "43~设置出货口光检最大强度 0~10000(0,R/W)","44~设置传送带光检最大强度 0~10000(0,R/W)","49~门控开关使能 0~1(0,R/W)",
            "50~掉货关检使能 0~1(0,R/W)",

            "65~~副柜货道光检挡住情况 0~1(0,R)","66~~副柜传送带出货口光检挡住情况 0~1(0,R)",

            "68~~副柜升降平台光检接收收管电平情况，高8位为出货口光检，低8位为传送带光检 0~65536(0,R)",
	};

	// Brace groups here mostly start with 1, but a few start with 0, such as the cabinet 0 channel
	// query and the door switch read, so this one list mixes commands for both cabinets; the final
	// entry uses 52.
	PARAMS_ACTION_STAND_1	=	new String[]{
		"10~副柜升降回原点", "11~副柜升降跑到第1层","12~副柜升降跑到第2层","13~副柜升降跑到第3层","14~副柜升降跑到第4层","15~副柜升降跑到第5层","16~副柜升降跑到第6层","17~副柜升降跑到第7层","18~副柜升降跑到第8层","19~副柜升降跑到第9层", 	"20~关闭主柜侧门",
        "21~打开主柜侧门", "22~关闭副柜侧门",  "23~打开副柜侧门", "24~不防手关闭取货口门","25~防手关闭取货口门","26~打开取货口门",

        "30~关闭副柜传送带","31~向左打开副柜传送带",  "32~向右打开副柜传送带","34~副柜传送带抖货",

		"37~关闭副柜传送带LED灯","38~打开副柜传送带LED灯","39~关闭取货口灯光", "40~打开取货口灯光",
				"45~关闭副柜出货口光检",  "46~打开副柜出货口光检",  "47~关闭副柜传送带光检", "48~打开副柜传送带光检","49~关闭防夹手光检","50~打开防夹手光检",
                "51~转发副柜驱动板指令{1,#}",

                "51~查询主柜货道{0,#,85}","51~查询副柜货道{1,#,85}",
        "51~设置副柜单货道{1,201,#}","51~设置主柜双货道{0,202,#}","51~设置副柜双货道{1,202,#}","51~设置副柜弹簧货道 货道号填1-80 {1,116,#}",
        "51~设置副柜皮带货道 货道号填1-80 {1,104,#}","51~副柜全部设置为单货道{1,203,85}",
                "51~设置副柜皮带货道{1,104,#}","51~副柜全部设置为弹簧货道{1,117,85}","51~副柜全部设置为皮带货道{1,118,85}",
                "51~设置副柜使用温度控制{1,204,1}","51~设置副柜不使用温度控制{1,204,0}","51~副柜加热{1,205,0}","51~副柜制冷{1,205,1}",
                "51~设置副柜目标温度{1,206,#}","51~关闭副柜玻璃加热{1,212,0}","51~打开副柜玻璃加热{1,212,1}",
                "51~读取副柜机柜内温度{1,220,85}","51~副柜开灯{1,221,170}","51~副柜关灯{1,221,85}",
                "51~读取门开关状态{0,223,85}",

                "51~设置副柜压缩机化霜时间(分钟){1,209,#}",
                "51~设置副柜压缩机工作时间(分钟){1,210,#}",
                "51~ 设置副柜停机时间(分钟){1,211,#}",
                "52~扫描电机是否存在"
        };
		// Shared by both cabinets; getWorkInfo returns it for any index.
		PARAMS_QUERY_WORK_STATUS_STAND = new String[]{
			 "2~机器全部有效货道情况(R)","4~电机板版本(R)",
			"5~主柜传送带光检板版本号(R)",
			"6~副柜传送带光检板版本号(R)",
			"7~取货门光检板版本号(R)",
			"21~查询购物车出货状态",
		};
	}
	//--------------------------------------------业务方法-----------------------------------------

	/**
	 * 刷新数据
	 */
	@Override
	public void refreshData() {
		// Rebuilds every array from the literals in init without touching m_isMutiCabinet, so the
		// cabinet choice survives a refresh.
		init();
	}
	/*
	* 参数展示
	* */
	@Override
	public String[]  getQueryParams(int m) {
		// With two cabinets, only m == 1 selects cabinet 1; 0, 2 or a negative value all fall back
		// to cabinet 0, so getQueryParams(2) returns PARAMS_QUERY_STAND_0.
		if(m_isMutiCabinet){
			if(m == 1){
				return PARAMS_QUERY_STAND_1;
			}else{
				return PARAMS_QUERY_STAND_0;
			}
		} else{
			return PARAMS_QUERY_STAND_0;
		}
	}
	/**
	 *
	 * 设置参数
	 * */
	@Override
	public String[]  getSetParams(int m) {
		// Uses the same selection rule as getQueryParams and returns the very same query arrays,
		// not separate write lists.
		if(m_isMutiCabinet){
			if(m == 1){
				return PARAMS_QUERY_STAND_1;
			}else{
				return PARAMS_QUERY_STAND_0;
			}
		}else{
			return PARAMS_QUERY_STAND_0;
		}

	}


    /**
     * Applies the same selection to the action lists: with the flag false, even m == 1 yields the
     * cabinet 0 actions.
     */
    @Override
    public String[] getActions(int m) {
        if(m_isMutiCabinet){
        	if(m == 1) {
                return PARAMS_ACTION_STAND_1;
            }else{
        		return PARAMS_ACTION_STAND_0;
            }
        }else{
            return PARAMS_ACTION_STAND_0;
        }
    }

	/**
	 * 工作状态
	 */
	@Override
	public String[] getWorkInfo(int p) {
		// The index p is ignored.
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}
	/**
	 * Only changes which arrays later getter calls select; the arrays themselves are not rebuilt.
	 */
	@Override
	public void setMutiCabinet(boolean isMutiCabinet) {
		this.m_isMutiCabinet = isMutiCabinet;
	}

	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}

}
