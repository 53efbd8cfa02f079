/*
 * A two-step picker on one screen: a type tap fills the adapter with that type's brand names,
 * retitles the screen and swaps the type panel for the brand list, and Back swaps it back. A brand
 * choice arrives as a BrandSelectEvent on the main thread; the stored remoteType picks the control
 * activity, which gets the brand name as an extra, and this screen then finishes. The EventBus
 * subscription is opened in initViews and closed in onDestroy.
 */
package com.ralverel.lxhmykq.activity;

import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_DIAN_FENG_SHAN;
import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_DIAN_SHI;
import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_DIAO_DENG;
import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_KONG_TIAO;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.adapter.ChooseBrandAdapter;
import com.ralverel.lxhmykq.event.BrandSelectEvent;
import com.ralverel.lxhmykq.model.Brand;
import com.leon.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adding a remote: first one of the four types (Constants), then a brand from that type's list in
 * res/values/arrays.xml. The brand opens the type's control screen for a new remote.
 */
public class AddRemoteTypeActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_tv;
    private View type_layout;
    private RecyclerView brand_rv;
    private ChooseBrandAdapter adapter;

    /**
     * The four type constants must differ from 0 for this to hold; at 0 the switch in
     * brandSelectEvent ignores the event.
     */
    private int remoteType;//选中的遥控器类型，0 表示还在选类型

    @Override
    protected int getViewId() {
        return R.layout.activity_add_remote_type;
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initViews() {
        // Brand choices reach this screen only through BrandSelectEvent, so registration has to
        // happen before the list can be shown.
        EventBus.getDefault().register(this);
        title_tv = findViewById(R.id.title_tv);
        type_layout = findViewById(R.id.type_layout);
        brand_rv = findViewById(R.id.brand_rv);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.kt_layout).setOnClickListener(this);
        findViewById(R.id.dd_layout).setOnClickListener(this);
        findViewById(R.id.ds_layout).setOnClickListener(this);
        findViewById(R.id.dfs_layout).setOnClickListener(this);

        brand_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseBrandAdapter();
        brand_rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.kt_layout:
                // Each case pairs a type constant with its brand string-array resource and the
                // name shown in the title.
                chooseType(REMOTE_TYPE_KONG_TIAO, R.array.brand_kt, "空调");
                break;
            case R.id.dd_layout:
                chooseType(REMOTE_TYPE_DIAO_DENG, R.array.brand_dd, "吊灯");
                break;
            case R.id.ds_layout:
                chooseType(REMOTE_TYPE_DIAN_SHI, R.array.brand_ds, "电视");
                break;
            case R.id.dfs_layout:
                chooseType(REMOTE_TYPE_DIAN_FENG_SHAN, R.array.brand_dfs, "电风扇");
                break;
        }
    }

    //显示该类型的品牌列表
    private void chooseType(int type, int brandArrayId, String typeName) {
        remoteType = type;
        List<Brand> list = new ArrayList<>();
        // One Brand per array entry, in resource order; an empty array still switches to an empty
        // list.
        for (String name : getResources().getStringArray(brandArrayId)) {
            list.add(new Brand(name));
        }
        adapter.setList(list);
        title_tv.setText("选择" + typeName + "品牌");
        type_layout.setVisibility(View.GONE);
        brand_rv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Only at the type step does Back close the screen.
        if (remoteType == 0) {
            super.onBackPressed();
            return;
        }
        //品牌列表返回到类型选择
        remoteType = 0;
        title_tv.setText("选择遥控器类型");
        brand_rv.setVisibility(View.GONE);
        type_layout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void brandSelectEvent(BrandSelectEvent brandSelectEvent) {
        // Example: after a tap on kt_layout remoteType holds REMOTE_TYPE_KONG_TIAO, so a brand
        // event opens ControlKTActivity with that brand's name as the "brand" extra.
        Class<?> controlClass;
        switch (remoteType) {
            case REMOTE_TYPE_KONG_TIAO:
                controlClass = ControlKTActivity.class;
                break;
            case REMOTE_TYPE_DIAO_DENG:
                controlClass = ControlDDActivity.class;
                break;
            case REMOTE_TYPE_DIAN_SHI:
                controlClass = ControlDSActivity.class;
                break;
            case REMOTE_TYPE_DIAN_FENG_SHAN:
                controlClass = ControlDFSActivity.class;
                break;
            // An event arriving while the type step is shown is dropped here.
            default:
                return;
        }
        Intent intent = new Intent(this, controlClass);
        intent.putExtra("brand", brandSelectEvent.getBrand().getName());
        startActivity(intent);
        // Finishing takes the picker off the back stack, so Back from the control screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and still
        // deliver brand events to it.
        EventBus.getDefault().unregister(this);
    }
}
