package com.ralverel.lxhmykq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.leon.core.utils.SPUtils;

import com.ralverel.lxhmykq.utils.DBUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the tests: a clean remote table and waiting for work on other threads. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Robolectric keeps the classes of one sandbox between tests: the singletons that hold a
     * context or state of an earlier test start anew, as they do in a new process.
     */
    public static void resetSingletons() {
        String[] names = {"org.greenrobot.eventbus.EventBus", "com.ralverel.lxhmykq.utils.DBUtils",
                "com.leon.core.utils.SPUtils", "com.leon.core.utils.AppUtils", "com.leon.core.utils.MarketCommentUtils",
                "com.leon.core.shield.ShieldUtils", "com.leon.core.ad.AdKaiPingUtils", "com.leon.core.ad.AdKaiPingSecondUtils",
                "com.leon.core.ad.AdXinXiLiuUtils", "com.leon.core.ad.AdChaPingUtils", "com.leon.core.ad.AdChaPingAppLooperUtils",
                "com.leon.core.ad.AdKaiPingExitAppUtils", "com.leon.core.ad.AdAppLooperUtils", "com.leon.core.ad.GromoreUtils",
                "com.leon.core.ad.OaidUtils", "com.leon.core.ad.AdSparkUtils", "com.bytedance.sdk.openadsdk.TTAdSdk"};
        try {
            Field looper = Class.forName("com.leon.core.ad.AdAppLooperUtils").getDeclaredField("utils");
            looper.setAccessible(true);
            if (looper.get(null) != null) {
                ((com.leon.core.ad.AdAppLooperUtils) looper.get(null)).onDestory(); // its timer outlives a test
            }
            Field shieldField = Class.forName("com.leon.core.shield.ShieldUtils").getDeclaredField("utils");
            shieldField.setAccessible(true);
            com.leon.core.shield.ShieldUtils shield = (com.leon.core.shield.ShieldUtils) shieldField.get(null);
            if (shield != null) { // its timer and observer outlive a test too
                for (String users : new String[]{"appRunningUsers", "screenShotUsers"}) {
                    Field field = shield.getClass().getDeclaredField(users);
                    field.setAccessible(true);
                    field.set(shield, 0);
                }
                shield.stopAppRunningRecordDetect();
                shield.stopScreenShotDetect();
            }
            for (String name : names) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                        field.setAccessible(true);
                        field.set(null, field.getType() == boolean.class ? (Object) false
                                : field.getType() == int.class ? (Object) 0 : null);
                    }
                }
            }
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true); // a tap that ended the last test locks the next one until the looper runs
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A device id of its own (DeviceUtils keeps it for the whole JVM). */
    public static void newDevice() {
        try {
            Field udid = DeviceUtils.class.getDeclaredField("udid");
            udid.setAccessible(true);
            udid.set(null, "test-" + UUID.randomUUID());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until no HTTP request is under way: an answer that came after the test
     * would otherwise reach the next test's app and events.
     */
    public static void settle() {
        try {
            Field http = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            http.setAccessible(true);
            ThreadPoolExecutor requests = ((PriorityExecutor) http.get(null)).getThreadPoolExecutor();
            int quiet = 0;
            while (quiet < 3) {
                shadowOf(Looper.getMainLooper()).idle();
                boolean idle = requests.getActiveCount() == 0 && requests.getQueue().isEmpty();
                quiet = idle ? quiet + 1 : 0;
                sleep(20);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The remote store with no rows. */
    public static DBUtils freshDb() {
        DBUtils.getInstance().dropRemote();
        return DBUtils.getInstance();
    }

    /** Runs the main looper until the condition holds (HTTP answers come back on it). */
    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            sleep(20);
        }
    }

    /** Does the host's part: runs the main looper and starts each activity that the app asks for. */
    public static final class Host {
        private Activity current;
        private final List<ActivityController<?>> running = new ArrayList<>();

        public Host(Activity first) {
            current = first;
        }

        public Host(ActivityController<?> first) {
            this(first.get());
            running.add(first);
        }

        public Activity current() {
            return current;
        }

        /** One turn of 20 ms: the main looper's due work, then the activities asked for. */
        public void step() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() == null) {
                    continue; // the store, mail or picker: outside the app
                }
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    ActivityController<?> controller = Robolectric.buildActivity(type, intent).setup();
                    running.add(controller);
                    current = controller.get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            // A finished screen goes through its end, as the host ends it, and the one below comes back.
            boolean ended = false;
            for (Iterator<ActivityController<?>> it = running.iterator(); it.hasNext(); ) {
                ActivityController<?> controller = it.next();
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                    it.remove();
                    ended = true;
                }
            }
            if (ended && !running.isEmpty()) {
                current = running.get(running.size() - 1).pause().resume().get();
            }
        }

        public void run(long millis) {
            long end = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < end) {
                step();
                sleep(20);
            }
        }

        /** Runs until the current screen is of the given type. */
        public <T extends Activity> T until(Class<T> type, long millis) {
            waitFor(() -> {
                step();
                return type.isInstance(current);
            }, millis);
            return type.cast(current);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then the main looper's due work (ButterKnife lets the next tap through there). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started. */
    public static Intent started(long millis) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stored recommendation switch, read through the running app. */
    public static boolean recommend() {
        return SPUtils.getInstance(RuntimeEnvironment.getApplication()).getRecommendSwitch();
    }
}
