/*
 * Runs test dispenses from a coffee-machine test screen. Each button either opens ShipTestDialog
 * or passes a fixed type number to showCommit, which picks one shipNN method. Each shipNN method
 * builds a list of seven-key integer maps with generateJson and turns the list into a JSON array
 * with generateFormula. It then hands that array to shipTest, which shows a wait dialog and sends
 * the ship request through the TcnVendIF singleton. The machine's answers come back as
 * DriveMessage events in onEventMainThreadReceive, which closes the base class's m_OutDialog and
 * shows either an error toast or a success or failure LoadingDialog.
 */
package com.tallanor.board.fragment.coffee;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.tallanor.board.R;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.fragment.coffee.dialog.ShipTestDialog;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.board.view.LoadingDialog;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MachineShipTestFragment extends FragmentStatndBase {

    /**
     * Created on the first final ship status and reused for later ones, so its texts are reset
     * each time before it is shown.
     */
    public   LoadingDialog              m_LoadingDialog = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ship_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommit(1);
            }
        });
        view.findViewById(R.id.ship_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommit(2);
            }
        });
        view.findViewById(R.id.ship_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommit(4);
            }
        });
        view.findViewById(R.id.ship_05).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommit(5);
            }
        });
        view.findViewById(R.id.ship_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommit(3);
            }
        });

        // Unlike the other buttons, this one sends no fixed recipe; it shows a dialog through the
        // activity's FragmentManager under the tag "1".
        view.findViewById(R.id.ship_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShipTestDialog shipTestDialog = new ShipTestDialog();
                shipTestDialog.show(getActivity().getFragmentManager(), "1");
            }
        });
        view.findViewById(R.id.ship_09).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommit(9);
            }
        });
        view.findViewById(R.id.ship_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommit(10);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.coffee_ship_fragment;
    }

    /**
     * Reference handed in through registerEditText after the base class has registered it.
     */
    private KeyboardBuilder keyboardBuilder;

    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        this.keyboardBuilder = keyboardBuilder;
    }

    /**
     * Maps a type number to its recipe method and always passes test=false, so shipTest sends mode
     * 2; numbers outside 1–10 match no case and send nothing.
     */
    private void showCommit(int shipType) {
        switch (shipType) {
            case 1:
                ship01(false);
                break;
            case 2:
                ship02(false);
                break;
            case 3:
                ship03(false);
                break;
            case 4:
                ship04(false);
                break;
            case 5:
                ship05(false);
                break;
            case 6:
                ship06(false);
                break;
            case 7:
                ship07(false);
                break;
            case 8:
                ship08(false);
                break;
            case 9:
                ship09(false);
                break;
            case 10:
                ship10(false);
                break;
        }
    }


    /**
     * ship06, ship07 and ship08 each send a single entry, and the three differ only in its first
     * value (6, 5 and 4).
     */
    private void ship06(boolean test) {
        List<HashMap> formulaList = new ArrayList<>();
        formulaList.add(generateJson(6, 100, 200, 100, 0, 30, 1));
        shipTest(test, generateFormula(formulaList));
    }

    private void ship07(boolean test) {
        List<HashMap> formulaList = new ArrayList<>();
        formulaList.add(generateJson(5, 100, 200, 100, 0, 30, 1));
        shipTest(test, generateFormula(formulaList));
    }

    private void ship08(boolean test) {
        List<HashMap> formulaList = new ArrayList<>();
        formulaList.add(generateJson(4, 100, 200, 100, 0, 30, 1));
        shipTest(test, generateFormula(formulaList));
    }


    /**
     * Three entries: the same first entry that ship01 uses, followed by two entries that differ
     * only in their first value (1 and 2).
     */
    private void ship05(boolean test) {
        List<HashMap> formulaList = new ArrayList<>();
        HashMap<String, Integer> heat = generateJson(0, 0, 45, 38, 0, 30, 5);
        HashMap<String, Integer> probe = generateJson(1, 100, 100, 60, 0, 30, 1);
        HashMap<String, Integer> probe2 = generateJson(2, 100, 100, 60, 0, 30, 1);
        formulaList.add(heat);
        formulaList.add(probe);
        formulaList.add(probe2);
        shipTest(test, generateFormula(formulaList));
    }

    /**
     * Holds the same two entries as ship09 but in the opposite order; the JSON array keeps list
     * order, so the order of the adds is the only difference between the two requests.
     */
    private void ship03(boolean test) {
        List<HashMap> formulaList = new ArrayList<>();

        HashMap<String, Integer> temp = generateJson(2, 10, 150, 70, 100, 100, 1);
        HashMap<String, Integer> heat = generateJson(0, 0, 45, 38, 0, 30, 5);

        formulaList.add(temp);

        formulaList.add(heat);
        shipTest(test, generateFormula(formulaList));
    }

    /**
     * ship02 and ship10 differ only in the last value of the second entry: 1 here, 0 in ship10.
     */
    private void ship02(boolean test) {
        List<HashMap> formulaList = new ArrayList<>();
        HashMap<String, Integer> heat = generateJson(0, 0, 45, 38, 0, 30, 5);
        HashMap<String, Integer> water = generateJson(1, 100, 15, 0, 0, 30, 1);
        formulaList.add(heat);
        formulaList.add(water);
        shipTest(test, generateFormula(formulaList));
    }

    /**
     * Smallest recipe: one entry, which generateFormula turns into a one-element array such as
     * [{"d1":0,"d2":0,"d3d4":45,"d5":38,"d6":0,"d7":30,"d8":5}]; the key order inside the object
     * follows HashMap iteration.
     */
    private void ship01(boolean test) {
        List<HashMap> formulaList = new ArrayList<>();
        HashMap heat = generateJson(0, 0, 45, 38, 0, 30, 5);
        formulaList.add(heat);
        shipTest(test, generateFormula(formulaList));
    }

    /**
     * Same first entry as ship09, but the second entry has first value 1 instead of 2 and last
     * value 0 instead of 1.
     */
    private void ship04(boolean test) {
        List<HashMap> formulaList = new ArrayList<>();

        HashMap<String, Integer> heat = generateJson(0, 0, 45, 38, 0, 30, 5);


        HashMap<String, Integer> temp = generateJson(1, 10, 150, 70, 100, 100, 0);

        formulaList.add(heat);
        formulaList.add(temp);
        shipTest(test, generateFormula(formulaList));
    }

    private void ship09(boolean test) {
        List<HashMap> formulaList = new ArrayList<>();

        HashMap<String, Integer> heat   = generateJson(0, 0, 45, 38, 0, 30, 5);
        HashMap<String, Integer> temp   = generateJson(2, 10, 150, 70, 100, 100, 1);

        formulaList.add(heat);
        formulaList.add(temp);
        shipTest(test, generateFormula(formulaList));
    }

    private void ship10(boolean test) {

        List<HashMap> formulaList = new ArrayList<>();

        HashMap<String, Integer> heat   = generateJson(0, 0,    45,     38, 0,    30, 5);
        HashMap<String, Integer> porbe  = generateJson(1, 100,  15,     0,  0,    30, 0);

        formulaList.add(heat);
        formulaList.add(porbe);

        shipTest(test, generateFormula(formulaList));
    }
    /**
     * Shows the base class's wait dialog with the shipping text and 180 before sending. The first
     * ship argument is 1 when test is true and 2 otherwise. The current time in milliseconds is
     * sent as a string, so two requests carry different values unless they are issued in the same
     * millisecond.
     */
    private void shipTest(boolean test, String formulaStr) {
        showWaitDialog(R.string.ui_base_notify_shipping, 180);
        TcnVendIF.getInstance().ship(test ? 1 : 2, 0, "255", "0.01", System.currentTimeMillis() + "", formulaStr);
    }

    /**
     * Puts the seven values under the fixed keys d1, d2, d3d4, d5, d6, d7 and d8; every call
     * builds a new map, so no entry is shared between recipes.
     */
    private static HashMap<String, Integer> generateJson(int d1, int d2, int d3d4, int d5, int d6, int d7, int d8) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("d1", d1);
        map.put("d2", d2);
        map.put("d3d4", d3d4);
        map.put("d5", d5);
        map.put("d6", d6);
        map.put("d7", d7);
        map.put("d8", d8);
        return map;
    }

    /**
     * Gson writes the list as a JSON array in list order, one object per map; an empty list would
     * give [].
     */
    private static String generateFormula(List<HashMap> params) {
        return GsonUtils.toJson(params);
    }


    /**
     * Command types 5 and 6 share one path. A positive error code closes m_OutDialog and toasts
     * the error message. Otherwise ship status 2 reports success and 3 reports failure; any other
     * status or command type changes nothing here.
     */
    @Override
    public void onEventMainThreadReceive(DriveMessage event) {
        super.onEventMainThreadReceive(event);
        int errCode;
        switch (event.getCmdType()) {
            // ship notifications and ship request acknowledgements
            case 5:
            case 6:

                errCode = event.getErrCode();
                if (errCode > 0) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                    TcnUtilityUI.getToast(getContext(), event.getErrMsg());
                } else {
                    switch (event.getShipStatus()) {
                        case 2:
                            if (m_OutDialog != null) {
                                m_OutDialog.dismiss();
                            }
                            // getString needs the fragment to be attached, so a detached fragment
                            // stops here once the dialog is closed.
                            if (!isAdded()) {
                                break;
                            }
                            if (m_LoadingDialog == null) {
                                m_LoadingDialog = new LoadingDialog(getActivity(),
                                        getString(R.string.ui_base_notify_shipment_success) ,
                                        getString(R.string.ui_base_notify_receive_goods) );
                            } else {
                                // A reused dialog may still hold the failure texts from an earlier
                                // status 3, so both texts are overwritten.
                                m_LoadingDialog.setLoadText(getString(R.string.ui_base_notify_shipment_success) );
                                m_LoadingDialog.setTitle(getString(R.string.ui_base_notify_receive_goods) );
                            }
                            m_LoadingDialog.setShowTime(2);
                            m_LoadingDialog.show();
                            break;
                        case 3:

                            if (m_OutDialog != null) {

                                m_OutDialog.dismiss();
                            }
                            if (isAdded()) {
                                if (m_LoadingDialog == null) {
                                    m_LoadingDialog = new LoadingDialog(getActivity(),
                                            getString(R.string.ui_base_notify_shipment_fail ),
                                            getString(R.string.ui_base_notify_fail_contact ));
                                }
                                // The texts are set even straight after construction, so a dialog
                                // reused from an earlier success switches to the failure wording.
                                m_LoadingDialog.setLoadText(getString(R.string.ui_base_notify_shipment_fail) );
                                m_LoadingDialog.setTitle(R.string.ui_base_notify_fail_contact );
                                m_LoadingDialog.setShowTime(2);
                                m_LoadingDialog.show();
                            }
                            break;
                    }
                }
                break;
        }
    }
}
