package com.tallanor.drive.stand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveWriteWsThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.temp2.DriveTempAnalysis;
import com.tallanor.drive.temp2.DriveTempErrNewCode;
import com.tallanor.drive.vend.VendControl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 485 (Ws) boards' frames and the replies DriveWsStand hands to its analysis. */
@RunWith(RobolectricTestRunner.class)
public class DriveWsStandTest {

    /** CRC-16/MODBUS (polynomial A001, start FFFF), high byte first, over the frame up to ETX. */
    private static int crc16(byte[] b, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    @Test
    public void unreadableParameterReplyIsReportedAsMinusOne() {
        TcnShareUseData.getInstance().setSerPortDrive485Control("/dev/null");
        TcnShareUseData.getInstance().setData("WsBoardType", TcnConstant.DEVICE_CONTROL_WS_TYPE[3]);
        DrivesGroup group = new DrivesGroup("NONE", "NONE", "NONE", "NONE", "NONE", "NONE", "NONE", "NONE");
        List<Message> reports = new ArrayList<>();
        Handler communication = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reports.add(Message.obtain(msg));
            }
        };
        DriveWsStand drive = new DriveWsStand(communication, new DriveWriteWsThread("w", new VendControl("v")), group,
                new DriveTempAnalysis(null), new DriveTempErrNewCode(RuntimeEnvironment.getApplication()));
        DriveMessage sent = new DriveMessage(0, DrivesGroup.SER_GRP_485, 0, 2511);
        sent.setData(UtilCmdStand.getQueryParamsCmd((byte) 0, (byte) 0, 1, 1));
        drive.onSendCmdData(sent);

        // reply 83: address 1, one value, but nine bytes where a number should be; it comes in two reads
        String body = "000101" + "FFFFFFFFFFFFFFFFFF";
        byte[] frame = new byte[9 + body.length() / 2];
        frame[0] = 0x02;
        frame[2] = (byte) (body.length() / 2 + 3);
        frame[3] = (byte) 0x83;
        System.arraycopy(TcnUtility.hexStringToBytes(body), 0, frame, 6, body.length() / 2);
        frame[frame.length - 3] = 0x03;
        int crc = crc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        String hex = TcnUtility.bytesToHexString(frame);
        drive.onProtocolAnalyse(hex.substring(0, 10));
        drive.onProtocolAnalyse(hex.substring(10));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, reports.size());
        assertEquals(2511, reports.get(0).what);
        assertEquals(1, reports.get(0).arg1);
        assertEquals(-1, reports.get(0).arg2);
        assertEquals("FFFFFFFFFFFFFFFFFF", ((DriveMessage) reports.get(0).obj).getParams());
    }
}
