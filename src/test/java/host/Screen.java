/*
 * Drives Robolectric activities as a device would, keeping them in a stack of controllers whose
 * last entry is the only resumed one. Every user action (tap, press, swipe, type, imeAction, back,
 * notifications, callBridge) ends in settle, which opens the Intents the app started through open
 * and tears down finishing activities, handing results back through handBack. Lookups (matches,
 * find, pick) and show read only the windows of the top activity, searching the topmost dialog
 * first. A static list of screens lets closeEarlier and closeAll destroy activities left from an
 * earlier test, detected by a new Application. Toasts, page scripts and bridge calls are counted
 * per screen, so each query reports only what is new.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's screen: Robolectric does not follow startActivity or finish, so this keeps the
 * activity stack (start the activity an Intent names, resume the one below a finished one) and
 * lets a person or a test use the top screen: tap, type, back, wait, show, shot.
 */
public final class Screen {
    /**
     * The Application of the test that made this screen; closeEarlier compares it with the first
     * listed screen's to notice a new test.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers bottom to top; open and settle keep every entry below the last one paused and
     * stopped.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The screens of the test now running (their activities stay open in this JVM unless closed). */
    private static final List<Screen> screens = new ArrayList<>();
    /** How many of the application's shown toasts were handed out by {@link #newToasts}. */
    private int toastsSeen;
    /** Each open activity started for a result: its caller, the Intent and the request code, to hand the result back. */
    private final Map<Activity, Object[]> forResult = new HashMap<>();
    /** The last script each page was given that {@link #pageScripts} handed out; the bridge calls made. */
    private final Map<WebView, String> scriptsSeen = new java.util.WeakHashMap<>();
    /**
     * Numbers the callback stubs of callBridge: the first call sends "dscb1", the second "dscb2".
     */
    private int bridgeCalls;

