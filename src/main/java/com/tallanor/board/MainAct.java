/*
 * Main screen that either hands off to CoffeeActivity when the stored board type is 1538 or shows
 * a status page with a titlebar, temperature or door text, slot-state text and a FragmentStand. It
 * builds on TcnMainActivity: the base onCreate sets the layout from getLayoutResID and calls
 * initFragment, and the base event handler calls configInited, setTempText and setWorkText as
 * drive messages arrive. The fragment is attached by whichever of initFragment or configInited
 * first runs after the vending configuration is ready. Once m_FragmentStand is set, the other path
 * does not add a second copy.
 */
package com.tallanor.board;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.tallanor.board.fragment.FragmentStand;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.ui.titlebar.Titlebar;

public class MainAct extends TcnMainActivity {
    private static final String TAG = "MainAct";
    private final String CLASSNAME = getClass().getSimpleName();
    private TextView textView,version,slotInfo;
    /**
     * Stays null until the fragment is created; the null check on this field is what makes
     * creation happen only once.
     */
    private FragmentStand m_FragmentStand = null;
    /**
     * Holds a transaction built by getFragmentTransaction that has not been committed yet. It is
     * reset to null right after commit, so a later call does not commit the same transaction
     * twice.
     */
    FragmentTransaction m_fragmentTransactionStand = null;
    private Titlebar m_Titlebar = null;
    private MenuSetTitleBarListener m_TitleBarListener = new MenuSetTitleBarListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout, registered with EventBus and run initFragment
        // before this check, so on board type 1538 the redirect comes after that setup. finish
        // then closes this screen so back navigation does not return to it.
        if(TcnShareUseData.getInstance().getYsBoardType1() == 1538){
            Intent intent = new Intent(MainAct.this, CoffeeActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,"onCreate","getYsBoardType1: " + TcnShareUseData.getInstance().getYsBoardType1());

        // Views are looked up only after super.onCreate, because the base class calls
        // setContentView there.
        m_Titlebar = findViewById(R.id.main_setttings_titlebar);
        textView = findViewById(R.id.temp);
        version = findViewById(R.id.version);
        version.setText("TCNDrives_COFFEE_00_V03.02.20240723.01");
        slotInfo = findViewById(R.id.slotInfo);
        if (null != m_Titlebar) {
            // Button type 2 and the settings label configure the titlebar, and the listener closes
            // this screen when the button reports state 1.
            m_Titlebar.setButtonType(2);
            m_Titlebar.setButtonName(R.string.background_menu_settings);
            m_Titlebar.setTitleBarListener(m_TitleBarListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,"onResume","");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,"onPause","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"onDestroy","");
        // Removing the listener drops the titlebar's link to m_TitleBarListener, which as an inner
        // class holds this activity.
        if (null != m_Titlebar) {
            m_Titlebar.removeButtonListener();
            m_Titlebar = null;
        }
        m_FragmentStand = null;
    }

    @Override
    protected void initFragment(){
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"initFragment"," isConfigInited: "+TcnVendIF.getInstance().isConfigInited());
        // If the configuration is not ready yet, nothing is attached here; configInited does the
        // same work later, when the base class receives command 25.
        if (TcnVendIF.getInstance().isConfigInited()) {
            if (null == m_FragmentStand) {
                m_fragmentTransactionStand = getFragmentTransaction(R.id.main_drives_fragment, m_FragmentStand = new FragmentStand(MainAct.this));
                // Sharing the fragment through m_FragmentStatndBase lets the base class forward
                // every drive message to it.
                this.m_FragmentStatndBase = m_FragmentStand;
            }
            if(null != m_fragmentTransactionStand) {
                m_fragmentTransactionStand.show(m_FragmentStand).commit();
                m_fragmentTransactionStand = null;
            }
        }
    }

    @Override
    protected void configInited() {
        super.configInited();
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG,"configInited","");
        // Same once-only creation as initFragment. If the fragment was already shown from
        // onCreate, m_FragmentStand is set and m_fragmentTransactionStand is null, so this does
        // nothing more.
        if (null == m_FragmentStand) {
            m_fragmentTransactionStand = getFragmentTransaction(R.id.main_drives_fragment, m_FragmentStand = new FragmentStand(MainAct.this));
            this.m_FragmentStatndBase = m_FragmentStand;
        }
        if(null != m_fragmentTransactionStand) {
            m_fragmentTransactionStand.show(m_FragmentStand).commit();
            m_fragmentTransactionStand = null;
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    private class MenuSetTitleBarListener implements Titlebar.TitleBarListener {

        @Override
        public void onClick(View v, int ButtonState) {
            // Only state 1 closes the screen; other states are ignored.
            if (1 == ButtonState) {
                MainAct.this.finish();
            }
        }
    }

    @Override
    public void setTempText(DriveMessage message) {
        super.setTempText(message);
        // The text view is null when onCreate returned early for board type 1538, so messages
        // arriving then are dropped.
        if (null == textView) {
            return;
        }

        // On board type 3088, getParams is read as a hex string of at least eight characters. For
        // example "851E00FA" gives status pair "85", humidity 0x1E = 30 and temperature 0x00FA =
        // 250. Other board types show the door-state label followed by getParam1.
        if(TcnShareUseData.getInstance().getYsBoardType1() == 3088) {

            String temp = message.getParams();
            temp = temp.substring(4,8);//取第5到8个字符
            int number = Integer.parseInt(temp,16);

            String humidity = message.getParams();
            humidity = humidity.substring(2, 4);//取第3到4个字符
            int number1= Integer.parseInt(humidity, 16);

            String zhiling = message.getParams();
            zhiling = zhiling.substring(0, 2);//取第1到2个字符，每一位表示一个状态
            // The status pair is converted with TcnUtility, and bits 0 to 7 are read into the
            // eight flags shown after temperature and humidity.
            short zhiling_a = TcnUtility.hex2StringToDecimal(zhiling);
            boolean zhiling0 = TcnUtility.isNBitOne(zhiling_a, 0);
            boolean zhiling1 = TcnUtility.isNBitOne(zhiling_a, 1);
            boolean zhiling2 = TcnUtility.isNBitOne(zhiling_a, 2);
            boolean zhiling3 = TcnUtility.isNBitOne(zhiling_a, 3);
            boolean zhiling4 = TcnUtility.isNBitOne(zhiling_a, 4);
            boolean zhiling5 = TcnUtility.isNBitOne(zhiling_a, 5);
            boolean zhiling6 = TcnUtility.isNBitOne(zhiling_a, 6);
            boolean zhiling7 = TcnUtility.isNBitOne(zhiling_a, 7);
            textView.setText(
                    "炉内温度:" + number + " 箱内湿度:" + number1 + " 光检状态: " + zhiling0 + " 门状态:" + zhiling1 + " 照明状态:" + zhiling2+
                            " 取货门:" + zhiling3 + " 加热片: " + zhiling4 + " 对吹风状态:" + zhiling5 + " 炉加热: " + zhiling6 + " 炉旋转状态 :" + zhiling7
            );
        }else {
            textView.setText(getResources().getString(R.string.ui_base_door_state)+ message.getParam1());
        }
    }

    @Override
    public void setWorkText(String text) {
        super.setWorkText(text);
        if(null != slotInfo){
            // Prefixes the slot-state label to the text that command 2550 delivers.
            slotInfo.setText(getResources().getString(R.string.ui_base_slot_state) + text);
        }
    }
}
