/*
 * Builds a service screen whose buttons each send one numbered action, with four integer params,
 * through reqAction to the TcnVendIF singleton, and shows a temperature decoded from driver
 * messages. Most buttons send fixed numbers. The water03Test button instead reads an edit box,
 * checks the value, and sends it as param2 of action 37. Driver messages reach
 * onEventMainThreadReceive: type 130 opens or closes a wait dialog, and type 5225 is passed to
 * setText, which writes the whenTemp label. The builder that registerEditText stores is read 600
 * ms after view creation to attach the edit box.
 */
package com.tallanor.board.fragment.coffee.action;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.board.R;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;

import java.math.BigDecimal;

public class MaterialDevicesFragmentV2  extends FragmentStatndBase {
    /**
     * Set by the registerEditText override and read by the delayed task in onViewCreated, so it
     * stays null until the base class calls that method.
     */
    private KeyboardBuilder keyboardBuilder;
    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field because setText, which runs on driver messages after this method
        // returns, writes the decoded temperature into this label.
        whenTemp = view.findViewById(R.id.whenTemp);
        findByIdView(R.id.valve01Start).setOnClickListener(new View.OnClickListener() {//果粒1
            @Override
            public void onClick(View v) {
                // The first number is the action and the second is param1, so this button sends
                // action 15 with param1 1 and the other params 0. The four valve buttons differ
                // only in param1, from 1 to 4.
                reqAction(15,1,0,0,0);
            }
        });
        findByIdView(R.id.valve02Start).setOnClickListener(new View.OnClickListener() {//果粒2
            @Override
            public void onClick(View v) {
                reqAction(15,2,0,0,0);
            }
        });
        findByIdView(R.id.valve03Start).setOnClickListener(new View.OnClickListener() {//果粒3
            @Override
            public void onClick(View v) {
                reqAction(15,3,0,0,0);
            }
        });
        findByIdView(R.id.valve04Start).setOnClickListener(new View.OnClickListener() {//果粒4
            @Override
            public void onClick(View v) {
                reqAction(15,4,0,0,0);
            }
        });

        findByIdView(R.id.iceWaterTest).setOnClickListener(new View.OnClickListener() {//冰水测试
            @Override
            public void onClick(View v) {
                reqAction(16,0,0,0,0);
            }
        });
        findByIdView(R.id.boxAddWater).setOnClickListener(new View.OnClickListener() {//果粒加水
            @Override
            public void onClick(View v) {
                reqAction(40,0,0,0,0);
            }
        });

