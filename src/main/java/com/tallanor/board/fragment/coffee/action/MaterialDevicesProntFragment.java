/*
 * Builds a second service screen whose buttons send fixed action numbers through reqAction, while
 * two edit boxes supply values for actions 29 and 37. Both numeric handlers parse the box text and
 * check a range. They then either send the value or show a toast, and any parse failure ends at
 * the same toast. Both boxes are attached to the builder that registerEditText stores, 600 ms
 * after view creation. Driver messages of type 130 open or close a wait dialog; other types get
 * only the base class handling.
 */
package com.tallanor.board.fragment.coffee.action;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.board.R;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;

public class MaterialDevicesProntFragment  extends FragmentStatndBase {
    /**
     * Read by the click handlers and by the delayed keyboard registration, both of which run after
     * onViewCreated returns.
     */
    EditText discharge_time;
    EditText water03RL;
    private KeyboardBuilder keyboardBuilder;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findByIdView(R.id.devicesStart).setOnClickListener(new View.OnClickListener() {//出杯
            @Override
            public void onClick(View v) {
                // Action 20 is sent by this cup button with param1 0 and by the three valve
                // buttons with param1 1 to 3.
                reqAction(20, 0, 0, 0, 0);
            }
        });
        findByIdView(R.id.valve01Start).setOnClickListener(new View.OnClickListener() {//果粒1
            @Override
            public void onClick(View v) {
                reqAction(20, 1, 0, 0, 0);
            }
        });
        findByIdView(R.id.valve02Start).setOnClickListener(new View.OnClickListener() {//果粒2
            @Override
            public void onClick(View v) {
                reqAction(20, 2, 0, 0, 0);
            }
        });
        findByIdView(R.id.valve03Start).setOnClickListener(new View.OnClickListener() {//果粒3
            @Override
            public void onClick(View v) {
                reqAction(20, 3, 0, 0, 0);
            }
        });

        discharge_time = view.findViewById(R.id.discharge_time);
        findByIdView(R.id.dischargeStart).setOnClickListener(new View.OnClickListener() {//排空时长启动
            @Override
            public void onClick(View v) {
                try {
                    // There is no empty check here. Empty or non-numeric text throws, and the catch
                    // shows the same toast as an out-of-range value.
                    int time = Integer.valueOf(discharge_time.getText().toString());
                    // Accepts 1 to 10: "5" sends reqAction(29, 5, 0, 0, 0), while "0", "11", empty
                    // text or letters show the time limit toast.
                    if (time > 0 && time <= 10) {
                        // The time goes in param1 here, whereas the water value of action 37 goes
                        // in param2.
                        reqAction(29, time, 0, 0, 0);
                    }else {
                        ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
                    }
                }catch (Exception e){
                    ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_time_tips));
                }
            }
        });
        water03RL = view.findViewById(R.id.water03RL);
        findByIdView(R.id.water03Test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same limit as the other screen: 1 to 250, sent as param2 of action 37. Empty
                    // input gets the same toast as an out-of-range value from the catch.
                    int val = Integer.valueOf(water03RL.getText().toString());
                    // "250" sends reqAction(37, 0, 250, 0, 0) and "251" shows the limit toast. A
                    // number too large for an int throws and reaches the same toast through the
                    // catch.
                    if (val > 0 && val <= 250) {
                        reqAction(37, 0, val, 0, 0);
                    } else {
                        ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_error));
                    }
                }catch (Exception e){
                    ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_error));
                }
            }
        });
        findByIdView(R.id.dischargeStop).setOnClickListener(new View.OnClickListener() {//排空时长停止
            @Override
            public void onClick(View v) {
                // Stop reuses action 29 with param1 0, a value the start handler never sends
                // because its range begins at 1.
                reqAction(29, 0, 0, 0, 0);
            }
        });

        // The task reads keyboardBuilder 600 ms after view creation, so registerEditText must have
        // stored a builder by then; both edit boxes are then registered with it.
        findByIdView(R.id.dischargeStop).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(discharge_time!=null) {
                    keyboardBuilder.registerEditText(discharge_time);
                    keyboardBuilder.registerEditText(water03RL);
                }
            }
        },600);

        findByIdView(R.id.electric3201).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eight electric buttons map in order to action 32 with param1 1 to 8.
                reqAction(32,1,0,0,0);
            }
        });
        findByIdView(R.id.electric3202).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,2,0,0,0);
            }
        });
        findByIdView(R.id.electric3203).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,3,0,0,0);
            }
        });
        findByIdView(R.id.electric3204).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,4,0,0,0);
            }
        });
        findByIdView(R.id.electric3205).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,5,0,0,0);
            }
        });
        findByIdView(R.id.electric3206).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,6,0,0,0);
            }
        });
        findByIdView(R.id.electric3207).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,7,0,0,0);
            }
        });
        findByIdView(R.id.electric3208).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,8,0,0,0);
            }
        });

        findByIdView(R.id.coverProcess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remaining buttons each send a single action with all params 0: coverProcess
                // 33, water01Test 34, water02Test 35, boilerTest 38 and cleanMachine 39.
                reqAction(33,0,0,0,0);
            }
        });
        findByIdView(R.id.water01Test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(34,0,0,0,0);
            }
        });
        findByIdView(R.id.water02Test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(35,0,0,0,0);
            }
        });
        findByIdView(R.id.boilerTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(38,0,0,0,0);
            }
        });
        findByIdView(R.id.cleanMachine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(39,0,0,0,0);
            }
        });

    }

    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        // Stores the builder that the delayed registration in onViewCreated reads, after the base
        // call.
        this.keyboardBuilder = keyboardBuilder;
    }

    /**
     * Same forwarding as the other screens: 0 as the first argument and null as the last, with the
     * action and four params in between.
     */
    private void reqAction(int action , int param1, int param2, int param3, int param4){
        TcnVendIF.getInstance().reqActionDo(0,action,param1,param2,param3,param4,null);
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage message) {
        super.onEventMainThreadReceive(message);
        switch (message.getCmdType()) {
            case 130:
                // param1 1 opens the wait dialog with the value 60. Values 2 and 3 close
                // m_OutDialog if it is set, and other values do nothing.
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
                break;
        }
    }

    @Override
    public int getLayout() {   return R.layout.coffee_action_fragment_03; }
}
