/*
 * Builds serial commands for a price label device and queues them through the inherited writeData.
 * Query, setting, display and action requests first look up the group info for the index with
 * getMachineGroupInfo485 and send nothing when it is null. Otherwise UtilCmdStand encodes the
 * board group number and the configured price address as the first two command bytes. Each command
 * travels in a DriveMessage that carries the drive index, serial group, board group and a command
 * type. It waits 1000 ms for a reply, or 6000 ms for update transfers.
 */
package com.tallanor.drive.price;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveWriteWsThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveWsStand;

public class DriveWsPriceDeviceStand extends DriveWsStand {

	public DriveWsPriceDeviceStand(Handler handler, DriveWriteWsThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc iDrivePrice, IErrCode iErrCode) {
		super(handler, driveWriteThread, drivesGroup, iDrivePrice, iErrCode);
	}

	public DriveWsPriceDeviceStand(Handler handler, DriveWriteWsThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc iDrivePrice, IErrCode iErrCode, int driveType) {
		super(handler, driveWriteThread, drivesGroup, iDrivePrice, iErrCode, driveType);
	}

	@Override
	protected void sendQueryStatusCmd(int from, int index,String json) {

		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo485(index);
		if (driveInfo != null) {
			// byteValue keeps only the low 8 bits, so a board group number of 258 is sent as 2;
			// the price address is narrowed the same way. The from argument becomes the message's
			// command type.
			byte[] cmd = UtilCmdStand.getQueryStatusCmd(Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(), Integer.valueOf(TcnShareUseData.getInstance().getPriceAddress()) .byteValue());
			DriveMessage driveMessage = new DriveMessage(driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), from);
			driveMessage.setCmdOverTimeSpan(1000);
			driveMessage.setData(cmd);
			writeData(driveMessage);
		}
	}

	@Override
	public void sendQueryParameters(int index, int addr, int paramNum,String json) {
		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo485(index);
		if (driveInfo != null) {

			// A parameter count below 1, including 0 or a negative value, is sent as 1.
			if( paramNum < 1){
				paramNum = 1;
			}

			byte[] cmd = UtilCmdStand.getQueryParamsCmd(Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(), Integer.valueOf(TcnShareUseData.getInstance().getPriceAddress()) .byteValue(), addr, paramNum);
			// 2511: query parameters
			DriveMessage driveMessage = new DriveMessage(driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 2511);
			driveMessage.setCmdOverTimeSpan(1000);
			driveMessage.setData(cmd);
			writeData(driveMessage);
		}
	}

	@Override
	public void reqSetParameters(int index,int addr,int value,int param2,int param3,int param4,int param5,String json) {
		// Only value reaches the device; param2 to param5 are dropped.
		sendSetParameters(index,addr,value,json);
	}

	@Override
	protected void sendSetParameters(int index, int addr, int value,String json) {
		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo485(index);

		// 6000: show content on the price label screen
		if( addr == 6000 ){
			LogPrintNew.getInstance().LoggerDebugNoTitle("sendSetParameters","发送价格标签数据 "+ json +" driveIndex ");
			sendShowScreen(index,json);
		}
		else{
			if (driveInfo != null) {

				byte[] cmd;
				// Address 2 goes to device address 0 rather than the configured price address;
				// every other address goes to the price address.
				if( addr == 2 ) {
					cmd = UtilCmdStand.getParamsSetCmd(Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(), Integer.valueOf(0).byteValue(), addr, value);
				}else {
					cmd = UtilCmdStand.getParamsSetCmd(Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(), Integer.valueOf(TcnShareUseData.getInstance().getPriceAddress()).byteValue(), addr, value);
				}
				// 2521: set parameters
				DriveMessage driveMessage = new DriveMessage(driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(),driveInfo.getBoardGrpNo(), 2521);
				driveMessage.setCmdOverTimeSpan(1000);
				driveMessage.setData(cmd);
				writeData(driveMessage);
			}
		}

	}

	/** 价签显示内容 (TcnVendIF.reqWsSetDataInfo) */
	@Override
	public void reqWsSetDataInfo(int index, String json) {
		sendShowScreen(index, json);
	}

	private void sendShowScreen(int index,String json){
		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo485(index);
		if (driveInfo != null) {

			// The JSON text is encoded by getParamsSetCmdJsonData in place of a numeric value, and
			// the message reuses command type 2521 from numeric parameter writes.
			byte[] cmd = UtilCmdStand.getParamsSetCmdJsonData(Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(TcnShareUseData.getInstance().getPriceAddress()).byteValue(), json);
			DriveMessage driveMessage = new DriveMessage(driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(),driveInfo.getBoardGrpNo(), 2521);
			driveMessage.setCmdOverTimeSpan(1000);
			driveMessage.setData(cmd);
			writeData(driveMessage);
		}
	}

	@Override
	protected void sendActionDoCmd(int index, int from, int value1, int e, int f,int g, int h,String json) {
		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo485(index);
		if (driveInfo != null) {
			// Negative values for e to h are raised to 0 before encoding; value1 is passed on
			// unchanged.
			if (e < 0) e = 0;
			if (f < 0) f = 0;
			if (g < 0) g = 0;
			if (h < 0) h = 0;
			byte[] cmd = UtilCmdStand.getDoActionCmd(Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(), Integer.valueOf(TcnShareUseData.getInstance().getPriceAddress()).byteValue(), value1, e, f, g, h);
			DriveMessage driveMessage = new DriveMessage(driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), from);
			// The message records the same clamped values that were encoded into the command
			// bytes.
			driveMessage.setParam1(value1);
			driveMessage.setParam2(e);
			driveMessage.setParam3(f);
			driveMessage.setParam4(g);
			driveMessage.setParam5(h);
			driveMessage.setCmdOverTimeSpan(1000);
			driveMessage.setData(cmd);
			writeData(driveMessage);
		}
	}

	@Override
	public void sendUpdataDrive(int from, int index, int paramE, int paramF, int what, int arg1, String str,DriveMessage driveInfo) {
		 // paramF becomes the command type on the caller's message and on the one sent; what is
		 // passed as sendUpdateCmd's arg1, and arg1 as its paramE.
		 driveInfo.setCmdType(paramF);
		 driveInfo.setCmdOverTimeSpan(6000);
		 sendUpdateCmd(paramF, what, arg1, TcnUtility.hexStringToBytes(str), driveInfo);
	}


	@Override
	public void sendUpdateCmd(int cmd,  int arg1, int paramE, byte[] data,DriveMessage driveInfo) {

		// Routing comes from the caller's message rather than a group lookup. Its group id
		// supplies the first command byte, and the new message copies its drive index, serial port
		// type and group id. The caller's message is only stamped with the command type and is not
		// written itself.
		driveInfo.setCmdType(cmd);
		byte[] cmdBytes = UtilCmdStand.getUpdateCmd( Integer.valueOf(driveInfo.getGrpId()).byteValue(), Integer.valueOf(TcnShareUseData.getInstance().getPriceAddress()).byteValue(),arg1, paramE, data);
		DriveMessage driveMessage = new DriveMessage(driveInfo.getDriveIndex(),driveInfo.getSeriPortType(), driveInfo.getGrpId(),cmd);
		// Update transfers wait 6000 ms instead of the 1000 ms used by the other commands.
		driveMessage.setCmdOverTimeSpan(6000);
		driveMessage.setData(cmdBytes);
		writeData(driveMessage);
	}
}
