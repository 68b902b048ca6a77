/*
 * Builds and runs a test dispense. The user assembles a list of up to ten steps in a RecyclerView,
 * turns them into a JSON recipe and sends it to the vending controller. Steps live in the static
 * testData list: the adapter edits them through the deleteClick and changeData callbacks. The
 * shipTest button maps each step to a keyed map with generateJson, using box2Time or coffee2Time
 * for timings, then serializes the list and asks for confirmation. Confirming shows a wait popup
 * and calls ship. DriveMessage events arriving on the main thread then swap that popup for a
 * success or failure popup.
 */
package com.tallanor.board.dialog;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.tallanor.TcnSaveData;
import com.tallanor.board.adapter.ShipTestAdapter;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.base.ShipTestBean;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.board.view.LoadingDialog;
import com.tallanor.board.view.OutDialog;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's ClickItem callback, so row deletes and edits come back here and change
 * testData directly.
 */
public class ShipTestDialog extends DialogFragment implements ShipTestAdapter.ClickItem {

    RecyclerView recyclerView;
    ShipTestAdapter shipTestAdapter;

    /**
     * Static, so the steps survive dismissing and reopening the dialog. It is only created when
     * still null in onViewCreated, and the adapter is built on it.
     */
    public static List<ShipTestBean> testData;
    private KeyboardBuilder builder;

    /**
     * Replaced with a fresh instance on every showWaitDialog call, and dismissed by the event
     * handler once a result arrives.
     */
    protected OutDialog m_OutDialog = null;// 出货状态通知窗口
    /**
     * Created lazily by the first success or failure event, then reused with new texts for later
     * events.
     */
    public LoadingDialog m_LoadingDialog = null;
    int i = 0;

    /**
     * 创建并返回fragment 要显示的视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.coffee_ship_test_dialog, null);
    }

    /**
     * 设置dialog背景颜色等属性
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getDialog().setCanceledOnTouchOutside(true); // 触摸窗外关闭dialog
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.dimAmount = 0.7f; // 背景变暗程度 1完全变暗 0不变暗
        // Fixed pixel size of 1080 by 1920, whatever the screen's real size.
        layoutParams.width = (int) (1080 * 1); // 宽高可设置具体大小
        layoutParams.height = (int) (1920 * 1);
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriveMessage msg) {
        // Only command types 5 and 6 are handled. Within them, a positive error code wins over any
        // ship status. Status 1 does nothing, 2 reports success and 3 reports failure.
        int cmd_type = msg.getCmdType();
        if (cmd_type == 5 || cmd_type == 6) {
            if (msg.getErrCode() > 0) { // 出货失败
                if (m_OutDialog != null) {
                    m_OutDialog.dismiss();
                }
                TcnUtilityUI.getToast(getActivity(), msg.getErrMsg());
            } else if (msg.getShipStatus() == 1) { // 正在出货
            } else if (msg.getShipStatus() == 2) {// 出货成功
                if (null != m_OutDialog) {
                    m_OutDialog.dismiss();
                }
                if (null == m_LoadingDialog) {
                    // On first success the popup is built with the success texts. Later successes
                    // overwrite the texts on the existing popup, which may still hold failure
                    // wording.
                    m_LoadingDialog = new LoadingDialog(getActivity(), getString(R.string.ui_base_notify_shipment_success), getString(R.string.ui_base_notify_receive_goods));
                } else {
                    m_LoadingDialog.setLoadText(getString(R.string.ui_base_notify_shipment_success));
                    m_LoadingDialog.setTitle(getString(R.string.ui_base_notify_receive_goods));
                }
                m_LoadingDialog.setShowTime(2);
                m_LoadingDialog.show();
            } else if (msg.getShipStatus() == 3) { // 失败
                if (null != m_OutDialog) {
                    m_OutDialog.dismiss();
                }
                if (null == m_LoadingDialog) {
                    // A new popup gets the failure texts here, but the load text is overwritten
                    // just below either way, adding the error code, for example the fail text plus
                    // code text plus 4.
                    m_LoadingDialog = new LoadingDialog(getActivity(), getString(R.string.ui_base_notify_shipment_fail), getString(R.string.ui_base_notify_fail_contact));
                }
                m_LoadingDialog.setLoadText(getString(R.string.ui_base_notify_shipment_fail) + "," + getString(R.string.ui_base_notify_shipment_fail_code) + msg.getErrCode());
                m_LoadingDialog.setTitle(R.string.ui_base_notify_fail_contact);
                m_LoadingDialog.setShowTime(2);
                m_LoadingDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so events are delivered whenever the fragment
        // exists, not only while its dialog is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置文字大小
     */
    public void setTextListSize(BaseTextView... textViews) {
        // Applies a fixed size of 20 to each view given. An empty argument list does nothing.
        for (BaseTextView textView : textViews) {
            textView.setTextSize(20);
        }
    }

    /**
     * 控件
     */
    private BaseTextView title_text1;
    private BaseTextView title_text2;
    private BaseTextView title_text3;
    private BaseTextView title_text4;
    private BaseTextView title_text5;
    private BaseTextView title_text6;
    private BaseTextView title_text7;

