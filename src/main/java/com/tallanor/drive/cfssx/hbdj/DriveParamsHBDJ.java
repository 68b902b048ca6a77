/*
 * Holds the fixed command catalogues for one drive board as arrays of label strings, and hands
 * callers the list that matches a cabinet index. The constructor and refreshData both go through
 * init, which builds every array only when a context was supplied. Callers should call
 * setMutiCabinet before the getters, because that flag decides whether index 1 selects the
 * auxiliary cabinet lists or falls back to the cabinet 0 lists. The getters return the stored
 * arrays themselves, so changes a caller makes show up for every later caller.
 */
package com.tallanor.drive.cfssx.hbdj;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;

/**
 * 查询指令  运动指令
 *
 */
public class DriveParamsHBDJ implements IDriveParams{

    /** 成员变量  */
    private Context m_context = null;
    /**
     * Each entry starts with a command number, then "~", then a label. In this cabinet 0 query
     * list the numbers run 1 to 11, then jump to 128 and 129.
     */
    public String[] PARAMS_QUERY_STAND_0 = null;
    public String[] PARAMS_ACTION_STAND_0 = null;

    /**
     * The auxiliary cabinet lists are only returned for index 1, and only while the multi-cabinet
     * flag is true.
     */
    public String[] PARAMS_QUERY_STAND_1 =  null;
    public String[] PARAMS_ACTION_STAND_1 = null;

    /**
     * Returned for every index by getWorkInfo.
     */
    public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

    /**
     * Starts false, so index 1 gets the cabinet 0 lists until setMutiCabinet(true) is called.
     */
    private boolean m_isMutiCabinet = false;

    /**
     * 构造
     *
     * @param ctx 上下文，为空时不初始化指令列表
     */
    public DriveParamsHBDJ(Context ctx) {
        m_context = ctx;
        // With a null ctx, init returns at once and every public array stays null, so each getter
        // returns null.
        init();
    }


