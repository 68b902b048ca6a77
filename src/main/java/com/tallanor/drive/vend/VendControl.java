/*
 * Runs the vending drive stack on its own looper thread. Once the looper is ready, it starts a
 * drive read thread and a drive write thread, which report back through the IReadWriteThread
 * callbacks. When the write thread comes up, it reads the stored board types and serial-port group
 * maps from TcnShareUseData and builds a DrivesGroup from them. It then creates and starts one
 * serial WriteThread with the chosen driver (spring, a stand-board variant, or the battery
 * cabinet). If the group lists 485 entries, it also starts a Ws read/write pair and waits for that
 * driver, then posts a DriveMessage with command type 25.
 */
package com.tallanor.drive.vend;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveReadThread;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DriveReadWsThread;
import com.tallanor.drive.base.DriveWriteWsThread;
import com.tallanor.drive.price.DrivePriceAnalysis;
import com.tallanor.drive.price.DrivePriceErrCode;
import com.tallanor.drive.price.DriveWsPriceDeviceStand;
import com.tallanor.drive.stand.DriveWsStand;
import com.tallanor.drive.temp2.DriveTempAnalysis;
import com.tallanor.drive.temp2.DriveTempErrNewCode;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IReadWriteThread;
import com.tallanor.drive.base.SerialPortReadWrite;
import com.tallanor.drive.base.WriteThread;
import com.tallanor.drive.cch.DriveCCHAnalysis;
import com.tallanor.drive.cch.DriveCCHErrCode;
import com.tallanor.drive.cch.DriveParamsCCH;
import com.tallanor.drive.cfssx.DriveCfSxErrCode;
import com.tallanor.drive.cfssx.DriveCfsSxAnalysis;
import com.tallanor.drive.cfssx.DriveParamsCfSx;
import com.tallanor.drive.cfssx.bmh.DriveBmhAnalysis;
import com.tallanor.drive.cfssx.bmh.DriveBmhErrCode;
import com.tallanor.drive.cfssx.bmh.DriveParamsBmh;
import com.tallanor.drive.cfssx.boot.DriveBootErrCode;
import com.tallanor.drive.cfssx.cchldj.DriveCfSxCCHLDJErrCode;
import com.tallanor.drive.cfssx.cchldj.DriveParamsCfSxCchLdj;
import com.tallanor.drive.cfssx.hbdj.DriveHBDJ;
import com.tallanor.drive.cfssx.hbdj.DriveHBDJAnalysis;
import com.tallanor.drive.cfssx.hbdj.DriveHBDJErrCode;
import com.tallanor.drive.cfssx.hbdj.DriveParamsHBDJ;
import com.tallanor.drive.cfssx.icebox.DriveCfSxIceErrCode;
import com.tallanor.drive.cfssx.icebox.DriveParamsCfSxIceBox;
import com.tallanor.drive.cfssx.ljd.DriveLjdAnalysis;
import com.tallanor.drive.cfssx.ljd.DriveLjdErrCode;
import com.tallanor.drive.cfssx.ljd.DriveParamsLjd;
import com.tallanor.drive.cfssx.mht.DriveMht;
import com.tallanor.drive.cfssx.mht.DriveMhtAnalysis;
import com.tallanor.drive.cfssx.mht.DriveMhtErrCode;
import com.tallanor.drive.cfssx.mht.DriveParamsMht;
import com.tallanor.drive.cfssx.xibei.DriveCfSxXiBeiErrCode;
import com.tallanor.drive.cfssx.xibei.DriveCfsXiBeiAnalysis;
import com.tallanor.drive.cfssx.xibei.DriveParamsCfSxXiBei;
import com.tallanor.drive.coffee.CoffeeTimeConctrol;
import com.tallanor.drive.coffee.DriveCoffeeV2;
import com.tallanor.drive.coffee.DriveCoffeeV2Analysis;
import com.tallanor.drive.coffee.DriveCoffeeV2ErrCode;
import com.tallanor.drive.coffee.DriveParamsCoffee;
import com.tallanor.drive.controller.TcnConstantParams;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.fdzp.DriveFdzpAnalysis;
import com.tallanor.drive.fdzp.DriveFdzpErrCode;
import com.tallanor.drive.spring.DriveSpring;
import com.tallanor.drive.stand.DriveStand;
import com.tallanor.drive.standbcc.DriveStandBcc;
import com.tallanor.drivers.control.TcnDrivesAidlControl;
import com.tallanor.update.TcnUpdateControl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VendControl extends HandlerThread //
		implements IReadWriteThread
{
	// ============================================================================================================================
	private final static String TAG="VendControl";   //类名
	
	/**
	 * Only the Context constructor sets this. With the other two constructors it stays null, so
	 * the broadcast helpers return early and the error-code and params classes are given null.
	 */
	private Context  m_context=null;

	/**
	 * Built only when the first board type matches the spring entry. getDrive returns it for board
	 * type 5.
	 */
	private DriveSpring m_DriveSpring;             //弹簧机驱动类
	
	/**
	 * Holds whichever stand-board driver getWriteThreadList built, including the DriveMht,
	 * DriveCoffeeV2 and DriveHBDJ subclasses. It stays null when the first board type is not the
	 * stand board.
	 */
	private DriveStand m_DriveStand;        //出货板驱动类, 具体类型从ysboard_type1 读取
	/**
	 * Built only for the battery cabinet entry. Both lookups return it for board type 22.
	 */
	private DriveStandBcc m_DriveStandBcc;  //快递柜(电池柜)驱动类
	/**
	 * Set on the Ws write thread at the end of onWriteThreadWsStarted and polled on the drive
	 * write thread by onWriteThreadStarted. Being volatile lets that busy-wait see the new value.
	 */
	private volatile DriveWsStand m_DriveWsStand;  //485 口的 Ws 板驱动类, 类型从 WsBoardType 读取
	/**
	 * onWriteThreadWsStarted replaces this with a one-element list. It stays empty when no 485
	 * entries exist, so getWriteWsThread then returns null.
	 */
	private List<WriteThread> m_writeWsThreadList = new ArrayList<WriteThread>();
	/**
	 * Set by onReadThreadWsStarted. onWriteThreadWsStarted spins until it is non-null before it
	 * wires the 485 write thread to it.
	 */
	private volatile Handler m_ReadWsThreadHandler = null;
	

	/**
	 * Null until onWriteThreadStarted runs, so the lookups that check it return null before setup.
	 */
	private DrivesGroup m_drivesGroup = null;
	/**
	 * onWriteThreadStarted replaces this list rather than adding to it. The port-type lookups scan
	 * whichever list is current.
	 */
	private List<WriteThread> m_writeThreadList = new ArrayList<WriteThread>();
	private boolean m_isWriteThreadStarted = false;
	private boolean m_isReadThreadStarted = false;
	/**
	 * Becomes true only at the end of onWriteThreadStarted, after the drivers, their params and
	 * any 485 driver exist.
	 */
	private boolean m_isConfigInited = false;
	/**
	 * Handler of the drive read thread. onReadThreadStarted stores it, and onWriteThreadStarted
	 * hands it to every serial WriteThread.
	 */
	private Handler m_ReadThreadHandler = null;
    /**
     * Both handlers are static, so all VendControl instances share them and each initialize call
     * replaces them. Drivers built later keep the instances that existed when they were built.
     */
    private static TcnCommunicationHandler m_cmunicatHandler;
    private static TcnDriveInsideHandler m_driveInsideHandler;
    public static volatile boolean isCanShip = false;
	
	/**
	 * Constructor for VendControl class
	 * 
	 * @param name
	 */
	public VendControl(String name)
	{
		super(name);
	}

	/**
	 * Constructor for VendControl class
	 * 
	 * @param name
	 * @param priority
	 */
	public VendControl(String name, int priority)
	{
		super(name, priority);
	}

	/**
	 * Constructor for VendControl class
	 * 
	 * @param context
	 * @param name
	 */
	public VendControl(Context context, String name)
	{
		super(name);
		// Used by the broadcast helpers, the update control, and every error-code and params class
		// built below.
		m_context = context;
	}
	
	@Override
	protected void onLooperPrepared()
	{
		// initialize runs on this thread once its Looper exists. That is why the plain Handler
		// created there for the delayed boot action binds to this thread's looper.
		initialize();
		super.onLooperPrepared();
	}

	@Override
	public void run()
	{
		super.run();
	}

	@Override
	public Looper getLooper()
	{
		return super.getLooper();
	}

	@Override
	public boolean quit()
	{
		// quit runs deInitialize before stopping the looper, while quitSafely below goes straight
		// to the superclass.
		deInitialize();
		return super.quit();
	}

	@Override
	public boolean quitSafely()
	{
		return super.quitSafely();
	}

	@Override
	public int getThreadId()
	{
		return super.getThreadId();
	}
	
	private void initialize()
	{
		// Creates the shared handlers, then starts the read and write threads with this object as
		// their callback. The drivers are not built here but later, in onWriteThreadStarted, once
		// the write thread reports in.
		m_cmunicatHandler = new TcnCommunicationHandler();
		m_driveInsideHandler = new TcnDriveInsideHandler();
		// The AIDL control gets the same inside handler that every stand-board analysis class
		// below is constructed with.
		TcnDrivesAidlControl.getInstance().setHandler(m_driveInsideHandler);
	    //开启消息读线程
		new DriveReadThread("DriveReadThread", this).start();
		//开启消息写线程
	    new DriveWriteThread("DriveWriteThread", this).start();
		
		//升级控制
		TcnUpdateControl.getInstance().initialize(m_context, TcnShareUseData.getInstance().getYsBoardType1(), TcnShareUseData.getInstance().getApkUrl(), m_cmunicatHandler);
		//清理咖啡时间启动
		CoffeeTimeConctrol.getInstance().sendClearAcation();
		//开机清理清除时间
		if (TcnShareUseData.getInstance().isBootUpClearTime()) {
			//延时启动
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				public void run() {
					// Action 39 is requested through TcnVendIF with all other arguments zero or
					// null.
					TcnVendIF.getInstance().reqActionDo(0, 39,0, 0, 0, 0, null);
				}
			};
			// Runs only when isBootUpClearTime is set: 60 * 1000 ms, i.e. 60 seconds after
			// start-up, on this thread's looper.
			handler.postDelayed(runnable, 60 * 1000);
		}
	}
	
	private void deInitialize()
	{
		
	}

	//通信类 （创建读写线程）
	private List<WriteThread> getWriteThreadList(DriveWriteThread driveWriteThread, Handler driveReadThreadHandler
			, Handler handler, String strBoardType, String strBoardTypeSecond, String strBoardTypeThird
			, String strBoardTypeFourth, String strSerPortGroupMapFirst, String strSerPortGroupMapSecond, String strSerPortGroupMapThird
			, String strSerPortGroupMapFourth, DrivesGroup drivesGroup)
	{
		// Builds at most one WriteThread. strBoardType picks the branch, and for the stand board
		// the numeric ysBoardType1 picks the analysis and error-code pair. A strBoardType that
		// matches none of the three entries yields an empty list, so no driver is built.
		List<WriteThread> list = new ArrayList<WriteThread>();
				 //弹簧机
				if (TcnConstant.DEVICE_CONTROL_TYPE[5].equals(strBoardType))
				{
					// Each branch opens the port from getBoardSerPortFirst at 9600 baud, with 1 as
					// the leading argument.
					SerialPortReadWrite serialPortReadWrite = new SerialPortReadWrite(1, TcnShareUseData.getInstance().getBoardSerPortFirst(), 9600);
					// Unlike the stand drivers, the spring driver gets no analysis or error-code
					// object. onWriteThreadStarted hands it the write thread again through
					// setDriveWriteThread.
					m_DriveSpring = new DriveSpring(driveWriteThread , drivesGroup);
					//构造写线程 传进去 串口读写 -》 驱动读写
					list.add(new WriteThread(driveReadThreadHandler , serialPortReadWrite, m_DriveSpring));
				}//出货板
				else if(TcnConstant.DEVICE_CONTROL_TYPE[34].equals(strBoardType))
				{
					SerialPortReadWrite serialPortReadWrite = new SerialPortReadWrite(1, TcnShareUseData.getInstance().getBoardSerPortFirst(), 9600);
					// onWriteThreadStarted reads the same value to pick the matching params class,
					// so the two case lists must stay in step when a type is added.
					int nBoardTypeValue = TcnShareUseData.getInstance().getYsBoardType1();
					
					if (nBoardTypeValue == 2049)            //出货板：升降机器
					{
						DriveCfSxErrCode cheErrCode = new DriveCfSxErrCode(m_context);
						//分析类
						DriveCfsSxAnalysis driveCfsSxAnalysis = new DriveCfsSxAnalysis(m_driveInsideHandler);
						// Each stand driver gets the communication handler, the drive write
						// thread, the group, an analysis object tied to the shared inside handler,
						// and a board-specific error-code table.
						m_DriveStand = new DriveStand(handler , driveWriteThread, drivesGroup, driveCfsSxAnalysis, cheErrCode); //分析类
						//构造写线程 传进去 串口读写 -》 驱动读写
						list.add(new WriteThread(driveReadThreadHandler , serialPortReadWrite, m_DriveStand)); 
					}
					else if (nBoardTypeValue == 2571)      //出货板：物流柜机
					{
						DriveCCHErrCode cchErrCode = new DriveCCHErrCode(m_context);
						//分析类
						DriveCCHAnalysis driveCCHAnalysis = new DriveCCHAnalysis(m_driveInsideHandler);
						m_DriveStand = new DriveStand(handler , driveWriteThread, drivesGroup, driveCCHAnalysis, cchErrCode); //分析类
						//构造写线程 传进去 串口读写 -》 驱动读写
						list.add(new WriteThread(driveReadThreadHandler , serialPortReadWrite, m_DriveStand)); 
					}
					else if (nBoardTypeValue == 2055) //三弹簧制冰柜
					{
						DriveCfSxIceErrCode cheErrCode = new DriveCfSxIceErrCode(m_context);
						//分析类
						DriveCfsSxAnalysis driveCfsSxAnalysis = new DriveCfsSxAnalysis(m_driveInsideHandler);
						m_DriveStand = new DriveStand(handler , driveWriteThread, drivesGroup, driveCfsSxAnalysis, cheErrCode); //分析类
						//构造写线程 传进去 串口读写 -》 驱动读写
						list.add(new WriteThread(driveReadThreadHandler , serialPortReadWrite, m_DriveStand)); 
					}
					//三弹簧XB板
					else if(nBoardTypeValue == 2056) {
						DriveCfSxCCHLDJErrCode sancchxbErrCode = new DriveCfSxCCHLDJErrCode(m_context);
						DriveCfsSxAnalysis driverCFSXAnalysis = new DriveCfsSxAnalysis(m_driveInsideHandler);
						m_DriveStand = new DriveStand(handler, driveWriteThread, drivesGroup, driverCFSXAnalysis, sancchxbErrCode); //分析类
						//构造写线程 传进去 串口读写 -》 驱动读写
						list.add(new WriteThread(driveReadThreadHandler , serialPortReadWrite, m_DriveStand));
					}
					//三弹簧出货板
					else if (nBoardTypeValue == 2054) {
						DriveCfSxXiBeiErrCode errCode = new DriveCfSxXiBeiErrCode(m_context);
						DriveCfsXiBeiAnalysis driveCfsXiBeiAnalysis = new DriveCfsXiBeiAnalysis(m_driveInsideHandler);
						m_DriveStand = new DriveStand(handler, driveWriteThread, drivesGroup, driveCfsXiBeiAnalysis, errCode);
						list.add(new WriteThread(driveReadThreadHandler, serialPortReadWrite, m_DriveStand));
					}

					else if (nBoardTypeValue == 2057)      //升降全格货机
					{
						DriveLjdErrCode ljdErrCode = new DriveLjdErrCode(m_context);
						//分析类
						DriveLjdAnalysis driveLjdAnalysis = new DriveLjdAnalysis(m_driveInsideHandler);
						m_DriveStand = new DriveStand(handler , driveWriteThread, drivesGroup, driveLjdAnalysis, ljdErrCode); //分析类
						//构造写线程 传进去 串口读写 -》 驱动读写
						list.add(new WriteThread(driveReadThreadHandler , serialPortReadWrite, m_DriveStand)); 
					}
					else if (nBoardTypeValue == 2058)
					{
						DriveBmhErrCode bmhErrCode = new DriveBmhErrCode(m_context);
						//分析类
						DriveBmhAnalysis driveBmhAnalysis = new DriveBmhAnalysis(m_driveInsideHandler);
						m_DriveStand = new DriveStand(handler , driveWriteThread, drivesGroup, driveBmhAnalysis, bmhErrCode); //分析类
						//构造写线程 传进去 串口读写 -》 驱动读写
						list.add(new WriteThread(driveReadThreadHandler , serialPortReadWrite, m_DriveStand)); 
					}
					else if (nBoardTypeValue == 3088) {
						DriveMhtErrCode mhtErrCode = new DriveMhtErrCode(m_context);
						DriveMhtAnalysis driveMhtXibeiAnalysis = new DriveMhtAnalysis(m_driveInsideHandler);
						// Types 3088, 1538 and 3089 build DriveStand subclasses. The field still
						// holds them as DriveStand, so getDrive returns them for board type 51.
						m_DriveStand = new DriveMht(handler, driveWriteThread, drivesGroup, driveMhtXibeiAnalysis, mhtErrCode);
						list.add(new WriteThread(driveReadThreadHandler, serialPortReadWrite, m_DriveStand));
					}
					else if (nBoardTypeValue == 1538) {
						//咖啡机电源板
						DriveCoffeeV2ErrCode driveCoffeeErrCode = new DriveCoffeeV2ErrCode(m_context);
						DriveCoffeeV2Analysis driveCoffeeAnalysis = new DriveCoffeeV2Analysis(m_driveInsideHandler);
						m_DriveStand = new DriveCoffeeV2(handler, driveWriteThread, drivesGroup, driveCoffeeAnalysis, driveCoffeeErrCode);
						list.add(new WriteThread(driveReadThreadHandler, serialPortReadWrite, m_DriveStand));
					}
					else if (nBoardTypeValue == 3089) {
						DriveHBDJErrCode hbdjErrCode = new DriveHBDJErrCode(m_context);
						DriveHBDJAnalysis driveHBDJAnalysis = new DriveHBDJAnalysis(m_driveInsideHandler);
						m_DriveStand = new DriveHBDJ(handler, driveWriteThread, drivesGroup, driveHBDJAnalysis, hbdjErrCode);
						list.add(new WriteThread(driveReadThreadHandler, serialPortReadWrite, m_DriveStand));
					}
					else //bootloader 
					{
						// Any numeric type not listed above, for example 0, lands here with the
						// bootloader error codes and the CfsSx analysis. onWriteThreadStarted
						// initialises no params for this case.
						DriveBootErrCode bootErrCode = new DriveBootErrCode(m_context);
						DriveCfsSxAnalysis driveCfsXiBeiAnalysis = new DriveCfsSxAnalysis(m_driveInsideHandler);
						m_DriveStand = new DriveStand(handler, driveWriteThread, drivesGroup, driveCfsXiBeiAnalysis, bootErrCode);
						list.add(new WriteThread(driveReadThreadHandler, serialPortReadWrite, m_DriveStand));
						
					}
				}
				else if(TcnConstant.DEVICE_CONTROL_TYPE[22].equals(strBoardType))
				{
					//快递柜第3代(电池柜)
					DriveFdzpErrCode encErrCode = new DriveFdzpErrCode(m_context);
					//分析类
					DriveFdzpAnalysis driveFdzpAnalysis = new DriveFdzpAnalysis(m_driveInsideHandler);
					// For this cabinet the driver is built before the port is opened. Only the
					// order differs from the other branches.
					m_DriveStandBcc = new DriveStandBcc(handler , driveWriteThread, drivesGroup, driveFdzpAnalysis, encErrCode); //分析类
					
					SerialPortReadWrite serialPortReadWrite = new SerialPortReadWrite(1, TcnShareUseData.getInstance().getBoardSerPortFirst(), 9600);
					//构造写线程 传进去 串口读写 -》 驱动读写
					list.add(new WriteThread(driveReadThreadHandler , serialPortReadWrite, m_DriveStandBcc)); 
				}

		return list;
	}
	
	public boolean isConfigInited()
	{
		return m_isConfigInited;
	}
	
	public DrivesGroup getDrivesGroup()
	{
		return m_drivesGroup;
	}
	
	public DriveBase getDrive(int nMachineIndex)
	{
		// Maps the machine's board type to a driver field: 51 gives the stand driver, 5 the spring
		// driver, 22 the battery cabinet driver, and any other type gives null. The chosen field
		// can itself be null when getWriteThreadList did not build that driver.
		if (m_drivesGroup == null)
		{
			return null;
		}

		if (nMachineIndex < 0)
		{
			// A negative index is clamped, so -1 looks up machine 0.
			nMachineIndex = 0;
		}
		
		DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(nMachineIndex);
		if (driveGroupInfo == null)
		{
			return null;
		}
		
		LogPrintNew.getInstance().LoggerInfo("Drives", "VendControl", "getDrive", " getBoardType: " + driveGroupInfo.getBoardType());
		
		DriveBase drive = null;
		
		if (driveGroupInfo.getBoardType() == 51)
		{
			drive = m_DriveStand;
		}
		else if (driveGroupInfo.getBoardType() == 5)
		{
			drive = m_DriveSpring;
		}
		else if (driveGroupInfo.getBoardType() == 22)
		{
			drive = m_DriveStandBcc;
		}
		return drive;
	}
	
	public int getDrivesSeriType(int nMachineIndex)
	{
		DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(nMachineIndex);

		// Returns the serial group number of that machine, or -1 when the index has no group info.
		if (driveGroupInfo != null)
		{
			return driveGroupInfo.getSerGrpNo();
		}
		else 
		{
			return -1;
		}
	}
	
	public DriveBase getDriveBySlotNo(int nSlotNo)
	{
		if (m_drivesGroup == null)
		{
			return null;
		}

		// Uses the same board-type mapping as getDrive, but finds the group by slot number and
		// applies no negative clamp.
		DriveGroupInfo driveGroupInfo = m_drivesGroup.getGroupInfo(nSlotNo);
		if (driveGroupInfo == null)
		{
			return null;
		}
		
		DriveBase drive = null;
		if (driveGroupInfo.getBoardType() == 51)
		{
			drive = m_DriveStand;
		}
		else if (driveGroupInfo.getBoardType() == 5)
		{
			drive = m_DriveSpring;
		}
		else if (driveGroupInfo.getBoardType() == 22)
		{
			drive = m_DriveStandBcc;
		}
		return drive;
	}
	
	public List<DriveGroupInfo> getGroupList(int nIsPickUp)
	{
		if (m_drivesGroup == null)
		{
			return null;
		}
		// nIsPickUp is passed straight through to DrivesGroup.
		return m_drivesGroup.getGroupList(nIsPickUp);
	}
	
	public List<DriveGroupInfo> getGroupListAll()
	{
		if (m_drivesGroup == null)
		{
			return null;
		}
		return m_drivesGroup.getGroupListAll();
	}
	
	public DriveGroupInfo getMachineGroupInfo(int nMachineIndex)
	{
		if (m_drivesGroup == null)
		{
			return null;
		}
		return m_drivesGroup.getMachineGroupInfo(nMachineIndex);
	}
	
	public void reqQuerySlotExists(int slotNo)
	{
		// Only the spring driver handles this query. With any other board the call does nothing.
		if (m_DriveSpring != null)
		{
			m_DriveSpring.reqQuerySlotExists(slotNo);
		}
	}
	
	// -----------------------------------IReadWriteThread接口------------------------------------------
	@Override
	public void onWriteThreadStarted(DriveWriteThread thread,Handler driveReadThreadHandler)
	{
		// Runs on the drive write thread when it starts, and carries out the whole driver setup.
		m_isWriteThreadStarted = true;

		// Board types and group maps are read fresh from the shared config each time this runs.
		String strBoardType = TcnShareUseData.getInstance().getBoardType();
		String strBoardTypeSecond = TcnShareUseData.getInstance().getBoardTypeSecond();
		String strBoardTypeThird = TcnShareUseData.getInstance().getBoardTypeThird();
		String strBoardTypeFourth = TcnShareUseData.getInstance().getBoardTypeFourth();
		String strSerPortGroupMapFirst = TcnShareUseData.getInstance().getSerPortGroupMapFirst();
		String strSerPortGroupMapSecond = TcnShareUseData.getInstance().getSerPortGroupMapSecond();
		String strSerPortGroupMapThird = TcnShareUseData.getInstance().getSerPortGroupMapThird();
		String strSerPortGroupMapFourth = TcnShareUseData.getInstance().getSerPortGroupMapFourth();
		
		// DrivesGroup receives all four board types and four group maps. The lookups and the 485
		// check below depend on it.
		m_drivesGroup = new DrivesGroup(strBoardType, strBoardTypeSecond, strBoardTypeThird, strBoardTypeFourth, strSerPortGroupMapFirst, strSerPortGroupMapSecond,
				strSerPortGroupMapThird, strSerPortGroupMapFourth);

		m_writeThreadList = getWriteThreadList(thread, driveReadThreadHandler,m_cmunicatHandler, strBoardType, strBoardTypeSecond, strBoardTypeThird, strBoardTypeFourth,
				strSerPortGroupMapFirst, strSerPortGroupMapSecond, strSerPortGroupMapThird, strSerPortGroupMapFourth, m_drivesGroup);

		LogPrintNew.getInstance().LoggerInfo("Drives", "VendControl", "initialize", " strBoardType: " + strBoardType + " strBoardTypeSecond: "
				+ strBoardTypeSecond + " strBoardTypeThird: " + strBoardTypeThird + " strBoardTypeFourth: " + strBoardTypeFourth + " strSerPortGroupMapFirst: "
				+ strSerPortGroupMapFirst + " strSerPortGroupMapSecond: " + strSerPortGroupMapSecond + " strSerPortGroupMapThird: "
				+ strSerPortGroupMapThird + " strSerPortGroupMapFourth: " + strSerPortGroupMapFourth);
		
		for (WriteThread writeThread : m_writeThreadList)
		{
			LogPrintNew.getInstance().LoggerInfo("Drives", "VendControl", "onLooperPrepared", " getMsgSeriPortType: " + writeThread.getMsgSeriPortType());
			// Points each serial write thread at the read thread handler stored by
			// onReadThreadStarted, then starts it.
			writeThread.setSerialPortReadWriteHandler(m_ReadThreadHandler);
			writeThread.startWriteThreads();
		}
		
		if (m_DriveSpring != null)
		{
			m_DriveSpring.setDriveWriteThread(thread);
		}
		if (m_DriveStand != null)
		{
			//出货具体控制: 按出货板类型初始化参数
			int nBoardTypeValue = TcnShareUseData.getInstance().getYsBoardType1();
			if (nBoardTypeValue == 2049) 
			{
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsCfSx(m_context));
			}
			else if (nBoardTypeValue == 2571) 
			{
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsCCH(m_context));
			}
			else if (nBoardTypeValue == 2055) 
			{
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsCfSxIceBox(m_context));
			}
			else if (nBoardTypeValue == 2054) {
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsCfSxXiBei(m_context));
			} else if (nBoardTypeValue == 2056) {
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsCfSxCchLdj(m_context));
			}else if (nBoardTypeValue == 3088) {
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsMht(m_context));
			} else if (nBoardTypeValue == 3089) {
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsHBDJ(m_context));
			}else if (nBoardTypeValue == 2057) {
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsLjd(m_context));
			}
			else if (nBoardTypeValue == 2058)
			{
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsBmh(m_context));
			}
			else if (nBoardTypeValue == 1538)
			{
				TcnConstantParams.init(nBoardTypeValue, new DriveParamsCoffee(m_context));
			}
			// ------------------------------------------------------------------------------------
			m_driveInsideHandler.setTcnDriveInsideHandler(m_DriveStand);
			m_DriveStand.initData(m_driveInsideHandler, null);
		}
		
		if(m_DriveStandBcc != null) {
			m_DriveStandBcc.initData(m_driveInsideHandler, null);
		}

		// 485 口: 端口和 Ws 板类型已设置时, 开启其读写线程并等它的驱动建好
		if (!m_drivesGroup.getGroupListAll485().isEmpty()) {
			// These start only when DrivesGroup lists 485 entries. The loop below then blocks this
			// write thread in 20 ms sleeps until onWriteThreadWsStarted publishes the Ws driver;
			// it has no time limit.
			new DriveReadWsThread("DriveReadWsThread", this).start();
			new DriveWriteWsThread("DriveWriteWsThread", this).start();
			while (m_DriveWsStand == null) {
				android.os.SystemClock.sleep(20);
			}
		}

		// Set only after any 485 driver exists, so a true isConfigInited means every configured
		// driver has been built.
		m_isConfigInited = true;
		DriveMessage driveMessage = new DriveMessage();
		// Subscribers on the default EventBus receive command type 25 once setup is complete.
		driveMessage.setCmdType(25);
		EventBus.getDefault().post(driveMessage);
		
	}
	
	@Override
	public void onReadThreadWsStarted(DriveReadWsThread thread, Handler driveReadThreadHandler)
	{
		// Runs on the Ws read thread. This handler is what onWriteThreadWsStarted waits for.
		m_ReadWsThreadHandler = driveReadThreadHandler;
	}

	/**
	 * Builds the driver of the 485 port for the Ws board type (the price board, else the
	 * temperature board) with its own inside handler, and opens that port.
	 */
	@Override
	public void onWriteThreadWsStarted(DriveWriteWsThread thread, Handler driveWriteThreadHandler)
	{
		// Waits in 20 ms steps because the write thread must be given the Ws read handler as its
		// serial read target.
		while (m_ReadWsThreadHandler == null) {
			android.os.SystemClock.sleep(20);
		}
		// A new inside handler, separate from the static one the stand boards share, is tied to
		// this driver only.
		TcnDriveInsideHandler insideHandler = new TcnDriveInsideHandler();
		DriveWsStand drive;
		// Index 5 of DEVICE_CONTROL_WS_TYPE selects the price board. Any other stored Ws board
		// type gets the temperature driver.
		if (TcnConstant.DEVICE_CONTROL_WS_TYPE[5].equals(TcnShareUseData.getInstance().getWsBoardType())) {
			drive = new DriveWsPriceDeviceStand(m_cmunicatHandler, thread, m_drivesGroup, new DrivePriceAnalysis(insideHandler), new DrivePriceErrCode(m_context));
		} else {
			drive = new DriveWsStand(m_cmunicatHandler, thread, m_drivesGroup, new DriveTempAnalysis(insideHandler), new DriveTempErrNewCode(m_context));
		}
		insideHandler.setTcnDriveInsideHandler(drive);
		// Opens the port from getSerPortDrive485Control at 9600 baud, with DrivesGroup.SER_GRP_485
		// as the leading argument.
		SerialPortReadWrite serialPortReadWrite = new SerialPortReadWrite(DrivesGroup.SER_GRP_485, TcnShareUseData.getInstance().getSerPortDrive485Control(), 9600);
		WriteThread writeThread = new WriteThread(driveWriteThreadHandler, serialPortReadWrite, drive);
		m_writeWsThreadList = new ArrayList<WriteThread>();
		m_writeWsThreadList.add(writeThread);
		writeThread.setSerialPortReadWriteHandler(m_ReadWsThreadHandler);
		writeThread.startWriteThreads();
		drive.initData(insideHandler, null);
		// Published last, after initData, because onWriteThreadStarted stops waiting as soon as
		// this field is non-null.
		m_DriveWsStand = drive;
	}

	@Override
	public WriteThread getWriteWsThread(int nMsgSeriPortType)
	{
		// Returns the first 485 write thread whose port type matches, or null.
		for (WriteThread thread : m_writeWsThreadList)
		{
			if (nMsgSeriPortType == thread.getMsgSeriPortType())
			{
				return thread;
			}
		}
		return null;
	}

	/** The driver of the 485 port's board with this index, or null. */
	public DriveBase getDrive485(int nMachineIndex)
	{
		// Every 485 index with group info gets the same single Ws driver. The index only decides
		// between that driver and null.
		if (m_drivesGroup == null || m_drivesGroup.getMachineGroupInfo485(nMachineIndex) == null)
		{
			return null;
		}
		return m_DriveWsStand;
	}

	public List<DriveGroupInfo> getGroupWsList(int nBoardType)
	{
		if (m_drivesGroup == null)
		{
			return null;
		}
		// nBoardType is passed to DrivesGroup as the filter for its 485 list.
		return m_drivesGroup.getGroupList485(nBoardType);
	}

	public DriveGroupInfo getMachineGroupInfo485(int nMachineIndex)
	{
		if (m_drivesGroup == null)
		{
			return null;
		}
		return m_drivesGroup.getMachineGroupInfo485(nMachineIndex);
	}

	@Override
	public void onWriteThreadQuit()
	{
		// Only clears the flag. The write threads and drivers stay in their fields.
		m_isWriteThreadStarted = false;
	}

	@Override
	public List<WriteThread> getListWriteThread()
	{
		return m_writeThreadList;
	}


	@Override
	public WriteThread getWriteThread(int nMsgSeriPortType)
	{
		WriteThread writeThread = null;
		// A linear scan returning the first serial write thread with a matching port type. It
		// returns null when nothing matches or the list is empty.
		for (WriteThread thread : m_writeThreadList)
		{
			if (nMsgSeriPortType == thread.getMsgSeriPortType())
			{
				writeThread = thread;
				break;
			}
		}
		return writeThread;
	}
	
	// -----------------------------------IReadWriteThread接口------------------------------------------
	
	@Override
	public void onReadThreadStarted(DriveReadThread thread,Handler driveReadThreadHandler)
	{
		// Runs on the drive read thread. The stored handler is handed to each serial write thread
		// in onWriteThreadStarted.
		m_isReadThreadStarted = true;
		m_ReadThreadHandler = driveReadThreadHandler;
	}

	@Override
	public void onReadThreadQuit()
	{
		m_isReadThreadStarted = false;
	}
	
	@Override
	public boolean isReadThreadStarted()
	{
		return m_isReadThreadStarted;
	}
	
	@Override
	public boolean isWriteThreadStarted()
	{
		return m_isWriteThreadStarted;
	}
	
	@Override
	public Handler getWriteThreadHandler()
	{
		// Always null, because no write-thread handler is kept here.
		return null;
	}

	@Override
	public Handler getReadThreadHandler()
	{
		return m_ReadThreadHandler;
	}
	
	//广播设置应用权限
	public void setApkPerssions(boolean isPermission) {
		// Does nothing when the object was built without a context.
		if(null == m_context){
			return ;
		}

		Intent tarRunIntent = new Intent();
		tarRunIntent.setAction("android.perssions.app");
		// The "perssions" extra is 1 when isPermission is true, else 0.
		if (isPermission) {
			tarRunIntent.putExtra("perssions", 1);
		} else {
			tarRunIntent.putExtra("perssions", 0);
		}
		m_context.sendBroadcast(tarRunIntent);
	}
	//锁定屏幕角度
	public void setLockScreen(boolean isLock){
		// Does nothing when the object was built without a context.
		if(null == m_context){
			return ;
		}
		Intent isIntent = new Intent();
		isIntent.setAction("android.screen.lock");
		// The "lock" extra is "on" when isLock is true, else "off".
		if(isLock){
			isIntent.putExtra("lock","on");
		}else {
			isIntent.putExtra("lock","off");
		}
		m_context.sendBroadcast(isIntent);

	}
}