    private BaseTextView text1;
    private BaseTextView text2;
    private BaseTextView text3;
    private BaseTextView text4;
    private BaseTextView text5;
    private BaseTextView text6;
    private BaseTextView text7;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps an existing list so earlier steps remain visible on reopen.
        if (testData == null) {
            testData = new ArrayList<>();
        }
        KeyboardView keyboardView = view.findViewById(R.id.keyboardview);
        // The custom keyboard is handed to the adapter, so row input fields can use it.
        builder = new KeyboardBuilder(getActivity(), keyboardView, R.xml.keys_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        shipTestAdapter = new ShipTestAdapter(getActivity(), testData, this, builder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(shipTestAdapter);

        title_text1 = view.findViewById(R.id.title_text1);
        title_text2 = view.findViewById(R.id.title_text2);
        title_text3 = view.findViewById(R.id.title_text3);
        title_text4 = view.findViewById(R.id.title_text4);
        title_text5 = view.findViewById(R.id.title_text5);
        title_text6 = view.findViewById(R.id.title_text6);
        title_text7 = view.findViewById(R.id.title_text7);

        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(skin.support.R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        text5 = view.findViewById(R.id.text5);
        text6 = view.findViewById(R.id.text6);
        text7 = view.findViewById(R.id.text7);

        title_text1.setSingleLine(false);
        title_text3.setSingleLine(false);
        title_text4.setSingleLine(false);
        title_text5.setSingleLine(false);
        title_text6.setSingleLine(false);
        title_text7.setSingleLine(false);

        // Any language other than "zh", including regional variants that report another code, gets
        // the smaller size 20 on all fourteen labels.
        String language = Locale.getDefault().getLanguage();
        boolean isSetTextLeng = false;
        switch (language) {
            case "zh":
                break;
            default:
                isSetTextLeng = true;
                break;
        }
        if (isSetTextLeng) {
            setTextListSize(title_text1, title_text2, title_text3, title_text4, title_text5, title_text6, title_text7);
            setTextListSize(text1, text2, text3, text4, text5, text6, text7);
        }

        // 点击空白处收起键盘
        view.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(recyclerView);
            }
        });

