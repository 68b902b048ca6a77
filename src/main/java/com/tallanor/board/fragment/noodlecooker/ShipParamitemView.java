/*
 * Provides one command row for the ship dialog, made of a spinner of options and two numeric
 * inputs. Choosing an option shows or hides the second input and sets the hint text of each input.
 * getSeletedParam reads the current choice and text, checks that they are numeric, and returns a
 * map keyed by position, input1 and, where needed, input2. It returns null when nothing usable is
 * entered.
 */
package com.tallanor.board.fragment.noodlecooker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drivers.R;

import java.util.HashMap;
import java.util.Map;

public class ShipParamitemView extends ConstraintLayout implements AdapterView.OnItemSelectedListener {

    Spinner spinner;

    EditText input1,
            input2;

    String[] options;

    public ShipParamitemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the row layout directly into this ConstraintLayout, so the lookups below find
        // the spinner and inputs as its children.
        LayoutInflater.from(context).inflate(R.layout.dialog_ship, this);

        spinner = findViewById(R.id.spinner1);
        input1 = findViewById(R.id.btn_edit_edit_input);
        input2 = findViewById(R.id.btn_edit_edit_input2);
        options = getContext().getResources().getStringArray(R.array.shipoption);
        // The row listens to its own spinner, so every selection runs onItemSelected.
        spinner.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 2, 3 and 7 take two values; for those, the second input is shown, and for
        // every other position it is hidden.
        if (position == 2 || position == 7 || position == 3) {
            input2.setVisibility(VISIBLE);
        } else {
            input2.setVisibility(GONE);
        }

        // Positions outside 0 to 8 match no case and keep the hints from the previous selection.
        switch (position) {
            case 0:
                input1.setHint("");
                input2.setHint("");
                break;
            case 1:
                input1.setHint("请输入水温温度");
                input2.setHint("");
                break;
            case 2:
                input1.setHint("请输入蒸汽温度");
                input2.setHint("蒸煮时间（秒）");

                break;
            case 3:
                input1.setHint("输入水量（毫升）");
                input2.setHint("输入流速");

                break;
            case 4:
                input1.setHint("输入时间（毫秒）");
                input2.setHint("");

                break;
            case 5:
                input1.setHint("输入时间（毫秒）");
                input2.setHint("");
                break;
            case 6:
                input1.setHint("输入时间（毫秒）");
                input2.setHint("");

                break;
            case 7:
                input1.setHint("推汤水量");
                input2.setHint("流速");

                break;
            case 8:
                input1.setHint("清洗（待定）");
                input2.setHint("");

                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns null when the required fields are not numeric or when position 0 is selected.
     * Otherwise, a row at position 2 with 90 and 120 gives {position=2, input1=90, input2=120}.
     */
    public Map<String,String> getSeletedParam() {
        Map<String,String> map = null;
        int pos = spinner.getSelectedItemPosition();
        String text1 = input1.getText().toString();
        String text2 = input2.getText().toString();
        // The two-value positions need both inputs to be numeric; the hidden second input is
        // ignored for the others.
        if (pos == 2 || pos == 7 || pos == 3) {
            if (!TcnUtility.isNumeric(text1) || !TcnUtility.isNumeric(text2)) return map;
        } else {
            if (!TcnUtility.isNumeric(text1)) return map;
        }


        // Position 0 never yields a map, even when its text is numeric, so ShipDialog leaves that
        // row out.
        if (pos > 0) {
            map = new HashMap<>();
            map.put("position",String.valueOf(pos));
            map.put("input1",input1.getText().toString());
            if (pos == 2  || pos == 7 || pos == 3) {
                map.put("input2",input2.getText().toString());
            }
        }
        return map;
    }

    
}
