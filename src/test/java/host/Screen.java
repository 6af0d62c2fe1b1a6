package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's screen: Robolectric does not follow startActivity or finish, so this keeps the
 * activity stack (start the activity an Intent names, resume the one below a finished one) and
 * lets a person or a test use the top screen: tap, type, back, wait, show, shot.
 */
public final class Screen {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The screens of the test now running (their activities stay open in this JVM unless closed). */
    private static final List<Screen> screens = new ArrayList<>();

    /** Starts the manifest's launcher activity (after closing what the test before left open). */
    public Activity launch() throws Exception {
        closeEarlier();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, info.activityInfo.name);
        start(main);
        return top();
    }

    /**
     * At a test's first launch (Robolectric gives each test its own Application), closes the activities that the
     * earlier test's screen left open; true then. Screens of one test stay as they are.
     */
    public boolean closeEarlier() {
        boolean newTest = screens.isEmpty() || screens.get(0).app != app;
        if (newTest) {
            screens.forEach(Screen::close);
            screens.clear();
        }
        if (!screens.contains(this)) {
            screens.add(this);
        }
        return newTest;
    }

    /** Destroys this screen's activities, top first, as leaving the app would. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (i == stack.size() - 1) {
                    controller.pause().stop(); // those below the top are stopped already
                }
                controller.destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that an earlier test left half torn down
            }
        }
        stack.clear();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts the activity an Intent names, as startActivity would, and lets the screen settle. */
    public void start(Intent intent) throws Exception {
        open(intent);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity current = top();
        if (current != null && current.getClass() == type && !current.isFinishing()) {
            stack.get(stack.size() - 1).newIntent(intent);
            return;
        }
        if (current != null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main looper until no activity is started or finished any more. */
    public void settle() throws Exception {
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    open(next);
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    controller.pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    /** Lets real time pass (network, worker threads) while the main looper runs. */
    public void waitFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        } while (System.currentTimeMillis() < end);
    }

    /** The windows of the top activity: its own, then its dialogs (topmost last). */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        if (top == null) {
            return roots;
        }
        roots.add(top.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root != top.getWindow().getDecorView() && owner(root.getContext()) == top && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** What the screen shows: the top activity's name, then each visible text with its id name. */
    public String show() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no screen)" : top.getClass().getSimpleName()).append('\n');
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                out.append("-- dialog\n");
            }
            texts(roots.get(i), out);
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String id = idName(view);
            if (text.length() > 0 || view instanceof EditText) {
                out.append("  ").append(id.isEmpty() ? "" : "[" + id + "] ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private String idName(View view) {
        try {
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException notAResource) {
            return "";
        }
    }

    /** A shown view by id name or by its text (exact first, then contained), topmost window first. */
    public View find(String target) {
        List<View> roots = windows();
        for (int pass = 0; pass < 3; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), target, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View find(View view, String target, int pass) {
        if (!view.isShown()) {
            return null;
        }
        if (pass == 0 && idName(view).equals(target)
                || pass == 1 && view instanceof TextView && ((TextView) view).getText().toString().trim().equals(target)
                || pass == 2 && view instanceof TextView && ((TextView) view).getText().toString().contains(target)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view (or the nearest clickable view around it, e.g. a list row). */
    public void tap(String target) throws Exception {
        View view = find(target);
        if (view == null) {
            throw new IllegalArgumentException("nothing shown matches: " + target);
        }
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        (clickable.isClickable() ? clickable : view).performClick();
        settle();
    }

    public void type(String target, String text) throws Exception {
        View view = find(target);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException("no text field: " + target);
        }
        ((TextView) view).setText(text);
        settle();
    }

    /**
     * The device's shown notifications ("title — text"); with words, opens the first one whose title or text
     * holds them, as a tap in the notification shade does (its content intent; an auto-cancel one goes away).
     */
    public String notifications(String target) throws Exception {
        android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
        StringBuilder out = new StringBuilder();
        for (android.service.notification.StatusBarNotification n : nm.getActiveNotifications()) {
            android.app.Notification shown = n.getNotification();
            String line = shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " — "
                    + shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
            if (!target.isEmpty() && line.contains(target)) {
                if ((shown.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                    nm.cancel(n.getTag(), n.getId());
                }
                shown.contentIntent.send();
                settle();
                return "opened " + line + "\n";
            }
            out.append("  [notification] ").append(line).append('\n');
        }
        if (!target.isEmpty()) {
            throw new IllegalArgumentException("no notification shows: " + target);
        }
        return out.toString();
    }

    /** The back key, to the topmost window (a dialog, else the activity). */
    public void back() throws Exception {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            return;
        }
        View root = roots.get(roots.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** A PNG of the top activity with its dialogs drawn over it, centred. */
    public File shot(String path) throws Exception {
        List<View> roots = windows();
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            canvas.drawColor(0x66000000);
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - dialog.getWidth()) / 2f, (bitmap.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restoreToCount(save);
        }
        File file = new File(path).getAbsoluteFile();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
