/*
 * Keeps device settings as persistent key-value pairs through a lazily created singleton. Most
 * getters and setters read or write one fixed key, with a fixed default, in an AppPreferences
 * store that init creates. A second group uses SPUtils.getInstance() instead, so a key written
 * through one store is not seen by the other, and each getter reads the same store its setter
 * writes. Call getInstance, then init with a Context, before any AppPreferences-backed method.
 * Only getData and setData check for a missing store, and the SPUtils methods do not depend on
 * init at all.
 */
package com.tallanor.cpt_base.ysConfig;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.sdcard_tray.AppPreferences;

public class TcnShareUseData
{
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static TcnShareUseData m_Instance = null;

	/**
	 * Context passed to init; stays null until init runs.
	 */
	public Context m_context = null;

	/**
	 * Store behind every AppPreferences-based method; it is null until init, and only getData and
	 * setData test for that.
	 */
	private AppPreferences mTrayPreferences;

	/**
	 * synchronized so threads racing on the first call cannot both construct an instance. It does
	 * not call init, so the object it returns has no store until init is called.
	 */
	public synchronized static TcnShareUseData getInstance()
	{
		if (null == m_Instance)
		{
			m_Instance = new TcnShareUseData();
		}
		return m_Instance;
	}

	public void init(Context context)
	{
		this.m_context = context;
		// A new AppPreferences is built on each call, so calling init again replaces the store
		// that every method uses from then on.
		mTrayPreferences = new AppPreferences(context);
	}

	/**
	 * Reads any string key from the AppPreferences store. Before init it returns null, not
	 * default_value, so a caller that relies on the default needs init to have run.
	 */
	public String getData(String key, String default_value)
	{
		if (mTrayPreferences == null)
		{
		} else
		{
			return mTrayPreferences.getString(key, default_value);
		}
		return null;
	}

	/**
	 * Writes any string key. Before init the write is dropped without any error, while the typed
	 * setters below use the store directly and need init first.
	 */
	public void setData(String key, String data)
	{
		if (mTrayPreferences == null)
		{
		} else
		{
			mTrayPreferences.put(key, data);
		}
	}

	/**
	 * ic 串口路径
	 */
	public void setICCardComPath(String path)
	{
		mTrayPreferences.put("ICCARDDEVICE", path);
	}

	/**
	 * ic 串口路径
	 */
	public String getICCardComPath()
	{
		return mTrayPreferences.getString("ICCARDDEVICE", "");
	}

	/**
	 * ic 波特率
	 */
	public String getICCardBaudrate()
	{
		// 9600 is returned only when the key was never written; a value stored by the setter, even
		// an empty one, is returned as is.
		return mTrayPreferences.getString("ICCARDBAUDRATE", "9600");
	}

	/**
	 * ic 波特率
	 */
	public void setICCardBaudrate(String baudrate)
	{
		mTrayPreferences.put("ICCARDBAUDRATE", baudrate);
	}

	/**
	 * 机器编号
	 */
	public String getMachineID()
	{
		// Stored under the short key id, so a call to getData or setData with key id reads or
		// writes this same value.
		return mTrayPreferences.getString("id", "");
	}

	/**
	 * 机器编号
	 */
	public void setMachineID(String id)
	{
		mTrayPreferences.put("id", id);
	}

	/**
	 * 对apk程序下载的地址
	 */
	public void setApkUrl(String url)
	{
		mTrayPreferences.put("ApkUrl", url);
	}

	/**
	 * 读取下载apk的地址
	 */
	public String getApkUrl()
	{
		return mTrayPreferences.getString("ApkUrl", "");
	}

	/**
	 * 对apk程序的名字的存储
	 */
	public void setApkName(String name)
	{
		mTrayPreferences.put("ApkName", name);
	}

	/**
	 * 读取apk程序的名字
	 */
	public String getApkName()
	{
		// Returns Stand when no name has been stored.
		return mTrayPreferences.getString("ApkName", "Stand");
	}

