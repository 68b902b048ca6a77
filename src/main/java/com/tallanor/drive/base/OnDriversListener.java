/*
 * Callbacks a drive layer fires with results. Each callback carries the drive index and a
 * drives-type string, plus data such as the slot number, firmware progress, an action or parameter
 * result, or a value read back.
 */
package com.tallanor.drive.base;

public interface OnDriversListener {

    /**
     * 查询机器信息
     */
    void onQueryMachineInfo(int driverIndex,String drivesType);

    /**
     * 发货
     */
    void onShip(int driverIndex,int slotNo, String boardType, String boardGrpNo, String maxSlotNo, String drivesType);

    /**
     * 更新固件
     */
    void onUpdate(int driverIndex,int seqNo, int totalCount, int percent, String drivesType);

    /**
     * actionDo
     */
    void onActionDo(int driverIndex,int boardGrpNo, int slotNo, int action, int result, String drivesType);

    /**
     * 获取参数
     */
    void onQueryParameters(int driverIndex,int type, int boardGrpNo, int value, String drivesType);

    /**
     * 设置参数
     */
    void onSetParameters(int driverIndex,int queryParamsValue,  int type, int boardGrpNo, int value, int result, String drivesType);

    /**
     * result and type arrive as plain ints, and this interface gives them no fixed meaning.
     */
    void onQueryWorkStatus(int driverIndex,int result, int type, String drivesType);

    void onQueryMachineStatus(int driverIndex,int result, String drivesType);

    void onCleanDriveFaults(int driverIndex,String drivesType);

    void onUploadData(int driverIndex,int type, String drivesType);

    void onSelectSlotNo(int driverIndex,String drivesType);


}
