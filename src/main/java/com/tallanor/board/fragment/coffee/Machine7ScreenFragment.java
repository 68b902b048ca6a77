/*
 * Lets an operator edit twelve display values for the seven-bin screen, store them, and push them
 * to the screen. On view creation each EditText is bound and filled from TcnShareUseData, looked
 * up by its matching name in key. A save click that passes the repeat-click check first writes
 * every field back to that storage. It then starts a Save7binThread with a snapshot of the texts,
 * which calls one SevenBinController setter per value on its own thread with a pause between
 * calls. The storage keys and the field-to-index pairing in saveConfig and initConfig must stay in
 * step.
 */
package com.tallanor.board.fragment.coffee;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.tallanor.board.R;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.SevenBinController;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

public class Machine7ScreenFragment extends FragmentStatndBase {

    EditText runState;
    EditText waterTemp;
    EditText coffeeType;
    EditText userName;
    EditText materialState;
    EditText date7Screen;
    EditText highTemp;
    EditText airPressure;
    EditText airType;
    EditText waterType;
    EditText brewType;
    EditText brewingEdit;

    BaseTextView setParams7S;

    /**
     * Storage names are indexed by position, and saveConfig and initConfig both use key[i] for the
     * same field (for example, index 11 is runState). Reordering this array without changing both
     * methods would load values into the wrong boxes.
     */
    public static final String[] key = {
            "coffeeType",
            "userName",
            "materialState",
            "date7Screen",
            "highTemp",
            "airPressure",
            "airType",
            "waterType",
            "brewType",
            "brewingEdit",
            "waterTemp",
            "runState",};

    public static final String[] value = {
            "Arabica",
            "25941",
            " --",
            "2021/8/2",
            "已消毒",
            "1.2pa",
            "良好",
            "ph6.8",
            "9.5pa",
            "9.5pa",
            "10°",
            "运行状态",};


    @Override
    public int getLayout() {
        return R.layout.coffee_7_screen_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        runState = view.findViewById(R.id.runState);
        waterTemp = view.findViewById(R.id.waterTemp);
        coffeeType = view.findViewById(R.id.coffeeType);
        userName = view.findViewById(R.id.userName);
        materialState = view.findViewById(R.id.materialState);
        date7Screen = view.findViewById(R.id.date7Screen);
        highTemp = view.findViewById(R.id.highTemp);
        airPressure = view.findViewById(R.id.airPressure);
        airType = view.findViewById(R.id.airType);
        waterType = view.findViewById(R.id.waterType);
        brewType = view.findViewById(R.id.brewType);
        brewingEdit = view.findViewById(R.id.brewingEdit);
        setParams7S = view.findViewById(R.id.setParams7S);

        setParams7S.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When TcnUtility flags the click as too soon after the previous one, only a wait
                // toast is shown and nothing is stored or sent.
                if (TcnUtility.isFastClick3000()) {
                    ToastUtils.showLong(getStringId(R.string.app_coffee_wait_save));
                    return;
                }
                // Storage is written before the thread starts, so the stored values match what is
                // being sent even while the send is still running.
                saveConfig();

                // Texts are read here on the UI thread and handed over as Strings, so the
                // background thread never touches the views. The arguments are positional and must
                // follow the constructor's order, which ends with waterTemp and then runState.
                Save7binThread save7binThread = new Save7binThread(
                        coffeeType.getText().toString(),
                        userName.getText().toString(),
                        materialState.getText().toString(),
                        date7Screen.getText().toString(),
                        highTemp.getText().toString(),
                        airPressure.getText().toString(),
                        airType.getText().toString(),
                        waterType.getText().toString(),
                        brewType.getText().toString(),
                        brewingEdit.getText().toString(),
                        waterTemp.getText().toString(),
                        runState.getText().toString()
                );
                save7binThread.start();
            }
        });

        // Runs after the views are bound and the listener is set, and replaces whatever the layout
        // put in each box with the stored values.
        initConfig();
    }

    private void saveConfig() {
        TcnShareUseData.getInstance().setOtherData(key[0], coffeeType.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[1], userName.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[2], materialState.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[3], date7Screen.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[4], highTemp.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[5], airPressure.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[6], airType.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[7], waterType.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[8], brewType.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[9], brewingEdit.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[10], waterTemp.getText().toString());
        TcnShareUseData.getInstance().setOtherData(key[11], runState.getText().toString());
    }

    private void initConfig() {
        coffeeType.setText(getData(0));
        userName.setText(getData(1));
        materialState.setText(getData(2));
        date7Screen.setText(getData(3));
        highTemp.setText(getData(4));
        airPressure.setText(getData(5));
        airType.setText(getData(6));
        waterType.setText(getData(7));
        brewType.setText(getData(8));
        brewingEdit.setText(getData(9));
        waterTemp.setText(getData(10));
        runState.setText(getData(11));
    }

    /**
     * Reads the stored value for key[index]; index must be 0 to 11 or the array access throws.
     */
    private String getData(int index) {
        return TcnShareUseData.getInstance().getOtherData(key[index]);
    }

    // Sends each value to the seven-bin screen, pausing between commands.
    public static class Save7binThread extends Thread {
        private final String coffeeType;
        private final String userName;
        private final String runState;
        private final String materialState;
        private final String date7Screen;
        private final String highTemp;
        private final String airPressure;
        private final String airType;
        private final String waterType;
        private final String brewType;
        private final String brewingEdit;
        private final String waterTemp;

        /**
         * The parameter order differs from the field order above, with runState last, so callers
         * must match this signature rather than the field list.
         */
        public Save7binThread(String coffeeType, String userName, String materialState, String date7Screen, String highTemp, String airPressure, String airType, String waterType, String brewType, String brewingEdit, String waterTemp, String runState) {
            this.coffeeType = coffeeType;
            this.userName = userName;
            this.runState = runState;
            this.materialState = materialState;
            this.date7Screen = date7Screen;
            this.highTemp = highTemp;
            this.airPressure = airPressure;
            this.airType = airType;
            this.waterType = waterType;
            this.brewType = brewType;
            this.brewingEdit = brewingEdit;
            this.waterTemp = waterTemp;
        }

        @Override
        public void run() {
            // Thread.run only calls a Runnable target, and none is given here, so this line has no
            // effect.
            super.run();


            // Commands go out in this fixed order, which is not the constructor order. There are
            // twelve setter calls separated by eleven 300 ms sleeps, so a full send takes at least
            // about 3.3 seconds.
            SevenBinController.instance().setCoffeeType(coffeeType);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SevenBinController.instance().setMaterialsState(materialState);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SevenBinController.instance().setTightness(airType);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SevenBinController.instance().setWaterTemperature(waterTemp);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SevenBinController.instance().setWaterQuality(waterType);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SevenBinController.instance().setOperationName(userName);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SevenBinController.instance().setRunState(runState);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Field names do not line up with setter names: brewType feeds setBrewingPressure
            // here, and brewingEdit feeds setCreatePressure below, so change a pairing only with
            // the controller's meaning in mind.
            SevenBinController.instance().setBrewingPressure(brewType);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SevenBinController.instance().setAirPressure(airPressure);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SevenBinController.instance().setCreatePressure(brewingEdit);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The highTemp box is the value sent as the disinfection setting.
            SevenBinController.instance().setDisinfection(highTemp);

            try {
                sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SevenBinController.instance().setDate(date7Screen);
        }


    }
}
