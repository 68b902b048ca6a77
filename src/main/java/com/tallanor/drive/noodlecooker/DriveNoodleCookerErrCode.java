/*
 * Turns a (type, code) pair from the noodle cooker driver into a readable status or error message,
 * with all text taken from Android string resources through the Context given at construction.
 * getErrMsg decides the message: special types first, then code 0, then a per-code text behind an
 * "error code" prefix. getStringData does every resource lookup, and calls to getErrMsg share one
 * StringBuffer held in a field. The driver-type and board-type getters identify this handler. The
 * command getters return empty byte arrays, so this class builds no protocol bytes.
 */
package com.tallanor.drive.noodlecooker;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drivers.R;

public class DriveNoodleCookerErrCode implements IErrCode {
    /**
     * getStringData reads every string through this context, so it must be non-null before
     * getErrMsg is called.
     */
    private Context m_context = null;
    /**
     * Created on the first getErrMsg call and then reused, so all calls write into the same
     * buffer.
     */
    StringBuffer m_stringBuffer = null;
    public DriveNoodleCookerErrCode(Context context) {
        m_context = context;
    }

    /**
     * Fixed driver-type identifier returned as is to the IErrCode caller.
     */
    @Override
    public int getDirvesType() {
        return 2583;
    }

    /**
     * The board name is read from the shared TcnConstant.DEVICE_CONTROL_TYPE table at index 34, so
     * changing the index changes the board this handler reports.
     */
    @Override
    public String getBoardType() {
        return TcnConstant.DEVICE_CONTROL_TYPE[34];
    }

    /**
     * Type is checked before code, so types 1 and 2 yield their fixed text whatever the code.
     * Otherwise code 0 yields the normal text, and any other code yields prefix, code, a space and
     * that code's text. For example, type 0 and code 12 give the error-code prefix, then "12 ",
     * then the noodle_cooker_err_12 text.
     */
    @Override
    public String getErrMsg(int type, int code) {
        if (m_stringBuffer == null) {
            m_stringBuffer = new StringBuffer();
        }
        // The buffer keeps the previous message, so clearing it here stops older text from being
        // prefixed to this result.
        m_stringBuffer.delete(0, m_stringBuffer.length());
        if (type == 1) {
            m_stringBuffer.append(getStringData(R.string.new_lift_machine_busy));
            return m_stringBuffer.toString();
        }
        if (type == 2) {
            m_stringBuffer.append(getStringData(R.string.new_lift_please_take_away_goods));
            return m_stringBuffer.toString();
        }

        // Code 0 returns here without the error-code prefix, so the switch below only ever sees
        // nonzero codes.
        if(0 == code){
            m_stringBuffer.append(getStringData(
                    R.string.new_lift_normal));
            return m_stringBuffer.toString();
        }


        // The prefix and the number are appended before the switch, so every nonzero code carries
        // them, even one that has no case.
        m_stringBuffer.append(getStringData(R.string.new_lift_error_code));
        m_stringBuffer.append(code);
        m_stringBuffer.append(" ");

        // Each case appends the string resource whose name ends in the same number as the code.
        // Codes are grouped by tens, from 1 to 4 and 11 to 14 up through 101 to 103.
        switch (code) {

            case 0: {
                m_stringBuffer.append(getStringData(
                        R.string.new_lift_normal));
                break;
            }


            case 1: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1));

                break;
            }
            case 2: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_2));
                break;
            }

            case 3: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_3));

                break;
            }

            case 4: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_4));

                break;
            }

            case 11: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_11));

                break;
            }
            case 12: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_12));

                break;
            }

            case 13: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_13));

                break;
            }
            case 14: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_14));

                break;
            }
            case 21: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_21));

                break;
            }

            case 22: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_22));

                break;
            }
            case 23: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_23));

                break;
            }
            case 24: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_24));

                break;
            }

            case 31: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_31));

                break;
            }
            case 32: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_32));

                break;
            }


            case 41: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_41));

                break;
            }

            case 42: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_42));

                break;
            }


            case 51: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_51));

                break;
            }
            case 52: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_52));

                break;
            }
            case 53: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_53));

                break;
            }

            case 54: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_54));

                break;
            }


            case 61: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_61));

                break;
            }
            case 62: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_62));

                break;
            }
            case 63: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_63));

                break;
            }

            case 80: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_80));

                break;
            }
            case 85: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_85));

                break;
            }

            case 101: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_101));

                break;
            }
            case 102: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_102));

                break;
            }
            case 103: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_103));

                break;
            }


            // The four-digit codes are not contiguous. 1011, 1014 to 1017 and 1019 to 1029 have no
            // case and take the default branch.
            case 1000: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1000));

                break;
            }
            case 1001: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1001));

                break;
            }
            case 1002: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1002));

                break;
            }
            case 1003: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1003));

                break;
            }
            case 1004: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1004));

                break;
            }
            case 1005: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1005));

                break;
            }
            case 1006: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1006));

                break;
            }
            case 1007: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1007));

                break;
            }
            case 1008: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1008));

                break;
            }
            case 1009: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1009));

                break;
            }
            case 1010: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1010));

                break;
            }
            case 1012: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1012));

                break;
            }
            case 1013: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1013));

                break;
            }
            case 1018: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1018));

                break;
            }


            case 1030: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1030));

                break;
            }
            case 1031: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1031));

                break;
            }
            case 1032: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1032));

                break;
            }
            case 1033: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1033));

                break;
            }
            case 1034: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1034));

                break;
            }
            case 1035: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1035));

                break;
            }
            case 1036: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1036));

                break;
            }
            case 1037: {
                m_stringBuffer.append(getStringData(
                        R.string.noodle_cooker_err_1037));

                break;
            }

            // An unlisted code adds no text, so for example code 7 returns only the prefix
            // followed by "7 ", including the trailing space.
            default: {

                break;
            }
        }
        // toString produces a new String, so later calls that reuse the buffer do not change a
        // message already returned.
        return m_stringBuffer.toString();
    }

    /**
     * Resolves a string resource id through the stored context. With a null context this call
     * throws a NullPointerException.
     */
    @Override
    public String getStringData(int id) {
        return m_context.getString(id);
    }

    /**
     * getCmd and the two query-command getters below each return a zero-length array for every
     * input, so callers get no command bytes from this class.
     */
    @Override
    public byte[] getCmd(int cmd, int mode) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryDoorStatus(int cmd) {
        return new byte[0];
    }

    @Override
    public byte[] getCmdQueryTemp(int cmd) {
        return new byte[0];
    }
}
