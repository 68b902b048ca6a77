/*
 * Builds a third service screen of fixed buttons, each sending one action number through reqAction
 * with at most param1 set. There are no input boxes, so nothing is parsed or range-checked. The
 * handler for driver messages reacts only to type 130, opening a wait dialog or closing
 * m_OutDialog. registerEditText keeps the keyboard builder in a field after the base call.
 */
package com.tallanor.board.fragment.coffee.action;

import android.os.Bundle;
import android.view.View;

import com.tallanor.board.R;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;

public class MaterialDevicesProntFragmentV2 extends FragmentStatndBase {
    private KeyboardBuilder keyboardBuilder;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findByIdView(R.id.brewingAddHomeClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four clean buttons send action 20 and differ only in param1 (0 to 3). The
                // matching buttons without the clean suffix send separate actions: brewingAddHome
                // 13, conduitTopMove 10, conduitAddMove 12 and conduitBottomMove 11.
                reqAction(20, 0, 0, 0, 0);
            }
        });
        findByIdView(R.id.conduitTopMoveClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(20, 1, 0, 0, 0);
            }
        });
        findByIdView(R.id.conduitAddMoveClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(20, 2, 0, 0, 0);
            }
        });
        findByIdView(R.id.conduitBottomMoveClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(20, 3, 0, 0, 0);
            }
        });
        findByIdView(R.id.conduitAddWater).setOnClickListener(new View.OnClickListener() {//导管加水
            @Override
            public void onClick(View v) {
                reqAction(14, 0, 0, 0, 0);
            }
        });
        findByIdView(R.id.conduitBottomMove).setOnClickListener(new View.OnClickListener() {//导管下移
            @Override
            public void onClick(View v) {
                reqAction(11, 0, 0, 0, 0);
            }
        });
        findByIdView(R.id.conduitAddMove).setOnClickListener(new View.OnClickListener() {//导管加相应
            @Override
            public void onClick(View v) {
                reqAction(12, 0, 0, 0, 0);
            }
        });
        findByIdView(R.id.conduitTopMove).setOnClickListener(new View.OnClickListener() {//导管抬升
            @Override
            public void onClick(View v) {
                reqAction(10, 0, 0, 0, 0);
            }
        });
        findByIdView(R.id.brewingAddHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(13, 0, 0, 0, 0);
            }
        });
        // The pickup door buttons are looked up through view.findViewById rather than
        // findByIdView; open sends action 3, close 4 and test 36.
        view.findViewById(R.id.pickDoorOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(3, 0, 0, 0, 0);

            }
        });
        view.findViewById(R.id.pickDoorClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(4, 0, 0, 0, 0);
            }
        });
		view.findViewById(R.id.pickDoorTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(36, 0, 0, 0, 0);
            }
        });
        view.findViewById(R.id.cupTest01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cupTest01 to cupTest03 send the consecutive actions 21, 22 and 23.
                reqAction(21, 0, 0, 0, 0);
            }
        });

        view.findViewById(R.id.cupTest02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(22, 0, 0, 0, 0);
            }
        });

        view.findViewById(R.id.cupTest03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(23, 0, 0, 0, 0);
            }
        });

        findByIdView(R.id.frontStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // frontStart and afterStart send the neighbouring actions 8 and 9.
                reqAction(8, 0, 0, 0, 0);
            }
        });

        findByIdView(R.id.afterStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(9, 0, 0, 0, 0);
            }
        });

        //24
        view.findViewById(R.id.pickLightON).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickup light uses two separate actions, 24 for on and 25 for off, rather
                // than one action with a param.
                reqAction(24, 0, 0, 0, 0);

            }
        });

        view.findViewById(R.id.pickLightOFF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(25, 0, 0, 0, 0);
            }
        });

    }

    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        this.keyboardBuilder = keyboardBuilder;
    }

    private void reqAction(int action, int param1, int param2, int param3, int param4) {
        // Every request goes to the TcnVendIF singleton with 0 as the first argument and null as
        // the last; on this screen only the action and param1 vary.
        TcnVendIF.getInstance().reqActionDo(0, action, param1, param2, param3, param4, null);
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage message) {
        super.onEventMainThreadReceive(message);
        switch (message.getCmdType()) {
            case 130:
                // param1 1 opens a wait dialog with the value 60. Values 2 and 3 close m_OutDialog
                // when it is not null, and other values or command types change nothing here.
                if (1 == message.getParam1()) {
                    showWaitDialog(R.string.background_tip_wait_amoment, 60);
                } else if (2 == message.getParam1()) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                } else if (3 == message.getParam1()) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public int getLayout() {   return R.layout.coffee_action_fragment_03_copy; }
}
