package s3p06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alrebex.bao.consumer.module.news.NewsActivity;
import com.alrebex.bao.news.activitys.NewsSearchActivity;
import com.alrebex.bao.news.activitys.NewsSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppStart;
import host.Screen;

/** P06 news: the channels and feed (J50) and the news search (J51), reached from the home tab's 资讯 entry. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    static void waitFor(Screen screen, String text) throws Exception {
        for (int i = 0; i < 100 && !screen.show().contains(text); i++) {
            screen.waitFor(100);
        }
        assertTrue(screen.show(), screen.show().contains(text));
    }

    static Screen toNews() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        waitFor(screen, "资讯");
        screen.tap("资讯");
        waitFor(screen, "经纪人带看小技巧");
        assertTrue(screen.top() instanceof NewsActivity);
        return screen;
    }

    /** J50: the channel tabs come from the channel list; each channel lists its own news. */
    @Test
    public void channelsAndTheirFeeds() throws Exception {
        Screen screen = toNews();
        String shown = screen.show();
        assertTrue(shown, shown.contains("推荐") && shown.contains("楼市") && shown.contains("政策"));
        assertTrue(shown, shown.contains("三分钟看懂新房样板间"));
        screen.tap("楼市");
        waitFor(screen, "五月全国重点城市新房成交环比回升");
    }

    /** J51: a keyword finds the matching news and is kept in the history; an empty keyword is refused. */
    @Test
    public void searchFindsNewsAndKeepsHistory() throws Exception {
        Screen screen = toNews();
        screen.tap("newsSearchView");
        assertTrue(screen.top() instanceof NewsSearchActivity);

        EditText input = (EditText) screen.find("et_search");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.settle();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        screen.type("et_search", "公积金");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(screen, "深圳优化住房公积金贷款政策");
        assertTrue(screen.top() instanceof NewsSearchResultActivity);
        assertTrue(screen.show(), !screen.show().contains("五月全国重点城市新房成交环比回升"));

        screen.back();
        screen.waitFor(200);
        assertTrue(screen.show(), screen.top() instanceof NewsSearchActivity);
        assertEquals("公积金", ((android.widget.TextView) screen.find("search_tag_item")).getText().toString());
    }
}
