/*
 * Adds a given view as an overlay on an Activity's content area, aligned right and placed at 80%
 * of the screen height. The Builder creates one manager, forwards setActivity and setView to it,
 * and build returns that same instance. showCenterView does nothing unless both the activity and
 * the view have been set.
 */
package com.lanrotor.lansatra.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvonia.sdk.utils.ScreenUtils;

/**
 * 【悬浮View管理器】
 */
public class FloatingManager {

    /**
     * 当前Activity
     **/
    private Activity activity;

    /**
     * 悬浮View
     **/
    private View view;

    /**
     * Activity最外层布局
     **/
    private ViewGroup mRootView;

    /**
     * 获取FloatingManager.Builder
     *
     * @return FloatingManager.Builder
     */

    public static FloatingManager.Builder getBuilder() {
        return new FloatingManager.Builder();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * 显示View
     **/
    public void showCenterView() {
        if (activity != null && view != null) {
            mRootView = activity.findViewById(android.R.id.content);

            Rect frame = new Rect();
            mRootView.getGlobalVisibleRect(frame);

            // The view is added to a new RelativeLayout before its layout params are read. addView
            // turns them into RelativeLayout.LayoutParams, which the cast below needs. The view
            // must have no parent, so calling this twice with the same view throws, because the
            // view already belongs to the first wrapper.
            RelativeLayout largeFabLayout = new RelativeLayout(activity);
            largeFabLayout.addView(view);
            mRootView.addView(largeFabLayout);

            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            view.setLayoutParams(params);
            // Y is measured from the top of the content root. With a screen height of 2000 px, the
            // wrapper starts at 1600 px.
            largeFabLayout.setY((float) (ScreenUtils.getScreenHeight() * 0.8));
        }
    }

    public static class Builder {
        private FloatingManager mManager;

        public Builder() {
            mManager = new FloatingManager();
        }

        public FloatingManager build() {
            return mManager;
        }

        public FloatingManager.Builder setActivity(Activity activity) {
            mManager.setActivity(activity);
            return this;
        }

        public FloatingManager.Builder setView(View view) {
            mManager.setView(view);
            return this;
        }
    }
}
