/*
 * Debug page that runs one of three material-box actions for a typed duration. Choosing a spinner
 * entry stores its position and maps positions 0, 1 and 2 to action codes 20, 21 and 22. The start
 * button checks that a box was chosen and that the time parses as an integer, showing a toast
 * otherwise, and then sends reqActionDo with that code and time.
 */
package com.tallanor.board.fragment.noodlecooker.debug;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class TestMaterialFrag extends FragmentStatndBase {
    private BaseTextView btStart;
    private NiceSpinner nsMaterailBox;
    private EditText etTime;
    private List<String> list;
    /**
     * -1 means nothing chosen yet; the start button refuses to run until the spinner sets it.
     */
    private int index = -1;
    /**
     * Stays 0 until a selection at positions 0 to 2 sets it; a higher position updates index but
     * keeps the previous code.
     */
    private int actionType = 0;

    public TestMaterialFrag() {
    }

    @Override
    public int getLayout() {
        return R.layout.frag_action_material;
    }

    @Override
    public void initView(Context context, View view) {
        super.initView(context, view);
        this.nsMaterailBox = (NiceSpinner) view.findViewById(R.id.nsMaterailBox);
        this.etTime = (EditText) view.findViewById(R.id.etTime);
        this.btStart = (BaseTextView) view.findViewById(R.id.btStart);
        // Spinner entries come from the calibration_arr string array resource, and their order
        // decides which entry maps to which code below.
        this.list = Arrays.asList(this.getContext().getResources().getStringArray(R.array.calibration_arr));
        this.nsMaterailBox.attachDataSource(this.list);
        this.nsMaterailBox.setOnSpinnerItemSelectedListener((parent, view1, position, id) -> {
            this.index = position;
            switch(position) {
                case 0:
                    this.actionType = 20;
                    break;
                case 1:
                    this.actionType = 21;
                    break;
                case 2:
                    this.actionType = 22;
            }

        });
        this.btStart.setOnClickListener((v) -> {
            if (index < 0) {
                TcnUtilityUI.getToast(requireContext(), getString(R.string.not_seleted_box));
            } else {
                String strTime = etTime.getText().toString().trim();
                if (TextUtils.isEmpty(strTime)) {
                    TcnUtilityUI.getToast(requireContext(), getString(R.string.filled_time));
                } else {
                    try {
                        // Text such as 12a fails parsing and gets the same fill-in-time toast as
                        // an empty field, while a signed value like -3 passes and is sent
                        // unchanged.
                        testShip(Integer.parseInt(strTime));
                    } catch (NumberFormatException e) {
                        TcnUtilityUI.getToast(requireContext(), getString(R.string.filled_time));
                    }
                }
            }
        });
    }

    private void testShip(int time) {
        // The duration goes out as the third argument, with 0 first and -1 for the remaining
        // numbers.
        TcnVendIF.getInstance().reqActionDo(0, this.actionType, time, -1, -1, -1, null);
    }
}
