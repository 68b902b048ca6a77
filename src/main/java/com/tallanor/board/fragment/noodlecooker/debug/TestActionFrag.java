/*
 * Debug panel for a noodle-cooker machine that turns most button taps into a TcnVendIF.reqActionDo
 * request with a fixed action code and arguments, always with 0 as the first argument and null as
 * the last. initView makes this fragment the click listener of every button and asks for machine
 * info once, then onClick picks the request by view id. The four car movement buttons keep a
 * running X or Y position in this fragment, add or subtract the typed step and send the new
 * absolute value. Incoming messages of command type 3670 are written to the debug log.
 */
package com.tallanor.board.fragment.noodlecooker.debug;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

public class TestActionFrag extends FragmentStatndBase implements View.OnClickListener {
    //弹出门
    private BaseTextView pickDoorOpen;
    //关闭门
    private BaseTextView pickDoorClose;
    //开灯
    private BaseTextView pickLightON;
    //关灯
    private BaseTextView pickLightOFF;
    //举升取货向上移动
    private BaseTextView btMoveUp;
    //举升取货向下移动
    private BaseTextView btMoveDown;
    //举升取货向前移动
    private BaseTextView btMoveFlout;
    //举升取货向后移动
    private BaseTextView btMoveBack;
    //购物车向上移动
    private BaseTextView btCarMoveUp;
    //购物车向下移动
    private BaseTextView btCarMoveDown;
    //购物车向左移动
    private BaseTextView btCarMoveLeft;
    //购物车向右移动
    private BaseTextView btCarMoveRight;
    //打开蒸汽
    private BaseTextView btSteamOpen;
    //打开清洗
    private BaseTextView btWashOpen;
    //推货开启
    private BaseTextView btPushGoodsOpen;
    //推货复位
    private BaseTextView btPushGoodsReset;
    //购物车当前位置
    private BaseTextView tvMoveCarStates;
    //购物车移动长度
    private EditText etCarMoveX;
    /**
     * Step entered for the Y axis, read by the up and down buttons, while etCarMoveX serves left
     * and right.
     */
    private EditText etCarMoveY;
    //购物车记录当前位置
    private int carX;
    private int carY;