	/**
	 * 对主控板类型的获取
	 *
	 * @return 主控板类型
	 */
	public String getBoardType()
	{
		// The first board defaults to entry 34 of TcnConstant.DEVICE_CONTROL_TYPE, while the
		// second to fourth boards default to entry 0. Only the first board therefore has a
		// distinct type before anything is configured.
		return mTrayPreferences.getString("BoardType", TcnConstant.DEVICE_CONTROL_TYPE[34]);
	}

	/**
	 * 对主控板类型的设置
	 *
	 * @param type
	 *            控制板类型
	 */
	public void setBoardType(String type)
	{
		mTrayPreferences.put("BoardType", type);
	}

	/**
	 * 第二控制板类型的获取
	 *
	 * @return 第二控制板类型
	 */
	public String getBoardTypeSecond()
	{
		return mTrayPreferences.getString("BoardTypeSecond", TcnConstant.DEVICE_CONTROL_TYPE[0]);
	}

	/**
	 * 第二控制板类型的设置
	 *
	 * @param type
	 *            控制板类型
	 */
	public void setBoardTypeSecond(String type)
	{
		mTrayPreferences.put("BoardTypeSecond", type);
	}

	/**
	 * 第三控制板类型的获取
	 *
	 * @return 第三控制板类型
	 */
	public String getBoardTypeThird()
	{
		return mTrayPreferences.getString("BoardTypeThird", TcnConstant.DEVICE_CONTROL_TYPE[0]);
	}

	/**
	 * 第三控制板类型的设置
	 *
	 * @param type
	 *            控制板类型
	 */
	public void setBoardTypeThird(String type)
	{
		mTrayPreferences.put("BoardTypeThird", type);
	}

	/**
	 * 第四控制板类型的获取
	 *
	 * @return 第四控制板类型
	 */
	public String getBoardTypeFourth()
	{
		return mTrayPreferences.getString("BoardTypeFourth", TcnConstant.DEVICE_CONTROL_TYPE[0]);
	}

	/**
	 * 第四控制板类型的设置
	 *
	 * @param type
	 *            控制板类型
	 */
	public void setBoardTypeFourth(String type)
	{
		mTrayPreferences.put("BoardTypeFourth", type);
	}

	/**
	 * 第一、二、三、四号端口对应的组
	 */
	public String getSerPortGroupMapFirst()
	{
		// The first port-group map defaults to entry 1 of TcnConstant.SRIPORT_GRP_MAP, and the
		// second to fourth maps default to entry 0.
		return mTrayPreferences.getString("SerPtGrpMapFirst", TcnConstant.SRIPORT_GRP_MAP[1]);
	}

	/**
	 * 第一、二、三、四号端口对应的组
	 */
	public void setSerPortGroupMapFirst(String type)
	{
		mTrayPreferences.put("SerPtGrpMapFirst", type);
	}

	/**
	 * 第一、二、三、四号端口对应的组
	 */
	public String getSerPortGroupMapSecond()
	{
		return mTrayPreferences.getString("SerPtGrpMapSecond", TcnConstant.SRIPORT_GRP_MAP[0]);
	}

	/**
	 * 第一、二、三、四号端口对应的组
	 */
	public void setSerPortGroupMapSecond(String type)
	{
		mTrayPreferences.put("SerPtGrpMapSecond", type);
	}

	/**
	 * 第一、二、三、四号端口对应的组
	 */
	public String getSerPortGroupMapThird()
	{
		return mTrayPreferences.getString("SerPtGrpMapThird", TcnConstant.SRIPORT_GRP_MAP[0]);
	}

	/**
	 * 第一、二、三、四号端口对应的组
	 */
	public void setSerPortGroupMapThird(String type)
	{
		mTrayPreferences.put("SerPtGrpMapThird", type);
	}

	/**
	 * 第一、二、三、四号端口对应的组
	 */
	public String getSerPortGroupMapFourth()
	{
		return mTrayPreferences.getString("SerPtGrpMapFourth", TcnConstant.SRIPORT_GRP_MAP[0]);
	}

	/**
	 * 第一、二、三、四号端口对应的组
	 */
	public void setSerPortGroupMapFourth(String type)
	{
		mTrayPreferences.put("SerPtGrpMapFourth", type);
	}

