/*
 * Shows a list of name/status pairs, one row each. A row is coloured white on rect when its status
 * text equals the localised off string, and text_color_bt on white otherwise. Text size follows
 * the device language at bind time: unchanged from the layout for Chinese, 14 for Spanish and 20
 * for any other language.
 */
package com.tallanor.board.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallanor.drivers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatusInfoAdapter extends RecyclerView.Adapter<StatusInfoAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, which is read directly, so
     * changes to it appear after the usual notify calls.
     */
    List<StatusInfoBean> mData = new ArrayList<>();
    private Context mContext;


    public StatusInfoAdapter(Context context, List<StatusInfoBean> dataList) {
        mData = dataList;
        mContext = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_info_layout_item, parent, false);
        MyViewHolder holder = null;
        if (mView != null) {
            holder = new MyViewHolder(mView, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (holder.info_name != null) {
            holder.info_name.setText(mData.get(position).getName());
        }

        if (holder.info_status != null) {
            holder.info_status.setText(mData.get(position).getStatus());
        }

        // The match uses the current locale's off string, and getStatus must not be null here.
        // Both branches set every colour, so a recycled row never keeps the previous row's
        // colours.
        if (mData.get(position).getStatus().equals(mContext.getString(R.string.off))) {
            holder.info_name.setTextColor(mContext.getResources().getColor(R.color.white));//设置字体名字颜色
            holder.info_status.setTextColor(mContext.getResources().getColor(R.color.white));//设置字体状态颜色
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.rect));
        } else {
            holder.info_name.setTextColor(mContext.getResources().getColor(R.color.text_color_bt));//设置字体名字颜色
            holder.info_status.setTextColor(mContext.getResources().getColor(R.color.text_color_bt));//设置字体状态颜色
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Chinese keeps the layout's size. setTextSize with a float alone is in sp, so 14 and 20
        // scale with the user's font setting.
        if (!Locale.getDefault().getLanguage().equals("zh")) {
            if (Locale.getDefault().getLanguage().equals("es")) {
                holder.info_name.setTextSize(14f);//设置字体名字大小
                holder.info_status.setTextSize(14f);//设置字体状态大小
            } else {
                holder.info_name.setTextSize(20f);//设置字体名字大小
                holder.info_status.setTextSize(20f);//设置字体状态大小
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView info_name;
        TextView info_status;

        public MyViewHolder(View itemView, int type) {
            super(itemView);
            // Both views are found once per holder; the row type passed in plays no part in the
            // lookup.
            info_name = (TextView) itemView.findViewById(R.id.info_name);
            info_status = (TextView) itemView.findViewById(R.id.info_status);
        }
    }
}
