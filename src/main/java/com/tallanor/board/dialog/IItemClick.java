/*
 * Callback that receives the zero-based index of a tapped item and its view.
 */
package com.tallanor.board.dialog;

import android.view.View;

public interface IItemClick {

    void onClick(int iIndex, View view);

}
