package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity;
import com.alrebex.bao.calreria.search.view.FilterInputLabelView;
import com.alrebex.bao.consumer.module.main.MainActivity;

import app.city.manager.CityInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/**
 * Search results: rows for a query, the filter labels from the backend's dictionaries, a
 * filter or a sort re-queries and the rows change; community list: rows and its filters.
 * From the launcher, the way a user gets there.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

    private static final CityInfo SHENZHEN = new CityInfo(440300L, "广东", "深圳", "340", "114.06", "22.54", "Shenzhen", null);

    @After
    public void defaultCity() {
        CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY()); // the next test starts in the default city
    }

    private static Screen start() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        CityInfoManager.getInstance().setSelectedCity(SHENZHEN);
        screen.waitFor(1000);
        return screen;
    }

    /** Types a query in the search page's box and presses the keyboard's search key; waits until the page is done. */
    private static String search(Screen screen, String keyword, Predicate<String> done) throws Exception {
        screen.type("search_edit_view", keyword);
        ((EditText) screen.find("search_edit_view")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.waitFor(3000);
        return shown(screen, done);
    }

    /** Opens a filter tab, taps the choices, confirms (a sort choice applies at once), waits for the re-query (done). */
    private static String filter(Screen screen, Predicate<String> done, String tab, String... choices) throws Exception {
        screen.tap(tab);
        screen.waitFor(500);
        for (String c : choices) screen.tap(c);
        if (screen.find("filter_confirm_btn") != null) screen.tap("filter_confirm_btn");
        screen.waitFor(3000);
        return shown(screen, done);
    }

    /** The screen once it is done (the answers the test looks at are in; under load they come later). */
    private static String shown(Screen screen, Predicate<String> done) throws Exception {
        for (int i = 0; i < 70 && !done.test(screen.show()); i++) screen.waitFor(100);
        String s = screen.show();
        System.out.println(s);
        return s;
    }

    private static boolean before(String page, String first, String second) {
        return page.contains(first) && page.indexOf(first) < page.indexOf(second);
    }

    /** New-house results from the home search box: the query's buildings; a sort reorders them, a label narrows them. */
    @Test
    public void newHouseResultsSortAndFilter() throws Exception {
        Screen screen = start();
        screen.tap("search_box");
        screen.waitFor(1000);
        String rows = search(screen, "南山", s -> s.contains("滨海壹号院") && s.contains("前海商务公馆")
                && s.contains("城市") && s.contains("特色") && s.contains("排序"));
        assertTrue(rows, rows.startsWith("== SearchResultActivity") && rows.contains("滨海壹号院") && rows.contains("前海商务公馆"));
        assertFalse(rows, rows.contains("光明云湖花园"));
        assertTrue(rows, rows.contains("城市") && rows.contains("特色") && rows.contains("排序"));

        String cheapFirst = filter(screen, s -> before(s, "前海商务公馆", "滨海壹号院"), "排序", "均价从低到高");
        assertTrue(cheapFirst, before(cheapFirst, "前海商务公馆", "滨海壹号院"));

        String apartments = filter(screen, s -> s.contains("前海商务公馆") && !s.contains("滨海壹号院"), "特色", "公寓");
        assertTrue(apartments, apartments.contains("前海商务公馆"));
        assertFalse(apartments, apartments.contains("滨海壹号院"));
    }

    /** Second-hand results (the route the second-hand search opens, tabs 二手房 and 小区): a sort and a district change the rows. */
    @Test
    public void secondHandResultsSortAndDistrict() throws Exception {
        Screen screen = start();
        ARouter.getInstance().build("/search/SearchResultActivity").withString("search_building_keyword", "深圳")
                .withInt("key_search_mode", 2).navigation(screen.top());
        screen.waitFor(3000);
        String rows = shown(screen, s -> s.contains("二手房") && s.contains("小区") && before(s, "海岸花园", "景田雅苑")
                && s.contains("区域") && s.contains("排序"));
        assertTrue(rows, rows.contains("二手房") && rows.contains("小区"));
        assertTrue(rows, before(rows, "海岸花园", "景田雅苑"));
        assertTrue(rows, rows.contains("区域") && rows.contains("排序"));

        String cheapFirst = filter(screen, s -> before(s, "景田雅苑", "海岸花园"), "排序", "总价从低到高");
        assertTrue(cheapFirst, before(cheapFirst, "景田雅苑", "海岸花园"));

        String nanshan = filter(screen, s -> s.contains("海岸花园") && !s.contains("景田雅苑"), "区域", "南山");
        assertTrue(nanshan, nanshan.contains("海岸花园"));
        assertFalse(nanshan, nanshan.contains("景田雅苑"));
    }

    /** The price filter's own range (label type 7, the input view): a decimal upper bound, 400.5 万, becomes 400万以下. */
    @Test
    public void ownPriceRangeTakesDecimal() throws Exception {
        Screen screen = start();
        FilterInputLabelView input = new FilterInputLabelView(screen.top());
        input.setup("总价", 7, 0, new ArrayList<>());
        ((EditText) input.findViewById(R.id.edit_input_right)).setText("400.5");
        List<?> chosen = (List<?>) input.getSelectedFilter().get("selected_filter_list");
        FilterLabelItemEntity range = (FilterLabelItemEntity) chosen.get(0);
        assertEquals("400万以下", range.getLabelName());
        assertEquals("0,400", range.getLabelValue());
    }

    /** The community list from the home shortcut 找小区: the city's communities, a sort reorders and a label narrows them; its search box finds a community (小区 result tab). */
    @Test
    public void communityListFilterAndSearch() throws Exception {
        Screen screen = start();
        screen.tap("找小区");
        screen.waitFor(3000);
        String rows = shown(screen, s -> s.contains("海岸花园") && s.contains("景田雅苑")
                && s.contains("区域") && s.contains("特色") && s.contains("排序"));
        assertTrue(rows, rows.startsWith("== CommunityListActivity") && rows.contains("海岸花园") && rows.contains("景田雅苑"));
        assertFalse(rows, rows.contains("天河公园小区"));
        assertTrue(rows, rows.contains("区域") && rows.contains("特色") && rows.contains("排序"));

        String dearFirst = filter(screen, s -> before(s, "景田雅苑", "海岸花园"), "排序", "均价从高到低");
        assertTrue(dearFirst, before(dearFirst, "景田雅苑", "海岸花园"));

        String school = filter(screen, s -> s.contains("景田雅苑") && !s.contains("海岸花园"), "特色", "学区");
        assertTrue(school, school.contains("景田雅苑"));
        assertFalse(school, school.contains("海岸花园"));

        screen.tap("search_edit_view");
        screen.waitFor(1000);
        String found = search(screen, "花园", s -> s.startsWith("== SearchResultActivity") && s.contains("海岸花园"));
        assertTrue(found, found.startsWith("== SearchResultActivity") && found.contains("海岸花园"));
        assertFalse(found, found.contains("景田雅苑"));
    }

    /** What a miss shows: a query with no building lists the city's recommended ones under a notice; a filter with no community says so and keeps its filter bar. */
    @Test
    public void missesSayWhy() throws Exception {
        Screen screen = start();
        screen.tap("search_box");
        screen.waitFor(1000);
        String none = search(screen, "无此楼盘", s -> s.contains("未找到“无此楼盘”相关楼盘") && before(s, "猜你喜欢", "滨海壹号院"));
        assertTrue(none, none.contains("未找到“无此楼盘”相关楼盘") && before(none, "猜你喜欢", "滨海壹号院"));
        screen.back();
        screen.back();
        screen.tap("找小区");
        screen.waitFor(3000);
        filter(screen, s -> s.contains("景田雅苑") && !s.contains("海岸花园"), "特色", "学区");
        String empty = filter(screen, s -> s.contains("暂无符合筛选条件的小区") && s.contains("南山") && s.contains("排序"), "区域", "南山");
        assertTrue(empty, empty.contains("暂无符合筛选条件的小区") && empty.contains("南山") && empty.contains("排序")); // the bar stays, showing the choices
        assertFalse(empty, empty.contains("景田雅苑"));
    }
}