    private void init(){
        // The early return also applies on refresh, so a null context leaves the arrays exactly as
        // they were.
        if (null == m_context)
            return;
        PARAMS_QUERY_STAND_0 = new String []{ 
        		  "1~出袋到传感器后延时时间ms 0~20000(10,R/W)"
        		, "2~传感器判定值 0~20000(10,R/W)"
        		, "3~最小出袋时间毫秒 0~32000(10,R/W)"
        		, "4~最大出袋时间秒 0~32000(10,R/W)"
        		, "5~电机最小电流  0~32000(10,R/W)"
        		, "6~电机最大电流 0~32000(10,R/W)"
        		, "7~电机最大驱动力  20-100(10,R/W)"
        		, "8~动作测试时执行时间毫秒 0~32000(10,R/W)"
        		, "9~保留1 0~32000(10,R/W)"
        		, "10~保留2 0~32000(10,R/W)"
        		, "11~保留3 0~32000(10,R/W)"
        		, "128~当前传感器值 0~32000(10,R/W)"
        		, "129~当前按钮值 0~32000(10,R/W)" };

        // Some labels end in a brace group that holds "#". The text does not say what goes there.
        PARAMS_ACTION_STAND_0 = new String [] { 
        		  "1~电机向出袋方向运行"
        		, "2~电机向进袋方向运行"
        		, "3~电机停止"
        		, "10~装载默认参数 0恢复默认参数 1恢复出厂参数{0,0,0,#}"
        		, "11~复位{0,0,0,0}"};
        
        //副柜查询指令
        PARAMS_QUERY_STAND_1= new String [] {
        		  "11~副柜第1层高度 5~20000(10,R/W)"
          		, "12~副柜第2层高度 5~20000(10,R/W)"
          		, "13~副柜第3层高度 5~20000(10,R/W)"
          		, "14~副柜第4层高度 5~20000(10,R/W)"
          		, "15~副柜第5层高度 5~20000(10,R/W)"
          		, "16~副柜第6层高度 5~20000(10,R/W)"
          		, "17~副柜第7层高度 5~20000(10,R/W)"
          		, "18~副柜第8层高度 5~20000(10,R/W)"
          		, "19~副柜出货口层高 5~20000(10,R/W)"
          		, "20~副柜最高层高高度 5~20000(10,R/W)"
          		, "21~升降电机最小电流（MA） 0~2000(50,R/W)"
          		, "22~升降电机最大电流（MA）  0~8000(2000,R/W)"
          		, "23~升降电机最大电压  0~100(100,R/W)"
          		, "24~升降电机停机上顶力量  0~20(2,R/W)"
          		, "25~升降电机KP  0~1000(10,R/W)"
          		, "26~升降电机KI  0~1000(20,R/W)"
          		, "27~升降电机KD  0~1000(80,R/W)"
          		, "28~升降电机减速系数 0~1000(20,R/W)"
          		, "29~侧门电机最小电流  0~2000(50,R/W)"
          		, "30~侧门电机最大电流  0~8000(2000,R/W)"
          		, "31~侧门电机最大电压   0~100(100,R/W)"
          		, "32~传送带电机最小电流  0~2000(50,R/W)"
          		, "33~传送带电机最大电流  0~8000(2000,R/W)"
          		, "34~传送带电机最大电压  0~100(100,R/W)"
          		, "35~传送带电机单货道靠中运行时间（MS）  0~1000(500,R/W)"
          		, "36~传送带电机最大运行时间（MS）  100~30000(6000,R/W)"
          		, "37~取货口门电机最小电流 0~2000(50,R/W)"
          		, "38~取货口门电机最大电流 0~8000(2000,R/W)"
          		, "39~取货口门电机最大电压 0~100(100,R/W)"
          		, "40~出货口光检检测时间（MS） 0~5000(500,R/W)"
          		, "41~设置单行最大货道号 0~12(10,R/W)"
          		, "42~设置是否有副柜 0~1(1,R/W)"
          		, "43~设置出货口光检最大强度 0~10000(0,R/W)"
          		, "44~设置传送带光检最大强度 0~10000(0,R/W)"
          		, "49~门控开关使能 0~1(0,R/W)"
          		, "50~掉货关检使能 0~1(0,R/W)"
          		, "65~~副柜货道光检挡住情况 0~1(0,R)"
          		, "66~~副柜传送带出货口光检挡住情况 0~1(0,R)"
          		, "68~~副柜升降平台光检接收收管电平情况，高8位为出货口光检，低8位为传送带光检 0~65536(0,R)"};
        		  
        // 副柜动作指令
        PARAMS_ACTION_STAND_1= new String [] {
        		  "10~副柜升降回原点"
				, "11~副柜升降跑到第1层"
				, "12~副柜升降跑到第2层"
				, "13~副柜升降跑到第3层"
				, "14~副柜升降跑到第4层"
				, "15~副柜升降跑到第5层"
				, "16~副柜升降跑到第6层"
				, "17~副柜升降跑到第7层"
				, "18~副柜升降跑到第8层"
				, "19~副柜升降跑到第9层"
				, "20~关闭主柜侧门"
				, "21~打开主柜侧门"
				, "22~关闭副柜侧门"
				, "23~打开副柜侧门"
				, "24~不防手关闭取货口门"
				, "25~防手关闭取货口门"
				, "26~打开取货口门"
				, "30~关闭副柜传送带"
				, "31~向左打开副柜传送带"
				, "32~向右打开副柜传送带"
				, "34~副柜传送带抖货"
				, "37~关闭副柜传送带LED灯"
				, "38~打开副柜传送带LED灯"
				, "39~关闭取货口灯光"
				, "40~打开取货口灯光"
				, "45~关闭副柜出货口光检"
				, "46~打开副柜出货口光检"
				, "47~关闭副柜传送带光检"
				, "48~打开副柜传送带光检"
				, "49~关闭防夹手光检"
				, "50~打开防夹手光检"
				, "51~转发副柜驱动板指令{1,#}" 
				, "51~查询主柜货道{0,#,85}" 
				, "51~查询副柜货道{1,#,85}"
				, "51~设置副柜单货道{1,201,#}"
				, "51~设置主柜双货道{0,202,#}"
				, "51~设置副柜双货道{1,202,#}"    
				, "51~设置副柜弹簧货道 货道号填1-80 {1,116,#}" 
				, "51~设置副柜皮带货道 货道号填1-80 {1,104,#}" 
				, "51~副柜全部设置为单货道{1,203,85}"
				, "51~设置副柜皮带货道{1,104,#}"
				, "51~副柜全部设置为弹簧货道{1,117,85}"
				, "51~副柜全部设置为皮带货道{1,118,85}"
				, "51~设置副柜使用温度控制{1,204,1}"
				, "51~设置副柜不使用温度控制{1,204,0}"
				, "51~副柜加热{1,205,0}"
				, "51~副柜制冷{1,205,1}"
				, "51~设置副柜目标温度{1,206,#}"
				, "51~关闭副柜玻璃加热{1,212,0}"
				, "51~打开副柜玻璃加热{1,212,1}"
				, "51~读取副柜机柜内温度{1,220,85}"
				, "51~副柜开灯{1,221,170}"
				, "51~副柜关灯{1,221,85}"
				, "51~读取门开关状态{0,223,85}"
				, "51~设置副柜压缩机化霜时间(分钟){1,209,#}"
				, "51~设置副柜压缩机工作时间(分钟){1,210,#}"
				, "51~ 设置副柜停机时间(分钟){1,211,#}"
				, "52~扫描电机是否存在" };
        
        // Only two entries exist, numbered 2 and 30.
        PARAMS_QUERY_WORK_STATUS_STAND = new String [] {
        		"2~机器全部有效货道情况(R)"
        		, "30~主板ID 共12字节(R)"
        	};
    }
    