    @Override
    public void initView(Context context, View v) {
        super.initView(context, v);
        tvMoveCarStates = v.findViewById(R.id.tvMoveCarStates);
        etCarMoveX = v.findViewById(R.id.etCarMoveX);
        etCarMoveY = v.findViewById(R.id.etCarMoveY);
        pickDoorOpen = v.findViewById(R.id.pickDoorOpen);
        pickDoorClose = v.findViewById(R.id.pickDoorClose);
        pickLightON = v.findViewById(R.id.pickLightON);
        pickLightOFF = v.findViewById(R.id.pickLightOFF);
        btMoveUp = v.findViewById(R.id.btMoveUp);
        btMoveDown = v.findViewById(R.id.btMoveDown);
        btMoveFlout = v.findViewById(R.id.btMoveFlout);
        btMoveBack = v.findViewById(R.id.btMoveBack);
        btCarMoveUp = v.findViewById(R.id.btCarMoveUp);
        btCarMoveDown = v.findViewById(R.id.btCarMoveDown);
        btCarMoveLeft = v.findViewById(R.id.btCarMoveLeft);
        btCarMoveRight = v.findViewById(R.id.btCarMoveRight);
        btSteamOpen = v.findViewById(R.id.btSteamOpen);
        btWashOpen = v.findViewById(R.id.btWashOpen);
        btPushGoodsOpen = v.findViewById(R.id.btPushGoodsOpen);
        btPushGoodsReset = v.findViewById(R.id.btPushGoodsReset);

        pickDoorOpen.setOnClickListener(this);
        pickDoorClose.setOnClickListener(this);
        pickLightON.setOnClickListener(this);
        pickLightOFF.setOnClickListener(this);
        btMoveUp.setOnClickListener(this);
        btMoveDown.setOnClickListener(this);
        btMoveFlout.setOnClickListener(this);
        btMoveBack.setOnClickListener(this);
        btCarMoveUp.setOnClickListener(this);
        btCarMoveDown.setOnClickListener(this);
        btCarMoveLeft.setOnClickListener(this);
        btCarMoveRight.setOnClickListener(this);
        btSteamOpen.setOnClickListener(this);
        btWashOpen.setOnClickListener(this);
        btPushGoodsOpen.setOnClickListener(this);
        btPushGoodsReset.setOnClickListener(this);

        // Requested each time the view is built, before any button can be used, with the same 0
        // first argument as the action requests.
        TcnVendIF.getInstance().reqQueryMachineInfo(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pickDoorOpen) {//弹出门
            // Both door buttons send action 12 and differ only in the third argument, 0 to open
            // and 1 to close.
            TcnVendIF.getInstance().reqActionDo(0, 12, 0, -1, -1, -1, null);
        } else if (id == R.id.pickDoorClose) {//收回门
            TcnVendIF.getInstance().reqActionDo(0, 12, 1, -1, -1, -1, null);
        } else if (id == R.id.pickLightON) {//开灯
        } else if (id == R.id.pickLightOFF) {//关灯
        } else if (id == R.id.btMoveUp) {//举升取货向上移动
            TcnVendIF.getInstance().reqActionDo(0, 11, 0, -1, -1, -1, null);
        } else if (id == R.id.btMoveDown) {//举升取货向下移动
            // Up and down send the same action 11 and differ only in the fourth argument, -1 for
            // up and 1 for down; the front and back pair with action 10 follows the same pattern.
            TcnVendIF.getInstance().reqActionDo(0, 11, 0, 1, -1, -1, null);
        } else if (id == R.id.btMoveFlout) {//举升取货向前移动
            TcnVendIF.getInstance().reqActionDo(0, 10, 0, -1, -1, -1, null);
        } else if (id == R.id.btMoveBack) {//举升取货向后移动
            TcnVendIF.getInstance().reqActionDo(0, 10, 0, 1, -1, -1, null);
        } else if (id == R.id.btCarMoveUp) {//压杆向上移动
            // trim makes a blank or spaces-only entry count as empty, so the tap sends nothing and
            // the stored position stays as it was.
            String strY = etCarMoveY.getText().toString().trim();
            if(TextUtils.isEmpty(strY)){
                return;
            }
            try {
                // carY is assigned only after parsing succeeds, so text like abc leaves it
                // unchanged; parseInt accepts a sign, so from carY 0, entering 50 with up sends
                // 50, then 20 with down sends 30, and -5 with up moves it down to 25.
                carY = carY + Integer.parseInt(strY);
            } catch (NumberFormatException e) {
                return;
            }
            // The absolute Y total, not the step, goes out as the third argument of action 2.
            TcnVendIF.getInstance().reqActionDo(0, 2, carY, -1, -1, -1, null);
            return;
        } else if (id == R.id.btCarMoveDown) {//压杆向下移动
            String strY = etCarMoveY.getText().toString().trim();
            if(TextUtils.isEmpty(strY)){
                return;
            }
            try {
                carY = carY - Integer.parseInt(strY);
            } catch (NumberFormatException e) {
                return;
            }
            TcnVendIF.getInstance().reqActionDo(0, 2, carY, -1, -1, -1, null);
            return;
        } else if (id == R.id.btCarMoveLeft) {//压杆向左移动
            String strX = etCarMoveX.getText().toString().trim();
            if(TextUtils.isEmpty(strX)){
                return;
            }
            try {
                // Left subtracts and right adds: from carX 0, a step of 30 to the left sends -30
                // as action 1, and then 10 to the right sends -20.
                carX = carX - Integer.parseInt(strX);
            } catch (NumberFormatException e) {
                return;
            }
            TcnVendIF.getInstance().reqActionDo(0, 1, carX, -1, -1, -1, null);
            return;
        } else if (id == R.id.btCarMoveRight) {//压杆向右移动
            String strX = etCarMoveX.getText().toString().trim();
            if(TextUtils.isEmpty(strX)){
                return;
            }
            try {
                carX = carX + Integer.parseInt(strX);
            } catch (NumberFormatException e) {
                return;
            }
            TcnVendIF.getInstance().reqActionDo(0, 1, carX, -1, -1, -1, null);
            return;
        } else if (id == R.id.btSteamOpen) {//打开蒸汽
        } else if (id == R.id.btWashOpen) {//打开清洗
            // Wash sends action 25 with every other numeric argument set to -1.
            TcnVendIF.getInstance().reqActionDo(0, 25, -1, -1, -1, -1, null);
            return;
        } else if (id == R.id.btPushGoodsOpen) {//推货开启
            // Push start sends 3 and 234 as third and fourth arguments of action 3; reset sends
            // the same action with 0 and -1 instead.
            TcnVendIF.getInstance().reqActionDo(0, 3, 3, 234, -1, -1, null);
        } else if (id == R.id.btPushGoodsReset) {//推货复位
            TcnVendIF.getInstance().reqActionDo(0, 3, 0, -1, -1, -1, null);
        }
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage msg) {
        super.onEventMainThreadReceive(msg);
        // The base handler runs first for every message; this class only adds a debug log of the
        // params for command type 3670 and ignores all others.
        if (msg.getCmdType() == 3670) {
            LogPrintNew.getInstance().LoggerDebugNoTitle("onEventMainThreadReceive", msg.getParams());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.frag_action_action;
    }
}
