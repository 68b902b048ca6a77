/*
 * Copies the shipped Drivers.json asset into the YsConfig folder of Robolectric's external
 * storage, then starts the config Test activity. It checks fields of the model the activity built
 * and that the activity's text view shows the model's toString.
 */
package com.tallanor.config;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.TextView;

import com.tallanor.config.model.Dirves;
import com.tallanor.drivers.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Drivers.json viewer reads the shipped file from the storage's YsConfig folder into its model. */
@RunWith(RobolectricTestRunner.class)
public class TestViewerTest {

    @Test
    public void readsDriversJson() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "YsConfig");
        dir.mkdirs();
        // The source path is relative to the working directory, so the test has to run from the
        // module root. REPLACE_EXISTING lets reruns overwrite an earlier copy.
        Files.copy(new File("src/main/assets/YsConfig/Drivers.json").toPath(), new File(dir, "Drivers.json").toPath(),
                StandardCopyOption.REPLACE_EXISTING);

        // setup takes the activity through its start-up lifecycle before its model is read.
        com.tallanor.config.Test screen = Robolectric.buildActivity(com.tallanor.config.Test.class).setup().get();

        assertEquals("1", screen.baseConfigModel.getTotalcount());
        Dirves drive = screen.baseConfigModel.getDirves().get(0);
        assertEquals("1538", drive.getType());
        assertEquals("normal", drive.getErrCodes().get(0).getMsg());
        assertEquals("00", drive.getCmd().get(0).getCmd());
        assertEquals(screen.baseConfigModel.toString(), ((TextView) screen.findViewById(R.id.tv_test)).getText().toString());
    }
}
