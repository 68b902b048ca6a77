/*
 * Settings screen for a drink machine's controller parameters and local options. Controller values
 * are read with TcnVendIF.reqQueryParameters and written through setParams, both keyed by a
 * parameter index (23–25 temperatures, 17–22 material boxes, 9 and 32 motor limits, 54 own-cup
 * timeout, 13 water type). Query replies come back as cmd 2511 and set results as cmd 2521 in
 * onEventMainThreadReceive, which fills the matching field. Local-only options are kept in
 * TcnShareUseData, and some are also announced to the app through VendApplication.postValue
 * events. The motor check and the material box actions depend on the shared state selectBox,
 * mMotorMaxValue and mMotorMinValue. registerEditText must supply keyboardBuilder before the view
 * is created, because initOwnCup uses it without a null check.
 */
package com.tallanor.board.fragment.coffee;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TimePicker;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.TcnSaveData;
import com.tallanor.board.R;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.VendEventInfo;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.board.utils.MathUtil;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;

import controller.VendApplication;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * Everything is wired in onViewCreated; after that, the fields change only through user clicks and
 * controller replies.
 */
public class MachineSetParamsFragment extends FragmentStatndBase {
    NiceSpinner  boxSpinner;
    List<String> boxList;
    EditText     boxSetValue;
    EditText     soak_time;
    EditText     coffee_make_temp;
    EditText     fl_make_temp;
    EditText     fl_boiler_temp;
    EditText     soak_water;
    BaseTextView soakSetParams;
    BaseTextView coffee_make_quer_temp_btn;
    BaseTextView fl_make_quer_temp_btn;
    BaseTextView fl_boiler_temp_quer_btn;

    BaseTextView coffee_make_temp_btn;
    BaseTextView fl_make_temp_btn;
    BaseTextView fl_boiler_temp_btn;
    BaseTextView waterSetParams;
    Switch       waterTypeSwitch;
    BaseTextView clear_time;
    TimePickerDialog dialog;
    Switch           clearTime_switch;
    Switch           boot_up_switch;
    LinearLayout     clear_time_edit_layout;
    BaseTextView     clearTimeSetParams;
    Switch           isCoverSwitch;
    // 专属杯功能 begin
    Switch       ownCupSwitch;
    EditText     ownCupTimeoutEText;
    BaseTextView ownCupTimeoutSettingTView;
    BaseTextView ownCupTimeoutQueryTView;
    NiceSpinner mainSerialSpinner;
    NiceSpinner secondSerialSpinner;
    NiceSpinner thereSerialSpinner;
    List<String>    ttysList;

