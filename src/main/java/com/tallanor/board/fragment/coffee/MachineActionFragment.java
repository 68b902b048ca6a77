/*
 * Hosts three child pages in a non-swipeable pager, switched only by three radio buttons, and
 * relays the keyboard helper and device messages from the parent to every child. The child list is
 * built in onViewCreated. Half a second later, each child gets whatever KeyboardBuilder this
 * fragment holds at that moment.
 */
package com.tallanor.board.fragment.coffee;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.blankj.utilcode.util.KeyboardUtils;
import com.tallanor.board.R;
import com.tallanor.board.adapter.CoffeeFragmentAdapter;
import com.tallanor.board.adapter.NoAnimationViewPager;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.fragment.coffee.action.MaterialDevicesFragmentV2;
import com.tallanor.board.fragment.coffee.action.MaterialDevicesProntFragmentV2;
import com.tallanor.board.fragment.coffee.action.MaterialTestFragmentV2;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.bean.DriveMessage;

import java.util.ArrayList;

public class MachineActionFragment extends FragmentStatndBase {

    private RadioButton materialTest;
    private RadioButton devicesRunning;
    private RadioButton devicesMaintain;

    KeyboardBuilder keyboardBuilder;

    private ArrayList<FragmentStatndBase> mFragmentsList;

    private CoffeeFragmentAdapter coffeeFragmentAdapter;
    private NoAnimationViewPager mVp;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        materialTest = view.findViewById(R.id.materialTest);
        devicesRunning = view.findViewById(R.id.devicesRunning);
        devicesMaintain = view.findViewById(R.id.devicesMaintain);
        // Checks the tab for page 0, which the pager shows first, so the highlighted tab matches
        // the visible page without a click.
        devicesMaintain.setChecked(true);
        materialTest.setOnClickListener(tabLayoutClickListener);
        devicesRunning.setOnClickListener(tabLayoutClickListener);
        devicesMaintain.setOnClickListener(tabLayoutClickListener);

        mVp = view.findViewById(R.id.vp);
        mVp.setNoScroll(true);
        mFragmentsList = new ArrayList<>();
        // List order sets the page indices used by tabLayoutClickListener: 0 is the maintain page,
        // 1 is material test and 2 is devices running.
        mFragmentsList.add(new MaterialDevicesProntFragmentV2());
        mFragmentsList.add(new MaterialTestFragmentV2());
        mFragmentsList.add(new MaterialDevicesFragmentV2());
        coffeeFragmentAdapter = new CoffeeFragmentAdapter(getChildFragmentManager(), mFragmentsList);
        mVp.setAdapter(coffeeFragmentAdapter);
        // Runs 500 ms later rather than at once. If registerEditText has not been called by then,
        // the children receive null, and a later call is not forwarded to them.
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
     * Hides the soft keyboard before switching so it does not stay open over the new page. The
     * on-screen tab order differs from the page order.
     */
    private View.OnClickListener tabLayoutClickListener = view -> {
        KeyboardUtils.hideSoftInput(view);
        switch (view.getId()) {
            case R.id.materialTest:
                mVp.setCurrentItem(1);
                break;
            case R.id.devicesRunning:
                mVp.setCurrentItem(2);
                break;
            case R.id.devicesMaintain:
                mVp.setCurrentItem(0);
                break;
        }
    };

    /**
     * Every child gets each message, not just the visible page, so pages that are off screen can
     * still update.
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

    @Override
    public void registerEditText(KeyboardBuilder keyboardBuilder) {
        super.registerEditText(keyboardBuilder);
        this.keyboardBuilder = keyboardBuilder;
    }

    @Override
    public int getLayout() {
        return R.layout.coffee_action_fragment;
    }


}
