/*
 * BOXv2 variant of the stand driver. Ship and test requests are wrapped in DriveMessage objects.
 * If another ship blocks them, they are queued through reqCmdLoop; otherwise the driver is marked
 * as shipping and a status query goes out first. reqQueryStatusLoop maps a looping command type to
 * the status query it sends, then reposts itself on the handler with a growing round count while
 * status isn't 0. sendShipCmd builds the 8-byte ship payload, reads three magnetron flags from the
 * JSON params and records the message in a static map. reqReadTempAndDoorLoop runs the periodic
 * poll: status, then version, then slot info, then temperature and door.
 */
package com.tallanor.drive.boxv2;

import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;

import java.util.HashMap;

public class DriveBoxV2Stand extends DriveStand{

	private static final String TAG = "DriveBoxV2Stand";

	public DriveBoxV2Stand(Handler initHandler, DriveWriteThread driveWriteHandler,DrivesGroup drivesGroup,IDriveAnalysis0203Crc analysis0203,IErrCode errCode) {

		super(initHandler, driveWriteHandler,drivesGroup,analysis0203,errCode);
		
	}

	@Override
	public void initData(Handler initHandler, String jsonData) {
		super.initData(initHandler, jsonData);
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "initData","=== jsonData= " + jsonData);
	}


	/**
	 * Static, so every instance shares it. The key is "<DriveBoxV2Analysis.getShipBox()>~<slotNo>"
	 * and the value is the DriveMessage last sent for that key. A new put replaces an older entry.
	 */
	public static HashMap<String, Object> hashTradeNoShipMap = new HashMap<String, Object>();

	/**出货请求
	 * slotNo:表示出货货道号
	 * heartTime:表示电机转动时间
	 * shipMethod:表示出货方式
	 * amount 金额
	 * tradeNo 交易单号
	 * jsonData 扩展数据
	 * */
	@Override
	public void reqShip(int slotNo, int heartTime, String shipMethod, String amount, String tradeNo, String jsonData) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip","=== 收到外部发送的出货命令请求，出货货道号:slotNo: "+slotNo+" heartTime: "+heartTime+" shipMethod: "+shipMethod+" amount: "+amount+" tradeNo: "+tradeNo+" jsonData: "+jsonData);

		// With no group info for the slot, the request is dropped and nothing is sent.
		DriveGroupInfo driveGroupInfo = getGroupInfo(slotNo);

		if(driveGroupInfo !=null) {

			// 120 is the command type for this ship. It is also the type passed to reqCmdLoop or
			// to the status query below.
			DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(),driveGroupInfo.getSerGrpNo(),driveGroupInfo.getBoardGrpNo(),120);
			driveMessage.setSlotNo(slotNo);
			driveMessage.setHeatTime(heartTime);
			driveMessage.setShipMethod(shipMethod);
			driveMessage.setAmount(amount);
			driveMessage.setTradeNo(tradeNo);
			driveMessage.setShipCheck(false);
			driveMessage.setParams(jsonData);

			// While another ship is blocking, the request goes to reqCmdLoop on the driver handler
			// with a 2000 ms delay instead of being sent. Otherwise both flags are set before the
			// query, so a request arriving in the meantime takes the loop path.
			if(isCannotShipNext()) {

				reqCmdLoop(m_driveStand.getDriveHandler(), 120,-1, 2000, driveMessage);

			}else {

				setShiping(true);
				setCannotShipNext(true);
				// 只发送查询状态命令
				sendQueryStatusCmd(true,120,driveMessage);
			}

		}

	}


	/**循环查询开始*/
	@Override
	public void reqQueryStatusLoop(Handler initHandler, int cmdType, int loopCount, long delayTime, DriveMessage driveMsg) {

		// Without a message, nothing is queried or rescheduled.
		if(driveMsg == null) {

			return;
		}

		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqQueryStatusLoop","cmdType: "+cmdType+" loopCount: "+loopCount+" getCmdType: "+driveMsg.getCmdType()+" getSlotNo: "+driveMsg.getSlotNo()+" getTradeNo: "+driveMsg.getTradeNo()+" getParam1: "+driveMsg.getParam1()+" getStatus: "+getStatus());

		// Each case sends a status query of a mapped type: 2 becomes 1, 135 becomes 130, 7 becomes
		// 5 and 8 becomes 6. Types 10002 and 10003 keep their own type. Any other type has its
		// pending loop message removed and still reaches the rescheduling check below.
		switch (cmdType) {

			case 2:{

				// 只发送查询状态命令
				sendQueryStatusCmd(true,1,driveMsg);

				break;
			}

			case 135:{

				// 只发送查询状态命令
				sendQueryStatusCmd(true,130,driveMsg);
				break;
			}

			case 7:

				// Records the current time in milliseconds as the lifter time, for both 7 and 8.
				m_lLastLifterUpTime = System.currentTimeMillis();

				// 只发送查询状态命令
				sendQueryStatusCmd(true,5,driveMsg);

				break;

			case 8:

				m_lLastLifterUpTime = System.currentTimeMillis();
				// 只发送查询状态命令
				sendQueryStatusCmd(true,6,driveMsg);

				break;

			case 10002:

				// 只发送查询状态命令
				sendQueryStatusCmd(true,10002,driveMsg);

				break;

			case 10003:

				// 只发送查询状态命令
				sendQueryStatusCmd(true,10003,driveMsg);

				break;

			default:
				removeQueryStatusLoopMessage(initHandler, cmdType);
				break;
		}

		// Status 0 ends the loop for every type except 10002 and 10003, which are rescheduled on
		// each call.
		if(getStatus() == 0 && cmdType != 10002 && cmdType != 10003 ){

			return;
		}

		if(initHandler != null) {

			// Removing pending messages of this type first stops rounds piling up when the method
			// is called again before the delay ends.
			initHandler.removeMessages(cmdType);
		}

		if(driveMsg != null) {

			// 只需设置 OBJ
			Message msg = initHandler.obtainMessage();
			msg.what = cmdType;
			// arg1 counts rounds.
			msg.arg1 = loopCount + 1;
			msg.obj = driveMsg;
			initHandler.sendMessageDelayed(msg, delayTime);

		}else {

			initHandler.sendEmptyMessageDelayed(cmdType, delayTime);
		}

	}

	/**发送出货命令
	 * p1 表示只执行那个指令
	 * */
	@Override
	public void sendShipCmd(int slotNo,int p1,DriveMessage driveMessage) {

		// Payload layout: bytes 0-1 hold the slot number high byte first, bytes 2-3 the heat time
		// the same way, byte 4 holds p1, and bytes 5-7 the magnetron flags. Slot 300 gives 1 and
		// 44 (300 = 1*256 + 44).
		byte[] bytes = new byte[8];
		bytes[0] = Integer.valueOf (slotNo/256).byteValue();//slotNo高8bit
		bytes[1] = Integer.valueOf (slotNo%256).byteValue();//slotNo低8bit
		bytes[2] = Integer.valueOf(driveMessage.getHeatTime()/256).byteValue();
		bytes[3] = Integer.valueOf(driveMessage.getHeatTime()%256).byteValue();
		bytes[4] = Integer.valueOf(p1).byteValue();

		// MagnetronOne:参数，表示是否投入磁控管 1， 磁控管投入 0， 磁控管未投入，
		// MagnetronTwo:参数，表示是否投入磁控管 1， 磁控管投入 0， 磁控管未投入，
		// MagnetronThere:参数，表示是否投入磁控管 1， 磁控管投入 0， 磁控管未投入，

		// 从 param 中解析扩展参数
		int MagnetronOne = 1;
		// Each flag defaults to 1. Only a key holding false clears one. Any exception while
		// parsing keeps the values reached so far, including null params or JSON that isn't an
		// object.
		int MagnetronTwo = 1;
		int MagnetronThere = 1;
		String params = driveMessage.getParams();
		try {

			JsonParser parser = new JsonParser();  //创建JSON解析器
			JsonObject object = (JsonObject) parser.parse(params);  //创建JsonObject对象

			if(object.has("MagnetronOne")){
				boolean magOne = object.get("MagnetronOne").getAsBoolean();
				if(magOne == true){
					MagnetronOne = 1;
				}else{
					MagnetronOne = 0;
				}
			}

			if(object.has("MagnetronTwo")){
				boolean magTwo = object.get("MagnetronTwo").getAsBoolean();
				if(magTwo == true){
					MagnetronTwo = 1;
				}else{
					MagnetronTwo = 0;
				}
			}

			if(object.has("MagnetronThere")){
				boolean magThree = object.get("MagnetronThere").getAsBoolean();
				if(magThree == true){
					MagnetronThere = 1;
				}else{
					MagnetronThere = 0;
				}
			}

		}catch (Exception e){

		}

		bytes[5] = Integer.valueOf(MagnetronOne).byteValue();
		bytes[6] = Integer.valueOf(MagnetronTwo).byteValue();
		bytes[7] = Integer.valueOf(MagnetronThere).byteValue();


		String skey = DriveBoxV2Analysis.getShipBox()+"~"+slotNo;
		// 本次出货命令
		hashTradeNoShipMap.put(skey, driveMessage);

		// The group id and m_iSN are each cut to a single byte.
		byte[] cmd = UtilCmdStand.getShipCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(),
				bytes);
		// The copy carries the 2000 ms timeout and the encoded bytes, so the caller's message,
		// which stays in the map, is left unchanged.
		DriveMessage msg = driveMessage.copy();
		msg.setCmdOverTimeSpan(2000);
		msg.setData(cmd);
		writeData(msg);
	}




	/**出货测试
	 * startSlotNo 开始货道号
	 * endSlotNo 结束货道号
	 * heartTime 电机转动时间
	 * res 留待扩展
	 * */
	@Override
	public void reqShipTest(int startSlotNo, int endSlotNo, int heartTime, String res) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest","=== 收到外部发送的测试出货命令请求，测试货道号:startSlotNo: "+startSlotNo+" endSlotNo: "+endSlotNo+" heartTime: "+heartTime+" jsonData: "+res);


		DriveGroupInfo driveGroupInfo = getGroupInfo(startSlotNo);
		if(driveGroupInfo !=null) {

			// 126 is the test-ship type, queued by the same rule as reqShip. Only startSlotNo is
			// used; endSlotNo appears only in the log.
			DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(),driveGroupInfo.getSerGrpNo(),driveGroupInfo.getBoardGrpNo(),126);
			driveMessage.setSlotNo(startSlotNo);
			driveMessage.setHeatTime(heartTime);
			driveMessage.setParams(res);
			if(isCannotShipNext()) {

				reqCmdLoop(m_driveStand.getDriveHandler(), 126,-1, 2000, driveMessage);

			}else {

				setShiping(true);
				setCannotShipNext(true);
				// 只发送查询状态命令
				sendQueryStatusCmd(true,126,driveMessage);
			}

		}

	}


	/**循环查询温度、门、锁状态*/
	@Override
	public void reqReadTempAndDoorLoop(Handler initHandler, int cmdType, int loopCount, long delayTime, DriveMessage driveMsg) {

		// The next round is posted before this round's work, with arg1 unchanged, so polling
		// repeats every delayTime.
		if(initHandler != null) {

			initHandler.removeMessages(cmdType);

			if(driveMsg != null) {
				// 只需设置 OBJ
				Message msg = initHandler.obtainMessage();
				msg.what = cmdType;
				msg.arg1 = loopCount;
				msg.obj = driveMsg;
				initHandler.sendMessageDelayed(msg, delayTime);
			}else {
				initHandler.sendEmptyMessageDelayed(cmdType, delayTime);
			}

		}


		switch (cmdType) {

			default:
				removeQueryStatusLoopMessage(initHandler,cmdType);
				break;

			// Order of the poll: while status is -1, send only a status query. Then query the
			// version until isHaveQueryVersion() is true. Then queue the slot queries once. After
			// that, query temperature and door.
			case 5221:
				if(driveMsg == null) {
					break;
				}

				if(getStatus() == -1){

					driveMsg.setNotShowLog(true);
					// 只发送查询状态命令
					sendQueryStatusCmd(false,1,driveMsg);

				}else {

					if(!isHaveQueryVersion()) {

						LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP"," 第一次查询版本");
						driveMsg.setNotShowLog(true);
						sendQueryMachieInfoCmd(0xE56, driveMsg);

					}else if(!isHaveQuerySlotInfo()) {

						LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP"," 第一次查询货道信息 "+isHaveQuerySlotInfo());


						// The flag is set before queuing, so this branch runs once. Type-20
						// messages go out for slot numbers 1 to 15.
						setHaveQuerySlotInfo(true);
						for(int i = 1; i <= 15;i++) {

							// 参数表示此次查询货道号
							sendMessage(initHandler, 20, i, 0, true);
						}


					}else {
						// 没有出货时才查询温度和门状态
						if(!isShiping() && getStatus() != 1) {
							// A negative drive index is reset to 0 before the temperature and door
							// query. That query is skipped while shipping or while status is 1.
							if(driveMsg.getDriveIndex()<0){
								driveMsg.setDriveIndex(0);
							}
							driveMsg.setNotShowLog(true);
							sendQueryTempDoorCmd(5220, 128, driveMsg);
						}
					}
				}

				break;
		}


	}

}
