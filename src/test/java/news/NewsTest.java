/*
 * Each test starts the app, reaches the news screen through the home tab's 资讯 entry, and polls the
 * rendered text with waitFor before checking pages, URLs and toasts. A @Before hook resets
 * ARouter's static context to the current application. Two recursive view walks support the
 * checks: collect joins the texts of a toast that has its own view, and findWebView locates the
 * detail page's WebView. The player test builds the video view by hand on the main screen and
 * drives it against Robolectric's media player shadow.
 */
package news;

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

/** News, reached from the home tab's 资讯 entry: channels and feed, detail, search; the video player. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Each test is a new start of the app, but ARouter's static state outlives Robolectric's application
     * (its navigation without a context would start screens on an earlier test's application): point it at
     * this test's application, as a new process would.
     */
    @org.junit.Before
    public void newProcessRouter() throws Exception {
        // mContext is a private static field of the internal _ARouter class, so reflection opens
        // it and sets it with a null receiver.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast without a view is a plain text toast, whose text the shadow keeps.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder out = new StringBuilder();
        // Otherwise the texts of every TextView in the tree are joined depth-first with no
        // separator; a title 提示 and a body 请输入 give 提示请输入.
        collect(t.getView(), out);
        return out.toString();
    }

    private static void collect(android.view.View v, StringBuilder out) {
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    static void waitFor(Screen screen, String text) throws Exception {
        // Up to 100 polls of 100 ms, about 10 seconds.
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
        // The article's title appearing means the first channel's feed has loaded.
        waitFor(screen, "经纪人带看小技巧");
        assertTrue(screen.top() instanceof NewsActivity);
        return screen;
    }

    /**
     * One flow (ARouter keeps the application of the JVM's first start for navigation without a context):
     * the channel tabs come from the channel list and each channel lists its own news; an article opens
     * its H5 detail page /news/detail in the web container; a keyword finds the matching news and is kept in
     * the history, an empty keyword is refused.
     */
    @Test
    public void channelsDetailAndSearch() throws Exception {
        Screen screen = toNews();
        waitFor(screen, "推荐"); // the channel tabs, from the channel list
        waitFor(screen, "楼市");
        waitFor(screen, "政策");
        waitFor(screen, "三分钟看懂新房样板间");

        screen.tap("经纪人带看小技巧");
        // Waits up to 5 seconds for the tap to move off NewsActivity, then searches the new top's
        // decor view for a WebView.
        for (int i = 0; i < 50 && screen.top() instanceof NewsActivity; i++) screen.waitFor(100);
        android.webkit.WebView web = findWebView(screen.top().getWindow().getDecorView());
        assertTrue(screen.show(), web != null);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        // The URL must carry both the detail path and the article's id 7006.
        assertTrue(url, url.contains("/news/detail") && url.contains("informationId=7006"));
        screen.back();
        screen.waitFor(200);
        assertTrue(screen.show(), screen.top() instanceof NewsActivity);

        screen.tap("楼市");
        waitFor(screen, "五月全国重点城市新房成交环比回升");

        screen.tap("newsSearchView");
        assertTrue(screen.top() instanceof NewsSearchActivity);

        EditText input = (EditText) screen.find("et_search");
        // The search action on an empty box brings the refusal toast checked below.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.settle();
        assertEquals("请输入搜索关键字", toast());

        screen.type("et_search", "交房");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(screen, "首次购房必看：从看房到交房的十个步骤");
        assertTrue(screen.top() instanceof NewsSearchResultActivity);
        // The 楼市 article is absent, which shows the results are filtered by the keyword.
        assertTrue(screen.show(), !screen.show().contains("五月全国重点城市新房成交环比回升"));

        screen.back();
        screen.waitFor(200);
        assertTrue(screen.show(), screen.top() instanceof NewsSearchActivity);
        // The history tag holds the keyword just searched.
        assertEquals("交房", ((android.widget.TextView) screen.find("search_tag_item")).getText().toString());
    }

    /** A keyword holding the history's ";" comes back as eleven entries on the next visit; a new search then still runs and keeps ten. */
    @Test
    public void searchAfterHistoryOfElevenEntries() throws Exception {
        Screen screen = toNews();
        screen.tap("newsSearchView");
        // One keyword with ten ';' separators, so it reads back as eleven history entries.
        screen.type("et_search", "公积金;户型;学区;地铁;交房;样板间;新房;限购;利率;贷款;首付");
        screen.imeAction("et_search");
        // 没有找到与 begins the no-result text; it only confirms that the search ran.
        waitFor(screen, "没有找到与");
        screen.back();
        // tv_cancel leaves the search page, so reopening it reads the history again.
        screen.tap("tv_cancel");
        screen.tap("newsSearchView");
        // 首付, the last piece, shows up as its own tag.
        waitFor(screen, "[search_tag_item] 首付");
        screen.type("et_search", "新区");
        screen.imeAction("et_search");
        waitFor(screen, "航拍：城市新区一年变化");
        screen.back();
        waitFor(screen, "[search_tag_item] 新区");
        // The list is cut to ten entries: 新区 plus nine of the eleven pieces, and 贷款 is among those
        // dropped.
        assertTrue(screen.show(), !screen.show().contains("[search_tag_item] 贷款"));
    }

    static android.webkit.WebView findWebView(android.view.View v) {
        // Depth-first: returns the first WebView found, or null when the tree has none.
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The video player the news videos, the gallery and the auth video use: over mobile data it asks first, then plays and pauses; a source that can't be read shows the retry layout. */
    @Test
    public void videoPlayerAsksOverMobileDataPlaysPausesAndFails() throws Exception {
        Screen screen = new Screen();
        com.alrebex.bao.consumer.module.main.MainActivity main = AppStart.toMain(screen);
        String url = "https://media-cdn.example/news/7007.mp4";
        // Registers the URL with Robolectric's media player shadow as 60,000 ms long, prepared
        // after a 10 ms delay; the missing.mp4 source used below is never registered.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(url),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 10));
        com.alrebex.lib.mediaPlayer.base.VideoDisplayViewStd player = new com.alrebex.lib.mediaPlayer.base.VideoDisplayViewStd(main);
        ((android.view.ViewGroup) main.getWindow().getDecorView()).addView(player, new android.widget.FrameLayout.LayoutParams(600, 400));
        player.setUp(url, "样板间");
        // The static flag is cleared so the mobile-data prompt appears even if an earlier run
        // already showed it.
        com.alrebex.lib.mediaPlayer.base.VideoDisplayViewBase.WIFI_TIP_DIALOG_SHOWED = false;
        player.clickStart();
        screen.settle();
        assertTrue(screen.show(), screen.show().contains("继续播放"));
        screen.tap("继续播放");
        // Polls up to 20 times at 50 ms, about 1 second, for state 5; the second clickStart must
        // then move it to 6.
        for (int i = 0; i < 20 && player.state != 5; i++) screen.waitFor(50);
        assertEquals(5, player.state);
        player.clickStart();
        assertEquals(6, player.state);

        // The same view is reused with a URL the shadow was not given; the test expects state 8
        // and a visible retry layout.
        player.setUp("https://media-cdn.example/news/missing.mp4", "");
        player.clickStart();
        for (int i = 0; i < 20 && player.state != 8; i++) screen.waitFor(50);
        assertEquals(8, player.state);
        assertEquals(android.view.View.VISIBLE, player.mRetryLayout.getVisibility());
        // releaseAllVideos clears the players' static state so it does not carry into later tests.
        com.alrebex.lib.mediaPlayer.base.VideoDisplayViewBase.releaseAllVideos();
    }
}
