/*
 * Checks BaseTextView's skin text and SkinUtils string lookup when no skin is loaded, running
 * under TcnBaseApplication as the application class. In that case the strings are read from the
 * app's own resources.
 */
package com.ys.lib_widget.skin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ys.lib_widget.R;
import com.ys.lib_widget.TcnBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TcnBaseApplication.class)
public class SkinWidgetsTest {

    /**
     * This is the TcnBaseApplication instance named in the configuration.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void skinTextWithoutSkinIsTheAppStringAndComesBackOnApplySkin() {
        BaseTextView view = new BaseTextView(context);
        // The resource text "On" is joined to the suffix " 1".
        view.setSkinText(R.string.ys_widget_on, " 1");
        assertEquals("On 1", view.getText().toString());
        view.setText("x");
        // applySkin writes the stored skin text back over the "x" that was set directly.
        view.applySkin();
        assertEquals("On 1", view.getText().toString());

        // framework ids are not skinned: the text stays
        view.setSkinText(android.R.string.ok, "");
        // After setSkinText with a framework id, the text still reads "On 1".
        assertEquals("On 1", view.getText().toString());
    }

    @Test
    public void skinUtilsReadsTheAppResourcesThroughTheApplicationContext() {
        // getSkinString takes no context and reads through the application context, which is why
        // the configuration sets the application class.
        assertEquals("Set", SkinUtils.getSkinString(R.string.ys_widget_set));
        // A framework id resolves to the same text the context gives for it.
        assertEquals(context.getString(android.R.string.ok), SkinUtils.getSkinString(android.R.string.ok));
    }
}
