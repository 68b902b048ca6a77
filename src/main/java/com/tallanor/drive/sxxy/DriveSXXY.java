/*
 * Starts vend and test-vend requests for this board on top of DriveStand. Each request reads
 * options from jsonData, finds the drive group of the slot and builds a DriveMessage with its
 * command code. If isCannotShipNext is set, the message goes to reqCmdLoop with a 2000 ms delay.
 * Otherwise the shipping flags are set and a status query is sent with the message. Both methods
 * use the ship-test slot list and the flags held by DriveStand.
 */
package com.tallanor.drive.sxxy;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.SlotInfo;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DriveSXXY extends DriveStand {
	private static final String TAG = "DriveSXXY";

	public DriveSXXY(Handler subHandle, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode iErrCode) {
		super(subHandle, driveWriteThread, drivesGroup, driveAnalysis0203Crc, iErrCode);
	}

	@Override
	public void initData(Handler prodesHandler, String comName) {
		super.initData(prodesHandler, comName);
	}
	
	@Override
	public void reqShip(final int slotNo, final int heartTime, String shipMethod, final String amount, String tradeNo, String jsonData) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveSXXY", "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:slotNo: " + slotNo + " heartTime: " + heartTime + " shipMethod: " + shipMethod + " amount: " + amount
										   + " tradeNo: " + tradeNo + " jsonData: " + jsonData);
		
		// Defaults for an empty jsonData or one with no usable value: mode 0 and no drop-sensor
		// check.
		String method = "0";
		int mode = 0;
		boolean isDropSensorCheck = false;
		try {
			if (!TextUtils.isEmpty(jsonData)) {
				// From a JSON object only the isDropSensorCheck key is read here; a MODE key is
				// not read, so mode stays 0. Text that is not a JSON object throws, and the catch
				// handles it.
				JsonObject jsonObj = new JsonParser().parse(jsonData).getAsJsonObject();
				if (jsonObj != null)
				{
					if (jsonObj.has("isDropSensorCheck"))
					{
						isDropSensorCheck = jsonObj.get("isDropSensorCheck").getAsBoolean();
					}
				}
			}else{
				// Empty jsonData becomes "0", so mode stays 0. A plain number such as "3" fails
				// getAsJsonObject, and the catch below uses the text as the mode.
				jsonData = method;
			}
		} catch (Exception e) {
			try {
				// Example: jsonData "3" gives mode 3, while text that is neither an object nor a
				// number, such as "abc", leaves mode at 0.
				mode = Integer.valueOf(jsonData);
			} catch (NumberFormatException ne) {
			}
		}
		
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveSXXY", "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:slotNo: " + slotNo + " heartTime: " + heartTime + " shipMethod: " + shipMethod + " amount: " + amount
										   + " tradeNo: " + tradeNo + " jsonData: " + jsonData + "  mode : " + mode);
		
		if (null != m_shipTestSlotInfoList) {
			// Removes any slots left by an earlier reqShipTest before a normal vend is queued.
			m_shipTestSlotInfoList.clear();
		}
		
		DriveGroupInfo driveGroupInfo = getGroupInfo(slotNo);
		// A slot with no drive group sends nothing and returns without a log entry.
		if (null != driveGroupInfo) {
			DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 120);
			driveMessage.setSlotNo(slotNo);
			driveMessage.setHeatTime(heartTime);
			driveMessage.setMode(mode);
			driveMessage.setShipMethod(shipMethod);
			driveMessage.setAmount(amount);
			driveMessage.setTradeNo(tradeNo);
			driveMessage.setShipCheck(isDropSensorCheck);
			
			//不能出下一货时延时重试，否则发送查询货道状态
			if (isCannotShipNext())
			{
				// The message is handed to reqCmdLoop with a 2000 ms delay instead of being sent
				// now.
				reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
			} else
			{
				// Both flags are set before the query is sent, and isCannotShipNext is the value
				// tested just above.
				setShiping(true);
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 120, driveMessage);
			}
		}
	}
	
	@Override
	public void reqShipTest(int startSlotNo, int endSlotNo, int heartTime, String jsonData) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveSXXY", "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:startSlotNo: " + startSlotNo + " endSlotNo: " + endSlotNo + " heartTime: " + heartTime
				+ " jsonData: " + jsonData);

		int mode = 0;
		String method = "0";
		boolean isDropSensorCheck = false;
		// First pass reads the drop-sensor flag and MODE. MODE is read as text, so both "MODE":2
		// and "MODE":"2" give 2. A non-numeric MODE throws and is ignored, but a flag read before
		// it is kept.
		try {
			if (!TextUtils.isEmpty(jsonData)) {
				JsonObject jsonObj = new JsonParser().parse(jsonData).getAsJsonObject();
				if (jsonObj != null) {
					if (jsonObj.has("isDropSensorCheck")) {
						isDropSensorCheck = jsonObj.get("isDropSensorCheck").getAsBoolean();
					}
					if (jsonObj.has("MODE")) {
						mode = Integer.valueOf(jsonObj.get("MODE").getAsString()).intValue();
					}
				}
			} else {
				jsonData = method;
			}
		} catch (Exception e) {
		}

		// Second pass: slotNoList must be a JSON string holding an array. For example,
		// "slotNoList":"[1,2,5]" appends SlotInfo entries for slots 1, 2 and 5 with heartTime, and
		// this method does not clear the list. An empty jsonData was replaced with "0" above,
		// which is not an object, so that case ends in the error log.
		if (!TextUtils.isEmpty(jsonData)) {
			try {
				JsonObject jsonObj = new JsonParser().parse(jsonData).getAsJsonObject();
				if (jsonObj != null) {
					// 需要测试的货道号集合
					if (jsonObj.has("slotNoList")) {
						String jsonListStr = jsonObj.get("slotNoList").getAsString();
						Gson gson = new Gson();
						List<Integer> slotNoList = gson.fromJson(jsonListStr, new TypeToken<List<Integer>>() {
						}.getType());
						if (m_shipTestSlotInfoList == null) {
							m_shipTestSlotInfoList = new CopyOnWriteArrayList<SlotInfo>();
						}
						Iterator<Integer> iterator = slotNoList.iterator();
						while (iterator.hasNext()) {
							final int slotNo = iterator.next();
							m_shipTestSlotInfoList.add(new SlotInfo(slotNo, heartTime));
						}
					}
					if (jsonObj.has("isDropSensorCheck")) {
						isDropSensorCheck = jsonObj.get("isDropSensorCheck").getAsBoolean();
					}
				}
			} catch (Exception e) {
				LogPrintNew.getInstance().LoggerError("TcnDriversApp", "DriveSXXY", "reqShipTest()", " e: " + e + " jsonData: " + jsonData);
			}
		}

		// The group and the message are taken from startSlotNo only.
		DriveGroupInfo driveGroupInfo = getGroupInfo(startSlotNo);
		if (null != driveGroupInfo) {
			DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 126);
			driveMessage.setSlotNo(startSlotNo);
			driveMessage.setHeatTime(heartTime);
			driveMessage.setMode(mode);
			driveMessage.setShipCheck(isDropSensorCheck);
			
			if (isCannotShipNext())
			{
				reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000L, driveMessage);
			} else
			{
				setShiping(true);
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 126, driveMessage);
			}
		}
	}
}
