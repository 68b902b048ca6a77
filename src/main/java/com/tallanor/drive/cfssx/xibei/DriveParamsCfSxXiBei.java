/*
 * Supplies fixed catalogs of labeled parameter and action entries for a main cabinet and a
 * secondary cabinet, plus a short work-status catalog, each entry a string that starts with a
 * number and a tilde followed by a label. The constructor builds every array through init, and
 * refreshData rebuilds them the same way. If the Context is null nothing is built, so every getter
 * returns null. A per-instance multi-cabinet flag, false by default, decides whether a request for
 * cabinet 1 gets the secondary-cabinet arrays; every other request gets the main-cabinet arrays.
 */
package com.tallanor.drive.cfssx.xibei;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;

/**
 * The catalogs live in public mutable fields, so any holder of the instance can replace them; the
 * getters return whatever the fields reference at call time.
 */
public class DriveParamsCfSxXiBei implements IDriveParams {
    /**
     * Used only as a guard in init, which builds nothing when it is null; nothing else in this
     * class reads it.
     */
    private Context m_context = null;

    /**
     * Entries run from 1 to 90 with no gaps, so index i holds entry i+1; for example index 18 is
     * entry 19. Entries 81 to 90 carry an R tag and the rest carry R/W.
     */
    public String[]                 PARAMS_QUERY_STAND_0              = null;    // 状态查询
    /**
     * Entries run from 0 to 59 with no gaps, so the index equals the leading number and the array
     * has 60 entries.
     */
    public String[]                 PARAMS_ACTION_STAND_0             = null;    // 动作
    /**
     * Numbering starts at 11 and skips 45–48, 51–64 and 67, so positions do not match numbers.
     * Entries 11 to 44 fill indexes 0 to 33, then index 34 is entry 49 and index 38 is entry 68.
     */
    public String[]                 PARAMS_QUERY_STAND_1              = null;    // 副柜-状态查询
    /**
     * Numbering starts at 10 with gaps, and many entries share the number 51 and differ only in
     * their brace group. Looking an entry up by its leading number alone therefore cannot pick one
     * of them.
     */
    public String[]                 PARAMS_ACTION_STAND_1             = null;    // 副柜-动作

    /**
     * Holds entries 2, 4 and 5 only, and the same array is returned for every cabinet.
     */
    public String[]                 PARAMS_QUERY_WORK_STATUS_STAND    = null;    // 工作状态查询

    /**
     * Changed only by setMutiCabinet; init never touches it, so refreshData keeps whatever value
     * was set.
     */
    private boolean                 m_isMutiCabinet                   = false;

    /**
     * Assigns the context before calling init because init checks that field first and builds
     * nothing when it is null.
     */
    public DriveParamsCfSxXiBei(Context context) {
        super();
        this.m_context = context;

        // Builds the arrays at construction, so the getters return data without a prior
        // refreshData call when the context is non-null.
        init();
    }

