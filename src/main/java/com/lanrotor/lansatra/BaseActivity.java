/*
 * Base activity for the old pages. baseSetContentViewAndTitle builds the whole screen in code: a
 * vertical root with a 48dp title bar above a content frame. The bar holds a back button, a
 * centered title and an end slot shared by an optional image or text. The content frame stacks the
 * subclass layout under a network error view. The title and dialog helpers depend on that setup,
 * the title helpers doing nothing before it has run, and validateForm checks @NotEmpty text fields
 * by reflection.
 */
package com.lanrotor.lansatra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.lanrotor.lansatra.util.DialogUtil;

/**
 * Base of the old pages: a title bar (back, title, optional right image or text) above the page
 * layout, a shared loading dialog and a network error view that retries through onRefresh().
 * baseSetContentViewAndTitle calls findViews() and then setListener().
 */
public abstract class BaseActivity extends Activity {

    private LinearLayout mRoot;
    private TextView mTitleView;
    private ImageView mImgLeft;
    private ImageView mImgRight;
    private TextView mTextRight;
    private FrameLayout mContentFrame;
    /**
     * The inflated subclass layout; showNetError hides it while the error view covers the frame.
     */
    private View mContentView;
    private TextView mNetErrorView;
    /**
     * Created on the first show and reused afterwards; set to null in onDestroy.
     */
    private Dialog mBaseLoadingDialog;

