/*
 * Calibrates a dispensing box by running it for a set time and recording the weight it delivered.
 * The spinner picks the box and sets the action code used by the run and test buttons. The set
 * button stores the measured weight and seconds as JSON in shared data. The test button reads that
 * JSON back and scales the time to a requested weight. The set step must run before the test step,
 * or the test returns without acting.
 */
package com.tallanor.board.fragment.noodlecooker.debug;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class CalibrationFrag extends FragmentStatndBase implements View.OnClickListener {

    private NiceSpinner material_spinner;
    private EditText boxName;
    private BaseTextView boxNameSet;
    private BaseTextView alineBoxStart;
    private EditText boxAlineValue;
    private BaseTextView boxAlineValueSet;
    private EditText boxTestValue;
    private BaseTextView boxTestValueBtn;
    /**
     * Box names from the calibration array; spinner positions index this list.
     */
    private List<String> list;
    private NiceSpinner aline_box_spinner_time;
    /**
     * Action code sent by the run and test buttons. It starts at 20 for the first box shown; a
     * spinner selection sets 20, 21 or 22.
     */
    private int actionType = 20;

    @Override
    public int getLayout() {
        return R.layout.frag_debug_noodle_calibration;
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage driveMessage) {
        super.onEventMainThreadReceive(driveMessage);
        driveMessage.getCmdType();

    }

    @Override
    public void initView(Context context, View rootView) {
        super.initView(context, rootView);
        // The soft keyboard is hidden when the view is set up.
        hideSoftKeyboard(rootView);
        material_spinner = rootView.findViewById(R.id.material_spinner);
        boxName = rootView.findViewById(R.id.boxName);
        boxNameSet = rootView.findViewById(R.id.boxNameSet);
        alineBoxStart = rootView.findViewById(R.id.alineBoxStart);
        boxAlineValue = rootView.findViewById(R.id.boxAlineValue);
        boxAlineValueSet = rootView.findViewById(R.id.boxAlineValueSet);
        boxTestValue = rootView.findViewById(R.id.boxTestValue);
        boxTestValueBtn = rootView.findViewById(R.id.boxTestValueBtn);
        aline_box_spinner_time = rootView.findViewById(R.id.aline_box_spinner_time);
        boxNameSet.setOnClickListener(this);
        alineBoxStart.setOnClickListener(this);
        boxAlineValueSet.setOnClickListener(this);
        boxTestValueBtn.setOnClickListener(this);
        // The same list backs the spinner and the name lookup in the selection listener, so their
        // indexes match.
        list = Arrays.asList(getContext().getResources().getStringArray(R.array.calibration_arr));
        material_spinner.attachDataSource(list);
        List<String> times = Arrays.asList(getContext().getResources().getStringArray(R.array.aline_lh_time));
        aline_box_spinner_time.attachDataSource(times);

        material_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Copies the chosen box name into the name field and maps positions 0 to 2 onto
                // action codes 20 to 22; any other position keeps the previous code.
                String s = list.get(position);
                boxName.setText(s);
                switch (position) {
                    case 0:
                        actionType = 20;
                        break;
                    case 1:
                        actionType = 21;
                        break;
                    case 2:
                        actionType = 22;
                        break;

                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.boxNameSet) {
            String s = boxName.getText().toString();
            if (TextUtils.isEmpty(s)) {
                return;
            }

        } else if (id == R.id.alineBoxStart) {
            String timeSelectedItem = (String) aline_box_spinner_time.getSelectedItem();
            // The time spinner entry is parsed as an int; a non-integer entry throws
            // NumberFormatException.
            int time = Integer.parseInt(timeSelectedItem);
            TcnVendIF.getInstance().reqActionDo(0, actionType, time, -1,-1,-1,null);
        } else if (id == R.id.boxAlineValueSet) {
            String s1 = boxAlineValue.getText().toString().trim();
            if (TextUtils.isEmpty(s1)) {
                return;
            }

            // A non-numeric weight throws NumberFormatException here, before anything is saved.
            int alineWeight = Integer.parseInt(s1);
            String sSecond = (String) aline_box_spinner_time.getSelectedItem();
            int second = Integer.parseInt(sSecond);

            Map<String, Integer> hashMap = new HashMap<>();
            // Stores the weight the box gave in the chosen number of seconds, for example 50 in 10
            // seconds, as {"aline":50,"second":10}.
            hashMap.put("aline", alineWeight);
            hashMap.put("second", second);
            Gson gson = new Gson();
            String json = gson.toJson(hashMap);
            // This saved JSON overwrites any earlier calibration; the test button reads it back.
            TcnShareUseData.getInstance().setNoodleAlineValue(json);

        } else if (id == R.id.boxTestValueBtn) {
            String string = boxTestValue.getText().toString();
            if (TextUtils.isEmpty(string)) {
                return;
            }

            String noodleAlineValue = TcnShareUseData.getInstance().getNoodleAlineValue();
            // Without a saved calibration, the test button does nothing.
            if (TextUtils.isEmpty(noodleAlineValue)) {
                return;
            }
            int setWeight = Integer.parseInt(string);
            // Zero or negative target weights are ignored.
            if (setWeight <= 0) return;
            Gson gson = new Gson();
            Map<String, Integer> hashMap = gson.fromJson(noodleAlineValue, new TypeToken<HashMap<String, Integer>>(){}.getType());
            // Unboxing throws NullPointerException if the saved JSON lacks either key.
            int aline = hashMap.get("aline");
            int second = hashMap.get("second");
            // Multiplies before dividing so integer truncation happens only once: with aline 50
            // and second 10, a target of 121 gives 1210/50 = 24. A saved aline of 0 would throw
            // ArithmeticException.
            int calculate = setWeight * second / aline;
            // Uses the action of the box selected in the spinner.
            TcnVendIF.getInstance().reqActionDo(0, actionType, calculate, -1,-1,-1,null);

        }
    }
}
