/*
 * Drive for a coffee machine built on DriveStand, turning ship requests and action calls into
 * DriveMessage objects for the base class to send. reqShip and reqShipTest resolve the slot's
 * group info and build a message with command type 120. They then either start a new run through
 * sendQueryStatusCmd or send a status query through reqCmdLoop, depending on the shared
 * cannotShipNext flag. The two sendActionDoCmd overloads clamp their numeric inputs and encode
 * them with UtilCmdStand.getDoActionCmdDataCoffee. They attach those bytes to a message with five
 * parameters and a timeout span, then pass it to writeData.
 */
package com.tallanor.drive.coffeecheap;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;

/**
 * 咖啡机
 */
public class DriveCoffeeCheapV2 extends DriveStand {

	private static final String TAG = "DriveCoffeeV2";

	/**
	 * All collaborators go straight to DriveStand; this class keeps no state of its own beyond
	 * TAG.
	 */
	public DriveCoffeeCheapV2(Handler handler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup,
							  IDriveAnalysis0203Crc driveCrcAnalysis, IErrCode IErrCode) {
		super(handler, driveWriteThread, drivesGroup, driveCrcAnalysis, IErrCode);
	}

    /**
     * The body is empty, so a work-status query on this drive sends nothing.
     */
    @Override
    public void sendQueryWorkStatus(int queryType, int boardGrpNo, int serGrpNo, String cmdKey, DriveMessage driveMessage) {

	}

	/**
	 * 发送动作指令 3字节兼容处理
	 * @param cmdType     发送指令类型
	 * @param selectId    出货编码 -- 按咖啡机说明 第一个字节表类型, 第二字节表冷热类型, 第三个字节表杯子类型,
	 * @param cupnum      出杯状态 可用于送物杯,退杯动作
	 * @param loopNum     查询次数
	 * @param queryTime   查询时间间隔
	 * @param crcFlag     Crc校验类型
	 * @param driveMessage 指令消息
	 */
	protected void sendActionDoCmd(int cmdType, int selectId, int cupnum, int loopNum, int queryTime, int crcFlag, DriveMessage driveMessage) {
		// Negative cupnum, loopNum, queryTime and crcFlag become 0 before encoding; selectId is
		// passed through unchecked.
		if (cupnum < 0) {
			cupnum = 0;
		}
		if (loopNum < 0) {
			loopNum = 0;
		}
		if (queryTime < 0) {
			queryTime = 0;
		}
		if (crcFlag < 0) {
			crcFlag = 0;
		}

		// The board group number and m_iSN are cut to their low 8 bits by byteValue(), so 300
		// would be encoded as 44.
		int boardGrpNo = driveMessage.getGrpId();
		// 组装指令数据
		byte[] cmdData = UtilCmdStand.getDoActionCmdDataCoffee(Integer.valueOf(boardGrpNo).byteValue(), Integer.valueOf(m_iSN).byteValue(), 
				selectId, cupnum, loopNum, queryTime, crcFlag);
		// Fields are set on driveMessage.copy(), not on the message the caller passed in.
		DriveMessage clone = driveMessage.copy();
		clone.setCmdType(cmdType);
		clone.setParam1(selectId);
		clone.setParam2(cupnum);
		clone.setParam3(loopNum);
		clone.setParam4(queryTime);
		clone.setParam5(crcFlag);
		// Both overloads use the same timeout span of 1000 and the same parameter slots: param1 to
		// param5 hold selectId, cupnum, loopNum, queryTime and crcFlag.
		clone.setCmdOverTimeSpan(1000L);
		clone.setData(cmdData);

		writeData(clone);
	}