    protected abstract void findViews();

    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtil.setScreenParams(this);
    }

    protected void baseSetContentViewAndTitle(int layoutResId, int titleResId) {
        mRoot = new LinearLayout(this);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        // dp(48) is the bar height and also the size of the back and right image slots, for
        // example 96 px at density 2.0.
        int barHeight = dp(48);
        FrameLayout titleBar = new FrameLayout(this);
        ImageView back = new ImageView(this);
        mImgLeft = back;
        back.setImageResource(android.R.drawable.ic_media_previous);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.addView(back, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(this);
        mTitleView.setText(titleResId);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setSingleLine(true);
        titleBar.addView(mTitleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mImgRight = new ImageView(this);
        mImgRight.setScaleType(ImageView.ScaleType.CENTER);
        // The right image and the right text share the end of the bar. Both start GONE, and
        // showImgRight or showTextRight makes one visible and hides the other.
        mImgRight.setVisibility(View.GONE);
        titleBar.addView(mImgRight, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        mTextRight = new TextView(this);
        mTextRight.setGravity(Gravity.CENTER);
        mTextRight.setPadding(dp(12), 0, dp(12), 0);
        mTextRight.setVisibility(View.GONE);
        titleBar.addView(mTextRight, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight,
                Gravity.END | Gravity.CENTER_VERTICAL));
        mRoot.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        mContentFrame = new FrameLayout(this);
        // Inflating with mContentFrame as parent but without attaching keeps the layout root's XML
        // width and height as FrameLayout params; addView then attaches it.
        mContentView = LayoutInflater.from(this).inflate(layoutResId, mContentFrame, false);
        mContentFrame.addView(mContentView);

        mNetErrorView = new TextView(this);
        mNetErrorView.setText(R.string.gy_network_error);
        mNetErrorView.setGravity(Gravity.CENTER);
        mNetErrorView.setBackgroundColor(Color.WHITE);
        mNetErrorView.setVisibility(View.GONE);
        mNetErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Added after the content view, so it draws above it; at full size with a white
        // background, it covers the page when shown.
        mContentFrame.addView(mNetErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the content frame all the height left below the bar.
        mRoot.addView(mContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(mRoot);
        // findViews runs after setContentView, so findViewById sees the new tree, and before
        // setListener, so listeners can use the views it found.
        findViews();
        setListener();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        return (T) findViewById(id);
    }

    protected void showImgRight(int drawableResId, View.OnClickListener listener) {
        // Null until baseSetContentViewAndTitle has run; calling this earlier does nothing.
        if (mImgRight == null) {
            return;
        }
        mImgRight.setImageResource(drawableResId);
        mImgRight.setOnClickListener(listener);
        mImgRight.setVisibility(View.VISIBLE);
        mTextRight.setVisibility(View.GONE);
    }

    protected void showTextRight(int textResId, View.OnClickListener listener) {
        if (mTextRight == null) {
            return;
        }
        mTextRight.setText(textResId);
        mTextRight.setOnClickListener(listener);
        mTextRight.setVisibility(View.VISIBLE);
        mImgRight.setVisibility(View.GONE);
    }

    protected void showLoadingDialog() {
        // No dialog is created or shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (mBaseLoadingDialog == null) {
            mBaseLoadingDialog = DialogUtil.createLoadingViewDialog(this);
        }
        if (!mBaseLoadingDialog.isShowing()) {
            mBaseLoadingDialog.show();
        }
    }

    /** The loading dialog with message as its text. */
    protected void showLoadingDialog(String message) {
        // Shows the dialog first so that it exists. While finishing it can still be null, and then
        // the message is skipped; a dialog layout without dialog_qa_tv_msg keeps its old text.
        showLoadingDialog();
        TextView msg = mBaseLoadingDialog == null ? null : (TextView) mBaseLoadingDialog.findViewById(R.id.dialog_qa_tv_msg);
        if (msg != null) {
            msg.setText(message);
        }
    }

    protected void showLoadingDialog(int messageResId) {
        showLoadingDialog(getString(messageResId));
    }

    protected boolean isShowLoadingDialog() {
        return mBaseLoadingDialog != null && mBaseLoadingDialog.isShowing();
    }

    /** Hides the back button of the title bar. */
    protected void hideLeft() {
        if (mImgLeft != null) {
            mImgLeft.setVisibility(View.GONE);
        }
    }

    protected void setCustomTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /** Opens the page of that class. */
    protected void redirectActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Checks the text fields of target marked @NotEmpty in their order: the first empty one gets
     * its message as a failure tip and the answer is false; all filled gives true.
     */
    protected boolean validateForm(Object target) {
        List<Field> fields = new ArrayList<Field>();
        // getDeclaredFields covers only the fields declared in target's own class, so @NotEmpty
        // fields inherited from a superclass are not checked.
        for (Field field : target.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(NotEmpty.class)) {
                fields.add(field);
            }
        }
        // Sorted by the annotation's order(). Collections.sort is stable, so fields with equal
        // order stay in the sequence that getDeclaredFields returned.
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return Integer.compare(a.getAnnotation(NotEmpty.class).order(), b.getAnnotation(NotEmpty.class).order());
            }
        });
        for (Field field : fields) {
            field.setAccessible(true);
            Object view;
            try {
                view = field.get(target);
            } catch (IllegalAccessException e) {
                // A field that cannot be read is skipped and counts as filled.
                continue;
            }
            // Only TextView values are checked, EditText included; null or other types pass. Text
            // is trimmed, so "  " counts as empty. Example: if the fields with order 2 and order 1
            // are both empty, the order 1 message is shown.
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() == 0) {
                int messageId = field.getAnnotation(NotEmpty.class).messageId();
                // A messageId of 0 shows no tip, but the form still fails.
                if (messageId != 0) {
                    com.lanrotor.lansatra.util.ToastUtil.showFailureTips(this, getString(messageId));
                }
                return false;
            }
        }
        return true;
    }

    protected void hideLoadingDialog() {
        if (mBaseLoadingDialog != null && mBaseLoadingDialog.isShowing()) {
            mBaseLoadingDialog.dismiss();
        }
    }

    /**
     * true covers the page with the network error view (a tap on it calls onRefresh()), false
     * shows the page again.
     */
    protected void showNetError(boolean show) {
        if (mNetErrorView == null) {
            return;
        }
        mNetErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the content's measured layout, so nothing moves while
        // the error view shows.
        mContentView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Called from the network error view. Subclasses reload their data after calling super.
     */
    protected void onRefresh() {
        showNetError(false);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the activity still exists, and the reference is dropped.
        hideLoadingDialog();
        mBaseLoadingDialog = null;
        super.onDestroy();
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, truncating the result: dp(12) at density
        // 1.33 gives 15.96, stored as 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
