/*
 * Decodes the power board's command 83 parameter reply into seven readings, keeps them in volatile
 * fields and publishes them as JSON. The handler slices the hex payload and stores each value. It
 * puts the values into a map keyed by field name, serializes the map with GsonUtils and sets the
 * result on the DriveMessage with command type 10000. The same JSON goes to
 * TcnDrivesAidlControl.onQueryParameters, and the message is posted on the default EventBus.
 */
package com.tallanor.drive.power;

import android.os.Handler;

import com.blankj.utilcode.util.GsonUtils;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;
import com.tallanor.drivers.control.TcnDrivesAidlControl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DrivePowerAnalysis extends DriveStandAnalysis
{
	private static final String	TAG							= "DriveTempControl01Analysis";
	protected static final String TYPE_30 = "30";
	protected static final String TYPE_31 = "31";
	private static final String	UPDATE_FILE_PREFIX			= "ys_updata_tempc";
	private boolean				version_board				= false;
	/**
	 * The readings hold -1 until a reply is decoded; volatile lets other threads see each new
	 * value.
	 */
	private volatile int		m_WhenCurrent				= -1;
	private volatile int		m_WVoltage					= -1;
	private volatile int		m_PowerOnDegree				= -1;
	private volatile int		m_PowerOnDegreeTime			= -1;
	private volatile int		m_DegreeTime				= -1;
	private volatile int		m_VoltageLowErrorLastTime	= -1;
	private volatile int		m_VoltageHighErrorLastTime	= -1;
	private volatile int		m_AllOpenTime				= -1;

	
	public DrivePowerAnalysis(Handler handler)
	{
		super(handler);
	}

	@Override
	public void setDriveWriteThread(DriveWriteThread writeThread)
	{
		super.setDriveWriteThread(writeThread);
	}

	@Override
	public void setDrive(DriveBase drive)
	{
		super.setDrive(drive);
	}

	@Override
	public void OnHandleCmd83(Handler handler, DriveMessage mdMessage, String id, String extra, String data)
	{
		// data holds 4 hex chars of address and 2 of count, then the values, with the last 6 chars
		// dropped. E.g. "0001" gives address 1 and "12" gives 18 parameters.
		int iAddr = Integer.parseInt(data.substring(0, 4), 16);
		// iAddr and iParamNum are only logged; the fixed offsets below do not depend on them.
		int iParamNum =  Integer.parseInt(data.substring(4, 6), 16);   												//参数数量
		// data shorter than 12 characters makes substring throw.
		String paramValues =  data.substring(6, data.length()-6);
		// A HashMap fixes no key order, so the code does not set the order of keys in the JSON.
		HashMap<String, Integer> map = new HashMap<>();
		// 解析电量统计参数
		m_WhenCurrent = TcnUtility.hex4StringToDecimal(paramValues.substring(0, 2));
		// This line and the next each read a single hex digit, e.g. "A" gives 10.
		m_WVoltage = Integer.parseInt(paramValues.substring(3, 4),16);
		m_PowerOnDegree = Integer.parseInt(paramValues.substring(5, 6),16);
		m_PowerOnDegreeTime = TcnUtility.hex4StringToDecimal(paramValues.substring(15,18));
		m_DegreeTime = TcnUtility.hex4StringToDecimal(paramValues.substring(19, 22));
		m_VoltageLowErrorLastTime = TcnUtility.hex4StringToDecimal(paramValues.substring(25,28));
		m_AllOpenTime = TcnUtility.hex4StringToDecimal(paramValues.substring(29,32));
		map.put("m_WhenCurrent",m_WhenCurrent);
		map.put("m_WVoltage",m_WVoltage);
		map.put("m_PowerOnDegree",m_PowerOnDegree);
		map.put("m_PowerOnDegreeTime",m_PowerOnDegreeTime);
		map.put("m_DegreeTime",m_DegreeTime);
		map.put("m_VoltageLowErrorLastTime",m_VoltageLowErrorLastTime);
		map.put("m_AllOpenTime",m_AllOpenTime);
		String s = GsonUtils.toJson(map);
		mdMessage.setCmdType(10000);
		mdMessage.setParams(s);
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues + " s " + s);
		TcnDrivesAidlControl.getInstance().onQueryParameters(1, 10000,  -1, -1, -1, s);
		EventBus.getDefault().post(mdMessage);
	}
}
