/*
 * Base dialog that stores an optional context and IItemClick, then calls init() from each
 * constructor to set the content view from getLayout(), which subclasses override. The
 * one-argument constructor leaves both fields null.
 */
package com.tallanor.board.dialog;

import android.app.Dialog;
import android.content.Context;

public class DialogSelectBase extends Dialog {

    protected Context  m_context    = null;
    protected IItemClick    m_iItemClick= null;



    public DialogSelectBase( Context context) {
        super( context);
        this.init();

    }

    public DialogSelectBase( Context context, IItemClick iItemClick) {
        super( context);
        this.m_context = context;
        this.m_iItemClick = iItemClick;
        this.init();
    }

    public void init(){
        setContentView(getLayout());

    }

    public void show()
    {
        super.show();

    }

    public void dismiss()
    {
        super.dismiss();
    }


    protected int getLayout(){
        return 0;
    }

}
