/*
 * Builds string tables of query parameters, actions and work-status entries and hands them out per
 * cabinet index through the IDriveParams getters. The constructor fills every table once via init,
 * and refreshData rebuilds them the same way. The main cabinet's query and action tables come from
 * array resources, the work-status table from three string resources, and the secondary cabinet's
 * tables are written inline. The multi-cabinet flag, set through setMutiCabinet, decides whether a
 * stand index can select the secondary tables at all.
 */
package com.tallanor.drive.coffeecheap;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 * All tables are public, mutable fields that init replaces with new arrays on each run, so callers
 * holding an older array keep the old contents.
 */
public class DriveParamsCoffeeCheap implements IDriveParams {
    /**
     * Context 上下文
     */
    private Context m_context = null;
    /**
     * 主柜查询参数
     */
    public String PARAMS_QUERY_STAND_0[] = null;
    /**
     * 主柜动作
     */
    public String PARAMS_ACTION_STAND_0[] = null;
    /**
     * 副柜查询参数
     */
    public String PARAMS_QUERY_STAND_1[] = null;
    /**
     * 副柜动作
     */
    public String PARAMS_ACTION_STAND_1[] = null;
    /**
     * 柜机工作中信息
     */
    public String PARAMS_QUERY_WORK_STATUS_STAND[] = null;
    /**
     * 是否多柜
     */
    private boolean m_isMutiCabinet = false;

    /**
     * The context is stored before init runs because init reads every resource through it.
     */
    public DriveParamsCoffeeCheap(Context context) {
        m_context = context;
        init();
    }

    private void init() {
        // With a null context, init returns before assigning anything, so every table stays null
        // and every getter returns null.
        if (m_context == null) {
            return;
        }
        // Both main-cabinet tables are resolved from resources through the current context, so a
        // refresh picks up whatever those resources resolve to at that moment.
        PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.background_COFFEE3_CHEAP_cx_params);
        PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.background_COFFEE3_CHEAP_zx_params);

        // Each entry starts with a numeric code followed by "~" and a label. The codes are not
        // contiguous: 45 to 48 and 51 to 64 do not appear. The last three entries use "~~" after
        // the code.
        PARAMS_QUERY_STAND_1 = new String[]{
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

                "68~~副柜升降平台光检接收收管电平情况，高8位为出货口光检，低8位为传送带光检 0~65536(0,R)"};

        // Many entries share code 51 and differ only in the brace group that follows the label.
        // Some of these groups contain "#" in place of a value. "51~设置副柜皮带货道{1,104,#}" appears
        // twice in different wording, so entries are not unique by code or by brace group.
        PARAMS_ACTION_STAND_1 = new String[]{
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

                "52~扫描电机是否存在"
        };

        // This table has exactly three entries and is the same for every cabinet.
        PARAMS_QUERY_WORK_STATUS_STAND = new String[]{
                m_context.getString(R.string.background_COFFEE3_cx_param_24),
                m_context.getString(R.string.background_COFFEE3_cx_param_25),
                m_context.getString(R.string.background_COFFEE3_cx_param_26),
        };
    }

    @Override
    public void refreshData() {
        // Runs the same loading as the constructor, so it rebuilds every table, including the
        // inline secondary-cabinet arrays.
        init();
    }

    @Override
    public String[] getQueryParams(int stand) {
        // When the multi-cabinet flag is off, the stand index is ignored. When it is on, only
        // stand 1 selects the secondary table, and any other value, for example 0, 2 or -1, falls
        // back to the main table.
        if (m_isMutiCabinet) {
            if (stand == 1) {
                return PARAMS_QUERY_STAND_1;
            } else {
                return PARAMS_QUERY_STAND_0;
            }
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    @Override
    public String[] getSetParams(int stand) {
        // Uses the same selection as getQueryParams and returns the query tables themselves, so
        // the set list and the query list are the same array object.
        if (m_isMutiCabinet) {
            if (stand == 1) {
                return PARAMS_QUERY_STAND_1;
            } else {
                return PARAMS_QUERY_STAND_0;
            }
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    @Override
    public String[] getActions(int stand) {
        // Uses the same selection as the query getters, but over the action tables. For example,
        // with the flag on, stand 1 yields the secondary actions, and with the flag off, stand 1
        // yields the main actions.
        if (m_isMutiCabinet) {
            if (stand == 1) {
                return PARAMS_ACTION_STAND_1;
            } else {
                return PARAMS_ACTION_STAND_0;
            }
        } else {
            return PARAMS_ACTION_STAND_0;
        }
    }

    @Override
    public String[] getWorkInfo(int stand) {
        // The stand argument is not used, and the multi-cabinet flag has no effect here.
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    @Override
    public void setMutiCabinet(boolean mutiCabinet) {
        // Only this flag changes, and the tables are not rebuilt, so the next getter call simply
        // picks a different existing array.
        this.m_isMutiCabinet = mutiCabinet;
    }

    @Override
    public boolean isMutiCabinet() {
        return m_isMutiCabinet;
    }
}
