package com.ralverel.lxhmykq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralverel.lxhmykq.utils.DBUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: a clean remote table and waiting for work on other threads. */
public final class TestSupport {

    private TestSupport() {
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

        public Host(Activity first) {
            current = first;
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
                    current = Robolectric.buildActivity(type, intent).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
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
}
