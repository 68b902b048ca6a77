/*
 * Provides a service screen of single-press device tests on drive 0. Each button calls reqAction,
 * which forwards an action index and four parameters to TcnVendIF.reqActionDo with no callback.
 * The siphon valve and plain valve buttons all use action 10 and pick the valve by p0 from 1 to 8.
 * Action 15 carries the entered water amount in p1, and actions 11, 12 and 19 send all parameters
 * as zero. Drive messages come back through onEventMainThreadReceive: command 130 opens or closes
 * the wait dialog, and 5225 refreshes the temperature. The amount field is attached to the
 * keyboard builder that the host passes in through registerEditText.
 */
package com.tallanor.board.fragment.coffee.action;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.fragment.coffee.action.detect.ValveGuideDialog;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.math.BigDecimal;

public class MaterialDevicesCoffeeCheapFragment extends FragmentStatndBase {
    /**
     * Set by registerEditText; the delayed registration in onViewCreated does nothing while this
     * is null.
     */
    private KeyboardBuilder keyboardBuilder;
    /**
     * Replaced by a new dialog on each vent-boiler press.
     */
    private ValveGuideDialog valveGuideDialog;

    TextView whenTemp;

    @Override
    public int getLayout() {
        return R.layout.coffee_material_device_coffee_cheap;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        whenTemp = view.findViewById(R.id.whenTemp);

        //虹吸阀门01开启
        findByIdView(R.id.valve01Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 1, 0, 0, 0);
            }
        });
        //虹吸阀门02开启
        findByIdView(R.id.valve02Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 2, 0, 0, 0);
            }
        });
        //虹吸阀门03开启
        findByIdView(R.id.valve03Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 3, 0, 0, 0);
            }
        });
        //虹吸阀门04开启
        findByIdView(R.id.valve04Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 4, 0, 0, 0);
            }
        });
        //阀门 01开启
        findByIdView(R.id.valve11Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain valve buttons continue the action 10 numbering after the four siphon
                // valves, so valve 01 here sends p0 = 5.
                reqAction(10, 5, 0, 0, 0);
            }
        });
        //阀门 02开启
        findByIdView(R.id.valve12Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 6, 0, 0, 0);
            }
        });
        //阀门 03开启
        findByIdView(R.id.valve13Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 7, 0, 0, 0);
            }
        });
        //阀门 04开启
        findByIdView(R.id.valve14Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 8, 0, 0, 0);
            }
        });
        //浆料盒加水
        findByIdView(R.id.boxAddWater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(12, 0, 0, 0, 0);
            }
        });
        //水泵_03加水测试
        EditText water03RL = view.findViewById(R.id.water03RL);
        findByIdView(R.id.water03Test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty field shows the enter-value toast. A number outside 1 to 250, or
                    // text that Integer.valueOf cannot parse (such as "abc" or a value beyond int
                    // range), shows the max-error toast. For example, "120" sends action 15 with
                    // p0 = 4 and p1 = 120, while "300" and "0" are refused.
                    if (!TextUtils.isEmpty(water03RL.getText().toString())) {
                        int val = Integer.valueOf(water03RL.getText().toString());
                        if (val > 0 && val <= 250) {
                            //控制液泵 方向 毫升 冲水时间   水泵1...4(01来单独做:冲水泵 02:置物台01:清洗泵 03:混合泵 04:乳清)
                            reqAction(15, 4, val, 0, 0);
                        } else {
                            ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_error));
                        }
                    } else {
                        ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
                    }
                } catch (Exception e) {
                    ToastUtils.showLong(getStringId(R.string.ui_base_coffee_max_error));
                }
            }
        });
        // Registration waits 600 ms so that registerEditText can supply the keyboard builder
        // first. If the builder has not arrived by then, the field is never registered.
        findByIdView(R.id.water03Test).postDelayed(() -> {
            if (water03RL != null && keyboardBuilder != null) {
                keyboardBuilder.registerEditText(water03RL);
            }
        }, 600);
        //原料盒加热开启
        findByIdView(R.id.heatingStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(19, 0, 0, 0, 0);
            }
        });
        //锅炉排气
        findByIdView(R.id.ventBoilerStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a guide dialog instead of sending a drive request.
                showValveOpenGuideDialog();
            }
        });
        //阀门-01开启检查
        findByIdView(R.id.valve11StartCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check button repeats one of the start requests above, with action 10 and
                // the same p0. The 1x check buttons send p0 1 to 4 and the 0x check buttons send 5
                // to 8, the reverse of the start buttons.
                reqAction(10, 1, 0, 0, 0);
            }
        });
        //阀门-02开启检查
        findByIdView(R.id.valve12StartCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 2, 0, 0, 0);
            }
        });
        //阀门-03开启检查
        findByIdView(R.id.valve13StartCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 3, 0, 0, 0);
            }
        });
        //阀门-04开启检查
        findByIdView(R.id.valve14StartCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 4, 0, 0, 0);
            }
        });
        //阀门-01开启检查
        findByIdView(R.id.valve01StartCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 5, 0, 0, 0);
            }
        });
        //阀门-02开启检查
        findByIdView(R.id.valve02StartCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 6, 0, 0, 0);
            }
        });
        //阀门-03开启检查
        findByIdView(R.id.valve03StartCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 7, 0, 0, 0);
            }
        });
        //阀门-04开启检查
        findByIdView(R.id.valve04StartCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(10, 8, 0, 0, 0);
            }
        });
        //取水01测试-水滴识别 冲豆 液位
        findByIdView(R.id.getWaterTest01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(11, 0, 0, 0, 0);
            }
        });
    }

    //打开排气阀门引导框
    private void showValveOpenGuideDialog() {
        // Builds a fresh dialog on each call, shows it with the guide image and only then sets the
        // title and content. Both buttons are hidden, so the empty listener methods are not
        // reached from them, and closing depends on the dialog being cancelable.
        valveGuideDialog = new ValveGuideDialog(this.getContext());
        valveGuideDialog.setListener(new ValveGuideDialog.OnDialogListener() {
            @Override
            public void onPositiveClicked(View v) {
                //点击确定按钮会关闭窗体
            }

            @Override
            public void onNegativeClicked(View v) {
                //点击取消按钮会关闭窗体
            }
        });
        valveGuideDialog.show(R.drawable.coffee_cheap_valve_open_guide);
        valveGuideDialog.title(getString(R.string.background_coffee_cheap_valve_open_warning_title))
                .content(getString(R.string.background_coffee_cheap_valve_open_warning))
                .positiveBtnVisible(false)
                .negativeBtnVisible(false)
                .cancelable(true);
    }

    /**
     * Every action targets drive index 0 with a null callback; any outcome shows up only as drive
     * messages.
     */
    private void reqAction(int action_index, int p0, int p1, int p2, int p3) {
        TcnVendIF.getInstance().reqActionDo(0, action_index, p0, p1, p2, p3, null);
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage msg) {
        super.onEventMainThreadReceive(msg);
        switch (msg.getCmdType()) {
            // When param1 is 1, the wait dialog opens with 60 passed as its limit. Values 2 and 3
            // both close m_OutDialog if the base class holds one, and other values are ignored.
            case 130:
                if (1 == msg.getParam1()) {
                    showWaitDialog(R.string.background_tip_wait_amoment, 60);
                } else if (2 == msg.getParam1()) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                } else if (3 == msg.getParam1()) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                }
                break;

            case 5225:
                setText(msg);
                break;
        }
    }

    /**
     * Reads only characters 4-7 of params as a hex temperature in tenths and rounds to one decimal
     * place; for example, 00FA gives 250 * 0.1 = 25.0°. The null check covers a message that
     * arrives before onViewCreated has bound the view.
     */
    private void setText(DriveMessage msg) {
        double temp2 = Integer.parseInt(msg.getParams().substring(4, 8), 16) * 0.1d;
        temp2 = new BigDecimal(temp2).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (whenTemp != null) {
            whenTemp.setText(temp2 + "°");
        }
    }

    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        this.keyboardBuilder = keyboardBuilder;
    }
}
