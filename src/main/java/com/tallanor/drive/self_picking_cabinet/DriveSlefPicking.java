/*
 * Drives the control board of a self-pickup cabinet on top of DriveStand, turning ship requests
 * and periodic polls into board commands and reporting timeouts to m_communicationHandler. A ship
 * request in reqShip is checked for a trade number, serial port state and a pending earlier ship,
 * then stamps lastShipTime and sends status query 120; sendShip sets the shipping flags and sends
 * command 121. initData posts the first 5221 poll, and reqReadTempAndDoorLoop re-posts it every
 * readWeightSpeed milliseconds, choosing a status, version, weight or temperature query on each
 * tick. The two timeout callbacks clear the shipping or updating state for the command that
 * failed.
 */
package com.tallanor.drive.self_picking_cabinet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DriveSlefPicking extends DriveStand 
{
	private final static String TAG = DriveSlefPicking.class.getCanonicalName();

	/**
	 * Set by initData and null until then; receives the first 5221 poll, the what-14 retry of a
	 * blocked ship and the delayed what-7 message after a ship timeout.
	 */
	protected Handler m_driveInsideHandler = null;
	
	/**
	 * 上次发货时间(用于判断发货完成异常,防止发货死循环)
	 */
	private volatile long lastShipTime = -1;
	
	public DriveSlefPicking(Handler queueReceiveMessage, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup,
			IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode errCode) {
		super(queueReceiveMessage, driveWriteThread, drivesGroup, driveAnalysis0203Crc, errCode);
		
	}

	/**
	 * Does nothing when the handler is null, so readWeightSpeed then keeps its initial 1000 ms and
	 * no poll is started.
	 */
	@Override
	public void initData(Handler m_driveInsideHandler,String driveBrandType) {
		this.m_driveInsideHandler = m_driveInsideHandler;
		if (m_driveInsideHandler != null) 
		{
			// Group 0 supplies the drive index and group numbers for the 5220 message that rides
			// inside the 5221 poll.
			DriveGroupInfo _machineGroupInfo = m_drivesGroup.getMachineGroupInfo(0);
			DriveMessage  _queryDriveMessage= new DriveMessage(
					_machineGroupInfo.getDriveIndex(),_machineGroupInfo.getSerGrpNo(),_machineGroupInfo.getBoardGrpNo(),5220);
			_queryDriveMessage.setCmdOverTimeSpan(1000);
			
			Message msg_query = m_driveInsideHandler.obtainMessage();
			msg_query.what = 5221;
			
			m_iUpNoBuyMinutTime  = TcnShareUseData.getInstance().getNoBuyDoAction();
			
			m_lLastLifterUpTime = System.currentTimeMillis();
			msg_query.obj = _queryDriveMessage;
			
			// The first poll tick runs 1000 ms after initialisation and is then re-posted by
			// reqReadTempAndDoorLoop.
			m_driveInsideHandler.sendMessageDelayed(msg_query,1000);
			
			// A stored "weightSpeed" replaces the field's 1000; with nothing stored the poll
			// interval becomes 500 ms.
			readWeightSpeed = TcnShareUseData.getInstance().getOtherDataInt("weightSpeed", 500);
			
			LogPrintNew.getInstance().LoggerDebugNoTitle(TAG, "当前重力读取速度 => "+readWeightSpeed);
			
			
		}
	}
	
	/**
	 * Runs the base handling first, then acts on the command type: 3684 clears the updating flag,
	 * 120 and 121 clear shipping and report what 5 with arg1 3 and the slot number, and 2701 is
	 * only logged; the cannot-ship-next flag is not cleared here.
	 */
	@Override
	public void onSendCmdDataBusyTimeOut(DriveMessage _driveMessageReceiveRef) {
		
		super.onSendCmdDataBusyTimeOut(_driveMessageReceiveRef);
		
		if(_driveMessageReceiveRef.getCmdType() == 3684)
		{
			m_bIsUpdating = false;
		}
		else if (_driveMessageReceiveRef.getCmdType()==120)
		{
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"onSendCmdDataBusyTimeOut","CMD_QUERY_TO_SHIP getTradeNo" + _driveMessageReceiveRef.getTradeNo());
			setShiping(false);
			
			sendMessage(m_communicationHandler, 5, 3, _driveMessageReceiveRef.getSlotNo(), _driveMessageReceiveRef);
			
		}
		else if (_driveMessageReceiveRef.getCmdType()==121)
		{
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"onSendCmdDataBusyTimeOut","CMD_SHIP getTradeNo" + _driveMessageReceiveRef.getTradeNo());
			setShiping(false);
			//超时才进入
			sendMessage(m_communicationHandler, 5, 3, _driveMessageReceiveRef.getSlotNo(), _driveMessageReceiveRef);
		}
		else if (_driveMessageReceiveRef.getCmdType() == 2701) {
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"onSendCmdDataBusyTimeOut","CMD_CABINET_SHIP_OPEN_QUERY getTradeNo" + _driveMessageReceiveRef.getTradeNo());
		}
	}
	
	@Override
	public void onReceiveTimeOut(DriveMessage _driveMessageSend) {

		// Every timed-out command is reported as 6021 with its command type before any
		// type-specific handling.
		sendMessage(m_communicationHandler,6021,
						_driveMessageSend.getCmdType(), -1, _driveMessageSend);

		if(_driveMessageSend.getCmdType() == 3684)
		{
			m_bIsUpdating = false;
		}
		else if (_driveMessageSend.getCmdType()==120)
		{
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"onReceiveTimeOut","CMD_QUERY_TO_SHIP getTradeNo" + _driveMessageSend.getTradeNo());
			setShiping(false);
			sendMessage(m_communicationHandler, 5, 3, _driveMessageSend.getSlotNo(), _driveMessageSend);
		}
		else if (_driveMessageSend.getCmdType()==126)
		{
			setShiping(false);
			sendMessage(m_communicationHandler, 6, 3, _driveMessageSend.getSlotNo(), _driveMessageSend);
		}
		else if (_driveMessageSend.getCmdType()==121)
		{
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"onReceiveTimeOut","CMD_SHIP getTradeNo" + _driveMessageSend.getTradeNo());
			// Command 121 does not report a result here; it posts a fresh message with status 1 as
			// what 7 to the inside handler after 1200 ms.
			DriveMessage driveMessageSend = new DriveMessage();
			driveMessageSend.setStatus(1);
			//锁控板设置超时延迟发送其它命令
			sendMessageDelay(m_driveInsideHandler, 7,-1,-1, 1200,driveMessageSend);
		}
		else if(_driveMessageSend.getCmdType() == 5)
		{
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"onReceiveTimeOut","CMD_QUERY_STATUS_SHIP getTradeNo" + _driveMessageSend.getTradeNo());
		}
		else if (_driveMessageSend.getCmdType() == 2701) {
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"onReceiveTimeOut","CMD_CABINET_SHIP_OPEN_QUERY getTradeNo" + _driveMessageSend.getTradeNo());
		}
	}
	
	/**
	 * 重写
	 */
	@Override
	public void reqQueryStatusLoop(Handler queueReceiveMessage, int iCmdType,int iLoop, long delayMillis, DriveMessage driveMessageControl) 
	{
		// A null control message ends the loop without logging or re-posting.
		if (driveMessageControl == null) {
			return ;
		}
		
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"reqQueryStatusLoop","cmdType: "+iCmdType+" loopCount: "+iLoop+" getCmdType: "+driveMessageControl.getCmdType()+" getSlotNo: "+driveMessageControl.getSlotNo()+" getTradeNo: "+driveMessageControl.getTradeNo()+" getParam1: "+driveMessageControl.getParam1()+" getStatus: "+getStatus() );
		
		// Maps the loop id to the query sent this tick: 2 sends 1, 7 and 2702 send 5, 135 sends
		// 130; any other id has its pending query loop removed.
		switch (iCmdType)
		{
			case 2:
			{
				sendQueryStatusCmd(false, 1, driveMessageControl);
				break;
			}
			case 7:
			{
				sendQueryStatusCmd(false, 5, driveMessageControl);
				break;
			}
			case 135:
			{
				sendQueryStatusCmd(false, 130, driveMessageControl);
				break;
			}
			case 2702: {
				sendQueryStatusCmd(false, 5, driveMessageControl);
				break;
			}
			default:
			{
				//删除查询定时任务
				removeQueryStatusLoopMessage(queueReceiveMessage, iCmdType);
				break;
			}
		}
		//延迟关闭查询
		if (getStatus() == 0) {
			// The query for this tick has already been sent, so status 0 stops only the re-post.
			return;
		}
		if (queueReceiveMessage != null)
		{
			// Removing pending messages of the same what keeps a single scheduled tick per loop
			// id.
			queueReceiveMessage.removeMessages(iCmdType);
		}
		if (driveMessageControl != null)
		{
			Message msgMessage = queueReceiveMessage.obtainMessage();
			msgMessage.what = iCmdType;
			// The loop counter advances by one per tick, e.g. iCmdType 7 with iLoop 3 and
			// delayMillis 500 sends query 5 now and posts what 7 with arg1 4 after 500 ms.
			msgMessage.arg1 = iLoop + 1;
			msgMessage.obj  = driveMessageControl;
			queueReceiveMessage.sendMessageDelayed(msgMessage, delayMillis);
		}else
		{
			queueReceiveMessage.sendEmptyMessageDelayed(iCmdType, delayMillis);
		}
	}
				
	/**发送出货命令
	 * @param iDriveIndex
	 * @param taskId
	 * @param shipType
	 * @param _driveMessageSend
	 */
	@Override
	public	void sendShip(int iDriveIndex, int taskId, String shipType,DriveMessage _driveMessageSend)
	{
		//发送开门命令之前标记isCannotShipNext true防止连续发送
		setShiping(true);
		// Both flags are set before the command goes out, so a reqShip arriving meanwhile is
		// deferred to the what-14 retry.
		setCannotShipNext(true);
		int channelID = _driveMessageSend.getSlotNo();
		// Slot 0 is sent as 1; any other slot is passed as given, e.g. slot 5 stays 5.
		sendActionDoCmd(121, 11,channelID==0?1:channelID,
				0, 0, 0, _driveMessageSend);
	}
	
	@Override
	protected void sendActionDoCmd(int iGrpNo, int iCmdType, int iActionType, int iParam1, int iParam2, int iParam3, int iParam4, String str) 
	{
		// An unknown group number returns null and nothing is written.
		DriveGroupInfo _machineGroupInfo = m_drivesGroup.getMachineGroupInfo(iGrpNo);
		if (_machineGroupInfo != null) {
			
			// Negative parameters are clamped to 0 before framing, e.g. iParam1 -3 goes out as 0.
			if (iParam1 < 0) {
				iParam1 = 0;
			}
			if (iParam2 < 0) {
				iParam2 = 0;
			}
			if (iParam3 < 0) {
				iParam3 = 0;
			}
			if (iParam4 < 0) {
				iParam4 = 0;
			}
			 
			// The (byte) casts keep only the low 8 bits, so a board group number of 300 is framed
			// as 44.
			byte[] pData = UtilCmdStand.getDoActionCmdDataFZ(
			       // 从机地址
				   (byte) _machineGroupInfo.getBoardGrpNo(),
				   // 从机板编号
				   (byte) m_iSN,
				   // 指令的类型RCMD_ACTION
				   iActionType,
				   // 货道号
				   iParam1,
				   // 开关类型
				   iParam2, iParam3, iParam4);

			DriveMessage dmMsg = new DriveMessage(
					_machineGroupInfo.getDriveIndex(),
					_machineGroupInfo.getSerGrpNo(),
					_machineGroupInfo.getBoardGrpNo(), iCmdType);
			// The parameters are stored in reverse order (Param2 holds iParam4 and Param5 holds
			// iParam1), so code reading the reply must use this mapping.
			dmMsg.setParam1(iActionType);
			dmMsg.setParam2(iParam4);
			dmMsg.setParam3(iParam3);
			dmMsg.setParam4(iParam2);
			dmMsg.setParam5(iParam1);
			dmMsg.setCmdOverTimeSpan(6*1000);
			dmMsg.setData(pData);
			writeData(dmMsg);
		}
	}
	
	/**
	 * 读取温度和门状态
	 * 
	 * @param queueReceiveMessage
	 * @param what
	 * @param loopCount
	 * @param delayMillis 未使用,延迟时间取重力读取速度
	 * @param obj
	 */
	@Override
	public void reqReadTempAndDoorLoop(Handler queueReceiveMessage, int what, int loopCount, long delayMillis, DriveMessage obj) 
	{
		// The interval always comes from readWeightSpeed, e.g. 500 ms when weightSpeed was not
		// stored.
		long lDelay = readWeightSpeed;
		// The next tick is posted before any command is chosen, so the early returns below do not
		// stop the loop.
		if (queueReceiveMessage != null)
		{
			queueReceiveMessage.removeMessages(what);
			if (obj != null)
			{
				Message msgMessage = queueReceiveMessage.obtainMessage();
				msgMessage.what = what;
				msgMessage.arg1 = loopCount;
				msgMessage.obj  = obj;
				queueReceiveMessage.sendMessageDelayed(msgMessage, lDelay);
			}else
			{
				queueReceiveMessage.sendEmptyMessageDelayed(what, lDelay);
			}
		}
		// Only the 5221 loop sends board queries here; for any other id this call clears that id's
		// status-query loop.
		if (5221 != what) {
			removeQueryStatusLoopMessage(queueReceiveMessage, what);
		}else
		{
			// Checks run in a fixed order: status -1 first, then the version query, then gravity
			// type 1 or 2, and finally the temperature and door query when status is not 1.
			if (getStatus() == -1) 
			{
				LogPrintNew.getInstance().LoggerDebug("ComponentBoard",TAG,"CMD_READ_CURRENT_TEMP_LOOP"," 程序初始化，首次查询驱动版状态");
				
				obj.setNotShowLog(true);
				//发送查询控制器状态命令
				sendQueryStatusCmd(false,1, obj);
				return;
			}
			
			if(!isHaveQueryVersion())
			{
				obj.setNotShowLog(true);
				sendQueryMachieInfoCmd(3670, obj);
				return;
			}
			
			//发送自定义级联板命令
			if (getReadGravityType() == 1) {
				//重力板循环命令开始
				if (obj.getDriveIndex() < 0) {
					// A negative drive index is forced to 0 before the query is sent.
					obj.setDriveIndex(0);
				}
				obj.setNotShowLog(true);
				// Control versions 0914 and 0915 always use query 52; otherwise gravity type 1
				// uses 50.
				if (TcnShareUseData.getInstance().getControlVersionTrue().equals("0914")
						|| TcnShareUseData.getInstance().getControlVersionTrue().equals("0915")) {
					sendQyeryWorkStatusCmd(2550, 52, obj);
				}else
				{
					sendQyeryWorkStatusCmd(2550, 50, obj);
				}
				return;
				
			}else if(getReadGravityType() == 2) {
				//重力循环读取
				//发送命令查询重力循环
				if (obj.getDriveIndex() < 0) {
					obj.setDriveIndex(0);
				}
				obj.setNotShowLog(true);
				
				if (TcnShareUseData.getInstance().getControlVersionTrue().equals("0914")
						|| TcnShareUseData.getInstance().getControlVersionTrue().equals("0915")) {
					// Type 2 uses 52 for control versions 0914 and 0915, and 51 otherwise.
					sendQyeryWorkStatusCmd(2550, 52, obj);
				}else
				{
					sendQyeryWorkStatusCmd(2550, 51, obj);
				}
				
				return;
				
			}else if(getStatus() != 1)
			{
				//发送查询温度/门状态命令
				if (obj.getDriveIndex() < 0) {
					obj.setDriveIndex(0);
				}
				obj.setNotShowLog(true);
				TcnShareUseData.getInstance().getMachineMode().substring(8, 10);
				String t = " 循环查询中..."+TcnShareUseData.getInstance().getControlVersionTrue();
				// Logs only when the text changes, so repeated ticks with the same control version
				// add a single log line.
				if(!t.equals(lastMsg)){
					lastMsg = t;
					LogPrintNew.getInstance().LoggerDebug("ComponentBoard",TAG,"CMD_READ_CURRENT_TEMP_LOOP",t);
				}
				if (TcnShareUseData.getInstance().getControlVersionTrue().equals("0914")
						|| TcnShareUseData.getInstance().getControlVersionTrue().equals("0915")) {
					sendQyeryWorkStatusCmd(2550, 52, obj);
				}else
				{
					sendQueryTempDoorCmd(2550, 50,obj);
				}
			}
		}
	}
	
	/**
	 * Timeout in milliseconds for slave-data commands sent by sendUpdateCmdSlaveData.
	 */
	private final static int RESPOND_OVERTIME = 6000;
	/**
	 * Poll interval in milliseconds shared by the 5221 loop; 1000 until initData loads the stored
	 * value.
	 */
	private volatile int readWeightSpeed = 1000;
	/**
	 * Last loop status text that was logged, used to suppress repeated log lines.
	 */
	String lastMsg = "";
	
	@Override
	public void reqShip(int slotNo, int heartTime, String shipType,String amount, String tradeNo,String jsonData)
	{
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG,"reqShip" ,"=== 收到外部发送的开门购买命令请求，tradeNo: "+tradeNo+" shipMethod: "+shipType+" slotNo: "+slotNo+" heartTime "+heartTime);
		// When tradeNo is empty the request ends with no reply message.
		if(TextUtils.isEmpty(tradeNo))
		{
			return;//退出代码,防止出错逻辑难理解
		}
		
		// The request's slot, heat time, method, amount, trade number and JSON parameters are
		// filled into a copy taken from m_driveMessageSend.
		DriveMessage _msg = m_driveMessageSend.copy();
		
		_msg.setSlotNo(slotNo);
		_msg.setHeatTime(heartTime);
		_msg.setShipMethod(shipType);
		_msg.setAmount(amount);
		_msg.setTradeNo(tradeNo);
		_msg.setParams(jsonData);
		
		// A closed serial port is reported at once as 2701 with ship status 3 and error 507, and
		// the shipping flags are not touched.
		if(!isSeriPortOK()) {
			_msg.setCmdType(2701);
			_msg.setShipStatus(3);
			_msg.setTradeNo(tradeNo);
			_msg.setErrCode(507);
			//发送出货结束消息
			_msg.setErrMsg("串口不通");
			sendMessage(m_communicationHandler, 2701,3, _msg.getSlotNo(), _msg);
			return;
		}
		
		if(isCannotShipNext())//上次未发货完成
		{
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG,"reqShip" ,"isCannotShipNext :tradeNo: "+tradeNo+" shipMethod: "+shipType+" jsonData: "+jsonData);
			//加入延迟重新发送
			sendMessageDelay(m_driveInsideHandler, 14, -1, -1, 1400, _msg);
			return ;
		}
		
		// Stamped before the flag is set, so the 6 s window in isCannotShipNext counts from this
		// request.
		lastShipTime = System.currentTimeMillis();//最后发货时间
		
		setCannotShipNext(true);//防止连续发货吧
		
		//所有出货时查询状态
		sendQueryStatusCmd(false, 120, _msg);
	}
	
	/**
	 * modelType is dropped, and the call goes to the five-argument overload.
	 */
	@Override
	public void sendQueryParameters(int iDriveIndex, int type, int iParam1, int iParam2, String modelType, DriveMessage msg) {
		sendQueryParameters(iDriveIndex, type, iParam1, iParam2, msg);
	}

	/**
	 * 是否禁止发货命令
	 * @return true 代表禁止
	 */
	@Override
	public boolean isCannotShipNext() {
		
		// Math.abs keeps the difference positive; the initial -1 gives a difference of about the
		// current time, so the first request is never blocked.
		long delay = Math.abs(System.currentTimeMillis() - lastShipTime);
		// For example, a ship stamped at 10000 ms gives 3000 at 13000 ms, so the base flag
		// decides; at 17000 ms the 7000 difference returns false whatever the flag says.
		if (delay>6000) {//超过6秒则判定未发货完成,不允许死循环下去
			return false;
		}
		return super.isCannotShipNext();
	}

	/**发送从机数据
	 * @param cmdType 命令类型
	 * @param cabinetNo 柜子号
	 * @param layerNo 层号
	 * @param columnNo 列号
	 * @param operateType 操作
	 * @param data 数据
	 * @param _driveMessageSend 对象
	 */
	private void sendUpdateCmdSlaveData(int cmdType, int cabinetNo, int layerNo, int columnNo, int operateType, byte[] data, DriveMessage _driveMessageSend){
		
		// Frames the group id, cabinet, m_iSN, layer, column, operation type and payload; the
		// reply is tied back through Param1, which holds the cabinet number.
		byte[] sendData = UtilCmdStand.getUpdateCmdSlaveData(
				(byte)_driveMessageSend.getGrpId(),
				cabinetNo,
				(byte)m_iSN,
				layerNo,
				columnNo,
				operateType,
				data);
		DriveMessage msg = new DriveMessage(_driveMessageSend.getDriveIndex()
				, _driveMessageSend.getSeriPortType()
				, _driveMessageSend.getGrpId()
				, cmdType);
		msg.setParam1(cabinetNo);
		msg.setCmdOverTimeSpan(RESPOND_OVERTIME);// 超时6S
		msg.setData(sendData);
		writeData(msg);
	}

	/**
	 * File 读取二进制文件 并转化为String 并返回String
	 */
	private StringBuffer readFile(String mFilePath) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "readFile", "mfile " + mFilePath);
		// 使用一个String中间过渡类 接收文件读取内容
		StringBuffer mStringBuffer = new StringBuffer();
		DataInputStream in = null;
		// 传入本地文件路径名
		File mFile = new File(mFilePath);

		// A missing path or a directory returns null rather than an empty buffer.
		if (mFile.exists() && !mFile.isDirectory()) {
			// 读取文件
			try {
				in = new DataInputStream(new FileInputStream(new File(mFilePath)));
				byte[ ] buf;
				// The buffer is sized from available() and filled with a single read call.
				int iSize = in.available();
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "readFile", "iSize " + iSize);
				buf = new byte[iSize];
				in.read(buf);
				in.close();
				// The raw bytes are turned into text by TcnUtility.bytesToHexString before being
				// appended.
				String hexData = TcnUtility.bytesToHexString(buf);
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "readFile", "hexData length " + hexData.length());
				mStringBuffer.append(hexData);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Log.e("file", "readFile FileNotFoundException e: " + e);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("file", "readFile IOException e: " + e);
			} catch (Throwable e) {
				// Any other Throwable is rethrown to the caller.
				throw e;
			}
			return mStringBuffer;
		} else {
			Log.e("file", "readFile return.");
			return null;
		}
	}
	
	
}