	/**
	 * 第一控制宿主板带的路径
	 */
	public String getBoardSerPortFirst()
	{
		// Each of the four board ports has its own key and default device path: MAINDEVICE
		// /dev/ttyS1, SERVERDEVICE /dev/ttyS2, DEVICETHIRD /dev/ttyS3 and DEVICEFOURTH /dev/ttyS4.
		return mTrayPreferences.getString("MAINDEVICE", "/dev/ttyS1");
	}

	/**
	 * 第一控制宿主板添加路径
	 */
	public void setBoardSerPortFirst(String pathstring)
	{
		mTrayPreferences.put("MAINDEVICE", pathstring);
	}

	/**
	 * 第二控制宿主板带的路径
	 */
	public String getBoardSerPortSecond()
	{
		return mTrayPreferences.getString("SERVERDEVICE", "/dev/ttyS2");
	}

	/**
	 * 第二控制宿主板添加路径
	 */
	public void setBoardSerPortSecond(String pathstring)
	{
		mTrayPreferences.put("SERVERDEVICE", pathstring);
	}

	/**
	 * 第三控制宿主板带的路径
	 */
	public String getBoardSerPortThird()
	{
		return mTrayPreferences.getString("DEVICETHIRD", "/dev/ttyS3");
	}

	/**
	 * 第三控制宿主板添加路径
	 */
	public void setBoardSerPortThird(String pathstring)
	{
		mTrayPreferences.put("DEVICETHIRD", pathstring);
	}

	/**
	 * 第四控制宿主板带的路径
	 */
	public String getBoardSerPortFourth()
	{
		return mTrayPreferences.getString("DEVICEFOURTH", "/dev/ttyS4");
	}

	/**
	 * 第四控制宿主板添加路径
	 */
	public void setBoardSerPortFourth(String pathstring)
	{
		mTrayPreferences.put("DEVICEFOURTH", pathstring);
	}

	/**
	 * 用于升级的串口
	 */
	public String getBoardSerPortUpdate()
	{
		return mTrayPreferences.getString("SerPortUpdate", "");
	}

	/**
	 * 用于升级的串口
	 */
	public void setBoardSerPortUpdate(String pathstring)
	{
		mTrayPreferences.put("SerPortUpdate", pathstring);
	}

	/**
	 * 体检机串口路径
	 */
	public String getBoardSerPortBodyCheck()
	{
		// This class writes the BodyCheck key only through setData, so the empty default is
		// returned until setData is called with that key.
		return mTrayPreferences.getString("BodyCheck", "");
	}

	/**
	 * 用于记录驱动机器类型
	 */
	public void setDriveMachineType(int type)
	{
		mTrayPreferences.put("DriveMachineType", type);
	}

	/**
	 * 用于获取驱动机器类型
	 */
	public int getDriveMachineType()
	{
		// -1 is returned when no type has been stored.
		return mTrayPreferences.getInt("DriveMachineType", -1);
	}

	public void setYsBoardType1(int type)
	{
		mTrayPreferences.put("YsBoardType1", type);
	}

	public int getYsBoardType1()
	{
		// Two-level fallback: if YsBoardType1 is missing from AppPreferences, the SPUtils value
		// under the same key is used, and if that is missing too, 2048. For example, with nothing
		// in AppPreferences and 5 in SPUtils, the result is 5. The SPUtils lookup runs on every
		// call, because Java evaluates the argument first. setYsBoardType1 writes only to
		// AppPreferences, so once it has been called the SPUtils value no longer affects the
		// result.
		return mTrayPreferences.getInt("YsBoardType1", SPUtils.getInstance().getInt("YsBoardType1", 2048));
	}

	public void setYsBoardType2(int type)
	{
		mTrayPreferences.put("YsBoardType2", type);
	}

	public int getYsBoardType2()
	{
		// YsBoardType2 to 4 and the three Sub types return -1 when unset, and they have no SPUtils
		// fallback.
		return mTrayPreferences.getInt("YsBoardType2", -1);
	}

	public void setYsBoardType3(int type)
	{
		mTrayPreferences.put("YsBoardType3", type);
	}

	public int getYsBoardType3()
	{
		return mTrayPreferences.getInt("YsBoardType3", -1);
	}

