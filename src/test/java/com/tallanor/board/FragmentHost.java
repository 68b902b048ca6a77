package com.tallanor.board;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.drivers.R;
import com.tallanor.ui.button.ButtonEditSelectD;

import java.util.function.Function;

import org.robolectric.Robolectric;

/**
 * A board activity (TcnMainActivity) holding one page in its fragment place, as MainAct holds
 * FragmentStand: drive messages reach the page through TcnMainActivity's forwarding.
 */
public class FragmentHost extends TcnMainActivity {
    private static Function<TcnMainActivity, FragmentStatndBase> make;

    public static FragmentHost open(Function<TcnMainActivity, FragmentStatndBase> page) {
        make = page;
        return Robolectric.buildActivity(FragmentHost.class).setup().get();
    }

    public FragmentStatndBase page() {
        return m_FragmentStatndBase;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initFragment() {
        if (make != null) { // null: an empty board activity, e.g. for a dialog
            m_FragmentStatndBase = make.apply(this);
            getFragmentTransaction(R.id.main_drives_fragment, m_FragmentStatndBase).commitNow();
        }
    }

    /** As CoffeeActivity does for its pages: the page's inputs go to the on-screen keyboard on each resume. */
    @Override
    protected void onResume() {
        super.onResume();
        if (m_FragmentStatndBase != null) {
            m_FragmentStatndBase.registerEditText(new KeyboardBuilder(this, new KeyboardView(this, null), R.xml.keys_layout));
        }
    }

    /** Presses a ButtonEditSelectD row's run button (button id 0). */
    public static void run(View row) {
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (((ViewGroup) row).getChildAt(i) instanceof Button) {
                ((ViewGroup) row).getChildAt(i).performClick();
            }
        }
    }

    /** The reply text a ButtonEditSelectD row shows. */
    public static String shown(ButtonEditSelectD row) {
        return ((TextView) row.getChildAt(row.getChildCount() - 1)).getText().toString();
    }
}