    private KeyboardBuilder    keyboardBuilder;
    BaseTextView       mBtnMotorMaxQuery;
    BaseTextView       mBtnMotorMinQuery;
    BaseTextView       mBtnMotorMaxSet;
    BaseTextView       mBtnMotorMinSet;
    private EditText           mEtMax;
    private EditText           mEtMin;
    private EditText           mEtRecoveryTime;
    BaseTextView       mBtnRecoveryTimeSet;
    BaseTextView       mBtnRecoveryTimeQuery;

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        //料盒号
        boxSpinner   = (NiceSpinner)view.findViewById(R.id.boxSpinner);
        // The spinner positions match adrSlot by index, so the first six entries of the
        // discharge_num array map to boxes 17..22.
        boxList      = Arrays.asList(getContext().getResources().getStringArray(R.array.discharge_num));
        boxSpinner.attachDataSource(boxList);
        boxSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent,View view,int position,long id) {
                // Turns the picked position into a controller parameter index, for example
                // position 2 → adrSlot[2] = 19, and queries it at once; the reply fills
                // boxSetValue through the 2511 branch.
                selectBox =adrSlot[position];
                TcnVendIF.getInstance().reqQueryParameters(0,selectBox,-1,-1,null);
            }
        });
        boxSetValue  =(EditText)view.findViewById(R.id.boxSetValue);
        //soak_time
        soak_time   = (EditText)view.findViewById(R.id.soak_time);
        soakSetParams = (BaseTextView)view.findViewById(R.id.soakSetParams);
        // Soak time is a local-only setting, stored under BoxKey[4] with BoxValue[4] as its
        // default, and is never sent to the controller.
        soak_time.setText(TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[4],TcnSaveData.BoxValue[4]));
        soakSetParams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = soak_time.getText().toString();
                // Empty input is ignored silently, with no toast, and any non-empty text is stored
                // as-is without a numeric check.
                if(!TextUtils.isEmpty(time)){
                    TcnShareUseData.getInstance().setOtherData(TcnSaveData.BoxKey[4],time);
                    TcnUtilityUI.getToast(getActivity(),getString(R.string.board_notify_seting_success));
                }
            }
        });
        //coffee_make_temp
        coffee_make_temp   = (EditText)view.findViewById(R.id.coffee_make_temp);
        fl_make_temp       = (EditText)view.findViewById(R.id.fl_make_temp);
        fl_boiler_temp     = (EditText)view.findViewById(R.id.fl_boiler_temp);
        coffee_make_temp_btn = (BaseTextView) view.findViewById(R.id.coffee_make_temp_btn);
        fl_make_temp_btn     = (BaseTextView) view.findViewById(R.id.fl_make_temp_btn);
        fl_boiler_temp_btn   = (BaseTextView) view.findViewById(R.id.fl_boiler_temp_btn);

        coffee_make_quer_temp_btn = (BaseTextView) view.findViewById(R.id.coffee_make_temp_quer_btn);
        fl_make_quer_temp_btn     = (BaseTextView) view.findViewById(R.id.fl_make_temp_quer_btn);
        fl_boiler_temp_quer_btn   = (BaseTextView) view.findViewById(R.id.fl_boiler_temp_quer_btn);
        initMotorSettingView(view);

        // 专属杯设置
        initOwnCup();
        //查询温度参数
        TcnVendIF.getInstance().reqQueryParameters(0,23,-1,-1,null);
        // Together with the index 23 query issued just before, these load all three temperature
        // fields when the screen opens; the replies arrive asynchronously through cmd 2511.
        TcnVendIF.getInstance().reqQueryParameters(0,24,-1,-1,null);
        TcnVendIF.getInstance().reqQueryParameters(0,25,-1,-1,null);

        // 查询电机限位值
        queryMotor();
        // Sets up the missing-ice recovery time, which lives only in local storage and app events,
        // not in a controller parameter.
        initMissingIceRecovery(view);

        coffee_make_temp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = coffee_make_temp.getText().toString();
                if(!TextUtils.isEmpty(temp)){
                    // A non-numeric entry parses to the fallback -1, which falls outside the
                    // allowed range and so takes the error toast branch.
                    int coffeeTemp =MathUtil.parseInt(temp, -1);
                    // Coffee brewing temperature is accepted only in 88..98; for example "99" is
                    // rejected and "90" is sent as parameter 23.
                    if (coffeeTemp >=88 && coffeeTemp <=98){
                        setParams(23,coffeeTemp,0,0,0,1);
                    }else{
                        ToastUtils.showLong(getStringId(R.string.ui_base_drive_params_input_error_title));
                    }
                }else{
                    ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
                }
            }
        });

        fl_make_temp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = fl_make_temp.getText().toString();
                if(!TextUtils.isEmpty(temp)){
                    int flMakeTemp =MathUtil.parseInt(temp, -1);
                    // Index 24 accepts 60..95, so "55" is rejected here even though it would pass
                    // the boiler range below.
                    if(flMakeTemp >= 60 && flMakeTemp <=95){
                        setParams(24,flMakeTemp,0,0,0,1);
                    }else{
                        ToastUtils.showLong(getStringId(R.string.ui_base_drive_params_input_error_title));
                    }
                }else{
                    ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
                }
            }
        });
        fl_boiler_temp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = fl_boiler_temp.getText().toString();
                if(!TextUtils.isEmpty(temp)){
                    int flBoilerTemp =MathUtil.parseInt(temp, -1);
                    // Index 25 accepts 50..95, which is the widest lower bound of the three
                    // temperature parameters.
                    if(flBoilerTemp >= 50 && flBoilerTemp <=95){
                        setParams(25,flBoilerTemp,0,0,0,1);
                    }else{
                        ToastUtils.showLong(getStringId(R.string.ui_base_drive_params_input_error_title));
                    }
                }else{
                    ToastUtils.showLong(getStringId(R.string.ui_base_aline_ct_11));
                }
            }
        });


        coffee_make_quer_temp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TcnVendIF.getInstance().reqQueryParameters(0,23,-1,-1,null);
            }
        });
        fl_make_quer_temp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TcnVendIF.getInstance().reqQueryParameters(0,24,-1,-1,null);
            }
        });
        fl_boiler_temp_quer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TcnVendIF.getInstance().reqQueryParameters(0,25,-1,-1,null);
            }
        });


        //waterTypeSwitch
        waterTypeSwitch =(Switch)view.findViewById(R.id.waterTypeSwitch);
        // The listener is attached before setChecked below, so restoring a stored true state fires
        // it and sends parameter 13 to the controller on every screen open. A stored false leaves
        // the switch unchanged, so nothing is sent.
        waterTypeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                // The local flag is saved first, then the controller gets 1 for checked and 0 for
                // unchecked.
                TcnShareUseData.getInstance().setWaterType(isChecked);
                if(isChecked){
                    setParams(13,1,0,0,0,1);
                }else{
                    setParams(13,0,0,0,0,1);
                }
            }
        });
        waterTypeSwitch.setChecked(TcnShareUseData.getInstance().isWaterType());

        view.findViewById(R.id.boxSetParams).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = boxSetValue.getText().toString();
                // Text that isNumeric rejects is dropped silently; numeric text must then fall in
                // 1..255 to be sent for the selected box.
                if(TcnUtility.isNumeric(value)){
                    int value0 =MathUtil.parseInt(value, -1);
                    if(value0 <=255 && value0 >0){
                        if(selectBox < 10){
                            TcnUtilityUI.getToast(getContext(),"请先选择料盒");
                            return;
                        }
                        setParams(selectBox,value0,0,0,0,1);
                    }else{
                        TcnUtilityUI.getToast(getContext(),"输入不合法");
                    }
                }
            }
        });
        view.findViewById(R.id.boxQuery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field first, so a stale value is not left showing while the reply for
                // the selected box is pending.
                boxSetValue.setText("");
                if(selectBox < 10){
                    TcnUtilityUI.getToast(getContext(),"请先选择料盒");
                    return;
                }
                TcnVendIF.getInstance().reqQueryParameters(0,selectBox,-1,-1,null);
            }
        });

        //isCoverSwitch
        isCoverSwitch =(Switch)view.findViewById(R.id.isCoverSwitch);
        // The cover state is stored locally and broadcast as event 8888, with m_lParam1 set to 1
        // for on and 0 for off; nothing is sent to the controller.
        isCoverSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                TcnShareUseData.getInstance().setCover(isChecked);
                VendEventInfo event  = new VendEventInfo();
                event.SetEventID(8888);
                if(isChecked){
                    event.m_lParam1   = 1;
                }else{
                    event.m_lParam1   = 0;
                }
                VendApplication.postValue(8888,event);
            }
        });
        // As with the water switch, a stored true fires the listener above and re-posts event 8888
        // during setup.
        isCoverSwitch.setChecked(TcnShareUseData.getInstance().isCover());
        clear_time_edit_layout =(LinearLayout)view.findViewById(R.id.clear_time_edit_layout);
        clear_time = (BaseTextView)view.findViewById(R.id.clear_time);
        clearTimeSetParams = (BaseTextView) view.findViewById(R.id.clearTimeSetParams);
        // The time row's visibility is set from storage here, and the switch listener keeps it in
        // sync afterwards.
        if(TcnShareUseData.getInstance().isClearTime()){
            clear_time_edit_layout.setVisibility(View.VISIBLE);
        }else{
            clear_time_edit_layout.setVisibility(View.GONE);
        }

        //clear_time_switch
        clearTime_switch =(Switch)view.findViewById(R.id.clearTime_switch);
        clearTime_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if(isChecked){
                    clear_time_edit_layout.setVisibility(View.VISIBLE);
                }else{
                    clear_time_edit_layout.setVisibility(View.GONE);
                }
                TcnShareUseData.getInstance().setClearTime(isChecked);
            }
        });
        // Restoring a stored true fires the listener, which re-applies VISIBLE and writes the same
        // value back to storage.
        clearTime_switch.setChecked(TcnShareUseData.getInstance().isClearTime());
        clearTimeSetParams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any picker still open is dismissed before a new one is built, so only one picker
                // exists at a time.
                if(null != dialog){
                    dialog.dismiss();
                }
                // The picker opens in 24-hour mode at mHour:mMinute. Those start at 0 and are only
                // updated by a pick on this screen, so the first open shows 00:00 rather than the
                // stored time.
                dialog = new TimePickerDialog(getContext(),mTimeSetStartListener,mHour,mMinute,true);
                dialog.show();
            }
        });
        // Shows the stored clear time text; it is not parsed back into mHour/mMinute.
        clear_time.setText(TcnShareUseData.getInstance().clearTimeData());

        soak_water   = (EditText)view.findViewById(R.id.soak_water);
        waterSetParams = (BaseTextView)view.findViewById(R.id.waterSetParams);
        // Soak water works like soak time, stored locally under BoxKey[5] with BoxValue[5] as its
        // default.
        soak_water.setText(TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[5],TcnSaveData.BoxValue[5]));
        waterSetParams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String water = soak_water.getText().toString();
                if(!TextUtils.isEmpty(water)){
                    TcnShareUseData.getInstance().setOtherData(TcnSaveData.BoxKey[5],water);
                    TcnUtilityUI.getToast(getActivity(),getString(R.string.board_notify_seting_success));

                }
            }
        });

        boot_up_switch =(Switch)view.findViewById(R.id.boot_up_switch);
        // Boot-up clearing is a local flag only; no controller parameter or event is involved.
        boot_up_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                TcnShareUseData.getInstance().setBootUpClearTime(isChecked);
            }
        });
        boot_up_switch.setChecked(TcnShareUseData.getInstance().isBootUpClearTime());


        //串口设置
        mainSerialSpinner   = (NiceSpinner)view.findViewById(R.id.mainSerialSpinner);
        secondSerialSpinner   = (NiceSpinner)view.findViewById(R.id.secondSerialSpinner);
        thereSerialSpinner   = (NiceSpinner)view.findViewById(R.id.thereSerialSpinner);

        ttysList      = Arrays.asList(getContext().getResources().getStringArray(R.array.ttys_list));
        mainSerialSpinner.attachDataSource(ttysList);
        secondSerialSpinner.attachDataSource(ttysList);
        thereSerialSpinner.attachDataSource(ttysList);

        // The stored port name is mapped to a spinner position before any listener exists, so this
        // initial selection is not written back to storage.
        int  index =  getSerPortIndex(TcnShareUseData.getInstance().getBoardSerPortFirst());
        mainSerialSpinner.setSelectedIndex(index);
        // Each spinner saves the chosen entry from the shared ttysList into its own slot; nothing
        // stops two spinners from naming the same port.
        mainSerialSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent,View view,int position,long id) {
                TcnShareUseData.getInstance().setBoardSerPortFirst(ttysList.get(position));
            }
        });

         index =  getSerPortIndex(TcnShareUseData.getInstance().getBoardSerPortSecond());
        secondSerialSpinner.setSelectedIndex(index);
        secondSerialSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent,View view,int position,long id) {
                TcnShareUseData.getInstance().setBoardSerPortSecond(ttysList.get(position));
            }
        });

         index =  getSerPortIndex(TcnShareUseData.getInstance().getBoardSerPortThird());
        thereSerialSpinner.setSelectedIndex(index);
        thereSerialSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent,View view,int position,long id) {
                TcnShareUseData.getInstance().setBoardSerPortThird(ttysList.get(position));
            }
        });

        //各布局点击空白处 软键盘隐藏
        findByIdView(R.id.dischargeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(findByIdView(R.id.dischargeLayout));
            }
        });

        findByIdView(R.id.agitatorLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(findByIdView(R.id.agitatorLayout));
            }
        });

        findByIdView(R.id.isCoverLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(findByIdView(R.id.isCoverLayout));
            }
        });

        // In coffee SDK mode, the agitator, clear-time and discharge sections are hidden, while
        // their views and listeners stay wired.
        if(TcnShareUseData.getInstance().getIsCoffeeSDK()){
            findByIdView(R.id.agitatorLayout).setVisibility(View.GONE);
            findByIdView(R.id.clearTimeLayout).setVisibility(View.GONE);
            findByIdView(R.id.dischargeLayout).setVisibility(View.GONE);
        }
        // This runs last so every EditText found above is already assigned when it is registered.
        initEditTextOnKeyboard();

    }

    /**
     * Hands the six parameter fields to the custom keyboard. If keyboardBuilder was never
     * supplied, none of them is registered and they fall back to the default input.
     */
    private void initEditTextOnKeyboard() {

        if (keyboardBuilder != null) {
            if (soak_time != null) {
                keyboardBuilder.registerEditText(soak_time);
            }
            if (soak_water != null) {
                keyboardBuilder.registerEditText(soak_water);
            }
            if (boxSetValue != null) {
                keyboardBuilder.registerEditText(boxSetValue);
            }
            if (coffee_make_temp != null) {
                keyboardBuilder.registerEditText(coffee_make_temp);
            }
            if (fl_make_temp != null) {
                keyboardBuilder.registerEditText(fl_make_temp);
            }
            if (fl_boiler_temp != null) {
                keyboardBuilder.registerEditText(fl_boiler_temp);
            }
        }
    }

    /**
     * Loads the recovery time from storage, treating a stored "0" as unset.
     */
    private void initMissingIceRecovery(View view) {
        mBtnRecoveryTimeQuery = (BaseTextView)view.findViewById(R.id.btn_query_recovery_time);
        mBtnRecoveryTimeSet = (BaseTextView)view.findViewById(R.id.btn_set_recovery_time);
        mEtRecoveryTime = (EditText)view.findViewById(R.id.et_recovery_time);
        String missIceRecoveryTime = TcnShareUseData.getInstance().getMissIceRecoveryTime();
        // A stored "0" is replaced by 15. The 15 is persisted and broadcast as event 10000 so
        // listeners receive a usable value even if the user never presses set.
        if ("0".equals(missIceRecoveryTime)) {
            missIceRecoveryTime = "15";
            TcnShareUseData.getInstance().setMissIceRecoveryTime(Integer.parseInt(missIceRecoveryTime));
            VendEventInfo event = new VendEventInfo();
            event.SetEventID(10000);
            event.m_lParam1 = Integer.parseInt(missIceRecoveryTime);
            VendApplication.postValue(10000,event);
        }
        mEtRecoveryTime.setText(missIceRecoveryTime);
        if (mEtRecoveryTime != null) {
            if (keyboardBuilder != null) {
                keyboardBuilder.registerEditText(mEtRecoveryTime);
            }
        }

        // The query button only re-reads local storage; it sends no request to the controller.
        mBtnRecoveryTimeQuery.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String missIceRecoveryTime = TcnShareUseData.getInstance().getMissIceRecoveryTime();
                mEtRecoveryTime.setText(missIceRecoveryTime);
            }
        });

        // Any integer passes this handler, including 0 and negatives; only empty or non-integer
        // text is refused, each with its own toast.
        mBtnRecoveryTimeSet.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String currentTimeStr = mEtRecoveryTime.getText().toString();
                if (TextUtils.isEmpty(currentTimeStr)) {
                    TcnUtilityUI.getToast(getContext(),getString(R.string.tips_set_value_canont_empty));
                    return;
                }
                int time;
                try {
                    time = Integer.parseInt(currentTimeStr);
                } catch (NumberFormatException e) {
                    TcnUtilityUI.getToast(getContext(),getString(R.string.ui_base_drive_params_input_error_title));
                    return;
                }
                // Storage is updated first, then event 10000 carries the same value to listeners,
                // mirroring the default-setting path above.
                TcnShareUseData.getInstance().setMissIceRecoveryTime(time);
                VendEventInfo event = new VendEventInfo();
                event.SetEventID(10000);
                event.m_lParam1 = time;
                VendApplication.postValue(10000,event);
                TcnUtilityUI.getToast(getContext(),getString(R.string.str_set_success));
            }
        });
    }

    /**
     * Last limits reported by the controller for parameter 9 (max) and parameter 32 (min). They
     * start at 0 and are overwritten only by 2511 replies, and the set handlers compare against
     * them.
     */
    private int mMotorMaxValue = 0;
    private int mMotorMinValue = 0;

    /**
     * Wires the motor limit fields: min is parameter 32 and max is parameter 9. Both fields show 0
     * until the queries issued by queryMotor are answered.
     */
    private void initMotorSettingView(View view) {
        mBtnMotorMaxQuery = (BaseTextView)view.findViewById(R.id.btn_query_max);
        mBtnMotorMinQuery = (BaseTextView)view.findViewById(R.id.btn_query_min);
        mBtnMotorMaxSet = (BaseTextView)view.findViewById(R.id.btn_set_max);
        mBtnMotorMinSet = (BaseTextView)view.findViewById(R.id.btn_set_min);
        mEtMax = (EditText)view.findViewById(R.id.et_max);
        mEtMin = (EditText)view.findViewById(R.id.et_min);
        mEtMin.setText(String.valueOf(mMotorMinValue));
        mEtMax.setText(String.valueOf(mMotorMaxValue));
        if (mEtMax != null) {
            if (keyboardBuilder != null) {
                keyboardBuilder.registerEditText(mEtMax);
            }
        }
        if (mEtMin != null) {
            if (keyboardBuilder != null) {
                keyboardBuilder.registerEditText(mEtMin);
            }
        }

        // The min value must parse into 0..100, and the fallback -1 fails that check. It is then
        // checked against the last known max. Example: before any reply, mMotorMaxValue is 0, so a
        // min of 10 gives 0 >= 10 false and the not-allowed toast.
        mBtnMotorMinSet.setOnClickListener((v) -> {
            if (!TextUtils.isEmpty(mEtMin.getText().toString())) {
                int minValue = MathUtil.parseInt(mEtMin.getText().toString(), -1);
                if (!isValueInScope(minValue)) {
                    TcnUtilityUI.getToast(getActivity(),getString(R.string.ui_base_drive_params_input_error_title));
                    return;
                }
                LogPrintNew.getInstance().LoggerInfo(
                        "tcn_drivers","MachineSetParamsFragment","setOnClickListener","max:"+mMotorMaxValue+"--min:"+minValue);
                // Only the stored max is compared, not the text currently in the max field, so an
                // unsaved edit to max has no effect here.
                if (isCanSetting(mMotorMaxValue,minValue)) {
                    setParams(32,minValue,0,0,0,1);
                } else {
                    TcnUtilityUI.getToast(getActivity(),getString(R.string.str_set_motor_not_allowed));
                }
            } else {
                TcnUtilityUI.getToast(getActivity(),getString(R.string.tips_set_value_canont_empty));
            }

        });

        // This mirrors the min handler. Example: with mMotorMinValue 20, entering 15 gives 15 >=
        // 20 false and is refused, while 30 is sent as parameter 9.
        mBtnMotorMaxSet.setOnClickListener((v) -> {
            if (!TextUtils.isEmpty(mEtMax.getText().toString())) {
                int maxValue = MathUtil.parseInt(mEtMax.getText().toString(), -1);
                if (!isValueInScope(maxValue)) {
                    TcnUtilityUI.getToast(getActivity(),getString(R.string.ui_base_drive_params_input_error_title));
                    return;
                }
                LogPrintNew.getInstance().LoggerInfo(
                        "tcn_drivers","MachineSetParamsFragment","setOnClickListener","max:"+maxValue+"--min:"+mMotorMinValue);
                if (isCanSetting(maxValue,mMotorMinValue)) {
                    setParams(9,maxValue,0,0,0,1);
                } else {
                    TcnUtilityUI.getToast(getActivity(),getString(R.string.str_set_motor_not_allowed));
                }
            } else {
                TcnUtilityUI.getToast(getActivity(),getString(R.string.tips_set_value_canont_empty));
            }
        });

        // These queries only request values; the fields and the cached limits change when the 2511
        // reply arrives.
        mBtnMotorMinQuery.setOnClickListener((v) -> {
            TcnVendIF.getInstance()
                    .reqQueryParameters(0,32,-1,-1,null);
        });

        mBtnMotorMaxQuery.setOnClickListener((v) -> {
            TcnVendIF.getInstance()
                    .reqQueryParameters(0,9,-1,-1,null);
        });

    }

    /**
     * Wires the own-cup switch and timeout (parameter 54) and requests the current timeout from
     * the controller at the end.
     */
    private void initOwnCup() {
        ownCupSwitch = (Switch)findViewById(R.id.ownCupSwitch);
        ownCupTimeoutEText = (EditText)findViewById(R.id.ownCupTimeoutEText);
        ownCupTimeoutSettingTView = (BaseTextView)findViewById(R.id.ownCupTimeoutSettingTView);
        ownCupTimeoutQueryTView = (BaseTextView)findViewById(R.id.ownCupTimeoutQueryTView);

        // Each toggle is saved, posted as event 8889 with the boolean in m_lParam8, and used to
        // show or hide the timeout row. It then clears focus and hides the custom keyboard, which
        // requires keyboardBuilder to be non-null.
        ownCupSwitch.setOnCheckedChangeListener((buttonView,isChecked) -> {
            TcnShareUseData.getInstance().setOwnCupSwitch(isChecked);
            VendEventInfo info = new VendEventInfo();
            info.SetEventID(8889);
            info.m_lParam8 = isChecked;
            VendApplication.postValue(8889,info);
            // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the
            // clear-time row.
            findViewById(R.id.ownCupTimeoutLayout).setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            ownCupTimeoutEText.clearFocus();
            keyboardBuilder.hideCustomKeyboard();
        });
        // Restoring a stored true fires the listener above, re-posting event 8889 during setup.
        ownCupSwitch.setChecked(TcnShareUseData.getInstance().getOwnCupSwitch());

        if (ownCupTimeoutEText != null) {
            keyboardBuilder.registerEditText(ownCupTimeoutEText);
        }
        ownCupTimeoutEText.setText(String.valueOf(TcnShareUseData.getInstance().getOwnCupTimeoutTime()));
        // Puts the cursor after the last digit so further typing appends to the shown value.
        ownCupTimeoutEText.setSelection(ownCupTimeoutEText.length());
        ownCupTimeoutEText.clearFocus();

        ownCupTimeoutQueryTView.setOnClickListener(v -> TcnVendIF.getInstance().reqQueryParameters(
                0,
                54,
                -1,
                -1,
                null));

        // An empty field is refused. Non-numeric text falls back to 120, which then passes the
        // 5..600 range, so for example "abc" sends 120.
        ownCupTimeoutSettingTView.setOnClickListener(v -> {
            if (ownCupTimeoutEText.length() <= 0) {
                TcnUtilityUI.getToast(getContext(),getString(R.string.tips_set_value_canont_empty));
                return;
            }
            int ownCupTimeoutConfig = MathUtil.parseInt(ownCupTimeoutEText.getText().toString(),120);
            if (ownCupTimeoutConfig < 5) {
                TcnUtilityUI.getToast(getContext(),getString(R.string.ui_base_coffee_own_cup_min));
                return;
            }

            if (ownCupTimeoutConfig > 600) {
                TcnUtilityUI.getToast(getContext(),getString(R.string.ui_base_coffee_own_cup_max));
                return;
            }
            // The controller is sent the new value and local storage plus event 8890 are updated
            // immediately, without waiting for the 2521 result.
            setParams(54,ownCupTimeoutConfig,0,0,0,1);
            syncOwnCupTimeOutTime(ownCupTimeoutConfig);
        });

        //获取一遍
        TcnVendIF.getInstance().reqQueryParameters(0,
                54,
                -1,-1,null);
    }

    /**
     * Keeps the own-cup timeout consistent across storage and the app. It is called both after a
     * local set and when a controller reply for parameter 54 arrives, and each call posts event
     * 8890.
     */
    private static void syncOwnCupTimeOutTime(int ownCupTimeoutConfig) {
        TcnShareUseData.getInstance().setOwnCupTimeoutTime(ownCupTimeoutConfig);
        VendEventInfo info = new VendEventInfo();
        info.SetEventID(8890);
        info.m_lParam1 = ownCupTimeoutConfig;
        VendApplication.postValue(8890,info);
    }

    /**
     * Returns true when max >= min, so equal limits are allowed; for example, max 40 with min 40
     * passes.
     */
    private boolean isCanSetting(int max,int min) {
        LogPrintNew.getInstance().LoggerInfo("tcn_drivers","MachineSetParamsFragment","isCanSetting","max:"+max+"--min:"+min);
        if (max >= min) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests both motor limits, min (32) then max (9). It runs at startup and after every
     * successful set result, whichever parameter was set.
     */
    private static void queryMotor() {
        TcnVendIF.getInstance().reqQueryParameters(0,32,-1,-1,null);
        TcnVendIF.getInstance().reqQueryParameters(0,9,-1,-1,null);
    }

    /**
     * Controller parameter indexes for the material boxes, in spinner order.
     */
    int[]   adrSlot = new int[]{17,18,19,20,21,22};
    /**
     * Index of the currently selected box; it starts at the first slot, 17, and is replaced only
     * by the spinner.
     */
    int selectBox   = 17;//料盒

    /**
     * Returns the position of ser in ttysList, or 0 if it is absent. If ser appears more than
     * once, the last match wins because the loop keeps overwriting index.
     */
    private int getSerPortIndex(String ser){
        int index = 0;
        for(int i=0;i<ttysList.size();i++){
            if(ser.equals(ttysList.get(i))){
                index = i;
            }
        }
        return  index;
    }

    /**
     * Every controller write on this screen goes through here, with 0 as the first argument and a
     * null callback. Success or failure comes back only as a 2521 message.
     */
    private void setParams(int index,int param1,int param2,int param3,int param4,int param5){
        TcnVendIF.getInstance().reqSetParameters(0,index,param1,param2,param3,param4,param5,null);
    }

    /**
     * The last picked clear time, kept so the picker reopens at it; both start at 0.
     */
    private int mHour;
    private int mMinute;

    /**
     * Saves the picked time as zero-padded "HH:mm" text, for example 7 and 5 become "07:05". The
     * same text goes to the label and to storage.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetStartListener      = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view,int hourOfDay,int minute) {
            mHour     = hourOfDay;
            mMinute   = minute;
            String h  = String.valueOf(hourOfDay);
            if(1 == h.length()){
                h="0"+h;
            }

            String m  = String.valueOf(minute);
            if(1 == m.length()){
                m="0"+m;
            }
            clear_time.setText(h+":"+m);

            TcnShareUseData.getInstance().setClearTimeData(h+":"+m);
            TcnUtilityUI.getToast(getActivity(),getString(R.string.board_notify_seting_success));
        }
    };

    /**
     * Dispatches controller replies on the main thread. Each 2511 reply names a parameter index in
     * param1 with its value in param2; 2521 reports a set result.
     */
    @Override
    public void onEventMainThreadReceive(DriveMessage msg) {
        super.onEventMainThreadReceive(msg);
        switch(msg.getCmdType()) {
            case 2511:
               // The box check runs independently of the checks below. The box indexes 17..22
               // never equal the other indexes handled here, so at most one branch applies.
               if(msg.getParam1() == selectBox) {
                    if(null != boxSetValue) {
                        if(msg.getParam2() == -1) {
                            boxSetValue.setText("-1");
                        }else {
                            boxSetValue.setText(String.valueOf(msg.getParam2()));
                        }
                    }
                }

                // Temperature replies are shown as received, without the range checks applied on
                // set.
                if(msg.getParam1() == 23) {
                    if(null != coffee_make_temp) {
                        coffee_make_temp.setText(String.valueOf(msg.getParam2()));
                    }
                }


                if(msg.getParam1() == 24) {
                    if(null != fl_make_temp) {
                        fl_make_temp.setText(String.valueOf(msg.getParam2()));
                    }
                }

                if(msg.getParam1() == 25) {
                    if(null != fl_boiler_temp) {
                        fl_boiler_temp.setText(String.valueOf(msg.getParam2()));
                    }
                }

                // The reply updates both the field and the cached max used by isCanSetting. The
                // null check on the field also guards the cache, so the cache stays unchanged
                // before the views exist.
                if (msg.getParam1() == 9) {
                    if (mEtMax != null) {
                        mMotorMaxValue = msg.getParam2();
                        mEtMax.setText(String.valueOf(mMotorMaxValue));
                        LogPrintNew.getInstance().LoggerInfo("tcn_drivers","MachineSetParamsFragment","CMD_QUERY_PARAMETERS---9","mMotorMinValue:"+mMotorMinValue+"--mMotorMaxValue:"+mMotorMaxValue);
                    }
                }

                // The same applies for the min limit, which updates mMotorMinValue.
                if (msg.getParam1() == 32) {
                    if (mEtMin != null) {
                        mMotorMinValue = msg.getParam2();
                        LogPrintNew.getInstance().LoggerInfo(
                                "tcn_drivers","MachineSetParamsFragment","CMD_QUERY_PARAMETERS---32","mMotorMinValue:"+mMotorMinValue+"--mMotorMaxValue:"+mMotorMaxValue);
                        mEtMin.setText(String.valueOf(mMotorMinValue));
                    }
                }

                if(msg.getParam1() == 54) {
                    if(null != ownCupTimeoutEText) {
                        final int ownCupTimeoutTime = msg.getParam2();
                        ownCupTimeoutEText.setText(String.valueOf(ownCupTimeoutTime));
                        ownCupTimeoutEText.setSelection(ownCupTimeoutEText.length());
                        ownCupTimeoutEText.clearFocus();
                        // A controller-reported timeout is pushed to storage and listeners, so the
                        // local copy follows the controller.
                        syncOwnCupTimeOutTime(ownCupTimeoutTime);
                    }
                }

                break;
            // Only a param2 of 0 is treated as success. Any other value is only logged, and the
            // affected field keeps the user's text.
            case 2521:
                LogPrintNew.getInstance().LoggerInfo(
                        "tcn_drivers","MachineSetParamsFragment","onEventMainThreadReceive","CMD_SET_PARAMETERS driveMessage="+msg);
                if (msg.getParam2() == 0) {
                    TcnUtilityUI.getToast(getContext(),getString(R.string.str_set_success));
                    // The motor limits are re-read after any successful set, refreshing the cached
                    // max/min before the next isCanSetting check.
                    queryMotor();
                }
                 break;
        }
    }

    /**
     * Accepts 0..100 inclusive, so -1, the parse fallback used by the callers, is rejected.
     */
    private  boolean isValueInScope(int value) {
        // 0<= value <=100
        if (value >= 0 && value <=100 ) {
            return  true;
        } else {
            return false;
        }
    }
    /**
     * Stores the builder this screen uses for its fields; it has to be called before onViewCreated
     * for the registrations there to happen.
     */
    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        this.keyboardBuilder = keyboardBuilder;
    }
    /**
     * Supplies the layout whose ids are looked up in onViewCreated.
     */
    @Override
    public int getLayout() {
        return R.layout.coffee_set_params_fragment;
    }
}
