/*
 * Builds a full-screen, undimmed dialog of six command rows and a send button. The rows each yield
 * an optional map of command fields. On click, the dialog gathers every valid row, in order, into
 * one JSON array and passes it with the slot to the vending controller's test-shipping call. If no
 * row is valid, it shows a toast instead. The slot must be set through setSlot before the button
 * is pressed; otherwise it stays 0.
 */
package com.tallanor.board.fragment.noodlecooker;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShipDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Target slot, supplied by the host through setSlot and sent twice in the shipTest call.
     */
    int slot;

    /**
     * Six command rows bound from the layout; onClick reads them in this order, so the JSON array
     * keeps the order of the rows on screen.
     */
    ShipParamitemView param1,
            param2,
            param3,
            param4,
            param5,
            param6;
    Button btnShip;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ship_layout,container,false);

        param1 = view.findViewById(R.id.param1);
        param2 = view.findViewById(R.id.param2);
        param3 = view.findViewById(R.id.param3);
        param4 = view.findViewById(R.id.param4);
        param5 = view.findViewById(R.id.param5);
        param6 = view.findViewById(R.id.param6);

        btnShip = view.findViewById(R.id.btn_edit_query_btn);
        // The dialog itself is the click handler, so pressing this button runs onClick.
        btnShip.setOnClickListener(this);



        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog is started, which is why sizing happens here and
        // not in onCreateView.
        Dialog dialog = requireDialog();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        // This second gravity call comes after the first, so the window ends up with TOP gravity.
        window.setGravity(Gravity.TOP);

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // A dim amount of zero leaves the screen behind the full-size window undarkened.
        params.dimAmount = 0.f;
        window.setAttributes(params);
    }


    public void setSlot(int slot) {
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        // A row whose selection is position 0, or whose input is not numeric, returns null and is
        // left out, so the list holds only valid rows.
        List<Map<String, String>> params = new ArrayList();
        Map<String, String> map1 = param1.getSeletedParam();
        if (map1 != null) params.add(map1);
        Map<String, String> map2 = param2.getSeletedParam();
        if (map2 != null) params.add(map2);
        Map<String, String> map3 = param3.getSeletedParam();
        if (map3 != null) params.add(map3);
        Map<String, String> map4 = param4.getSeletedParam();
        if (map4 != null) params.add(map4);
        Map<String, String> map5 = param5.getSeletedParam();
        if (map5 != null) params.add(map5);
        Map<String, String> map6 = param6.getSeletedParam();
        if (map6 != null) params.add(map6);

        if (!params.isEmpty()) {
            // With one row at position 3 holding 500 and 20, this serializes to
            // [{"position":"3","input1":"500","input2":"20"}], with all values as strings.
            String param = GsonUtils.toJson(params);
            Log.e("NoodelCooker : ", param);
            // The slot is passed as both slot arguments, with a fixed 30 between it and the JSON
            // payload.
            TcnVendIF.getInstance().shipTest(slot,slot,30,param);
        } else {
            // When every row is empty or invalid, nothing is sent and only a toast appears.
            TcnUtilityUI.getToast(getContext(), "请输入正确指令！！");
        }

    }

    /**
     * Parses the same JSON array that onClick builds and splits each row into byte values kept in
     * local variables.
     */
    private void byteTest(String param) {
        JsonArray array = JsonParser.parseString(param).getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            JsonObject object = array.get(i).getAsJsonObject();
            // Gson's getAsInt also parses numeric strings, so the string values written by onClick
            // are read here as ints.
            int position = object.get("position").getAsInt();
            byte arg0 = Integer.valueOf(position).byteValue();
            int input1 = object.get("input1").getAsInt();
            // Positions 1 and 2 carry input1 as a single byte followed by a zero byte.
            if (position == 1 || position == 2) {
                byte arg1 = Integer.valueOf(input1).byteValue();
                byte arg2 = Integer.valueOf(0).byteValue();
                if (position == 2) {
                    int input2 = object.get("input2").getAsInt();
                    // Two-byte split into high and low parts: for 300, the high byte is 300/256 =
                    // 1 and the low byte is 300%256 = 44.
                    byte arg3 = Integer.valueOf(input2 / 256).byteValue();
                    byte arg4 = Integer.valueOf(input2 % 256).byteValue();
                } else {
                    byte arg3 = Integer.valueOf(0).byteValue();
                    byte arg4 = Integer.valueOf(0).byteValue();
                }
            } else {
                // Other positions carry input1 as two bytes: 1000 gives 3 and 232, and byteValue
                // turns 232 into -24 through two's complement.
                byte arg1 = Integer.valueOf(input1 / 256).byteValue();
                byte arg2 = Integer.valueOf(input1 % 256).byteValue();
                // Only positions 3 and 7 add a second two-byte value; the other positions read
                // only input1.
                if (position == 3 || position == 7) {
                    int input2 = Integer.parseInt(object.get("input2").getAsString());
                    byte arg3 = Integer.valueOf(input2 / 256).byteValue();
                    byte arg4 = Integer.valueOf(input2 % 256).byteValue();
                }
            }

        }
    }


}
