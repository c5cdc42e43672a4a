/*
 * Lists the geofences of the device named by the "mac" extra and reloads them on every onResume,
 * so changes made in EditFenceActivity appear on return. The presenter hands the list to
 * setFencesList, which fills the adapter and toggles the empty placeholder. A row's delete action
 * goes through a confirmation dialog to the presenter, and a row's enter action opens
 * EditFenceActivity with that fence. The add button opens EditFenceActivity without a fence and is
 * capped at four entries.
 */
package com.lanrotor.lansatra.ui.main.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.ui.base.activity.AbsBaseActivity;
import com.lanrotor.lansatra.ui.dialog.AppDialog;
import com.lanrotor.lansatra.ui.main.adapter.FenceAdapter;
import com.lanrotor.lansatra.ui.main.contract.ElectronicFenceActivityContract;
import com.lanrotor.lansatra.ui.main.presenter.ElectronicFenceActivityPresenter;
import com.lanrotor.lansatra.utils.ToastUtils;

import java.util.List;

public class ElectronicFenceActivity extends AbsBaseActivity<ElectronicFenceActivityPresenter> implements ElectronicFenceActivityContract.View, View.OnClickListener {
    RecyclerView recyclerView;
    TextView     tvEnsure;
    FenceAdapter fenceAdapter;
    View         lyNotFence;
    TextView     tvTips;

    @Override
    protected int getLayoutId() {
        return R.layout.gy_layout_electronic_fence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected ElectronicFenceActivityPresenter createPresenter() {
        return new ElectronicFenceActivityPresenter(this);
    }

    @Override
    public void init() {
        tvTips = findViewById(R.id.tips);
        // Bolds the text after the first full-width semicolon "；" up to the end. For "AB；CD",
        // indexOf gives 2, so the span covers 3..5 and bolds "CD". If "；" is absent, indexOf
        // returns -1, the start becomes 0, and the whole string is bold.
        SpannableString styledText = new SpannableString(getString(R.string.gy_add_electronic_fence_tips));
        styledText.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.gy_add_electronic_fence_tips).indexOf("；") + 1,
                getString(R.string.gy_add_electronic_fence_tips).length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(styledText);
        lyNotFence = findViewById(R.id.ly_not_fence);
        recyclerView = findViewById(R.id.recycler_view);
        tvEnsure = findViewById(R.id.tv_ensure);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        fenceAdapter = new FenceAdapter(this);
        recyclerView.setAdapter(fenceAdapter);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_ensure).setOnClickListener(this);

        fenceAdapter.setClickDevListener(new FenceAdapter.ClickItemListener() {
            @Override
            public void onDelete(QueryFenceResponse.InfoBean deviceResponse) {
                AppDialog.delConfirmCenter(ElectronicFenceActivity.this, getString(R.string.gy_del_fence), getString(R.string.gy_del_fence_ensure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The numeric fenceId is turned into a String by concatenation before it
                        // reaches the presenter.
                        presenter.delFence(deviceResponse.getFenceId() + "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();
            }

            @Override
            public void onEnter(QueryFenceResponse.InfoBean infoBean) {
                Intent intent = new Intent(ElectronicFenceActivity.this, EditFenceActivity.class);
                intent.putExtra("mac", getIntent().getStringExtra("mac"));
                // Passing the bean as an extra means its type must be Parcelable or Serializable
                // for this putExtra overload to compile.
                intent.putExtra("fence", infoBean);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, rather than in init, refreshes the list on the first show and after
        // returning from any edit screen.
        presenter.getFences(getIntent().getStringExtra("mac"));
    }

    @Override
    public void setFencesList(List<QueryFenceResponse.InfoBean> list) {
        fenceAdapter.setData(list);
        // list must be non-null; an empty list shows the "no fence" placeholder.
        if (list.size() == 0) {
            lyNotFence.setVisibility(View.VISIBLE);
        } else {
            lyNotFence.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_ensure) {
            // With four or more rows, adding is refused with a toast. The early return tracks the
            // click itself, because the tracking call at the end is skipped.
            if (fenceAdapter.getItemCount() >= 4) {
                ToastUtils.showShort(getString(R.string.gy_max_fence));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(this, EditFenceActivity.class);
            // Only mac is forwarded; unlike onEnter, no "fence" extra is passed.
            intent.putExtra("mac", getIntent().getStringExtra("mac"));
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}
