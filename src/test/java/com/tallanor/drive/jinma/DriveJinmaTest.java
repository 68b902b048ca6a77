package com.tallanor.drive.jinma;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DrivesGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** DriveJinma with a board setting that gives no group 0, which its constructor allows for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveJinmaTest {

    @Test
    public void initWithoutGroupZeroStillSchedulesTheTemperatureLoop() {
        TcnShareUseData.getInstance().init(RuntimeEnvironment.getApplication());
        Handler handler = new Handler(Looper.getMainLooper());
        DriveJinma drive = new DriveJinma(handler, null, new DrivesGroup("", "", "", "", "", "", "", ""));

        drive.initData(handler, null);

        assertTrue(handler.hasMessages(5221));
    }
}
