/*
 * Turns ship and test-ship requests for this board into DriveMessage objects and builds the ship
 * command bytes for the board. reqShip and reqShipTest look up the slot's group and tag the
 * message with command type 120 or 126. If the shared cannot-ship-next flag is set, they hand the
 * message to reqCmdLoop; otherwise they set the shiping and cannot-ship-next flags and send a
 * status query first. sendShipCmd builds either a cart payload of slot numbers or a 27-byte
 * payload of timing and power values read from the message's JSON params. It then wraps the
 * payload with UtilCmdStand.getShipCmd and writes a copy of the message with a 2000 timeout.
 */
package com.tallanor.drive.icehf;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DriveIceHF extends DriveStand{
	private static final String TAG = "DriveIceHF";

	/**
	 * Passes every collaborator unchanged to DriveStand, which holds the handler, write thread and
	 * error-code helpers used by the methods below.
	 */
	public DriveIceHF(Handler mainHandler, DriveWriteThread writeThread, DrivesGroup threadGroup,
			IDriveAnalysis0203Crc iDriveAnalysis0203Crc, IErrCode iErrCode) {
		super(mainHandler, writeThread, threadGroup, iDriveAnalysis0203Crc, iErrCode);
	}

	/**
	 * 初始化的时候的文本
	 */
	@Override
	public void initData(Handler mainHandler, String data){
		super.initData(mainHandler,data);
	}

	@Override
	public void reqShip(int slotNo, int heartTime, String shipMethod, String amount, String tradeNo, String jsonData) {
		LogPrintNew.getInstance().LoggerInfo( "ComponentDrives", TAG, "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:"
				+ "slotNo: " + slotNo
				+ " heartTime: " + heartTime
				+ " shipMethod: " + shipMethod
				+ " amount: " + amount
				+ " tradeNo: " + tradeNo
				+ " jsonData: " + jsonData);
		// A slot with no group info gives null, and the request is then dropped without any log
		// beyond the one above.
		DriveGroupInfo groupInfo = getGroupInfo(slotNo);
		if (groupInfo != null) {
			DriveMessage driveMessage = new DriveMessage(groupInfo.getDriveIndex(), groupInfo.getSerGrpNo(), groupInfo.getBoardGrpNo(), 120);
			driveMessage.setSlotNo(slotNo);
			driveMessage.setHeatTime(heartTime);
			driveMessage.setShipMethod(shipMethod);
			driveMessage.setAmount(amount);
			driveMessage.setTradeNo(tradeNo);
			driveMessage.setParams(jsonData);

			// While the flag is set, the message goes to reqCmdLoop on the drive handler with the
			// same command type, -1 and 2000, instead of starting now. Setting both flags before
			// the status query makes the next request take that path until something clears the
			// flag.
			if (isCannotShipNext()){
				reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000, driveMessage);
			}else {
				setShiping(true);
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 120, driveMessage);
			}
		}
	}

	@Override
	public void reqShipTest(int slotNo, int endSlotNo, int heartTime, String jsonData) {
		LogPrintNew.getInstance().LoggerInfo( "ComponentDrives", TAG, "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:"
				+ "startSlotNo: " + slotNo
				+ " endSlotNo: " + endSlotNo
				+ " heartTime: " + heartTime
				+ " jsonData: " + jsonData);
		// An empty params string is replaced by a JSON object whose keys are all 0, so that later
		// parsing finds a valid object.
		if (TextUtils.isEmpty(jsonData)){
			jsonData = "{\"heatTime1\":0,\"heatTime2\":0,\"heatTime3\":0,\"shipMode\":0,\"wind1\":0,\"wind2\":0,\"wind3\":0}";
		}
		DriveGroupInfo groupInfo = getGroupInfo(slotNo);
		if (groupInfo != null) {
			DriveMessage driveMessage = new DriveMessage(groupInfo.getDriveIndex(), groupInfo.getSerGrpNo(), groupInfo.getBoardGrpNo(), 126);
			driveMessage.setSlotNo(slotNo);
			driveMessage.setHeatTime(heartTime);
			driveMessage.setParams(jsonData);

			// Same gating as reqShip, but with command type 126 and without amount, ship method or
			// trade number.
			if (isCannotShipNext()){
				reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000, driveMessage);
			}else {
				setShiping(true);
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 126, driveMessage);
			}
		}
	}

	@Override
	public void sendShipCmd(int cmdCode, int shipMode, DriveMessage driveMessage) {
		// 购物车模式：一条命令最多出 10 个货道
		if (shipMode == 3){
			List<ShipSlotInfo> shipSlotInfos = driveMessage.getM_shipList();
			// A null or empty list is logged and nothing is written.
			if (shipSlotInfos == null || shipSlotInfos.size() < 1){
				LogPrintNew.getInstance().LoggerError( "ComponentDrives", TAG, "sendShipCmd", "slotNo: " + cmdCode
						+ " shipSlotInfos: " + shipSlotInfos);
				return;
			}
			// The payload has room for exactly 10 slot bytes (offsets 3 to 12), so a longer list
			// is rejected instead of being truncated.
			if ( shipSlotInfos.size() > 10){
				LogPrintNew.getInstance().LoggerError( "ComponentDrives", TAG, "sendShipCmd", "> 10 shipSlotInfos: " + shipSlotInfos);
				return;
			}

			if (shipSlotInfos != null && shipSlotInfos.size() > 0){
				// Keeps its own copy of the list in m_shipCarSlotInfoList for later cart handling,
				// so later changes to the caller's list do not affect it.
				m_shipCarSlotInfoList = new CopyOnWriteArrayList<>(shipSlotInfos);
			}

			// Layout is two zero bytes, the mode byte, then one byte per slot. For example, slots
			// 5 and 12 give {0,0,3,5,12,0,...}. A null entry leaves its byte at 0, and slot
			// numbers above 255 are truncated by the byte cast.
			byte[] command = { 0x00,0x00,(byte)shipMode, 0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00 };
			for (int i = 0; i < shipSlotInfos.size(); i++) {
				ShipSlotInfo shipSlotInfo = shipSlotInfos.get(i);
				if (shipSlotInfo != null){
					command[i+3] = (byte)shipSlotInfo.getShipSlotNo();
				}
			}

			byte[] data = UtilCmdStand.getShipCmd((byte)(driveMessage.getGrpId()), (byte)m_iSN, command);

			// Writes a copy so that the timeout and frame data are not set on the caller's
			// message.
			DriveMessage driveMessage1 = driveMessage.copy();
			driveMessage1.setCmdOverTimeSpan(2000);
			driveMessage1.setData(data);
			writeData(driveMessage1);
		}else{
			// Every value defaults to 0, so a missing key or unparsable params string still gives
			// a full 27-byte command.
			int shipType = 0;
			int oneTime = 0;
			int onePower1 = 0;
			int onePower2 = 0;
			int onePower3 = 0;
			int twoTime = 0;
			int twoPower1 = 0;
			int twoPower2 = 0;
			int twoPower3 = 0;
			int threeTime = 0;
			int threePower1 = 0;
			int threePower2 = 0;
			int threePower3 = 0;
			int fourTime = 0;
			int fourPower1 = 0;
			int fourPower2 = 0;
			int fourPower3 = 0;
			int fiveTime = 0;
			int fivePower1 = 0;
			int fivePower2 = 0;
			int fivePower3 = 0;
			int sixTime = 0;
			int sixPower1 = 0;
			int sixPower2 = 0;
			int sixPower3 = 0;
			String jsonData = driveMessage.getParams();
			JsonObject jsonObjectLibs = null;
			try {
				// A parse failure is swallowed and jsonObjectLibs stays null, which skips all key
				// reads below.
				JsonParser parser = new JsonParser();
				jsonObjectLibs = parser.parse(jsonData).getAsJsonObject();
			}catch (Exception e){
			}
			if (jsonObjectLibs != null){
				// Any non-zero shipMode maps to shipType 1, and a missing or zero value maps to 0.
				if (jsonObjectLibs.has("shipMode") && 0 != jsonObjectLibs.get("shipMode").getAsInt()){
					shipType = 1;
				}
				if(jsonObjectLibs.has("oneTime")){
					oneTime = jsonObjectLibs.get("oneTime").getAsInt();
				}
				if (jsonObjectLibs.has("onePower1")) {
					onePower1 = jsonObjectLibs.get("onePower1").getAsInt();
				}
				if (jsonObjectLibs.has("onePower2")) {
					onePower2 = jsonObjectLibs.get("onePower2").getAsInt();
				}
				if (jsonObjectLibs.has("onePower3")) {
					onePower3 = jsonObjectLibs.get("onePower3").getAsInt();
				}

				if (jsonObjectLibs.has("twoTime")){
					twoTime = jsonObjectLibs.get("twoTime").getAsInt();
				}
				if(jsonObjectLibs.has("twoPower1")){
					twoPower1 = jsonObjectLibs.get("twoPower1").getAsInt();
				}
				if(jsonObjectLibs.has("twoPower2")){
					twoPower2 = jsonObjectLibs.get("twoPower2").getAsInt();
				}
				if(jsonObjectLibs.has("twoPower3")){
					twoPower3 = jsonObjectLibs.get("twoPower3").getAsInt();
				}
				if(jsonObjectLibs.has("threeTime")){
					threeTime = jsonObjectLibs.get("threeTime").getAsInt();
				}
				if(jsonObjectLibs.has("threePower1")){
					threePower1 = jsonObjectLibs.get("threePower1").getAsInt();
				}
				if(jsonObjectLibs.has("threePower2")){
					threePower2 = jsonObjectLibs.get("threePower2").getAsInt();
				}
				if(jsonObjectLibs.has("threePower3")){
					threePower3 = jsonObjectLibs.get("threePower3").getAsInt();
				}
				if(jsonObjectLibs.has("fourTime")){
					fourTime = jsonObjectLibs.get("fourTime").getAsInt();
				}
				if(jsonObjectLibs.has("fourPower1")){
					fourPower1 = jsonObjectLibs.get("fourPower1").getAsInt();
				}
				if(jsonObjectLibs.has("fourPower2")){
					fourPower2 = jsonObjectLibs.get("fourPower2").getAsInt();
				}
				if(jsonObjectLibs.has("fourPower3")){
					fourPower3 = jsonObjectLibs.get("fourPower3").getAsInt();
				}
				if(jsonObjectLibs.has("fiveTime")){
					fiveTime = jsonObjectLibs.get("fiveTime").getAsInt();
				}
				if(jsonObjectLibs.has("fivePower1")){
					fivePower1 = jsonObjectLibs.get("fivePower1").getAsInt();
				}
				if(jsonObjectLibs.has("fivePower2")){
					fivePower2 = jsonObjectLibs.get("fivePower2").getAsInt();
				}
				if(jsonObjectLibs.has("fivePower3")){
					fivePower3 = jsonObjectLibs.get("fivePower3").getAsInt();
				}
				if(jsonObjectLibs.has("sixTime")){
					sixTime = jsonObjectLibs.get("sixTime").getAsInt();
				}
				if(jsonObjectLibs.has("sixPower1")){
					sixPower1 = jsonObjectLibs.get("sixPower1").getAsInt();
				}
				if(jsonObjectLibs.has("sixPower2")){
					sixPower2 = jsonObjectLibs.get("sixPower2").getAsInt();
				}
				if(jsonObjectLibs.has("sixPower3")){
					sixPower3 = jsonObjectLibs.get("sixPower3").getAsInt();
				}
			}

			// The command code fills bytes 0 and 1 high byte first. For example, cmdCode 300 gives
			// 0x01 and 0x2C. Byte 2 is shipType, followed by six groups of one time and three
			// power bytes each. The byte casts keep only the low 8 bits, so a time of 300 is sent
			// as 44.
			byte[] command = new byte[27];
			command[0] = (byte)( cmdCode/256 );
			command[1] = (byte)( cmdCode%256 );
			command[2] = (byte)shipType;
			command[3] = (byte)oneTime;
			command[4] = (byte)onePower1;
			command[5] = (byte)onePower2;
			command[6] = (byte)onePower3;
			command[7] = (byte)twoTime;
			command[8] = (byte)twoPower1;
			command[9] = (byte)twoPower2;
			command[10] = (byte)twoPower3;
			command[11] = (byte)threeTime;
			command[12] = (byte)threePower1;
			command[13] = (byte)threePower2;
			command[14] = (byte)threePower3;
			command[15] = (byte)fourTime;
			command[16] = (byte)fourPower1;
			command[17] = (byte)fourPower2;
			command[18] = (byte)fourPower3;
			command[19] = (byte)fiveTime;
			command[20] = (byte)fivePower1;
			command[21] = (byte)fivePower2;
			command[22] = (byte)fivePower3;
			command[23] = (byte)sixTime;
			command[24] = (byte)sixPower1;
			command[25] = (byte)sixPower2;
			command[26] = (byte)sixPower3;
			byte[] data = UtilCmdStand.getShipCmd((byte)(driveMessage.getGrpId()), (byte)m_iSN, command);

			DriveMessage driveMessage1 = driveMessage.copy();
			driveMessage1.setCmdOverTimeSpan(2000);
			driveMessage1.setData(data);
			writeData(driveMessage1);
		}
	}
}
