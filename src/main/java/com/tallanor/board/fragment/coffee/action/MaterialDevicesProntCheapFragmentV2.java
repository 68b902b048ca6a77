/*
 * Provides a second service screen of drive 0 device tests: conduit moves, two cup tests, the
 * front and rear water systems and the pickup light. Each test is sent as one reqActionDo call
 * through reqAction. Command 130 messages open a wait dialog when param1 is 1 and close the
 * base-class m_OutDialog when it is 2 or 3. The board type is read from TcnShareUseData when the
 * view is created.
 */
package com.tallanor.board.fragment.coffee.action;

import android.os.Bundle;
import android.view.View;

import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

public class MaterialDevicesProntCheapFragmentV2 extends FragmentStatndBase {
    private KeyboardBuilder keyboardBuilder;
    /**
     * Read in onViewCreated; isCoffeeCheap compares it with 1540.
     */
    private int ysBoardType;

    @Override
    public int getLayout() {
        return R.layout.coffee_action_material_devices_pront_cheap;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ysBoardType = TcnShareUseData.getInstance().getYsBoardType1();

        //杯筒上移消洗上下
        findByIdView(R.id.conduitTopMoveClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three conduit buttons share action 3 and choose the move with p0 = 1, 2 or
                // 3.
                reqAction(3, 1, 0, 0, 0);
            }
        });
        //杯筒原料消洗上下
        findByIdView(R.id.conduitAddMoveClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(3, 2, 0, 0, 0);
            }
        });
        //杯筒下移消洗上下
        findByIdView(R.id.conduitBottomMoveClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(3, 3, 0, 0, 0);
            }
        });
        //杯碟测试01
        view.findViewById(R.id.cupTest01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two cup tests use separate action indices, 4 and 5, with all parameters
                // zero.
                reqAction(4, 0, 0, 0, 0);
            }
        });
        //杯碟测试03
        view.findViewById(R.id.cupTest03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(5, 0, 0, 0, 0);
            }
        });

        //前置净水系统
        findByIdView(R.id.frontStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(16, 0, 0, 0, 0);
            }
        });

        //后置净水系统
        findByIdView(R.id.afterStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(17, 0, 0, 0, 0);
            }
        });

        //取杯灯检查
        view.findViewById(R.id.pickLightON).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On and off are separate actions, 6 and 7, with no parameters, rather than one
                // action with a flag.
                reqAction(6, 0, 0, 0, 0);
            }
        });
        view.findViewById(R.id.pickLightOFF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(7, 0, 0, 0, 0);
            }
        });
    }

    /**
     * Returns true only when the board type read at view creation equals 1540. Before
     * onViewCreated the field is 0, so this returns false.
     */
    private boolean isCoffeeCheap() {
        return ysBoardType == 1540;
    }

    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        this.keyboardBuilder = keyboardBuilder;
    }

    private void reqAction(int action_index, int p0, int p1, int p2, int p3) {
        // Always targets drive 0 with no callback; the four values are passed through unchanged.
        TcnVendIF.getInstance().reqActionDo(0, action_index, p0, p1, p2, p3, null);
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage msg) {
        super.onEventMainThreadReceive(msg);
        switch (msg.getCmdType()) {
            // Values of param1 other than 1, 2 and 3 leave any dialog as it is.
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
        }
    }
}
