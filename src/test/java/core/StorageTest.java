/*
 * Runs the greenDAO tables on Robolectric's SQLite through the static CustomerKongKiDao helpers.
 * It covers a batch insert, a query that is ordered, filtered and limited, a load by key, and rows
 * with no key and a null column. ModuleRouter is reset and initialised before every test, so each
 * test opens its database again from the current application.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alrebex.bao.storage.greendao.tables.FilterType;
import com.alrebex.bao.storage.greendao.tables.MessageEntity;
import com.alrebex.bao.storage.greendao.tables.MessageEntityDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.storage.database.ModuleRouter;
import app.storage.database.helper.CustomerKongKiDao;

/** The greenDAO tables through ModuleRouter (DbOpenHelper, DaoMaster, DaoSession) on SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {

    @Before
    public void openDatabase() {
        // The singleton is cleared first, so an instance left by an earlier test is not reused
        // with its old session.
        ModuleRouter.instance = null;
        ModuleRouter.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void messagesAreStoredAndQueriedNewestFirstWithLimit() {
        assertTrue(CustomerKongKiDao.insertListInTx(Arrays.asList(
                new MessageEntity(1, 1, 0, "开盘提醒", "2024-01-01", "a"),
                new MessageEntity(2, 1, 1, "降价通知", "2024-03-01", "b"),
                new MessageEntity(3, 2, 0, "系统消息", "2024-02-01", "c"),
                new MessageEntity(4, 1, 0, "带看提醒", "2024-02-15", "d"))));

        // The query sorts by Time descending, keeps type 1 only and returns at most 2 rows. Ids 1,
        // 2 and 4 have type 1. By their time strings id 2 is newest, then id 4, and the limit cuts
        // id 1.
        List<MessageEntity> latest = CustomerKongKiDao.queryListOrdered(MessageEntity.class, false,
                MessageEntityDao.Properties.Time, 2, MessageEntityDao.Properties.Type.eq(1));

        assertEquals(2, latest.size());
        assertEquals("降价通知", latest.get(0).getTitle());
        assertEquals("带看提醒", latest.get(1).getTitle());
        // Loading key 2 checks that the state and content columns came through the batch insert.
        MessageEntity read = CustomerKongKiDao.getSession().getMessageEntityDao().load(2L);
        assertEquals(1, read.getState());
        assertEquals("b", read.getContent());
    }

    @Test
    public void rowsWithoutKeyAreKeptAndNullColumnsReadBackAsNull() {
        CustomerKongKiDao.getSession().getFilterTypeDao().insert(new FilterType("新房"));
        // Neither row sets a key, and the second has a null type, yet both are stored.
        CustomerKongKiDao.getSession().getFilterTypeDao().insert(new FilterType(null));

        List<FilterType> all = CustomerKongKiDao.queryAll(FilterType.class);

        assertEquals(2, all.size());
        // The assertions rely on queryAll returning rows in insertion order, so the null row comes
        // second.
        assertEquals("新房", all.get(0).getType());
        assertNull(all.get(1).getType());
    }
}
