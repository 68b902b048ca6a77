/*
 * Turns a self-picking cabinet's state and error code into a readable message built from string
 * resources. It also reports the fixed drive type 2304 and board type entry 34 of
 * TcnConstant.DEVICE_CONTROL_TYPE. Its command builders return empty arrays, so it supplies no
 * command bytes of its own. The context given to the constructor must be non-null before getErrMsg
 * or getStringData runs, since every message part is read from its resources.
 */
package com.tallanor.drive.self_picking_cabinet;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

public class DriveSelfPickingCabinetErrCode implements IErrCode {

    private Context m_context = null;
    /**
     * Created on first use by getErrMsg and shared by all its later calls.
     */
    StringBuffer m_stringBuffer = null;

    public DriveSelfPickingCabinetErrCode(Context context) {
        this.m_context = context;
    }

    @Override
    public int getDirvesType() {
        return 2304;
    }

    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    @Override
    public byte[] getCmd(int paramA, int paramB) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int index) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int index) {
        return new byte[0];
    }

    @Override
    public String getStringData(int rsid) {
        return m_context.getResources().getString(rsid);
    }

    @Override
    public String getErrMsg(int state, int errCode) {

        if(m_stringBuffer==null){
            m_stringBuffer =  new StringBuffer( );
        }
        // Clearing here keeps text from an earlier call out of this message; the returned String
        // is separate, so later calls do not change it.
        m_stringBuffer.delete(0,m_stringBuffer.length());

        // State 1 adds its text as a prefix; other states add nothing, and the error code is
        // handled the same way either way.
        if(state==1){
            m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_state_01));
        }

        // Code 0 returns at once with the normal-state text, so the fault label and number below
        // are added only for non-zero codes.
        if(errCode==0){
            m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_state_00));
            return m_stringBuffer.toString();
        }

        // Each non-zero code yields the fault label, the code, a space and then its description.
        // For example, state 1 with code 5 gives the state-1 text, the fault label, "5 " and then
        // the code-5 text.
        m_stringBuffer.append(getStringData(R.string.cchldj_err_code_fault));
        m_stringBuffer.append( String.valueOf(errCode)) ;
        m_stringBuffer.append(" ");

        // Only codes 1 to 22 and 507 have descriptions. Any other code, such as 30 or a negative
        // one, ends after the fault label, the number and a trailing space.
        switch (errCode) {
            case 0:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_normal));
                break;
            case 1:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_1));
                break;
            case 2:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_2));
                break;
            case 3:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_3));
                break;
            case 4:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_4));
                break;
            case 5:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_5));
                break;
            case 6:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_6));
                break;
            case 7:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_7));
                break;
            case 8:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_8));
                break;
            case 9:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_9));
                break;
            case 10:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_10));
                break;
            case 11:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_11));
                break;
            case 12:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_12));
                break;
            case 13:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_13));
                break;
            case 14:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_14));
                break;
            case 15:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_15));
                break;
            case 16:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_16));
                break;
            case 17:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_17));
                break;
            case 18:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_18));
                break;
            case 19:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_19));
                break;
            case 20:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_20));
                break;
            case 21:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_21));
                break;
            case 22:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_22));
            	break;
            case 507:
                m_stringBuffer.append(getStringData(R.string.self_picking_cabinet_err_code_507));
                break;
        }

        return m_stringBuffer.toString();
    }

}
