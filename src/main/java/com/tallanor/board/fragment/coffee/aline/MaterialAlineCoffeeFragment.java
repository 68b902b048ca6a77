/*
 * Calibrates the coffee dispense by time, keeping a single ratio under BoxKey[2]+0. The time
 * spinner's entry is parsed as seconds: a test run sends action 7 with those seconds times ten,
 * and saving divides the weighed amount by the same seconds. A test dispense divides a target
 * amount by the stored ratio and sends the resulting seconds times ten, also with action 7.
 * Command type 130 messages open or close a wait dialog.
 */
package com.tallanor.board.fragment.coffee.aline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tallanor.TcnSaveData;
import com.tallanor.board.R;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.angmarch.views.NiceSpinner;

public class MaterialAlineCoffeeFragment extends FragmentStatndBase {
    List<String> alineTimeStrings;
    NiceSpinner coffee_spinner_time;
    EditText boxAlineCoffeeValue, boxTestValue;
    BaseTextView boxAlineCoffeeValueSet, boxTestValueBtn;
    TextView agitatorStart;
    EditText agitatorTime;
    private KeyboardBuilder keyboardBuilder;


    //架构之后
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        coffee_spinner_time = (NiceSpinner) view.findViewById(R.id.coffee_spinner_time);
        // Entries of aline_time must parse as whole seconds, since each click handler runs
        // Integer.valueOf on the selected one.
        final String[] alineTimeStringArray = getContext().getResources().getStringArray(R.array.aline_time);
        alineTimeStrings = Arrays.asList(alineTimeStringArray);
        coffee_spinner_time.attachDataSource(alineTimeStrings);

        boxAlineCoffeeValue = (EditText) view.findViewById(R.id.boxAlineCoffeeValue);
        boxAlineCoffeeValueSet = (BaseTextView) view.findViewById(R.id.boxAlineCoffeeValueSet);

