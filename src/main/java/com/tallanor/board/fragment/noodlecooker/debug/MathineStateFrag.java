/*
 * Shows machine status on a debug page and offers buttons that query faults, query one parameter
 * and clear an error. Replies arrive as drive messages, and onEventMainThreadReceive sends them by
 * command type to the matching labels. For command type 5225, it decodes a hex parameter string
 * into four on/off states and a temperature.
 */
package com.tallanor.board.fragment.noodlecooker.debug;

import android.content.Context;
import android.view.View;

import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.math.BigDecimal;

public class MathineStateFrag extends FragmentStatndBase implements View.OnClickListener {

    private BaseTextView whenStateContent;
    private BaseTextView handStateContent;
    private BaseTextView takeStateContent;
    private BaseTextView tempStateContent;
    private BaseTextView waterStateContent;
    private BaseTextView doorStateContent;
    private BaseTextView ice_error_status;
    private BaseTextView query_fault;
    private BaseTextView query_ice_error;
    private BaseTextView clear_ice_error;

    @Override
    public int getLayout() {
        return R.layout.frag_debug_noodle_states;
    }

    @Override
    public void initView(Context context, View rootView) {
        super.initView(context, rootView);

        whenStateContent = (BaseTextView) rootView.findViewById(R.id.whenStateContent);
        handStateContent = (BaseTextView) rootView.findViewById(R.id.handStateContent);
        takeStateContent= (BaseTextView) rootView.findViewById(R.id.takeStateContent);
        tempStateContent= (BaseTextView) rootView.findViewById(R.id.tempStateContent);
        waterStateContent= (BaseTextView) rootView.findViewById(R.id.waterStateContent);
        doorStateContent= (BaseTextView) rootView.findViewById(R.id.doorStateContent);
        ice_error_status = (BaseTextView) rootView.findViewById(R.id.ice_error_status);
        query_fault = (BaseTextView) rootView.findViewById(R.id.query_fault);
        query_ice_error = (BaseTextView) rootView.findViewById(R.id.query_ice_error);
        clear_ice_error = (BaseTextView) rootView.findViewById(R.id.clear_ice_error);
        query_fault.setOnClickListener(this);
        query_ice_error.setOnClickListener(this);
        clear_ice_error.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.query_fault) {
            // Each button only sends a request; the screen changes later, when the reply arrives
            // as a drive message.
            TcnVendIF.getInstance().reqQueryMachineStatus(0);
        } else if (id == R.id.query_ice_error) {
            // Asks for parameter 0x8a; the case for command type 2511 shows the reply whose param1
            // matches that code.
            TcnVendIF.getInstance().reqQueryParameters(0, 0x8a, -1, -1, null);
        } else if (id == R.id.clear_ice_error) {
            TcnVendIF.getInstance().reqActionDo(0, 0x2c, -1, -1, -1, -1, null);
        }
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage driveMessage) {

        int cmdType = driveMessage.getCmdType();
        // Command types that no case handles are ignored, and the labels stay as they were.
        switch (cmdType){
            case 1:
                // Status 0 shows the message's own text and statuses 1 and 7 show fixed strings;
                // any other status leaves the label unchanged.
                if (driveMessage.getStatus() == 0) {
                    whenStateContent.setText(driveMessage.getErrMsg());
                } else if (1 == driveMessage.getStatus()) {
                    whenStateContent.setText(R.string.background_notify_sys_busy);
                } else if (7 == driveMessage.getStatus()) {
                    whenStateContent.setText(R.string.background_notify_receive_goods);
                }
                break;

            case 2511:
                if (driveMessage.getParam1() == 0x8a) {
                    // The label is checked for null before use; any other param1 for this command
                    // type is ignored.
                    if (ice_error_status != null) {
                        ice_error_status.setText(String.valueOf(driveMessage.getErrMsg()));
                    }
                }

                break;

            case 2590:
                // Saves the parameter string as the driver version in shared data; nothing on this
                // page changes.
                TcnShareUseData.getInstance().setDriveVersion(driveMessage.getParams());
                break;

            case 5225:
                setText(driveMessage);
                break;

            default:
                break;
        }
    }


    /**
     * Needs at least eight characters in params; a shorter string throws
     * StringIndexOutOfBoundsException.
     */
    private void setText(DriveMessage driveMessage) {
        String actionCheck = driveMessage.getParams();
        // status bits in chars 2..4, temperature in 0.1 degree units in chars 4..8
        short requestActionCheck1 = TcnUtility.hex2StringToDecimal(actionCheck.substring(2,4));
        // Four hex digits give the temperature: "011A" is 282.
        int materialTemp = Integer.parseInt(actionCheck.substring(4,8),16);
        // Scaling gives 28.200000000000003, and rounding to two places with HALF_UP turns it back
        // into 28.2.
        double coolTemp = new BigDecimal(materialTemp*0.1).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        boolean status1 = TcnUtility.isNBitOne(requestActionCheck1,2);
        boolean status2 = TcnUtility.isNBitOne(requestActionCheck1,3);
        boolean status3 = TcnUtility.isNBitOne(requestActionCheck1,5);
        // Unlike the other three states, the water state is true when bit 6 is clear.
        boolean status4 = !TcnUtility.isNBitOne(requestActionCheck1,6);
        takeStateContent.setText(status1?getStringId(R.string.ui_base_coffee_drop_state_true):getStringId(R.string.ui_base_coffee_drop_state_false));
        handStateContent.setText(status2?getStringId(R.string.ui_base_coffee_drop_state_true):getStringId(R.string.ui_base_coffee_drop_state_false));
        doorStateContent.setText(status3?getStringId(R.string.ui_base_coffee_door_state_true):getStringId(R.string.ui_base_coffee_door_state_false));
        waterStateContent.setText(status4?getStringId(R.string.ui_base_coffee_water_state_true):getStringId(R.string.ui_base_coffee_water_state_false));
        tempStateContent.setText(coolTemp+"\u00B0");
    }

}
