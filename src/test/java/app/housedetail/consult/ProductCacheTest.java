/*
 * Checks the coupon update of the shared ProductCache.INSTANCE. setDiscounts stores one list for
 * product p1 as both the all-list and the card list. updateCoupon, given a coupon with activity id
 * A, must swap that element in place in both lists, keeping their order and size. A product id
 * with nothing cached must stay absent after an update.
 */
package app.housedetail.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alrebex.bao.basebusiness.component.modularity.BaseDiscount;
import com.alrebex.bao.basebusiness.component.modularity.CouponEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A claimed coupon replaces the cached one with the same activity id in the building's discount lists. */
public class ProductCacheTest {

    /**
     * Sets only the activity id and status; the tests compare by identity, so the status merely
     * tells the old and claimed versions apart.
     */
    private static CouponEntity coupon(String activityId, int status) {
        CouponEntity c = new CouponEntity();
        c.setActivityId(activityId);
        c.setStatus(status);
        return c;
    }

    @Test
    public void claimedCouponReplacesTheCachedOneByActivityId() {
        CouponEntity a = coupon("A", 0);
        CouponEntity b = coupon("B", 0);
        List<BaseDiscount> list = new ArrayList<>(Arrays.asList(a, b));
        // The same list object goes in as the first and last list argument, with null between
        // them.
        ProductCache.INSTANCE.setDiscounts("p1", list, null, list);

        CouponEntity claimed = coupon("A", 1);
        ProductCache.INSTANCE.updateCoupon("p1", claimed);

        List<?> all = ProductCache.INSTANCE.getCoupon("p1").getAllList();
        List<?> cards = ProductCache.INSTANCE.getCoupon("p1").cardShowList;
        // assertSame proves that the claimed object itself took A's place at index 0, while B
        // stays at index 1.
        assertSame(claimed, all.get(0));
        assertSame(b, all.get(1));
        assertSame(claimed, cards.get(0));
        // Replacing must not add an entry: the card list still holds two.
        assertEquals(2, cards.size());
    }

    @Test
    public void unknownProductHasNoCouponAndUpdateIsIgnored() {
        ProductCache.INSTANCE.updateCoupon("none", coupon("A", 1));
        // An update for an id with nothing cached creates no entry, so getCoupon still returns
        // null.
        assertEquals(null, ProductCache.INSTANCE.getCoupon("none"));
    }
}
