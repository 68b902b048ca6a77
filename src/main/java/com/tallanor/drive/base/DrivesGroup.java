/*
 * Turns board and group settings into a list of DriveGroupInfo entries and answers lookups on it.
 * init clears the list. If board1 matches one of seven DEVICE_CONTROL_TYPE entries, it adds one
 * entry per group number parsed from group1, with driveIndex counted from 0 and serial group 1.
 * Each entry's board type and maximum slot number are derived from its group number. A separate
 * 485 list holds at most one entry. Callers map a drive index or a slot number back to its entry,
 * and slot lookups rely on each group owning a window of slots just below its maximum slot number.
 */
package com.tallanor.drive.base;

import android.text.TextUtils;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DrivesGroup {
    private final static String TAG = "DrivesGroup";

    /**
     * Rebuilt in place by init. CopyOnWriteArrayList lets the getters iterate without
     * ConcurrentModificationException while another thread calls setDrivesGroup.
     */
    private CopyOnWriteArrayList<DriveGroupInfo> m_DriveGroupInfoList = new CopyOnWriteArrayList<>();

    /** Serial group of the 485 port (its place in TcnConstantParams.getPortList) and the board type of its groups. */
    public static final int SER_GRP_485 = 3;
    public static final int BOARD_TYPE_485 = 53;
    /** The boards on the 485 port: group 0 while that port and a Ws board type are set. */
    private CopyOnWriteArrayList<DriveGroupInfo> m_DriveGroupInfo485List = new CopyOnWriteArrayList<>();

    public DrivesGroup(String board1, String board2, String board3, String board4, String group1, String group2, String group3, String group4) {
        init(board1, board2, board3, board4, group1, group2, group3, group4);
    }


    /**
     * Re-runs init and drops all earlier entries, so driveIndex restarts at 0 and entries held
     * from earlier lists are no longer in the list.
     */
    public void setDrivesGroup(String board1, String board2, String board3, String board4, String group1, String group2, String group3, String group4) {

        init(board1, board2, board3, board4, group1, group2, group3, group4);
    }

    private void init(String board1, String board2, String board3, String board4, String group1, String group2, String group3, String group4) {
        // board2 to board4 and group2 to group4 are only logged. Only board1 and group1 shape the
        // list.
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "init", "board1: " + board1//
                + " board2: " + board2//
                + " board3: " + board3//
                + " board4: " + board4//
                + " group1: " + group1//
                + " group2: " + group2//
                + " group3: " + group3//
                + " group4: " + group4);

        m_DriveGroupInfoList.clear();

        List<Integer> groupList;
        DriveGroupInfo driveGroupInfo;
        int driveIndex = 0;

        // At most one branch runs, chosen by the board1 string; if none matches, the main list
        // stays empty. Index 33 maps to board type 50, 34 to 51 and 38 to 52, while 5, 6, 7 and 22
        // keep their own number.
        if (TcnConstant.DEVICE_CONTROL_TYPE[7].equals(board1)) {
            groupList = getGroupList(group1);
            for (int i = 0; i < groupList.size(); i++) {
                driveGroupInfo = new DriveGroupInfo();
                driveGroupInfo.setDriveIndex(driveIndex++);
                driveGroupInfo.setSerGrpNo(1);
                driveGroupInfo.setBoardGrpNo(groupList.get(i));
                driveGroupInfo.setBoardType(7);
                // Example: group1 "0|1" gives driveIndex 0 with maxSlotNo 100 and driveIndex 1
                // with maxSlotNo 200.
                driveGroupInfo.setMaxSlotNo(getMaxSlotNo(7, groupList.get(i), 0));
                m_DriveGroupInfoList.add(driveGroupInfo);
            }
        } else if (TcnConstant.DEVICE_CONTROL_TYPE[5].equals(board1)) {
            groupList = getGroupList(group1);
            for (int i = 0; i < groupList.size(); i++) {
                driveGroupInfo = new DriveGroupInfo();
                driveGroupInfo.setDriveIndex(driveIndex++);
                driveGroupInfo.setSerGrpNo(1);
                driveGroupInfo.setBoardGrpNo(groupList.get(i));
                driveGroupInfo.setBoardType(5);
                driveGroupInfo.setMaxSlotNo(getMaxSlotNo(5, groupList.get(i), 0));
                m_DriveGroupInfoList.add(driveGroupInfo);
            }
        } else if (TcnConstant.DEVICE_CONTROL_TYPE[6].equals(board1)) {
            groupList = getGroupList(group1);
            for (int i = 0; i < groupList.size(); i++) {
                driveGroupInfo = new DriveGroupInfo();
                driveGroupInfo.setDriveIndex(driveIndex++);
                driveGroupInfo.setSerGrpNo(1);
                driveGroupInfo.setBoardGrpNo(groupList.get(i));
                driveGroupInfo.setBoardType(6);
                // Board type 6 subtracts 100, so group 0 gets maxSlotNo 0 and group 1 gets 100.
                driveGroupInfo.setMaxSlotNo(getMaxSlotNo(6, groupList.get(i), 0));
                m_DriveGroupInfoList.add(driveGroupInfo);
            }
        } else if (TcnConstant.DEVICE_CONTROL_TYPE[22].equals(board1)) {
            groupList = getGroupList(group1);
            for (int i = 0; i < groupList.size(); i++) {
                driveGroupInfo = new DriveGroupInfo();
                driveGroupInfo.setDriveIndex(driveIndex++);
                driveGroupInfo.setSerGrpNo(1);
                driveGroupInfo.setBoardGrpNo(groupList.get(i));
                driveGroupInfo.setBoardType(22);
                // Board type 22 adds 200, so group 0 gets 300 and group 1 gets 400.
                driveGroupInfo.setMaxSlotNo(getMaxSlotNo(22, groupList.get(i), 0));
                m_DriveGroupInfoList.add(driveGroupInfo);
            }
        } else if (TcnConstant.DEVICE_CONTROL_TYPE[33].equals(board1)) {
            groupList = getGroupList(group1);
            for (int i = 0; i < groupList.size(); i++) {
                driveGroupInfo = new DriveGroupInfo();
                driveGroupInfo.setDriveIndex(driveIndex++);
                driveGroupInfo.setSerGrpNo(1);
                driveGroupInfo.setBoardGrpNo(groupList.get(i));
                driveGroupInfo.setBoardType(50);
                driveGroupInfo.setMaxSlotNo(getMaxSlotNo(50, groupList.get(i), 0));
                m_DriveGroupInfoList.add(driveGroupInfo);
            }
        } else if (TcnConstant.DEVICE_CONTROL_TYPE[34].equals(board1)) {
            // "NONE" becomes group 0 and yields one entry. m_strGroup stores the rewritten string.
            if("NONE".equals(group1)){
                group1="0";
            }

            // The Ys machine type is read once from shared settings and stored on each entry of
            // this board.
            int ys_board_type = TcnShareUseData.getInstance().getYsBoardType1();
            groupList = getGroupList(group1);
            for (int i = 0; i < groupList.size(); i++) {
                driveGroupInfo = new DriveGroupInfo();
                driveGroupInfo.setDriveIndex(driveIndex++);
                driveGroupInfo.setSerGrpNo(1);
                driveGroupInfo.setBoardGrpNo(groupList.get(i));
                driveGroupInfo.setYsMachineType(ys_board_type);
                driveGroupInfo.setM_strGroup(group1);
                driveGroupInfo.setBoardType(51);
                int offset = 0;

                //2049/2054 机型：最大货道号偏移100，奇数组参数类型为1
                if ((driveGroupInfo.getYsMachineType()==2049) || (driveGroupInfo.getYsMachineType()==2054))
                {
                    offset=100;
                    // paramsType alternates by position in group1, not by group number. For "3|5",
                    // the entry for group 5 gets 1.
                    if (i%2==1)
                    {
                        driveGroupInfo.setParamsType(1);
                    }
                    else {
                        driveGroupInfo.setParamsType(0);
                    }

                }
                else {
                    driveGroupInfo.setParamsType(0);
                }

                // Example with machine type 2049 and group1 "0|1": maxSlotNo is 100+100 = 200 for
                // group 0 and 200+100 = 300 for group 1.
                driveGroupInfo.setMaxSlotNo(getMaxSlotNo(51, groupList.get(i), offset));
                m_DriveGroupInfoList.add(driveGroupInfo);
            }

        } else if (TcnConstant.DEVICE_CONTROL_TYPE[38].equals(board1)) {
            groupList = getGroupList(group1);
            for (int i = 0; i < groupList.size(); i++) {
                driveGroupInfo = new DriveGroupInfo();
                driveGroupInfo.setDriveIndex(driveIndex++);
                driveGroupInfo.setSerGrpNo(1);
                driveGroupInfo.setBoardGrpNo(groupList.get(i));
                driveGroupInfo.setBoardType(52);
                driveGroupInfo.setMaxSlotNo(getMaxSlotNo(52, groupList.get(i), 0));
                m_DriveGroupInfoList.add(driveGroupInfo);
            }
        }
        // The 485 list is rebuilt on each init, independent of board1, and no maxSlotNo is set on
        // its entry here.
        m_DriveGroupInfo485List.clear();
        if (!TextUtils.isEmpty(TcnShareUseData.getInstance().getSerPortDrive485Control())
                && !TcnConstant.DEVICE_CONTROL_WS_TYPE[0].equals(TcnShareUseData.getInstance().getWsBoardType())) {
            driveGroupInfo = new DriveGroupInfo();
            driveGroupInfo.setDriveIndex(0);
            driveGroupInfo.setSerGrpNo(SER_GRP_485);
            driveGroupInfo.setBoardGrpNo(0);
            driveGroupInfo.setBoardType(BOARD_TYPE_485);
            m_DriveGroupInfo485List.add(driveGroupInfo);
        }
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "initialize", " board1: " + board1
                + " group1: " + group1//
                + " size: " + m_DriveGroupInfoList.size());
    }


    /**
     * 解析以"|"分隔的组号
     */
    private List<Integer> getGroupList(String groups) {
        List<Integer> groupList = new ArrayList<>();
        if (groups == null) {
            return groupList;
        }
        List<Integer> glist = new ArrayList<>();
        // Only tokens that TcnUtility.isDigital accepts are kept, and duplicates stay, so "1|1"
        // gives [1, 1]. A null string gives an empty list.
        if (groups.contains("|")) {
            String[] data = groups.split("\\|");
            for (String s : data) {
                if (TcnUtility.isDigital(s)) {
                    glist.add(Integer.valueOf(s));
                }
            }
        } else {
            if (TcnUtility.isDigital(groups)) {
                glist.add(Integer.valueOf(groups));
            }
        }
        return glist;
    }

    public List<DriveGroupInfo> getGroupList(int boardType) {
        // Filters on the stored board type, so boards from indexes 33, 34 and 38 are found with
        // 50, 51 and 52.
        return getGroupList(m_DriveGroupInfoList, boardType);
    }

    private static List<DriveGroupInfo> getGroupList(List<DriveGroupInfo> groups, int boardType) {
        List<DriveGroupInfo> grouplist = new ArrayList<>();
        for (DriveGroupInfo m : groups) {
            if (m.getBoardType() == boardType) {
                grouplist.add(m);
            }
        }
        return grouplist;
    }

    public List<DriveGroupInfo> getGroupListAll() {
        // Each call returns a new list, but its DriveGroupInfo objects are the stored ones, so
        // setters on them change this group's entries.
        List<DriveGroupInfo> grouplist = new ArrayList<>();
        for (DriveGroupInfo m : m_DriveGroupInfoList) {
            grouplist.add(m);
        }
        return grouplist;
    }

    /** More than one board group (cabinet). */
    public boolean isMultiCabinets() {
        return m_DriveGroupInfoList.size() > 1;
    }

    public List<DriveGroupInfo> getGroupListAll485() {
        return new ArrayList<>(m_DriveGroupInfo485List);
    }

    public List<DriveGroupInfo> getGroupList485(int boardType) {
        return getGroupList(m_DriveGroupInfo485List, boardType);
    }

    public DriveGroupInfo getMachineGroupInfo485(int driveIndex) {
        return getMachineGroupInfo(m_DriveGroupInfo485List, driveIndex);
    }

    public DriveGroupInfo getMachineGroupInfo(int driveIndex) {
        return getMachineGroupInfo(m_DriveGroupInfoList, driveIndex);
    }

    private static DriveGroupInfo getMachineGroupInfo(List<DriveGroupInfo> groups, int driveIndex) {
        // The first entry with the index wins, and null is returned when none matches.
        for (DriveGroupInfo m : groups) {
            if (m.getDriveIndex() == driveIndex) {
                return m;
            }
        }
        return null;
    }

    public DriveGroupInfo getGroupInfo(int slotNo) {
        if (m_DriveGroupInfoList == null) {
            return null;
        }
        if (m_DriveGroupInfoList.size() < 1) {
            return null;
        }
        // With a single entry, any slot number resolves to it, even one outside its range.
        if (1 == m_DriveGroupInfoList.size()) {
            return m_DriveGroupInfoList.get(0);
        }
        DriveGroupInfo group = null;
        // Takes the first entry in list order whose window holds the slot. The slot must be below
        // maxSlotNo and at most the window width under it. The width is 300 for board type 22, 200
        // for type 23 and for Ys types 2049 and 2054, 1000 for type 42, and 100 otherwise.
        for (DriveGroupInfo m : m_DriveGroupInfoList) {
            // Example with board type 7 entries of maxSlotNo 100 and 200: slot 150 fails 150 < 100
            // and then matches the second, since 200-150 = 50 ≤ 100. Slot 100 also lands in the
            // second. Slot 250 matches none and gives null.
            if (slotNo < m.getMaxSlotNo()) {

                if (m.getBoardType() == 22) {
                    if (m.getMaxSlotNo() - slotNo <= 300) {
                        group = m;
                        break;
                    }
                } else if (m.getBoardType() == 23) {
                    if (m.getMaxSlotNo() - slotNo <= 200) {
                        group = m;
                        break;
                    }
                } else if (m.getBoardType() == 42) {
                    if (m.getMaxSlotNo() - slotNo <= 1000) {
                        group = m;
                        break;
                    }
                } else if (m.getYsMachineType() == 2049 ||  m.getYsMachineType() == 2054){

                    if (m.getMaxSlotNo() - slotNo <= 200) {
                        group = m;
                        break;
                    }
                } else {
                    if (m.getMaxSlotNo() - slotNo <= 100) {
                        group = m;
                        break;
                    }
                }
            }
        }

        return group;
    }

    public DriveGroupInfo getMachineGroupInfoNext(int driveIndex) {
        DriveGroupInfo group = null;
        DriveGroupInfo m = null;
        // Finds the entry right after driveIndex. It is returned only if it starts a different
        // board or serial group than the entry at driveIndex. With group1 "1|1", the call for
        // index 0 returns null because both entries share board group 1 on serial group 1. A
        // missing current entry, or one with a negative board group, does not block the result.
        driveIndex++;
        for (DriveGroupInfo tmp : m_DriveGroupInfoList) {
            if (tmp.getDriveIndex() == driveIndex) {
                m = tmp;
                break;
            }
        }

        if (m == null) {
            return null;
        }
        DriveGroupInfo m2 = getMachineGroupInfo(driveIndex - 1);

        if (m2 == null || m2.getBoardGrpNo() <= -1 || m2.getBoardGrpNo() != m.getBoardGrpNo()
                || m2.getSerGrpNo() != m.getSerGrpNo()) {
            group = m;
        }
        return group;
    }

    public void setMaxSlotNo(int driveIndex, int ysMachineType) {
        if (m_DriveGroupInfoList == null) {
            return;
        }
        if (m_DriveGroupInfoList.size() < 1) {
            return;
        }
        for (DriveGroupInfo m : m_DriveGroupInfoList) {
            if (m.getDriveIndex() == driveIndex) {
                m.setYsMachineType(ysMachineType);
                int offset = 0;
                // The recalculation always uses board type 51, whatever type the entry holds, and
                // leaves paramsType as it was. Example: board group 2 with type 2054 gives 300 +
                // 100 = 400.
                if ((ysMachineType==2049) || (ysMachineType==2054))
                {
                    offset=100;
                }
                m.setMaxSlotNo(getMaxSlotNo(51, m.getBoardGrpNo(),offset));
            }
        }
    }

    public int getMaxSlotNo(int driveIndex) {
        if (m_DriveGroupInfoList == null) {
            return -1;
        }
        if (m_DriveGroupInfoList.size() < 1) {
            return -1;
        }

        int maxSlotNo = -1;

        // Scans the whole list, so with duplicate indexes the last match wins. Returns -1 when
        // none matches.
        for (DriveGroupInfo m : m_DriveGroupInfoList) {
            if (m.getDriveIndex() == driveIndex) {
                maxSlotNo = m.getMaxSlotNo();
            }
        }
        return maxSlotNo;
    }

    /**
     * 获得主板对应的maxslotno
     *
     * @param grpNo
     * @param MaxSlotNo 额外偏移量
     */
    private int getMaxSlotNo(int boardType, int grpNo, int MaxSlotNo) {
        int nmaxSlotNo = 0;
        // Group numbers 0 to 9 map to (grpNo + 1) * 100. Any other group leaves 0, which the
        // board-type adjustments below skip.
        if (grpNo == 0) {
            nmaxSlotNo = 100;
        } else if (1 == grpNo) {
            nmaxSlotNo = 200;
        } else if (2 == grpNo) {
            nmaxSlotNo = 300;
        } else if (3 == grpNo) {
            nmaxSlotNo = 400;
        } else if (4 == grpNo) {
            nmaxSlotNo = 500;
        } else if (5 == grpNo) {
            nmaxSlotNo = 600;
        } else if (6 == grpNo) {
            nmaxSlotNo = 700;
        } else if (7 == grpNo) {
            nmaxSlotNo = 800;
        } else if (8 == grpNo) {
            nmaxSlotNo = 900;
        } else if (9 == grpNo) {
            nmaxSlotNo = 1000;
        }
        // Board types 6, 9 and 20 take off 100, type 23 adds 100 and type 22 adds 200. So board 22
        // group 1 gives 200 + 200 = 400.
        if (boardType == 6 && nmaxSlotNo != 0) {
            nmaxSlotNo = nmaxSlotNo - 100;
        } else if (boardType == 9 && nmaxSlotNo != 0) {
            nmaxSlotNo = nmaxSlotNo - 100;
        } else if (boardType == 20 && nmaxSlotNo != 0) {
            nmaxSlotNo = nmaxSlotNo - 100;
        } else if (boardType == 23 && nmaxSlotNo != 0) {
            nmaxSlotNo = nmaxSlotNo + 100;
        } else if (boardType == 22 && nmaxSlotNo != 0) {
            nmaxSlotNo = nmaxSlotNo + 200;
        }

        // A positive offset is added even to a base of 0, so group 12 with offset 100 yields 100.
        // Zero and negative offsets are ignored.
        if (MaxSlotNo > 0) {
            nmaxSlotNo += MaxSlotNo;
        }
        return nmaxSlotNo;
    }
}
