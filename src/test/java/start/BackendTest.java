/*
 * Calls the app's own request classes, BaseBaoBuilder and BaseResp, after AppStart has brought the
 * app to its main screen. The city list must have as many entries as the cities array in the data
 * file, and a verification-code request must succeed. A code login with a code that cannot match
 * must be refused with code h10086.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import host.AppStart;
import host.Screen;

/** The app's own request classes against the backend stand-in, after the app has started. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Test
    public void cityListComesFromTheDataFileAndAWrongCodeIsRefused() throws Exception {
        AppStart.toMain(new Screen());
        // The expected count is read from stubs/backend/data.json rather than written into the
        // test, so editing that file's cities keeps the test in step.
        int cities = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("cities").size();

        // Unlike send, this builder is made with a second argument, false. The answer is parsed
        // through a TypeToken because BaseResp<List<CityInfo>> cannot be named as a class at
        // runtime.
        BaseResp<List<CityInfo>> list = new BaseBaoBuilder<Object>("/backapi/dictionary/appapi/cityHouse/v1/queryCityHouse", false)
                .buildSync().getResp(new TypeToken<BaseResp<List<CityInfo>>>() {}.getType());
        assertTrue(list.isSuccessful());
        assertEquals(cities, list.data.size());

        String login = "/appapi/broker/uucas/v1/";
        BaseResp<Object> sent = send(login + "getVerificationCode", "13800000000", null);
        assertTrue(sent.code + " " + sent.message, sent.isSuccessful());
        // 000000x has seven characters including a letter, so it can never equal a code built with
        // String.format("%06d").
        BaseResp<Object> wrong = send(login + "loginByCode", "13800000000", "000000x");
        assertFalse(wrong.isSuccessful());
        assertEquals("h10086", wrong.code);
    }

    /**
     * Builds a request body with phone, and with code only when it is not null, sends it
     * synchronously and parses the answer as BaseResp<Object>.
     */
    private static BaseResp<Object> send(String path, String phone, String code) {
        BaseBaoBuilder<Object> builder = new BaseBaoBuilder<>(path);
        builder.addBody("phone", phone);
        if (code != null) {
            builder.addBody("code", code);
        }
        return builder.buildSync().getResp(new TypeToken<BaseResp<Object>>() {}.getType());
    }
}
