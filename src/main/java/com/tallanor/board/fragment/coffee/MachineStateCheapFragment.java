/*
 * Shows the coffee machine's live state for drive 0. Two buttons send a status query and a
 * fault-clear request through TcnVendIF, and the view changes only when drive messages arrive in
 * onEventMainThreadReceive. Command type 1 fills the current-state line. Type 5225 is decoded by
 * setText into drop, take, door and transit flags plus two temperatures, and type 2590 stores and
 * toasts the drive version. The last fault is read once from TcnShareUseData when the view is
 * built.
 */
package com.tallanor.board.fragment.coffee;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.math.BigDecimal;

public class MachineStateCheapFragment extends FragmentStatndBase {
    private int boardType;

    ConstraintLayout machineState;
    ConstraintLayout lightState;
    ConstraintLayout otherState;

    TextView runStateContent;
    TextView whenStateContent;
    TextView lastFaultContent;
    TextView handStateContent;
    TextView takeStateContent;
    TextView dropStateContent;
    TextView tempStateContent;
    TextView transitStateContent;
    TextView doorStateContent;
    TextView ice_error_status;
    TextView collWaterStateContent;

    @Override
    public int getLayout() {
        return R.layout.coffee_set_cheap_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.query_fault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查询详细状态
                TcnVendIF.getInstance().reqQueryMachineStatus(0);
            }
        });

        view.findViewById(R.id.clear_fault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除错误查询
                TcnVendIF.getInstance().reqCleanDriveFaults(0, null);
            }
        });

        machineState = view.findViewById(R.id.machine_state);
        lightState = view.findViewById(R.id.light_state);
        otherState = view.findViewById(R.id.other_state);
        runStateContent = view.findViewById(R.id.runStateContent);
        whenStateContent = view.findViewById(R.id.whenStateContent);
        lastFaultContent = view.findViewById(R.id.lastFaultContent);
        handStateContent = view.findViewById(R.id.handStateContent);
        takeStateContent = view.findViewById(R.id.takeStateContent);
        dropStateContent = view.findViewById(R.id.dropStateContent);
        tempStateContent = view.findViewById(R.id.tempStateContent);
        transitStateContent = view.findViewById(R.id.transitStateContent);
        doorStateContent = view.findViewById(R.id.doorStateContent);
        // Shows the stored last fault once; nothing in this class refreshes it afterwards.
        lastFaultContent.setText(TcnShareUseData.getInstance().getCoffeeLastFault());

        ice_error_status = view.findViewById(R.id.ice_error_status);
        collWaterStateContent = view.findViewById(R.id.collWaterStateContent);
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage msg) {
        super.onEventMainThreadReceive(msg);
        // Messages with command types other than 2590, 1 and 5225 are handled only by the base
        // class.
        switch (msg.getCmdType()) {
            case 2590:
                TcnShareUseData.getInstance().setDriveVersion(msg.getParams());
                // The toast joins the machine type from param1 with the version string that was
                // just saved.
                ToastUtils.showLong(getString(R.string.background_machine_type) + msg.getParam1() + getString(R.string.background_drive_version) + msg.getParams());
                break;
            case 1:
                // Only drive index 0 updates the current-state line; other drives return early.
                // Status values other than 0x00, 0x01 and 0x07 leave the previous text in place.
                if (msg.getDriveIndex() > 0) return;
                if (msg.getStatus() == 0x00) {
                    whenStateContent.setText(msg.getErrMsg());
                } else if (0x01 == msg.getStatus()) {
                    whenStateContent.setText(R.string.background_notify_sys_busy);
                } else if (0x07 == msg.getStatus()) {
                    whenStateContent.setText(R.string.background_notify_receive_goods);
                }
                break;
            case 5225:
                setText(msg);
                break;
        }
    }

    /**
     * Decodes the params string as hex: characters 2-3 give the flag value, and characters 4-7 and
     * 8-11 give two temperatures in tenths of a degree. A string shorter than 12 characters throws
     * from substring, and non-hex digits throw from parseInt.
     */
    private void setText(DriveMessage msg) {
        LogPrintNew.getInstance().LoggerDebug("TcnVending", MachineStateCheapFragment.class.getSimpleName(),
                "setText", "driveMessage = " + msg.toString());
        short temp1 = TcnUtility.hex2StringToDecimal(msg.getParams().substring(2, 4));
        double temp2 = Integer.parseInt(msg.getParams().substring(4, 8), 16) * 0.1d;
        // Rounding removes binary error from the multiply: 0x0007 gives 7 * 0.1 =
        // 0.7000000000000001, which becomes 0.70 and prints as 0.7°, while 0x00FA gives 25.0.
        temp2 = new BigDecimal(temp2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        double temp3 = Integer.parseInt(msg.getParams().substring(8, 12), 16) * 0.1d;
        temp3 = new BigDecimal(temp3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        boolean bit1 = TcnUtility.isNBitOne(temp1, 0);
        boolean bit2 = TcnUtility.isNBitOne(temp1, 1);
        boolean bit3 = TcnUtility.isNBitOne(temp1, 2);
        // The transit flag is inverted: a clear bit 3 shows the transit "true" text, and a set bit
        // shows the "false" text.
        boolean bit4 = !TcnUtility.isNBitOne(temp1, 3);

        dropStateContent.setText(bit1 ? getStringId(R.string.ui_base_coffee_drop_state_true) : getStringId(R.string.ui_base_coffee_drop_state_false));
        // The take state reuses the drop-state strings.
        takeStateContent.setText(bit2 ? getStringId(R.string.ui_base_coffee_drop_state_true) : getStringId(R.string.ui_base_coffee_drop_state_false));
        doorStateContent.setText(bit3 ? getStringId(R.string.ui_base_coffee_door_state_true) : getStringId(R.string.ui_base_coffee_door_state_false));
        transitStateContent.setText(bit4 ? getStringId(R.string.ui_base_coffee_transit_state_true) : getStringId(R.string.ui_base_coffee_transit_state_false));
        tempStateContent.setText(temp2 + "°");
        collWaterStateContent.setText(temp3 + "°");
    }
}
