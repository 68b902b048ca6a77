/*
 * Supplies the noodle parameters layout and adds no views, listeners or message handling of its
 * own.
 */
package com.tallanor.board.fragment.noodlecooker.debug;

import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.drivers.R;

public class ParamsSettingFrag extends FragmentStatndBase {

    @Override
    public int getLayout() {
        return R.layout.frag_debug_noodle_params;
    }

}
