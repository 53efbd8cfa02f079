/*
 * Drives the home screen under Robolectric through the location flow and checks the weather card.
 * A shadowed Geocoder names whatever place it is asked about by a static locality, and placeDevice
 * gives the shadow LocationManager a current GPS fix. askForLocation goes through the description
 * dialog and the request dialog, then delivers the chosen answer by calling
 * onRequestPermissionsResult directly. Each test then checks which of the location and weather
 * cards is visible and what the weather card shows.
 */
package com.ralverel.lxhmykq;

import static com.ralverel.lxhmykq.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.ralverel.lxhmykq.activity.HomeNewActivity;
import com.ralverel.lxhmykq.dialog.LocationPermissionDialog;
import com.ralverel.lxhmykq.dialog.PermissionDescDialog;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The location card, its permission request, the locating and the weather card. */
@Config(shadows = WeatherTest.HostGeocoder.class)
public class WeatherTest extends AppTestCase {

    /**
     * Fine then coarse, the order in which askForLocation expects the request; List.of equality
     * depends on order, so a reordering on either side fails that assertion.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The host's geocoder: the locality that it answers for any place, none while null. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        static String locality;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(locality);
            // No locality gives an empty list, a place the geocoder cannot name. Otherwise it
            // gives one address with that locality, whatever coordinates or maxResults are passed.
            return locality == null ? List.of() : List.of(address);
        }
    }

    @Before
    public void nowhere() {
        // Clears a locality left by an earlier test, since the static field outlives each test
        // instance.
        HostGeocoder.locality = null;
    }

    /** The device's last known place, as its location service gives it. */
    private static void placeDevice(double latitude, double longitude, String locality) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location and the GPS provider are switched on before the fix is simulated, so the place
        // comes from an enabled provider.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        HostGeocoder.locality = locality;
    }

    private HomeNewActivity home() {
        // setup() takes the activity through create, start and resume. The location card is then
        // polled for, with a 20000 ms limit, before a test touches it.
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        TestSupport.waitFor(() -> home.findViewById(R.id.location_cv) != null, 20000);
        return home;
    }

    /** Taps the location card and confirms; answers the system request with the given result. */
    private void askForLocation(HomeNewActivity home, int result) {
        TestSupport.click(home.findViewById(R.id.location_cv));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The description dialog must be showing. The request dialog is then taken from all
        // dialogs shown so far, and get() throws if none was shown.
        assertTrue(shown.stream().anyMatch(d -> d instanceof PermissionDescDialog && d.isShowing()));
        Dialog ask = shown.stream().filter(d -> d instanceof LocationPermissionDialog).findFirst().get();
        ask.findViewById(R.id.confirm_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The request must have gone through the activity, naming both permissions in LOCATION's
        // order.
        assertEquals(List.of(LOCATION), List.of(request.requestedPermissions));
        if (result == PackageManager.PERMISSION_GRANTED) {
            // A grant is also recorded on the shadow application, because calling
            // onRequestPermissionsResult alone does not change what permission checks report, and
            // XXPermissions.isGranted reads those checks.
            shadowOf(home.getApplication()).grantPermissions(LOCATION);
        }
        // Uses the request's own code and gives one result per permission, here the same result
        // for both.
        home.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{result, result});
        TestSupport.waitFor(() -> shown.stream().noneMatch(d -> d instanceof PermissionDescDialog && d.isShowing()), 5000);
    }

    @Test
    public void grantedLocationInShanghaiFillsTheWeatherCard() {
        placeDevice(31.23, 121.47, "上海市");
        HomeNewActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.location_cv).getVisibility());
        askForLocation(home, PackageManager.PERMISSION_GRANTED);
        assertTrue(XXPermissions.isGranted(home, LOCATION));

        // The weather text arrives asynchronously, so it is polled for before the card contents
        // are checked.
        TestSupport.waitFor(() -> text(home, R.id.weather_tv).equals("小雨"), 20000);
        assertEquals(View.GONE, home.findViewById(R.id.location_cv).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.weather_cv).getVisibility());
        assertEquals("17°c", text(home, R.id.qw_tv));
        assertEquals("湿度 78 %", text(home, R.id.sd_tv));
        assertEquals("空气质量 41", text(home, R.id.kqzl_tv));
    }

    @Test
    public void aDeviceWithNoKnownLocationLeavesTheCardAsItIs() {
        // The permission is held before the activity exists, so no request dialog is involved.
        // Nothing calls placeDevice, so there is no fix and the geocoder locality stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        HomeNewActivity home = home();
        // Waits for the app's log under tag remote_frg to mention "no city", then lets
        // TestSupport.settle run before the cards are checked.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("remote_frg").stream().anyMatch(log -> log.msg.contains("no city")), 5000);
        TestSupport.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.weather_cv).getVisibility());
        assertEquals("--°c", text(home, R.id.qw_tv)); // as the layout has it: no weather asked for
    }

    @Test
    public void refusalOpensTheSettingsAndLocatesNothing() {
        placeDevice(31.23, 121.47, "上海市");
        HomeNewActivity home = home();
        askForLocation(home, PackageManager.PERMISSION_DENIED);
        // Refused with no rationale left to show: the app's settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(XXPermissions.isGranted(home, LOCATION));
        // Nothing was located: the location card is still offered and the weather card stays
        // hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.location_cv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.weather_cv).getVisibility());
    }
}
