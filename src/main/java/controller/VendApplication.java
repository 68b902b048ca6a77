/*
 * Application startup that configures logging, the database and the API service, stores fixed
 * board settings, writes the canister-name config file, and then listens for commands from the UI.
 * Commands arrive as JSON strings on the sticky "VendingApp" LiveEventBus channel. All replies
 * leave through postValue as a JSON map on the "AppData" channel. The isSelectError flag links the
 * command observer to the EventBus handler: a door query that needs a status check sets the flag,
 * and the next DriveMessage with cmd type 1 is turned into the reply.
 */
package controller;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tallanor.TcnSaveData;
import com.tallanor.board.R;
import com.tallanor.board.fragment.coffee.Machine7ScreenFragment;
import com.tallanor.cpt_base.VendEventInfo;
import com.tallanor.cpt_base.ALog;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.cpt_base.utils.Utils;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.DrivesApplication;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.vend.TcnCommunicationHandler;
import com.ys.lib_service.api.YsApiIF;
import com.ys.lib_service.database.db.AppRoomDatabase;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VendApplication extends DrivesApplication {

    /**
     * Set in onCreate before SaveBoxName2File runs, because that method reads string resources
     * through this static field.
     */
    public static Context context;
    /**
     * Number of canister slots written to config.txt, giving keys boxName1 through boxName9.
     */
    private final static int MAX_NUMBER = 9;
    /**
     * True only between sending a status query from the observer and forwarding its first
     * cmd-type-1 result, so status results that arrive with no query pending are dropped.
     */
    private boolean isSelectError = false;
    private static Gson gson = new Gson();

    @Override
    public void onCreate() {
        // Runs before super.onCreate so the log directory and ALog settings exist before the
        // parent class's startup.
        initLog();
        super.onCreate();
        AppRoomDatabase.getInstance(this);
        YsApiIF.getInstance().init(this);

        // Must come before SaveBoxName2File below, which dereferences context.
        context = this;
        // Registration is needed for onEventMainThread to receive DriveMessage events; it is
        // undone in onTerminate.
        EventBus.getDefault().register(this);
        // The board type is saved both to SharedPreferences and to TcnShareUseData.
        SPUtils.getInstance().put("YsBoardType1", 1538);
        TcnShareUseData.getInstance().setYsBoardType1(1538);
        TcnShareUseData.getInstance().setApkName("COFFEE");
        TcnShareUseData.getInstance().setBoardType(TcnConstant.DEVICE_CONTROL_TYPE[34]);
        TcnShareUseData.getInstance().setIsCoffeeSDK(false);
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", "VendApplication", "onCreate", " 机型 = " + TcnShareUseData.getInstance().getYsBoardType1() + "  更新地址 ： " + TcnShareUseData.getInstance().getApkUrl());
        TcnShareUseData.getInstance().setComanyLogo("Tcn");
        SaveBoxName2File();

       registerMsgBoardCast();

        initCupCover();
      initOwnCupSwitch();
    }

    /**
     * 注册Board数据回调
     */
    private void registerMsgBoardCast() {
        // observeStickyForever also delivers the last message already posted, and it does so
        // without a lifecycle owner, so the observer stays active for the whole process.
        LiveEventBus
            .get("VendingApp", String.class)
            .observeStickyForever(observer);
    }

    Observer observer = (Observer<String>) data -> {

            JsonObject jelement = null;
            // Null or empty data leaves jelement null, and the message is dropped at the next
            // line.
            if (!TextUtils.isEmpty(data)) {
                jelement = new JsonParser().parse(data).getAsJsonObject();
            }
            if (jelement == null) return;
            String value0 = jelement.get("value0").getAsString();
            if (!TextUtils.isEmpty(value0)) {
                switch (value0) {

                    case "COFFEE_QUERY_DOOR":

                        VendEventInfo eventInfo = new VendEventInfo();
                        eventInfo.SetEventID(9999);
                        // When not picking, the reply is deferred: a status query is sent and the
                        // reply is posted later by onEventMainThread. While picking, action 0x21
                        // is sent and event 9999 is posted at once with m_lParam1 = 1.
                        if (!TcnCommunicationHandler.isPicking) {
                            eventInfo.m_lParam1 = 0;
                            TcnVendIF.getInstance().reqQueryMachineStatus(0);
                            isSelectError = true;
                        } else {
                            reqAction(0x21,0, 0, 0, 0);
                            eventInfo.m_lParam1 = 1;
                            postValue(9999, eventInfo);
                        }

                        break;

                }
            }
    };

    /**
     * Always passes 0 as the first argument and null as the last to reqActionDo.
     */
    private void reqAction(int action, int param1 , int param2, int param3 ,int param4 ){
        TcnVendIF.getInstance().reqActionDo(0, action, param1 ,  param2,  param3 ,  param4, null);
    }


    /**
     * Wraps the pair in a map and serializes it with the shared Gson; for example, postValue(8888,
     * info) broadcasts {"value":8888,"json":{...fields of info...}}.
     */
    public static void postValue(int value, Object json) {
        Map<String, Object> map = new HashMap<>();
        map.put("value", value);
        map.put("json", json);

        LiveEventBus
            .get("AppData")
            .broadcast(gson.toJson(map), false, false);//第一个参数为发送的值
    }


    /**
     * The existing file content only selects the branch; both branches rebuild the full map and
     * overwrite config.txt. It returns early without writing if no storage path is available.
     */
    public static void SaveBoxName2File() {
        String path = Utils.getExternalStorageDirectory();
        if (path == null) {
            LogPrintNew.getInstance().LoggerDebugNoTitle("application", "初始化失败 无存储权限！");
            return;
        }
        String file = path + "/" + TcnShareUseData.getInstance().getComanyLogo() + "Folder/Coffee/config.txt";
        String data = FileIOUtils.readFile2String(file);
        if (TextUtils.isEmpty(data)) {
            Map<String, Object> map = new HashMap<>();
            for (int i = 1; i <= MAX_NUMBER; i++) {
                String name;
                // The fallback name depends on locale; for example, slot 3 on an English device
                // with no stored value becomes "Canisters3".
                if (!Locale.getDefault().getLanguage().equals("zh")) {
                    name = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[1] + i, "Canisters" + i);
                } else {
                    name = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[1] + i, "料盒" + i);
                }
                // On first write, slot 1 is forced to a resource string and also persisted under
                // its box key, so later runs read it back through the else branch. Slots 7 to 9
                // always come from resources, and slots 2 to 6 come from stored data or the
                // fallback.
                if (i == 1) {
                    TcnShareUseData.getInstance().setOtherData(TcnSaveData.BoxKey[1] + i, context.getResources().getString(R.string.ui_base_coffee_tang));
                    map.put("boxName" + i, context.getResources().getString(R.string.ui_base_coffee_tang));
                } else if (i > 6) {
                    if (i == 7) {
                        map.put("boxName" + i, context.getResources().getString(R.string.ui_base_coffee_name));
                    } else if (i == 8) {
                        map.put("boxName" + i, context.getResources().getString(R.string.ui_base_coffee_water));
                    } else {
                        map.put("boxName" + i, context.getResources().getString(R.string.ui_base_coffee_ice));
                    }
                } else {
                    map.put("boxName" + i, name);
                }
            }
            // The sugarNum value comes from BoxKey[7], defaulting to "0".
            map.put("sugarNum", TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[7], "0"));
            String obj = GsonUtils.toJson(map);
            // Creates the file and any missing parent folders, so the write below can succeed on
            // the first run.
            FileUtils.createOrExistsFile(file);
            FileIOUtils.writeFileFromString(file, obj);

        } else {
            Map<String, Object> map = new HashMap<>();
            for (int i = 1; i <= MAX_NUMBER; i++) {
                String name;
                if (!Locale.getDefault().getLanguage().equals("zh")) {
                    name = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[1] + i, "Canisters" + i);
                } else {
                    name = TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[1] + i, "料盒" + i);
                }
                // Unlike the first-write branch, slot 1 here uses the stored name, which holds the
                // resource string saved on the first run unless it was changed later.
                if (i > 6) {
                    if (i == 7) {
                        map.put("boxName" + i, context.getResources().getString(R.string.ui_base_coffee_name));
                    } else if (i == 8) {
                        map.put("boxName" + i, context.getResources().getString(R.string.ui_base_coffee_water));
                    } else {
                        map.put("boxName" + i, context.getResources().getString(R.string.ui_base_coffee_ice));
                    }
                } else {
                    map.put("boxName" + i, name);
                }
            }
            map.put("sugarNum", TcnShareUseData.getInstance().getOtherDataDefaultValue(TcnSaveData.BoxKey[7], "0"));
            String obj = GsonUtils.toJson(map);
            FileUtils.createOrExistsFile(file);
            FileIOUtils.writeFileFromString(file, obj);
        }

    }

    private String getData(int index) {
        // Reads the stored value for one entry of the fragment's key array; the index must be
        // within that array.
        return TcnShareUseData.getInstance().getOtherData(Machine7ScreenFragment.key[index]);
    }

    /**
     * Fills only empty keys with the defaults at the same index in the parallel value array, so
     * values that are already stored are kept.
     */
    private void initConfig() {
        for (int i = 0; i < Machine7ScreenFragment.key.length; i++) {
            String data = TcnShareUseData.getInstance().getOtherData(Machine7ScreenFragment.key[i]);
            if (TextUtils.isEmpty(data)) {
                TcnShareUseData.getInstance().setOtherData(Machine7ScreenFragment.key[i], Machine7ScreenFragment.value[i]);
            }
        }
    }

    /**
     * Logs go to both the console and files under external storage "<logo>Log/", at filter level 2
     * for each output, with files kept for 30 days.
     */
    public void initLog() { //配置LOG
        String mPath = Environment.getExternalStorageDirectory().getPath() + "/" + TcnShareUseData.getInstance().getComanyLogo() + "Log/";
        FileUtils.createOrExistsDir(mPath);
        ALog.init(this)
            .setLogSwitch(true)// 设置log总开关，包括输出到控制台和文件
            .setConsoleSwitch(true)// 设置是否输出到控制台开关
            .setGlobalTag(TcnShareUseData.getInstance().getComanyLogo() + "DriversApp")// 设置log全局标签
            .setLogHeadSwitch(false)// 设置log头信息开关
            .setLog2FileSwitch(true)// 打印log时是否存到文件的开关
            .setDir(mPath)
            .setFilePrefix(TcnShareUseData.getInstance().getComanyLogo() + "-drives")// 日志文件前缀
            .setBorderSwitch(true) // 输出日志是否带边框开关
            .setSingleTagSwitch(true)// 一条日志仅输出一条
            .setConsoleFilter(2)// log的控制台过滤器，Verbose
            .setFileFilter(2)// log文件过滤器，Verbose
            .setSaveDays(30)
            .setStackDeep(1);// log栈深度
    }

    /**
     * 机器状态查询结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriveMessage event) {
        // Only cmd type 1 is handled, and only while a query is pending. Clearing the flag makes
        // one door query produce one reply, carrying the error code in m_lParam2 and the message
        // in m_lParam4.
        if (1 == event.getCmdType()) {
            if (isSelectError) {
                VendEventInfo eventInfo = new VendEventInfo();
                eventInfo.SetEventID(9999);
                eventInfo.m_lParam1 = 0;
                eventInfo.m_lParam2 = event.getErrCode();
                eventInfo.m_lParam4 = event.getErrMsg();
                postValue(9999, eventInfo);
                isSelectError = false;
            }
        }
    }

    private void initCupCover() {
        VendEventInfo eventInfo = new VendEventInfo();
        eventInfo.SetEventID(8888);
        // Broadcasts the cup-cover setting at startup as m_lParam1: 1 when enabled, 0 otherwise.
        if (TcnShareUseData.getInstance().isCover()) {
            eventInfo.m_lParam1 = 1;
        } else {
            eventInfo.m_lParam1 = 0;
        }
        postValue(8888, eventInfo);
    }

    private void initOwnCupSwitch() {
        VendEventInfo eventInfo = new VendEventInfo();
        eventInfo.SetEventID(8889);
        // The own-cup switch value is sent unchanged in m_lParam8.
        eventInfo.m_lParam8 = TcnShareUseData.getInstance().getOwnCupSwitch();
        postValue(8889, eventInfo);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Mirrors the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
