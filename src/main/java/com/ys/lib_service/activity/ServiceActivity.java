/*
 * Test screen that drives YsApiIF's slot and product calls and shows the live slot list. onCreate
 * builds a SlotViewModel and observes its slot LiveData, writing each new list into the text view
 * and the log. onResume logs the build display string and asks for storage write permission while
 * it is not granted. Each public method that takes a View runs a fixed sequence of YsApiIF calls.
 * Insert seeds slots, prices, capacity and stock, and then mirrors the slots into products. The
 * other three read slots, or set the last shipped slot for one product code.
 */
package com.ys.lib_service.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ys.lib_service.R;
import com.ys.lib_service.api.YsApiIF;
import com.ys.lib_service.database.model.SlotInfo;
import com.ys.lib_service.database.viewmode.SlotViewModel;
import com.ys.lib_service.global.YsSharedData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServiceActivity extends AppCompatActivity {

    private static final String TAG = "ServiceActivity";

    private TextView text_view_data = null;
    private SlotViewModel mSlotViewModel;

    /**
     * 测试代码可以逐个运行想要测试的
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_service);

        text_view_data = (TextView) findViewById(R.id.text_view_data);

        // create() on the factory builds the view model directly rather than through a
        // ViewModelProvider, so each onCreate gets a new instance.
        mSlotViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication()).create(SlotViewModel.class);
        // Bound to this activity's lifecycle, so updates arrive only while it is started and the
        // observer is removed on destroy.
        mSlotViewModel.getSlotInfo().observe(this, new Observer<List<SlotInfo>>() {
            @Override
            public void onChanged(List<SlotInfo> slotInfos) {
                text_view_data.setText(slotInfos.toString());
                Log.i(TAG, "onChanged slotInfos: " + slotInfos);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        String display = Build.DISPLAY;
        Log.i(TAG, "ys--onResume AndroidDisplay " + display);

        // Checked on every resume, so the request is shown again each time the user returns
        // without granting it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
            //申请权限  (当前类,需要申请的权限的字符串数组, 申请码(和system中对应以后接受权限结果有用))
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 126);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void Insert(View view) {

        // Runs before the price, capacity and stock updates, which act on the same slots that
        // follow.
        YsApiIF.getInstance().addOrUpdateSlot(1, 20, 0, 0);
        //更新商品价格等信息
        YsApiIF.getInstance().updateSlotInfo(1, 5, 1, 1, 0, "阿萨姆奶茶", "87812345611", "阿萨姆奶茶D", null, "100", "500ml", "0.01","",null);
        YsApiIF.getInstance().updateSlotInfo(6, 10, 1, 1, 0, "冰糖雪梨", "87812345622", "冰糖雪梨D", null, "200", "500ml", "0.02","",null);
        YsApiIF.getInstance().updateSlotInfo(11, 15, 1, 1, 0, "康师傅牛肉面", "87812345633", "康师傅牛肉面D", null, "300", "500ml", "0.03","",null);
        YsApiIF.getInstance().updateSlotInfo(16, 20, 1, 1, 0, "怡宝矿泉水", "87812345644", "怡宝矿泉水D", null, "50", "500ml", "0.04","",null);
        //更新商品价格等信息
        YsApiIF.getInstance().updateSlotInfo(1, 2, 1, 1, 0, "阿萨姆奶茶", "87812345644", "阿萨姆奶茶D", null, "100", "500ml", "0.01","",null);
        YsApiIF.getInstance().updateSlotInfo(16, 16, 1, 1, 0, "阿萨姆奶茶", "87812345611", "阿萨姆奶茶D", null, "100", "500ml", "0.01","",null);
        YsApiIF.getInstance().updateCapacity(1, 20, 10);
        //更新库存
        YsApiIF.getInstance().updateStock(1, 5, 5);
        YsApiIF.getInstance().updateStock(6, 10, 0);
        YsApiIF.getInstance().updateStock(11, 20, 3);


        // Reads every slot back. For each slot it copies the product fields into the product table
        // and links that product code to the slot id.
        List<SlotInfo> slotInfosTmp = YsApiIF.getInstance().getSlotInfosAll();
        for (SlotInfo s : slotInfosTmp) {
            YsApiIF.getInstance().insertOrUpdateProduct(s.getProductCode(), s.getProductName(), s.getDescription(), s.getType(),s.getProductSpec(), s.getProductCapacity(),s.getPrice(), s.getSale_price(), s.getImg_url(), s.getImg_detail_url());
            YsApiIF.getInstance().addProductSlot(s.getProductCode(), s.getSlotId());
        }
        //获取所有商品信息
        Log.i(TAG, "tester getSlotInfosAll: " + YsApiIF.getInstance().getSlotInfosAll());
        Log.i(TAG, "tester getProductAll: " + YsApiIF.getInstance().getProductAll());
        Log.i(TAG, "tester getEachAvailabSlotInfoInProductCode: " + YsApiIF.getInstance().getEachAvailabSlotInfoInProductCode());
    }

    public void DeleteAll(View view) {
        // Read-only: logs slot 1 and the slot that getNextBuySlotInfo picks for code 87812345611.
        Log.i(TAG, "tester getSlotInfoBySlotId 1: " + YsApiIF.getInstance().getSlotInfoBySlotId(1));
        Log.i(TAG, "tester getNextBuySlotInfo 87812345611 mSlotInfo: " + YsApiIF.getInstance().getNextBuySlotInfo("87812345611"));

    }

    public void ReadData(View view) {
        // Despite the method name, this writes: slot 5 becomes the last shipped slot for code
        // 87812345611.
        YsApiIF.getInstance().updateLastShipSlot("87812345611", 5);
    }

    public void SetData(View view) {

        YsApiIF.getInstance().updateLastShipSlot("87812345611", 2);

        //测试机器号
        String machNo = YsSharedData.getInstance().getDataString("YsVending", "MACHINE_ID", "");
        // Reads the same group and key through a second getter, with an empty string as the
        // default.
        String machNoH = YsSharedData.getInstance().getDataStringHHH("YsVending", "MACHINE_ID", "");
        StringBuffer orderSingle = new StringBuffer();
        // Hours, minutes and seconds with no separators; for example, 14:05:09 gives "140509".
        orderSingle.append(new SimpleDateFormat("HHmmss").format(new Date()));
    }


}