    /**
     * Builds new array instances. Callers still holding the old arrays keep the old contents.
     */
    @Override
    public void refreshData() {
        init();
    }

    /**
     * 获取查询指令
     * @param index 柜号，多柜时1为副柜
     */
    @Override
    public String[] getQueryParams(int index) {
        // Any index other than 1 maps to cabinet 0, including negative or out-of-range values. For
        // example, index 2 with the flag true returns PARAMS_QUERY_STAND_0.
        if (m_isMutiCabinet) {
        	if(1==index)
        		return PARAMS_QUERY_STAND_1;
        	else
        		return PARAMS_QUERY_STAND_0;
        } else
            return PARAMS_QUERY_STAND_0;
    }
    /**
     * 获取查询指令
     * @param index 柜号，多柜时1为副柜
     */
    @Override
    public String[] getSetParams(int index) {
        // The set list is the same array object as the query list for the same index. Changing one
        // changes what both getters return.
        if (m_isMutiCabinet) {
        	if(1==index)
        		return PARAMS_QUERY_STAND_1;
        	else
        		return PARAMS_QUERY_STAND_0;
        } else
            return PARAMS_QUERY_STAND_0;
    }

    /**
     * 获取运动指令
     * @param index 柜号，多柜时1为副柜
     */
    @Override
    public String[] getActions(int index) {
        // The auxiliary action list has many entries that all start with "51~". Code that looks up
        // an action by its leading number alone cannot tell those entries apart.
        if (m_isMutiCabinet) {
        	if(1==index)
        		return PARAMS_ACTION_STAND_1;
        	else
        		return PARAMS_ACTION_STAND_0;
        } else
            return PARAMS_ACTION_STAND_0;
    }

    /**
     * Ignores index and the multi-cabinet flag.
     */
    @Override
    public String[] getWorkInfo(int index) {
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    /**
     * 设置是否使用多层货柜
     * @param isMutiCabinet		true 是
     */
    @Override
    public void setMutiCabinet(boolean isMutiCabinet) {
        // Only takes effect on later getter calls. Arrays that were already returned are not
        // affected.
        m_isMutiCabinet = isMutiCabinet;
    }

    /**
     * Reports the value last set, or false if setMutiCabinet was never called.
     */
    @Override
    public boolean isMutiCabinet() {
        return m_isMutiCabinet;
    }

}