	public void setYsBoardType4(int type)
	{
		mTrayPreferences.put("YsBoardType4", type);
	}

	public int getYsBoardType4()
	{
		return mTrayPreferences.getInt("YsBoardType4", -1);
	}

	public void setYsBoardTypeSub1(int type)
	{
		mTrayPreferences.put("YsBoardTypeSub1", type);
	}

	public int getYsBoardTypeSub1()
	{
		return mTrayPreferences.getInt("YsBoardTypeSub1", -1);
	}

	public void setYsBoardTypeSub2(int type)
	{
		mTrayPreferences.put("YsBoardTypeSub2", type);
	}

	public int getYsBoardTypeSub2()
	{
		return mTrayPreferences.getInt("YsBoardTypeSub2", -1);
	}

	public void setYsBoardTypeSub3(int type)
	{
		mTrayPreferences.put("YsBoardTypeSub3", type);
	}

	public int getYsBoardTypeSub3()
	{
		return mTrayPreferences.getInt("YsBoardTypeSub3", -1);
	}

	public void setNoBuyDoAction(int type)
	{
		mTrayPreferences.put("NoBuyDoAction", type);
	}

	public int getNoBuyDoAction()
	{
		// Returns 0 when unset; getHeatTime below does the same.
		return mTrayPreferences.getInt("NoBuyDoAction", 0);
	}

	public void setHeatTime(int time)
	{
		mTrayPreferences.put("HeatTime", time);
	}

	public int getHeatTime()
	{
		return mTrayPreferences.getInt("HeatTime", 0);
	}

	public String getDriveVersion()
	{
		// The default is the four-character text null, not a null reference, so a caller that
		// compares the result with null gets false. getVersionNameDrivesBoard2 behaves the same
		// way.
		return mTrayPreferences.getString("DriverVersion", "null");
	}

	public void setDriveVersion(String ver)
	{
		mTrayPreferences.put("DriverVersion", ver);
	}

	/**
	 * 获取最后一次的故障码
	 */
	public String getCoffeeLastFault()
	{
		// Reader and writer share the key CoffeeLastFalut spelled exactly as here, and getData
		// must use that spelling to see the same value. 正常 is returned when nothing has been
		// stored.
		return mTrayPreferences.getString("CoffeeLastFalut", "正常");
	}

	/**
	 * 保存最后一次的故障码
	 */
	public void setCoffeeLastFault(String code)
	{
		mTrayPreferences.put("CoffeeLastFalut", code);
	}

	/**
	 * Generic string access to the SPUtils store, kept apart from getData and setData, which use
	 * AppPreferences; the same key in the two stores holds two independent values.
	 */
	public void setOtherData(String key, String data)
	{
		SPUtils.getInstance().put(key, data);
	}

	public String getOtherData(String key)
	{
		// Returns an empty string when the key is absent.
		return SPUtils.getInstance().getString(key, "");
	}

	public String getOtherDataDefaultValue(String key, String defaultValue)
	{
		return SPUtils.getInstance().getString(key, defaultValue);
	}

	/**
	 * 获取是否覆盖结构 true 需要覆盖执行初始化，false不需要覆盖执行
	 */
	public boolean isCover()
	{
		// false when never set, so initialization by overwrite is off by default.
		return SPUtils.getInstance().getBoolean("isCover", false);
	}

	/**
	 * 设置是否覆盖结构
	 */
	public void setCover(boolean cover)
	{
		SPUtils.getInstance().put("isCover", cover);
	}

	public boolean isBootUpClearTime()
	{
		return SPUtils.getInstance().getBoolean("isBootUpClearTime", false);
	}

	public void setBootUpClearTime(boolean iSBootUpClearTime)
	{
		SPUtils.getInstance().put("isBootUpClearTime", iSBootUpClearTime);
	}

	/**
	 * 获取是否开启定时清除所有时间
	 */
	public boolean isClearTime()
	{
		return SPUtils.getInstance().getBoolean("isClearTime", false);
	}

	/**
	 * 设置定时清除所有时间
	 */
	public void setClearTime(boolean isClearTime)
	{
		SPUtils.getInstance().put("isClearTime", isClearTime);
	}

