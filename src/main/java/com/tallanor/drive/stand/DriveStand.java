/*
 * Drives one vending controller board over a serial link: the public req* methods look up a board
 * group, build a DriveMessage and usually start with a tagged status query, and the send* methods
 * build the final frames with UtilCmdStand and queue them through writeData. initData starts a
 * periodic loop on the ship handler (message 5221). reqReadTempAndDoorLoop then takes the board
 * through status, version and slot-info queries, after which it polls temperature and door and may
 * fire an idle lifter action. Ship requests share the shiping and cannot-ship-next flags with the
 * base class: a request either sets both and sends at once, or re-posts itself every 2000 ms
 * through reqCmdLoop. Receive timeouts reset the flags and report failure. Upgrade packets come
 * from a DriveUpgradeStand, guarded by m_bIsUpdating.
 */
package com.tallanor.drive.stand;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase0203Crc;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.update.DriveUpgradeStand;
import com.tallanor.drivers.control.TcnDrivesAidlControl;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 写版的主控板对象
 *
 */
public class DriveStand  extends DriveBase0203Crc {

	private static final String TAG = "DriveStand";

	/**
	 * Group info for index 0, captured once in the constructor.
	 */
	private DriveGroupInfo m_driveGroupInfo = null;//驱动组数据
	
	/**
	 * Holds the loaded upgrade image; reqUpdataDrive fills it, and the packet and percentage
	 * getters at the end of the class delegate to it.
	 */
	private DriveUpgradeStand m_DriveUpgradeStand = null;

	/**
	 * Idle interval in minutes, loaded in initData. Until a handler is given it stays -1, and any
	 * value below 1 disables the idle lifter action in isNeedLifterUpAndBackHomeWhenNoBuy.
	 */
	public volatile long m_iUpNoBuyMinutTime = -1;//多少时间未购买进行一次升降头降头动作;
	/**
	 * Wall-clock milliseconds of the last lifter action. initData, reqLifterUpAndBackHomeWhenNoBuy
	 * and status-loop cases 7 and 8 reset it, and each reset restarts the idle countdown.
	 */
	public volatile long m_lLastLifterUpTime = -1;//上一次升降头动作时间;

	/**
	 * drivesGroup must be non-null, because group 0 is read from it right after the base class is
	 * wired.
	 */
	public DriveStand(Handler shipHandler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc protocolAnalysz, IErrCode ierrCode) {
		super(shipHandler, driveWriteThread, drivesGroup, protocolAnalysz, ierrCode);
		m_driveGroupInfo = drivesGroup.getMachineGroupInfo(0);
		m_DriveUpgradeStand = new DriveUpgradeStand();
	}

	/**
	 * Set only by the six-argument constructor; the five-argument one leaves it 0. Methods that
	 * take a driveIndex parameter shadow it.
	 */
	protected int driveIndex;

	public DriveStand(Handler shipHandler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc protocolAnalysz, IErrCode ierrCode, int driveIndex) {
		this(shipHandler, driveWriteThread, drivesGroup, protocolAnalysz, ierrCode);
		this.driveIndex = driveIndex;
	}

	public String getLogTag() {
		return TAG;
	}

	/**
	 * 设置写线程
	 * @param mDriveWriteThread 写线程
	 */
	@Override
	public void setDriveWriteThread(DriveWriteThread mDriveWriteThread) {
		super.setDriveWriteThread(mDriveWriteThread);
	}

