/*
 * Shows a titled list of strings and lets the user pick one. The constructor only stores the
 * items, title, preselected value and listener; the work happens in onCreate, which wraps each
 * string in a SelectModel, checks the ones equal to mType, and hands the list to DialogAdapter.
 * When the adapter reports a pick, the caller's listener receives the position and the list, and
 * then the dialog dismisses itself.
 */
package com.ys.lib_widget.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ys.lib_widget.R;
import com.ys.lib_widget.view.adapter.DialogAdapter;
import com.ys.lib_widget.view.model.SelectModel;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends Dialog {

    private ListView listView;
    private TextView DialogTitleText;
    private LinearLayout titleLayout;

    Context mContext;
    String[] items;   //  列表内容
    String title;       //  标题
    /**
     * Must not be null, because onCreate calls equals on it.
     */
    String mType;   //  已选内容

    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<SelectModel> list);
    }

    public SelectDialog(Context context, String[] items, String mType, String title, OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.items = items;
        this.title = title;
        this.mType = mType;

        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        this.setContentView(R.layout.dialog_layout);

        DialogTitleText = (TextView) this.findViewById(R.id.dialog_title_text);
        listView = (ListView) this.findViewById(R.id.listview);

        titleLayout = (LinearLayout) this.findViewById(R.id.dialog_title_layout);

        DialogTitleText.setText(title);

        List<SelectModel> list = new ArrayList<>();
        for (String s : items) {
            SelectModel selectModel = new SelectModel();
            selectModel.setTitle(s);
            // An empty mType leaves every item unchecked; otherwise each item equal to it is
            // checked, so items {"A","B"} with mType "B" give A unchecked and B checked, and
            // duplicate strings would all be checked.
            if (!mType.equals("")) {
                if (s.equals(mType)) {
                    selectModel.setChecked(true);
                } else {
                    selectModel.setChecked(false);
                }
            } else {
                selectModel.setChecked(false);
            }
            list.add(selectModel);
        }

        //  列表加载

        DialogAdapter dialogAdapter = new DialogAdapter(mContext, list);
        listView.setAdapter(dialogAdapter);
        dialogAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, List<SelectModel> list) {
                // The caller runs first, so it sees the list with the new flags before the dialog
                // closes.
                mOnItemClickListener.onItemClickListener(position, list);
                dismiss();
            }
        });
    }
}