        // Shows the stored coffee ratio, or 3.45 when none has been saved; the default is only
        // displayed, not written.
        String value = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[2] + 0, "3.45");
        boxAlineCoffeeValue.setText(value);

        findByIdView(R.id.coffee_start_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedIndex = coffee_spinner_time.getSelectedIndex();
                // Example: an entry of "8" sends action 7 with 80 as the first parameter.
                int aline_time = Integer.valueOf(alineTimeStringArray[selectedIndex]);
                startTestCoffeeAline(aline_time);
            }
        });

        boxAlineCoffeeValueSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = boxAlineCoffeeValue.getText().toString();
                int selectedIndex = coffee_spinner_time.getSelectedIndex();
                int aline_time = Integer.valueOf(alineTimeStringArray[selectedIndex]);
                // Empty input stores nothing. Otherwise the new ratio replaces any earlier one,
                // since there is a single coffee slot.
                if (!TextUtils.isEmpty(value)) {
                    TcnUtilityUI.getToast(getContext(), getStringId(R.string.ui_base_coffee_save_success));
                    setCoffeeAlineValue(value, String.valueOf(aline_time));
                }
            }
        });

        boxTestValue = (EditText) view.findViewById(R.id.boxTestValue);
        boxTestValueBtn = (BaseTextView) view.findViewById(R.id.boxTestValueBtn);

        boxTestValueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = boxTestValue.getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    startTestCoffeeShip(value);

                }
            }
        });

        // Registration is delayed 600 ms. keyboardBuilder is only set by registerEditText, so that
        // call must come before the runnable fires.
        findByIdView(R.id.boxTestValueBtn).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != boxTestValue) {
                    keyboardBuilder.registerEditText(boxTestValue);
                }
                if (null != boxAlineCoffeeValue) {
                    keyboardBuilder.registerEditText(boxAlineCoffeeValue);
                }
            }
        }, 600);

        // Only when the default locale language is not Chinese are the two edit fields handed to
        // setEditListSize.
        boolean isC = Locale.getDefault().getLanguage().equals("zh");
        if(!isC){
            setEditListSize(boxTestValue, boxAlineCoffeeValue);
        }
    }

    /**
     * 开始测试咖啡出货
     */
    private void startTestCoffeeShip(String value) {
        // Reads the ratio written by setCoffeeAlineValue. BoxKey[2]+0 and BoxKey[2]+"0" build the
        // same key, because the int is converted to "0".
        String d = TcnShareUseData.getInstance().getOtherData(TcnSaveData.BoxKey[2] + 0);
        if (TextUtils.isEmpty(d)) {
            TcnUtilityUI.getToast(getContext(), getStringId(R.string.board_notify_calibration_coffee_null));
        } else {

            Double dd = Double.valueOf(d);
            // dd is unboxed for the comparison, and a zero ratio is refused before dividing.
            if (dd == 0) {
                TcnUtilityUI.getToast(getContext(), getStringId(R.string.board_notify_calibration_coffee_null));
                return;
            }
            // Example: target 30 with ratio 3.0 gives 10.0 s, sent as 100. A target of 0.1 with
            // ratio 3.45 rounds to 0.0 and only shows the minimum toast.
            double lv = Double.valueOf(String.valueOf(value)) / dd;
            BigDecimal bd = new BigDecimal(lv);
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            double newLv = bd.doubleValue();
            LogPrintNew.getInstance().LoggerDebugNoTitle("TestShip", "咖啡测试校准值出货测试 " + newLv + "  比例值 " + d);
            if (newLv == 0.0) {
                TcnUtilityUI.getToast(getContext(), getStringId(R.string.board_notify_calibration_min));
            } else {
                // Unlike the outlet test, the scaled time is the first parameter and no outlet
                // number is sent.
                reqAction(7, (int) (newLv * 10), 0, 0, 0);
            }
        }
    }

    /**
     * 设置咖啡浆研磨值
     *
     * @param value 出货kg/g
     */
    private void setCoffeeAlineValue(String value, String aline_time) {
        // Example: 34.5 g over 10 s gives 3.45. The quotient is rounded half-up to two decimals
        // before storing, and non-numeric text throws NumberFormatException.
        double lv = Double.valueOf(value) / Double.valueOf(aline_time);//得到值
        BigDecimal bd = new BigDecimal(lv);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double newLv = bd.doubleValue();
        LogPrintNew.getInstance().LoggerDebugNoTitle("setCoffeeAlineValue", "保存研磨值 " + newLv);
        TcnShareUseData.getInstance().setOtherData(TcnSaveData.BoxKey[2] + "0", String.valueOf(newLv));
    }

    private void startTestCoffeeAline(int aline_time) {
        reqAction(7, aline_time * 10, 0, 0, 0);
    }


    @Override
    public void registerEditText(KeyboardBuilder kb) {
        super.registerEditText(kb);
        // Keeps the builder for the delayed registration in onViewCreated after the base class has
        // handled it.
        this.keyboardBuilder = kb;
    }

    private void reqAction(int action, int param1, int param2, int param3, int param4) {
        // Every request from this screen goes through here, with a first argument of 0 and null as
        // the last.
        TcnVendIF.getInstance().reqActionDo(0, action, param1, param2, param3, param4, null);
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage msg) {
        super.onEventMainThreadReceive(msg);
        // Only command type 130 is handled. param1 1 opens a wait dialog with the value 60; 2 or 3
        // close m_OutDialog if one exists.
        if (msg.getCmdType() == 130) {
            if (1 == msg.getParam1()) {
                showWaitDialog(R.string.background_tip_wait_amoment, 60);
            } else if (2 == msg.getParam1()) {
                if (null != m_OutDialog) {
                    m_OutDialog.dismiss();
                }
            } else if (3 == msg.getParam1()) {
                if (null != m_OutDialog) {
                    m_OutDialog.dismiss();
                }
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.coffee_aline_fragment_coffee;
    }

}
