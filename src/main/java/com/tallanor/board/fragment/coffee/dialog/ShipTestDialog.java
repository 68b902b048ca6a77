/*
 * Lets the user build a list of up to ten test dispense steps, turn each step into a map of d1 to
 * d8 parameters, show the list as JSON for confirmation and send it to TcnVendIF as one shipment.
 * The static testData list is shared with ShipTestAdapter, which reports row deletions and edits
 * back through the ClickItem callbacks. Shipment results come back as DriveMessage events on the
 * main thread. They close the wait dialog opened by shipTest and show a success or failure dialog.
 * The EventBus registration in onCreate and the unregistration in onDestroy must stay paired.
 */
package com.tallanor.board.fragment.coffee.dialog;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.tallanor.ShipTestBean;
import com.tallanor.TcnSaveData;
import com.tallanor.board.R;
import com.ys.lib_widget.skin.BaseTextView;
import com.tallanor.board.utils.KeyboardBuilder;
import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.board.view.LoadingDialog;
import com.tallanor.board.view.OutDialog;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipTestDialog extends DialogFragment implements ShipTestAdapter.ClickItem{
    /**
     * Static, so the rows outlive a single dialog instance and reappear the next time the dialog
     * is opened in the same process; it is only created when still null.
     */
    public static List<ShipTestBean> testData;

    RecyclerView recyclerView;
    ShipTestAdapter shipTestAdapter;
    private KeyboardBuilder builder;
    private BaseTextView title_text1, title_text2, title_text3, title_text4, title_text5, title_text6, title_text7;
    private BaseTextView text1, text2, text3, text4, text5, text6, text7;
    protected OutDialog m_OutDialog = null;
    public  LoadingDialog m_LoadingDialog = null;
    int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.coffee_ship_test_dialog, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window only exists once the dialog has been built, so sizing happens here: a fixed
        // 1080 by 1920 window over a backdrop dimmed to 70 percent.
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//当软键盘显示的时候就会使我们的布局整体上移
        // 点击dialog以外区域可关闭
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        params.width = 1080;
        params.height = 1920;
        window.setAttributes(params);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriveMessage message) {
        // Only command types 5 and 6 are handled; every other type falls through to the default
        // and is ignored.
        int vend = message.getCmdType();
        switch (vend) {
            case 5:
            case 6:
                // A positive error code closes the wait dialog and toasts the driver's message.
                // Ship status 1 does nothing, so the wait dialog stays up until a later event or
                // its own timeout.
                if (message.getErrCode() > 0) {
                    if (m_OutDialog != null) {
                        m_OutDialog.dismiss();
                    }
                    TcnUtilityUI.getToast(getActivity(), message.getErrMsg());
                } else {
                    if (message.getShipStatus() == 1) {
                    } else if (message.getShipStatus() == 2) {
                        //出货成功
                        if (m_OutDialog != null) {
                            m_OutDialog.dismiss();
                        }
                        // One LoadingDialog is created lazily and reused; later successes only
                        // rewrite its texts.
                        if (m_LoadingDialog == null) {
                            m_LoadingDialog = new LoadingDialog(getActivity(), getString(R.string.ui_base_notify_shipment_success), getString(R.string.ui_base_notify_receive_goods));
                        } else {
                            m_LoadingDialog.setLoadText(getString(R.string.ui_base_notify_shipment_success));
                            m_LoadingDialog.setTitle(getString(R.string.ui_base_notify_receive_goods));
                        }
                        m_LoadingDialog.setShowTime(2);
                        m_LoadingDialog.show();
                    } else if (message.getShipStatus() == 3) {
                        //出货失败
                        if (m_OutDialog != null) {
                            m_OutDialog.dismiss();
                        }
                        // If the dialog already exists from an earlier result, its texts are
                        // overwritten below. The shown code is the message's errCode, which on
                        // this branch is zero or less.
                        if (m_LoadingDialog == null) {
                            m_LoadingDialog = new LoadingDialog(getActivity(), getString(R.string.ui_base_notify_shipment_fail), getString(R.string.ui_base_notify_fail_contact));
                        }
                        m_LoadingDialog.setLoadText(getString(R.string.ui_base_notify_shipment_fail) + "," + getString(R.string.ui_base_notify_shipment_fail_code) + message.getErrCode());
                        m_LoadingDialog.setTitle(R.string.ui_base_notify_fail_contact);
                        m_LoadingDialog.setShowTime(2);
                        m_LoadingDialog.show();
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration belongs here
        // and not in a method that can run more than once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Applies the same size, 20, to every view passed in; used below to shrink the header and
     * label texts.
     */
    public void setTextListSize(BaseTextView... textViews){
        for (BaseTextView baseTextView:textViews) {
            baseTextView.setTextSize(20);
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (testData == null){
            testData = new ArrayList<>();
        }
        KeyboardView keyboardView = view.findViewById(R.id.keyboardview);
        // The same builder is handed to the adapter, so every row works with this one KeyboardView
        // from the layout.
        builder = new KeyboardBuilder(getActivity(), keyboardView, R.xml.keys_layout);

        recyclerView = view.findViewById(R.id.recyclerView);
        shipTestAdapter = new ShipTestAdapter(getActivity(), testData, this,builder);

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
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        text5 = view.findViewById(R.id.text5);
        text6 = view.findViewById(R.id.text6);
        text7 = view.findViewById(R.id.text7);

        // Only non-Chinese locales get the smaller text, for all fourteen header and label views.
        if (!Locale.getDefault().getLanguage().equals("zh")){
            setTextListSize(title_text1,title_text2,title_text3,title_text4,title_text5,title_text6,title_text7,text1,text2,text3,text4,text5,text6,text7);

        }
        view.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(recyclerView);
            }
        });
        view.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShipTestDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.addItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is capped at ten rows; adding an eleventh only shows a toast.
                if (testData.size() < 10) {
                    ShipTestBean bean = new ShipTestBean();
                    testData.add(bean);
                    shipTestAdapter.notifyDataSetChanged();

                } else {
                    TcnUtilityUI.getToast(getActivity(), getActivity().getResources().getString(R.string.coffee_formula_delect));

                }
            }
        });
        // Read once when the view is built, so a changed setting is only seen after the dialog is
        // reopened. A non-numeric stored value makes Integer.valueOf throw here.
        int shipWaterTime = Integer.valueOf(TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[3],TcnSaveData.BoxValue[3]));
        view.findViewById(R.id.shipTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing list skips building and asks the user to add rows instead.
                if (shipTestAdapter.getData() != null && shipTestAdapter.getData().size() != 0) {
                    List<HashMap> formulaSet = new ArrayList<>();
                    for (ShipTestBean bean : shipTestAdapter.getData()) {
                        HashMap<String,Integer> json;
                        int index = bean.getBoxNum();
                        Log.d("print","index " + index);
                        // Box 6 sends d1 0 and d6 0, with d5 from coffee2Time. Note the crossed
                        // arguments: map key d7 gets the value read under BoxKey[5] and d8 the
                        // value read under BoxKey[4].
                        if (index == 6) {
                            int d7 = Integer.valueOf(TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[4],TcnSaveData.BoxValue[4]));
                            int d8 = Integer.valueOf(TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[5],TcnSaveData.BoxValue[5]));
                            json = generateJson(0, shipWaterTime, bean.getWaterInputNum(), coffee2Time(String.valueOf(bean.getMaterialInputNum())), 0, d8, d7);
                        }  else if (index == 7) {
                            // Box 7 sends d1 20 and ignores the material amount, so d5 is 0.
                            json = generateJson(20, shipWaterTime, bean.getWaterInputNum(), 0, 0, 0, bean.getHeat2Ice());
                        } else if (index == 8) {
                            // Box 8 sends d1 30 and passes the material amount as d5 unchanged,
                            // with no ratio conversion.
                            json = generateJson(30, shipWaterTime, bean.getWaterInputNum(), bean.getMaterialInputNum(), 0, 0, bean.getHeat2Ice());

                        }else{
                            // Any other box number is shifted by one. For example box 0 gives d1
                            // 1, and box2Time reads its ratio under BoxKey[2] plus "1". d6 is
                            // fixed at 100 and d7 carries the speed.
                            json = generateJson(bean.getBoxNum() + 1, shipWaterTime, bean.getWaterInputNum(), box2Time(bean.getBoxNum()+1,bean.getMaterialInputNum()), 100, bean.getSpeedInputNum(), bean.getHeat2Ice());
                        }
                        formulaSet.add(json);
                    }
                    // A JSON array of objects keyed d1, d2, d3d4 and d5 to d8, shown raw as the
                    // confirmation message. Key order inside each object follows HashMap and is
                    // not fixed.
                    String formula = generateFormula(formulaSet);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getActivity().getResources().getString(R.string.coffee_fotmula_hint_shipping));//设置对话框标题
                    builder.setMessage(formula);
                    builder.setPositiveButton(getActivity().getResources().getString(R.string.coffee_fotmula_shipping_comfrim), new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            Log.d("print","出货 " + formula);
                            // Always a full formula here, so shipTest passes type 2 to the driver.
                            shipTest(false,formula);
                        }

                    });
                    builder.setNegativeButton(getActivity().getResources().getString(R.string.coffee_fotmula_shipping_cancel), new DialogInterface.OnClickListener() {//添加返回按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();//在按键响应事件中显示此对话框
                } else {
                    TcnUtilityUI.getToast(getActivity(), getActivity().getResources().getString(R.string.coffee_formula_add));
                }
            }
        });

    }
    public void showWaitDialog(int id,int timeout) {
        // A new OutDialog replaces the reference on every call, so the result handlers only
        // dismiss the most recent one.
        m_OutDialog = new OutDialog(getActivity(), "", "");
        if (m_OutDialog != null) {
            m_OutDialog.setShowTime(timeout);
            m_OutDialog.setTitle(getString(id));
            m_OutDialog.show();
        }
    }
    /**
     * The wait dialog is opened before ship is called, so result events that come back later have
     * an m_OutDialog to dismiss.
     */
    private void shipTest(boolean isSimpleFormula, String mFormulaStr) {
        //出货
        showWaitDialog(R.string.ui_base_notify_shipping, 180);//弹出出货等待框
        // 格子号 0，货道号 255，单价 0.01，订单号取当前时间
        TcnVendIF.getInstance().ship(isSimpleFormula ? 1 : 2, 0, "255", "0.01", "" + System.currentTimeMillis(), mFormulaStr);
    }
    /*根据箱子号转换出货时间*/
    private int box2Time(int index,int value){
        // Converts a material amount into tenths of the amount divided by the box's saved ratio,
        // which defaults to 2. For example, 15 with ratio 2 gives 7.5, rounds to 7.5 and returns
        // 75. A non-numeric saved ratio makes Double.valueOf throw.
        String ratio = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[2] + index,"2");
        Double f2 = Double.valueOf(ratio);//需查询设置的比例
        // A ratio saved as 0 gives no run time, as the division would not be finite.
        if (f2 == 0) {
            return 0;
        }
        Double f1 =  Double.valueOf(String.valueOf(value))/f2;
        // BigDecimal of a double holds its exact binary value, which is then rounded half-up to
        // one decimal place.
        BigDecimal bg = new BigDecimal(f1);
        double f11 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();// 四舍五入
        Log.d("print","f2 = " + ratio + " f1 " + f11 + " value " + value);
        return (int)(f11 * 10);
     }
    /*咖啡机转换出货时间*/
    private int coffee2Time(String value){
        // Same conversion as box2Time, but with the ratio saved under suffix "0" and a default of
        // 4.2. For example, 21 gives 21 / 4.2, which rounds to 5.0 and returns 50. The amount
        // arrives as a String and is parsed back to a number.
        String ratio = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[2] + "0","4.2");
        Double f2 = Double.valueOf(ratio);//需查询设置的比例
        if (f2 == 0) {
            return 0;
        }
        Double f1 =  Double.valueOf(String.valueOf(value))/f2;
        BigDecimal bg = new BigDecimal(f1);
        double f11 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();// 四舍五入
        LogPrintNew.getInstance().LoggerDebugNoTitle("TestShip", "咖啡测试校准值出货测试 "+f11+"  比例值 "+ratio);
        return (int)(f11 * 10);
    }
    /**
     * There is no separate d4 value; d3 is stored under the combined key "d3d4".
     */
    private static HashMap<String,Integer> generateJson(int d1, int d2, int d3, int d5, int d6, int d7,int d8) {
        HashMap<String,Integer> map = new HashMap<>();
        map.put("d1",d1);
        map.put("d2",d2);
        map.put("d3d4",d3);
        map.put("d5",d5);
        map.put("d6",d6);
        map.put("d7",d7);
        map.put("d8",d8);
        return map;
    }
    private static String generateFormula(List<HashMap> value) {
        // Gson serializes each raw HashMap as a plain JSON object, giving the formula string sent
        // to the driver.
        return GsonUtils.toJson(value);
    }
    @Override
    public void deleteClick(int i) {
        // Removes by position; an index outside the list throws. The whole adapter is then
        // redrawn.
        testData.remove(i);
        shipTestAdapter.notifyDataSetChanged();
    }
    @Override
    public void changeData(int i,ShipTestBean data) {
        // Copies six fields into the existing bean so the adapter keeps the same object. No notify
        // follows, so the list is not redrawn here.
        testData.get(i).setWaterInputNum(data.getWaterInputNum());
        testData.get(i).setHeat2Ice(data.getHeat2Ice());
        testData.get(i).setBoxNum(data.getBoxNum());
        testData.get(i).setBoxName(data.getBoxName());
        testData.get(i).setSpeedInputNum(data.getSpeedInputNum());
        testData.get(i).setMaterialInputNum(data.getMaterialInputNum());
    }
}
