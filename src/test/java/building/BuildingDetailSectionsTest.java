package building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.bao.housedetail.activity.ApartmentDetailActivity;
import com.alrebex.bao.housedetail.activity.BrochureListActivity;
import com.alrebex.bao.housedetail.picture.gallery.BdGalleryActivity;
import com.alrebex.bao.login.model.LoginManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;
import stub.backend.BackendServer;

/**
 * Sections of a building's detail (1001 of the stand-in's data), each opened from the detail as a user does:
 * coupons, the layout row, the banner's gallery, the brochures and the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingDetailSectionsTest {

    /** From the launcher to the building detail the way the building lists open it. */
    private static BuildingDetailActivity detail(Screen screen, String waitText) throws Exception {
        MainActivity main = AppStart.toMain(screen);
        LoginManager.getInstance().reset();
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", "1001").withString("prod_from", "楼盘列表").navigation(main);
        screen.settle();
        waitFor(screen, waitText);
        assertTrue(screen.show(), screen.top() instanceof BuildingDetailActivity);
        BuildingDetailActivity detail = (BuildingDetailActivity) screen.top();
        // the sections answer separately: the page is whole (and may be left and resumed) once the base info is in
        for (int i = 0; i < 100 && detail.mBuildInfoEntity == null; i++) screen.waitFor(100);
        return detail;
    }

    private static void waitFor(Screen screen, String text) throws Exception {
        for (int i = 0; i < 100 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains(text));
    }

    /**
     * The opening notice of the countdown opens its dialog (SelectBuildOpenDialog); the coupon section lists
     * the building's coupons and its promotion; 更多 opens every coupon in the list
     * dialog; a signed-in agent claims one, the claimed dialog offers the consult and its button opens the chat
     * with an adviser of the building (after the IM login), which sends the building card.
     */
    @Test
    public void couponsAreListedClaimedAndLeadToTheAdviserChat() throws Exception {
        Screen screen = new Screen();
        try {
            detail(screen, "到访礼券");
            waitFor(screen, "优惠活动");
            waitFor(screen, "首付分期 0 利息");
            waitFor(screen, "立即领取");
            waitFor(screen, "认购时抵扣房款");

            // the opening countdown under the base info: its notice opens the opening dialog
            waitFor(screen, "开盘信息");
            screen.tap("开盘信息");
            String shown = screen.show();
            assertTrue(shown, shown.contains("选房须知") && shown.contains("请携带身份证原件与认购书到场选房"));
            screen.tap("我知道了");

            screen.tap("更多");
            shown = screen.show();
            assertTrue(shown, shown.contains("-- dialog") && shown.contains("认购立减券"));
            screen.back();

            // signing in reloads the coupon section: its tag row shows each coupon's tag once
            ViewGroup tags = (ViewGroup) screen.find("rv_tag_list");
            AppStart.signIn(screen, "13800000001");
            screen.waitFor(2000);
            assertEquals(1, tags.getChildCount());
            screen.tap("立即领取");
            waitFor(screen, "您已领取");
            shown = screen.show();
            assertTrue(shown, shown.contains("滨海壹号院"));
            screen.tap("立即咨询");
            // the chat with the adviser opens once logged in to IM, and sends the building card
            waitFor(screen, "[tv_houses_name] 滨海壹号院");
            assertTrue(screen.show(), screen.top() instanceof com.alrebex.bao.basebusiness.Im.broker.ChatActivity2B);
        } finally {
            LoginManager.getInstance().reset();
        }
    }

    /** The layout card (its page's other layout and share icon, back to it), the banner picture, the brochures' 更多 and the share sheet's agent card and 取消. */
    @Test
    public void layoutGalleryBrochuresAndShareOpenFromTheDetail() throws Exception {
        Screen screen = new Screen();
        BuildingDetailActivity detail = detail(screen, "4室2厅2卫");
        try {

        for (int i = 0; i < 10 && !(screen.top() instanceof ApartmentDetailActivity); i++) {
            screen.tap("4室2厅2卫"); // the card opens its layout once the chunk holds the building's layouts
            screen.waitFor(600);
        }
        waitFor(screen, "[huxing_tv] 3室2厅2卫"); // the page's 本楼盘其他户型推荐 opens the other layout over it
        screen.tap("huxing_tv");
        waitFor(screen, "南北通透 三面采光");
        assertTrue(screen.show(), screen.top() instanceof ApartmentDetailActivity);
        screen.tap("right_iv"); // the layout's share icon
        for (int i = 0; i < 20 && !screen.show().contains("-- dialog"); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains("-- dialog"));
        screen.back();
        screen.back();
        waitFor(screen, "[ap_tv_structure] 4室2厅2卫");
        screen.back();
        screen.waitFor(500);

        screen.swipe("iv", "left"); // the banner's first page is the VR sample room (it opens the VR page), then the pictures
        screen.waitFor(500);
        screen.tap("iv");
        screen.waitFor(1000);
        assertTrue(screen.show(), screen.top() instanceof BdGalleryActivity);
        screen.back();
        screen.waitFor(500);

        AppStart.signIn(screen, "13800000001"); // the share card carries the signed-in agent
        screen.waitFor(2000); // the app loads the agent's profile after the sign-in
        screen.tap("right_iv");
        // signed in, the sheet shares with the agent's card: its name, the building and the phone
        waitFor(screen, "[tv_share_hint] 为你推荐 【滨海壹号院】");
        assertTrue(screen.show(), screen.show().contains("[tv_user_name] 李明") && screen.show().contains("[tv_share_phone] 13800000001"));
        screen.tap("取消");
        assertTrue(screen.show(), !screen.show().contains("-- dialog"));

        // the brochure section's own 更多
        detail.mBrochureView.findViewById(com.alrebex.bao.housedetail.R.id.chunk_show_all).performClick();
        screen.settle();
        waitFor(screen, "滨海壹号院区位图");
        assertTrue(screen.show(), screen.top() instanceof BrochureListActivity);
        } finally {
            LoginManager.getInstance().reset();
        }
    }

    /**
     * A building whose pictures hold a panorama (全景): its banner page shows the cover under the VR mark, also
     * when the banner comes back round to it (the page bound again, its cover then in the image memory).
     */
    @Test
    public void panoramaPageKeepsItsCoverWhenShownAgain() throws Exception {
        java.lang.reflect.Field tables = BackendServer.class.getDeclaredField("tables"); // the stand-in's data in use
        tables.setAccessible(true);
        @SuppressWarnings("unchecked")
        JsonArray pics = ((java.util.Map<String, JsonArray>) tables.get(AppStart.backend())).get("buildingPics");
        JsonObject panorama = new JsonParser().parse("{\"prodId\":\"1001\",\"type\":\"9\",\"typeName\":\"全景\",\"picItems\":"
                + "[{\"id\":\"PIC1009\",\"name\":\"全景样板间\",\"type\":\"9\",\"order\":1,\"url\":\"/files/vr/1001.html\","
                + "\"coverPisUrl\":\"/files/building/p1001_2.jpg\"}]}").getAsJsonObject();
        pics.add(panorama);
        Screen screen = new Screen();
        try {
            detail(screen, "全景");
            screen.tap("全景");
            for (int i = 0; i < 50 && !(shownPage(screen) instanceof BitmapDrawable); i++) screen.waitFor(100);
            assertTrue(String.valueOf(shownPage(screen)), shownPage(screen) instanceof BitmapDrawable);
            screen.tap("图片");
            screen.waitFor(1500);
            for (int i = 0; i < 3; i++) {
                screen.swipe("iv", "left");
                screen.waitFor(1500);
            }
            screen.tap("全景");
            screen.waitFor(2500);
            assertTrue(String.valueOf(shownPage(screen)), shownPage(screen) instanceof BitmapDrawable);
        } finally {
            pics.remove(panorama);
        }
    }

    /** The picture of the banner's page in view. */
    private static android.graphics.drawable.Drawable shownPage(Screen screen) {
        for (View iv : screen.matches("iv")) {
            View page = (View) iv.getParent();
            int[] at = new int[2];
            page.getLocationInWindow(at);
            if (at[0] == 0 && page.findViewById(com.alrebex.bao.housedetail.R.id.play_iv) != null) return ((ImageView) iv).getDrawable();
        }
        return null;
    }
}
