/*
 * Drives a lift-board vending stand. It turns action, single-ship, cart-ship and test-ship
 * requests into DriveMessage commands. A command is sent at once through sendQueryStatusCmd, or,
 * while another ship holds the busy flags, it is parked in reqCmdLoop, which re-posts itself on
 * the drive handler until it can dispatch or gives up. Ship requests share the base class flags
 * (setShiping, setCannotShipNext) and the static VendControl.isCanShip, which a new cart ship
 * sets. sendShipCmd packs a message into a byte payload for UtilCmdStand.getShipCmd and writes it,
 * and reqQueryStatusLoop maps status-query types to follow-up commands and repeats while
 * getStatus() is non-zero.
 */
package com.tallanor.drive.syaoj;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.bean.SlotInfo;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;
import com.tallanor.drive.vend.VendControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DriveStandSyj extends DriveStand
{
	private static final String TAG = "DriveStandSyj";

	// Queued continued cart ship messages, which wait only on the drive's own busy flag.
	private final Set<DriveMessage> m_continuedShipMessages = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<DriveMessage, Boolean>()));

	/**
	 * Single-cabinet form. The overload below also passes a drive index, which getLogTag appends
	 * when the group has multiple cabinets.
	 */
	public DriveStandSyj(Handler communicationHandler, DriveWriteThread writeThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203, IErrCode errCode)
	{
		super(communicationHandler, writeThread, drivesGroup, driveAnalysis0203, errCode);
	}

	/**
	 * 驱动升降板
	 * 
	 * @param communicationHandler 发送信息的handler 类
	 * @param writeThread 写串口线程
	 * @param drivesGroup 组线程
	 * @param driveAnalysis0203 升降板发送的命令解析类
	 * @param errCode 通用错误码类
	 * @param driveIndex 升降柜id,多柜时使用
	 */
	public DriveStandSyj(Handler communicationHandler, DriveWriteThread writeThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203, IErrCode errCode, int driveIndex)
	{
		super(communicationHandler, writeThread, drivesGroup, driveAnalysis0203, errCode, driveIndex);
	}

	/** 初始化数据
	 * @param communicationHandler
	 * @param busName */
	@Override
	public void initData(Handler communicationHandler, String busName) {
		super.initData(communicationHandler, busName);
	}

	/** Action执行
	 * @param busId 驱动索引
	 * @param actionType 动作id
	 * @param actionValueHex 动作参数,十六进制字符串,每两位为一个参数
	 * @param jsonData 动作参数,json格式
	 */
	@Override
	public void reqActionDo(int busId, int actionType, String actionValueHex, String jsonData)
	{
		// Builds a command-type 100 message and sends it at once; unlike the ship methods, it does
		// not check or set any busy flag.
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "driveIndex: " + busId + " actionType: "
				+ actionType + " actionValueHex: " + actionValueHex + " jsonData: " + jsonData);
		DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(busId);
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo: " + mDriveGroupInfo);
		// An unknown busId only logs an error, and no command is sent.
		if (mDriveGroupInfo != null)
		{
			DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 100);
			driveMessage.setParam1(actionType);
			if (TextUtils.isEmpty(actionValueHex))
			{
				driveMessage.setParam2(0);
				driveMessage.setParam3(0);
				driveMessage.setParam4(0);
				driveMessage.setParam5(0);
			}
			else
			{
				// After an optional 0x prefix is stripped, length 1 or 2 fills param2 only, and
				// lengths 4, 6 and 8 are split into two-digit bytes for param2 to param5. For
				// example, "0x0A1B" becomes param2 = 10 and param3 = 27. Other lengths set nothing
				// beyond param1, and non-hex digits make Integer.parseInt throw out of this
				// method.
				if (actionValueHex.startsWith("0x") || actionValueHex.startsWith("0X"))
				{
					actionValueHex = actionValueHex.substring(2);
				}
				if (actionValueHex.length() == 1)
				{
					driveMessage.setParam2(Integer.parseInt(actionValueHex, 16));
				}
				else if (actionValueHex.length() == 2)
				{
					driveMessage.setParam2(Integer.parseInt(actionValueHex, 16));
				}
				else if (actionValueHex.length() == 4)
				{
					String p2 = actionValueHex.substring(0, 2);
					String p3 = actionValueHex.substring(2, 4);
					driveMessage.setParam2(Integer.parseInt(p2, 16));
					driveMessage.setParam3(Integer.parseInt(p3, 16));
				}
				else if (actionValueHex.length() == 6)
				{
					String p2 = actionValueHex.substring(0, 2);
					String p3 = actionValueHex.substring(2, 4);
					String p4 = actionValueHex.substring(4, 6);
					driveMessage.setParam2(Integer.parseInt(p2, 16));
					driveMessage.setParam3(Integer.parseInt(p3, 16));
					driveMessage.setParam4(Integer.parseInt(p4, 16));
				}
				else if (actionValueHex.length() == 8)
				{
					String p2 = actionValueHex.substring(0, 2);
					String p3 = actionValueHex.substring(2, 4);
					String p4 = actionValueHex.substring(4, 6);
					String p5 = actionValueHex.substring(6, 8);
					driveMessage.setParam2(Integer.parseInt(p2, 16));
					driveMessage.setParam3(Integer.parseInt(p3, 16));
					driveMessage.setParam4(Integer.parseInt(p4, 16));
					driveMessage.setParam5(Integer.parseInt(p5, 16));
				}
			}

			sendQueryStatusCmd(false, 100, driveMessage);
		}
		else
		{
			LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo is null");
		}
	}

	/** 出货互斥
	 * @param slotNo 货道号
	 * @param hightTime 加热时间
	 * @param shipMethod 出货方式
	 * @param amount 实际售卖价格 可以传null
	 * @param tradeNo 付款号码(可以传null)
	 * @param jsonData json格式参数,可带isDropSensorCheck
	 */
	@Override
	public void reqShip(int slotNo, int hightTime, String shipMethod, String amount, String tradeNo, String jsonData)
	{
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:slotNo: " + slotNo + " heartTime: " + hightTime + " shipMethod: " + shipMethod + " amount: " + amount + " tradeNo: " + tradeNo + " jsonData: " + jsonData);

		boolean isDropSensorCheck = false;
		// A missing flag, bad JSON or a non-boolean value all leave isDropSensorCheck false,
		// because the exception is swallowed.
		try
		{
			if (!TextUtils.isEmpty(jsonData))
			{
				JsonObject jsonObject = new JsonParser().parse(jsonData).getAsJsonObject();
				if (jsonObject.has("isDropSensorCheck"))
				{
					isDropSensorCheck = jsonObject.get("isDropSensorCheck").getAsBoolean();
				}
			}
		}
		catch (Exception e)
		{
		}

		if (m_shipTestSlotInfoList != null)
		{
			m_shipTestSlotInfoList.clear();
		}

		DriveGroupInfo mDriveGroupInfo = getGroupInfo(slotNo);
		if (mDriveGroupInfo != null)
		{
			DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 120);
			driveMessage.setSlotNo(slotNo);
			driveMessage.setHeatTime(hightTime);
			driveMessage.setShipMethod(shipMethod);
			driveMessage.setAmount(amount);
			driveMessage.setTradeNo(tradeNo);
			driveMessage.setShipCheck(isDropSensorCheck);// 出货检测
			// 发送命令 查询升降板状态
			if (isCannotShipNext())
			{
				reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000, driveMessage);
			}
			else
			{
				setShiping(true);
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 120, driveMessage);
			}
		}
	}

	/** 发起出货列表
	 * @param shipSlotInfos 出货列表
	 */
	@Override
	public void reqShipList(List<ShipSlotInfo> shipSlotInfos)
	{
		// Only the first entry chooses the drive group and slot. The whole list travels in the
		// message for sendShipCmd, and an empty list makes get(0) throw.
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipList", "=== 收到外部购物车的出货命令请求，出货数量:slotNo: " + shipSlotInfos.toString());
		if (m_shipTestSlotInfoList != null)
		{
			m_shipTestSlotInfoList.clear();
		}
		ShipSlotInfo shipSlotInfo = shipSlotInfos.get(0);
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(shipSlotInfo.getShipSlotNo());
		if (mDriveGroupInfo != null)
		{
			DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 120);
			driveMessage.setSlotNo(shipSlotInfo.getShipSlotNo());
			driveMessage.setHeatTime(0);
			driveMessage.setMode(3);// 购物车模式
			driveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
			driveMessage.setAmount(shipSlotInfo.getAmount());
			driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
			driveMessage.setM_shipList(shipSlotInfos);
			// 发送命令 查询升降板状态
			if (isCannotShipNext() || VendControl.isCanShip)
			{
				reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000, driveMessage);
			}
			else
			{
				VendControl.isCanShip = true;
				setShiping(true);
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 120, driveMessage);
			}
		}
	}

	/** 继续出货购物车列表,出货互斥
	 * @param shipSlotInfos 出货列表
	 * @param mShiping
	 */
	@Override
	public void reqShipList(List<ShipSlotInfo> shipSlotInfos, boolean mShiping)
	{

		// This overload does not check VendControl.isCanShip when it decides to wait.
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipList", "=== 继续出货，出货数量:slotNo: " + shipSlotInfos.toString());
		if (m_shipTestSlotInfoList != null)
		{
			m_shipTestSlotInfoList.clear();
		}
		ShipSlotInfo shipSlotInfo = shipSlotInfos.get(0);
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(shipSlotInfo.getShipSlotNo());
		if (mDriveGroupInfo != null)
		{
			DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 120);
			driveMessage.setSlotNo(shipSlotInfo.getShipSlotNo());
			driveMessage.setHeatTime(0);
			driveMessage.setMode(3);// 购物车模式
			driveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
			driveMessage.setAmount(shipSlotInfo.getAmount());
			driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
			driveMessage.setM_shipList(shipSlotInfos);
			// 发送命令 查询升降板状态
			if (isCannotShipNext())
			{
				// Registering the message before looping lets reqCmdLoop case 120 dispatch it as
				// soon as isCannotShipNext clears, even though VendControl.isCanShip is still set.
				m_continuedShipMessages.add(driveMessage);
				reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000, driveMessage);
			}
			else
			{
				setShiping(true);
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 120, driveMessage);
			}
		}
	}

	/** 测试单片升降板的出货线从第几到第几货道
	 * @param shopTestStartSlotNo 起始货道
	 * @param shopTestEndSlotNo 结束货道
	 * @param hightTime
	 * @param jsonData */
	@Override
	public void reqShipTest(int shopTestStartSlotNo, int shopTestEndSlotNo, int hightTime, String jsonData)
	{
		// Uses command type 126 with drop checking off. The message carries only the start slot
		// and heat time.
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:startSlotNo: " + shopTestStartSlotNo + " endSlotNo: " + shopTestEndSlotNo + " heartTime: " + hightTime + " jsonData: " + jsonData);
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(shopTestStartSlotNo);
		if (mDriveGroupInfo != null)
		{
			DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 126);
			driveMessage.setSlotNo(shopTestStartSlotNo);
			driveMessage.setHeatTime(hightTime);
			driveMessage.setShipCheck(false);
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipTest", "=== 222收到外部发送的测试出货命令请求，测试货道号:driveMessage: " + driveMessage.toString());
			if (isCannotShipNext())
			{
				reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000, driveMessage);
			}
			else
			{
				setShiping(true);
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 126, driveMessage);
			}
		}
	}

	/**
	 * Ships each slot in list order through reqShipTestLoop with heat time 0, sleeping 30000 ms
	 * between slots. The constructor copies the given slots into its own list.
	 */
	public class TestRunnable extends Thread
	{
		public List<SlotInfo> list = new ArrayList<SlotInfo>();

		public TestRunnable(List<SlotInfo> slots)
		{
			list.addAll(slots);
		}

		@Override
		public void run()
		{
			super.run();

			for (SlotInfo slot : list)
			{
				reqShipTestLoop(slot.getSlotNo(), 0, 0, null);
				try
				{
					// An interrupt only prints the stack trace, and the loop goes on to the next
					// slot.
					TestRunnable.sleep(30000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}

			}

		}

	}

	/** 单个测试出货
	 * <br>
	 * 出货互斥
	 */
	private void reqShipTestLoop(int startSlotNo, int endSlotNo, int hightTime, String jsonData)
	{
		// Same dispatch-or-wait path as reqShipTest, but it neither logs the request nor sets the
		// drop-check flag.
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(startSlotNo);
		if (mDriveGroupInfo != null)
		{
			DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 126);
			driveMessage.setSlotNo(startSlotNo);
			driveMessage.setHeatTime(hightTime);
			if (isCannotShipNext())
			{
				reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000, driveMessage);
			}
			else
			{
				setShiping(true);
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 126, driveMessage);
			}
		}
	}

	/** 尝试再次出货 */
	@Override
	public void reqCmdLoop(Handler handler, int what, int arg1, long times, DriveMessage driveMessage)
	{
		// arg1 is the retry count; each delayed post carries arg1 + 1. Callers start at -1, so the
		// first check happens immediately.
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqCmdLoop", "cmdType: " + what + " loopCount: " + arg1 + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus() + "  index : " + driveMessage.getDriveIndex());

		// Resetting at Integer.MAX_VALUE keeps arg1 + 1 from overflowing to a negative count.
		if (Integer.MAX_VALUE <= arg1)
		{
			arg1 = 0;
		}

		boolean isBreak = false;

		switch (what)
		{
			// Repeats reqQueryWorkStatus every `times` ms until isHaveQuerySlotInfo reports data.
			// The next post is scheduled before the query is sent.
			case 2549:
				if (isHaveQuerySlotInfo())
				{
					isBreak = true;
				}
				if (!isBreak)
				{
					sendMessageDelay(handler, what, arg1 + 1, -1, times, driveMessage);
					reqQueryWorkStatus(driveMessage.getDriveIndex(), driveMessage.getParam1(), driveMessage.getJsondata());
				}
				break;
			case 120:
				// A continued cart ship ignores VendControl.isCanShip, which its own cart holds.
				if (isCannotShipNext() || (VendControl.isCanShip && !m_continuedShipMessages.contains(driveMessage)))
				{
					if (driveMessage.getMode() == 3)// 购物车
					{
						// Starting from -1 with the 2000 ms delay the callers pass, a cart is
						// reported failed when the count reaches 61, about two minutes. Other
						// ships fail after 31 posts, about one minute. Both report with what 5 and
						// arg1 3, and the slot number goes in arg2.
						if (arg1 > 60)
						{
							driveMessage.setErrCode(-1);
							driveMessage.setErrMsg("出货超时，串口通讯异常");
							sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
							// Drops the timed-out message so the identity set does not keep it.
							m_continuedShipMessages.remove(driveMessage);
							isBreak = true;
						}
					}
					else
					{
						if (arg1 > 30)
						{
							driveMessage.setErrCode(-1);
							driveMessage.setErrMsg("出货超时，串口通讯异常");
							sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
							isBreak = true;
						}
					}
				}
				else
				{
					// Once the board is free, the message leaves the continued set and the busy
					// flags are taken before the command is sent.
					m_continuedShipMessages.remove(driveMessage);
					setShiping(true);
					setCannotShipNext(true);
					sendQueryStatusCmd(true, 120, driveMessage);
					isBreak = true;
				}
				if (!isBreak)
				{
					sendMessageDelay(handler, what, arg1 + 1, -1, times, driveMessage);
				}
				break;
			case 126:
				// Test ships wait on both flags, with the same 60 and 30 limits as case 120, but
				// report failure with what 126.
				if (isCannotShipNext() || VendControl.isCanShip)
				{
					if (driveMessage.getMode() == 3)// 购物车
					{
						if (arg1 > 60)
						{
							driveMessage.setErrCode(-1);
							driveMessage.setErrMsg("出货超时，串口通讯异常");
							sendMessage(m_communicationHandler, 126, 3, driveMessage.getSlotNo(), driveMessage);
							isBreak = true;
						}
					}
					else
					{
						if (arg1 > 30)
						{
							driveMessage.setErrCode(-1);
							driveMessage.setErrMsg("出货超时，串口通讯异常");
							sendMessage(m_communicationHandler, 126, 3, driveMessage.getSlotNo(), driveMessage);
							isBreak = true;
						}
					}
				}
				else
				{
					setShiping(true);
					setCannotShipNext(true);
					sendQueryStatusCmd(true, 126, driveMessage);
					isBreak = true;
				}
				if (!isBreak)
				{
					sendMessageDelay(handler, what, arg1 + 1, -1, times, driveMessage);
				}
				break;
			case 128:
				// No retry limit here: it keeps re-posting until both flags are clear, then sends
				// the 128 command.
				if (isCannotShipNext() || VendControl.isCanShip)
				{
					sendMessageDelay(handler, what, arg1 + 1, -1, times, driveMessage);
				}
				else
				{
					setShiping(true);
					setCannotShipNext(true);
					sendQueryStatusCmd(true, 128, driveMessage);
				}
				break;
			default:
			break;
		}
	}

	@Override
	public void sendShipCmd(int slotNo, int hightTime, DriveMessage driveMessage)
	{
		byte driveIndex = 0;
		byte[] saHardData;

		// hightTime doubles as the mode. A value of 3 selects the cart payload, which is built
		// from the message's ship list rather than slotNo.
		if (hightTime == 3)// 购物车
		{
			List<ShipSlotInfo> list = driveMessage.getM_shipList();
			if (list == null || list.size() < 1)
			{
				LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "slotNo: " + slotNo + " shipSlotInfos: " + list);
				return;
			}
			LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "slotNo: " + slotNo + " shipSlotInfos: " + list);
			// A null or empty list, or one with more than 10 slots, is logged and nothing is
			// written.
			if (list.size() > 10)
			{
				LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "> 10 shipSlotInfos: " + list);
				return;
			}

			if (list != null && list.size() > 0)
			{
				m_shipCarSlotInfoList = new CopyOnWriteArrayList<ShipSlotInfo>(list);// 初始化出货购物车数据
			}

			// 23 bytes hold three header bytes plus ten two-byte slot numbers. Unused pairs, and
			// pairs for null entries, stay zero.
			saHardData = new byte[23];
			saHardData[0] = driveIndex;
			saHardData[1] = driveIndex;
			saHardData[2] = (byte)hightTime;// 购物车模式

			// 每个货道号占两个字节,从第3字节开始
			for (int a = 0; a < list.size(); a++)
			{
				ShipSlotInfo shipSlotInfo = list.get(a);
				if (shipSlotInfo != null)
				{
					int slot = shipSlotInfo.getShipSlotNo();
					LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd222", "slot: " + slot + " shipSlotInfos: " + list);
					// Slot numbers are big-endian, so slot 300 at index 1 writes 1 to byte 5 and
					// 44 to byte 6.
					saHardData[3 + a * 2] = (byte)(slot / 256);
					saHardData[3 + a * 2 + 1] = (byte)(slot % 256);
				}
			}
		}
		else
		{
			// Negative values are clamped to 0 before the byte casts. Values above 255 keep only
			// their low 8 bits, so 300 becomes 44.
			if (hightTime < 0)
			{
				hightTime = 0;
			}
			if (driveMessage.getParam1() < 0)
			{
				driveMessage.setParam1(0);
			}
			if (driveMessage.getParam2() < 0)
			{
				driveMessage.setParam2(0);
			}
			if (driveMessage.getParam3() < 0)
			{
				driveMessage.setParam3(0);
			}
			if (driveMessage.getParam4() < 0)
			{
				driveMessage.setParam4(0);
			}
			if (driveMessage.getParam5() < 0)
			{
				driveMessage.setParam5(0);
			}
			if (driveMessage.getParam6() < 0)
			{
				driveMessage.setParam6(0);
			}
			// The 9-byte payload is slot high byte, slot low byte, heat time, then param1 to
			// param6.
			saHardData = new byte[] { (byte)(slotNo / 256), (byte)(slotNo % 256), (byte)hightTime, (byte)driveMessage.getParam1(), (byte)driveMessage.getParam2(), (byte)driveMessage.getParam3(), (byte)driveMessage.getParam4(), (byte)driveMessage.getParam5(), (byte)driveMessage.getParam6() };
		}

		// Frames the payload with the message's group id and the serial counter m_iSN.
		byte sendData[] = UtilCmdStand.getShipCmd((byte)driveMessage.getGrpId(), (byte)m_iSN, saHardData);

		// The framed bytes and the 2000 ms command timeout are set on the message returned by
		// copy(), and that one is written; the caller's driveMessage is not given them here.
		DriveMessage newDriveMessage = driveMessage.copy();
		newDriveMessage.setCmdOverTimeSpan(2000);
		newDriveMessage.setData(sendData);
		writeData(newDriveMessage);
	}

	/** 正常查询升降板的状态
	 * @param handler
	 * @param what 查询类型
	 * @param arg1 循环次数
	 * @param times 延时
	 * @param driveMessage */
	@Override
	public void reqQueryStatusLoop(Handler handler, int what, int arg1, long times, DriveMessage driveMessage)
	{
		if (driveMessage == null)
		{
			return;
		}
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqQueryStatusLoop", "cmdType: " + what + " loopCount: " + arg1 + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus());

		// Query types 8 and 7 record the lifter-up time and send 6 and 5. Type 2 sends 1, and 135
		// sends 130. Any other type clears its pending loop messages but still falls through to
		// the re-post below.
		switch (what)
		{
			case 8:
				m_lLastLifterUpTime = System.currentTimeMillis();
				sendQueryStatusCmd(true, 6, driveMessage);
				break;
			case 7:
				m_lLastLifterUpTime = System.currentTimeMillis();
				sendQueryStatusCmd(true, 5, driveMessage);
				break;
			case 2:
				sendQueryStatusCmd(true, 1, driveMessage);
				break;
			case 135:
				sendQueryStatusCmd(true, 130, driveMessage);
				break;
			default:
				removeQueryStatusLoopMessage(handler, what);
			break;
        }

		// A status of 0 ends the loop without re-posting.
		if (getStatus() == 0)
		{
			return;
		}
		if (handler != null)
		{
			// Removing pending posts of the same type keeps at most one delayed loop message per
			// query type.
			handler.removeMessages(what);
		}
		if (driveMessage != null)
		{
			Message message = handler.obtainMessage();
			message.what = what;
			message.arg1 = arg1 + 1;
			message.obj = driveMessage;
			handler.sendMessageDelayed(message, times);
		}
		else
		{
			handler.sendEmptyMessageDelayed(what, times);
		}
	}

	@Override
	public String getLogTag()
	{
		// Only in a multi-cabinet group is the drive index appended, so index 2 logs as
		// "DriveStandSyj2" and cabinets stay apart in the logs.
		if (m_drivesGroup == null)
		{
			return "DriveStandSyj";
		}
		else
		{
			if (m_drivesGroup.isMultiCabinets())
			{
				return new StringBuffer().append("DriveStandSyj").append(this.driveIndex).toString();
			}
			else
			{
				return "DriveStandSyj";
			}

		}
	}
}
