/*
 * Debug screen with three pairs of buttons, each pair reading a count from its own text field and
 * sending an action request through the TcnVendIF singleton. onCreate binds the views and
 * registers the activity as the click listener for all six buttons. onClick maps the clicked id to
 * one of six helpers, which differ only in the action code (22 for top, 23 for bottom) and the
 * fourth argument (1, 2 or 3, one per field). The title bar's listener closes the screen.
 */
package com.tallanor.board.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tallanor.board.R;
import com.tallanor.board.utils.MathUtil;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.ui.titlebar.Titlebar;

public class MhtControlActivity extends AppCompatActivity implements View.OnClickListener {
    private Titlebar m_Titlebar = null;
    /**
     * Created when the field is initialised, so it already exists when onCreate hands it to the
     * title bar.
     */
    private MenuSetTitleBarListener m_TitleBarListener = new MenuSetTitleBarListener();
    private Button topMobileBi, bottomMobileBi , topMobileZ, bottomMobileZ, topMobileW, bottomMobileW;
    private EditText valueBi, valueZ, valueW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mht_control);
        // 设置标题
        m_Titlebar = (Titlebar) findViewById(R.id.main_setttings_titlebar);
        // Title bar setup is skipped when the layout has no view with this id.
        if (null != m_Titlebar) {
            m_Titlebar.setButtonType(2);
            m_Titlebar.setButtonName("高级调试");
            m_Titlebar.setTitleBarListener(m_TitleBarListener);
        }
        topMobileBi = (Button) findViewById(R.id.topMobileBi);
        bottomMobileBi = (Button) findViewById(R.id.bottomMobileBi);
        topMobileZ = (Button) findViewById(R.id.topMobileZ);
        bottomMobileZ = (Button) findViewById(R.id.bottomMobileZ);
        topMobileW = (Button) findViewById(R.id.topMobileW);
        bottomMobileW = (Button) findViewById(R.id.bottomMobileW);
        valueBi = (EditText) findViewById(R.id.valueBi);
        valueZ = (EditText) findViewById(R.id.valueZ);
        valueW = (EditText) findViewById(R.id.valueW);
        // All six buttons share this activity as listener, and onClick tells them apart by view
        // id.
        topMobileBi.setOnClickListener(this);
        bottomMobileBi.setOnClickListener(this);
        topMobileZ.setOnClickListener(this);
        bottomMobileZ.setOnClickListener(this);
        topMobileW.setOnClickListener(this);
        bottomMobileW.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id not listed sends no request.
        switch (id){
            case R.id.topMobileBi:
                // The field is read at the moment of the press, so both buttons of a pair send
                // whatever the shared field holds then.
                topB(getValue(valueBi));
                break;
            case R.id.bottomMobileBi:
                bottomB(getValue(valueBi));
                break;
            case R.id.topMobileZ:
                topZ(getValue(valueZ));
                break;
            case R.id.bottomMobileZ:
                bottomZ(getValue(valueZ));
                break;
            case R.id.topMobileW:
                topW(getValue(valueW));
                break;
            case R.id.bottomMobileW:
                bottomW(getValue(valueW));
                break;
        }
    }

    /**
     * Each helper passes a fixed action code and field index, with the count as the sixth argument
     * and null as the last.
     */
    private void bottomW(int getvalue) {
        TcnVendIF.getInstance().reqActionDo(0, 23, 0, 3, 0, getvalue, null);
    }

    private void topW(int getvalue) {
        TcnVendIF.getInstance().reqActionDo(0, 22, 0, 3, 0, getvalue, null);
    }

    private void bottomZ(int getvalue) {
        TcnVendIF.getInstance().reqActionDo(0, 23, 0, 2, 0, getvalue, null);
    }

    private void topZ(int getvalue) {
        TcnVendIF.getInstance().reqActionDo(0, 22, 0, 2, 0, getvalue, null);
    }

    private void bottomB(int getvalue) {
        TcnVendIF.getInstance().reqActionDo(0, 23, 0, 1, 0, getvalue, null);
    }

    private void topB(int getvalue) {
        TcnVendIF.getInstance().reqActionDo(0, 22, 0, 1, 0, getvalue, null);
    }

    /**
     * Returns 0 unless the text passes isDigital and parses to a positive number: "15" gives 15,
     * while "0" gives 0.
     */
    public int getValue(EditText editText){
        String value = editText.getText().toString();
        if (TcnUtility.isDigital(value)){
            int number = MathUtil.parseInt(value, 0);
            // Zero is rejected along with anything below it, so the fallback is always 0.
            if (number > 0){
                return number;
            }
        }
        return 0;
    }

    private class MenuSetTitleBarListener implements Titlebar.TitleBarListener {

        @Override
        public void onClick(View v, int buttonType) {
            // Only button type 1 closes the screen; other types are ignored.
            if (1 == buttonType) {
                MhtControlActivity.this.finish();
            }
        }

    }
}
