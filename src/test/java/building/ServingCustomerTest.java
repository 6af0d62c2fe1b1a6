/*
 * Starts the serving-customers page straight from an Intent carrying the same extras the
 * building's section sends, then checks the rows it shows. Two customers built by customer() go in
 * as a parcelable list. The page must show both names and rank them from one, so the first list
 * entry reads 第1 and the second 第2.
 */
package building;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.activity.ServingCustomerActivity;
import com.alrebex.bao.housedetail.domain.entity.ServingCustomerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import host.AppStart;
import host.Screen;

/** The "serving customers" list a building's chunk opens shows each customer with a one-based rank. */
@RunWith(RobolectricTestRunner.class)
public class ServingCustomerTest {

    /**
     * Only the id and the name are set; every other field keeps the entity's defaults.
     */
    private static ServingCustomerEntity customer(String id, String name) {
        ServingCustomerEntity c = new ServingCustomerEntity();
        c.setCustomerId(id);
        c.setCustomerName(name);
        return c;
    }

    @Test
    public void listShowsCustomersRankedFromOne() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        ArrayList<ServingCustomerEntity> list = new ArrayList<>();
        list.add(customer("C101", "王女士"));
        list.add(customer("C102", "张先生"));
        // As ServingCustomerView starts it: the list it loaded, the building id and where it came from.
        screen.start(new Intent(main, ServingCustomerActivity.class)
                .putParcelableArrayListExtra("serving_customer_data_list", list)
                .putExtra("mProdId", "1001")
                .putExtra("mFrom", "楼盘详情页"));
        // The screen is read right after start with no polling, since the rows come in the
        // Intent's list.
        String shown = screen.show();
        assertTrue(shown, shown.contains("王女士") && shown.contains("张先生"));
        assertTrue(shown, shown.contains("第1") && shown.contains("第2"));
    }
}
