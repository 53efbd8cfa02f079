/*
 * Displays stored ad settings read from SPUtils. One line says whether the ad SDK is set to
 * initialize, and a vertical list shows the AdConfig entries through AdConfigAdapter. Values are
 * read only when init runs, and init expects recycler_view and adsdk_init_tv to be bound by then.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.adapter.AdConfigAdapter;
import com.leon.core.base.BaseCenterDialog;
import com.leon.core.model.AdConfig;
import com.leon.core.utils.SPUtils;

import java.util.List;

public class AdConfigDialog extends BaseCenterDialog {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.adsdk_init_tv)
    TextView adsdk_init_tv;

    private AdConfigAdapter adapter;
    private List<AdConfig> list;

    public AdConfigDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // A true flag shows "初始化" in theme_color, and false shows "不初始化" in color_fe3b52. The flag
        // is read separately for the text and for the color.
        adsdk_init_tv.setText(SPUtils.getInstance(getContext()).getAdSDKInit() ? "初始化" : "不初始化");
        adsdk_init_tv.setTextColor(getContext().getResources().getColor(SPUtils.getInstance(getContext()).getAdSDKInit() ? R.color.theme_color : R.color.color_fe3b52));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        adapter = new AdConfigAdapter(getContext());
        recycler_view.setAdapter(adapter);
        list = SPUtils.getInstance(getContext()).getAdConfigList();
        adapter.setList(list);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_ad_config;
    }

}
