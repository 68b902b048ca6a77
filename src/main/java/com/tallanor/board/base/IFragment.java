/*
 * Single hook through which a fragment receives DriveMessage events.
 */
package com.tallanor.board.base;

import com.tallanor.cpt_base.bean.DriveMessage;

public interface IFragment {
    void onEventMainThreadReceive(DriveMessage message);
}
