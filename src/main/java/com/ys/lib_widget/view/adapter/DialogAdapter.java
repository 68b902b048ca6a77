/*
 * Supplies the rows of a single-choice list, one row per SelectModel, showing its title, a
 * checkbox that mirrors its checked flag, and a divider view. Tapping either the checkbox or the
 * whole row clears every model's flag, checks the tapped one, redraws the list through
 * notifyDataSetChanged, and then reports the position and the list to the registered listener. The
 * list is held by reference, so the flag changes are seen by whoever passed it in. The listener is
 * called with no null check, so setOnItemClickListener must run before the first tap.
 */
package com.ys.lib_widget.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ys.lib_widget.R;
import com.ys.lib_widget.view.model.SelectModel;

import java.util.List;

public class DialogAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller; the click handlers mutate the checked flags of these same objects.
     */
    private List<SelectModel> list;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<SelectModel> list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public DialogAdapter(Context context, List<SelectModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {

        final ViewHolder holder;

        final View view;
        // A new row is inflated and its views are cached in a ViewHolder stored as the tag; a
        // recycled row reuses that tag and skips the findViewById lookups.
        if (null == contentView) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.dialog_item, null);

            holder.textview = (TextView) view.findViewById(R.id.textview);
            holder.cb = (CheckBox) view.findViewById(R.id.cb);
            holder.itemView = view.findViewById(R.id.dialog_item_view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
            view = contentView;
        }

        holder.textview.setText(list.get(position).getTitle());
        // Both branches are set because a recycled row still carries the checkbox state of the row
        // it last showed.
        if (list.get(position).isChecked()) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        //  最后一个不要显示下划线
        if (position == (list.size() - 1)) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            // The visible branch is needed because a recycled view that last showed the final row
            // would otherwise keep its divider hidden.
            holder.itemView.setVisibility(View.VISIBLE);
        }

        //  针对    checkbox
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one model checked; for example, a tap on
                // row 2 after row 0 leaves only row 2 checked.
                for (SelectModel sm : list) {
                    sm.setChecked(false);
                }
                list.get(position).setChecked(true);

                // Redraws every visible row, so the previously checked box is unchecked on screen
                // as well as in the model.
                notifyDataSetChanged();

                mOnItemClickListener.onItemClickListener(position, list);
            }
        });
        //  整个item
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SelectModel sm : list) {
                    sm.setChecked(false);
                }
                list.get(position).setChecked(true);

                notifyDataSetChanged();

                mOnItemClickListener.onItemClickListener(position, list);
            }
        });

        return view;
    }

    static class ViewHolder {
        TextView textview;
        CheckBox cb;
        View itemView;
    }
}
