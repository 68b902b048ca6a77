/*
 * Asks for a password in a dialog and reports the result through Callback: true after a correct
 * entry, false when the dialog is closed. Failed attempts are counted in the TcnShareUseData
 * singleton, so the count outlives each dialog instance. A correct entry resets the count to zero,
 * and once it reaches 3 the confirm button only shows a toast. setCallback must be called before
 * either button is pressed, because mCallback is invoked without a null check.
 */
package com.tallanor.board.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.board.R;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

import java.util.Locale;

public class LoginDialog extends Dialog {

    private EditText edit_set_wd;
    private Button select_btn;
    private ImageView close;
    private Context mContext;
    private TextView dialog_contens_text1;
    private TextView dialog_contens_text2;

    public interface Callback {
        void onCallback(Boolean result);
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public LoginDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        edit_set_wd = (EditText) findViewById(R.id.edit_set_wd);
        select_btn = (Button) findViewById(R.id.select_btn);
        close = (ImageView) findViewById(R.id.close);
        dialog_contens_text1 = (TextView) findViewById(R.id.dialog_contens_text1);
        dialog_contens_text2 = (TextView) findViewById(R.id.dialog_contens_text2);
        // Any language other than Chinese gets a fixed text size of 20 on the input, the button
        // and both labels; Chinese keeps the sizes from the layout.
        if (!Locale.getDefault().getLanguage().equals("zh")) {
            edit_set_wd.setTextSize(20);
            select_btn.setTextSize(20);
            dialog_contens_text1.setTextSize(20);
            dialog_contens_text2.setTextSize(20);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports false and never touches the attempt count.
                mCallback.onCallback(false);
                dismiss();
            }
        });

        select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //连续输入3次错误后，不能用了
                if (TcnShareUseData.getInstance().getPassWordInputCount() >= 3) {
                    // This limit is checked before the password comparison, so even a correct
                    // entry is refused until something else lowers the count.
                    TcnUtilityUI.getToast(mContext, mContext.getString(R.string.maximum_number_of_inputs_reached));
                    return;
                } else {
                    // An empty field is rejected without counting as a failed attempt.
                    if (TextUtils.isEmpty(edit_set_wd.getText().toString())) {
                        TcnUtilityUI.getToast(mContext, mContext.getString(R.string.login_password_null));
                        return;
                    } else {
                        // The text is compared exactly against a fixed literal with no trimming,
                        // so any surrounding spaces make the entry wrong.
                        if (edit_set_wd.getText().toString().equals("202010")) {
                            //输入密码正确
                            //将输入次数制空
                            TcnShareUseData.getInstance().setPassWordInputCount(0);
                            mCallback.onCallback(true);
                            dismiss();
                        } else {
                            // Counts the failure, and the toast then shows 3 minus the new count.
                            // For example, a count of 1 becomes 2 and the message reports 1
                            // remaining chance. The dialog stays open for another try.
                            TcnShareUseData.getInstance().setPassWordInputCount((TcnShareUseData.getInstance().getPassWordInputCount() + 1));
                            TcnUtilityUI.getToast(mContext, mContext.getString(R.string.login_password_error_residuals) + (3 - TcnShareUseData.getInstance().getPassWordInputCount()) + mContext.getString(R.string.second_chance));
                        }
                    }
                }
            }
        });
    }
}
