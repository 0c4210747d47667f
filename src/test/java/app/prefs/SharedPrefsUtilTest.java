package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilTest {

    @Test
    public void valuesComeBackByTheDefaultsType() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.put(context, "count", 3);
        SharedPrefsUtil.put(context, "price", 2.5d);

        assertEquals(3, SharedPrefsUtil.get(context, "count", 0));
        assertEquals("2.5", SharedPrefsUtil.get(context, "price", ""));
        assertNull(SharedPrefsUtil.get(context, "count", null));

        SharedPrefsUtil.remove(context, "count");
        assertFalse(SharedPrefsUtil.contains(context, "count"));
    }
}
