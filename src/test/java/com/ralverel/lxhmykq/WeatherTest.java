package com.ralverel.lxhmykq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.hjq.permissions.XXPermissions;
import com.leon.core.event.WeatherEvent;
import com.ralverel.lxhmykq.activity.HomeNewActivity;
import com.ralverel.lxhmykq.dialog.LocationPermissionDialog;
import com.ralverel.lxhmykq.dialog.PermissionDescDialog;
import com.ralverel.lxhmykq.event.LocationEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: the tabbed home's location card, its permission request and the weather card. */
public class WeatherTest extends AppTestCase {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Counts the weather service's answers as they reach the screens. */
    public static class Answers {
        int count;

        @Subscribe
        public void onWeather(WeatherEvent event) {
            count++;
        }
    }

    private HomeNewActivity home() {
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        TestSupport.waitFor(() -> home.findViewById(R.id.location_cv) != null, 20000);
        return home;
    }

    /** Taps the location card and confirms; answers the system request with the given result. */
    private void askForLocation(HomeNewActivity home, int result) {
        home.findViewById(R.id.location_cv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(shown.stream().anyMatch(d -> d instanceof PermissionDescDialog && d.isShowing()));
        Dialog ask = shown.stream().filter(d -> d instanceof LocationPermissionDialog).findFirst().get();
        ask.findViewById(R.id.confirm_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(List.of(LOCATION), List.of(request.requestedPermissions));
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(home.getApplication()).grantPermissions(LOCATION);
        }
        home.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{result, result});
        TestSupport.waitFor(() -> shown.stream().noneMatch(d -> d instanceof PermissionDescDialog && d.isShowing()), 5000);
    }

    private Answers awaitAnswerTo(String city) {
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);
        EventBus.getDefault().post(new LocationEvent(city));
        TestSupport.waitFor(() -> answers.count == 1, 20000);
        return answers;
    }

    private static String text(HomeNewActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void grantedLocationAndACityFillTheWeatherCard() {
        HomeNewActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.location_cv).getVisibility());
        askForLocation(home, PackageManager.PERMISSION_GRANTED);
        assertTrue(XXPermissions.isGranted(home, LOCATION));

        awaitAnswerTo("北京");
        assertEquals(View.GONE, home.findViewById(R.id.location_cv).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.weather_cv).getVisibility());
        assertEquals("晴", text(home, R.id.weather_tv));
        assertEquals("12°c", text(home, R.id.qw_tv));
        assertEquals("湿度 35 %", text(home, R.id.sd_tv));
    }

    @Test
    public void refusalOpensTheSettingsAndAnUnknownCityLeavesTheCard() {
        HomeNewActivity home = home();
        String before = text(home, R.id.weather_tv);
        askForLocation(home, PackageManager.PERMISSION_DENIED);
        // Refused with no rationale left to show: the app's settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(XXPermissions.isGranted(home, LOCATION));

        awaitAnswerTo("火星");
        assertEquals(View.VISIBLE, home.findViewById(R.id.location_cv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.weather_cv).getVisibility());
        assertEquals(before, text(home, R.id.weather_tv));
    }
}
