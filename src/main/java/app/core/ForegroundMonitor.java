/*
 * Detects when the app goes to the background and shows a toast. Leaving an activity schedules a
 * check 500 ms later, and entering one cancels the newest pending check. So switching between
 * screens stays quiet, while pressing Home lets the check run; if the activity is still absent and
 * the screen is not locked, the toast is shown.
 */
package app.core;

import android.app.Activity;
import android.widget.Toast;

import app.display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 监测app是否在前台
 */
public class ForegroundMonitor {

    public static ForegroundMonitor instance = null;

    public List<Activity> activities = new ArrayList<>();
    public final List<BackgroundCheckTask> pendingTasks = new ArrayList<>();
    public final Timer timer = new Timer();

    public static ForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new ForegroundMonitor();
        }
        return instance;
    }

    /**
     * Cancels the timer and clears the singleton. A cancelled Timer rejects new tasks, so the old
     * instance can no longer schedule and callers must get a new one through getInstance.
     */
    public void reset() {
        activities.clear();
        pendingTasks.clear();
        timer.cancel();
        instance = null;
    }

    public void onActivityLeft(Activity activity) {
        BackgroundCheckTask task = new BackgroundCheckTask(activity);
        pendingTasks.add(task);
        timer.schedule(task, 500);
        activities.remove(activity);
    }

    public void onActivityEntered(Activity activity) {
        if (pendingTasks.size() > 0) {
            // Only the most recent check is disarmed; a disarmed task still fires but does
            // nothing.
            pendingTasks.get(pendingTasks.size() - 1).setActive(false);
            pendingTasks.remove(pendingTasks.size() - 1);
        }
        activities.add(activity);
    }

    //延迟检查是否已切到后台并提示
    public class BackgroundCheckTask extends TimerTask {
        public final Activity activity;
        public boolean active = true;

        public BackgroundCheckTask(Activity activity) {
            this.activity = activity;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void run() {
            activity.runOnUiThread(() -> {
                if (active && !ForegroundMonitor.this.activities.contains(activity) && !ScreenUtils.isKeyguardLocked(activity)) {
                    Toast.makeText(activity, "应用切换至后台运行", Toast.LENGTH_LONG).show();
                    pendingTasks.remove(this);
                }
            });
        }
    }
}
