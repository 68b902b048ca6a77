/*
 * A Handler private to one DriveBase, whose command-loop and query methods it calls back with
 * itself as the handler. setTcnDriveInsideHandler must run before the first message, since every
 * case dereferences m_driveBase. Each polling case passes what, arg1, the DriveMessage and a fixed
 * number that differs by command. Case 3688 moves a driver update on to the next drive group, and
 * case 3671 rewrites the first serial-port group map and rebuilds the drive groups from the stored
 * settings.
 */
package com.tallanor.drive.vend;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.controller.TcnConstantParams;

public class TcnDriveInsideHandler extends Handler {
    /**
     * Null until set; a message handled before that throws.
     */
    private DriveBase m_driveBase = null;

    public void setTcnDriveInsideHandler(DriveBase driveBase) {
        m_driveBase = driveBase;
    }

    /**
     * 处理接收到的数据。
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 120:
            case 126: {
                // 120 and 126 share the same command loop and the same fixed 2000.
                m_driveBase.reqCmdLoop(this, msg.what, msg.arg1, 2000, (DriveMessage) msg.obj);
            }
            break;
            case 135: {
                m_driveBase.reqQueryStatusLoop(this, msg.what, msg.arg1, 1030, (DriveMessage) msg.obj);
            }
            break;
            case 7:
            case 8: {
                m_driveBase.reqQueryStatusLoop(this, msg.what, msg.arg1, 1010, (DriveMessage) msg.obj);
            }
            break;
            case 2: {//查询货道状态
                m_driveBase.reqQueryStatusLoop(this, msg.what, msg.arg1, 1040, (DriveMessage) msg.obj);//查询货道状态
            }
            break;
            case 2549: {
                m_driveBase.reqCmdLoop(this, msg.what, msg.arg1, 2000, (DriveMessage) msg.obj);
            }
            break;
            case 5221: //查询温度 各板的状态
            case 5222: {//485 板 (DriveWsStand) 的温度、门查询
                m_driveBase.reqReadTempAndDoorLoop(this, msg.what, msg.arg1, 1020, (DriveMessage) msg.obj);
            }
            break;
            case 3670: {
                //查询驱动板版本号和主板类型
                DriveMessage dmsg = (DriveMessage) msg.obj;
                // Only the drive index of the message is used.
                m_driveBase.reqQueryMachineInfo(dmsg.getDriveIndex());
            }
            break;
            case 3688: {
                //检测下一组驱动升级
                DriveMessage dmsg = (DriveMessage) msg.obj;
                DrivesGroup drivesGroup = m_driveBase.getDrivesGroup();
                // Needs a drives group and a non-negative drive index. When
                // getMachineGroupInfoNext returns null, there is no next group and the update
                // chain stops.
                if (null != drivesGroup && dmsg.getDriveIndex() > -1) {
                    DriveGroupInfo nextGroup = drivesGroup.getMachineGroupInfoNext(dmsg.getDriveIndex());
                    if (null != nextGroup) {
                        // The next group's update is requested with -1 and null for the last two
                        // arguments.
                        m_driveBase.reqUpdataDrive(nextGroup.getDriveIndex(), nextGroup.getSerGrpNo(), nextGroup.getBoardGrpNo(), -1, null);
                    }
                }
            }
            break;
            case 3671: {
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "Handler", "OnHandleCmd83", " msg.arg1 = " + msg.arg1);
                int optType = msg.arg1;
                // Only arg1 2049 or 2054 is acted on. When the stored board type matches, arg2 1
                // sets the first map to "0|0" and multi-cabinet on; any other arg2 sets it to "0"
                // and multi-cabinet off. A stored type matching neither leaves the map as it is,
                // but the groups are still rebuilt.
                if (optType == 2049 || optType == 2054) {
                    int ysBoardType1 = TcnShareUseData.getInstance().getYsBoardType1();
                    if (ysBoardType1 == 2049) {
                        if (msg.arg2 == 1) {
                            TcnShareUseData.getInstance().setSerPortGroupMapFirst("0|0");
                            TcnConstantParams.setMutiCabinet(2049, true);
                        } else {
                            TcnShareUseData.getInstance().setSerPortGroupMapFirst("0");
                            TcnConstantParams.setMutiCabinet(2049, false);
                        }
                    } else if (ysBoardType1 == 2054) {
                        if (msg.arg2 == 1) {
                            TcnShareUseData.getInstance().setSerPortGroupMapFirst("0|0");
                            TcnConstantParams.setMutiCabinet(2054, true);
                        } else {
                            TcnShareUseData.getInstance().setSerPortGroupMapFirst("0");
                            TcnConstantParams.setMutiCabinet(2054, false);
                        }
                    }

                    // All four board types and maps are read back from the store after the first
                    // map is written, so the rebuild below uses the new value.
                    String boardTypeFirst = TcnShareUseData.getInstance().getBoardType();
                    String boardTypeSecond = TcnShareUseData.getInstance().getBoardTypeSecond();
                    String boardTypeThird = TcnShareUseData.getInstance().getBoardTypeThird();
                    String boardTypeFourth = TcnShareUseData.getInstance().getBoardTypeFourth();

                    String serPortGroupMapFirst = TcnShareUseData.getInstance().getSerPortGroupMapFirst();
                    String serPortGroupMapSecond = TcnShareUseData.getInstance().getSerPortGroupMapSecond();
                    String serPortGroupMapThird = TcnShareUseData.getInstance().getSerPortGroupMapThird();
                    String serPortGroupMapFourth = TcnShareUseData.getInstance().getSerPortGroupMapFourth();

                    // Unlike case 3688, getDrivesGroup is not null-checked here. Any what value
                    // not listed in this switch is ignored.
                    m_driveBase.getDrivesGroup().setDrivesGroup(boardTypeFirst, boardTypeSecond, boardTypeThird, boardTypeFourth,
                                                                serPortGroupMapFirst, serPortGroupMapSecond, serPortGroupMapThird, serPortGroupMapFourth);
                }
            }
        }
    }


}