    /**
     * Each run assigns new array instances to the public fields. Callers that kept arrays from an
     * earlier run keep those instances, which hold the same entries.
     */
    private void init() {
        // The context cannot change after construction, so a null context here means every later
        // refreshData also returns at this point and the fields stay null.
        if (m_context == null) {
            return;
        }

        // 状态查询
        {
            // The blank lines inside the initializer only group the entries; the array is one
            // contiguous list, so entry 41 sits right after entry 40 at index 40.
            PARAMS_QUERY_STAND_0 = new String[] {
                    "1~主柜第1层高度 0~32000(10,R/W)",
                    "2~主柜第2层高度 0~32000(10,R/W)",
                    "3~主柜第3层高度 0~32000(10,R/W)",
                    "4~主柜第4层高度 0~32000(10,R/W)",
                    "5~主柜第5层高度 0~32000(10,R/W)",
                    "6~主柜第6层高度 0~32000(10,R/W)",
                    "7~主柜第7层高度 0~32000(10,R/W)",
                    "8~主柜第8层高度 0~32000(10,R/W)",
                    "9~主柜第9层高度 0~32000(10,R/W)",
                    "10~主柜第10层高度 0~32000(10,R/W)",
                    "11~主柜第11层高度 0~32000(10,R/W)",
                    "12~主柜第12层高度 0~32000(10,R/W)",
                    "13~主柜第13层高度 0~32000(10,R/W)",
                    "14~主柜第14层高度 0~32000(10,R/W)",
                    "15~主柜第15层高度 0~32000(10,R/W)",
                    "16~主柜第16层高度 0~32000(10,R/W)",
                    "17~主柜第17层高度 0~32000(10,R/W)",
                    "18~主柜第18层高度 0~32000(10,R/W)",
                    "19~主柜出货层层高 0~32000(10,R/W)",
                    "20~主柜出货层最大层高 0~32000(10,R/W)",
                    "21~副柜第1层高度 0~32000(10,R/W)",
                    "22~副柜第2层高度 0~32000(10,R/W)",
                    "23~副柜第3层高度 0~32000(10,R/W)",
                    "24~副柜第4层高度 0~32000(10,R/W)",
                    "25~副柜第5层高度 0~32000(10,R/W)",
                    "26~副柜第6层高度 0~32000(10,R/W)",
                    "27~副柜第7层高度 0~32000(10,R/W)",
                    "28~副柜第8层高度 0~32000(10,R/W)",
                    "29~副柜第9层高度 0~32000(10,R/W)",
                    "30~副柜第10层高度 0~32000(10,R/W)",
                    "31~副柜第11层高度 0~32000(10,R/W)",
                    "32~副柜第12层高度 0~32000(10,R/W)",
                    "33~副柜第13层高度 0~32000(10,R/W)",
                    "34~副柜第14层高度 0~32000(10,R/W)",
                    "35~副柜第15层高度 0~32000(10,R/W)",
                    "36~副柜第16层高度 0~32000(10,R/W)",
                    "37~副柜第17层高度 0~32000(10,R/W)",
                    "38~副柜第18层高度 0~32000(10,R/W)",
                    "39~副柜出货层层高 0~32000(10,R/W)",
                    "40~副柜出货层最大层高 0~32000(10,R/W)",

                    "41~升降机单次运行超时时间单位MS 0~32000(10,R/W)",
                    "42~升降机最小电流单位MA 0~30000(10,R/W)",
                    "43~升降机最大电流单位MA 0~30000(10,R/W)",

                    "44~备用 0~30000(10,R/W)",
                    "45~备用 0~30000(10,R/W)",
                    "46~备用 0~30000(10,R/W)",
                    "47~备用 0~30000(10,R/W)",
                    "48~备用 0~30000(10,R/W)",
                    "49~备用 0~30000(10,R/W)",
                    "50~备用 0~30000(10,R/W)",

                    "51~传送带最大电压 0~100(10,R/W)",
                    "52~传送带最小电流 0~10000(10,R/W)",
                    "53~传送带最大电流 0~5000(10,R/W)",
                    "54~传送带运行超时时间 0~30000(10,R/W)",

                    "55~侧门最大电压 0~100(100,R/W)",
                    "56~侧门最小电流 0~10000(10,R/W)",
                    "57~侧门最大电流 0~10000(5000,R/W)",
                    "58~侧门运行超时时间 0~30000(10000,R/W)",

                    "59~取货门最大电压 0~100(100,R/W)",
                    "60~取货门最小电流 0~10000(10,R/W)",
                    "61~取货门最大电流 0~10000(5000,R/W)",
                    "62~取货门运行超时时间 0~30000(10000,R/W)",
                    "63~取物口门等待取货时间 0~3600(0,R/W)",
                    "64~设置单行最大货道号 1~12(8,R/W)",
                    "65~设置总共有多少列 0~12(12,R/W)",
                    "66~设置是否有副柜 0~1(1,R/W)",
                    "67~备用 0~32000(0,R/W)",
                    "68~备用 0~32000(0,R/W)",
                    "69~备用 0~32000(0,R/W)",
                    "70~备用 0~32000(0,R/W)",

                    "71~备用 0~32000(0,R/W)",
                    "72~备用 0~32000(0,R/W)",
                    "73~备用 0~32000(0,R/W)",
                    "74~备用 0~32000(0,R/W)",
                    "75~备用 0~32000(0,R/W)",
                    "76~备用 0~32000(0,R/W)",
                    "77~备用 0~32000(0,R/W)",
                    "78~备用 0~32000(0,R/W)",
                    "79~备用 0~32000(0,R/W)",
                    "80~备用 0~32000(0,R/W)",

                    // 状态信息
                    "81~主柜升降机当前步数 0~32000(0,R)",
                    "82~副柜升降机当前步数 0~32000(0,R)",
                    "83~防夹手光检是否挡住 0~1(0,R)",
                    "84~门磁开关状态 0~1(0,R)",
                    "85~取货口是否有货 0~1(0,R)",
                    "86~主柜原点开关状态 0~1(0,R)",
                    "87~副柜原点开关状态 0~1(0,R)",

                    "88~备用 0~30000(0,R)",
                    "89~备用 0~30000(0,R)",
                    "90~备用 0~30000(0,R)",
            };

            // 动作
            PARAMS_ACTION_STAND_0 = new String[] {
                    "0~升降回原点",
                    "1~升降跑到第1层",
                    "2~升降跑到第2层",
                    "3~升降跑到第3层",
                    "4~升降跑到第4层",
                    "5~升降跑到第5层",
                    "6~升降跑到第6层",
                    "7~升降跑到第7层",
                    "8~升降跑到第8层",
                    "9~升降跑到第9层",
                    "10~升降跑到第10层",
                    "11~升降跑到第11层",
                    "12~升降跑到第12层",
                    "13~升降跑到第13层",
                    "14~升降跑到第14层",
                    "15~升降跑到第15层",
                    "16~升降跑到第16层",
                    "17~升降跑到第17层",
                    "18~升降跑到第18层",
                    "19~主柜跑到出货层",
                    "20~副柜升降回原点",
                    "21~副柜升降跑到第1层",
                    "22~副柜升降跑到第2层",
                    "23~副柜升降跑到第3层",
                    "24~副柜升降跑到第4层",
                    "25~副柜升降跑到第5层",
                    "26~副柜升降跑到第6层",
                    "27~副柜升降跑到第7层",
                    "28~副柜升降跑到第8层",
                    "29~副柜升降跑到第9层",
                    "30~副柜升降跑到第10层",
                    "31~副柜升降跑到第11层",
                    "32~副柜升降跑到第12层",
                    "33~副柜升降跑到第13层",
                    "34~副柜升降跑到第14层",
                    "35~副柜升降跑到第15层",
                    "36~副柜升降跑到第16层",
                    "37~副柜升降跑到第17层",
                    "38~副柜升降跑到第18层",
                    "39~副柜跑到出货层",

                    "40~向左打开主柜传送带",
                    "41~向右打开主柜传送带",
                    "42~停止主柜传送带",
                    "43~向左打开副柜传送带",
                    "44~向右打开副柜传送带",
                    "45~停止副柜传送带",

                    "46~打开侧门",
                    "47~关闭侧门",

                    "48~打开取货门",
                    "49~关闭取货门",

                    "50~复位主柜所有货道",
                    "51~复位副柜所有货道",
                    "52~复位单个货道+货道号{#}",
                    "53~扫描所有货道",

                    "54~使能主柜电子称",
                    "55~禁用主柜电子称",
                    "56~使能副柜电子称",
                    "57~禁用副柜电子称",

                    "58~恢复出厂设置参数（慎用）",
                    "59~备用（慎用）",
            };
        }

        // 状态查询
        {
            // The secondary-cabinet catalogs are built in the same init run as the main ones. A
            // null context therefore leaves all five arrays null together, never some of them.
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

            // 动作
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
        }

        // 工作状态
        {
            // 查询
            PARAMS_QUERY_WORK_STATUS_STAND = new String[] {
                    "2~机器全部有效货道情况(R)",
                    "4~主柜货道驱动版本(R)",
                    "5~副柜货道驱动版本(R)",
            };
        }
    }

