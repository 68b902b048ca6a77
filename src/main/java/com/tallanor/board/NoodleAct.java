/*
 * Runs a full-screen debug activity in which a RadioGroup picks one of six fragments shown in a
 * ViewPager that cannot be swiped. initFragment looks up the views, builds the fragment list,
 * binds it through CoffeeFragmentAdapter and maps each radio id to a page index. Every drive
 * message reaching onEventMainThreadReceive is forwarded to all fragments in that list, not only
 * the visible one. A separate button asks TcnVendIF to clear drive faults.
 */
package com.tallanor.board;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.tallanor.board.adapter.CoffeeFragmentAdapter;
import com.tallanor.board.adapter.NoAnimationViewPager;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.fragment.FragmentStandNew;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.fragment.noodlecooker.debug.ActionTestFrag;
import com.tallanor.board.fragment.noodlecooker.debug.CalibrationFrag;
import com.tallanor.board.fragment.noodlecooker.debug.MathineStateFrag;
import com.tallanor.board.fragment.noodlecooker.debug.ParamsSettingFrag;
import com.tallanor.board.fragment.noodlecooker.debug.UpdateFrag;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.util.ArrayList;

public class NoodleAct extends TcnMainActivity {
    private static final String TAG = "NoodleAct----";
    private ImageView finishAc;
    private BaseTextView clear_fault;
    private RadioGroup rgOption;
    private NoAnimationViewPager mVp;
    private CoffeeFragmentAdapter coffeeFragmentAdapter;
    private ArrayList<FragmentStatndBase> mFragmentsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除系统状态栏：
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window flags are set before super.onCreate, because requestWindowFeature must precede
        // setting the content view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragment() {
        //退出页面
        finishAc = findViewById(R.id.finishAc);
        finishAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rgOption = (RadioGroup) findViewById(R.id.rg_option);
        clear_fault = (BaseTextView) findViewById(R.id.clear_fault);
        // Sends the fault-clear request with arguments 0 and null; this activity does nothing with
        // the result.
        clear_fault.setOnClickListener(v -> {
            TcnVendIF.getInstance().reqCleanDriveFaults(0, null);
        });

        //默认第一个
        RadioButton radioButton = (RadioButton) rgOption.getChildAt(0);
        radioButton.setChecked(true);

        mVp = (NoAnimationViewPager) findViewById(R.id.vp);
        //设置VIewPager是否允许滑动
        mVp.setNoScroll(true);

        // List order fixes the page indices used by the checked-change listener: 0 is
        // FragmentStandNew and 5 is UpdateFrag. Adding or reordering entries requires changing
        // those indices too.
        mFragmentsList = new ArrayList<>();
        mFragmentsList.add(new FragmentStandNew(this));
        mFragmentsList.add(new MathineStateFrag());
        mFragmentsList.add(new ActionTestFrag());
        mFragmentsList.add(new ParamsSettingFrag());
        mFragmentsList.add(new CalibrationFrag());
        mFragmentsList.add(new UpdateFrag());

        //fragment切换
        coffeeFragmentAdapter = new CoffeeFragmentAdapter(getSupportFragmentManager(), mFragmentsList);
        mVp.setAdapter(coffeeFragmentAdapter);

        rgOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,
                                         @IdRes int checkedId) {
                // A checked id matching none of the six branches leaves the current page
                // unchanged.
                if (checkedId == R.id.reqMake) { //设备货机状态
                    mVp.setCurrentItem(0);
                } else if (checkedId == R.id.queryState) {  //门状态、货道状态
                    mVp.setCurrentItem(1);
                } else if (checkedId == R.id.reqAction) { //调试动作
                    mVp.setCurrentItem(2);
                } else if (checkedId == R.id.reqSetting) { //参数设置
                    mVp.setCurrentItem(3);
                } else if (checkedId == R.id.reqLight) { //称重校准
                    mVp.setCurrentItem(4);
                } else if (checkedId == R.id.reqUpdate) { //升级
                    mVp.setCurrentItem(5);
                }
            }
        });
    }

    protected int getLayoutResID() {
        return R.layout.act_noodle;
    }

    @Override
    public void onEventMainThreadReceive(@NonNull DriveMessage driveMessage) {
        super.onEventMainThreadReceive(driveMessage);
        // The base handler runs first, then each message goes to all six fragments, including
        // pages not on screen; null entries are skipped.
        for (FragmentStatndBase fragmentStatndBase : mFragmentsList) {
            if (fragmentStatndBase != null) {
                fragmentStatndBase.onEventMainThreadReceive(driveMessage);    //把接收到的底层消息传给子fragment
            }
        }
    }

}
