/*
 * Drives a test screen for agitators, discharge outlets, a grinder and an ice unit. Each button
 * reads a spinner and/or a time field, checks the input, and sends one action to TcnVendIF.
 * Agitator, discharge and grinder times must be 1 to 20 and are multiplied by ten before sending,
 * while the ice output sends a zero-padded string instead. When the board type read from
 * TcnShareUseData is 1540, the grinder and ice sections are hidden and the agitator and discharge
 * actions use other material numbers. Drive messages of type 130 open or close the wait dialog
 * while an action runs.
 */
package com.tallanor.board.fragment.coffee.action;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class MaterialTestCheapFragmentV2 extends FragmentStatndBase {

    NiceSpinner agitator_spinner;
    NiceSpinner discharge_spinner;
    TextView agitatorStart;
    TextView dischargeStart;
    EditText agitatorTime;
    EditText discharge_time;
    EditText grind_time;
    List<String> dischargeStrings;
    List<String> agitatorStrings;
    EditText out_ice;
    TextView outstart;
    TextView tuistart;
    /**
     * Set only by registerEditText and null until then; the delayed callback in onViewCreated
     * registers the time fields only if a builder is stored by that time.
     */
    private KeyboardBuilder keyboardBuilder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        agitator_spinner = (NiceSpinner) view.findViewById(R.id.agitator_spinner);
        agitator_spinner.setGravity(Gravity.CENTER);
        // Spinner entries come from resources, and position n selects unit n+1 in startAgitator.
        agitatorStrings = Arrays.asList(getContext().getResources().getStringArray(R.array.agitator_num));
        agitator_spinner.attachDataSource(agitatorStrings);
        agitatorStart = view.findViewById(R.id.agitatorStart);
        agitatorTime = view.findViewById(R.id.agitatorTime);
        agitatorStart.setOnClickListener(v -> startAgitator());
        discharge_spinner = (NiceSpinner) findByIdView(R.id.discharge_spinner);
        discharge_spinner.setGravity(Gravity.CENTER);
        discharge_time = (EditText) findByIdView(R.id.discharge_time);
        grind_time = (EditText) findByIdView(R.id.grind_time);
        dischargeStart = (TextView) findByIdView(R.id.dischargeStart);
        dischargeStrings = Arrays.asList(getContext().getResources().getStringArray(R.array.discharge_num));
        // Only the first four entries are kept, so discharge selection is limited to outlets 1 to
        // 4 (index 0 to 3, plus one).
        if (dischargeStrings.size() > 4) {
            dischargeStrings = dischargeStrings.subList(0, 4);
        }
        discharge_spinner.attachDataSource(dischargeStrings);
        dischargeStart.setOnClickListener(v -> startDischarge());

        out_ice = view.findViewById(R.id.out_ice);
        outstart = view.findViewById(R.id.outstart);
        tuistart = view.findViewById(R.id.tuistart);
        outstart.setOnClickListener(v -> startOutIce());
        tuistart.setOnClickListener(v -> startPushIce());

        findByIdView(R.id.grindStart).setOnClickListener(v -> startGrind());

        // Registration runs 600 ms later and uses whatever builder registerEditText has stored by
        // then; if none is stored, no field is registered.
        findByIdView(R.id.grindStart).postDelayed(() -> {
            if (discharge_time != null && keyboardBuilder != null) {
                keyboardBuilder.registerEditText(discharge_time);
            }
            if (grind_time != null && keyboardBuilder != null) {
                keyboardBuilder.registerEditText(grind_time);
            }
            if (agitatorTime != null && keyboardBuilder != null) {
                keyboardBuilder.registerEditText(agitatorTime);
            }
            if (out_ice != null && keyboardBuilder != null) {
                keyboardBuilder.registerEditText(out_ice);
            }
        }, 600);

        // On board type 1540 the grinder and ice controls are hidden, and the same value also
        // switches the material numbers in startAgitator and startDischarge.
        if (TcnShareUseData.getInstance().getYsBoardType1() == 1540) {
            findByIdView(R.id.grinderLayout).setVisibility(View.GONE);
            findByIdView(R.id.iceLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        // Keeps the builder so that the delayed registration in onViewCreated can attach the four
        // time fields.
        this.keyboardBuilder = keyboardBuilder;
    }

    private void startGrind() {
        // Empty text shows a prompt toast; otherwise the value must be 1 to 20, so 15 sends 150,
        // and 0 or 21 shows the max-time toast.
        if (!TextUtils.isEmpty(grind_time.getText().toString())) {
            int grindTime = Integer.valueOf(grind_time.getText().toString());
            if (grindTime > 0 && grindTime <= 20) {
                // Grinding is material 7, and the scaled time goes in param1, not in param3.
                reqAction(7, grindTime * 10, 0, 0, 0);
            } else {
                ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
            }
        } else {
            ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
        }
    }

    private void startDischarge() {
        // The spinner index is zero-based, so index 0 means outlet 1, and with the list capped at
        // four the result is 1 to 4.
        int dischargeNum = discharge_spinner.getSelectedIndex() + 1;
        if (!TextUtils.isEmpty(discharge_time.getText().toString())) {
            int outTime = Integer.valueOf(discharge_time.getText().toString());
            if (outTime > 0 && outTime <= 20) {
                // Board type 1540 sends material 2 and any other board sends 6; the outlet number
                // goes in param1.
                int materialNumber = TcnShareUseData.getInstance().getYsBoardType1() == 1540 ? 2 : 6;
                // Time goes in param3 scaled by ten, so 20 becomes 200.
                reqAction(materialNumber, dischargeNum, 0, outTime * 10, 0);
            } else {
                ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
            }
        } else {
            ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
        }
    }

    private void startOutIce() {
        if (!TextUtils.isEmpty(out_ice.getText().toString())) {
            // The string from deciToHexData is left-padded with zeros to four characters and then
            // followed by four zeros, so a two-character result "xy" becomes "00xy0000"; a result
            // longer than four characters is sent with neither the padding nor the suffix.
            String deciToHexData = TcnUtility.deciToHexData(Integer.valueOf(out_ice.getText().toString()));
            if (deciToHexData.length() == 1) {
                deciToHexData = "000" + deciToHexData + "0000";

            } else if (deciToHexData.length() == 2) {
                deciToHexData = "00" + deciToHexData + "0000";
            } else if (deciToHexData.length() == 3) {
                deciToHexData = "0" + deciToHexData + "0000";
            } else if (deciToHexData.length() == 4) {
                deciToHexData = deciToHexData + "0000";
            }
            // Unlike reqAction, this uses the reqActionDo overload that takes a string, with
            // action 43 and an empty last argument.
            TcnVendIF.getInstance().reqActionDo(0, 43, deciToHexData, "");
        } else {
            ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
        }
    }

    private void startPushIce() {
        // Sends action 41 with all parameters zero; no input is read or checked.
        reqAction(41, 0, 0, 0, 0);
    }

    private void startAgitator() {
        // Uses the same checks as startDischarge: spinner index 2 with time 7 sends agitator 3 and
        // 70 in param3, as material 1 on board type 1540 or 5 otherwise.
        int agitatorNum = agitator_spinner.getSelectedIndex() + 1;
        if (!TextUtils.isEmpty(agitatorTime.getText().toString())) {
            int outTime = Integer.valueOf(agitatorTime.getText().toString());
            if (outTime > 0 && outTime <= 20) {
                int materialNumber = TcnShareUseData.getInstance().getYsBoardType1() == 1540 ? 1 : 5;
                reqAction(materialNumber, agitatorNum, 0, outTime * 10, 0);
            } else {
                ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
            }

        } else {
            ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
        }
    }

    //==============================================================================================
    // 控制出料
    //==============================================================================================
    private void reqAction(final int materialNo, final int param1, final int param2, final int param3, final int param4) {
        // All numeric actions go through here, always with 0 as the first argument and null as the
        // last.
        TcnVendIF.getInstance().reqActionDo(0, materialNo, param1, param2, param3, param4, null);
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage message) {
        super.onEventMainThreadReceive(message);

        int mCmdType = message.getCmdType();
        switch (mCmdType) {
            // Type 130 tracks a running action: param1 of 1 opens the wait dialog with 60, and 2
            // or 3 close m_OutDialog if it exists; other values and other types get only the base
            // class handling.
            case 130:
                if (1 == message.getParam1()) {
                    showWaitDialog(R.string.background_tip_wait_amoment, 60);
                } else if (2 == message.getParam1()) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                } else if (3 == message.getParam1()) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.coffee_action_material_test_cheap;
    }
}
