/*
 * Shows the services that can be bought for one device. The device id, the remaining day count and
 * the service list as JSON all come from the launching Intent. init parses the JSON with Gson into
 * a list of string-keyed maps and hands it to ServiceAdapter. When a row is tapped, the adapter
 * gives back its goods code, which is forwarded together with the device mac to the agent's
 * registered listener to open that item's detail. The back icon finishes the activity.
 */
package com.lanrotor.lansatra.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrotor.lansatra.GranwinCallback;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.ui.GranwinAgent;
import com.lanrotor.lansatra.ui.base.activity.AbsBaseActivity;
import com.lanrotor.lansatra.ui.main.adapter.ServiceAdapter;
import com.lanrotor.lansatra.ui.main.contract.ServiceActivityContract;
import com.lanrotor.lansatra.ui.main.presenter.ServiceActivityPresenter;

import java.util.List;
import java.util.Map;

public class ServiceActivity extends AbsBaseActivity<ServiceActivityPresenter> implements ServiceActivityContract.View , View.OnClickListener {

    RecyclerView recyclerView;
    ServiceAdapter serviceAdapter;
    /**
     * mac, days and servicesJson are only read from the Intent in init and are not refreshed
     * later.
     */
    String mac;
    int days;
    String servicesJson;
    TextView tvDay;

    @Override
    protected int getLayoutId() {
        return R.layout.gy_layout_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected ServiceActivityPresenter createPresenter() {
        return new ServiceActivityPresenter(this);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    public void init() {
        mac = getIntent().getStringExtra("mac");
        // When the "days" extra is absent the count falls back to 0, so the header shows 0 days.
        days = getIntent().getIntExtra("days",0);
        servicesJson = getIntent().getStringExtra("servicesJson");
        recyclerView = findViewById(R.id.recycler_view);
        tvDay = findViewById(R.id.tv_days);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        serviceAdapter = new ServiceAdapter(this);
        recyclerView.setAdapter(serviceAdapter);
        findViewById(R.id.iv_back).setOnClickListener(this);

        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic list type for Gson. Numbers inside the maps
        // come back as Double, which ServiceAdapter's price casts rely on.
        List<Map<String,Object>> services = gson.fromJson(servicesJson,new TypeToken<List<Map<String,Object>>>() {}.getType());
        serviceAdapter.setData(services);
        // The count is put in front of the localized day word, so 30 gives "30" followed by that
        // word.
        tvDay.setText(days + getString(R.string.gy_day));
        serviceAdapter.setClickDevListener(new ServiceAdapter.ClickItemListener() {
            @Override
            public void onEnter(String itemId) {

                // The item id is the row's goodsCode, paired with the mac of the device this
                // screen was opened for.
                GranwinAgent.getInstance().getGranwinListener().onOpenGoodsDetail(mac, itemId, new GranwinCallback() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail(String errorCode) {

                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Only the back icon has an action; any other view routed here is just reported to
        // analytics.
        if(view.getId() == R.id.iv_back){
            this.finish();
        }

        // Runs after the click is handled, so every click through this listener is tracked,
        // including the one that finishes the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
