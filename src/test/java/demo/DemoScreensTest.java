/*
 * Opens the calculator module's animation demos on a plain Application. One test follows the demo
 * list's button into the ViewPager demo and back; the other rebuilds the pager demo the way a
 * rotation would.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.demo.animate.AnimateDemoActivity;
import com.alrebex.bao.calreria.demo.animate.ViewPagerAnimateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Screen;

/** The animation demo opens the ViewPager demo with the transformer its button names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DemoScreensTest {

    @Test
    public void animateDemoOpensPagerDemoWithFourColourPages() throws Exception {
        Screen screen = new Screen();
        screen.start(new Intent(screen.app, AnimateDemoActivity.class));
        assertTrue(screen.show(), screen.show().contains("动画演示"));
        // This button starts the pager demo with demokey 2, and its adapter holds four pages, the
        // first showing 红.
        screen.tap("ViewPager 收缩切换");
        ViewPagerAnimateActivity pager = (ViewPagerAnimateActivity) screen.top();
        assertEquals(2, pager.getIntent().getIntExtra("demokey", 0));
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        assertEquals(4, viewPager.getAdapter().getCount());
        assertTrue(screen.show(), screen.show().contains("红"));
        // Back closes the pager demo and leaves the demo list on top.
        screen.back();
        assertTrue(screen.top() instanceof AnimateDemoActivity);
    }

    @Test
    public void pagerDemoSurvivesARotation() throws Exception {
        Screen screen = new Screen();
        screen.start(new Intent(screen.app, ViewPagerAnimateActivity.class));
        // Started without a demokey extra, the pager demo is recreated in place, and after
        // settling it still shows 红.
        screen.stack.get(0).recreate();
        screen.settle();
        assertTrue(screen.show(), screen.show().contains("红"));
    }
}
