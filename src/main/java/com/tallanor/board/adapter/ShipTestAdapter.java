/*
 * Binds a list of ShipTestBean rows to editable RecyclerView rows. In each row the user picks a
 * box index and a hot/cold setting from spinners and types material, stir-speed and water amounts.
 * Each edit is written straight into the shared data list and reported through ClickItem with the
 * row position, and the delete button forwards the position to the same callback. The board type
 * read once in the constructor decides which box labels are offered and which inputs each box
 * index shows. Text watchers are attached only when a field gains focus and are kept in the view's
 * tag, so the next bind of a recycled holder can detach them.
 */
package com.tallanor.board.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallanor.TcnSaveData;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.base.ShipTestBean;
import com.tallanor.board.utils.CustomEditTextListener;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drivers.R;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class ShipTestAdapter extends RecyclerView.Adapter<ShipTestAdapter.PageHolder> {

    /**
     * Shared with the caller: binding and the row listeners change these beans in place, and
     * getData returns this same list.
     */
    public List<ShipTestBean> data;
    public Context context;
    private KeyboardBuilder keyboardBuilder;
    /**
     * The 1538 default is always replaced in the constructor by the stored board type. It is
     * compared with 1540 to choose the spinner labels and which box index shows the heat row.
     */
    private int boardType=1538;
    private ShipTestAdapter.ClickItem clickItem;


    public ShipTestAdapter(Context context, List<ShipTestBean> data, ShipTestAdapter.ClickItem clickItem, KeyboardBuilder keyboardBuilder) {
        this.context = context;
        this.keyboardBuilder=keyboardBuilder;
        this.data = data;
        this.clickItem = clickItem;
        // Read once here, so a board type stored later takes effect only in a new adapter.
        boardType=TcnShareUseData.getInstance().getYsBoardType1();
    }

    @NonNull
    @Override
    public ShipTestAdapter.PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.coffee_ship_test_dialog_item, parent, false);

        return new ShipTestAdapter.PageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShipTestAdapter.PageHolder holder, int position) {

        //解除输入框监听
        if(holder.waterInputNumber.getTag() instanceof TextWatcher)
            holder.waterInputNumber.removeTextChangedListener(((TextWatcher)holder.waterInputNumber.getTag()));
        // Watchers from an earlier bind were stored in each field's tag. Removing them before the
        // setText calls at the end keeps the previous row's watcher from writing this row's values
        // into another position's bean.
        if(holder.stirInputSpeed.getTag() instanceof TextWatcher)
            holder.stirInputSpeed.removeTextChangedListener(((TextWatcher)holder.stirInputSpeed.getTag()));
        if(holder.materialInputNumber.getTag() instanceof TextWatcher)
            holder.materialInputNumber.removeTextChangedListener(((TextWatcher)holder.materialInputNumber.getTag()));

        //控制布局的逻辑
        int boardNumber;
        // A box number of -1 marks a row not yet set up. It gets the name stored under the first
        // box's key, or a placeholder string if none is stored. Its box number is then set to 0 in
        // the bean itself, so this branch runs once per row.
        if (data.get(position).getBoxNum() == -1) {
            //拿出来还没有编辑的货道名称
            String otherDatumPort = TcnShareUseData.getInstance().getOtherDataCoffee(TcnSaveData.BoxKey[1] + "1");
            if (TextUtils.isEmpty(otherDatumPort)) {
                //默认显示
                data.get(position).setBoxName(context.getResources().getString(R.string.coffee_not_filled_in));
            } else {
                data.get(position).setBoxName(otherDatumPort);
            }
            data.get(position).setBoxNum(0);
            boardNumber = 0;
        } else {
            boardNumber = data.get(position).getBoxNum();
        }

        // The box index picks which inputs apply: 6 shows material and water, the heat index (7,
        // or 4 when boardType is 1540) shows heat and water, 8 shows only material, and any other
        // index shows all. Every branch sets all five views, so a recycled row never keeps the
        // previous row's visibility.
        if (boardNumber == 6) {
            holder.stirInputSpeed.setVisibility(View.INVISIBLE);
            holder.heat2Ice.setVisibility(View.INVISIBLE);
            holder.heat2IceFlag.setVisibility(View.INVISIBLE);
            holder.materialInputNumber.setVisibility(View.VISIBLE);
            holder.waterInputNumber.setVisibility(View.VISIBLE);
        } else if ((boardType != 1540 && boardNumber == 7)
                || (boardType == 1540 && boardNumber == 4)) {
            holder.stirInputSpeed.setVisibility(View.INVISIBLE);
            holder.heat2Ice.setVisibility(View.VISIBLE);
            holder.heat2IceFlag.setVisibility(View.VISIBLE);
            holder.materialInputNumber.setVisibility(View.INVISIBLE);
            holder.waterInputNumber.setVisibility(View.VISIBLE);
        } else if (boardNumber == 8) {
            holder.stirInputSpeed.setVisibility(View.INVISIBLE);
            holder.heat2Ice.setVisibility(View.INVISIBLE);
            holder.heat2IceFlag.setVisibility(View.INVISIBLE);
            holder.materialInputNumber.setVisibility(View.VISIBLE);
            holder.waterInputNumber.setVisibility(View.INVISIBLE);
        } else {
            holder.stirInputSpeed.setVisibility(View.VISIBLE);
            holder.heat2Ice.setVisibility(View.VISIBLE);
            holder.heat2IceFlag.setVisibility(View.VISIBLE);
            holder.materialInputNumber.setVisibility(View.VISIBLE);
            holder.waterInputNumber.setVisibility(View.VISIBLE);
        }

        // Labels come from coverName, which uses only the resource array's length, so the array
        // chosen by board type sets how many entries the spinner has. The selected index is the
        // stored box number.
        String[] agitatorStringArray = coverName(context.getResources().getStringArray((boardType == 1540) ? R.array.discharge_num_coffee_cheap : R.array.discharge_num_coffee));
        holder.boxNumber.attachDataSource(Arrays.asList(agitatorStringArray));
        holder.boxNumber.setSelectedIndex(boardNumber);
        // Picking a box stores the index and rebinds the row, so the visibility rules above are
        // applied again for the new box.
        holder.boxNumber.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {

            @Override
            public void onItemSelected(NiceSpinner parent, View view, int i, long id) {
                Log.d("print", "test box index" + i);
                data.get(position).setBoxNum(i);
                clickItem.changeData(position, data.get(position));
                notifyItemChanged(position);
            }
        });



        String[] heatStringArray = context.getResources().getStringArray(R.array.discharge_heat_ice);
        holder.heat2Ice.attachDataSource(Arrays.asList(heatStringArray));
        // heat2Ice is both the spinner index and the icon switch. 0 shows the cool icon, and any
        // other value shows the hot icon.
        holder.heat2Ice.setSelectedIndex(data.get(position).getHeat2Ice());
        holder.heat2IceFlag.setImageResource(data.get(position).getHeat2Ice() == 0 ? R.mipmap.ic_cool_small : R.mipmap.ic_hot_small);

        // Rebinding after the change refreshes the icon to match the new selection.
        holder.heat2Ice.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {

            @Override
            public void onItemSelected(NiceSpinner parent, View view, int i, long id) {
                data.get(position).setHeat2Ice(i);
                notifyItemChanged(position);
                clickItem.changeData(position, data.get(position));
            }
        });

        //改变数量

        CustomEditTextListener inputNumberL =  new CustomEditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field leaves the last stored amount in
                // the bean. Otherwise the text is parsed as a decimal int.
                if (!TextUtils.isEmpty(s)) {
                    data.get(position).setMaterialInputNum( Integer.valueOf(s.toString()));
                    clickItem.changeData(position, data.get(position));
                }
            }
        };

        // The watcher is attached only on focus, so the setText calls during binding never fire
        // it. Removing before adding stops it being added twice on repeated focus, and the tag
        // lets the next bind detach it.
        holder.materialInputNumber.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    holder.materialInputNumber.removeTextChangedListener(inputNumberL);
                    holder.materialInputNumber.addTextChangedListener(inputNumberL);
                    holder.materialInputNumber.setTag(inputNumberL);
                }
            }
        });




        //改变速度
        CustomEditTextListener inputSpeedL = new CustomEditTextListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the material amount: empty text leaves the stored speed unchanged.
                if (!TextUtils.isEmpty(s)) {
                    data.get(position).setSpeedInputNum(Integer.valueOf(s.toString()));
                    clickItem.changeData(position, data.get(position));
                }
            }
        };

        // Attached on focus for the same reasons as the material field.
        holder.stirInputSpeed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    holder.stirInputSpeed.removeTextChangedListener(inputSpeedL);
                    holder.stirInputSpeed.addTextChangedListener(inputSpeedL);
                    holder.stirInputSpeed.setTag(inputSpeedL);
                }
            }
        });




        CustomEditTextListener inputWaterL = new CustomEditTextListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the other fields: empty text leaves the stored water amount
                // unchanged.
                if (!TextUtils.isEmpty(s)) {
                    data.get(position).setWaterInputNum(Integer.valueOf(s.toString()));
                    clickItem.changeData(position, data.get(position));
                }
            }
        };

        // Attached on focus for the same reasons as the material field.
        holder.waterInputNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    holder.waterInputNumber.removeTextChangedListener(inputWaterL);
                    holder.waterInputNumber.addTextChangedListener(inputWaterL);
                    holder.waterInputNumber.setTag(inputWaterL);
                }
            }
        });

        View.OnClickListener deleteListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the delete path checks the callback for null; the owner of the list decides
                // how the list changes.
                if (clickItem != null) {
                    clickItem.deleteClick(position);
                }
            }
        };

        holder.delete.setOnClickListener(deleteListener);
        //设置布局参数
        holder.boxName.setText(String.valueOf(position + 1));
        // These calls run after the old watchers were detached and before any new focus, so they
        // refresh the fields without writing back into the bean.
        holder.materialInputNumber.setText(String.valueOf(data.get(position).getMaterialInputNum()));
        holder.stirInputSpeed.setText(String.valueOf(data.get(position).getSpeedInputNum()));
        holder.waterInputNumber.setText(String.valueOf(data.get(position).getWaterInputNum()));

    }



    /**
     * Builds labels with the same count as the given array, ignoring its contents. For boardType
     * 1540, indexes 0–3 take the stored name of boxes 1–4, falling back to the base label plus the
     * box number, and index 4 takes the water label. Otherwise indexes 0–5 are boxes 1–6, 6 is the
     * name label, 7 is water, and each later index is ice. For example, i = 2 reads key BoxKey[1]
     * + "3" and falls back to the base label followed by 3.
     */
    private String[] coverName( String[] s) {
        String[] strings = new String[s.length];
        Log.d("print", "agitatorStringArray = " + Arrays.toString(s));

        if (boardType == 1540) {
            for (int i = 0; i < strings.length; i++) {
                if (i <= 3) {
                    strings[i] = TcnShareUseData.getInstance().getOtherDataDefaultValueCoffee(TcnSaveData.BoxKey[1] + (i + 1),
                            context.getResources().getString(R.string.ui_base_coffee_aline_01) + (i + 1));
                } else if (i == 4) {
                    strings[i] = context.getResources().getString(R.string.ui_base_coffee_water);
                }
            }
        }
        else {
            for (int i = 0; i < strings.length; i++) {
                if (i <= 5) {
                    strings[i] = TcnShareUseData.getInstance().getOtherDataDefaultValueCoffee(TcnSaveData.BoxKey[1] + (i + 1),
                            context.getResources().getString(R.string.ui_base_coffee_aline_01) + (i + 1));
                } else if (i == 6) {
                    strings[i] = context.getResources().getString(R.string.ui_base_coffee_name);
                } else if (i == 7) {
                    strings[i] = context.getResources().getString(R.string.ui_base_coffee_water);
                }
                 else {
                    strings[i] = context.getResources().getString(R.string.ui_base_coffee_ice);
                }
            }
        }

        Log.d("print", "names = " + Arrays.toString(strings)); //最终转换的数组

        return strings;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up the row's views once per holder, so each bind reuses them.
     */
    public class PageHolder extends RecyclerView.ViewHolder {
        View delete;
        BaseTextView boxName;
        NiceSpinner boxNumber; //货道号
        EditText waterInputNumber; //水的出货量
        EditText materialInputNumber; //货物的出货量
        EditText stirInputSpeed; //搅拌的电机速度
        NiceSpinner heat2Ice; //热=1，冷=0
        ImageView heat2IceFlag; //热=1，冷=0


        public PageHolder(View view) {
            super(view);
            delete = view.findViewById(R.id.delete); //删除
            boxName = view.findViewById(R.id.boxName); //序号
            boxNumber = view.findViewById(R.id.boxNumber); //货道
            waterInputNumber = view.findViewById(R.id.waterInputNumber); //水流量
            materialInputNumber = view.findViewById(R.id.materialInputNumber); //货量
            stirInputSpeed = view.findViewById(R.id.stirInputSpeed); //搅拌电机速度
            heat2Ice = view.findViewById(R.id.heat2Ice); //热冷
            // Centres the spinner's text both horizontally and vertically.
            heat2Ice.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
            heat2IceFlag = view.findViewById(R.id.heat2IceFlag); //热冷

        }

    }

    /**
     * Implemented by the list's owner. changeData receives the edited bean, which is the same
     * object held in data, and deleteClick receives the row position.
     */
    public interface ClickItem {
        void changeData(int position, ShipTestBean shipTestBean);

        void deleteClick(int position);
    }

    /**
     * Returns the live list, including every edit made through the rows.
     */
    public List<ShipTestBean> getData() {
        return data;
    }
}
