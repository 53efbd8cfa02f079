/*
 * Drives the remote-control home page: a two-column grid of stored remotes, a count of those
 * switched on, a weather card fed by the device location, and an ad slot. Weather follows an event
 * chain: with location permission, location() resolves a city on a pool thread and posts
 * LocationEvent, locationEvent asks HttpUtils for that city's weather, and weatherEvent fills the
 * card. Without permission the location card is shown; tapping it shows the explanation dialog and
 * the request dialog, whose confirm runs the XXPermissions request. The remote list and open count
 * are reloaded from DBUtils on every resume, and the count is also reloaded on
 * RemoteOpenCloseEvent. The ad is hidden on resume or on HideRemoteFrgAdEvent once a market
 * comment is recorded.
 */
package com.ralverel.lxhmykq.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.activity.AddRemoteTypeActivity;
import com.ralverel.lxhmykq.adapter.HomeRemoteAdapter;
import com.ralverel.lxhmykq.dialog.LocationPermissionDialog;
import com.ralverel.lxhmykq.dialog.PermissionDescDialog;
import com.ralverel.lxhmykq.event.HideRemoteFrgAdEvent;
import com.ralverel.lxhmykq.event.LocationEvent;
import com.ralverel.lxhmykq.event.RemoteOpenCloseEvent;
import com.ralverel.lxhmykq.listener.OnLocationPermissionListener;
import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.DBUtils;
import com.ralverel.lxhmykq.utils.WeatherUtils;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.base.BaseFragment;
import com.leon.core.event.WeatherEvent;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.ThreadPoolUtils;
import com.leon.core.widget.MyToast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteFragment extends BaseFragment {

    @BindView(R.id.add_remote_cv)
    CardView add_remote_cv;
    @BindView(R.id.location_cv)
    CardView location_cv;
    @BindView(R.id.weather_cv)
    CardView weather_cv;
    @BindView(R.id.weather_iv)
    ImageView weather_iv;
    @BindView(R.id.weather_tv)
    TextView weather_tv;
    @BindView(R.id.kqzl_tv)
    TextView kqzl_tv;
    @BindView(R.id.qw_tv)
    TextView qw_tv;
    @BindView(R.id.sd_tv)
    TextView sd_tv;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.open_count_tv)
    TextView open_count_tv;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    /**
     * Fine and coarse location are requested and checked together.
     */
    private String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private LocationPermissionDialog locationPermissionDialog;
    private PermissionDescDialog permissionDescDialog;

    /**
     * The last list read from DBUtils in onResume and handed to the adapter.
     */
    private List<Remote> list;

    private HomeRemoteAdapter adapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_remote;
    }

    @Override
    protected void initDialogs() {
        locationPermissionDialog = new LocationPermissionDialog(getContext(), new OnLocationPermissionListener() {
            @Override
            public void onCancel() {
                // Cancelling the request dialog also closes the explanation dialog shown with it.
                permissionDescDialog.dismiss();
            }

            @Override
            public void onLocationPermission() {
                // Confirming starts the system permission request; the explanation dialog stays up
                // until a result arrives.
                locationPermission();
            }
        });
        permissionDescDialog = new PermissionDescDialog(getContext());
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
        EventBus.getDefault().register(this);
        // Two-column grid for the remotes; the adapter receives its data only in onResume.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        adapter = new HomeRemoteAdapter(getContext());
        recycler_view.setAdapter(adapter);
        Log.d("remote_frg", "locationPermission " + XXPermissions.isGranted(getContext(), locationPermission));
        // With permission, the weather card is shown at once and location starts, and the card is
        // filled when WeatherEvent arrives; without permission, the location card invites the user
        // to grant access.
        if (XXPermissions.isGranted(getContext(), locationPermission)) {
            weather_cv.setVisibility(View.VISIBLE);
            location_cv.setVisibility(View.GONE);
            location();
        } else {
            weather_cv.setVisibility(View.GONE);
            location_cv.setVisibility(View.VISIBLE);
        }
        //信息流广告
        if (SPUtils.getInstance(getContext()).getXinXiLiu2AdShow() && !SPUtils.getInstance(getContext()).getMarketCommented()) {
            // The second feed ad slot loads only when its show flag is on and no market comment is
            // recorded.
            AdXinXiLiuUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getXinXiLiu2AdId(), ad_layout);
        }
    }

    @OnClick(R.id.location_cv)
    public void locationClick() {
        // Taps do nothing once permission is granted; otherwise the explanation dialog and the
        // request dialog are shown together.
        if (!XXPermissions.isGranted(getContext(), locationPermission)) {
            permissionDescDialog.show();
            permissionDescDialog.setData("定位权限", "允许定位权限申请，获取当前精确位置和天气数据");
            locationPermissionDialog.show();
        }
    }

    private void locationPermission() {
        XXPermissions.with(RemoteFragment.this)
                .permission(locationPermission)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> list, boolean granted) {
                        // The explanation dialog is closed on every grant result.
                        permissionDescDialog.dismiss();
                        // false means only part of the request was granted; success starts
                        // locating.
                        if (!granted) {
                            MyToast.show(getContext(), "缺少权限，该功能暂时无法使用");
                            return;
                        }
                        Log.d("ar_aty", "获取权限成功，开始定位");
                        location();
                    }

                    @Override
                    public void onDenied(List<String> list, boolean doNotAskAgain) {
                        // Either outcome of a denial closes the explanation dialog first.
                        permissionDescDialog.dismiss();
                        if (doNotAskAgain) {
                            Log.e("ar_aty", "被永久拒绝授权，请手动授予定位权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getActivity(), list);
                        } else {
                            Log.e("ar_aty", "获取定位权限失败");
                            MyToast.show(getContext(), "缺少权限，该功能暂时无法使用");
                        }
                    }
                });

    }

    /**
     * 定位：取设备最近一次的位置，由 Geocoder 转成城市后发送 LocationEvent；没有位置或城市时不发送
     */
    @SuppressLint("MissingPermission")
    private void location() {
        // The system services are obtained on the calling thread while the fragment has a context;
        // only the blocking lookups run on the pool thread.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Locale.CHINA makes the geocoder return place names in that locale.
        Geocoder geocoder = new Geocoder(getContext(), Locale.CHINA);
        ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Tries each enabled provider in turn; the first with a cached fix and a non-empty
                // locality wins, and the loop ends.
                for (String provider : locationManager.getProviders(true)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    // A provider with no cached fix is skipped rather than waited on.
                    if (location == null) {
                        continue;
                    }
                    try {
                        // Asks for at most one address for the fix; this call can block, which is
                        // why it runs off the main thread.
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && addresses.size() > 0 && !TextUtils.isEmpty(addresses.get(0).getLocality())) {
                            // Posted from the pool thread; locationEvent subscribes on MAIN, so
                            // EventBus delivers it on the main thread.
                            EventBus.getDefault().post(new LocationEvent(addresses.get(0).getLocality()));
                            return;
                        }
                    } catch (IOException e) {
                        // A geocoder failure for one provider is logged, and the next provider is
                        // tried.
                        Log.e("remote_frg", "location " + e.toString());
                    }
                }
                // Reached when no provider yielded a city, which leaves the weather card without
                // data.
                Log.e("remote_frg", "location: no city");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //评论去广告
        if (SPUtils.getInstance(getContext()).getMarketCommented()) {
            // Once a comment is recorded, the ad slot is hidden on every return to this page.
            ad_layout.setVisibility(View.GONE);
        }
        // Re-read on each resume so remotes added elsewhere appear.
        list = DBUtils.getInstance().remoteList();
        // Null and empty are treated alike: the add card replaces the grid.
        if (list == null || list.size() == 0) {
            add_remote_cv.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            add_remote_cv.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            adapter.setList(list);

        }

        // The open count is refreshed after every resume.
        remoteOpenClose();

    }

    public void hideAd() {
        if (SPUtils.getInstance(getContext()).getMarketCommented()) {
            // ad_layout is null-checked because the method is public and is also reached from an
            // event.
            if (ad_layout != null) {
                ad_layout.setVisibility(View.GONE);
            }
        }
    }

    private void remoteOpenClose() {
        // Reads the list from DBUtils again instead of using the field, so the count is current
        // when only the event triggers it.
        List<Remote> list = DBUtils.getInstance().remoteList();
        int open_count = 0;
        if (list != null && list.size() > 0) {
            for (Remote remote : list) {
                // Only status 1 counts as open: statuses 1, 0, 1 give "2", and a null or empty
                // list gives "0".
                if (remote.getOpen_status() == 1) {
                    open_count++;
                }
            }
        }
        Log.d("remote_frg", "open_count " + open_count);
        open_count_tv.setText(String.valueOf(open_count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideRemoteFrgAdEvent(HideRemoteFrgAdEvent hideRemoteFrgAdEvent) {
        // Posted by MineFragment after a successful scene save.
        hideAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void remoteOpenCloseEvent(RemoteOpenCloseEvent remoteOpenCloseEvent) {
        // Recounts open remotes on a change signal without reloading the grid.
        remoteOpenClose();
    }

    @OnClick({R.id.add_remote_cv, R.id.add_remote_btn})
    public void addRemoteClick() {
        // Both the empty-state card and its button open AddRemoteTypeActivity.
        startActivity(AddRemoteTypeActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weatherEvent(WeatherEvent weatherEvent) {
        Log.d("weather_event", weatherEvent.getWeather().getRealtime().getInfo());
        // Any weather result switches the page from the location prompt to the weather card.
        location_cv.setVisibility(View.GONE);
        weather_cv.setVisibility(View.VISIBLE);
        // The icon is chosen by WeatherUtils from the realtime wid code.
        weather_iv.setImageDrawable(getContext().getDrawable(WeatherUtils.getInstance().getWeatherIcon(weatherEvent.getWeather().getRealtime().getWid())));
        weather_tv.setText(weatherEvent.getWeather().getRealtime().getInfo());
        kqzl_tv.setText("空气质量 " + weatherEvent.getWeather().getRealtime().getAqi());
        qw_tv.setText(weatherEvent.getWeather().getRealtime().getTemperature() + "°c");
        sd_tv.setText("湿度 " + weatherEvent.getWeather().getRealtime().getHumidity() + " %");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(LocationEvent locationEvent) {

        // Starts the weather lookup for the city; the card is filled only when a WeatherEvent
        // arrives.
        Log.d("location_event", locationEvent.getCity());
        //请求城市天气
        HttpUtils.getInstance().weatherQuery(locationEvent.getCity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews.
        EventBus.getDefault().unregister(this);
    }
}