	/**
	 * 获取定时清除所有时间的具体时间
	 */
	public String clearTimeData()
	{
		// Defaults to 06:30. The value is a free-form string and is not parsed or checked here.
		return SPUtils.getInstance().getString("clearTimeData", "06:30");
	}

	/**
	 * 设置定时清除所有时间的具体时间
	 */
	public void setClearTimeData(String data)
	{
		SPUtils.getInstance().put("clearTimeData", data);
	}

	public boolean getIsCoffeeSDK()
	{
		return SPUtils.getInstance().getBoolean("IsCoffeeSDK", false);
	}

	/**
	 * 设置是否使用咖啡SDK
	 */
	public void setIsCoffeeSDK(boolean isCoffeeSDK)
	{
		SPUtils.getInstance().put("IsCoffeeSDK", isCoffeeSDK);
	}

	/**
	 * 获取密码输入次数
	 */
	public int getPassWordInputCount()
	{
		// Kept in AppPreferences, unlike the neighbouring boolean flags, which live in SPUtils.
		return mTrayPreferences.getInt("PassWordInputCount", 0);
	}

	/**
	 * 保存密码输入次数
	 */
	public void setPassWordInputCount(int value)
	{
		mTrayPreferences.put("PassWordInputCount", value);
	}

	/**
	 * 保存 公司logo
	 */
	public void setComanyLogo(String logo)
	{
		SPUtils.getInstance().put("ComanyLogo", logo);
	}

	/**
	 * 获取 公司logo
	 */
	public String getComanyLogo()
	{
		// Returns Ys when no logo has been stored.
		return SPUtils.getInstance().getString("ComanyLogo", "Ys");

	}

	/**
	 * 获取驱动板2的版本名
	 */
	public String getVersionNameDrivesBoard2()
	{
		return mTrayPreferences.getString("VersionNameDrivesBoard2", "null");
	}

	/**
	 * 设置驱动板2的版本名
	 */
	public void setVersionNameDrivesBoard2(String ver)
	{
		mTrayPreferences.put("VersionNameDrivesBoard2", ver);
	}

	public boolean isWaterType()
	{
		return SPUtils.getInstance().getBoolean("isWaterType", false);
	}

	public void setWaterType(boolean isWaterType)
	{
		SPUtils.getInstance().put("isWaterType", isWaterType);
	}

	public void setMissIceRecoveryTime(int time)
	{
		SPUtils.getInstance().put("missIceRecoveryTime", time);
	}

	public String getMissIceRecoveryTime()
	{
		// Stored as an int through SPUtils but returned as its decimal text, so an unset value
		// reads as "0". For example, after setMissIceRecoveryTime(30) this returns "30".
		return String.valueOf(SPUtils.getInstance().getInt("missIceRecoveryTime", 0));
	}

	/**
	 * Value that getOwnCupTimeoutTime returns when ownCupTimeoutTime has never been stored.
	 */
	public static final int OWN_CUP_TIMEOUT_TIME_DEFAULT = 120;
	public static final int OWN_CUP_TIMEOUT_TIME_MIN = 5;
	public static final int OWN_CUP_TIMEOUT_TIME_MAX = 600;

	public boolean getOwnCupSwitch()
	{
		return SPUtils.getInstance().getBoolean("ownCupSwitch", false);
	}

	public void setOwnCupSwitch(boolean ownCup)
	{
		SPUtils.getInstance().put("ownCupSwitch", ownCup);
	}

	public int getOwnCupTimeoutTime()
	{
		return SPUtils.getInstance().getInt("ownCupTimeoutTime", OWN_CUP_TIMEOUT_TIME_DEFAULT);
	}

	public void setOwnCupTimeoutTime(int ownCupTime)
	{
		SPUtils.getInstance().put("ownCupTimeoutTime", ownCupTime);
	}

	public void setOtherDataString(String key, String data)
	{
		// Delegates to setOtherData, so the value lands in the SPUtils store and is read back with
		// getOtherData.
		setOtherData(key, data);
	}

	/** The control board's version as it reports it. */
	public String getControlVersionTrue()
	{
		// This class has no matching setter, so the result stays empty until ControlVersionTrue is
		// written some other way, such as through setData.
		return mTrayPreferences.getString("ControlVersionTrue", "");
	}

