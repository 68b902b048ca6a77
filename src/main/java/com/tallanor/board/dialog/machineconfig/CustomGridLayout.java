package com.tallanor.board.dialog.machineconfig;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the slot configuration list: spanCount columns, scrolling vertically.
 */
public class CustomGridLayout extends GridLayoutManager {

    public CustomGridLayout(Context context, int spanCount) {
        super(context, spanCount);
    }
}