    /**
     * Re-runs init, which replaces each field with a newly built array holding the same entries.
     * The cabinet flag is left as it was.
     */
    @Override
    public void refreshData() {
        init();
    }

    /**
     * Selects the catalog from the flag and the cabinet number.
     */
    @Override
    public String[] getQueryParams(int nCabin) {
        // With the flag false the cabinet number is ignored, so even nCabin 1 gets the
        // main-cabinet array.
        if (m_isMutiCabinet) {
            // Only the exact value 1 selects the secondary cabinet; 0, 2 or a negative number all
            // fall through to the main-cabinet array.
            if (nCabin == 1) {
                // Example: flag true and nCabin 1 return this array, whose first entry is number
                // 11.
                return PARAMS_QUERY_STAND_1;
            } else {
                // Example: flag true and nCabin 0 return the main array, whose first entry is
                // number 1.
                return PARAMS_QUERY_STAND_0;
            }
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    /**
     * Returns the same arrays as getQueryParams for the same flag and cabinet, so settable entries
     * come from the query catalogs. The R and R/W tags inside each entry are the only marking of
     * which entries are writable.
     */
    @Override
    public String[] getSetParams(int nCabin) {
        // Uses the same two-level choice as getQueryParams; a change to one selection rule has to
        // be mirrored here to keep the two in step.
        if (m_isMutiCabinet) {
            if (nCabin == 1) {
                return PARAMS_QUERY_STAND_1;
            } else {
                return PARAMS_QUERY_STAND_0;
            }
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    /**
     * Uses the same rule as the query getters: the secondary action list only when the flag is
     * true and nCabin is 1, otherwise the main list.
     */
    @Override
    public String[] getActions(int nCabin) {
        // With the flag false, a request for cabinet 1 still gets main-cabinet actions numbered 0
        // to 59.
        if (m_isMutiCabinet) {
            if (nCabin == 1) {
                return PARAMS_ACTION_STAND_1;
            } else {
                return PARAMS_ACTION_STAND_0;
            }
        } else {
            return PARAMS_ACTION_STAND_0;
        }
    }

    /**
     * Ignores nCabin and returns the shared work-status array, null if init built nothing.
     */
    @Override
    public String[] getWorkInfo(int nCabin) {
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    /**
     * Only stores the flag and does not call init. The new choice takes effect on the next getter
     * call, and arrays already returned to callers are unaffected.
     */
    @Override
    public void setMutiCabinet(boolean isMutiCabinet) {
        m_isMutiCabinet = isMutiCabinet;
    }

    @Override
    public boolean isMutiCabinet() {
        // Reports the stored flag as set through setMutiCabinet, false if it was never called.
        return m_isMutiCabinet;
    }

}
