/*
 * Gives the rest of the app one entry point for driving the vending boards. A lazily created
 * singleton holds the Context from init and a static VendControl worker that startWorkThread
 * creates and stopWorkThread quits. Most request methods check that the worker exists, ask it for
 * the DriveBase that owns the given machine id, slot or 485 board, and forward the call to that
 * board; when either is missing the call does nothing, and lookups return null. init must run
 * before startWorkThread and restartApps, since both read the stored Context. A concurrent map
 * keeps the temperature, door status and sale-board versions that each drive reports back through
 * the setters.
 */
package com.tallanor.drive.controller;

import android.content.Context;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.BoradGrounpInfo;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.cfssx.DriveCfsSx;
import com.tallanor.drive.spring.DriveSpring;
import com.tallanor.drive.vend.VendControl;
import com.tallanor.drivers.control.TcnDrivesAidlControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TcnVendIF {

    private static final String TAG = "TcnVendIF";

    private Context m_context = null;

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from each
     * building an instance.
     */
    private static TcnVendIF m_Instance = null;

    /**
     * Null until startWorkThread runs, and null again after stopWorkThread; every forwarding
     * method checks it first and returns early, or returns null, while it is null.
     */
    private static VendControl m_VendControl = null;

    private DriveSpring m_DriveSpring = null;

    private DriveCfsSx m_DriveCfsSx = null;

    public static synchronized TcnVendIF getInstance() {
        if (null == m_Instance) {
            m_Instance = new TcnVendIF();
        }

        return m_Instance;
    }


    /**
     * Initialises the shared settings store, the crash handler and the AIDL drive control with the
     * same Context before anything else uses them, then logs the app's version name.
     */
    public void init(Context context) {
        m_context = context;
        TcnShareUseData.getInstance().init(context);
        TcnCrashHandler.getInstance().init(context);
        TcnDrivesAidlControl.getInstance().init(context);


        String current_version = TcnUtility.getVersionName(context);
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "init", " getVersionName: " + current_version);
    }


    /**
     * 启动工作线程, 已有的线程会先退出
     */
    public void startWorkThread() {
        // The old worker is quit before the new one is built, so two VendControl threads never run
        // side by side and calling this twice just restarts the worker.
        if (null != m_VendControl) {
            m_VendControl.quit();
            m_VendControl = null;
        }

        // Uses the Context saved by init; if init has not run, the worker is given null.
        m_VendControl = new VendControl(m_context, "VendControl");
        m_VendControl.start();
    }

    public void stopWorkThread() {
        // After this, requests are ignored and lookups return null until startWorkThread is called
        // again.
        if (null != m_VendControl) {
            m_VendControl.quit();
            m_VendControl = null;
        }
    }


    public void setDrives(DriveSpring dataSpring, DriveCfsSx dataCfsSx) {
        m_DriveSpring = dataSpring;
        m_DriveCfsSx = dataCfsSx;
    }

    /**
     * 配置 是否已经 初始化完成
     *
     * @return
     */
    public boolean isConfigInited() {
        // False until the worker exists; after that the worker alone decides whether its
        // configuration is loaded.
        if (null == m_VendControl) {
            return false;
        }

        return m_VendControl.isConfigInited();
    }


    /**
     * 根据货道  获取商品信息
     * 传入 货道号码
     */
    public List<DriveGroupInfo> getGroupList(int nSlot) {
        // Returns null rather than an empty list while no worker is running, so callers must check
        // for null.
        if (m_VendControl == null) {
            //未初始化
            return null;
        }
        return m_VendControl.getGroupList(nSlot);
    }

    /**
     * 获取所有商品信息
     */
    public List<DriveGroupInfo> getGroupListAll() {
        if (m_VendControl == null) {
            //未初始化
            return null;
        }
        return m_VendControl.getGroupListAll();
    }


    public DriveGroupInfo getMachineGroupInfo(final int machineId) {
        if (m_VendControl == null) {
            //未初始化
            return null;
        }
        return m_VendControl.getMachineGroupInfo(machineId);
    }


    /**
     * 去 请求  查询可售货道组
     *
     * @param nMachineId
     */
    public void reqSlotNoInfo(int nMachineId, String bTestTag) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        // getDrive looks the board up by machine id; when no board matches, the request is dropped
        // with no error or callback.
        final DriveBase dbas = m_VendControl.getDrive(nMachineId);
        if (dbas != null) {
            dbas.reqSlotNoInfo(nMachineId, bTestTag);
        }
    }

    /**
     * 查询机器信息
     *
     * @param nMachineId 机器Id
     */
    public void reqQueryMachineInfo(int nMachineId) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive(nMachineId);
        if (dbas != null) {
            dbas.reqQueryMachineInfo(nMachineId);
        }
    }


    /**
     * 查询升级信息（Ws / 485 板），其他板不处理
     */
    public void reqQueryUpdateInfo(int nMachineId, int slotNo, int boardNo, String json) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive(nMachineId);
        if (dbas != null) {
            dbas.reqQueryUpdateInfo(nMachineId, slotNo, boardNo, json);
        }
    }

    /**
     * 查询机状态
     *
     * @param nMachineId 机器Id
     */
    public void reqQueryMachineStatus(int nMachineId) {

        if (m_VendControl == null) {
            //未初始化
            return;
        }

        final DriveBase dbas = m_VendControl.getDrive(nMachineId);
        // Machine status is queried with no extra JSON data, while the Ws variant below can pass
        // some.
        if (dbas != null) {
            // paramId 没有 输出参数
            dbas.reqQueryStatus(nMachineId, null);
        }
    }

    /**
     * 查询工作状态
     *
     * @param nSlotNo          货道号
     * @param nQueryType       查询类型
     * @param bCuptTempContrel 是否 查询杯温
     */
    public void reqQueryWorkStatus(int nSlotNo, int nQueryType, String bCuptTempContrel) {


        if (m_VendControl == null) {
            //未初始化
            return;
        }

        // The slot number is the key for getDrive here, the lookup the machine-id methods use, not
        // getDriveBySlotNo as ship uses.
        final DriveBase dbas = m_VendControl.getDrive(nSlotNo);
        if (dbas != null) {
            dbas.reqQueryWorkStatus(nSlotNo, nQueryType, bCuptTempContrel);
        }
    }

    /**
     * 掉货
     *
     * @param nSlotNo
     * @param nShipCount
     * @param strOuterOrderNo
     * @param strTraceId
     * @param bSlotCupEnable
     * @param bRetryTimeString
     */
    public void ship(
            int nSlotNo,    //货道
            int nShipCount, //出货数量
            String strOuterOrderNo,  //外部单号
            String strTraceId,  // 追踪商品
            String bSlotCupEnable, //载杯开启
            String bRetryTimeString  //出货重复次数
    ) {

        if (m_VendControl == null) {
            //未初始化  未进行初始化
            return;
        }

        //获取对应货道的驱动板
        final DriveBase dbas = m_VendControl.getDriveBySlotNo(nSlotNo);
        // getDriveBySlotNo maps the slot to the board that serves it; if none does, nothing is
        // shipped and no failure is reported from this method.
        if (dbas != null) {

            dbas.reqShip(
                    nSlotNo,    //货道
                    nShipCount, //出货数量
                    strOuterOrderNo,  //外部单号
                    strTraceId,  // 追踪商品
                    bSlotCupEnable, //载杯开启
                    bRetryTimeString  //出货重复次数
            );

        }
    }


    public void shipList(List<ShipSlotInfo> shipSlotInfoList) {

        if (m_VendControl == null) {
            return;
        }

        //获取对应货道的驱动板
        final DriveBase dbas = m_VendControl.getDriveBySlotNo(shipSlotInfoList.get(0).getShipSlotNo());
        // The board for the whole batch came from the first entry's slot, so every entry goes to
        // that one board; an empty list has already thrown IndexOutOfBoundsException at get(0).
        if (dbas != null) {

            dbas.reqShipList(shipSlotInfoList);

        }
    }


    public void shipTest(
            int nSlotNo,    //货道
            int nShipCount, //出货数量
            int shipTestType, //出货类型
            String strOuterOrderNo //外部单号

    ) {

        if (m_VendControl == null) {
            //未初始化  未进行初始化
            return;
        }

        //获取对应货道的驱动板
        final DriveBase dbas = m_VendControl.getDriveBySlotNo(nSlotNo);
        // Test shipping uses the same slot-to-board lookup as ship, but takes a test type instead
        // of the tracing and retry fields.
        if (dbas != null) {

            dbas.reqShipTest(
                    nSlotNo,    //货道
                    nShipCount, //出货数量
                    shipTestType, //出货类型
                    strOuterOrderNo //外部单号
            );

        }

    }


    /**
     * 仅传送出货测试
     */
    public void reqShipTestOnlyTransfer(
            int nSlotNo,    //货道
            int nShipCount, //出货数量
            int shipTestType, //出货类型
            String strOuterOrderNo //外部单号
    ) {
        if (m_VendControl == null) {
            //未初始化  未进行初始化
            return;
        }

        //获取对应货道的驱动板
        final DriveBase dbas = m_VendControl.getDriveBySlotNo(nSlotNo);
        if (dbas != null) {

            dbas.reqShipTestOnlyTransfer(
                    nSlotNo,    //货道
                    nShipCount, //出货数量
                    shipTestType, //出货类型
                    strOuterOrderNo //外部单号
            );

        }
    }


    /**
     * 选择货道
     *
     * @param nSlotNo
     * @param bIsOK
     * @param bTestTag
     */
    public void reqSelectSlotNo(int nSlotNo, boolean bIsOK, String bTestTag) {
        if (m_VendControl == null) {
            //未初始化  未进行初始化
            return;
        }

        //获取对应货道的驱动板
        final DriveBase dbas = m_VendControl.getDriveBySlotNo(nSlotNo);
        // Slot selection also goes through getDriveBySlotNo, so it reaches the same board that a
        // later ship for that slot would reach.
        if (dbas != null) {
            dbas.reqSelectSlotNo(nSlotNo, bIsOK, bTestTag);
        }
    }


    /**
     * 查询 驱动板 内存参数
     *
     * @param nSlotNo   出货口货道
     * @param nParamId  参数Id
     * @param nAddr     参数地址
     * @param nParam    未使用
     * @param bTestTag
     */
    public void reqQueryParameters(int nSlotNo, int nParamId, int nAddr, int nParam, String bTestTag) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }

        //获取对应的驱动板
        final DriveBase dbas = m_VendControl.getDrive(nSlotNo);
        if (dbas != null) {
            dbas.reqQueryParameters(nSlotNo, nParamId, nAddr, bTestTag);
        }
    }


    /**
     * 设置 内存参数
     *
     * @param nMachineId
     * @param nParamId
     * @param nAddr
     * @param paramValue
     * @param paramValue1
     * @param paramValue2
     * @param paramValue3
     * @param bTestTag
     */
    public void reqSetParameters(
            int nMachineId,
            int nParamId,
            int nAddr,
            int paramValue,
            int paramValue1,
            int paramValue2,
            int paramValue3,
            String bTestTag) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }

        //获取对应的驱动板
        final DriveBase dbas = m_VendControl.getDrive(nMachineId);
        if (dbas != null) {
            dbas.reqSetParameters(nMachineId, nParamId, nAddr, paramValue, paramValue1, paramValue2, paramValue3, bTestTag);
        }
    }


    /**
     * 驱动板 执行 动作
     *
     * @param nMachineId  机器id
     * @param nActionId   执行动作id
     * @param nParam1
     * @param nParam2
     * @param nParam3
     * @param nParam4
     * @param bTestTag
     */
    public void reqActionDo(int nMachineId, int nActionId, int nParam1, int nParam2, int nParam3, int nParam4, String bTestTag) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }

        //获取对应的驱动板
        final DriveBase dbas = m_VendControl.getDrive(nMachineId);
        // This overload sends four numeric parameters; the String overload below sends a single
        // string parameter to the board found the same way.
        if (dbas != null) {
            dbas.reqActionDo(nMachineId, nActionId, nParam1, nParam2, nParam3, nParam4, bTestTag);
        }

    }


    /**
     * 驱动板 执行 动作  固定类型
     *
     * @param nMachineId 机器id
     * @param nActionId  执行动作id
     * @param nParam1    参数1
     * @param bTestTag
     */
    public void reqActionDo(int nMachineId, int nActionId, String nParam1, String bTestTag) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }

        //获取对应的驱动板
        final DriveBase dbas = m_VendControl.getDrive(nMachineId);
        if (dbas != null) {
            dbas.reqActionDo(nMachineId, nActionId, nParam1, bTestTag);
        }
    }


    /**
     * Clears the faults of the board that owns nMachineId; without a worker or a matching board
     * the call is dropped.
     */
    public void reqCleanDriveFaults(int nMachineId, String bTestTag) {
        if (m_VendControl == null) {

            //未进行初始化

            return;
        }

        //获取对应的驱动板
        final DriveBase dbas = m_VendControl.getDrive(nMachineId);
        if (dbas != null) {
            dbas.reqClearFaults(nMachineId, bTestTag);
        }
    }


    /**
     * 更新驱动板
     *
     * @param fileDriveNo 升级文件 的驱动板
     * @param updateType  升级文件类型
     * @param index       升级包序号
     * @param packageSize 升级包总个数
     * @param paramsData  参数
     */
    public void reqUpdate(int fileDriveNo, int updateType, int index, int packageSize, String paramsData) {

        if (m_VendControl == null) {

            //未进行初始化

            return;
        }


        //获取 对应 的 驱动板
        final DriveBase dbas = m_VendControl.getDrive(fileDriveNo);

        if (dbas != null) {
            // The caller's updateType is not forwarded; the series type the worker keeps for
            // fileDriveNo is sent instead, so the type always comes from the worker's record of
            // that board.
            dbas.reqUpdataDrive(fileDriveNo, m_VendControl.getDrivesSeriType(fileDriveNo), index, packageSize, paramsData);
        }

    }

    /**
     * 请求 检测 货道状态
     *
     * @param slotNo
     */
    public void reqQuerySlotStatus(int slotNo) {

        if (m_VendControl == null) {
            //未进行初始化

            return;
        }

        // Unlike the other requests, this one looks up no board; the worker itself handles the
        // slot check.
        m_VendControl.reqQuerySlotExists(slotNo);

    }


    public int getShipStatus(String shipOutOrderNo){

        return -1;
    }


    // ------------------------- 485 口的 Ws 板 (温度板 / 电子价签) -------------------------

    /**
     * 485 口上该板类型的组
     */
    public List<DriveGroupInfo> getGroupWsList(int nBoardType) {
        if (m_VendControl == null) {
            //未初始化
            return null;
        }
        // Ws boards on the 485 port are kept in their own groups and are looked up by board type
        // rather than by machine id.
        return m_VendControl.getGroupWsList(nBoardType);
    }

    public DriveGroupInfo getMachineGroupInfo485(int machineId) {
        if (m_VendControl == null) {
            //未初始化
            return null;
        }
        // Searches the 485 groups rather than the groups getMachineGroupInfo uses.
        return m_VendControl.getMachineGroupInfo485(machineId);
    }

    /**
     * 查询 485 板状态
     */
    public void reqQueryMachineStatus485(int nMachineId) {
        // Same as the Ws form, with no JSON data.
        reqQueryMachineStatusWs(nMachineId, null);
    }

    public void reqQueryMachineStatusWs(int nMachineId, String jsonData) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        // getDrive485 is the lookup used by every 485 and Ws method in this section; when it
        // returns null the request is dropped.
        final DriveBase dbas = m_VendControl.getDrive485(nMachineId);
        if (dbas != null) {
            dbas.reqQueryStatus(nMachineId, jsonData);
        }
    }

    public void reqCleanDriveFaults485(int nMachineId, String bTestTag) {
        if (m_VendControl == null) {
            //未进行初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive485(nMachineId);
        if (dbas != null) {
            dbas.reqClearFaults(nMachineId, bTestTag);
        }
    }

    /**
     * 查询 485 板信息; subId 为板上的子地址 (该驱动按组地址查询)
     */
    public void reqQueryMachineInfo485(int nMachineId) {
        // Passes -1 as subId, but the Ws form forwards only the machine id, so subId never reaches
        // the board.
        reqQueryMachineInfoWs(nMachineId, -1);
    }

    public void reqQueryMachineInfoWs(int nMachineId, int subId) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive485(nMachineId);
        if (dbas != null) {
            dbas.reqQueryMachineInfo(nMachineId);
        }
    }

    public void reqActionDo485(int nMachineId, int nActionId, String nParam1, String bTestTag) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive485(nMachineId);
        if (dbas != null) {
            dbas.reqActionDo(nMachineId, nActionId, nParam1, bTestTag);
        }
    }

    public void reqActionDo485(int nMachineId, int nActionId, int nParam1, int nParam2, int nParam3, int nParam4, String bTestTag) {
        // The 485 form passes its bTestTag in the position the Ws form calls jsonData, so both
        // reach the board in the same argument.
        reqActionDoWs(nMachineId, nActionId, nParam1, nParam2, nParam3, nParam4, bTestTag);
    }

    public void reqActionDoWs(int nMachineId, int nActionId, int nParam1, int nParam2, int nParam3, int nParam4, String jsonData) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive485(nMachineId);
        if (dbas != null) {
            dbas.reqActionDo(nMachineId, nActionId, nParam1, nParam2, nParam3, nParam4, jsonData);
        }
    }

    public void reqQueryParameters485(int nMachineId, int nParamId, int nAddr, int nParam, String bTestTag) {
        // nParam is dropped here, as it is in reqQueryParameters.
        reqQueryParametersWs(nMachineId, nParamId, nAddr, bTestTag);
    }

    public void reqQueryParametersWs(int nMachineId, int nParamId, int nAddr, String jsonData) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive485(nMachineId);
        if (dbas != null) {
            dbas.reqQueryParameters(nMachineId, nParamId, nAddr, jsonData);
        }
    }

    public void reqSetParameters485(int nMachineId, int nParamId, int nAddr, int paramValue, int paramValue1, int paramValue2, int paramValue3, String bTestTag) {
        // Forwards every value unchanged; the tag travels in the jsonData position.
        reqSetParametersWs(nMachineId, nParamId, nAddr, paramValue, paramValue1, paramValue2, paramValue3, bTestTag);
    }

    public void reqSetParametersWs(int nMachineId, int nParamId, int nAddr, int paramValue, int paramValue1, int paramValue2, int paramValue3, String jsonData) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive485(nMachineId);
        if (dbas != null) {
            dbas.reqSetParameters(nMachineId, nParamId, nAddr, paramValue, paramValue1, paramValue2, paramValue3, jsonData);
        }
    }

    /**
     * 更新 485 板
     */
    public void reqUpdate485(int fileDriveNo, int updateType, int index, int packageSize, String paramsData) {
        // updateType is not used on this path, because reqUpdateWs always sends SER_GRP_485 as the
        // series type.
        reqUpdateWs(fileDriveNo, updateType, index, packageSize, paramsData);
    }

    public void reqUpdateWs(int fileDriveNo, int updateType, int index, int packageSize, String paramsData) {
        if (m_VendControl == null) {
            //未进行初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive485(fileDriveNo);
        if (dbas != null) {
            // The series type is fixed to the 485 group here, whereas reqUpdate reads it from the
            // worker.
            dbas.reqUpdataDrive(fileDriveNo, DrivesGroup.SER_GRP_485, index, packageSize, paramsData);
        }
    }

    /**
     * 电子价签: 下发显示内容
     */
    public void reqWsSetDataInfo(int nMachineId, String jsonData) {
        if (m_VendControl == null) {
            //未初始化
            return;
        }
        final DriveBase dbas = m_VendControl.getDrive485(nMachineId);
        if (dbas != null) {
            // Sends the display data to the 485 board that owns nMachineId; nothing is sent while
            // no worker runs.
            dbas.reqWsSetDataInfo(nMachineId, jsonData);
        }
    }

    /** The temperature, door and sale-board versions that each drive last reported, by drive index. */
    private final ConcurrentHashMap<Integer, BoradGrounpInfo> m_boradGrounpInfoMap = new ConcurrentHashMap<>();

    /**
     * computeIfAbsent creates at most one record per drive index even with concurrent callers, and
     * the ID is rewritten on every call so it always matches its key.
     */
    private BoradGrounpInfo getBoradGrounpInfo(int driveIndex) {
        BoradGrounpInfo info = m_boradGrounpInfoMap.computeIfAbsent(driveIndex, k -> new BoradGrounpInfo());
        info.setID(driveIndex);
        return info;
    }

    /**
     * Stores the temperature as its decimal string, so 5 becomes "5", alongside the door status
     * for that drive.
     */
    public void setBoradGrounpInfoTemp(int driveIndex, int temp, int doorStatus) {
        BoradGrounpInfo info = getBoradGrounpInfo(driveIndex);
        info.setTemp(String.valueOf(temp));
        info.setDoorStatus(doorStatus);
    }

    /** Keeps the version that the sale board at this address (the reply's type) reported. */
    public void setBoradGrounpInfoSale(int driveIndex, int driverAddr, String version) {
        BoradGrounpInfo info = getBoradGrounpInfo(driveIndex);
        // Rebuilds the list without any entry for driverAddr and then appends the new one, so each
        // address keeps one version; for example [addr 1 v1, addr 2 v2] updated with addr 1 v3
        // becomes [addr 2 v2, addr 1 v3].
        List<BoradGrounpInfo.saleDriverVersion> list = new ArrayList<>();
        if (info.getSaleDriverVersionList() != null) {
            for (BoradGrounpInfo.saleDriverVersion v : info.getSaleDriverVersionList()) {
                if (v.getDriverAddr() != driverAddr) {
                    list.add(v);
                }
            }
        }
        BoradGrounpInfo.saleDriverVersion sale = new BoradGrounpInfo.saleDriverVersion();
        sale.setDriverAddr(driverAddr);
        sale.setVersion(version);
        list.add(sale);
        // The new list replaces the old one on the record instead of the old list being edited in
        // place.
        info.setSaleDriverVersionList(list);
    }

    /** Starts the app again (its launcher), so that a board type just learned takes effect. */
    public void restartApps() {
        // Needs the Context from init; the launcher intent is null when the package has no
        // launcher activity, and then nothing is started.
        android.content.Intent intent = m_context.getPackageManager().getLaunchIntentForPackage(m_context.getPackageName());
        if (intent != null) {
            // NEW_TASK is required because the activity is started from a plain Context rather
            // than from an Activity.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            m_context.startActivity(intent);
        }
        // The current process is killed whether or not an intent was found, so when there is no
        // launcher the app simply exits.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
