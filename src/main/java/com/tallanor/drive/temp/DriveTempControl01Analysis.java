/*
 * Decodes the reply to a parameter query into temperature, defrost, compressor and working-state
 * values. OnHandleCmd83 stores each value in a volatile field and packs all of them into a JSON
 * map. It then tags the incoming message with type 10000 and the JSON. The result is handed first
 * to TcnDrivesAidlControl.onQueryParameters and then posted on the default EventBus. The other
 * overrides only delegate to the base class.
 */
package com.tallanor.drive.temp;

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

public class DriveTempControl01Analysis extends DriveStandAnalysis {
    private static final String TAG = "DriveTempControl01Analysis";
    protected static final String TYPE_30 = "30";
    protected static final String TYPE_31 = "31";
    private static final String UPDATE_FILE_PREFIX = "ys_updata_tempc";

    private boolean version_board = false;

    /**
     * Every value starts at -1, so a reader sees -1 until the first reply is parsed. The fields
     * are volatile so that writes made in OnHandleCmd83 become visible to other threads.
     */
    private volatile int m_iRefriTargetTemp = -1; // 制冷目标温度
    private volatile int m_iTemp = -1; // 温度

    private volatile int m_iDefrostingTime = -1; // 去霜时间
    private volatile int m_iDefrostingCycle = -1; // 去霜周期
    private volatile int m_iDefrostingStopTemp = -1; // 去霜停止温度

    private volatile int m_iCompressorTemp = -1; // 压缩机空气温度
    private volatile int m_iEvaporatorTemp = -1; // 蒸发器温度
    private volatile int m_iCompressorCurrent = -1; // 压缩机电流

    private volatile int m_iCompressorWorkingState = -1; // 压缩机工作状态
    private volatile int m_iFanWorkingState = -1; // 风扇工作状态
    private volatile int m_iEvaporatorWorkingState = -1; // 蒸发器工作状态
    private volatile int m_iTempCWorkingState = -1; // 温控仪报警
    private volatile int m_iFourValveWorkingState = -1; // 四通阀工作状态


    public DriveTempControl01Analysis(Handler handler) {
        super(handler);
    }

    // 配置属性
    @Override
    public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
        super.setDriveWriteThread(driveWriteThread);
    }

    @Override
    public void setDrive(DriveBase drivePublic) {
        super.setDrive(drivePublic);
    }

    @Override
    public void OnHandleCmd83(Handler handler, DriveMessage curMessage, String id, String extra, String data) {
        // data holds 4 hex chars of start address, 2 of parameter count, then the values, with the
        // last 6 chars excluded.
        int iAddr = Integer.parseInt(data.substring(0, 4), 16);
        // The address and count are used only for logging. For example, data beginning "00010E"
        // gives iAddr 1 and iParamNum 14, matching the 14 parameters requested by DriveTemp.
        int iParamNum = Integer.parseInt(data.substring(4, 6), 16);
        // Each parameter is one 4-hex-char word, so 14 parameters fill paramValues indices 0 to
        // 56. The final 6 characters of data are excluded from the values.
        String paramValues = data.substring(6,data.length()-6);
        HashMap params = new HashMap<>();

        // Temperature words go through TcnUtility.hex4StringToDecimal. Times, current and states
        // use Integer.parseInt with radix 16, which yields 0 to 65535 for four characters; for
        // example "000A" gives 10.
        m_iRefriTargetTemp = TcnUtility.hex4StringToDecimal(paramValues.substring(0, 4)); // 制冷目标温度
        m_iDefrostingTime = Integer.parseInt(paramValues.substring(4, 8),16); // 去霜时间
        m_iDefrostingCycle = Integer.parseInt(paramValues.substring(8, 12),16); // 去霜周期
        m_iDefrostingStopTemp = TcnUtility.hex4StringToDecimal(paramValues.substring(12, 16)); // 去霜停止温度

        // Characters 16 to 20, the fifth word, are skipped and not stored in any field.
        m_iTemp = TcnUtility.hex4StringToDecimal(paramValues.substring(20, 24)); // 温度

        m_iCompressorTemp = TcnUtility.hex4StringToDecimal(paramValues.substring(24, 28)); // 压缩机温度
        m_iEvaporatorTemp = TcnUtility.hex4StringToDecimal(paramValues.substring(28, 32)); // 蒸发器温度
        m_iCompressorCurrent = Integer.parseInt(paramValues.substring(32, 36),16); // 压缩机电流

        m_iCompressorWorkingState = Integer.parseInt(paramValues.substring(36, 40),16); // 压缩机工作状态
        m_iFanWorkingState = Integer.parseInt(paramValues.substring(40, 44),16); // 风扇工作状态
        m_iEvaporatorWorkingState = Integer.parseInt(paramValues.substring(44, 48),16); // 蒸发器工作状态
        m_iTempCWorkingState = Integer.parseInt(paramValues.substring(48, 52),16); // 温控仪报警
        // The last word ends at index 56. Shorter data makes substring throw
        // StringIndexOutOfBoundsException, and non-hex text makes parseInt throw
        // NumberFormatException. Either exception leaves the method before anything is posted,
        // with only the fields parsed so far updated.
        m_iFourValveWorkingState = Integer.parseInt(paramValues.substring(52, 56),16); // 四通阀工作状态

        // The map keys equal the field names, so JSON consumers read keys such as "m_iTemp".
        // Because the map is a HashMap, key order in the JSON is not fixed.
        params.put("m_iRefriTargetTemp", m_iRefriTargetTemp);
        params.put("m_iDefrostingTime", m_iDefrostingTime);
        params.put("m_iDefrostingCycle", m_iDefrostingCycle);
        params.put("m_iDefrostingStopTemp", m_iDefrostingStopTemp);
        params.put("m_iTemp", m_iTemp);
        params.put("m_iCompressorTemp", m_iCompressorTemp);
        params.put("m_iEvaporatorTemp", m_iEvaporatorTemp);
        params.put("m_iCompressorCurrent", m_iCompressorCurrent);
        params.put("m_iCompressorWorkingState", m_iCompressorWorkingState);
        params.put("m_iFanWorkingState", m_iFanWorkingState);
        params.put("m_iEvaporatorWorkingState", m_iEvaporatorWorkingState);
        params.put("m_iTempCWorkingState", m_iTempCWorkingState);
        params.put("m_iFourValveWorkingState", m_iFourValveWorkingState);
        String param = GsonUtils.toJson(params);
        // Type and params are set on the message before it is posted, so EventBus subscribers
        // receive it already carrying the JSON. The same 10000 is passed to onQueryParameters.
        curMessage.setCmdType(10000);
        curMessage.setParams(param);

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleCmd83", "iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues + " s " + param);
        TcnDrivesAidlControl.getInstance().onQueryParameters(1, 10000, -1, -1, -1, param);

        // Posting comes last, after the AIDL callback has already received the same JSON string.
        EventBus.getDefault().post(curMessage);
    }

}
