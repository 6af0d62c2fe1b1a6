/*
 * Exercises SPUtils against Robolectric's SharedPreferences: typed reads, a named file kept apart
 * from the default one, null and double storage, and lists stored as text and read back through a
 * Gson TypeToken. The setup gives SPUtils the attached application context before any read or
 * write.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.context.AppContext;
import app.storage.SPUtils;

/** The SharedPreferences rules of SPUtils. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilsTest {

    @Before
    public void attach() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.attach(app, null);
        SPUtils.context = AppContext.getContext();
    }

    @Test
    public void valuesReadBackByTypeAndFile() {
        SPUtils.put("count", 3);
        SPUtils.put("lbs_file", "push_city", "CS310000");

        assertEquals(3, SPUtils.getInt("count", 0));
        assertEquals("CS310000", SPUtils.getString("lbs_file", "push_city", "000000"));
        // The same key in the default file was never written, so the default value comes back.
        assertEquals("000000", SPUtils.getString("push_city", "000000"));
    }

    @Test
    public void nullIsKeptAsEmptyTextAndDoubleAsItsBits() {
        SPUtils.put("name", null);
        SPUtils.put("price", 1.5d);

        assertEquals("", SPUtils.getString("name", "default"));
        // A double is stored as a long holding its raw bits, so it is read with getLong and
        // converted back. 1.5 comes back exactly, hence the zero delta.
        assertEquals(1.5d, Double.longBitsToDouble(SPUtils.getLong("price", 0L)), 0);
    }

    @Test
    public void emptyListLeavesTheStoredListAndBadJsonGivesEmptyList() {
        SPUtils.putList("words", Arrays.asList("你好", "稍等"));
        // An empty list is not written, so the earlier two-item list stays in place.
        SPUtils.putList("words", Collections.<String>emptyList());
        List<String> words = SPUtils.getObjectList("words", new TypeToken<List<String>>() {}.getType());
        assertEquals(Arrays.asList("你好", "稍等"), words);

        SPUtils.put("broken", "{not a list");
        // Text that does not parse as a list yields an empty list, not an exception.
        assertTrue(SPUtils.getObjectList("broken", new TypeToken<List<String>>() {}.getType()).isEmpty());
        // remove returns true here for a key that was written above.
        assertTrue(SPUtils.remove("words"));
    }
}
