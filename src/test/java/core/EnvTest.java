/*
 * Checks how ENV.init picks its backend. A system property replaces the server URL and the host is
 * derived from it. A saved debug environment is honoured for non-PROD builds and ignored for PROD.
 * Before each test the app context is attached and SPUtils is pointed at it, ahead of any ENV
 * call.
 */
package core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alrebex.bao.basebusiness.api.ENV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContext;
import app.storage.SPUtils;

/** The environment the API client talks to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvTest {

    @Before
    public void attach() {
        AppContext.attach(RuntimeEnvironment.getApplication(), null);
        SPUtils.context = AppContext.getContext();
    }

    private final String backendUrl = System.getProperty("app.backend.url");

    @After
    public void restoreProperty() {
        if (backendUrl == null) {
            System.clearProperty("app.backend.url");
        } else {
            System.setProperty("app.backend.url", backendUrl);
        }
    }

    @Test
    public void backendPropertyReplacesTheServerAndHostIsDerivedFromIt() {
        System.setProperty("app.backend.url", "http://127.0.0.1:8089");

        ENV.init("B_APP", ENV.PROD, 11016, "1.10.16");

        assertEquals("http://127.0.0.1:8089", ENV.baseUrl);
        assertEquals("127.0.0.1:8089", ENV.getBaseHost());
        assertEquals(ENV.PROD, AppContext.getEnvType());
        assertEquals("https://app.portal.example", ENV.h5FCBUrl);
    }

    @Test
    public void prodIgnoresTheSavedDebugEnvOtherEnvsUseIt() {
        // Saves UAT as the chosen debug environment. The PROD init below ignores it, while the DEV
        // init switches to it.
        ENV.changeENV(ENV.UAT);

        ENV.init("B_APP", ENV.PROD, 11016, "1.10.16");
        assertEquals("PROD", ENV.getCurrentENVStr());

        ENV.init("B_APP", ENV.DEV, 11016, "1.10.16");
        assertEquals("UAT", AppContext.getInstance().getEnvName());
        assertEquals("https://app-uat.portal.example", ENV.h5FCBUrl);
    }
}
