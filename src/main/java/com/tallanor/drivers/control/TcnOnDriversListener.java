/*
 * Implements OnDriversListener with an empty body for every callback, so calling any of them does
 * nothing. A subclass can override only the callbacks it needs. Unlike the other callbacks, onShip
 * receives its serial number as a String, together with an order id and an error message.
 */
package com.tallanor.drivers.control;

import com.tallanor.drive.base.OnDriversListener;

public class TcnOnDriversListener implements OnDriversListener
{
    public TcnOnDriversListener()
    {
        super();
    }

    @Override
    public void onQueryMachineInfo(int serialNumber, String jsonData)
    {

    }

    @Override
    public void onQueryMachineStatus(int serialNumber, int machineStatus, String jsonData)
    {

    }

    @Override
    public void onShip(int shipType, int errorCode, String serialNumber, String orderId, String jsonData, String strErrorMsg)
    {

    }

    @Override
    public void onUploadData(int type, int dataType, String jsonData)
    {

    }

    ;

    @Override
    public void onUpdate(int serialNumber, int type, int status, int process, String jsonData)
    {

    }

    ;

    @Override
    public void onQueryParameters(int serialNumber, int address, int data1, int data2, String jsonData)
    {

    }

    ;

    @Override
    public void onSelectSlotNo(int serialNumber, String jsonData)
    {

    }

    ;

    @Override
    public void onQueryWorkStatus(int serialNumber, int workStatus, int type, String jsonData)
    {

    }

    ;

    @Override
    public void onCleanDriveFaults(int serialNumber, String jsonData)
    {

    }

    ;

    @Override
    public void onActionDo(int serialNumber, int type, int slot, int param, int status, String jsonData)
    {

    }

    ;

    @Override
    public void onSetParameters(int serialNumber, int parameter, int reason, int hardware, int expireTime, int timeLag, String jsonData)
    {

    }

}
