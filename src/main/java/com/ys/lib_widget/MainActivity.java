/*
 * Demo screen for the custom widget library. It inflates one layout, looks up each custom widget
 * by id, and wires listeners that mostly answer with short toasts. The two select layouts get a
 * starting text, a dialog title and the PAYTIME_SELECT options before their dialog listeners are
 * attached.
 */
package com.ys.lib_widget;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ys.lib_widget.view.model.SelectModel;
import com.ys.lib_widget.view.ui.YSSelectLayout;
import com.ys.lib_widget.view.ui.YSSelectLayoutWithBtn;
import com.ys.lib_widget.view.ui.YSSelectLayoutWithEdtextBtn;
import com.ys.lib_widget.view.ui.YSSkinItemLayout;
import com.ys.lib_widget.view.ui.YSSwitchLayout;
import com.ys.lib_widget.view.ui.YSTvEditBtnLayout;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Options shared by both select layouts. The starting texts set below are independent of this
     * list, so "50" is set even though it is not in it.
     */
    public static final String[] PAYTIME_SELECT = {
            "30", "60", "90", "120"
    };

    YSSkinItemLayout skint_layout_test;
    YSSkinItemLayout skint_layout_test1;
    YSSwitchLayout switch_item_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_main);
        // initView must run after setContentView, since every findViewById below searches the
        // inflated layout and would return null before it.
        initView();
    }

    private void initView() {

        // Each cast assumes the id maps to that widget type in activity_widget_main; a mismatch
        // throws ClassCastException at startup.
        skint_layout_test = (YSSkinItemLayout) findViewById(R.id.skint_layout_test);
        // The left and right buttons of each skin item show different toasts, so each tap can be
        // told apart on screen.
        skint_layout_test.setBtnOnClickListener(new YSSkinItemLayout.BtnClickListener() {
            @Override
            public void leftClickListener() {
                Toast.makeText(MainActivity.this, "111111111111111左左左左左左左左", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void rightClickListener() {
                Toast.makeText(MainActivity.this, "222222222222222右右右右右右右右", Toast.LENGTH_SHORT).show();
            }
        });

        skint_layout_test1 = (YSSkinItemLayout) findViewById(R.id.skint_layout_test1);
        skint_layout_test1.setBtnOnClickListener(new YSSkinItemLayout.BtnClickListener() {
            @Override
            public void leftClickListener() {
                Toast.makeText(MainActivity.this, "333333333333333左左左左左左左左", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void rightClickListener() {
                Toast.makeText(MainActivity.this, "444444444444444右右右右右右右右", Toast.LENGTH_SHORT).show();

            }
        });

        //swithoff   on
        switch_item_layout = (YSSwitchLayout) findViewById(R.id.switch_item_layout);
        switch_item_layout.setSwitchClickListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        YSSelectLayoutWithBtn selectNum = (YSSelectLayoutWithBtn) findViewById(R.id.selectLayoutWithBtntest);
        selectNum.setSelectText("60");
        // The same PAYTIME_SELECT array also feeds the select layout with the edit field further
        // down.
        selectNum.setListAndTitle("价格", PAYTIME_SELECT);
        selectNum.setOnDialogClickListener(new YSSelectLayout.OnDialogClickListener() {
            @Override
            public void ClickListener(int position, List<SelectModel> listData) {

                // position indexes listData as the widget hands it back, so the toast shows the
                // title of the chosen entry.
                Toast.makeText(MainActivity.this, listData.get(position).getTitle(), Toast.LENGTH_SHORT).show();
            }
        });

        YSSelectLayoutWithEdtextBtn selectWithEdt = (YSSelectLayoutWithEdtextBtn) findViewById(R.id.ys_select_layout_edt_btn_test);

        selectWithEdt.setOnBtnClick(new YSSelectLayoutWithEdtextBtn.OnBtnClick() {
            @Override
            public void onClickListener() {
            }
        });
        selectWithEdt.setSelectText("50");
        selectWithEdt.setListAndTitle("dialog标题", PAYTIME_SELECT);
        selectWithEdt.setOnDialogClickListener(new YSSelectLayout.OnDialogClickListener() {
            @Override
            public void ClickListener(int position, List<SelectModel> listData) {
            }
        });

        // This row's button click shows a short toast.
        YSTvEditBtnLayout myItemView = (YSTvEditBtnLayout) findViewById(R.id.myItemView2);
        myItemView.setBtnClickListener(new YSTvEditBtnLayout.OnBtnClick() {
            @Override
            public void onClick() {

                Toast.makeText(MainActivity.this, "haha", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
