/*
 * Uses a non-swipeable pager whose two pages are chosen by two radio buttons. Device messages are
 * relayed to both children, and the keyboard helper is handed to them 500 ms after the view is
 * created. materialTest is checked at start and maps to page 0, and devicesRunning maps to page 1.
 */
package com.tallanor.board.fragment.coffee;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.tallanor.board.R;
import com.tallanor.board.adapter.CoffeeFragmentAdapter;
import com.tallanor.board.adapter.NoAnimationViewPager;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.fragment.coffee.aline.MaterialAlineBoxFragment;
import com.tallanor.board.fragment.coffee.aline.MaterialAlineCoffeeFragment;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.bean.DriveMessage;

import java.util.ArrayList;

public class MachineAlineFragment extends FragmentStatndBase {

    private RadioButton materialTest;
    private RadioButton devicesRunning;

    KeyboardBuilder keyboardBuilder;

    private ArrayList<FragmentStatndBase> mFragmentsList;

    private CoffeeFragmentAdapter coffeeFragmentAdapter;
    private NoAnimationViewPager mVp;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        materialTest = view.findViewById(R.id.materialTest);
        devicesRunning = view.findViewById(R.id.devicesRunning);
        materialTest.setChecked(true);
        materialTest.setOnClickListener(tabLayoutClickListener);
        devicesRunning.setOnClickListener(tabLayoutClickListener);
        mVp = view.findViewById(R.id.vp);
        mVp.setNoScroll(true);
        mFragmentsList = new ArrayList<>();
        // The index in this list is the pager position used in tabLayoutClickListener, so the box
        // page is 0 and the coffee page is 1.
        mFragmentsList.add(new MaterialAlineBoxFragment());
        mFragmentsList.add(new MaterialAlineCoffeeFragment());
        coffeeFragmentAdapter = new CoffeeFragmentAdapter(getChildFragmentManager(), mFragmentsList);
        mVp.setAdapter(coffeeFragmentAdapter);
        // Children receive the value of keyboardBuilder at the moment this runs. Before any
        // registerEditText call they get null, and a builder set after the delay never reaches
        // them.
        mVp.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFragmentsList != null) {
                    for (FragmentStatndBase fragmentStatndBase : mFragmentsList) {
                        if (fragmentStatndBase != null) {
                            fragmentStatndBase.registerEditText(keyboardBuilder);
                        }
                    }
                }
            }
        }, 500L);

    }


    /**
     * Switches pages without hiding the soft keyboard, so an open keyboard stays up over the new
     * page.
     */
    private View.OnClickListener tabLayoutClickListener = view -> {
        switch (view.getId()) {
            case R.id.materialTest:
                mVp.setCurrentItem(0);
                break;
            case R.id.devicesRunning:
                mVp.setCurrentItem(1);
                break;
        }
    };

    /**
     * Forwards each message to both children, whichever page is visible.
     */
    @Override
    public void onEventMainThreadReceive(DriveMessage driveMessages) {
        super.onEventMainThreadReceive(driveMessages);
        if (mFragmentsList != null) {
            for (FragmentStatndBase fragmentStatndBase : mFragmentsList) {
                if (fragmentStatndBase != null) {
                    fragmentStatndBase.onEventMainThreadReceive(driveMessages);

                }
            }
        }
    }

    /**
     * Only stores the builder; the children get it through the delayed runnable in onViewCreated.
     */
    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        this.keyboardBuilder = keyboardBuilder;
    }

    @Override
    public int getLayout() {
        return R.layout.coffee_aline_fragment;
    }

}