        // Local to onViewCreated; both the click listener and the delayed registration below
        // capture it.
        EditText water03RL = view.findViewById(R.id.water03RL);
        findByIdView(R.id.water03Test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The empty check comes first so an empty box shows a prompt instead of
                    // failing the parse. Text that is not a number still throws, and the catch
                    // shows the limit message.
                    if (!TextUtils.isEmpty(water03RL.getText().toString())) {
                        int val = Integer.valueOf(water03RL.getText().toString());
                        // Accepts 1 to 250 inclusive: "120" sends reqAction(37, 0, 120, 0, 0),
                        // while "0" or "300" shows the limit toast and sends nothing.
                        if (val > 0 && val <= 250) {
                            reqAction(37, 0, val, 0, 0);
                        } else {
                            ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_error));
                        }
                    } else {
                        ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
                    }
                }catch (Exception e){
                    ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_error));

                }
            }
        });
        // Reads keyboardBuilder when the task runs 600 ms later, not now. If registerEditText has
        // not stored a builder by then, the box stays unregistered.
        findByIdView(R.id.water03Test).postDelayed(() -> {
            if(water03RL!=null && keyboardBuilder!=null) {
                keyboardBuilder.registerEditText(water03RL);
            }
        },600);
        findByIdView(R.id.heatingStart).setOnClickListener(new View.OnClickListener() {//加热体启动
            @Override
            public void onClick(View v) {
                reqAction(19,0,0,0,0);
            }
        });
        findByIdView(R.id.fillBoilerStart).setOnClickListener(new View.OnClickListener() {//冲注锅炉
            @Override
            public void onClick(View v) {
                reqAction(38,0,0,0,0);
            }
        });
        findByIdView(R.id.ventBoilerStart).setOnClickListener(new View.OnClickListener() {//排空
            @Override
            public void onClick(View v) {
                reqAction(31,0,0,0,0);
            }
        });

        findByIdView(R.id.valve01StartCheck).setOnClickListener(new View.OnClickListener() {//咖啡1
            @Override
            public void onClick(View v) {
                // Action 32 is shared by the coffee valve buttons (param1 4 to 7) and by
                // electricTop, electricBottom, iceWaterSwitch and ventSwitch below (param1 1, 2, 3
                // and 8), so param1 alone tells these eight apart.
                reqAction(32,4,0,0,0);
            }
        });

        findByIdView(R.id.valve02StartCheck).setOnClickListener(new View.OnClickListener() {//咖啡2
            @Override
            public void onClick(View v) {
                reqAction(32,5,0,0,0);
            }
        });

        findByIdView(R.id.valve03StartCheck).setOnClickListener(new View.OnClickListener() {//咖啡3
            @Override
            public void onClick(View v) {
                reqAction(32,6,0,0,0);
            }
        });

        findByIdView(R.id.valve04StartCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,7,0,0,0);
            }
        });

        findByIdView(R.id.getWaterTest01).setOnClickListener(new View.OnClickListener() {//咖啡1出水检测
            @Override
            public void onClick(View v) {
                reqAction(34,0,0,0,0);
            }
        });

        findByIdView(R.id.getWaterTest02).setOnClickListener(new View.OnClickListener() {//咖啡2出水检测
            @Override
            public void onClick(View v) {
                reqAction(35,0,0,0,0);
            }
        });
        
        findByIdView(R.id.electricTopStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,1,0,0,0);
            }
        });

        findByIdView(R.id.electricBottomStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,2,0,0,0);
            }
        });

        findByIdView(R.id.iceWaterSwitch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,3,0,0,0);
            }
        });

        findByIdView(R.id.ventSwitch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(32,8,0,0,0);
            }
        });

        findByIdView(R.id.coverProcessStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(33,0,0,0,0);
            }
        });
    }

    /**
     * Forwards every button's request to the TcnVendIF singleton with 0 as the first argument and
     * null as the last, so each screen action is just an action number plus four integer params.
     */
    private void reqAction(int action , int param1, int param2, int param3, int param4){
        TcnVendIF.getInstance().reqActionDo(0,action,param1,param2,param3,param4,null);
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage message) {
        super.onEventMainThreadReceive(message);
        // Command types other than 130 and 5225 get only the base class handling.
        switch (message.getCmdType()) {
            case 130:
                // param1 1 opens a wait dialog with the value 60. Values 2 and 3 both close
                // m_OutDialog when it exists, and any other param1 leaves the dialog as it is.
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
            case 5225:
                setText(message);
                break;
        }
    }

    /**
     * Package-private and assigned in onViewCreated; setText null-checks it, so a 5225 message
     * handled before the view is set up changes nothing.
     */
    TextView whenTemp;

    private void setText(DriveMessage message) {
        // Reads characters 4 to 7 of the params string as a four-digit hexadecimal number, so
        // params must hold at least eight characters; for example "00FD" there gives 253.
        double temp = Integer.parseInt(message.getParams().substring(4, 8), 16);
        // Scales by one tenth, so 253 becomes 25.3.
        temp = temp * 0.1;
        // Multiplying a double by 0.1 can leave binary noise. Rounding half up to one decimal
        // place makes 253 display as "25.3°" rather than a long fraction.
        BigDecimal b_temp = new BigDecimal(temp).setScale(1, BigDecimal.ROUND_HALF_UP);
        double temp_result = b_temp.doubleValue();
        if (null != whenTemp) {
            whenTemp.setText(temp_result + "°");
        }
    }

    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        // Keeps the builder for the delayed registration in onViewCreated, after the base class
        // has handled it.
        this.keyboardBuilder = keyboardBuilder;
    }

    @Override
    public int getLayout() {   return R.layout.coffee_action_fragment_01_copy; }
}
