/*
 * Checks under Robolectric how MarketCommentUtils' looper task posts MarketCommentEvent review
 * reminders according to settings stored through SPUtils. Each case registers a Heard counter on
 * the default EventBus, starts the looper task and advances the paused main looper with idleFor,
 * so reminders are counted against simulated seconds, not wall time. The settings are changed
 * while the task runs and the counts follow them, so the task reads them again on every tick.
 */
package com.leon.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.leon.core.event.MarketCommentEvent;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;
import com.ralverel.lxhmykq.AppTestCase;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The SPUtils and MarketCommentUtils rules that the review, ads and feedback rest on. */
public class RulesTest extends AppTestCase {

    private Context context;
    private SPUtils sp;

    @Before
    public void app() {
        // Taken here: the test instance is made before this test's application.
        context = RuntimeEnvironment.getApplication();
        sp = SPUtils.getInstance(context);
    }

    /** Counts the review reminders. */
    public static class Heard {
        /**
         * With EventBus's default POSTING thread mode, this rises on whichever thread posts the
         * event.
         */
        int reminders;

        @Subscribe
        public void onReminder(MarketCommentEvent event) {
            reminders++;
        }

    }

    /**
     * Each call registers a new Heard, so counts from separate calls never mix.
     */
    private Heard listen() {
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        return heard;
    }

    @Test
    public void remindersComeEveryIntervalUntilTheShowCountAndOnlyWhileOffered() {
        // An interval of 60 s and a show count of 2 set every timing asserted below.
        sp.setAdSceneLooperSecond(60);
        sp.setMarketCommentShowCount(2);
        Heard heard = listen();

        // Status 0 switches reminders off: 600 s, which is ten intervals, passes with none posted.
        sp.setAdSceneStatus(0);
        assertEquals(0, remindersWithin(600));
        sp.setAdSceneStatus(1);
        // Having commented blocks them as well, even with the status back on 1.
        sp.setMarketCommented(true);
        assertEquals(0, remindersWithin(600));
        sp.setMarketCommented(false);

        // From here every condition holds, and the first reminder needs a full interval: none at
        // 59 s, one at 60 s.
        MarketCommentUtils.getInstance().marketCommentLooperTask(context);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(0, heard.reminders);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, heard.reminders);
        sp.setMarketCommentShowing(true); // the offer is open: no second one over it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(1, heard.reminders);
        sp.setMarketCommentShowing(false);
        // Once the offer is closed reminders resume, but 600 s more brings only one, so the show
        // count of 2 caps the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
        assertEquals(2, heard.reminders);
    }

    /**
     * Runs its own looper task with a private counter for the given simulated seconds, then
     * unregisters the counter so later reminders in the same test are not added to it.
     */
    private int remindersWithin(int seconds) {
        Heard heard = listen();
        MarketCommentUtils.getInstance().marketCommentLooperTask(context);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        EventBus.getDefault().unregister(heard);
        return heard.reminders;
    }
}
