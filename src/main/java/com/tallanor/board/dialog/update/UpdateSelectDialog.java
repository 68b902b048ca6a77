/*
 * Shows a three-choice dialog whose rows carry description texts and, when a row is tapped, calls
 * the matching Update1, Update2 or Update3 method on the supplied UpdateType and then closes. The
 * texts start as string resources. Non-empty constructor arguments can replace them, and
 * setContent can replace them later. onCreate uses the texts to decide which of two container
 * layouts is visible.
 */
package com.tallanor.board.dialog.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanor.board.R;

public class UpdateSelectDialog extends Dialog {
    private static final String TAG = "UpdateSelectDialog";
    private boolean m_bInit = false;
    UpdateManager updateMan;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private LinearLayout ll_layout;
    private RelativeLayout rl_layout;
    /**
     * These initializers run after the Dialog superclass constructor, so getContext() already
     * returns the constructor's context. The constructor then overwrites only those defaults whose
     * argument is non-empty.
     */
    private String content1 = getContext().getString(R.string.background_stand_version_desc);
    private String content2 = getContext().getString(R.string.background_bate_version_desc);
    private String content3 = getContext().getString(R.string.background_alpha_version_desc);
    UpdateType type;

    public UpdateSelectDialog(Context context, UpdateType type, String content1, String content2, String content3) {
        super(context);
        this.type = type;
        if (!TextUtils.isEmpty(content1)) {
            this.content1 = content1;
        }
        if (!TextUtils.isEmpty(content2)) {
            this.content2 = content2;
        }
        if (!TextUtils.isEmpty(content3)) {
            this.content3 = content3;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.background_dialog_update_select);
        this.setTitle(getContext().getString(R.string.background_select_version));
        rl_layout=findViewById(R.id.rl_layout);
        ll_layout= findViewById(R.id.ll_layout);

        tv1= findViewById(R.id.tv1);
        tv1.setText(content1);
        findViewById(R.id.ll_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no UpdateType the tap is ignored and the dialog stays open; otherwise the
                // choice is delivered first and the dialog is dismissed after it.
                if (type==null){
                    return;
                }
                type.Update1();
                UpdateSelectDialog.this.dismiss();
            }
        });
        tv2= findViewById(R.id.tv2);
        tv2.setText(content2);
        findViewById(R.id.ll_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type==null){
                    return;
                }
                type.Update2();
                UpdateSelectDialog.this.dismiss();
            }
        });
        tv3= findViewById(R.id.tv3);
        tv3.setText(content3);
        findViewById(R.id.ll_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type==null){
                    return;
                }
                type.Update3();
                UpdateSelectDialog.this.dismiss();
            }
        });

        // The non-short-circuit ORs make con true if any text still equals its resource default.
        // For example, constructing with content1 = "x" and null for the others keeps content2 at
        // its default, so con is true and rl_layout is shown instead of ll_layout.
        boolean con=content1.equals(getContext().getString(R.string.background_stand_version_desc))|
                content2.equals(getContext().getString(R.string.background_bate_version_desc))|
                content3.equals(getContext().getString(R.string.background_alpha_version_desc));
        if (con){
            ll_layout.setVisibility(View.GONE);
            rl_layout.setVisibility(View.VISIBLE);
        }else {
            ll_layout.setVisibility(View.VISIBLE);
            rl_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the three texts only when none is empty, and then always shows ll_layout. It writes
     * to tv1 to tv3, which are looked up in onCreate, so it must run after the dialog has been
     * created.
     */
    public void setContent(String content1, String content2, String content3) {
        if (TextUtils.isEmpty(content1)|TextUtils.isEmpty(content2)|TextUtils.isEmpty(content3)){
            return;
        }
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;

        tv1.setText(content1);
        tv2.setText(content2);
        tv3.setText(content3);

        ll_layout.setVisibility(View.VISIBLE);
        rl_layout.setVisibility(View.GONE);
    }
}
