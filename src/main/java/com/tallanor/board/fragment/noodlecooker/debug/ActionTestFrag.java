/*
 * Hosts the three noodle test pages in a pager that cannot be swiped and switches among them with
 * a radio group. Each drive message received by this fragment is passed on to every page, whether
 * or not that page is visible.
 */
package com.tallanor.board.fragment.noodlecooker.debug;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tallanor.board.adapter.CoffeeFragmentAdapter;
import com.tallanor.board.adapter.NoAnimationViewPager;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drivers.R;

import java.util.ArrayList;

public class ActionTestFrag extends FragmentStatndBase {
    private RadioGroup rgRadios;

    /**
     * Page order in this list must match the indexes the radio listener passes to setCurrentItem.
     */
    private ArrayList<FragmentStatndBase> mFragmentsList = new ArrayList<>();

    private NoAnimationViewPager mVp;
    private CoffeeFragmentAdapter coffeeFragmentAdapter;


    @Override
    public void initView(Context context, View rootView) {
        super.initView(context,rootView);
        mVp = (NoAnimationViewPager) rootView.findViewById(R.id.vp);
        // Swiping is turned off, so only the radio buttons change the page.
        mVp.setNoScroll(true);
        mFragmentsList.add(new TestActionFrag());
        mFragmentsList.add(new TestMaterialFrag());
        mFragmentsList.add(new TestCheckFrag());
        // The adapter is built after the list is filled, so it sees all three pages.
        coffeeFragmentAdapter = new CoffeeFragmentAdapter(getChildFragmentManager(), mFragmentsList);
        mVp.setAdapter(coffeeFragmentAdapter);
        rgRadios = (RadioGroup) rootView.findViewById(R.id.rg_option);
        RadioButton radioButton = (RadioButton) rgRadios.getChildAt(0);
        // The first button is checked before the listener is attached, so no page change is
        // triggered; the pager already starts on page 0.
        radioButton.setChecked(true);
        rgRadios.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.devicesMaintain) {
                mVp.setCurrentItem(0);
            } else if (checkedId == R.id.materialTest) {
                mVp.setCurrentItem(1);
            } else if (checkedId == R.id.devicesRunning) {
                mVp.setCurrentItem(2);
            }
        });
    }


    @Override
    public int getLayout() {
        return R.layout.frag_debug_noodle_action;
    }

    @Override
    public void onEventMainThreadReceive(DriveMessage driveMessage) {
        super.onEventMainThreadReceive(driveMessage);

        // Forwards each message to the child pages so they can update even while not shown; null
        // entries are skipped.
        if (mFragmentsList.isEmpty()) return;
        for (FragmentStatndBase baseFragment :mFragmentsList) {
            if (baseFragment != null) {
                baseFragment.onEventMainThreadReceive(driveMessage);
            }
        }
    }
}
