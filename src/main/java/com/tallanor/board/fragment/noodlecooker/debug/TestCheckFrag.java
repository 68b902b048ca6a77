/*
 * Debug page with no behavior of its own; it only gives the shared fragment base its check layout.
 */
package com.tallanor.board.fragment.noodlecooker.debug;

import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.drivers.R;

public class TestCheckFrag extends FragmentStatndBase {
    @Override
    public int getLayout() {
        return R.layout.frag_action_check;
    }
}
