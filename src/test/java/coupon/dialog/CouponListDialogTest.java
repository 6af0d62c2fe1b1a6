/*
 * Opens the discount dialog over the main activity with one claimable coupon and one promotion,
 * checks that both are rendered, and taps the claim area to see the coupon reach the listener. It
 * then replaces the discounts with a coupon whose front status is 3. It checks that no claim area
 * is rendered and that the listener received nothing more.
 */
package coupon.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alrebex.bao.basebusiness.component.modularity.BaseDiscount;
import com.alrebex.bao.basebusiness.component.modularity.CouponEntity;
import com.alrebex.bao.basebusiness.component.modularity.PromotionEntity;
import com.alrebex.bao.housedetail.wideget.banner.adapter.DiscountCardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import coupon.dialog.CouponListDialog;
import host.AppStart;
import host.Screen;

/** The building's discount dialog lists coupons and activities; only a claimable coupon reaches the claim listener. */
@RunWith(RobolectricTestRunner.class)
public class CouponListDialogTest {

    /**
     * Builds a coupon whose activity id and theme title are both the given title, so coupons from
     * this helper differ only by title and front status.
     */
    private static CouponEntity coupon(String title, int frontStatus) {
        CouponEntity c = new CouponEntity();
        c.setActivityId(title);
        c.setThemeTitle(title);
        c.setCouponAmount("500");
        c.setFrontStatus(frontStatus);
        return c;
    }

    @Test
    public void listsDiscountsAndClaimsOnlyClaimableCoupons() throws Exception {
        Screen screen = new Screen();
        Activity activity = AppStart.toMain(screen);
        CouponListDialog dialog = new CouponListDialog(activity);
        dialog.setProdId("1001");
        List<CouponEntity> got = new ArrayList<>();
        dialog.setOnActionClickListener(new DiscountCardAdapter.OnActionClickListener() {
            @Override public void onGot(CouponEntity entity) { got.add(entity); }
            @Override public void onPromotionGot(PromotionEntity entity) { }
        });
        PromotionEntity promotion = new PromotionEntity();
        promotion.setDesc("首付分期 0 利息");
        promotion.setActivityRule("<p>认购即享</p>");
        CouponEntity claimable = coupon("到访礼券", 1);
        // The list mixes both kinds through their shared BaseDiscount parent, with the coupon
        // first.
        dialog.setDiscounts(Arrays.<BaseDiscount>asList(claimable, promotion));
        dialog.show();
        // The screen is settled after show, so the dialog's rows are present when the screen text
        // is read.
        screen.settle();
        String shown = screen.show();
        assertTrue(shown, shown.contains("到访礼券") && shown.contains("首付分期 0 利息"));

        screen.tap("rl_lingqu_container");
        // Only the claimable coupon has a claim area, so one tap delivers exactly that entity.
        assertEquals(Arrays.asList(claimable), got);

        // A coupon already used up (front status 3) offers no claim action.
        dialog.setDiscounts(Arrays.<BaseDiscount>asList(coupon("已领完券", 3)));
        screen.settle();
        // The failure message is the whole screen text, which shows what was rendered instead.
        assertNull(screen.show(), screen.find("rl_lingqu_container"));
        // The count stays at 1 because the second list offered nothing to tap.
        assertEquals(1, got.size());
    }
}