    /** Starts the manifest's launcher activity (after closing what the test before left open). */
    public Activity launch() throws Exception {
        // Closing first keeps an earlier test's activities from staying alive;
        // UserCentreApp.install then runs on this test's Application before any activity starts.
        closeEarlier();
        UserCentreApp.install(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // setPackage limits the query to this app; get(0) throws when the manifest declares no
        // launcher activity for it.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // open reads getComponent, so the resolved class is made explicit on the Intent.
        main.setClassName(app, info.activityInfo.name);
        start(main);
        // After settle this may be the launcher activity or whatever it started in its place.
        return top();
    }

    /**
     * At a test's first launch (Robolectric gives each test its own Application), closes the activities that the
     * earlier test's screen left open; true then. Screens of one test stay as they are.
     */
    public boolean closeEarlier() {
        // An empty list also counts as a new test; a second Screen made in the same test sees the
        // same app and closes nothing.
        boolean newTest = screens.isEmpty() || screens.get(0).app != app;
        if (newTest) {
            closeAll();
        }
        // Guards against listing the same screen twice when launch is called again on it.
        if (!screens.contains(this)) {
            screens.add(this);
        }
        return newTest;
    }

    /** Closes the screens of the test now running (host.AppEnd: as its application ends, before Robolectric resets). */
    static void closeAll() {
        // close catches runtime failures per activity, so one half-destroyed activity does not
        // keep the rest of the list from being torn down.
        screens.forEach(Screen::close);
        screens.clear();
    }

    /** Destroys this screen's activities, top first, as leaving the app would. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> controller = stack.get(i);
                // Only the top is resumed; every other entry was paused and stopped when it was
                // covered.
                if (i == stack.size() - 1) {
                    controller.pause().stop(); // those below the top are stopped already
                }
                controller.destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that an earlier test left half torn down
            }
        }
        stack.clear();
        // Results still pending are dropped, not handed back, when a screen is closed.
        forResult.clear();
    }

    public Activity top() {
        // Null when nothing is open; windows, show and launch pass that on.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts the activity an Intent names, as startActivity would, and lets the screen settle. */
    public void start(Intent intent) throws Exception {
        // settle afterwards handles whatever the new activity starts or finishes while it is being
        // created.
        open(intent);
        settle();
    }

    private void open(Intent intent) throws Exception {
        // The same Intent serves as the request (matched by the caller's result) and as the one
        // the activity is launched with.
        open(intent, intent, false);
    }

    /**
     * Opens the activity of launch (started as intent) over the top one, remembering where its result goes, as its
     * launch mode (manifest) and the Intent's flags say: a singleTop one (or FLAG_ACTIVITY_SINGLE_TOP) on top takes
     * the Intent (onNewIntent), a singleTask one takes it where it is, the activities above it cleared; one
     * that another app starts (fromOtherApp) is a new instance, as it is started over that app's screen.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, Intent launch, boolean fromOtherApp) throws Exception {
        // The launch Intent must name a component whose class is loadable in this JVM; otherwise
        // this throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity current = top();
        // Launch mode comes from the manifest through the package manager.
        int mode = app.getPackageManager().getActivityInfo(launch.getComponent(), 0).launchMode;
        // Example: stack [Main, Detail, Edit] and Main is singleTask: at goes 2, 1, 0 and stops at
        // 0 because the loop needs at > 0, so index 0 is checked by class below even when nothing
        // matched.
        int at = stack.size() - 1; // the activity that takes the Intent: the top one, or for singleTask its own
        while (mode == ActivityInfo.LAUNCH_SINGLE_TASK && at > 0 && stack.get(at).get().getClass() != type) {
            at--;
        }
        // Any mode other than standard (singleTop, singleTask, singleInstance) or the SINGLE_TOP
        // flag allows reuse; for modes other than singleTask only the top can match, since at was
        // left at the top.
        boolean reused = mode != ActivityInfo.LAUNCH_MULTIPLE || (launch.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // Reuse needs a matching, non-finishing activity at that index; a finishing one is left
        // for settle to remove and a new instance opens instead.
        if (!fromOtherApp && reused && at >= 0 && stack.get(at).get().getClass() == type && !stack.get(at).get().isFinishing()) {
            ActivityController<? extends Activity> target = stack.get(at);
            // The top itself takes the Intent through newIntent, and nothing else in the stack
            // moves.
            if (target.get() == current) {
                target.newIntent(launch);
                return;
            }
            // The covering top is paused and stopped before the covered target is restarted.
            stack.get(stack.size() - 1).pause().stop();
            target.restart();
            // Each cleared activity is finished, destroyed and then handed back; handBack reads
            // its result from the activity's shadow after destroy, and drops it when its caller is
            // not on the stack.
            while (stack.size() - 1 > at) { // singleTask: the activities above it are cleared, top first
                ActivityController<? extends Activity> cleared = stack.remove(stack.size() - 1);
                cleared.get().finish();
                cleared.destroy();
                handBack(cleared.get());
            }
            // The target gets the Intent before it resumes.
            target.newIntent(launch).resume();
            return;
        }
        if (current != null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        // Read before the new controller exists; -1 means a plain startActivity, so no result is
        // tracked.
        int requestCode = requestCode(intent);
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, launch);
        // Results are tracked only when there is a caller and a request code; the entry holds the
        // caller and the request Intent, which for another app's activity is the Intent without a
        // component.
        if (current != null && requestCode >= 0) {
            forResult.put(opened.get(), new Object[] {current, intent});
            shadowOf(opened.get()).setCallingActivity(current.getComponentName()); // getCallingActivity(), as Android gives it
            shadowOf(opened.get()).setCallingPackage(current.getPackageName());
        }
        // setup runs create, start, postCreate, resume and visible on the new activity before it
        // becomes the top.
        stack.add(opened.setup());
    }

    /** The request code the Intent was started with (startActivityForResult), -1 for none. */
    private static int requestCode(Intent intent) {
        try {
            // Robolectric's Instrumentation shadow records each startActivityForResult; its hidden
            // lookup is called by name, and any runtime failure (no record for this Intent, no
            // such method) gives -1.
            Object instrumentation = Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Object started = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            return ReflectionHelpers.getField(started, "requestCode");
        } catch (RuntimeException notStartedByTheApp) {
            return -1;
        }
    }

    /** As Android does when an activity started for a result finishes: its result goes to its caller. */
    private void handBack(Activity finished) {
        // Removing the entry hands back each activity's result at most once.
        Object[] start = forResult.remove(finished);
        Activity caller = start == null ? null : (Activity) start[0];
        // A caller that is finishing or gone from the stack cannot receive a result, so it is
        // dropped.
        if (caller != null && !caller.isFinishing() && stack.stream().anyMatch(c -> c.get() == caller)) {
            // receiveResult takes the request Intent to find the request code, and the result code
            // and data that setResult left on the finished activity's shadow.
            shadowOf(caller).receiveResult((Intent) start[1], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    /** The activity of another app on the device (the camera, ...) that an Intent without a component names, or null. */
    private Intent deviceApp(Intent intent) {
        // The package manager's best match for the Intent; null when nothing is registered for it.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // An Intent that only this app itself would answer is refused here, so settle drops it.
        if (info == null || info.activityInfo == null || info.activityInfo.packageName.equals(app.getPackageName())) {
            return null;
        }
        try {
            // Only a class on this test's class path can be built by Robolectric; any other match
            // is ignored.
            Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException notInThisHost) {
            return null;
        }
        // A copy with an explicit component; the Intent the app started stays unchanged for result
        // matching.
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Runs the main looper until no activity is started or finished any more. */
    public void settle() throws Exception {
        // Repeats while a pass changed the stack, because an activity just opened or resumed can
        // start or finish others.
        for (boolean changed = true; changed; ) {
            // Waits for ARouter's background routing first, so the navigation it posts is on the
            // main looper before idle runs it.
            routed();
            // idle runs the main-looper tasks due now; activities they start queue on the shadow
            // Application.
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // A component-less Intent is first offered to UserCentreApp.answer; a non-null
                // answer replaces it and is opened with fromOtherApp set, so always as a new
                // instance.
                Intent answer = next.getComponent() == null ? UserCentreApp.answer(app, next) : null;
                next = answer != null ? answer : next; // the user-centre app answers a link for it with the return link
                // Failing that, an activity of another package present on the class path may take
                // it.
                Intent device = next.getComponent() == null ? deviceApp(next) : null;
                // An Intent naming neither is consumed here and dropped.
                if (next.getComponent() != null || device != null) {
                    open(next, device != null ? device : next, answer != null);
                    changed = true;
                }
            }
            // Going from the top down, removing index i leaves the entries still to check where
            // they were.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    // Only when the top finishes does the activity beneath it come back.
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    controller.pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        // Restart before the result and resume after it, so onActivityResult lands
                        // between start and resume; e.g. stack [A, B] with B finishing: B is
                        // destroyed, A restarted, A receives B's result, A resumed.
                        stack.get(stack.size() - 1).restart();
                    }
                    handBack(controller.get()); // before the caller resumes, as Android does
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).resume();
                    }
                    changed = true;
                }
            }
        }
    }

    /** ARouter runs its interceptors (app.routing.LoginInterceptor) on its pool, then starts the page on the main thread. */
    public static void routed() throws InterruptedException {
        // ARouter's shared pool, the one that runs the interceptors off the main thread.
        java.util.concurrent.ThreadPoolExecutor pool = com.alibaba.android.arouter.thread.DefaultPoolExecutor.getInstance();
        // One idle reading is not trusted, since a worker that has just taken a task looks idle
        // too; busy readings sleep 10 ms, idle ones 2 ms, and after 1000 readings (about 10 s when
        // busy throughout) it returns without error.
        for (int i = 0, idle = 0; i < 1000 && idle < 3; i++) { // idle three times running: a task just taken counts as neither
            idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idle + 1 : 0;
            Thread.sleep(idle == 0 ? 10 : 2);
        }
    }

    /** Lets real time pass (network, worker threads) while the main looper runs. */
    public void waitFor(long millis) throws Exception {
        // do-while gives at least one step even for 0; each step lets real threads run for 20 ms,
        // moves the looper clock 20 ms and settles, so waitFor(100) takes about five steps.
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
        // The activity's own window always comes first; shot and show treat every later root as a
        // dialog.
        roots.add(top.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // Roots whose context unwraps to another activity or to no activity (toasts on the
            // Application context, say) are skipped, as are hidden ones.
            if (root != null && root != top.getWindow().getDecorView() && owner(root.getContext()) == top && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static Activity owner(Context context) {
        // Unwraps themed and other wrappers down to an Activity; an Application is a wrapper but
        // not an Activity, so it unwraps to its base context and gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** What the screen shows: the top activity's name, then each visible text with its id name. */
    public String show() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        // Example output: "== LoginActivity", then one indented line per text, with "-- dialog"
        // before each later window.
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
        // isShown is false when any ancestor is hidden, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        String name = idName(view);
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            // The last loaded URL, else the base URL given to loadDataWithBaseURL, else nothing.
            String url = web.getLastLoadedUrl() != null ? web.getLastLoadedUrl()
                    : web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().baseUrl : "";
            out.append("  ").append(name.isEmpty() ? "" : "[" + name + "] ").append("(web page) ").append(url).append('\n');
        }
        if (view instanceof MapView) {
            // the markers the map draws, at their points in the window (for tapat; a shot shows what each is)
            int[] at = new int[2];
            // Projection points are in map-view coordinates; adding the map's window position
            // gives window coordinates, which tapAt takes while the activity's window is the
            // topmost one.
            view.getLocationInWindow(at);
            StringBuilder points = new StringBuilder();
            for (Overlay overlay : ((MapView) view).getMap().getOverlays()) {
                if (overlay instanceof Marker && overlay.isVisible()) {
                    android.graphics.Point p = ((MapView) view).getMap().getProjection().toScreenLocation(((Marker) overlay).getPosition());
                    points.append(' ').append(at[0] + p.x).append(',').append(at[1] + p.y);
                }
            }
            out.append("  ").append(name.isEmpty() ? "" : "[" + name + "] ").append("(map) markers at").append(points).append('\n');
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty labels are left out, but an empty EditText is still listed so its field name
            // shows; newlines become spaces to keep one line per view.
            if (text.length() > 0 || view instanceof EditText) {
                out.append("  ").append(name.isEmpty() ? "" : "[" + name + "] ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** The view's id name; for a view with none, a name-like String tag (e.g. the captcha stand-in's fields). */
    private String idName(View view) {
        try {
            // 0 and NO_ID are skipped; an id made with generateViewId is positive but has no
            // resource entry, so the lookup throws and is caught below.
            if (view.getId() > 0) {
                return view.getResources().getResourceEntryName(view.getId());
            }
        } catch (RuntimeException notAResource) {
            // an id made at run time
        }
        Object tag = view.getTag();
        // Only lowercase identifier-like tags count: "code_input" is taken, "Code" or "two words"
        // gives "".
        return tag instanceof String && ((String) tag).matches("[a-z][a-z0-9_]*") ? (String) tag : "";
    }

    /** A shown view by id name or by its text (exact first, then contained), topmost window first. */
    public View find(String target) {
        List<View> found = matches(target);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The shown views matching "<id-name or text>" or "<id-name or text> #n" (the n-th of them, counted
     * from 1 in the order find takes them); an error when there is no such view.
     */
    public View pick(String target) {
        // Needs a space before "#n": "OK #2" means the second "OK", while "#2" alone stays the
        // literal target.
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*\\S)\\s+#(\\d+)").matcher(target);
        int n = 1;
        if (nth.matches()) {
            target = nth.group(1);
            n = Integer.parseInt(nth.group(2));
        }
        List<View> found = matches(target);
        // Asking for "#0" or for more than were found throws, with the number that did match in
        // the message.
        if (found.size() < n || n < 1) {
            throw new IllegalArgumentException(found.isEmpty() ? "nothing shown matches: " + target
                    : found.size() + " shown views match " + target + ", not " + n);
        }
        return found.get(n - 1);
    }

    /** Every shown view by id name, else by exact text, else by contained text; topmost window first. */
    public List<View> matches(String target) {
        List<View> roots = windows();
        List<View> found = new ArrayList<>();
        // A later pass runs only when the earlier ones found nothing, so an id match hides text
        // matches: with buttons "Save" and "Save draft", target "Save" finds only the first at
        // pass 1.
        for (int pass = 0; pass < 3 && found.isEmpty(); pass++) {
            // Roots are walked from the last one, so views of the topmost dialog are listed first.
            for (int i = roots.size() - 1; i >= 0; i--) {
                find(roots.get(i), target, pass, found);
            }
        }
        return found;
    }

    private void find(View view, String target, int pass, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        // Exact text is trimmed before comparing; contained text is checked on the untrimmed text.
        if (pass == 0 && idName(view).equals(target)
                || pass == 1 && view instanceof TextView && ((TextView) view).getText().toString().trim().equals(target)
                || pass == 2 && view instanceof TextView && ((TextView) view).getText().toString().contains(target)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), target, pass, found);
            }
        }
    }

    /**
     * Clicks the view (or the nearest clickable view around it, e.g. a list row), as a finger does: a view
     * that is not enabled takes the tap and does nothing; a link inside a text (a ClickableSpan) is touched
     * where it is drawn, so the text's movement method handles it; a row of a list that hears its rows through
     * an item-touch listener is touched at its middle through the list, as the finger reaches it there.
     */
    public void tap(String target) throws Exception {
        // The target without its "#n" suffix, used to find the link span inside the text.
        String text = target.replaceFirst("\\s+#\\d+$", "");
        View view = pick(target);
        View clickable = view;
        // Climbs to the nearest clickable ancestor; when there is none the view itself is clicked.
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        clickable = clickable.isClickable() ? clickable : view;
        float[] link = view instanceof TextView ? linkAt((TextView) view, text) : null;
        View list = listHearing(view);
        // Order matters: a link is touched even inside a disabled row, a disabled view wins over
        // the list path, and performClick is the last resort.
        if (link != null) {
            touch(view, link[0], link[1], 0);
        } else if (!clickable.isEnabled()) {
            System.out.println("-- not enabled: the tap does nothing");
        } else if (list != null) {
            int[] in = new int[2], at = new int[2];
            list.getLocationInWindow(in);
            view.getLocationInWindow(at);
            // Row middle in list coordinates: list at (0, 200), row at (0, 350) sized 1080 x 120
            // gives (540, 210).
            float x = at[0] - in[0] + view.getWidth() / 2f, y = at[1] - in[1] + view.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            dispatch(list, down, MotionEvent.ACTION_DOWN, x, y);
            // A 50 ms hold, well under the long-press timeout press uses, reads as a tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dispatch(list, down, MotionEvent.ACTION_UP, x, y);
            shadowOf(Looper.getMainLooper()).idle(); // the click the row posts on the lift runs before the routes are awaited
        } else {
            // performClick runs the click listener directly, without touch events.
            clickable.performClick();
        }
        settle();
    }

    /** The list around the view that hears its rows' taps through an item-touch listener; null if none. */
    private static View listHearing(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            // RecyclerView's private listener list is read by reflection; a list without such
            // listeners is passed over and the search goes on upwards.
            if (parent instanceof RecyclerView && !((List<?>) ReflectionHelpers.getField(parent, "mOnItemTouchListeners")).isEmpty()) {
                return (View) parent;
            }
        }
        return null;
    }

    /** The middle of the first line of the ClickableSpan whose text is (or holds) the given text; null if none. */
    private static float[] linkAt(TextView view, String text) {
        // The text must carry spans and the view must be laid out; before layout getLayout is
        // null.
        if (!(view.getText() instanceof Spanned) || view.getLayout() == null) {
            return null;
        }
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            int start = spanned.getSpanStart(span), end = spanned.getSpanEnd(span);
            String shown = spanned.subSequence(start, end).toString();
            // Matches either way: span "terms" fits target "terms" and target "Read the terms"; a
            // blank span is never matched through the second test.
            if (shown.contains(text) || text.contains(shown.trim()) && !shown.trim().isEmpty()) {
                Layout layout = view.getLayout();
                int line = layout.getLineForOffset(start);
                // When the span wraps, the end of its first line stands in for its end.
                float right = layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
                // Example: left padding 10, span from x 40 to x 100 on one line, no scroll gives x
                // = 10 + 70 = 80; y is the middle of that line plus the top padding, both in the
                // view's own frame.
                return new float[] {view.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(start) + right) / 2 - view.getScrollX(),
                        view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f - view.getScrollY()};
            }
        }
        return null;
    }

    /**
     * A finger on the view at (x, y) of the view, through its window as the device hands touches on: down,
     * then, after holdMillis, up.
     */
    public void touch(View view, float x, float y, long holdMillis) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        // Window coordinates are sent to the root so the hierarchy routes the touch as the device
        // would.
        dispatch(root, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        // At least 50 ms of looper time passes between down and up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(50, holdMillis)));
        dispatch(root, down, MotionEvent.ACTION_UP, at[0] + x, at[1] + y);
    }

    /** A long press on the view's middle: the finger stays down past the long-press timeout. */
    public void press(String target) throws Exception {
        View view = pick(target);
        // 200 ms beyond the long-press timeout so the long-press callback has run before the
        // finger lifts.
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, ViewConfiguration.getLongPressTimeout() + 200);
        settle();
    }

    /** A tap at a point of the topmost window (the numbers a shot or the map's marker line gives). */
    public void tapAt(float x, float y) throws Exception {
        List<View> roots = windows();
        // The topmost window; with nothing open the list is empty and this throws.
        View root = roots.get(roots.size() - 1);
        touch(root, x, y, 0);
        settle();
    }

    /**
     * A finger drawn across the view's middle towards left, right, up or down, over four fifths of its
     * width or height, in small steps a frame apart; then the page or list settles.
     */
    public void swipe(String target, String direction) throws Exception {
        View view = pick(target);
        float w = view.getWidth(), h = view.getHeight();
        float[] from = {w / 2, h / 2}, to = {w / 2, h / 2};
        switch (direction) {
            // Example for a width of 1000: left runs from x 900 to x 100 across the middle row.
            case "left": from[0] = w * 0.9f; to[0] = w * 0.1f; break;
            case "right": from[0] = w * 0.1f; to[0] = w * 0.9f; break;
            case "up": from[1] = h * 0.9f; to[1] = h * 0.1f; break;
            case "down": from[1] = h * 0.1f; to[1] = h * 0.9f; break;
            default: throw new IllegalArgumentException("swipe left, right, up or down");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        int steps = 12;
        // Thirteen events, a down then twelve moves, each followed by 16 ms of looper time, about
        // 200 ms in all before the up at the end point.
        for (int i = 0; i <= steps; i++) {
            float x = at[0] + from[0] + (to[0] - from[0]) * i / steps, y = at[1] + from[1] + (to[1] - from[1]) * i / steps;
            dispatch(root, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        dispatch(root, down, MotionEvent.ACTION_UP, at[0] + to[0], at[1] + to[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the page scrolls into place
        settle();
    }

    private static void dispatch(View root, long downTime, int action, float x, float y) {
        // Metastate 0; the touchscreen source is set because dispatch and gesture code can check
        // the source.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    public void type(String target, String text) throws Exception {
        View view = pick(target);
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
            // Each line reads "title — text"; a missing title or text shows as "null".
            String line = shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " — "
                    + shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
            // With an empty target every notification is listed; otherwise the first match is
            // opened and nothing after it is listed.
            if (!target.isEmpty() && line.contains(target)) {
                if ((shown.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                    // Auto-cancel ones are removed before the content intent is sent, as the shade
                    // removes them on a tap.
                    nm.cancel(n.getTag(), n.getId());
                }
                shown.contentIntent.send();
                settle();
                return "opened " + line + "\n";
            }
            out.append("  [notification] ").append(line).append('\n');
        }
        // Words given but no notification holds them: an error rather than an empty list.
        if (!target.isEmpty()) {
            throw new IllegalArgumentException("no notification shows: " + target);
        }
        return out.toString();
    }

    /** The keyboard's action key on that field: the action its editor info names (search, send, done, ...). */
    public void imeAction(String target) throws Exception {
        View view = pick(target);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException("no text field: " + target);
        }
        TextView field = (TextView) view;
        // Focus first, as a keyboard works on the focused field.
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills EditorInfo from the field's IME settings.
        field.onCreateInputConnection(info);
        // A custom action label goes with actionId; otherwise the action bits of imeOptions, e.g.
        // IME_ACTION_SEARCH with IME_FLAG_NO_EXTRACT_UI masks down to IME_ACTION_SEARCH.
        int action = info.actionLabel != null ? info.actionId : info.imeOptions & EditorInfo.IME_MASK_ACTION;
        // onEditorAction runs the field's editor-action listener with that action.
        field.onEditorAction(action);
        settle();
    }

    /**
     * Texts of the subtree depth first, joined by spaces; newanToasts uses it to read a toast's
     * own view.
     */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().replace('\n', ' ');
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(' ').append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Calls the shown page's JS bridge as the page's script does (its "_dsbridge" interface: call(method, args)),
     * with "namespace.action" and the JSON argument; returns the bridge's answer. An answer that comes later
     * reaches the page as a script ({@link #pageScripts}).
     */
    public String callBridge(String method, String json) throws Exception {
        Object bridge = null;
        for (View root : windows()) {
            // The first bridge found wins; windows are walked from the activity's own window
            // onwards, unlike matches.
            bridge = bridge != null ? bridge : bridgeIn(root);
        }
        if (bridge == null) {
            throw new IllegalArgumentException("no shown web page has a JS bridge");
        }
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets invoke work even when the bridge's class itself is not public.
        call.setAccessible(true);
        // The JSON is inserted as it is and must be valid: a second call with {"a":1} sends
        // {"data":{"a":1},"_dscbstub":"dscb2"}; an empty argument sends null data.
        String args = "{\"data\":" + (json.isEmpty() ? "null" : json) + ",\"_dscbstub\":\"dscb" + (++bridgeCalls) + "\"}";
        Object answer = call.invoke(bridge, method, args);
        settle();
        // A null answer becomes the string "null".
        return String.valueOf(answer);
    }

    private static Object bridgeIn(View view) {
        // Robolectric's WebView shadow keeps the objects given to addJavascriptInterface by name.
        if (view instanceof WebView && view.isShown() && shadowOf((WebView) view).getJavascriptInterface("_dsbridge") != null) {
            return shadowOf((WebView) view).getJavascriptInterface("_dsbridge");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object found = bridgeIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The scripts the app ran in the shown pages since the last call (the last one of each page). */
    public List<String> pageScripts() {
        List<String> scripts = new ArrayList<>();
        for (View root : windows()) {
            pageScripts(root, scripts);
        }
        return scripts;
    }

    private void pageScripts(View view, List<String> scripts) {
        if (view instanceof WebView) {
            String script = shadowOf((WebView) view).getLastEvaluatedJavascript();
            // put returns the script last handed out for that page, so the same script twice in a
            // row is reported once, and only the latest script of each page is seen; the weak map
            // lets discarded pages go.
            if (script != null && !script.equals(scriptsSeen.put((WebView) view, script))) {
                scripts.add(script);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pageScripts(((ViewGroup) view).getChildAt(i), scripts);
        }
    }

    /** The toasts shown since the last call (their texts), as a person sees them come and go. */
    public List<String> newToasts() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        // Fewer shown toasts than already counted means the list was reset, so counting starts
        // again from the first.
        if (shown.size() < toastsSeen) {
            toastsSeen = 0; // a test reset them
        }
        List<String> texts = new ArrayList<>();
        for (Toast toast : shown.subList(toastsSeen, shown.size())) {
            String text = toast.getView() == null ? "" : allText(toast.getView()).trim();
            // When the toast's view is missing or holds no text, the text kept on its shadow is
            // used, "null" when that is unset too.
            texts.add(text.isEmpty() ? String.valueOf((Object) ReflectionHelpers.getField(Shadow.extract(toast), "text")) : text);
        }
        toastsSeen = shown.size();
        return texts;
    }

    /** The back key, to the topmost window (a dialog, else the activity). */
    public void back() throws Exception {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            return;
        }
        // Sent to the topmost window, so an open dialog is the one that gets the back key.
        View root = roots.get(roots.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // settle removes an activity that finished on back and resumes the one beneath it.
        settle();
    }

    /** A PNG of the top activity with its dialogs drawn over it, centred. */
    public File shot(String path) throws Exception {
        List<View> roots = windows();
        // Throws when no activity is open.
        View decor = roots.get(0);
        // At least 1 x 1, since a window not yet laid out has zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            // A translucent black layer dims what lies under each dialog.
            canvas.drawColor(0x66000000);
            int save = canvas.save();
            // Centres the dialog: a 1080-wide bitmap and an 800-wide dialog give an x offset of
            // 140; save and restore keep the offsets from adding up.
            canvas.translate((bitmap.getWidth() - dialog.getWidth()) / 2f, (bitmap.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restoreToCount(save);
        }
        File file = new File(path).getAbsoluteFile();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
