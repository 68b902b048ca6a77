/*
 * Shows each SlotConfigBean as one row with its slot number and status as plain integers. The
 * adapter keeps reading the list given to its constructor, and refreshData copies new entries into
 * that list, then redraws every row.
 */
package com.tallanor.board.dialog.machineconfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallanor.drivers.R;

import java.util.List;

public class MachineConfigAdapter extends RecyclerView.Adapter<MachineConfigAdapter.MyHolder>{

    private Context context;
    /**
     * Read by position in onBindViewHolder and sized by getItemCount, so it should only change
     * through refreshData, which also tells the view to redraw.
     */
    private List<SlotConfigBean> slotConfigBeans;

    public MachineConfigAdapter(Context context, List<SlotConfigBean> slotConfigBeans) {
        this.context = context;
        this.slotConfigBeans = slotConfigBeans;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_machine_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        SlotConfigBean slotConfigBean = slotConfigBeans.get(position);
        holder.tv_slotNo.setText(String.valueOf(slotConfigBean.getSlotNo()));
        holder.tv_slotStatus.setText(String.valueOf(slotConfigBean.getSlotStatus()));

    }

    @Override
    public int getItemCount() {
        return slotConfigBeans.size();
    }

    /**
     * A null argument leaves the current rows in place. The argument must be a different list
     * object: the held list is cleared first, so passing that same list would empty it before
     * addAll runs.
     */
    public void refreshData(List<SlotConfigBean> list) {
        if (list != null) {
            slotConfigBeans.clear();
            slotConfigBeans.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Finds both TextViews once per inflated row, so binding only has to set their text.
     */
    public class MyHolder extends  RecyclerView.ViewHolder{
        private TextView tv_slotStatus, tv_slotNo;
        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_slotStatus = itemView.findViewById(R.id.tv_slotStatus);
            tv_slotNo = itemView.findViewById(R.id.tv_slotNo);
        }
    }

}
