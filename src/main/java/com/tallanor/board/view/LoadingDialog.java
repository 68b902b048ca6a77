package com.tallanor.board.view;

import android.content.Context;

/**
 * The shipping result box: a title and a load text, closed by itself after setShowTime seconds.
 */
public class LoadingDialog extends OutDialog {

    public LoadingDialog(Context context, String loadText, String title) {
        super(context, "", loadText);
        setTitle(title);
    }

    public void setLoadText(String text) {
        setText(text);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }
}
