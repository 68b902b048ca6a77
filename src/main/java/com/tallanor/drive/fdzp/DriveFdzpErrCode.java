/*
 * Turns status and error numbers from this board into display text for IErrCode callers, and
 * builds its door and temperature query commands. getErrMsg first checks errStatus for three
 * special states, and only then maps errno to a string resource, falling back to a generic prefix
 * followed by the number. All text comes from the Context given to the constructor, and a single
 * StringBuffer is reused across calls.
 */
package com.tallanor.drive.fdzp;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStandBcc;
import com.tallanor.drivers.R;

/**
 * 后板制热  解析
 */
public class DriveFdzpErrCode implements IErrCode {

    /**
     * Source of every string resource lookup; it must be non-null before getErrMsg or
     * getStringData is called.
     */
    private Context m_context = null;
    /**
     * Created on the first getErrMsg call and cleared at the start of each call, so its content
     * lasts only until the next call; getErrMsg returns a String copy, not the buffer.
     */
    StringBuffer m_stringBuffer = null;

    public DriveFdzpErrCode(Context context) {
        m_context = context;
    }


    /**
     * Resolves a resource id through the stored Context; most branches of getErrMsg go through
     * here.
     */
    @Override
    public String getStringData(int resourceId) {
        return m_context.getString(resourceId);
    }

    @Override
    public String getErrMsg(int errStatus, int errno) {

        if (null == m_stringBuffer) {
            m_stringBuffer = new StringBuffer();
        }
        // Clearing first keeps text from the previous call out of this result.
        m_stringBuffer.delete(0, m_stringBuffer.length());


        // errStatus is checked before errno, so the values 1, 2 and 4 return their own message
        // whatever errno holds; for example errStatus 2 with errno 35 gives only the status-2
        // text.
        if (errStatus == 1) {
            m_stringBuffer.append(m_context.getString(R.string.board_notify_sys_busy));
            return m_stringBuffer.toString();
        } else if (errStatus == 2) {
            m_stringBuffer.append(getStringData(R.string.board_notify_receive_goods));
            return m_stringBuffer.toString();
        } else if (errStatus == 4) {
            // This message is a fixed literal, not a string resource, so it stays the same
            // whatever locale the resources resolve for.
            m_stringBuffer.append("正在加热");
            return m_stringBuffer.toString();
        }


        // Any other errStatus reaches the errno table; code 10 and codes 16 to 37 use the hefanzp
        // resources, while codes 1 to 9 and 11 to 15 use the lift ones.
        switch (errno) {

            case 0:
                m_stringBuffer.append(getStringData(R.string.board_drive_errcode_normal));
                break;

            case 1:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_1_hefan));
                break;
            case 2:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_2_hefan));
                break;
            case 3:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_3_hefan));
                break;

            case 4:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_4_hefan));
                break;
            case 5:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_5_hefan));
                break;
            case 6:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_6_hefan));
                break;
            case 7:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_7_hefan));
                break;

            case 8:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_8_hefan));
                break;
            case 9:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_9_hefan));
                break;
            case 10:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_10));
                break;
            case 11:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_11_hefan));
                break;

            case 12:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_12_hefan));
                break;
            case 13:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_13_hefan));
                break;
            case 14:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_14_hefan));
                break;
            case 15:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_15_hefan));
                break;

            case 16:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_16));
                break;
            case 17:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_17));
                break;
            case 18:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_18));
                break;
            case 19:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_19));
                break;

            case 20:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_20));
                break;
            case 21:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_21));
                break;
            case 22:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_22));
                break;
            case 23:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_23));
                break;

            case 24:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_24));
                break;
            case 25:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_25));
                break;
            case 26:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_26));
                break;
            case 27:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_27));
                break;

            case 28:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_28));
                break;
            case 29:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_29));
                break;
            case 30:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_30));
                break;
            case 31:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_31));
                break;

            case 32:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_32));
                break;
            case 33:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_33));
                break;
            case 34:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_34));
                break;
            case 35:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_35));
                break;

            case 36:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_36));
                break;
            case 37:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_37));
                break;

            // Numbers between the listed cases, such as 38, 39 or 41 to 50, have no entry and go
            // to the default branch.
            case 40:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_40));
                break;

            case 51:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_51));
                break;

            case 52:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_52));
                break;

            case 53:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_53));
                break;

            case 54:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_54));
                break;

            case 55:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_55));
                break;

            case 56:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_56));
                break;

            case 57:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_57));

                break;
            case 58:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_58));
                break;
            case 59:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_59));
                break;
            case 60:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_60));
                break;


            // Codes 61, 64 and 80 reuse the shared lift messages instead of hefanzp ones.
            case 61:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_61));
                break;

            case 64:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_64));
                break;

            case 71:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_71));
                break;
            case 72:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_72));
                break;
            case 73:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_73));
                break;
            case 74:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_74));
                break;


            case 80:
                m_stringBuffer.append(getStringData(R.string.board_lift_errcode_80));
                break;


            case 101:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_101));
                break;
            case 102:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_102));
                break;
            case 103:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_103));
                break;
            case 104:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_104));
                break;
            case 105:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_105));
                break;


            case 200:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_200));
                break;
            case 202:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_202));
                break;

            case 240:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_240));
                break;

            case 255:
                m_stringBuffer.append(getStringData(R.string.board_hefanzp_255));
                break;

            // Unlisted codes get the generic error prefix followed by the number, so errno 99
            // reads as that prefix and then "99".
            default:
                m_stringBuffer.append(getStringData(R.string.board_drive_errcode) + String.valueOf(errno));
                break;

        }

        return m_stringBuffer.toString();
    }

    /**
     * Returns entry 22 of the shared device control type table as this board's type name.
     */
    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[22];
    }

    @Override
    public int getDirvesType() {
        return 0;
    }

    @Override
    public byte[] getCmd(int type, int slotNo) {
        return new byte[0];
    }

    /**
     * byteValue keeps only the low byte of the slot, so 300 becomes 44 and 200 becomes -56; 0x91
     * is passed as the parameter id.
     */
    @Override
    public byte[] getCmdQueryDoorStatus(int shipSlotNo) {
        return UtilCmdStandBcc.getQueryParamsCmd(Integer.valueOf(shipSlotNo).byteValue(), (byte) 0x91);
    }

    /**
     * Builds the same query command as the door query, with parameter id 0x39; the slot is cut to
     * one byte in the same way.
     */
    @Override
    public byte[] getCmdQueryTemp(int shipSlotNo) {
        return UtilCmdStandBcc.getQueryParamsCmd(Integer.valueOf(shipSlotNo).byteValue(), (byte) 0x39);
    }




}
