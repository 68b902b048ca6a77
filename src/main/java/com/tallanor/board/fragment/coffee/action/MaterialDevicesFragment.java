/*
 * Service screen that sends single machine action commands and shows a temperature reading. Each
 * button passes a fixed action number through reqAction to TcnVendIF.reqActionDo. Replies arrive
 * in onEventMainThreadReceive, where command 130 opens or closes a wait dialog and command 5225
 * updates the temperature text.
 */
package com.tallanor.board.fragment.coffee.action;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallanor.board.R;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;

import java.math.BigDecimal;
import java.util.Arrays;

import org.angmarch.views.NiceSpinner;

/**
 * 机器动作执行
 */
public class MaterialDevicesFragment extends FragmentStatndBase {

    NiceSpinner agitator_spinner;
    TextView whenTemp;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        whenTemp = view.findViewById(R.id.whenTemp);
        agitator_spinner = view.findViewById(R.id.agitator_spinner);
        Arrays.asList(getContext().getResources().getStringArray(R.array.agitator_num));
        findByIdView(R.id.frontStart).setOnClickListener(v -> reqAction(8, 0, 0, 0, 0));
        findByIdView(R.id.afterStart).setOnClickListener(v -> reqAction(9, 0, 0, 0, 0));
        findByIdView(R.id.pickOpen).setOnClickListener(v -> reqAction(3, 0, 0, 0, 0));
        findByIdView(R.id.pickClose).setOnClickListener(v -> reqAction(4, 0, 0, 0, 0));

        findByIdView(R.id.brewingTop).setOnClickListener(v -> reqAction(10, 0, 0, 0, 0));
        findByIdView(R.id.brewingBottom).setOnClickListener(v -> reqAction(11, 0, 0, 0, 0));
        findByIdView(R.id.brewingAdd).setOnClickListener(v -> reqAction(12, 0, 0, 0, 0));
        findByIdView(R.id.boxWaterStart).setOnClickListener(v -> reqAction(31, 0, 0, 0, 0));
        findByIdView(R.id.heatingStart).setOnClickListener(v -> reqAction(19, 0, 0, 0, 0));
        findByIdView(R.id.showON).setOnClickListener(v -> reqAction(17, 0, 0, 0, 0));
        findByIdView(R.id.showOFF).setOnClickListener(v -> reqAction(18, 0, 0, 0, 0));

        findByIdView(R.id.brewingHome).setOnClickListener(v -> reqAction(13, 0, 0, 0, 0));
        findByIdView(R.id.brewingWater).setOnClickListener(v -> reqAction(14, 0, 0, 0, 0));
        findByIdView(R.id.pickDoorClose).setOnClickListener(v->reqAction(36, 0, 0, 0, 0));
    }

    /**
     * Only the action code varies on this screen. Every button passes zero for all four params,
     * and the first argument is always 0.
     */
    private void reqAction(int action, int param1, int param2, int param3, int param4) {
        TcnVendIF.getInstance().reqActionDo(0, action, param1, param2, param3, param4, null);
    }

    @Override
    public int getLayout() {
        return R.layout.coffee_action_fragment_02;
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage message) {
        super.onEventMainThreadReceive(message);
        switch (message.getCmdType()) {
            case 130:
                // param1 1 shows the wait dialog with 60 as its second argument; 2 and 3 both
                // dismiss m_OutDialog if it exists; any other value is ignored.
                if (1 == message.getParam1()) {
                    showWaitDialog(R.string.background_tip_wait_amoment, 60);
                } else if (2 == message.getParam1()) {
                    if (null != m_OutDialog) {
                        m_OutDialog.dismiss();
                    }
                } else if (3 == message.getParam1()) {
                    if (null != m_OutDialog) {
                        m_OutDialog.dismiss();
                    }
                }
                break;
            case 5225:
                setText(message);
                break;
            default:
                break;
        }
    }

    private void setText(DriveMessage message){
        // Characters 4 to 7 of params are read as hex and scaled by 0.1. For example "0000012C"
        // gives "012C" = 300, which becomes 30.0 and shows as "30.0°". Params shorter than 8
        // characters or non-hex text make this throw.
        double temp =Integer.parseInt(message.getParams().substring(4,8),16);
        temp *= 0.1;
        // Multiplying by 0.1 leaves binary error, such as 301 * 0.1 = 30.100000000000001. Rounding
        // to scale 1 half-up trims the result back to 30.1 before display.
        BigDecimal bd = new BigDecimal(temp);
        double res = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        whenTemp.setText(res+"°");
    }
}
