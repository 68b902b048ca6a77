/*
 * Routes driver-parameter calls to one IDriveParams object chosen by an integer drive type, and
 * builds and parses the "number~{a,b}label" strings used for board and serial-port choices. init
 * must run first for a type: it fills one static slot per type, with every unlisted type sharing
 * the base slot, and the getters, refreshData and multi-cabinet calls then read that slot,
 * returning null or doing nothing while it is empty. getDrivesUpdatas and getPortList produce
 * entries in the brace format, which getAnalysisDataType and getAnalysisDataKuoHao split back into
 * the leading number and the brace values.
 */
package com.tallanor.drive.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class TcnConstantParams {

    /**
     * Separators of the entry format: CHAR_BOL ends the leading number, and the braces hold
     * comma-separated values, as in "1~{/dev/ttyS1}".
     */
    public final static String CHAR_HEX_0X = "0x";
    public final static String CHAR_BOL = "~";
    public final static String CHAR_DOUHAO = ",";
    public final static String CHAR_KUOHAO_LEFT = "{";
    public final static String CHAR_KUOHAO_RIGHT = "}";


    /**
     * One slot per drive type, set by init and read by the dispatch methods; m_DriveParamsBase
     * serves every type that init does not list.
     */
    private static IDriveParams m_DriveParamsBase = null;

    private static IDriveParams m_DriveParamsCfSx = null;

    private static IDriveParams m_DriveParamsXIBEI =null;

    private static IDriveParams m_DriveParamsICEBOX = null;

    private static IDriveParams m_DriveParamsCCH = null;

    private static IDriveParams m_DriveParamsCCHLDJ = null;

    private static IDriveParams m_DriveParamsBoot = null;

    private static IDriveParams m_DriveParamsCOFFEE3 = null;

    /**
     * Stores drBase in the slot for type, replacing any earlier object there. For 2049 and 2054
     * the slot is filled before setMutiCabinet runs, because setMutiCabinet skips an empty slot;
     * multi-cabinet mode is then on only when the first serial-port group map reads exactly "0|0".
     */
    public static void init(int type,IDriveParams drBase) {
        if(2049 == type) {
            m_DriveParamsCfSx = drBase;
            if ("0|0".equals(TcnShareUseData.getInstance().getSerPortGroupMapFirst())) {
                TcnConstantParams.setMutiCabinet(2049, true);
            } else {
                TcnConstantParams.setMutiCabinet(2049, false);
            }
        }else if( 2054 == type){
            m_DriveParamsXIBEI = drBase;
            if ("0|0".equals(TcnShareUseData.getInstance().getSerPortGroupMapFirst())) {
                TcnConstantParams.setMutiCabinet(2054, true);
            } else {
                TcnConstantParams.setMutiCabinet(2054, false);
            }
        }else if(2055 == type) {
            m_DriveParamsICEBOX = drBase;
        }else if(2571 == type){
            m_DriveParamsCCH = drBase;
        }else if(2056 == type){
            m_DriveParamsCCHLDJ = drBase;
        }else if(2048 == type){
            m_DriveParamsBoot = drBase;
        }else if(1538 == type){
            m_DriveParamsCOFFEE3 = drBase;
        }else{
            m_DriveParamsBase = drBase;
        }
    }

    /**
     * Asks the stored object for the type to refresh; with no object stored nothing happens, and
     * unlisted types go to the base slot.
     */
    public static void refreshData(int type) {
        if(2049 == type){
            if(m_DriveParamsCfSx != null)
                m_DriveParamsCfSx.refreshData();
        }else if(2571 == type){
            if(m_DriveParamsCCH != null)
                m_DriveParamsCCH.refreshData();
        }else if(2054 == type){
            if(m_DriveParamsXIBEI != null)
                m_DriveParamsXIBEI.refreshData();
        }else if(2055 == type){
            if(m_DriveParamsICEBOX != null)
                m_DriveParamsICEBOX.refreshData();
        }else if(2056 == type){
            if(m_DriveParamsCCHLDJ != null)
                m_DriveParamsCCHLDJ.refreshData();
        }else if(2048 == type){
            if(m_DriveParamsBoot != null)
                m_DriveParamsBoot.refreshData();
        }else if(1538 == type){
            if(m_DriveParamsCOFFEE3 != null)
                m_DriveParamsCOFFEE3.refreshData();
        }else{
            if(m_DriveParamsBase != null) {
                m_DriveParamsBase.refreshData();
            }
        }
    }

    /**
     * 获取驱动库升级情况
     */
    public static String[] getDrivesUpdatas(Context context,String defalutDrivres,int driveType) {
        // Returns a new fixed array for each call. Each entry reads "number~{values}label", so for
        // "0~{0,2}..." getAnalysisDataType gives 0 and getAnalysisDataKuoHao(1, ...) gives "2".
        // The context is read only in the three branches that load string resources.
        if(2049 == driveType){
            String dr[] = {"0~{0}主控驱动板","0~{0,1}主柜升降梯光检板","0~{0,2}副柜升降梯光检板","0~{0,3}取货口防夹手光检板"};
            return dr;
        }else if(2571 == driveType){
            String dr[] = {"0~{0}主控驱动板","0~{1,1}电机驱动板"};
            return dr;
        }else if(2055 == driveType){
            String dr[] = {"0~{0}主控驱动板","0~{1}电机驱动板"};
            return dr;
        }else if(2054 == driveType){
            String dr[] = {"0~{0}主控驱动板","0~{0,1}主柜货道板","0~{0,2}副柜货道板","0~{1}电机驱动板"};
            return dr;
        }else if(2056 == driveType){
            String dr[] = {context.getResources().getString(R.string.vrivser_update_01),context.getResources().getString(R.string.vrivser_update_02)};
            return dr;
        }else if(2048 == driveType){
            String dr[] = {context.getResources().getString(R.string.vrivser_update_01),context.getResources().getString(R.string.vrivser_update_02)};
            return dr;
        }else if(1538 == driveType){
            String dr[] = {context.getResources().getString(R.string.vrivser_update_01),context.getResources().getString(R.string.vrivser_update_03)};
            return dr;
        }else {
            String dr[] = {"0~{0}主控驱动板"};
            return dr;
        }
    }

    /**
     * 硬件通讯参数
     */
    public static String[] getQueryParams(int driveType,int drivesIndex) {
        // Only the slot for driveType is consulted: if that slot is empty, its branch ends without
        // returning and the final line gives null.
        if(2049 == driveType){
            if(m_DriveParamsCfSx != null)
                return m_DriveParamsCfSx.getQueryParams(drivesIndex);
        }else if(2571 == driveType){
            if(m_DriveParamsCCH != null)
                return m_DriveParamsCCH.getQueryParams(drivesIndex);
        }else if(2055 == driveType){
            if(m_DriveParamsICEBOX != null)
                return m_DriveParamsICEBOX.getQueryParams(drivesIndex);
        }else if(2054 == driveType){
            if(m_DriveParamsXIBEI != null)
                return m_DriveParamsXIBEI.getQueryParams(drivesIndex);
        }else if(2056 == driveType){
            if(m_DriveParamsCCHLDJ != null)
                return m_DriveParamsCCHLDJ.getQueryParams(drivesIndex);
        }else if(2048 == driveType){
            if(m_DriveParamsBoot != null)
                return m_DriveParamsBoot.getQueryParams(drivesIndex);
        }else if(1538 == driveType){
            if(m_DriveParamsCOFFEE3 != null)
                return m_DriveParamsCOFFEE3.getQueryParams(drivesIndex);
        }else {
            if(m_DriveParamsBase != null)
                return m_DriveParamsBase.getQueryParams(drivesIndex);
        }
        return null;
    }

    /**
     * 硬件通讯参数
     */
    public static String[] getSetParams(int driveType,int drivesIndex) {
        // Setting parameters come from the object for the type in the same way, with null for an
        // empty slot.
        if(2049 == driveType){
            if(m_DriveParamsCfSx != null)
                return m_DriveParamsCfSx.getSetParams(drivesIndex);
        }else if(2571 == driveType){
            if(m_DriveParamsCCH != null)
                return m_DriveParamsCCH.getSetParams(drivesIndex);
        }else if(2055 == driveType){
            if(m_DriveParamsICEBOX != null)
                return m_DriveParamsICEBOX.getSetParams(drivesIndex);
        }else if(2054 == driveType){
            if(m_DriveParamsXIBEI != null)
                return m_DriveParamsXIBEI.getSetParams(drivesIndex);
        }else if(2056 == driveType){
            if(m_DriveParamsCCHLDJ != null)
                return m_DriveParamsCCHLDJ.getSetParams(drivesIndex);
        }else if(2048 == driveType){
            if(m_DriveParamsBoot != null)
                return m_DriveParamsBoot.getSetParams(drivesIndex);
        }else if(1538 == driveType){
            if(m_DriveParamsCOFFEE3 != null)
                return m_DriveParamsCOFFEE3.getSetParams(drivesIndex);
        }else {
            if(m_DriveParamsBase != null)
                return m_DriveParamsBase.getSetParams(drivesIndex);
        }
        return null;
    }

    /**
     * 除去硬件通讯参数的其他接口
     */
    public static String[] getActions(int driveType,int drivesIndex) {
        // Unlisted types fall back to the base slot here too, as in the other getters.
        if(2049 == driveType){
            if(m_DriveParamsCfSx != null)
                return m_DriveParamsCfSx.getActions(drivesIndex);
        }else if(2571 == driveType){
            if(m_DriveParamsCCH != null)
                return m_DriveParamsCCH.getActions(drivesIndex);
        }else if(2055 == driveType){
            if(m_DriveParamsICEBOX != null)
                return m_DriveParamsICEBOX.getActions(drivesIndex);
        }else if(2054 == driveType){
            if(m_DriveParamsXIBEI != null)
                return m_DriveParamsXIBEI.getActions(drivesIndex);
        }else if(2056 == driveType){
            if(m_DriveParamsCCHLDJ != null)
                return m_DriveParamsCCHLDJ.getActions(drivesIndex);
        }else if(2048 == driveType){
            if(m_DriveParamsBoot != null)
                return m_DriveParamsBoot.getActions(drivesIndex);
        }else if(1538 == driveType){
            if(m_DriveParamsCOFFEE3 != null)
                return m_DriveParamsCOFFEE3.getActions(drivesIndex);
        }else {
            if(m_DriveParamsBase != null)
                return m_DriveParamsBase.getActions(drivesIndex);
        }
        return null;
    }

    /**
     * 硬件反馈工作信息
     */
    public static String[] getWorkInfo(int driveType,int drivesIndex){
        // Work information is also read from the object for the type; an empty slot reaches the
        // final null.
        if(2049 == driveType){
            if(m_DriveParamsCfSx != null)
                return m_DriveParamsCfSx.getWorkInfo(drivesIndex);
        }else if(2571 == driveType){
            if(m_DriveParamsCCH != null)
                return m_DriveParamsCCH.getWorkInfo(drivesIndex);
        }else if(2055 == driveType){
            if(m_DriveParamsICEBOX != null)
                return m_DriveParamsICEBOX.getWorkInfo(drivesIndex);
        }else if(2054 == driveType){
            if(m_DriveParamsXIBEI != null)
                return m_DriveParamsXIBEI.getWorkInfo(drivesIndex);
        }else if(2056 == driveType){
            if(m_DriveParamsCCHLDJ != null)
                return m_DriveParamsCCHLDJ.getWorkInfo(drivesIndex);
        }else if(2048 == driveType){
            if(m_DriveParamsBoot != null)
                return m_DriveParamsBoot.getWorkInfo(drivesIndex);
        }else if(1538 == driveType){
            if(m_DriveParamsCOFFEE3 != null)
                return m_DriveParamsCOFFEE3.getWorkInfo(drivesIndex);
        }else {
            if(m_DriveParamsBase != null)
                return m_DriveParamsBase.getWorkInfo(drivesIndex);
        }
        return null;
    }

    /**
     * 设置获取多柜
     * @param ischeckmulticountre
     */
    public static void setMutiCabinet(int driveType,boolean ischeckmulticountre) {
        // Only 2049 and 2054 are handled; any other type, or an empty slot, leaves the state
        // unchanged.
        if(2049 == driveType){
            if(m_DriveParamsCfSx != null) {
                m_DriveParamsCfSx.setMutiCabinet(ischeckmulticountre);
            }
        }
        if(2054 == driveType){
            if(m_DriveParamsXIBEI != null) {
                m_DriveParamsXIBEI.setMutiCabinet(ischeckmulticountre);
            }
        }
    }

    /**
     * 是否多柜模式
     */
    public static boolean isMutiCabinet() {
        // Starts false. When both slots are set, the XIBEI answer is read last and wins: CfSx true
        // and XIBEI false yields false.
        boolean isMutiCabinet = false;
        if(m_DriveParamsCfSx != null) {
            isMutiCabinet = m_DriveParamsCfSx.isMutiCabinet();
        }
        if(m_DriveParamsXIBEI != null) {
            isMutiCabinet = m_DriveParamsXIBEI.isMutiCabinet();
        }
        return isMutiCabinet;
    }

    /**
     * 串口选择列表: "1~{port}" 第一块板, "2~{port}" 第二块板 ("2~{}" 不用第二块板), "3~{port}" 485 控制口;
     * 端口为本机 /dev 下的串口及已设置的端口
     */
    public static String[] getPortList(Context context) {
        // The TreeSet sorts the paths and drops duplicates, so a configured port that also exists
        // in /dev appears once.
        java.util.TreeSet<String> ports = new java.util.TreeSet<>();
        // File.list returns null when /dev cannot be listed; the scan is then skipped and only
        // configured ports remain.
        String[] names = new java.io.File("/dev").list();
        if (names != null) {
            for (String name : names) {
                // Accepts names such as ttyS0, ttyUSB1, ttyACM0 or ttyXRUSB2; the whole name must
                // match, so ttyS alone or ttyS0a is left out.
                if (name.matches("tty(S|USB|ACM|XRUSB)\\d+")) {
                    ports.add("/dev/" + name);
                }
            }
        }
        TcnShareUseData data = TcnShareUseData.getInstance();
        // Saved ports are added even when absent from /dev, so a current setting stays selectable;
        // empty or null settings are skipped.
        for (String port : new String[]{data.getBoardSerPortFirst(), data.getBoardSerPortSecond(), data.getSerPortDrive485Control()}) {
            if (!TextUtils.isEmpty(port)) {
                ports.add(port);
            }
        }
        String[] labels = {context.getString(R.string.port_board_first), context.getString(R.string.port_board_second), context.getString(R.string.port_485_control)};
        java.util.List<String> list = new java.util.ArrayList<>();
        // Every port is offered once per board type 1 to 3, giving 3n entries for n ports;
        // /dev/ttyS1 yields "1~{/dev/ttyS1}" followed by the first label, a space and the path.
        for (int type = 1; type <= 3; type++) {
            for (String port : ports) {
                list.add(type + CHAR_BOL + CHAR_KUOHAO_LEFT + port + CHAR_KUOHAO_RIGHT + labels[type - 1] + " " + port);
            }
        }
        // One last entry with empty braces is offered for the second board, so no second board can
        // be chosen; getAnalysisDataKuoHao(0, ...) returns "" for it.
        list.add(2 + CHAR_BOL + CHAR_KUOHAO_LEFT + CHAR_KUOHAO_RIGHT + labels[1] + " -");
        return list.toArray(new String[0]);
    }

    /**
     * 获取分类数据
     * @param recvContent
     */
    public static int getAnalysisDataType(String recvContent){
        // Returns -1 for empty input, for input without "~", and for a prefix that
        // TcnUtility.isDigital rejects. Only the trimmed text before the first "~" counts, so
        // "3~{/dev/ttyS1}..." gives 3.
        int boxID = -1;
        if (TextUtils.isEmpty(recvContent)) {
            return boxID;
        }
        if (recvContent.contains(CHAR_BOL)) {
            String boxid = recvContent.substring(0, recvContent.indexOf(CHAR_BOL)).trim();
            if (TcnUtility.isDigital(boxid)) {
                boxID = Integer.valueOf(boxid);
            }
        }
        return boxID;
    }

    /**
     * 取出花括号内以逗号分隔的第 indexRank 个值，例如 "0~{0,1}" 中的 "0" 或 "1"
     *
     * @param indexRank 第几个值
     */
    public static String getAnalysisDataKuoHao(int indexRank,String recvContent) {
        if (indexRank < 0) {
            return null;
        }
        if (TextUtils.isEmpty(recvContent)) {
            return null;
        }
        // Uses the first "{" and the first "}". A "{" at position 0 fails indexL > 0, and a "}"
        // before the "{" fails indexR > indexL; both cases give null.
        int indexL = recvContent.indexOf(CHAR_KUOHAO_LEFT);
        int indexR = recvContent.indexOf(CHAR_KUOHAO_RIGHT);
        if (indexL > 0) {
            if (indexR > indexL) {
                String valString = recvContent.substring(indexL + 1, indexR);
                if (valString.contains(CHAR_DOUHAO)) {
                    // Commas split the values: with "0~{0,1}", rank 1 gives "1" and rank 2 gives
                    // null. split drops trailing empty pieces, so "{0,}" holds only rank 0.
                    String[] valStrList = valString.split(CHAR_DOUHAO);
                    if (valStrList != null && valStrList.length > 0) {
                        for (int i = 0; i < valStrList.length; i++) {
                            if (indexRank == i) {
                                return valStrList[i].trim();
                            }
                        }
                    }
                } else {//不包含逗号。 前面肯定是 0
                    // A single value answers only rank 0: "0~{0}" gives "0", the bare text "0x" in
                    // any letter case gives null, and empty braces "{}" give an empty string.
                    if (indexRank == 0) {
                        if (valString.trim().equalsIgnoreCase(CHAR_HEX_0X)) {

                        } else {
                            return valString.trim();
                        }
                    }
                }
            }
        }
        return null;
    }


}
