package com.tallanor.drive.stand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.drive.DriveRig;
import com.tallanor.drive.cfssx.DriveCfsSxAnalysis;
import com.tallanor.drive.cfssx.boot.DriveBootErrCode;
import com.tallanor.drive.cfssx.cchldj.DriveCCHLDJAnalysis;
import com.tallanor.drive.cfssx.syj.DriveSYaojiAnalysis;
import com.tallanor.drive.icehb.DriveIceHBAnalysis;
import com.tallanor.drive.ys.DriveYsAnalysis;
import com.tallanor.drive.zlattice.DriveZLatticeAnalysis;
import com.tallanor.drive.zlsj.DriveZlsjAnalysis;
import com.tallanor.drive.zphf2.DriveIceZPHF2Analysis;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The stand board (any sub-type without its own branch): DriveStand with the CfsSx analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveStandTest {

    @Rule
    public final DriveRig rig = new DriveRig(34, 2048, (app, communication, writer, groups) ->
            new DriveStand(communication, writer, groups, new DriveCfsSxAnalysis(null), new DriveBootErrCode(app)));

    @Test
    public void statusQueryGoesOutAndItsReplyReportsTheStatus() throws Exception {
        rig.drive.reqQueryStatus(0, null);
        // 02 LEN=0003 CMD=00 ADDR=group 0 SN=FF (none yet) 03 CRC
        assertEquals("0200030000FF03317D", rig.board.readFrame(2000));

        rig.board.reply(0x80, 0, 0xFF, "00000000");
        Message status = rig.take(1, 2000);
        assertEquals(0, status.arg1);
        assertEquals(0, status.arg2);
        assertEquals("正常", ((DriveMessage) status.obj).getErrMsg());
        // an idle board whose version is not known yet is asked for its machine info, SN now 00
        assertEquals("020003090000035D3F", rig.board.readFrame(2000));
    }

    @Test
    public void faultCodeInTheReplyReachesTheReport() throws Exception {
        rig.drive.reqQueryStatus(0, null);
        rig.board.readFrame(2000);
        rig.board.reply(0x80, 0, 0xFF, "00000002");
        Message status = rig.take(1, 2000);
        assertEquals(2, status.arg2);
        assertEquals(2, ((DriveMessage) status.obj).getErrCode());
        assertTrue(((DriveMessage) status.obj).getErrMsg().startsWith("异常：2 "));
    }

    @Test
    public void unansweredCommandTimesOutAndFreesThePort() throws Exception {
        rig.drive.reqQueryStatus(0, null);
        rig.board.readFrame(2000);
        assertNull(rig.take(1, 1500));
        assertFalse(rig.drive.isSeriPortOK());

        // the next command still goes out, with the same SN since nothing was answered
        rig.drive.reqQueryStatus(0, null);
        assertEquals("0200030000FF03317D", rig.board.readFrame(2000));
        rig.board.reply(0x80, 0, 0xFF, "00000000");
        rig.take(1, 2000);
        assertTrue(rig.drive.isSeriPortOK());
    }

    /** Keeps each message as the analysis sends it, the object itself, to read after the call. */
    private static final class KeptHandler extends Handler {
        final List<Message> sent = new ArrayList<>();

        KeptHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            sent.add(msg);
            return true;
        }
    }

    private static final String CART = "[{shipSlotNo:1,tradeNo:'T1',payMedthod:'CASH'},{shipSlotNo:2,tradeNo:'T2',payMedthod:'CASH'}]";

    private static List<ShipSlotInfo> cart(String json) {
        return new Gson().fromJson(json, new TypeToken<List<ShipSlotInfo>>() {}.getType());
    }

    private static String tradeNo(Message report) {
        return ((DriveMessage) report.obj).getTradeNo();
    }

    /** Ships the cart slot 1 T1, slot 2 T2 and returns the analysis on that drive, its cart query pending. */
    private DriveStandAnalysis cartShippedAndQueried(DriveStandAnalysis analysis, KeptHandler out) throws Exception {
        return cartShippedAndQueried(analysis, out, CART);
    }

    /** The same with the cart given as JSON. */
    private DriveStandAnalysis cartShippedAndQueried(DriveStandAnalysis analysis, KeptHandler out, String cartJson) throws Exception {
        List<ShipSlotInfo> cart = cart(cartJson);
        rig.drive.reqShipList(cart);
        rig.board.readFrame(2000);
        rig.board.reply(0x80, 0, 0xFF, "00000000");
        // the cart ship frame (CMD 01) goes out, and the drive holds the cart it was built from
        assertTrue(rig.board.readFrame(2000).startsWith("0200100100"));
        analysis.setDrive(rig.drive);
        DriveMessage shipped = new DriveMessage();
        shipped.setMode(3);
        shipped.setM_shipList(cart);
        analysis.OnHandleQueryShipStatusFree(out, shipped, 0, 1, 0);
        return analysis;
    }

    /** The cart status reply 86 of type 15: the entries (slot, status, in the analysis' layout), then ETX and CRC. */
    private static String cartReply(String entries) {
        StringBuilder data = new StringBuilder("1500000015").append(entries);
        while (data.length() < 50) {
            data.append("0000");
        }
        return data.append("030000").toString();
    }

    /** A reply with slot 1 shipped and slot 2 failed gives two reports, each with its own trade number. */
    private void assertEachFinishedEntryOnItsOwn(DriveStandAnalysis analysis, String entries) throws Exception {
        KeptHandler out = new KeptHandler();
        cartShippedAndQueried(analysis, out).OnHandleCmd(out, new DriveMessage(), "86", "00", null, cartReply(entries));

        assertEquals(2, out.sent.size());
        assertEquals(2, out.sent.get(0).arg1);
        assertEquals("T1", tradeNo(out.sent.get(0)));
        assertEquals(3, out.sent.get(1).arg1);
        assertEquals("T2", tradeNo(out.sent.get(1)));
    }

    /** Slot 1 shipped and slot 2 not yet, then slot 1 again and slot 2 shipped: only slot 2 is reported anew. */
    private void assertRepeatedEntrySkipped(DriveStandAnalysis analysis, String first, String second) throws Exception {
        KeptHandler out = new KeptHandler();
        cartShippedAndQueried(analysis, out).OnHandleCmd(out, new DriveMessage(), "86", "00", null, cartReply(first));
        analysis.OnHandleCmd(out, new DriveMessage(), "86", "00", null, cartReply(second));

        assertEquals(2, out.sent.size());
        assertEquals(2, out.sent.get(1).arg2);
        assertEquals("T2", tradeNo(out.sent.get(1)));
    }

    /** A cart ship that fails reports each entry with its own trade number and slot. */
    private void assertCartFailureOnItsOwn(DriveStandAnalysis analysis) {
        KeptHandler out = new KeptHandler();
        analysis.setDrive(rig.drive);
        DriveMessage message = new DriveMessage();
        message.setMode(3);
        message.setM_shipList(cart(CART));
        analysis.setShipResult(out, message, 0, 80, 3);

        assertEquals(2, out.sent.size());
        assertEquals("T1", tradeNo(out.sent.get(0)));
        assertTrue(((DriveMessage) out.sent.get(0).obj).getJsondata().contains("\"slotNo\":1"));
        assertEquals("T2", tradeNo(out.sent.get(1)));
    }

    /** Slot 1 twice in the cart, shipped once and not yet once: the entry left to ship is the second, T2. */
    private void assertEntryNotYetShippedIsTheOneLeft(DriveStandAnalysis analysis, String entries) throws Exception {
        KeptHandler out = new KeptHandler();
        cartShippedAndQueried(analysis, out, "[{shipSlotNo:1,tradeNo:'T1',payMedthod:'CASH'},{shipSlotNo:1,tradeNo:'T2',payMedthod:'CASH'}]")
                .OnHandleCmd(out, new DriveMessage(), "86", "00", null, cartReply(entries));

        assertEquals("T1", tradeNo(out.sent.get(0)));
        assertEquals(1, analysis.getNeedShipSlotInfoList().size());
        assertEquals("T2", analysis.getNeedShipSlotInfoList().get(0).getTradeNo());
    }

    @Test
    public void cartFailureReportsEachEntryWithItsOwnTradeNumber() {
        assertCartFailureOnItsOwn(new DriveStandAnalysis(null));
    }

    @Test
    public void cartStatusReplyReportsEachFinishedEntryWithItsOwnTradeNumber() throws Exception {
        assertEachFinishedEntryOnItsOwn(new DriveStandAnalysis(null), "01030202");
    }

    @Test
    public void repeatedCartStatusReplySkipsTheEntryAlreadyReported() throws Exception {
        assertRepeatedEntrySkipped(new DriveStandAnalysis(null), "01030200", "01030203");
    }

    @Test
    public void cartStatusReplyPutsBackTheEntryNotYetShippedNotTheOneShipped() throws Exception {
        assertEntryNotYetShippedIsTheOneLeft(new DriveStandAnalysis(null), "01030100");
    }

    // The analyses below copy the stand analysis' cart code; each runs here on the same drive.

    @Test
    public void iceZphf2CartStatusReplyReportsEachFinishedEntryOnItsOwn() throws Exception {
        assertEachFinishedEntryOnItsOwn(new DriveIceZPHF2Analysis(null), "01030202");
    }

    @Test
    public void zLatticeCartStatusReplyReportsEachFinishedEntryOnItsOwn() throws Exception {
        assertEachFinishedEntryOnItsOwn(new DriveZLatticeAnalysis(null), "01030202");
    }

    @Test
    public void cchldjCartStatusReplyReportsEachFinishedEntryOnItsOwn() throws Exception {
        assertEachFinishedEntryOnItsOwn(new DriveCCHLDJAnalysis(null), "01030202");
    }

    @Test
    public void sYaojiCartStatusReplyReportsEachFinishedEntryOnItsOwn() throws Exception {
        assertEachFinishedEntryOnItsOwn(new DriveSYaojiAnalysis(null), "0001010000020200");
    }

    @Test
    public void iceHbCartStatusReplyReportsEachFinishedEntryOnItsOwn() throws Exception {
        assertEachFinishedEntryOnItsOwn(new DriveIceHBAnalysis(null), "01030202");
    }

    @Test
    public void iceZphf2RepeatedCartStatusReplySkipsTheEntryAlreadyReported() throws Exception {
        assertRepeatedEntrySkipped(new DriveIceZPHF2Analysis(null), "01030200", "01030203");
    }

    @Test
    public void zLatticeRepeatedCartStatusReplySkipsTheEntryAlreadyReported() throws Exception {
        assertRepeatedEntrySkipped(new DriveZLatticeAnalysis(null), "01030200", "01030203");
    }

    @Test
    public void cchldjRepeatedCartStatusReplySkipsTheEntryAlreadyReported() throws Exception {
        assertRepeatedEntrySkipped(new DriveCCHLDJAnalysis(null), "01030200", "01030203");
    }

    @Test
    public void sYaojiRepeatedCartStatusReplySkipsTheEntryAlreadyReported() throws Exception {
        assertRepeatedEntrySkipped(new DriveSYaojiAnalysis(null), "0001010000020000", "0001010000020100");
    }

    @Test
    public void iceHbRepeatedCartStatusReplySkipsTheEntryAlreadyReported() throws Exception {
        assertRepeatedEntrySkipped(new DriveIceHBAnalysis(null), "01030200", "01030203");
    }

    @Test
    public void ysCartFailureReportsEachEntryWithItsOwnTradeNumber() {
        assertCartFailureOnItsOwn(new DriveYsAnalysis(null));
    }

    @Test
    public void zlsjCartFailureReportsEachEntryWithItsOwnTradeNumber() {
        assertCartFailureOnItsOwn(new DriveZlsjAnalysis(null));
    }

    @Test
    public void iceZphf2CartStatusReplyPutsBackTheEntryNotYetShipped() throws Exception {
        assertEntryNotYetShippedIsTheOneLeft(new DriveIceZPHF2Analysis(null), "01030100");
    }

    @Test
    public void zLatticeCartStatusReplyPutsBackTheEntryNotYetShipped() throws Exception {
        assertEntryNotYetShippedIsTheOneLeft(new DriveZLatticeAnalysis(null), "01030100");
    }

    @Test
    public void cchldjCartStatusReplyPutsBackTheEntryNotYetShipped() throws Exception {
        assertEntryNotYetShippedIsTheOneLeft(new DriveCCHLDJAnalysis(null), "01030100");
    }

    @Test
    public void sYaojiCartStatusReplyPutsBackTheEntryNotYetShipped() throws Exception {
        assertEntryNotYetShippedIsTheOneLeft(new DriveSYaojiAnalysis(null), "0001010000010000");
    }

    @Test
    public void iceHbCartStatusReplyPutsBackTheEntryNotYetShipped() throws Exception {
        assertEntryNotYetShippedIsTheOneLeft(new DriveIceHBAnalysis(null), "01030100");
    }
}
