/*
 * Shows each ShipTestBean as an editable row: a spinner for the box number, a spinner for the
 * heat/ice choice, three numeric fields and a delete button. onBindViewHolder fills the row from
 * the bean and wires listeners that write edits straight back into the same bean in the shared
 * list, then report the row through ClickItem.changeData. Delete taps only report the position
 * through deleteClick, so the owner must change the list itself. Number-field watchers are
 * attached only when a field gains focus and are kept in the view tag, so each bind can detach
 * them before setting the text programmatically.
 */
package com.tallanor.board.fragment.coffee.dialog;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tallanor.ShipTestBean;
import com.tallanor.TcnSaveData;
import com.tallanor.board.R;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.utils.CustomEditTextListener;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class ShipTestAdapter extends RecyclerView.Adapter<ShipTestAdapter.PageHolder> {
    public Context context;
    /**
     * Shared with the caller and mutated in place by the row listeners, so the caller's list
     * always holds the edited values.
     */
    public List<ShipTestBean> data;
    private ClickItem clickItem;
    private KeyboardBuilder keyboardBuilder;

    public ShipTestAdapter(Context context, List<ShipTestBean> data, ClickItem clickItem, KeyboardBuilder keyboardBuilder) {
        this.context = context;
        this.keyboardBuilder = keyboardBuilder;
        this.data = data;
        this.clickItem = clickItem;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.coffee_ship_test_dialog_item, viewGroup, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(final PageHolder holder, final int position) {
        // Text watchers are kept in the view tag so a recycled holder can drop the previous row's watcher
        if (holder.waterInputNumber.getTag() instanceof TextWatcher) {
            holder.waterInputNumber.removeTextChangedListener((TextWatcher) holder.waterInputNumber.getTag());
        }
        if (holder.stirInputSpeed.getTag() instanceof TextWatcher) {
            holder.stirInputSpeed.removeTextChangedListener((TextWatcher) holder.stirInputSpeed.getTag());
        }
        if (holder.materialInputNumber.getTag() instanceof TextWatcher) {
            holder.materialInputNumber.removeTextChangedListener((TextWatcher) holder.materialInputNumber.getTag());
        }

        // A box number of -1 is normalised to 0 on first bind, and the bean's box name is filled
        // from the stored name under key BoxKey[1] + "1", or from the "not filled in" string when
        // nothing is stored.
        if (data.get(position).getBoxNum() == -1) {
            String name = TcnShareUseData.getInstance().getOtherData(TcnSaveData.BoxKey[1] + "1");
            if (TextUtils.isEmpty(name)) {
                data.get(position).setBoxName(context.getResources().getString(R.string.coffee_not_filled_in));
            } else {
                data.get(position).setBoxName(name);
            }
            data.get(position).setBoxNum(0);
        }

        // Indexes 6, 7 and 8 match the fixed labels coverName builds, and each hides the inputs
        // that option does not use; INVISIBLE rather than GONE keeps the row's column layout
        // aligned.
        if (data.get(position).getBoxNum() == 6) {
            holder.stirInputSpeed.setVisibility(View.INVISIBLE);
            holder.heat2Ice.setVisibility(View.INVISIBLE);
            holder.materialInputNumber.setVisibility(View.VISIBLE);
            holder.waterInputNumber.setVisibility(View.VISIBLE);
        } else if (data.get(position).getBoxNum() == 7) {
            holder.stirInputSpeed.setVisibility(View.INVISIBLE);
            holder.heat2Ice.setVisibility(View.VISIBLE);
            holder.materialInputNumber.setVisibility(View.INVISIBLE);
            holder.waterInputNumber.setVisibility(View.VISIBLE);
        } else if (data.get(position).getBoxNum() == 8) {
            holder.stirInputSpeed.setVisibility(View.INVISIBLE);
            holder.heat2Ice.setVisibility(View.INVISIBLE);
            holder.materialInputNumber.setVisibility(View.VISIBLE);
            holder.waterInputNumber.setVisibility(View.INVISIBLE);
        } else {
            holder.stirInputSpeed.setVisibility(View.VISIBLE);
            holder.heat2Ice.setVisibility(View.VISIBLE);
            holder.materialInputNumber.setVisibility(View.VISIBLE);
            holder.waterInputNumber.setVisibility(View.VISIBLE);
        }


        // The spinner labels are rebuilt on every bind, so names saved elsewhere show up the next
        // time a row is bound.
        String[] stringArray = context.getResources().getStringArray(R.array.discharge_num_coffee);
        String[] name = coverName(stringArray);
        holder.boxNumber.attachDataSource(Arrays.asList(name));
        holder.boxNumber.setSelectedIndex(data.get(position).getBoxNum());
        holder.boxNumber.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position1, long id) {
                Log.d("print","test 01b");
                data.get(position).setBoxNum(position1);
                clickItem.changeData(position, data.get(position));
                notifyItemChanged(position);
            }
        });


        String[] heat2IceStr = context.getResources().getStringArray(R.array.discharge_heat_ice);
        holder.heat2Ice.attachDataSource(Arrays.asList(heat2IceStr));
        holder.heat2Ice.setSelectedIndex(data.get(position).getHeat2Ice());
        holder.heat2Ice.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position2, long id) {
                data.get(position).setHeat2Ice(position2);
                clickItem.changeData(position, data.get(position));
            }
        });


        final CustomEditTextListener inputNumberL = new CustomEditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored, so clearing a field leaves the bean's previous number
                // in place.
                if (!TextUtils.isEmpty(s)) {
                    data.get(position).setMaterialInputNum(Integer.valueOf(s.toString()));
                    clickItem.changeData(position, data.get(position));
                }
            }
        };
        holder.materialInputNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Removing before adding keeps a single registration when focus returns to the
                // field; the tag lets the next bind find and detach this watcher.
                if (hasFocus) {
                    holder.materialInputNumber.removeTextChangedListener(inputNumberL);
                    holder.materialInputNumber.addTextChangedListener(inputNumberL);
                    holder.materialInputNumber.setTag(inputNumberL);
                }
            }
        });

        final CustomEditTextListener inputSpeedL = new CustomEditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored, so the bean keeps its previous speed.
                if (!TextUtils.isEmpty(s)) {
                    data.get(position).setSpeedInputNum(Integer.valueOf(s.toString()));
                    clickItem.changeData(position, data.get(position));
                }
            }
        };
        holder.stirInputSpeed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus-time registration as the material field, so the watcher is live only
                // after the user focuses the field.
                if (hasFocus) {
                    holder.stirInputSpeed.removeTextChangedListener(inputSpeedL);
                    holder.stirInputSpeed.addTextChangedListener(inputSpeedL);
                    holder.stirInputSpeed.setTag(inputSpeedL);
                }
            }
        });

        final CustomEditTextListener inputWaterL = new CustomEditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored, so the bean keeps its previous water amount.
                if (!TextUtils.isEmpty(s)) {
                    data.get(position).setWaterInputNum(Integer.valueOf(s.toString()));
                    clickItem.changeData(position, data.get(position));
                }
            }
        };
        holder.waterInputNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus-time registration as the material field, so the watcher is live only
                // after the user focuses the field.
                if (hasFocus) {
                    holder.waterInputNumber.removeTextChangedListener(inputWaterL);
                    holder.waterInputNumber.addTextChangedListener(inputWaterL);
                    holder.waterInputNumber.setTag(inputWaterL);
                }
            }
        });


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not remove the row itself; the owner must update the list and
                // notify.
                if (clickItem != null) {
                    clickItem.deleteClick(position);
                }
            }
        };
        holder.delete.setOnClickListener(onClickListener);

        // Shows the 1-based row number, not the bean's box name; for example, the first row shows
        // "1".
        holder.boxName.setText(String.valueOf(position + 1));

        holder.materialInputNumber.setText(String.valueOf(data.get(position).getMaterialInputNum()));
        holder.stirInputSpeed.setText(String.valueOf(data.get(position).getSpeedInputNum()));
        holder.waterInputNumber.setText(String.valueOf(data.get(position).getWaterInputNum()));
    }

    /**
     * Builds the box-number spinner labels with one entry per resource item, in the same index
     * order as the resource array.
     */
    private String[] coverName(String[] stringArray) {
        String[] strings = new String[stringArray.length];
        for (int i = 0; i < strings.length; i++) {
            // Indexes 0 to 5 use the saved name for box i+1, or a default made from the base
            // string plus that number; for example, i = 0 reads the key ending "1" and falls back
            // to the base string followed by "1".
            if (i <= 5) {
                strings[i] = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[1] + (i + 1), context.getResources().getString(R.string.ui_base_coffee_aline_01) + (i + 1));
            } else if (i == 6) {
                strings[i] = context.getResources().getString(R.string.ui_base_coffee_name);
            } else if (i == 7) {
                strings[i] = context.getResources().getString(R.string.ui_base_coffee_water);
            } else {
                strings[i] = context.getResources().getString(R.string.ui_base_coffee_ice);
            }
        }
        return strings;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the live list rather than a copy, holding all edits made in the rows.
     */
    public List<ShipTestBean> getData() {
        return data;
    }

    /**
     * Looks up the row's child views once per inflated row, so rebinding reuses them.
     */
    public class PageHolder extends RecyclerView.ViewHolder {

        BaseTextView delete;
        BaseTextView boxName;
        NiceSpinner boxNumber;
        EditText waterInputNumber;
        EditText materialInputNumber;
        EditText stirInputSpeed;
        NiceSpinner heat2Ice;

        public PageHolder(View itemView) {
            super(itemView);

            delete = (BaseTextView) itemView.findViewById(R.id.delete);
            boxName = (BaseTextView) itemView.findViewById(R.id.boxName);
            boxNumber = (NiceSpinner) itemView.findViewById(R.id.boxNumber);
            waterInputNumber = (EditText) itemView.findViewById(R.id.waterInputNumber);
            materialInputNumber = (EditText) itemView.findViewById(R.id.materialInputNumber);
            stirInputSpeed = (EditText) itemView.findViewById(R.id.stirInputSpeed);
            heat2Ice = (NiceSpinner) itemView.findViewById(R.id.heat2Ice);
        }
    }

    /**
     * Callback the owner supplies for row events; positions are the adapter positions captured at
     * bind time.
     */
    public interface ClickItem {
        void deleteClick(int num);

        /**
         * Receives the same bean object held in the list, already updated with the edited value.
         */
        void changeData(int position, ShipTestBean item);
    }


}