        view.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 添加配方动作 和 出货动作
        view.findViewById(R.id.addItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Caps the recipe at ten steps. An eleventh tap only shows a toast.
                    if (testData.size() < 10) {
                        ShipTestBean shipTestBean = new ShipTestBean();
                        testData.add(shipTestBean);
                        shipTestAdapter.notifyDataSetChanged();
                    } else {
                        TcnUtilityUI.getToast(getActivity(), getActivity().getResources().getString(R.string.coffee_formula_delect));
                    }
            }
        });

        // Read once when the view is created, so a setting changed later is not used until the
        // dialog is rebuilt. Integer.valueOf throws NumberFormatException if the stored value is
        // not a whole number.
        final int shipWaterTime = Integer.valueOf(TcnShareUseData.getInstance().getOtherDataDefaultValueCoffee(TcnSaveData.BoxKey[3], TcnSaveData.BoxValue[3]));
        view.findViewById(R.id.shipTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty step list shows a toast and stops before any JSON or confirmation
                // dialog is built.
                if (shipTestAdapter.getData() == null || shipTestAdapter.getData().size() == 0) {
                    TcnUtilityUI.getToast(getActivity(), getActivity().getResources().getString(R.string.coffee_formula_add));
                    return;
                }
                // 此处需要处理Bean实体类 封装成为真正出货的配方字符串
                List<HashMap> resultlist = new ArrayList<>();
                List<ShipTestBean> data = shipTestAdapter.getData();
                for (ShipTestBean item : data) {
                    int index = item.getBoxNum();
                    Log.d("print", "index " + index);
                    HashMap<String, Integer> stringIntegerHashMap;
                    // Box 6 sends d1 0, a coffee timing in d5 and the stored milk and water
                    // temperatures in d7 and d8. These are also read as integers on every click.
                    if (index == 6) {
                        final int waterTemp = Integer.valueOf(TcnShareUseData.getInstance().getOtherDataDefaultValueCoffee(TcnSaveData.BoxKey[4], TcnSaveData.BoxValue[4]));
                        final int milkTemp = Integer.valueOf(TcnShareUseData.getInstance().getOtherDataDefaultValueCoffee(TcnSaveData.BoxKey[5], TcnSaveData.BoxValue[5]));
                        stringIntegerHashMap = generateJson(0, shipWaterTime, item.getWaterInputNum(), coffee2Time(String.valueOf(item.getMaterialInputNum())), 0, milkTemp, waterTemp);
                    } else if (index == 7) {
                        // Box 7 sends d1 20 with only water amount and heat2Ice. d5, d6 and d7 are
                        // zero.
                        stringIntegerHashMap = generateJson(20, shipWaterTime, item.getWaterInputNum(), 0, 0, 0, item.getHeat2Ice());
                    } else if (index == 8) {
                        // Box 8 sends d1 30 and passes the raw material number as d5, without
                        // converting it to a time.
                        stringIntegerHashMap = generateJson(30, shipWaterTime, item.getWaterInputNum(), item.getMaterialInputNum(), 0, 0, item.getHeat2Ice());
                    } else {
                        // Every other box is shifted by one: box 2 becomes d1 3 and uses
                        // coefficient key BoxKey[2]+"3". d6 is fixed at 100 and d7 carries the
                        // speed.
                        stringIntegerHashMap = generateJson(item.getBoxNum() + 1, shipWaterTime, item.getWaterInputNum(), box2Time(item.getBoxNum() + 1, item.getMaterialInputNum()), 100, item.getSpeedInputNum(), item.getHeat2Ice());
                    }
                    resultlist.add(stringIntegerHashMap);
                }
                // Final so the confirm listener can capture it. The recipe is fixed at click time,
                // so edits made while the confirmation dialog is open are not sent.
                final String formula = generateFormula(resultlist);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getActivity().getResources().getString(R.string.coffee_fotmula_hint_shipping));
                builder.setMessage("");
                builder.setPositiveButton(getActivity().getResources().getString(R.string.coffee_fotmula_shipping_comfrim), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("print", "出货 " + formula);
                        // Passing false selects mode 2 in the ship call.
                        shipTest(false, formula);
                    }
                });
                builder.setNegativeButton(getActivity().getResources().getString(R.string.coffee_fotmula_shipping_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();

            }
        });
    }

    /**
     * The first argument is a string resource id for the title. The second is passed to
     * setShowTime.
     */
    public void showWaitDialog(int res, int textLength) {
        m_OutDialog = null;
        m_OutDialog = new OutDialog(getActivity(), "", "");
        if (null != m_OutDialog) {
            m_OutDialog.setShowTime(textLength);
            m_OutDialog.setTitle(getString(res));
            m_OutDialog.show();
        }
    }

    private void shipTest(boolean test, String formula) {
        // The wait popup is shown before the ship request, so a result event arriving at once can
        // still find it and dismiss it.
        showWaitDialog(R.string.ui_base_notify_shipping, 180);
        // The first argument is 1 for test and 2 otherwise. The other values are constants apart
        // from the current time in milliseconds, sent as a string.
        TcnVendIF.getInstance().ship(test ? 1 : 2, 0, "255", "0.01", System.currentTimeMillis() + "", formula);
    }

    /**
     * 计算出货时间传到主板
     */
    private int box2Time(int index, int value) {
        String f2String = TcnShareUseData.getInstance().getOtherDataDefaultValueCoffee(TcnSaveData.BoxKey[2] + index, "2"); // 默认系数为2
        Double f2 = Double.valueOf(f2String);
        double f1 = Double.valueOf(String.valueOf(value)) / f2;
        BigDecimal box2TimeDecimal = new BigDecimal(f1);
        f1 = box2TimeDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        Log.d("print", "f2 = " + f2String + " f1 " + f1 + " value " + value);
        return (int) (f1 * 10);
    }

    /**
     * 计算出货时间传到主板 咖啡
     */
    private int coffee2Time(String pos) {
        String f2String = TcnShareUseData.getInstance().getOtherDataDefaultValueCoffee(TcnSaveData.BoxKey[2] + "0", "4.2");
        Double f2 = Double.valueOf(f2String);
        double f1 = Double.valueOf(String.valueOf(pos)) / f2;
        BigDecimal box2TimeDecimal = new BigDecimal(f1);
        f1 = box2TimeDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        LogPrintNew.getInstance().LoggerDebugNoTitle("TestShip", "咖啡测试校准值出货测试 " + f1 + "  比例值 " + f2String);
        return (int) (f1 * 10);
    }

    /**
     * Builds one step as seven named integers. The caller's argument order decides which value
     * lands under which key.
     */
    private static HashMap<String, Integer> generateJson(int d1, int d2, int d3d4, int d5, int d6, int d7, int d8) {
        HashMap<String, Integer> nameValuePairs = new HashMap<>();
        nameValuePairs.put("d1", d1);
        nameValuePairs.put("d2", d2);
        nameValuePairs.put("d3d4", d3d4);
        nameValuePairs.put("d5", d5);
        nameValuePairs.put("d6", d6);
        nameValuePairs.put("d7", d7);
        nameValuePairs.put("d8", d8);
        return nameValuePairs;
    }

    /**
     * Gson writes the list as a JSON array of objects. Key order inside each object follows
     * HashMap iteration, not the order of the put calls.
     */
    private static String generateFormula(List<HashMap> list) {
        return GsonUtils.toJson(list);
    }

    @Override
    public void deleteClick(int position) {
        testData.remove(position);
        shipTestAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeData(int position, ShipTestBean msg) {
        testData.get(position).setWaterInputNum(msg.getWaterInputNum());
        testData.get(position).setHeat2Ice(msg.getHeat2Ice());
        testData.get(position).setBoxNum(msg.getBoxNum());
        testData.get(position).setBoxName(msg.getBoxName());
        testData.get(position).setSpeedInputNum(msg.getSpeedInputNum());
        testData.get(position).setMaterialInputNum(msg.getMaterialInputNum());
    }
}
