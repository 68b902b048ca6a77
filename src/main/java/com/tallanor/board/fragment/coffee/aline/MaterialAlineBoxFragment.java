/*
 * Calibrates material outlets. The outlet spinner picks outlet n (list index plus one), whose name
 * and ratio are kept in TcnShareUseData under BoxKey[1]+n and BoxKey[2]+n. Saving a ratio divides
 * the amount the user weighed by the seconds chosen in the time spinner. A test dispense divides a
 * target amount by the stored ratio to get seconds. Timed runs and tests both send action 6 to
 * TcnVendIF with the seconds times ten. A second spinner marks the sugar outlet, stored as a
 * zero-based index under BoxKey[7], and drive messages of command type 130 open or close a wait
 * dialog.
 */
package com.tallanor.board.fragment.coffee.aline;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tallanor.TcnSaveData;
import com.tallanor.board.R;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.VendEventInfo;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;

import controller.VendApplication;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class MaterialAlineBoxFragment extends FragmentStatndBase {
    int mSugar = 0;
    NiceSpinner material_spinner, material_spinner_select, aline_box_spinner_time;
    /**
     * Outlet labels from the discharge_num_sugar array, shared by both outlet spinners, so list
     * index i means outlet i+1 in each.
     */
    List<String> outletStrings;
    EditText boxName, boxAlineValue, boxTestValue;
    BaseTextView boxNameSet,boxNameSet_tang, boxAlineValueSet, boxTestValueBtn, alineBoxStart;
    /**
     * Supplied by registerEditText; the delayed runnable in onViewCreated registers the two
     * numeric fields with it.
     */
    private KeyboardBuilder keyboardBuilder;

    //架构之后
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        material_spinner = (NiceSpinner) view.findViewById(R.id.material_spinner);

        // 获取 string-array
        outletStrings = Arrays.asList(getContext().getResources().getStringArray(R.array.discharge_num_sugar));
        material_spinner.attachDataSource(outletStrings);
        // Changing outlet reloads the name and ratio fields, so they show the stored data for the
        // newly selected outlet.
        material_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {

            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // 选择"分配物料口"
                switchBoxName(position + 1);
            }
        });


        material_spinner_select = (NiceSpinner) view.findViewById(R.id.material_spinner_select);
        // The stored sugar outlet index defaults to "0", the first list entry. It is parsed with
        // Integer.valueOf and used directly as a list index, so it must lie within outletStrings.
        String sugarIndex = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[7], "0");
        material_spinner_select.attachDataSource(outletStrings);
        material_spinner_select.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {

            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                mSugar = position;
            }
        });
        // Both text and selected index are set, so the spinner shows and reports the stored sugar
        // outlet when the screen opens.
        material_spinner_select.setText(outletStrings.get(Integer.valueOf(sugarIndex)));
        material_spinner_select.setSelectedIndex(Integer.valueOf(sugarIndex));

        boxNameSet_tang = (BaseTextView) view.findViewById(R.id.boxNameSet_tang);
        boxNameSet_tang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the sugar role moves, the outlet that held it gets back a generic name. A
                // stored index of 2 gives k = 3, so BoxKey[1]+"3" is set to the
                // ui_base_coffee_aline_01 text followed by 3.
                String sugarIndex = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[7], "0");
                int k = Integer.valueOf(sugarIndex) +1;
                TcnShareUseData.getInstance().setOtherData(TcnSaveData.BoxKey[1]+k, getResources().getString(R.string.ui_base_coffee_aline_01)+k);

                int position = material_spinner_select.getSelectedIndex();

                String name = (String) material_spinner_select.getSelectedItem();

                // These writes come after the reset above, so if the same outlet is chosen again
                // its name ends up as the sugar text, not the generic one.
                TcnShareUseData.getInstance().setOtherData(TcnSaveData.BoxKey[7], position+"");
                TcnShareUseData.getInstance().setOtherData(TcnSaveData.BoxKey[1]+(position+1), getResources().getString(R.string.ui_base_coffee_tang));
                // Called after both name writes, so it sees the final names.
                VendApplication.SaveBoxName2File();
                TcnUtilityUI.getToast(getContext(), getStringId(R.string.ui_base_coffee_save_success));

                // Event 7777 carries the chosen spinner label in m_lParam4 and is posted through
                // VendApplication.
                VendEventInfo vendInfo = new VendEventInfo();
                vendInfo.SetEventID(7777);
                vendInfo.m_lParam4 = name;

                VendApplication.postValue(7777, vendInfo);
            }
        });

        boxName = (EditText) view.findViewById(R.id.boxName);
        boxNameSet = (BaseTextView) view.findViewById(R.id.boxNameSet);
        boxNameSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty names are ignored without feedback. Otherwise the text is stored for the
                // outlet selected in material_spinner and the keyboard is hidden.
                String Name = boxName.getText().toString();
                if (!TextUtils.isEmpty(Name)) {
                    TcnUtilityUI.getToast(getContext(), getStringId(R.string.ui_base_coffee_save_success));
                    setBoxName(material_spinner.getSelectedIndex() + 1, boxName.getText().toString());
                    hideSoftKeyboard((Activity) getContext(), boxNameSet);
                }
            }
        });



        aline_box_spinner_time = (NiceSpinner) view.findViewById(R.id.aline_box_spinner_time);
        alineBoxStart = (BaseTextView) view.findViewById(R.id.alineBoxStart);
        // 浸泡时间
        String[] AlineTimeStringArray = getContext().getResources().getStringArray(R.array.aline_lh_time);
        final List<String> AlineTimeStrings = Arrays.asList(AlineTimeStringArray);
        aline_box_spinner_time.attachDataSource(AlineTimeStrings);
        alineBoxStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen aline_lh_time entry is parsed as whole seconds; an entry of "10" runs
                // outlet n for 10 s, sent as 100.
                int position = material_spinner.getSelectedIndex() + 1;
                int Ali_time_position = aline_box_spinner_time.getSelectedIndex();
                int Ali_time = Integer.valueOf(AlineTimeStringArray[Ali_time_position]);
                AlineBoxStart(position, Ali_time);
                hideSoftKeyboard((Activity) getContext(), alineBoxStart);
            }
        });

        boxAlineValue = (EditText) view.findViewById(R.id.boxAlineValue);
        boxAlineValueSet = (BaseTextView) view.findViewById(R.id.boxAlineValueSet);
        boxAlineValueSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = material_spinner.getSelectedIndex() + 1;
                String value = boxAlineValue.getText().toString();


                // The ratio uses the same time spinner as the timed run, so the amount typed
                // should be what that run dispensed.
                int Ali_time_position = aline_box_spinner_time.getSelectedIndex();
                int Ali_time = Integer.valueOf(AlineTimeStringArray[Ali_time_position]);

                // Empty input stores nothing, but the keyboard is still hidden below.
                if (!TextUtils.isEmpty(value)) {
                    TcnUtilityUI.getToast(getContext(), getStringId(R.string.ui_base_coffee_save_success));
                    setBoxValue(position, value, String.valueOf(Ali_time));
                }
                hideSoftKeyboard((Activity) getContext(), boxAlineValueSet);
            }
        });

        boxTestValue = (EditText) view.findViewById(R.id.boxTestValue);
        boxTestValueBtn = (BaseTextView) view.findViewById(R.id.boxTestValueBtn);
        boxTestValueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = material_spinner.getSelectedIndex() + 1;
                String value = boxTestValue.getText().toString();
                // Empty input sends nothing; non-numeric text makes Double.valueOf throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(value)) {
                    TestShip(position, Double.valueOf(value));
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
                if (null != boxAlineValue) {
                    keyboardBuilder.registerEditText(boxAlineValue);
                }
            }
        }, 600);

        // Fills the name and ratio fields for the outlet initially shown in material_spinner.
        switchBoxName(material_spinner.getSelectedIndex() + 1);

        // Only when the default locale language is not Chinese are the three edit fields handed to
        // setEditListSize.
        boolean isC = Locale.getDefault().getLanguage().equals("zh");
        if(!isC){
            setEditListSize(boxTestValue, boxName, boxAlineValue);
        }
    }

    /**
     * 设置保存值（比例值）
     *
     * @param position  哪个按钮
     * @param value     出货单位值 g/ml
     * @param alineTime 浸泡秒数
     */
    private void setBoxValue(int position, String value, String alineTime) {
        // Example: 23 g dispensed over 10 s gives 2.3, stored as "2.3" under BoxKey[2]+position. A
        // non-numeric value throws NumberFormatException before anything is written.
        double lv = Double.valueOf(value) / Double.valueOf(alineTime);//得到值
        // new BigDecimal(double) keeps the exact binary value, and setScale(2, HALF_UP) rounds it
        // to two decimals, so 7/3 = 2.333… becomes 2.33.
        BigDecimal bd = new BigDecimal(lv);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double newLv = bd.doubleValue();
        LogPrintNew.getInstance().LoggerDebugNoTitle("setBoxValue", "保存物料值 " + newLv);
        TcnShareUseData.getInstance().setOtherData(TcnSaveData.BoxKey[2] + position, String.valueOf(newLv));
    }

    /**
     * Reads outlet n's name, defaulting to the board_notify_calibration_name text plus n, and its
     * ratio, defaulting to "2.3" when nothing is stored. The defaults are only displayed, not
     * written.
     */
    private void switchBoxName(int position) {
        String name = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[1] + position, getStringId(R.string.board_notify_calibration_name) + position);
        boxName.setText(name);

        String value = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[2] + position, "2.3");
        boxAlineValue.setText(value);
    }


    /**
     * Writes the name under BoxKey[1]+position and then calls SaveBoxName2File, the same pair the
     * sugar save uses.
     */
    private void setBoxName(int position, String name) {
        TcnShareUseData.getInstance().setOtherData(TcnSaveData.BoxKey[1] + position, name);
        VendApplication.SaveBoxName2File();
    }

    @Override
    public void registerEditText(KeyboardBuilder kb) {
        super.registerEditText(kb);
        this.keyboardBuilder = kb;
    }


    public static void showInputMethod(Activity context, EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    //隐藏软键盘
    public static void hideSoftKeyboard(Activity context, View view) {
        // Callers pass getContext() cast to Activity; the view's window token identifies which
        // window's input to close.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 按所选时间出料（时间单位乘以10下发）
     */
    private void AlineBoxStart(int position, int aline_time) {
        // Seconds are sent scaled by ten as the third parameter, so 5 s becomes 50.
        reqAction(6, position, 0, aline_time * 10, 0);
    }

    /**
     * 按校准比例值换算出料时间并测试出货
     */
    private void TestShip(int position, Double value) {
        // Reads the ratio saved by setBoxValue for this outlet; an empty result only shows the
        // board_notify_calibration_null toast.
        String d = TcnShareUseData.getInstance().getOtherData(TcnSaveData.BoxKey[2] + position);
        if (TextUtils.isEmpty(d)) {
            TcnUtilityUI.getToast(getContext(), getStringId(R.string.board_notify_calibration_null));
        } else {
            Double dd = Double.valueOf(d);
            // A zero ratio is refused before the division.
            if (dd.doubleValue() == 0) {
                TcnUtilityUI.getToast(getContext(), getStringId(R.string.board_notify_calibration_null));
                return;
            }
            // Example: target 11.5 with ratio 2.3 gives 5.0 s, sent as 50. The product with ten is
            // truncated by the int cast.
            double lv = value / dd;
            BigDecimal bd = new BigDecimal(lv);
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            double newLv = bd.doubleValue();
            LogPrintNew.getInstance().LoggerDebugNoTitle("TestShip", "物料测试校准值出货测试 " + newLv + "  比例值 " + d);
            // Targets too small for the ratio round to 0.0, for example 0.1 / 2.3 = 0.04. They get
            // the board_notify_calibration_min toast instead of a run.
            if (newLv == 0.0) {
                TcnUtilityUI.getToast(getContext(), getStringId(R.string.board_notify_calibration_min));
            } else {
                reqAction(6, position, 0, (int) (newLv * 10), 0);
            }
        }
    }

    /**
     * All hardware requests from this screen go through here, with a first argument of 0 and null
     * as the last.
     */
    private void reqAction(int action, int param1, int param2, int param3, int param4) {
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
        return R.layout.coffee_aline_fragment_box;
    }
}