	/**
	 * Like getControlVersionTrue, this is read-only here and returns an empty string until
	 * MachineMode is written.
	 */
	public String getMachineMode()
	{
		return mTrayPreferences.getString("MachineMode", "");
	}

	/** Board type of the 485 port (an entry of DEVICE_CONTROL_WS_TYPE). */
	public String getWsBoardType()
	{
		// Defaults to entry 0 of TcnConstant.DEVICE_CONTROL_WS_TYPE.
		return mTrayPreferences.getString("WsBoardType", TcnConstant.DEVICE_CONTROL_WS_TYPE[0]);
	}

	public String getSerPortDrive485Control()
	{
		return mTrayPreferences.getString("SerPortDrive485Control", "");
	}

	public void setSerPortDrive485Control(String boardId)
	{
		mTrayPreferences.put("SerPortDrive485Control", boardId);
	}

	/** Address of the price board, decimal. */
	public String getPriceAddress()
	{
		// The default is the text 0, not a number.
		return mTrayPreferences.getString("PriceAddress", "0");
	}

	public void setPriceAddress(String address)
	{
		mTrayPreferences.put("PriceAddress", address);
	}

	public String getNoodleAlineValue()
	{
		return mTrayPreferences.getString("NoodleAlineValue", "");
	}

	public void setNoodleAlineValue(String json)
	{
		// The string is stored as given; it is not parsed or validated here.
		mTrayPreferences.put("NoodleAlineValue", json);
	}

	/**
	 * PizzaSlotSum, PizzaLieSum, ICEHBSlotSum, ZPHF2Ceng and ZQHFCeng are only read by this class,
	 * and each returns 0 until its key is written.
	 */
	public int getPizzaSlotSum()
	{
		return mTrayPreferences.getInt("PizzaSlotSum", 0);
	}

	public int getPizzaLieSum()
	{
		return mTrayPreferences.getInt("PizzaLieSum", 0);
	}

	public int getICEHBSlotSum()
	{
		return mTrayPreferences.getInt("ICEHBSlotSum", 0);
	}

	/** Layer count less one. */
	public int getZPHF2Ceng()
	{
		return mTrayPreferences.getInt("ZPHF2Ceng", 0);
	}

	public int getZQHFCeng()
	{
		return mTrayPreferences.getInt("ZQHFCeng", 0);
	}

	public int getContinuHeatCount()
	{
		// The continuous-heat counters and limits below all live in AppPreferences and return 0
		// when unset.
		return mTrayPreferences.getInt("ContinuHeatCount", 0);
	}

	public void setContinuHeatCount(int count)
	{
		mTrayPreferences.put("ContinuHeatCount", count);
	}

	public int getContinuHeatCountMax()
	{
		return mTrayPreferences.getInt("ContinuHeatCountMax", 0);
	}

	public void setContinuHeatCountMax(int count)
	{
		mTrayPreferences.put("ContinuHeatCountMax", count);
	}

	public int getIntervalSecondsForNextShip()
	{
		return mTrayPreferences.getInt("IntervalSecondsForNextShip", 0);
	}

	public void setIntervalSecondsForNextShip(int seconds)
	{
		mTrayPreferences.put("IntervalSecondsForNextShip", seconds);
	}

	public long getLastShipWithHeatTimeMills()
	{
		// Kept in SPUtils as a long, unlike the heat counters beside it, which live in
		// AppPreferences, so these related values are persisted in separate stores. Returns 0 when
		// unset.
		return SPUtils.getInstance().getLong("LastShipWithHeatTimeMills", 0L);
	}

	public void setLastShipWithHeatTimeMills(long mills)
	{
		SPUtils.getInstance().put("LastShipWithHeatTimeMills", mills);
	}

	public int getMaxSecondsIsContinuHeat()
	{
		return mTrayPreferences.getInt("MaxSecondsIsContinuHeat", 0);
	}

	public void setMaxSecondsIsContinuHeat(int seconds)
	{
		mTrayPreferences.put("MaxSecondsIsContinuHeat", seconds);
	}
}