	/**
	 * 发送动作指令。
	 *
	 * @param boardId       主板id。
	 * @param cmdType       发送指令的类型。
	 * @param selectId      出货编码 -- 按咖啡机说明 第一个字节表类型, 第二字节表冷热类型, 第三个字节表杯子类型,
	 * @param cupnum        出杯状态 可用于送物杯,退杯动作
	 * @param loopNum       查询次数
	 * @param queryTime    查询时间间隔
	 * @param crcFlag       crc 校验类型。
	 */
	@Override
	protected void sendActionDoCmd(int boardId, int cmdType, int selectId, int cupnum, int loopNum, int queryTime, int crcFlag, String key) {
		// If boardId has no group info, the method returns without sending anything.
		DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(boardId);

		if (driveGroupInfo == null) {
			return;
		}
	
		if (cupnum < 0) {
			cupnum = 0;
		}
		if (loopNum < 0) {
			loopNum = 0;
		}
		if (queryTime < 0) {
			queryTime = 0;
		}
		if (crcFlag < 0) {
			crcFlag = 0;
		}

		// 组装指令数据
		byte[] cmdData = UtilCmdStand.getDoActionCmdDataCoffee(Integer.valueOf(driveGroupInfo.getBoardGrpNo()).byteValue(), Integer.valueOf(m_iSN).byteValue(), 
				selectId, cupnum, loopNum, queryTime, crcFlag);
		// The message is addressed using the drive index, serial group number and board group
		// number from the looked-up group info.
		DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(),
				cmdType);
		driveMessage.setParam1(selectId);
		driveMessage.setParam2(cupnum);
		driveMessage.setParam3(loopNum);
		driveMessage.setParam4(queryTime);
		driveMessage.setParam5(crcFlag);
		driveMessage.setCmdOverTimeSpan(1000L);
		driveMessage.setData(cmdData);
		writeData(driveMessage);
	}

	@Override
	public void reqShip(int slotNo, int heartTime, String code, String money, String tradeNo, String param) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveCoffeeV2", "reqShip", 
				"=== 收到外部发送的出货命令请求，出货货道号:" 
				+ "slotNo: " + slotNo
				+ " heartTime: " +heartTime
				+ " shipMethod: " + code
				+ " amount: " + money
				+ " tradeNo: " + tradeNo
				+ " jsonData: " + param);

		// If the slot has no group info, the request is only logged and dropped.
		DriveGroupInfo driveInfo = getGroupInfo(slotNo);
		if (driveInfo != null) {
			// Command type 120 is used for the message and passed again to both reqCmdLoop and
			// sendQueryStatusCmd.
			DriveMessage driveMessage = new DriveMessage(driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(),
					120);
			driveMessage.setSlotNo(slotNo);
			driveMessage.setHeatTime(heartTime);
			driveMessage.setShipMethod(code);
			driveMessage.setAmount(money);
			driveMessage.setTradeNo(tradeNo);
			driveMessage.setParams(param);

			// 动作返回状态等待，不发送任何动作指令
			if (isCannotShipNext()) {
				// 发送一次状态指令去判断是否需要回退此次指令
				reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
			} else {
				// Both flags are set before the start query. A request arriving while
				// cannotShipNext is still true takes the reqCmdLoop branch, with -1 and 2000L,
				// instead of starting again.
				setShiping(true);
				setCannotShipNext(true);
				// 发送指令去启动
				sendQueryStatusCmd(true, 120, driveMessage);
			}				
		}

	}

	@Override
	public void reqShipTest(int slotNo, int celsius, int heatTime, String param) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveCoffeeV2", "reqShip", "=== 收到外部发送的测试出货命令请求，出货货道号:" 
				+ "slotNo: " + slotNo
				+ " heartTime: " + heatTime
				+ " jsonData: " + param);

		DriveGroupInfo driveInfo = getGroupInfo(slotNo);
		if (driveInfo != null) {
			DriveMessage driveMessage = new DriveMessage(driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(),
					120);
			driveMessage.setSlotNo(slotNo);
			driveMessage.setHeatTime(heatTime);
			driveMessage.setParams(param);
			driveMessage.setShipMethod("");
			driveMessage.setAmount("0");
			// Test runs have no real trade, so they use an empty ship method, amount "0" and the
			// current time in milliseconds as the trade number.
			driveMessage.setTradeNo(String.valueOf(System.currentTimeMillis()));
			
			// 动作返回状态等待，不发送任何动作指令
			if (isCannotShipNext()) {
				// 发送一次状态指令去判断是否需要回退此次指令
				reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
			} else {
				// This uses the same flag handling as reqShip, so test and real requests block
				// each other while cannotShipNext is true.
				setShiping(true);
				setCannotShipNext(true);
				// 发送指令去启动
				sendQueryStatusCmd(true, 120, driveMessage);
			}	
		}
	}

}
