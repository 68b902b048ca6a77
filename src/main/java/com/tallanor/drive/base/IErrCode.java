/*
 * Per board type, gives error messages for codes and command bytes for a slot, a temperature query
 * and a door-status query.
 */
package com.tallanor.drive.base;

public interface IErrCode {

    String getErrMsg(int boardType, int errCode);

    String getBoardType();

    byte[] getCmd(int boardType, int slotNo);

    String getStringData(int key);

    byte[] getCmdQueryTemp(int boardType);

    byte[] getCmdQueryDoorStatus(int boardType);


    int getDirvesType();


}
