/*
 * Activity that reads Drivers.json, binds it to a BaseConfigModel and shows the model's toString
 * in a text view; onCreate sets the layout, then initData fills the model before displaying it.
 */
package com.tallanor.config;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tallanor.config.model.BaseConfigModel;
import com.tallanor.config.model.Dirves;
import com.tallanor.drivers.R;
import com.ys.lib_base.utils.FileOperateUtils;

import java.util.List;

public class Test extends Activity
{
    BaseConfigModel baseConfigModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        initData();
    }

    private void initData()
    {
        populateList();

        TextView tvTest = (TextView) findViewById(R.id.tv_test);

        tvTest.setText(baseConfigModel.toString());
    }

    private void populateList()
    {
        baseConfigModel = new BaseConfigModel();
        try
        {
            JSONObject jsonObject = JSON.parseObject(FileOperateUtils.readFile("YsConfig", "Drivers.json"));

            baseConfigModel.setTotalcount(jsonObject.getString("totalcount"));

            // The array is written back to JSON text so parseArray can bind each element to a
            // Dirves object.
            String jsons = jsonObject.getJSONArray("dirves").toJSONString();

            List<Dirves> dirves = JSON.parseArray(jsons,Dirves.class);

            baseConfigModel.setDirves(dirves);
        }
        catch (Exception e)
        {
            Log.e("Test", "Failed to read or parse Drivers.json", e);
            // A fresh model drops any totalcount already set before the failure, so the screen
            // never shows half-parsed data.
            baseConfigModel = new BaseConfigModel();
        }
    }
}