	/**
	 * 初始化驱动数据数据
	 * @param shipHandler 出货handler
	 * @param drivesGroupJson 主控组json字符串
	 */
	@Override
	public void initData(Handler shipHandler, String drivesGroupJson) {
		// The base setup runs first; the lines below then read group 0 from m_drivesGroup.
		super.initData(shipHandler, drivesGroupJson);

		// Without a handler no polling loop starts, and the idle interval stays -1, so the idle
		// lifter action never fires.
		if (shipHandler != null) {
			DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo(0);
			// The message carries group 0's addresses and cmdType 5220, but it is posted as
			// handler message 5221, the value reqReadTempAndDoorLoop treats as its polling loop.
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 5220 );//先进行一次查询动作;

			driveMessage.setCmdOverTimeSpan( 1000 );

			Message msg = shipHandler.obtainMessage();
			msg.what = 5221;

			// Loading the interval and stamping the time together puts the first idle action at
			// least one interval after start. A setting of 30 gives 30*60*1000 = 1,800,000 ms.
			m_iUpNoBuyMinutTime = TcnShareUseData.getInstance().getNoBuyDoAction();
			m_lLastLifterUpTime = System.currentTimeMillis();

			msg.obj = driveMessage;// 需要传参到循环函数中继续循环
			// The first polling tick runs one second after initialization.
			shipHandler.sendMessageDelayed(msg, 1000 );//延迟启动首次循环查询;
		}
	}

	/**
	 * 判断主控板是否已初始化
	 * @return true 已初始化
	 */
	@Override
	public boolean isBoardInited() {
		return super.isBoardInited();
	}

	/**
	 * 判断是否不能出货
	 * @return true 不可以出货
	 */
	@Override
	public boolean isCannotShipNext() {
		return super.isCannotShipNext();
	}

	@Override
	public void reqQueryStatus(int driveIndex, String jsonArgs) {
		// Builds a fresh message from group info through the private overload, tagged cmdType 1.
		sendQueryStatusCmd(1, driveIndex, jsonArgs);
	}

	@Override
	public void sendQueryStatus(int driveIndex, int cmdType, DriveMessage driveMessage) {
		// Uses the protected overload, which tags the result of driveMessage.copy() with cmdType
		// and leaves logging off.
		sendQueryStatusCmd(false, cmdType, driveMessage);
	}

	@Override
	public void reqReadTempAndDoorInfo(int driveIndex, String jsonArgs) {
		super.reqReadTempAndDoorInfo( driveIndex, jsonArgs );
	}

	@Override
	public void reqReadTempAndDoorLoop(Handler mShipHandler, int cmdType, int loopCount,
									   long delayTime, DriveMessage driveMessage) {
		// The base loop handling runs first; this layer then adds the board bring-up and polling
		// steps.
		super.reqReadTempAndDoorLoop( mShipHandler, cmdType, loopCount, delayTime, driveMessage );
		// Any cmdType other than 5221 only clears pending handler messages of that type. Only 5221
		// with a message runs the steps below.
		if(cmdType !=  5221) {
			removeQueryStatusLoopMessage( mShipHandler,cmdType);
		} else if (driveMessage != null)
		{
			// Bring-up order: unknown status (-1) gets a status query, then a missing version gets
			// machine info 3670, then missing slot info gets work status 2550 with parameter 2.
			// The branches are exclusive, so each tick advances at most one step, and a fresh
			// board needs three ticks before temperature polling starts.
			if (getStatus() == -1) {
				LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 程序初始化，首次查询驱动版状态" + isHaveQuerySlotInfo());
				driveMessage.setNotShowLog(true);
				sendQueryStatusCmd( false, 1, driveMessage );
			} else if (!isHaveQueryVersion()){
				LogPrintNew.getInstance().LoggerDebug( "ComponentBoard",TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 第一次查询版本" );
				driveMessage.setNotShowLog(true);
				sendQueryMachieInfoCmd(3670, driveMessage);
			}else if (!isHaveQuerySlotInfo()){
				LogPrintNew.getInstance().LoggerDebug("ComponentBoard",TAG, "CMD_READ_CURRENT_TEMP_LOOP"," 第一次查询货道信息 "+isHaveQuerySlotInfo() );
				sendQyeryWorkStatusCmd(2550,2, driveMessage);
			}else {
				// Routine polling is skipped while a ship is in progress or while status is 1.
				if (!isShiping()) {
					if (getStatus() != 1) {
						// A negative index is clamped to 0, so the group lookup below falls back
						// to the first group.
						if ( driveMessage.getDriveIndex() < 0 ) {
							driveMessage.setDriveIndex( 0 );
						}

						driveMessage.setNotShowLog( true );

						DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(driveMessage.getDriveIndex());
						// The machine type selects the parameter address for the temperature/door
						// read. Only types 2049 and 2056 also check the idle lifter action.
						if ( mDriveGroupInfo.getYsMachineType() == 2049 ) {
							sendQueryTempDoorCmd( 5220, 61, driveMessage );

							if (isNeedLifterUpAndBackHomeWhenNoBuy()) {
								LogPrintNew.getInstance().LoggerDebug( "ComponentBoard",TAG,"reqReadTempAndDoorLoop","isNeedLifterUpAndBackHomeWhenNoBuy m_bDoorOpen: " + m_bDoorOpen + " m_bDoorOpen: " + m_bDoorOpen  );
								// The action is skipped while the door is open.
								// m_lLastLifterUpTime is not reset in that case, so the check
								// passes again on later ticks and fires once the door is closed.
								if ( m_bDoorOpen ) {
									//门开，不动作;
								} else {
									reqLifterUpAndBackHomeWhenNoBuy();
								}
							}
						} else if ( mDriveGroupInfo.getYsMachineType() == 2571 ) {
							sendQueryTempDoorCmd( 5220, 128, driveMessage );
						} else if ( mDriveGroupInfo.getYsMachineType() == 2056 ) {
							sendQueryTempDoorCmd( 5220, 52, driveMessage );

							if (isNeedLifterUpAndBackHomeWhenNoBuy()) {
								LogPrintNew.getInstance().LoggerDebug( "ComponentBoard",TAG,"reqReadTempAndDoorLoop","isNeedLifterUpAndBackHomeWhenNoBuy m_bDoorOpen: " + m_bDoorOpen + " m_bDoorOpen: " + m_bDoorOpen  );
								if ( m_bDoorOpen ) {
									//门开，不动作;
								} else {
									reqLifterUpAndBackHomeWhenNoBuy();
								}
							}
						} else if ( mDriveGroupInfo.getYsMachineType() == 2058 ){
							sendQueryTempDoorCmd( 5220, 35, driveMessage );
						} else {
							driveMessage.setNotShowLog( true );
							sendQueryTempDoorCmd( 5220, 220, driveMessage );
						}
					}
				}
			}
		}
	}

	/**
	 * 判断是否需要升降取货动作;
	 */
	private boolean isNeedLifterUpAndBackHomeWhenNoBuy() {
		// Values below 1, including the initial -1, switch the feature off.
		if ( m_iUpNoBuyMinutTime >= 1 ) {
			// Converts minutes to milliseconds: 5 gives 300,000 ms. Math.abs also counts elapsed
			// distance when the clock moves backwards; a clock set back 10 minutes counts as 10
			// minutes.
			if ( Math.abs( System.currentTimeMillis() - m_lLastLifterUpTime ) >= m_iUpNoBuyMinutTime*60*1000 ) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 请求升降头进行一次动作;
	 */
	private void reqLifterUpAndBackHomeWhenNoBuy() {
		// The time is stamped before the action is sent, so the next check waits a full interval
		// even if the action does not run.
		m_lLastLifterUpTime = System.currentTimeMillis();

		// The board type comes from shared settings, not from the group machine type the caller
		// tested. Any board type other than 2049 or 2056 sends nothing, but the timer is still
		// reset.
		int ysBoard = TcnShareUseData.getInstance().getYsBoardType1();

		if ( ysBoard == 2049 ) {
			// Group 0 with a null hex value, so reqActionDo sends parameters 2 to 5 as zero.
			reqActionDo( 0, 60, null,null );
		} else if ( ysBoard == 2056 ) {
			reqActionDo( 0, 22, null,null );
		}
	}

	@Override
	public void reqSlotNoInfo(int driveIndex, String jsonArgs) {
	}

	/**
	 * 指定货道出货检测
	 * @param slot_no  货道号
	 * @param isOnlyQuery 是否只是查询
	 * @param args  其它参数预留
	 */
	@Override
	public void reqSelectSlotNo(int slot_no, boolean isOnlyQuery, String args) {
		LogPrintNew.getInstance().LoggerInfo( "ComponentDrives",TAG,"reqSelectSlotNo","slotNo: " + slot_no + " queryUsable: " + isOnlyQuery + " jsonData: " + args );
		// An unknown slot or a missing group collection yields null, and the request is dropped
		// without a reply.
		DriveGroupInfo driveInfo = getGroupInfo( slot_no );

		if ( driveInfo != null ) {
			// The selection goes out as a status query tagged 11 that carries the slot and the
			// query-only flag.
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 11 );
			driveMessage.setSlotNo( slot_no );
			driveMessage.setSelectOnlyQuery( isOnlyQuery );
			sendQueryStatusCmd( true, 11, driveMessage);
		}
	}

	/**
	 * 出货命令
	 * @param slot_no 出货货道号
	 * @param ship_type 出货类型
	 * @param pay_method 支付方式
	 * @param pay_amount 支付金额(单位)
	 * @param pay_no 支付单号
	 * @param args  其它参数预留
	 */
	@Override
	public void reqShip(int slot_no, int ship_type, String pay_method, String pay_amount, String pay_no, String args) {
		LogPrintNew.getInstance().LoggerInfo( "ComponentDrives",TAG,"reqShip","=== 收到外部发送的出货命令请求，出货货道号:" +
																			"slotNo: " + slot_no +
																			" heartTime: " + ship_type +
																			" shipMethod: " +pay_method +
																			" amount: " + pay_amount +
																			" tradeNo: " + pay_no +
																			" jsonData: " + args );
		// Slots without a group are ignored silently.
		DriveGroupInfo driveInfo = getGroupInfo( slot_no );

		if ( driveInfo != null ) {
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 120 );
			driveMessage.setSlotNo( slot_no );
			// ship_type is stored as the heat time. The protected sendShip copies it into param1
			// when it is non-negative and the board type is not 3088.
			driveMessage.setHeatTime( ship_type );
			driveMessage.setShipMethod( pay_method);
			driveMessage.setAmount( pay_amount );
			driveMessage.setTradeNo( pay_no );

			// While busy, reqCmdLoop starts at loop count -1 with a 2000 ms delay. Its case 120
			// re-posts with count+1 and reports failure once the count passes 450, about 450 * 2 s
			// = 15 minutes.
			if ( isCannotShipNext() ) {//不能出货时轮询等待;
				reqCmdLoop(m_driveStand.getDriveHandler(),120,-1,2000,driveMessage);
			} else {
				// Both flags are claimed before sending, so a second request that arrives in the
				// meantime goes to the waiting loop.
				setShiping(true);

				setCannotShipNext(true);

				// Shipping starts with a status query tagged 120. The ship frame itself is built
				// later by the protected sendShip, which retags it as 121.
				sendQueryStatusCmd(true, 120, driveMessage);
			}
		}
	}

	/**
	 * 购物车出货
	 * @param m_shipList 购物车出货LIST
	 */
	@Override
	public void reqShipList(List<ShipSlotInfo> m_shipList) {
		// m_shipList must be non-empty: get(0) below throws IndexOutOfBoundsException on an empty
		// list.
		LogPrintNew.getInstance().LoggerInfo( "ComponentDrives",TAG,"reqShip","=== 收到外部购物车的出货命令请求，出货数量:" +
				"slotNo: " + m_shipList.size());

		// The first entry alone picks the board group and supplies the payment fields for the
		// whole cart.
		int iSlotNo = m_shipList.get( 0 ).getShipSlotNo();

		DriveGroupInfo driveInfo = getGroupInfo( iSlotNo );

		if ( driveInfo != null ) {
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 120 );
			driveMessage.setSlotNo( iSlotNo );
			driveMessage.setHeatTime( 0 );
			// Mode 3 makes sendShipCmd pack the whole slot list into one frame instead of a single
			// slot.
			driveMessage.setMode( 3 );// 3 为多货道出货模式;
			driveMessage.setShipMethod(m_shipList.get( 0 ).getPayMedthod());
			driveMessage.setAmount( m_shipList.get( 0 ).getAmount() );
			driveMessage.setTradeNo( m_shipList.get( 0 ).getTradeNo() );

			driveMessage.setM_shipList( m_shipList );

			if ( isCannotShipNext() ) {//不能出货时轮询等待;
				reqCmdLoop( m_driveStand.getDriveHandler(), 120, -1, 2000, driveMessage );
			} else {
				setShiping( true );

				setCannotShipNext( true );

				sendQueryStatusCmd( true, 120, driveMessage );
			}
		}
	}

	/**
	 * 机器最终的出货命令实现,这个函数只有出货的最终具体发送的协议指令
	 * @param driveIndex 驱动组索引
	 * @param driveMessage 收发消息参考传入对象
	 */
	@Override
	public void sendShip(int driveIndex, int ship_type, String args, DriveMessage driveMessage) {

		// Sets both flags again before building the frame. Only the message's own slot is used;
		// driveIndex, ship_type and args are not read.
		setShiping( true );
		setCannotShipNext( true );

		sendShip( driveMessage.getSlotNo(), driveMessage );
	}

	/**
	 * 请求测试出货
	 * @param sShipTestStart 测试货道开始号
	 * @param sShipTestEnd 测试货道结束号
	 * @param ship_type 出货类型
	 * @param args 预留，这个是一个json串数据
	 */
	@Override
	public void reqShipTest(int sShipTestStart, int sShipTestEnd, int ship_type, String args) {
		LogPrintNew.getInstance().LoggerInfo( "ComponentDrives",TAG,"reqShipTest","=== 收到外部发送的测试出货命令请求，测试货道号:" +
				"startSlotNo: " + sShipTestStart +
				" endSlotNo: " + sShipTestEnd +
				" heartTime: " +ship_type +
				" jsonData: " + args );

		//解析 json 串中的 slotNoList;
		if ( !TextUtils.isEmpty( args ) ) {
			// A malformed args string is logged and the test goes on with sShipTestStart.
			try {
				JsonObject asJsonObject = new JsonParser().parse( args ).getAsJsonObject();

				if (asJsonObject.has("slotNoList" ) ) {
					String slotNoList = asJsonObject.get( "slotNoList" ).getAsString();

					List<Integer> slotNoArrayList  = new Gson().fromJson(slotNoList, new TypeToken<List<Integer>>() {}.getType());
				}
			} catch (Exception e) {
				LogPrintNew.getInstance().LoggerError( "TcnDriversApp",TAG,"reqShipTest()"," e: " + e + " jsonData: " + args );
			}
		}

		// The group and the slot sent come from sShipTestStart.
		DriveGroupInfo driveInfo = getGroupInfo( sShipTestStart );

		if ( driveInfo != null ) {
			// Same flag-or-wait pattern as reqShip with tag 126. reqCmdLoop's case 126 keeps
			// waiting with no count limit.
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 126 );
			driveMessage.setSlotNo( sShipTestStart );
			driveMessage.setHeatTime( ship_type );

			if ( isCannotShipNext() ) {//不能出货时轮询等待;
				reqCmdLoop( m_driveStand.getDriveHandler(), 126, -1, 2000, driveMessage );
			} else {
				setShiping( true );

				setCannotShipNext( true );

				sendQueryStatusCmd( true, 126, driveMessage );
			}
		}
	}

	/**
	 * 测试货道转移，交由基类处理
	 * @param sShipTestStart 测试货道开始号
	 * @param sShipTestEnd 测试货道结束号
	 * @param ship_type 出货类型
	 * @param args 预留，这个是一个json串数据
	 */
	@Override
	public void reqShipTestOnlyTransfer(int sShipTestStart, int sShipTestEnd, int ship_type, String args) {
		super.reqShipTestOnlyTransfer(sShipTestStart, sShipTestEnd, ship_type, args );
	}

	/**
	 * 这个函数只有出货的最终具体发送的协议指令;
	 * @param startSlotNo 测试开始按货道号
	 * @param endSlotNo 测试结束货道号
	 * @param driveMessage 收发消息参考传入对象
	 */
	@Override
	public void sendShipTest(int startSlotNo, int endSlotNo, String args, DriveMessage driveMessage) {
		// Like sendShip, but the protected sendShipTest retags the message as 125, which the
		// timeout handler reports as a test failure.
		setShiping( true );
		setCannotShipNext( true );

		sendShipTest( driveMessage.getSlotNo(), driveMessage );
	}

	/**
	 * 清除驱动错误
	 * @param driveIndex 驱动索引
	 * @param jsonArgs json参数串，预留
	 */
	@Override
	public void reqClearFaults(int driveIndex, String jsonArgs) {
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"reqClearFaults","driveIndex: " + driveIndex );
		sendClearFaults( driveIndex, jsonArgs );
	}

	/**
	 * 请求查询私有版配置参数
	 * @param driveIndex 驱动组索引
	 * @param address 参数地址
	 * @param chn 通道
	 * @param args json参数串，预留
	 */
	@Override
	public void reqQueryParameters(int driveIndex, int address, int chn, String args) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"reqQueryParameters","driveIndex: " + driveIndex + " address: " + address + " chn: " + chn );
		sendQueryParameters( driveIndex, address, chn, args );
	}

	@Override
	public void reqSetParameters(int driveIndex, int address, int value, int param1, int param2, int param3, int param4, String args) {
		// Only the address and the value reach the frame; param1 to param4 are not forwarded.
		sendSetParameters( driveIndex, address, value, args );
	}

	/**
	 * 请求查询主控板温度信息，直接调用基类的命令实现
	 * @param driveIndex 驱动组索引
	 */
	@Override
	public void reqReadTempDoor(int driveIndex, String args) {
		super.reqReadTempDoor( driveIndex, args );
	}

	/**
	 * 请求驱动升级
	 * @param machineIndex 驱动组索引
	 * @param sertType 升级类型
	 * @param boardId 板ID
	 * @param slaveBoardId 分板ID
	 * @param args 预留
	 */
	@Override
	public void reqUpdataDrive(int machineIndex, int sertType, int boardId, int slaveBoardId, String args) {
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"reqUpdataDrive","sertType " + sertType + " m_bIsUpdating: " + m_bIsUpdating + " boardId: " + boardId + " slaveBoardId: " + slaveBoardId + " isUpdating: " + isUpdating() + " machineIndex: " + machineIndex);
		// While an upgrade runs, new requests return without any reply.
		if ( isUpdating() ) {
			return;
		}
		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo( machineIndex );//获取组信息，用于发送CMD数据之用;

		// An unknown group is answered with 3684 and param1 0, using -1 addresses.
		if(null == driveInfo){
			DriveMessage driveMessage = new DriveMessage( -1, -1, -1, 3684 );
			driveMessage.setCmdType( 3684 );
			driveMessage.setParam1( 0 );
			sendMessage(m_communicationHandler, 3684, 0, -1, driveMessage );
			return;
		}

		DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 3684 );

		// Loads the image for sertType and slaveBoardId; the total count below is read from it.
		m_DriveUpgradeStand.initUpdata( sertType, slaveBoardId );

		// An image with no packets is reported as 3683, both to the communication handler and to
		// the AIDL control.
		if ( m_DriveUpgradeStand.getTotalCount() < 1 ) {
			m_bIsUpdating = false;

			driveMessage.setParam1( 0 );

			sendMessage( m_communicationHandler, 3683, -1, -1, driveMessage );

			TcnDrivesAidlControl.getInstance().onUpdate( machineIndex, 3683, -1, -1, null );
			return;
		}

		// Packet numbering starts at 1. An empty first packet is reported as 3684 with argument 0.
		String updataData = m_DriveUpgradeStand.getZhenData( 1 );

		if(TextUtils.isEmpty( updataData ) ) {
			m_bIsUpdating = false;

			driveMessage.setParam1( 0 );

			sendMessage( m_communicationHandler, 3684, 0, -1, driveMessage );

			TcnDrivesAidlControl.getInstance().onUpdate( machineIndex, 3684, 0, -1, null );
			return;
		}

		// Posts 3687 with the packet total as arg1 and this drive as obj, 2000 ms later.
		sendMessageDelay( m_communicationHandler, 3687, m_DriveUpgradeStand.getTotalCount(), -1, 2000, this );

		// The flag is set before the first packet, so overlapping requests stop at the isUpdating
		// check. A receive timeout on 3684 clears it.
		m_bIsUpdating = true;
		// Sends packet 1 of the total under command 3684. boardId and slaveBoardId decide between
		// the main and the slave path in sendUpdataDrive.
		sendUpdataDrive( sertType, boardId, slaveBoardId, 3684, 1, m_DriveUpgradeStand.getTotalCount(),updataData, driveMessage );
	}

	@Override
	public void reqActionDo(int sGrpId, int iParam1, String iParam2, String args) {
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"reqActionDo","driveIndex: " + sGrpId + " actionType: " + iParam1 + " actionValueHex: " + iParam2 + " jsonData: " + args );

		DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo( sGrpId );

		if ( mDriveGroupInfo != null ) {
			DriveMessage driveMessage = new DriveMessage( mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 100 );

			driveMessage.setParam1( iParam1 );

			// A null or empty hex value sends all four data parameters as zero.
			if ( TextUtils.isEmpty( iParam2) ) {
				driveMessage.setParam2( 0 );
				driveMessage.setParam3( 0 );
				driveMessage.setParam4( 0 );
				driveMessage.setParam5( 0 );
			} else {
				// A 0x or 0X prefix is dropped before validation.
				if  (iParam2.startsWith("0x") || iParam2.startsWith("0X") ) {
					iParam2 = iParam2.substring( 2 );
				}

				// Lengths other than 2, 4, 6 or 8 and pairs that are not hex numbers are logged,
				// and nothing is sent.
				if ( !iParam2.matches( "(([-+]|[0-9a-fA-F])[0-9a-fA-F]){1,4}" ) ) {
					LogPrintNew.getInstance().LoggerError( "ComponentDrives",TAG,"reqActionDo","actionValueHex invalid: " + iParam2 );
					return;
				}
				// Each byte pair goes into its own parameter. "0x1A2B" becomes "1A2B", then param2
				// = 0x1A = 26 and param3 = 0x2B = 43. A pair such as "-1" parses to -1, and "+F"
				// parses to 15.
				if ( iParam2.length() == 2 ) {
					driveMessage.setParam2( Integer.parseInt( iParam2, 16 ) );
				} else if ( iParam2.length() == 4 ) {
					driveMessage.setParam2( Integer.parseInt( iParam2.substring(0,2), 16 ) );
					driveMessage.setParam3( Integer.parseInt( iParam2.substring(2,4), 16 ) );
				} else if ( iParam2.length() == 6 ) {
					driveMessage.setParam2( Integer.parseInt( iParam2.substring(0,2), 16 ) );
					driveMessage.setParam3( Integer.parseInt( iParam2.substring(2,4), 16 ) );
					driveMessage.setParam4( Integer.parseInt( iParam2.substring(4,6), 16 ) );
				} else if ( iParam2.length() == 8 ) {
					driveMessage.setParam2( Integer.parseInt( iParam2.substring(0,2), 16 ) );
					driveMessage.setParam3( Integer.parseInt( iParam2.substring(2,4), 16 ) );
					driveMessage.setParam4( Integer.parseInt( iParam2.substring(4,6), 16 ) );
					driveMessage.setParam5( Integer.parseInt( iParam2.substring(6,8), 16 ) );
				}
			}

			// The action starts with a status query tagged 100. The action frame itself is built
			// later by sendActionDo with command id 101.
			sendQueryStatusCmd( false , 100, driveMessage );
		} else {
			LogPrintNew.getInstance().LoggerError( "ComponentDrives",TAG,"reqActionDo","mDriveGroupInfo is null" );
		}
	}

	@Override
	public void sendActionDo(int driveIndex, int cmdType, int actionType, String actionParam, DriveMessage driveMessage) {
		// Data values come from the message's param2 to param5; actionParam is not read. Param4
		// and param5 are narrowed to int, and the command id is always 101, whatever cmdType is.
		sendActionDoCmd( driveIndex, 101, actionType, driveMessage.getParam2(), driveMessage.getParam3(), (int)driveMessage.getParam4(), (int)driveMessage.getParam5(), driveMessage.getJsondata() );
	}

	@Override
	public void reqActionDo(int driveIndex, int actionType, int playTime, int volumn,  String args){
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"reqActionDo","driveIndex: " + driveIndex + " actionType: " + actionType + " data1: " + playTime + " data2: " + volumn + " jsonData: " + args );

		DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo( driveIndex );

		if ( mDriveGroupInfo != null ) {
			DriveMessage driveMessage = new DriveMessage( mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 100 );

			driveMessage.setParam1( actionType );
			// playTime and volumn fill param2 and param3; param4 and param5 are left as the
			// constructor set them.
			driveMessage.setParam2( playTime );
			driveMessage.setParam3( volumn );
			sendQueryStatusCmd( false , 100, driveMessage );
		} else {
			LogPrintNew.getInstance().LoggerError( "ComponentDrives",TAG,"reqActionDo","mDriveGroupInfo is null" );
		}
	}

	@Override
	public void sendActionDo(int driveIndex, int cmdType, int actionType, int data1, int data2, DriveMessage driveMessage) {
		// data1 and data2 come from the arguments; the last two values still come from the
		// message's param4 and param5.
		sendActionDoCmd( driveIndex, 101, actionType, data1, data2, (int)driveMessage.getParam4(), (int)driveMessage.getParam5(), driveMessage.getJsondata() );
	}

	@Override
	public void reqActionDo(int sGrpId, int iParam1, int iParam2, int iParam3, int iParam4,int iParam5, String args) {
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"reqActionDo","driveIndex: " + sGrpId + " actionType: " + iParam1 + " data1: " + iParam2 + " data2: " + iParam3 + " data3: " + iParam4 + " data4: " + iParam5 + " jsonData: " + args );

		DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo( sGrpId );

		if ( mDriveGroupInfo != null ) {
			DriveMessage driveMessage = new DriveMessage( mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 100 );

			driveMessage.setParam1( iParam1 );
			driveMessage.setParam2( iParam2 );
			driveMessage.setParam3( iParam3 );
			driveMessage.setParam4( iParam4 );
			driveMessage.setParam5( iParam5 );
			// Carries all five values on a status query tagged 100, like the other overloads.
			sendQueryStatusCmd( false , 100, driveMessage );
		} else {
			LogPrintNew.getInstance().LoggerError( "ComponentDrives",TAG,"reqActionDo","mDriveGroupInfo is null" );
		}
	}

	@Override
	public void sendActionDo(int driveIndex, int cmdType, int actionType, int data1, int data2, int data3, int data4, DriveMessage driveMessage) {
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"sendActionDo","driveIndex: " + driveIndex + " cmdType: " + cmdType + " actionType: " + actionType + " data1: " + data1 + " data2: " + data2 + " data3: " + data3 + " data4: " + data4 );

		// All four data values come from the arguments here; only the JSON data is taken from the
		// message.
		sendActionDoCmd( driveIndex, 101, actionType, data1, data2, data3, data4, driveMessage.getJsondata() );
	}

	/**
	 * 设置主控板ID
	 * @param driveIndex 驱动组索引
	 * @param boardId 要设置的板的ID
	 */
	@Override
	public void reqSetId(int driveIndex, int boardId) {
		super.reqSetId(driveIndex, boardId);
	}

	/**
	 * 查询主控板硬件信息
	 * @param driveIndex 驱动组索引
	 */
	@Override
	public void reqQueryMachineInfo(int driveIndex) {
		// Builds a fresh message tagged 3670 from the group's addresses; an unknown group sends
		// nothing.
		sendQueryMachieInfoCmd( driveIndex );
	}

	@Override
	public void reqQueryWorkStatus(int sGrpId, int iParam1, String args) {
		DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo( sGrpId );

		if ( mDriveGroupInfo != null ) {
			// Starts as a status query tagged 2549 that carries the work-status parameter in
			// param1. An unknown group sends nothing.
			DriveMessage driveMessage = new DriveMessage( mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 2549 );

			driveMessage.setParam1( iParam1 );

			sendQueryStatusCmd( false , 2549, driveMessage );
		}
	}

	@Override
	public void sendQueryWorkStatus(int driveIndex, int cmdType, int iParam1, String args,DriveMessage driveMessage) {
		// The protected overload builds a fresh message with the caller's addresses, tagged
		// cmdType.
		sendQyeryWorkStatusCmd( cmdType, iParam1, driveMessage );
	}

	/**
	 * 实际发送升级命令
	 * @param mBootOrMain 升级类型
	 * @param param1 板ID，小于0时不走分板升级
	 * @param param2 分板ID，小于0时不走分板升级
	 * @param param3 命令ID
	 * @param param4 包ID
	 * @param param5 包总数
	 * @param data 包数据;
	 * @param driveMessage 收发消息参考传入对象
	 */
	@Override
	public void sendUpdataDrive(int mBootOrMain, int param1, int param2, int param3, int param4, int param5, String data, DriveMessage driveMessage) {
		// The reply is matched on param3, and the six-second timeout allows for the packet write.
		driveMessage.setCmdType( param3 );
		driveMessage.setCmdOverTimeSpan( 6000 );//6秒;

		// If either board id is negative the main-board frame is used; otherwise the slave frame
		// is used. In both cases the hex string is converted to bytes first.
		if ( param1 < 0 || param2 < 0 ) {
			sendUpdateCmd(param3, param4, param5, TcnUtility.hexStringToBytes(data), driveMessage);
		} else {
			sendUpdateCmdSlave( param3, param1, param2, param4, param5, TcnUtility.hexStringToBytes(data), driveMessage );
		}
	}

	/**
	 * 针对查询状态的间隔循环查询函数
	 * @param handler 当前的主handler;
	 * @param cmdType 命令类型
	 * @param loopCount 循环计数回来
	 * @param delayTime 下一次延时时间
	 * @param driveMessage 收发消息参考传入对象
	 */
	@Override
	public void reqQueryStatusLoop(Handler handler, int cmdType, int loopCount, long delayTime, DriveMessage driveMessage) {
		if ( driveMessage == null ) {
			return;
		}
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"reqQueryStatusLoop","cmdType: " + cmdType + " loopCount: " + loopCount + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus());

		// Maps each loop type to the status query it repeats: 2→1, 135→130, 7→5, 8→6. Cases 7 and
		// 8 also restart the idle lifter countdown.
		switch (cmdType) {
			case 2:
				sendQueryStatusCmd( true, 1, driveMessage );
				break;
			case 135:
				sendQueryStatusCmd( true, 130, driveMessage );
				break;
			case 7:
				m_lLastLifterUpTime = System.currentTimeMillis();
				sendQueryStatusCmd( true, 5, driveMessage );
				break;
			case 8:
				m_lLastLifterUpTime = System.currentTimeMillis();
				sendQueryStatusCmd( true, 6, driveMessage );
				break;
			default:
				removeQueryStatusLoopMessage( handler,cmdType );
				break;
		}

		//状态为 0 时不再启动下一次循环;
		if ( getStatus() == 0 ) {
			return;
		}

		//启动下一次循环;
		if (null != handler) {
			// Removes pending ticks of the same type, so only one tick is queued at a time.
			handler.removeMessages( cmdType );
		}

		if ( driveMessage != null) {
			Message msg = handler.obtainMessage();
			msg.what = cmdType;
			// The count grows by one per tick; a tick with loopCount 3 queues the next with 4.
			msg.arg1 = loopCount+1;
			msg.obj = driveMessage;//需要传参到循环函数中继续循环
			handler.sendMessageDelayed(msg, delayTime);
		} else {
			handler.sendEmptyMessageDelayed( cmdType, delayTime );
		}
	}

	@Override
	public void reqCmdLoop(Handler handler, int cmdType, int loopCount, long delayTime, DriveMessage driveMessage) {
		// The base class runs first; the switch below adds this board's waiting rules.
		super.reqCmdLoop(handler, cmdType, loopCount, delayTime, driveMessage);
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"reqCmdLoop","cmdType: " + cmdType + " loopCount: " + loopCount + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus());

		if ( loopCount >= Integer.MAX_VALUE ) {
			loopCount = 0;
		}

		switch (cmdType) {
			// With the 2000 ms delay from reqShip, a limit of 450 re-posts is about 900,000 ms, or
			// 15 minutes, of waiting.
			case 120://不能出货时轮询等待，轮询次数超出则返回失败;
				if (isCannotShipNext()) {
					if (loopCount>450) {//防止无限轮询;
						driveMessage.setErrCode( -1 );
						driveMessage.setErrMsg( "出货超时" );
						// The failure is reported as message 5 with argument 3 and the slot, the
						// same report used for a ship receive timeout.
						sendMessage( m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage );
					} else {
						sendMessageDelay(handler, cmdType, loopCount+1, -1, delayTime, driveMessage);
					}
				} else {
					// Once the board is free, the flags are claimed and the request is sent as in
					// reqShip.
					setShiping(true);
					setCannotShipNext(true);
					sendQueryStatusCmd(true, 120, driveMessage);
				}
				break;
			case 126:
				if (isCannotShipNext()) {
					sendMessageDelay(handler, cmdType, loopCount+1, -1, delayTime, driveMessage);
				} else {
					setShiping(true);

					setCannotShipNext(true);

					sendQueryStatusCmd(true, 126, driveMessage);
				}
				break;
			case 128:
				if (isCannotShipNext()) {
					sendMessageDelay(handler, cmdType, loopCount+1, -1, delayTime, driveMessage);
				} else {
					setShiping(true);

					setCannotShipNext(true);

					sendQueryStatusCmd(true, 128, driveMessage);
				}
				break;
			// While slot info is missing, each pass re-posts itself and sends the work-status
			// query again. The loop stops once slot info is known.
			case 2549:
				if (!isHaveQuerySlotInfo()) {
					sendMessageDelay(handler, cmdType, loopCount+1, -1, delayTime, driveMessage);
					reqQueryWorkStatus( driveMessage.getDriveIndex(), driveMessage.getParam1(), driveMessage.getJsondata() );
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 最终请求数据发送
	 * @param cmdMsg 收发消息参考传入对象
	 */
	@Override
	public void onSendCmdData(DriveMessage cmdMsg) {
		super.onSendCmdData(cmdMsg);
	}

	/**
	 * 请求失败-请求的串口繁忙，一直获取不到返回数据
	 * @param cmdMsg 收发消息参考传入对象
	 */
	@Override
	public void onSendCmdDataBusyTimeOut(DriveMessage cmdMsg) {
		super.onSendCmdDataBusyTimeOut( cmdMsg );

		// A busy serial port is reported as 6020, with the failed cmdType as arg1.
		sendMessage(m_communicationHandler, 6020, cmdMsg.getCmdType(),  -1, cmdMsg);
	}

	/**
	 * 请求发送成功，接收返回失败或者超时
	 * @param cmdMsg 收发消息参考传入对象
	 */
	@Override
	public void onReceiveTimeOut(DriveMessage cmdMsg) {
		super.onReceiveTimeOut(cmdMsg);

		//统一返回数据给服务;
		sendMessage(m_communicationHandler, 6021, cmdMsg.getCmdType(),  -1, cmdMsg);

		// Cleanup depends on the type. 3684 ends the upgrade. The ship types 120 (query stage) and
		// 121 (frame stage) report message 5, and the test types 126 and 125 report message 6, all
		// with argument 3 and the slot.
		if ( cmdMsg.getCmdType() == 3684 ) {
			m_bIsUpdating = false;
		} else if ( cmdMsg.getCmdType() == 120 ) {
			setShiping( false );
			m_driveStand.getDrive().setCannotShipNext( false );
			sendMessage( m_communicationHandler, 5, 3, cmdMsg.getSlotNo(), cmdMsg );
		} else if ( cmdMsg.getCmdType() == 126 ) {
			setShiping( false );
			m_driveStand.getDrive().setCannotShipNext( false );
			sendMessage( m_communicationHandler, 6, 3, cmdMsg.getSlotNo(), cmdMsg );
		} else if ( cmdMsg.getCmdType() == 121 ) {
			setShiping( false );
			m_driveStand.getDrive().setCannotShipNext( false );
			sendMessage( m_communicationHandler, 5, 3, cmdMsg.getSlotNo(), cmdMsg );
		} else if ( cmdMsg.getCmdType() == 125 ) {
			setShiping( false );
			m_driveStand.getDrive().setCannotShipNext( false );
			sendMessage( m_communicationHandler, 6, 3, cmdMsg.getSlotNo(), cmdMsg );
		}
	}

	/**
	 * 协议数据解析，交由基类处理
	 * @param receiveStr 接收收据流
	 */
	@Override
	public void onProtocolAnalyse(String receiveStr) {
		super.onProtocolAnalyse(receiveStr);
	}

	/**
	 * 命令解析，交由基类处理
	 * @param cmdMsg 收发消息参考传入对象
	 * @param receiveData 接收数据流
	 */
	@Override
	public void onCommondAnalyse(DriveMessage cmdMsg, String receiveData) {
		super.onCommondAnalyse(cmdMsg, receiveData);
	}

	/**
	 * 通过信息组装到有效需要发送的命令
	 * @param boardAddress 板地址
	 * @param sendSN 发送序列号
	 * @param driveCmd 驱动命令
	 * @param hexData 需要发送的 HEX 数据
	 */
	@Override
	public byte[] getCMD(byte boardAddress, byte sendSN, byte driveCmd, byte[] hexData) {
		return super.getCMD(boardAddress, sendSN, driveCmd, hexData);
	}

	/**
	 * 获取升级包总数据
	 */
	@Override
	public int getUpdateDataTotalCount() {
		return m_DriveUpgradeStand.getTotalCount();
	}

	/**
	 * 获取指定包ID的 真数据
	 * @param zNumber 包ID
	 */
	@Override
	public String getZhenData(int zNumber) {
		return m_DriveUpgradeStand.getZhenData(zNumber);
	}

	/**
	 * 获取百分比数据
	 */
	@Override
	public int getBaifenData(int baifennumber) {
		return m_DriveUpgradeStand.getBaifenData(baifennumber);
	}

	/**
	 * 根据货道号获取所属驱动的群组信息
	 * @param slotNo 货道号
	 */
	public DriveGroupInfo getGroupInfo(int slotNo) {
		// Callers treat null as "ignore the request".
		if (m_drivesGroup == null) {
			return null;
		}
		return m_drivesGroup.getGroupInfo(slotNo);
	}

	/**
	 * 发送状态查询命令
	 */
	private void sendQueryStatusCmd(int cmdType, int driveIndex, String JsonData) {
		// The frame is addressed with the board group number and the current m_iSN, both narrowed
		// to byte; a value of 300 becomes 44.
		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo(driveIndex);//获取组信息，用于发送CMD数据之用;

		if ( driveInfo != null ) {
			byte[] queryCmd = UtilCmdStand.getQueryStatusCmd(
					Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue()
			);

			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), cmdType);

			driveMessage.setCmdOverTimeSpan( 1000 );

			driveMessage.setData( queryCmd );

			writeData( driveMessage );
		}
	}

	/**
	 * 发送状态查询命令
	 */
	protected void sendQueryStatusCmd( boolean isShowLog, int cmdType, DriveMessage vToDriveMessage) {
		// A null message is logged and dropped.
		if ( vToDriveMessage == null ) {
			LogPrintNew.getInstance().LoggerError( "ComponentDrives", TAG,"sendQueryStatusCmd", "cmdType: " + cmdType );
			return;
		}

		byte[] queryCmd = UtilCmdStand.getQueryStatusCmd(
				Integer.valueOf( vToDriveMessage.getGrpId() ).byteValue(),
				Integer.valueOf(m_iSN).byteValue()
		);

		// Type, timeout and frame are set on the result of copy(), not on vToDriveMessage itself.
		DriveMessage driveMessage = vToDriveMessage.copy();
		driveMessage.setCmdType( cmdType);
		driveMessage.setCmdOverTimeSpan( 1000 );
		driveMessage.setData( queryCmd );

		writeData( driveMessage );
	}

	/**
	 * 清除驱动故障
	 */
	private void sendClearFaults(int driveIndex, String args) {
		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo( driveIndex );//获取组信息，用于发送CMD数据之用;

		if ( driveInfo != null ) {
			byte[] clearFaultsCmd = UtilCmdStand.getCleanFaultsCmd(
					Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue()
			);

			// Tagged 2555 for reply matching, with a one-second timeout.
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 2555);

			driveMessage.setCmdOverTimeSpan( 1000 );

			driveMessage.setData( clearFaultsCmd );

			writeData( driveMessage );
		}
	}

	/**
	 * @param driveIndex 驱动组索引;
	 * @param address 参数地址;
	 * @param chn 通道，最小为 1;
	 */
	public void sendQueryParameters(int driveIndex, int address, int chn, String args) {
		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo( driveIndex );//获取组信息，用于发送CMD数据之用;

		if ( driveInfo != null ) {
			// Channel numbers below 1 are raised to 1; 0 or -3 become 1.
			if ( chn < 1) {
				chn = 1;
			}

			byte[] parametersCmd = UtilCmdStand.getQueryParamsCmd(
					Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(),
					address,
					chn
			);

			// Tagged 2511 so the reply handling can recognise a parameter read.
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 2511 );

			driveMessage.setCmdOverTimeSpan( 1000 );

			driveMessage.setData( parametersCmd );

			writeData( driveMessage );
		}
	}

	/**
	 * 发送参数设置命令
	 * @param driveIndex 驱动组索引
	 * @param address 参数地址
	 * @param parameters 参数值
	 * @param args json参数数据
	 */
	private void sendSetParameters(int driveIndex, int address, int parameters, String args) {
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"sendSetParameters","driveIndex: " + driveIndex + " address: " + address + " parameters: " + parameters + " jsonData: " + args );

		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo( driveIndex );//获取组信息，用于发送CMD数据之用;

		if ( driveInfo != null) {
			byte[] setCmd = UtilCmdStand.getParamsSetCmd(
					Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(),
					address,
					parameters);

			// Tagged 2521 for a parameter write.
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 2521 );

			driveMessage.setCmdOverTimeSpan( 1000 );

			driveMessage.setData( setCmd );

			writeData( driveMessage );
		}
	}

	/**
	 * 发送出货命令
	 * @param slotNo  货道号
	 */
	protected void sendShip(int slotNo, DriveMessage driveMessage) {

		// The message is retagged 121 before it is logged and sent, so onReceiveTimeOut treats it
		// as the ship-frame stage.
		driveMessage.setCmdType( 121 );
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"sendShip","===开始出货, 货道号 slotNo: " + slotNo
				+ " mode: " + driveMessage.getMode()
				+ " 订单号 TradeNo: " + driveMessage.getTradeNo()
				+ " 金额,Amount: " + driveMessage.getAmount()
				+ " getParam1: " + driveMessage.getParam1()
				+ " getParam2: " + driveMessage.getParam2()
				+ " getParam3: " + driveMessage.getParam3()
				+ " getParam4: " + driveMessage.getParam4()
				+ " getParam5: " + driveMessage.getParam5()
				+ " getParam6: " + driveMessage.getParam6()
				+ " getHeatTime: " + driveMessage.getHeatTime()
		);

		// On boards other than 3088, a non-negative heat time overwrites param1. On 3088, param1
		// keeps its value and sendShipCmd clamps it.
		if ( TcnShareUseData.getInstance().getYsBoardType1() != 3088) {
			if ( driveMessage.getHeatTime() >= 0 ) {
				driveMessage.setParam1( driveMessage.getHeatTime() );//出货类型;
			}
		}

		// The global slot number is turned into the group-local one through getShipCmdSlotNo.
		sendShipCmd( getShipCmdSlotNo( driveMessage.getDriveIndex(), slotNo ), driveMessage.getMode(), driveMessage );
	}

	/**
	 * 发送测试出货命令
	 * @param slotNo  货道号
	 */
	protected void sendShipTest(int slotNo, DriveMessage driveMessage) {

		// Retagged 125, the test-frame stage reported as message 6 on timeout.
		driveMessage.setCmdType( 125 );
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"sendShipTest","===开始测试出货, 货道号 slotNo: " + slotNo
				+ " mode: " + driveMessage.getMode()
				+ " getParam1:: " + driveMessage.getParam1()
				+ " getParam2: " + driveMessage.getParam2()
				+ " getParam3: " + driveMessage.getParam3()
				+ " getParam4: " + driveMessage.getParam4()
				+ " getParam5: " + driveMessage.getParam5()
				+ " getParam6: " + driveMessage.getParam6()
				+ " getHeatTime: " + driveMessage.getHeatTime()
		);

		if ( TcnShareUseData.getInstance().getYsBoardType1() != 3088) {
			if ( driveMessage.getHeatTime() >= 0 ) {
				driveMessage.setParam1( driveMessage.getHeatTime() );//出货类型;
			}
		}

		sendShipCmd( getShipCmdSlotNo( driveMessage.getDriveIndex(), slotNo ), driveMessage.getMode(), driveMessage );
	}

	/**
	 * 发送出货命令
	 * @param slotNo  货道号
	 */
	protected void sendShipCmd(int slotNo, int mode, DriveMessage o) {
		// The persisted shipCount rises on every call, even when a check below returns without
		// sending. A stored value that is not a number makes Integer.valueOf throw
		// NumberFormatException.
		int iCurrentShipCount = Integer.valueOf(TcnShareUseData.getInstance().getOtherDataDefaultValue("shipCount", "0"));

		iCurrentShipCount++;

		TcnShareUseData.getInstance().setOtherData( "shipCount",String.valueOf(iCurrentShipCount) );

		if ( mode == 3 ) {//购物车出货;
			List<ShipSlotInfo> shipSlotInfos = o.getM_shipList();

			// A null or empty list, or one with more than 10 entries, is rejected. The frame has
			// room for exactly 10 slot bytes (indices 3 to 12).
			if ( shipSlotInfos == null || shipSlotInfos.size() < 1 ) {
				LogPrintNew.getInstance().LoggerError( "ComponentDrives",TAG,"sendShipCmd","slotNo: " + slotNo +" shipSlotInfos: " +shipSlotInfos );
				return;
			} else if ( shipSlotInfos.size() > 10 ) {
				LogPrintNew.getInstance().LoggerError( "ComponentDrives",TAG,"sendShipCmd","> 10 shipSlotInfos: " + shipSlotInfos );
				return;
			}

			if ( shipSlotInfos != null && shipSlotInfos.size()> 0) {
				// Stores a new CopyOnWriteArrayList built from the cart entries in the base-class
				// field.
				m_shipCarSlotInfoList = new CopyOnWriteArrayList<>(shipSlotInfos);
			}

			// Cart layout, 13 bytes: 0-1 zero, 2 the mode, 3-12 one slot byte per entry in list
			// order. Unused trailing bytes stay 0.
			byte[] data = new byte[13];

			data[0] = (byte)0;
			data[1] = (byte)0;
			data[2] = Integer.valueOf(mode).byteValue();
			data[3] = (byte)0;
			data[4] = (byte)0;
			data[5] = (byte)0;
			data[6] = (byte)0;
			data[7] = (byte)0;
			data[8] = (byte)0;
			data[9] = (byte)0;
			data[10] = (byte)0;
			data[11] = (byte)0;
			data[12] = (byte)0;

			for (int i = 0; i < shipSlotInfos.size(); i++) {
				ShipSlotInfo vo = shipSlotInfos.get( i );

				if ( vo != null ) {
					// Raw slot numbers are narrowed to one byte (slot 260 gives 4), and
					// getShipCmdSlotNo is not applied here. A null entry leaves a zero byte in its
					// position.
					data[i+3] = Integer.valueOf(vo.getShipSlotNo()).byteValue();
				}
			}
			byte[] queryCmd = UtilCmdStand.getShipCmd(
					Integer.valueOf(o.getGrpId()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(),
					data
			);

			DriveMessage driveMessage = o.copy();

			driveMessage.setCmdOverTimeSpan( 2000 );

			driveMessage.setData( queryCmd );

			writeData( driveMessage );
		} else {
			// Board 3088: a negative mode becomes 0, and any parameter outside 0..100 becomes 2.
			if ( TcnShareUseData.getInstance().getYsBoardType1() == 3088) {
				if (mode < 0 ) {
					mode = 0;
				}

				if ( o.getParam1() < 0 || o.getParam1() > 100 ) {
					o.setParam1( 2 );
				}

				if ( o.getParam2() < 0 || o.getParam2() > 100 ) {
					o.setParam2( 2 );
				}

				if ( o.getParam3() < 0 || o.getParam3() > 100 ) {
					o.setParam3( 2 );
				}

				if ( o.getParam4() < 0 || o.getParam4() > 100 ) {
					o.setParam4( 2 );
				}

				if ( o.getParam5() < 0 || o.getParam5() > 100 ) {
					o.setParam5( 2 );
				}

				if ( o.getParam6() < 0 || o.getParam6() > 100 ) {
					o.setParam6( 2 );
				}

				// Nine-byte layout: slot high and low bytes, mode, then param1 to param6. Slot 300
				// gives bytes 1 and 44.
				byte data[] = new byte[9];

				data[0] = Integer.valueOf(slotNo/256).byteValue();
				data[1] = Integer.valueOf(slotNo%256).byteValue();
				data[2] = Integer.valueOf(mode).byteValue();
				data[3] = Integer.valueOf(o.getParam1()).byteValue();
				data[4] = Integer.valueOf(o.getParam2()).byteValue();
				data[5] = Integer.valueOf(o.getParam3()).byteValue();
				data[6] = Long.valueOf(o.getParam4()).byteValue();
				data[7] = Long.valueOf(o.getParam5()).byteValue();
				data[8] = Long.valueOf(o.getParam6()).byteValue();

				byte[] queryCmd = UtilCmdStand.getShipCmd(
						Integer.valueOf(o.getGrpId()).byteValue(),
						Integer.valueOf(m_iSN).byteValue(),
						data
				);

				DriveMessage driveMessage = o.copy();

				driveMessage.setCmdOverTimeSpan( 2000 );

				driveMessage.setData( queryCmd );

				writeData( driveMessage );
			} else if ( TcnShareUseData.getInstance().getYsBoardType1() == 1538 ) {
				List<HashMap<String,Integer>> list = null;
				try {
					list = GsonUtils.fromJson( o.getParams(), new TypeToken<List<HashMap<String,Integer>>>() {}.getType());
				} catch (Exception e) {
					LogPrintNew.getInstance().LoggerDebugNoTitle( "ship 咖啡机出货异常---> " , e.getMessage());
				}

				if(list == null || list.size() == 0) {
					LogPrintNew.getInstance().LoggerDebugNoTitle( "ship 咖啡机出货异常02---> " , o.getParams());
					return;
				}

				int size = list.size();

				//每项 8 字节，前 3 字节为头;
				byte data[] = new byte[3+size*8];
				data[0] = Integer.valueOf(0).byteValue();
				data[1] = Integer.valueOf(o.getHeatTime()).byteValue();
				data[2] = Integer.valueOf(size).byteValue();
				for (int i = 0; i < list.size(); i++) {
					HashMap<String, Integer> stringIntegerHashMap = list.get( i );

					data[i*8+3] = Integer.valueOf(stringIntegerHashMap.get("d1")).byteValue();
					data[i*8+1+3] = Integer.valueOf(stringIntegerHashMap.get("d2")).byteValue();
					int d3d4 = stringIntegerHashMap.get("d3d4");
					// d3d4 is split into high and low bytes; 1000 gives 3 and 232.
					data[i*8+2+3] = Integer.valueOf(d3d4/256).byteValue();
					data[i*8+3+3] = Integer.valueOf(d3d4%256).byteValue();
					data[i*8+4+3] = Integer.valueOf(stringIntegerHashMap.get("d5")).byteValue();
					data[i*8+5+3] = Integer.valueOf(stringIntegerHashMap.get("d6")).byteValue();
					data[i*8+6+3] = Integer.valueOf(stringIntegerHashMap.get("d7")).byteValue();
					data[i*8+7+3] = Integer.valueOf(stringIntegerHashMap.get("d8")).byteValue();
				}

				byte[] queryCmd = UtilCmdStand.getShipCmd(
						Integer.valueOf(o.getGrpId()).byteValue(),
						Integer.valueOf(m_iSN).byteValue(),
						data
				);

				DriveMessage driveMessage = o.copy();

				driveMessage.setCmdOverTimeSpan( 2000 );

				driveMessage.setData( queryCmd );

				writeData( driveMessage );
			} else {
				// Other boards: negative mode and parameters become 0, with no upper bound. Values
				// above 255 wrap when narrowed, so 300 becomes 44.
				if (mode<0) {
					mode = 0;
				}
				if (o.getParam1()<0) {
					o.setParam1(0);
				}
				if (o.getParam2()<0) {
					o.setParam2(0);
				}
				if (o.getParam3()<0) {
					o.setParam3(0);
				}
				if (o.getParam4()<0) {
					o.setParam4(0);
				}
				if (o.getParam5()<0) {
					o.setParam5(0);
				}
				if (o.getParam6()<0) {
					o.setParam6(0);
				}

				byte data[] = new byte[9];

				data[0] = Integer.valueOf(slotNo/256).byteValue();
				data[1] = Integer.valueOf(slotNo%256).byteValue();
				data[2] = Integer.valueOf(mode).byteValue();
				data[3] = Integer.valueOf(o.getParam1()).byteValue();
				data[4] = Integer.valueOf(o.getParam2()).byteValue();
				data[5] = Integer.valueOf(o.getParam3()).byteValue();
				data[6] = Long.valueOf(o.getParam4()).byteValue();
				data[7] = Long.valueOf(o.getParam5()).byteValue();
				data[8] = Long.valueOf(o.getParam6()).byteValue();

				byte[] queryCmd = UtilCmdStand.getShipCmd(
						Integer.valueOf(o.getGrpId()).byteValue(),
						Integer.valueOf(m_iSN).byteValue(),
						data
				);

				DriveMessage driveMessage = o.copy();

				driveMessage.setCmdOverTimeSpan( 2000 );

				driveMessage.setData( queryCmd );

				writeData( driveMessage );
			}
		}
	}

	/**
	 * 根据货道号获取对应该主控组的货道号
	 * @param driveIndex 组号
	 * @param slotNo 货道号
	 */
	protected int getShipCmdSlotNo( int driveIndex, int slotNo ) {
		// Maps a global slot to the group's local numbering.
		int iMaxSlotNo = m_drivesGroup.getMaxSlotNo( driveIndex );
		LogPrintNew.getInstance().LoggerInfo( "ComponentDrives",TAG,"getShipCmdSlotNo","driveIndex: " + driveIndex + " iMaxSlotNo: " + iMaxSlotNo );

		if ( iMaxSlotNo <= 0 ) {
			return slotNo;
		}

		// With a group maximum of 60, slot 75 gives 15 and slot 60 gives 0. A maximum of 0 or less
		// returns the slot unchanged.
		return slotNo%iMaxSlotNo;
	}

    /**
     * 发送指定地址主控板查询温度门命令
     */
	public void sendQueryTempDoorCmd(int cmdType, int address, DriveMessage driveMessage ) {
        // Retags the caller's message (the one the polling loop holds), then sends a fresh message
        // for the given parameter address with channel 2. Only the quiet-log flag is carried over.
        driveMessage.setCmdType( cmdType );

        byte[] queryCmd = UtilCmdStand.getQueryParamsCmd(
                Integer.valueOf(driveMessage.getGrpId()).byteValue(),
                Integer.valueOf(m_iSN).byteValue(),
                address,
                2
        );

        DriveMessage driveMessageTemp = new DriveMessage( driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), cmdType);

        driveMessageTemp.setCmdOverTimeSpan( 1000 );

        driveMessageTemp.setNotShowLog( driveMessage.isNotShowLog() );

        driveMessageTemp.setData( queryCmd );

        writeData( driveMessageTemp );
    }

	/**
	 * 发送动作命令，动作类型为 2
	 */
	private void sendActionDoQuerySlot( int cmdType, DriveMessage driveMessage) {
		driveMessage.setCmdType( cmdType );

		byte[] queryCmd = UtilCmdStand.getDoActionCmd(
				Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(),
				2,
				0,
				0
		);

		DriveMessage driveMessageTemp = new DriveMessage( driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), cmdType);

		driveMessageTemp.setCmdOverTimeSpan( 1000 );

		driveMessageTemp.setData( queryCmd );

		writeData( driveMessageTemp );
	}

    /**
     * 发送设置动作命令
     * @param driveIndex 驱动组索引
     * @param cmdId 命令ID;
     * @param actionType 动作类型
     * @param actionValue1 动作参数1
     * @param actionValue2 动作参数2
     * @param actionValue3 动作参数3
     * @param actionValue4 动作参数4
     */
    protected void sendActionDoCmd(int driveIndex, int cmdId, int actionType, int actionValue1, int actionValue2, int actionValue3, int actionValue4, String jsonData) {
        DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo( driveIndex );//获取组信息，用于发送CMD数据之用;

        if ( driveInfo != null ) {
			// Negative action values are sent as 0.
			if (actionValue1 < 0 ) {
				actionValue1 = 0;
			}

            if ( actionValue2 < 0 ) {
				actionValue2 = 0;
			}

			if ( actionValue3 < 0 ) {
				actionValue3 = 0;
			}

			if ( actionValue4 < 0 ) {
				actionValue4 = 0;
			}

			// The board type picks the frame encoder: 3088 uses the four-data form, 1538 the
			// coffee form, and all other types the default form. Each encoder receives the same
			// seven values.
			byte[] queryCmd = TcnShareUseData.getInstance().getYsBoardType1() == 3088?UtilCmdStand.getDoActionCmdData4(
					Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(),
					actionType,
					actionValue1,
					actionValue2,
					actionValue3,
					actionValue4
			):(TcnShareUseData.getInstance().getYsBoardType1() == 1538?UtilCmdStand.getDoActionCmdDataCoffee(
					Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(),
					actionType,
					actionValue1,
					actionValue2,
					actionValue3,
					actionValue4
			):UtilCmdStand.getDoActionCmd(
					Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(),
					actionType,
					actionValue1,
					actionValue2,
					actionValue3,
					actionValue4
			));

            // The sent message records the action type and values in param1 to param5 under cmdId,
            // for reply handling.
            DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), cmdId);

            driveMessage.setParam1( actionType );
            driveMessage.setParam2( actionValue1 );
            driveMessage.setParam3( actionValue2 );
            driveMessage.setParam4( actionValue3 );
            driveMessage.setParam5( actionValue4 );

            driveMessage.setCmdOverTimeSpan( 1000 );

            driveMessage.setData( queryCmd );

            writeData( driveMessage );
        }
    }

	/**
	 * 发送工作状态查询命令
	 * @param param1 查询参数
	 */
	private void sendQyeryWorkStatusCmd( int driveIndex, int param1, String JsonData ) {
		DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo(driveIndex);//获取组信息，用于发送CMD数据之用;

		if ( driveInfo != null ) {
			byte[] queryCmd = UtilCmdStand.getQyeryWorkStatusCmd(
					Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
					Integer.valueOf(m_iSN).byteValue(),
					param1
			);

			// Tagged 2550, with a three-second timeout and the query parameter in param1.
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 2550);

			driveMessage.setCmdOverTimeSpan( 3000 );

			driveMessage.setParam1( param1 );

			driveMessage.setData( queryCmd );

			writeData( driveMessage );
		}
	}

	/**
	 * 发送工作状态查询命令
	 * @param param1 查询参数
	 */
	protected void sendQyeryWorkStatusCmd(int cmdType, int param1, DriveMessage vToDriveMessage) {
		LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"sendQyeryWorkStatusCmd","driveIndex: "+ param1);

		// Retags the caller's message; the frame goes out on a fresh message that carries param1
		// for the reply.
		vToDriveMessage.setCmdType( cmdType );

		byte[] queryCmd = UtilCmdStand.getQyeryWorkStatusCmd(
				Integer.valueOf(vToDriveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(),
				param1
		);

		DriveMessage driveMessage = new DriveMessage(vToDriveMessage.getDriveIndex(), vToDriveMessage.getSeriPortType(), vToDriveMessage.getGrpId(), cmdType );

		driveMessage.setCmdOverTimeSpan( 3000 );

		driveMessage.setParam1( param1 );

		driveMessage.setData( queryCmd );

		writeData( driveMessage );
	}

    /**
     * 发送查询主控板硬件命令
     */
	private void sendQueryMachieInfoCmd(int driveIndex) {
    	LogPrintNew.getInstance().LoggerDebug( "ComponentDrives",TAG,"sendQueryMachieInfoCmd","driveIndex: " + driveIndex );
        DriveGroupInfo driveInfo = m_drivesGroup.getMachineGroupInfo(driveIndex);//获取组信息，用于发送CMD数据之用;

        if ( driveInfo != null ) {
			byte[] queryCmd = UtilCmdStand.getQueryMachieInfoCmd(
				Integer.valueOf(driveInfo.getBoardGrpNo()).byteValue(),
				Integer.valueOf(m_iSN).byteValue()
			);

			// Tagged 3670 and addressed from the group info; an unknown group sends nothing.
			DriveMessage driveMessage = new DriveMessage( driveInfo.getDriveIndex(), driveInfo.getSerGrpNo(), driveInfo.getBoardGrpNo(), 3670);

			driveMessage.setCmdOverTimeSpan( 1000 );

			driveMessage.setData( queryCmd );

			writeData( driveMessage );
		}
	}

	/**
	 * sendQueryMachieInfoCmd
	 * @param cmdType 命令类型
	 */
	public void sendQueryMachieInfoCmd(int cmdType, DriveMessage vToDriveMessage) {
		// Retags the caller's message; the query goes out on a fresh message with the caller's
		// addresses.
		vToDriveMessage.setCmdType( cmdType );

		byte[] queryCmd = UtilCmdStand.getQueryMachieInfoCmd(
				Integer.valueOf(vToDriveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue()
		);

		DriveMessage driveMessage = new DriveMessage(vToDriveMessage.getDriveIndex(), vToDriveMessage.getSeriPortType(), vToDriveMessage.getGrpId(), cmdType );

		driveMessage.setCmdOverTimeSpan( 1000 );

		driveMessage.setData( queryCmd );

		writeData( driveMessage );
	}

	/**
	 *升级命令
	 * @param cmdType 升级CMD类型
	 * @param updateStartNumber 包ID
	 * @param updateEndNumber max count
	 * @param updata updata data
	 */
	private void sendUpdateCmd(int cmdType, int updateStartNumber, int updateEndNumber, byte[] updata, DriveMessage vToDriveMessage) {
		vToDriveMessage.setCmdType( cmdType );

		// The frame carries the packet number and the packet total, together with the packet
		// bytes.
		byte[] queryCmd = UtilCmdStand.getUpdateCmd(
				Integer.valueOf(vToDriveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(),
				updateStartNumber,
				updateEndNumber,
				updata
		);

		DriveMessage driveMessage = new DriveMessage(vToDriveMessage.getDriveIndex(), vToDriveMessage.getSeriPortType(), vToDriveMessage.getGrpId(), cmdType );

		driveMessage.setCmdOverTimeSpan( 6000 );

		driveMessage.setData( queryCmd );

		writeData( driveMessage );
	}

	/**
	 *分板升级命令
	 * @param cmdType 升级CMD类型
	 * @param boardId 板ID
	 * @param address 分板地址
	 * @param updateStartNumber 包ID
	 * @param updateEndNumber max count
	 * @param updata updata data
	 */
	private void sendUpdateCmdSlave(int cmdType, int boardId, int address, int updateStartNumber, int updateEndNumber, byte[] updata, DriveMessage vToDriveMessage) {

		// The slave address is passed between the group byte and the sequence number, an order
		// that differs from the other builders.
		byte[] queryCmd =  UtilCmdStand.getUpdateCmdSlave(
				Integer.valueOf(vToDriveMessage.getGrpId()).byteValue(),
				address,
				Integer.valueOf(m_iSN).byteValue(),
				updateStartNumber,
				updateEndNumber,
				updata
		);

		DriveMessage driveMessage = new DriveMessage(vToDriveMessage.getDriveIndex(), vToDriveMessage.getSeriPortType(), vToDriveMessage.getGrpId(), cmdType );

		// param1 records the slave address. The caller's message is not retagged here, because
		// sendUpdataDrive has already set its type.
		driveMessage.setParam1( address );

		driveMessage.setCmdOverTimeSpan( 6000 );

		driveMessage.setData( queryCmd );

		writeData( driveMessage );
	}

	@Override
	public void sendShipTestOnlyTransfer(int startSlotNo, int endSlotNo, String args, DriveMessage driveMessage) {
	}
}
