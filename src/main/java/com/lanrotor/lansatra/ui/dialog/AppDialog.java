/*
 * Builds the app's shared Android dialogs through static factory methods, each of which inflates a
 * layout, looks up fixed view ids, wires click handlers and returns the dialog without showing it,
 * so callers must call show() themselves. Three private constructors set the window shape: one
 * keeps the layout's own size, one gives a sized centred window, and one gives a full-width panel
 * pinned to the bottom above the navigation bar. Most button handlers dismiss the dialog and then
 * forward the click to a caller-supplied listener or callback. The sex picker keeps its working
 * selection in two static fields, so only one such picker should be in use at a time.
 */
package com.lanrotor.lansatra.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.lanrotor.lansatra.R;
import com.ixvonia.sdk.pet.util.EditTextMaxLengthWatcher;
import com.lanrotor.lansatra.utils.NavigationBarInfo;

/**
 * 公共对话框
 */
public class AppDialog extends Dialog {
    /**
     * Switch state of the sex picker, shared by every instance; selSexCenter recomputes it on each
     * call from whether cSex contains "sterilization", and the switch click flips it.
     */
    static boolean sterilization = false;
    /**
     * Working selection of the sex picker, seeded from the caller's value and rewritten by clicks
     * to one of "GG", "GG_sterilization", "MM" or "MM_sterilization"; it is what the confirm
     * button reports.
     */
    static String cSex = "";

    /**
     * Uses the centred AppDialog style and leaves the window size at whatever the style and layout
     * give.
     */
    private AppDialog(Context context, int view) {
        super(context, R.style.AppDialog);
        setContentView(view);
    }

    /**
     * Only positive sizes are applied and anything else falls back to WRAP_CONTENT, so callers may
     * pass WRAP_CONTENT (a negative constant) or 0 and get the same result; for example width 918,
     * height -2 gives a 918 px wide window that wraps its height.
     */
    private AppDialog(Context context, int view, int width, int height) {
        super(context, R.style.AppDialog);
        setContentView(view);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (width > 0) {
                lp.width = width;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (height > 0) {
                lp.height = height;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(lp);
        }
    }

    /**
     * An inflated view, when given, wins over the layout id; every factory here passes null and
     * relies on the layout. The context must be an Activity, because it is cast for the navigation
     * bar lookup and any other Context throws ClassCastException.
     */
    private AppDialog(Context context, View view, int layout) {
        super(context, R.style.AppDialog_Bottom);
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(layout);
        }
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            // With bottom gravity, y is measured up from the bottom edge, so this offset lifts the
            // panel by the navigation bar's height and keeps it clear of that bar.
            lp.y = NavigationBarInfo.getNavigationBarHeight((Activity) context);
            window.setAttributes(lp);
        }
    }

    /**
     * 展示加载框
     */
    public static AppDialog loading(Context context) {
        // Both sides are 35% of the screen width, which makes a square box; on a 1080 px wide
        // screen that is 378 x 378 px.
        AppDialog dialog = new AppDialog(context, R.layout.gy_dialog_loading,
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.35f),
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.35f)
        );
        // Touching outside does not close the loader, but setCancelable is left untouched, so the
        // back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);

        ContentLoadingProgressBar loadingProgress = dialog.findViewById(R.id.loading_progress);
        // Guarded so a layout without this progress bar still yields a usable dialog instead of
        // throwing.
        if (loadingProgress != null) {
            loadingProgress.show();
        }
        return dialog;
    }


    /**
     * 获取poi失败弹框
     */
    public static AppDialog getPoiError(Context context) {
        // Bottom panel whose only button just dismisses it; no result is reported to the caller.
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_get_poi_error);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvEnsure = dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setOnClickListener(v -> dialog.dismiss());

        return dialog;
    }


    /**
     * 确认弹框
     */
    public static AppDialog confirm(Context context, String title, String content, String cancelTitle, String ensureTitle, View.OnClickListener onClickListener) {
        // Cancel only dismisses. Confirm dismisses first and then calls the listener, which must
        // be non-null. Null title or content simply clears the text and does not hide the view.
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_confirm);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelTitle);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        TextView tvEnsure = dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setText(ensureTitle);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            onClickListener.onClick(v);
        });
        return dialog;
    }

    /**
     * 没有标题的确认弹框
     */
    public static AppDialog alertWithNoTitle(Context context, String content, String cancelTitle, String ensureTitle, View.OnClickListener leftClickListener, View.OnClickListener onClickListener) {
        // Passes a null title, which the seven-argument confirm turns into a hidden title view;
        // both listeners are required, since either button calls its listener with no null check.
        return confirm(context, null, content, cancelTitle, ensureTitle, leftClickListener, onClickListener);
    }

    /**
     * 确认弹框，标题为空时隐藏标题
     */
    public static AppDialog confirm(Context context, String title, String content, String cancelTitle, String ensureTitle, View.OnClickListener leftClickListener, View.OnClickListener onClickListener) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_confirm);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        // isEmpty is true for both null and "", so either one hides the title.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelTitle);
        // Unlike the six-argument confirm, cancel also reports back, so leftClickListener must be
        // non-null.
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            leftClickListener.onClick(v);
        });

        TextView tvEnsure = dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setText(ensureTitle);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            onClickListener.onClick(v);
        });
        return dialog;
    }

    /**
     * 确认弹框
     */
    public static AppDialog confirmCenter(Context context, String title, String content, String cancelTitle, String ensureTitle, View.OnClickListener onClickListener) {
        // Centred rather than bottom variant, 85% of the screen width wide and as tall as its
        // content; on a 1080 px screen that is 918 px.
        AppDialog dialog = new AppDialog(context, R.layout.gy_dialog_confirm_center,
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelTitle);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        TextView tvEnsure = dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setText(ensureTitle);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            onClickListener.onClick(v);
        });
        return dialog;
    }

    /**
     * 标题+内容删除
     */
    public static AppDialog delConfirmCenter(Context context, String title, String content, View.OnClickListener onClickListener) {
        // Only title and content are set here; the button labels come from the layout itself.
        // Cancel just dismisses, and confirm dismisses and then calls the listener.
        AppDialog dialog = new AppDialog(context, R.layout.gy_dialog_confirm_del,
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());

        TextView tvEnsure = dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            onClickListener.onClick(v);
        });
        return dialog;
    }


    /**
     * 编辑弹框
     */
    public interface EditTextCallback {
        void onEdit(String content);
    }

    /**
     * 弹出编辑框
     */
    public static AppDialog editCenter(Context context, String title, String content, boolean onlyNum, int maxLength, String cancelTitle, String ensureTitle, EditTextCallback onClickListener) {
        // The field starts with the given content, and the edited text goes to the callback only
        // when confirm is pressed; cancelling or touching outside reports nothing.
        AppDialog dialog = new AppDialog(context, R.layout.gy_dialog_edit_center,
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        EditText etContent = dialog.findViewById(R.id.et_content);
        etContent.setText(content);
        if (onlyNum) {
            // In number mode the watcher is built with 3 and maxLength is not used; maxLength
            // reaches only the free-text branch.
            etContent.addTextChangedListener(new EditTextMaxLengthWatcher(3));
            // Number mode also switches the keyboard and input to digits.
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            etContent.addTextChangedListener(new EditTextMaxLengthWatcher(maxLength));
        }

        ImageView ivClear = dialog.findViewById(R.id.iv_clear);
        // Clearing writes "0" in number mode, so the field is not left blank, and an empty string
        // otherwise.
        ivClear.setOnClickListener(v -> {
            if (onlyNum) {
                etContent.setText("0");
            } else {
                etContent.setText("");
            }

        });

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelTitle);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        TextView tvEnsure = dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setText(ensureTitle);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            // The raw text is passed on without trimming or parsing, so a number-mode caller
            // receives a digit string such as "0" and must convert it itself.
            onClickListener.onEdit(etContent.getText().toString());
        });
        return dialog;
    }

    /**
     * 选择性别公共弹框
     */
    public interface SexCallback {
        void onSelect(String sex);
    }

    /**
     * Seeds the static cSex from the sex argument, which must be non-null because contains is
     * called on it. Any type other than 1 keeps the layout's default texts and shows the
     * sterilization row.
     */
    public static AppDialog selSexCenter(Context context, String sex, int type, SexCallback sexCallback) {
        cSex = sex;
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_sel_sex_center);
        dialog.setCanceledOnTouchOutside(true);

        View lyGG = dialog.findViewById(R.id.ly_gg);
        View lyMM = dialog.findViewById(R.id.ly_mm);
        ImageView ivGG = dialog.findViewById(R.id.iv_gg);
        TextView tvGG = dialog.findViewById(R.id.tv_gg);
        ImageView ivMM = dialog.findViewById(R.id.iv_mm);
        TextView tvMM = dialog.findViewById(R.id.tv_mm);

        TextView tvPetSex = dialog.findViewById(R.id.tv_pet_sex);
        LinearLayout llSterilization = dialog.findViewById(R.id.ll_sterilization);
        ImageView ivSterilization = dialog.findViewById(R.id.iv_sterilization);

        // Type 1 swaps in the person-sex labels and hides the sterilization row; the other ids are
        // still looked up, so the layout must contain all of them.
        if (type == 1) {
            /// 用户性别文案
            tvPetSex.setText(R.string.comm_sex);
            tvGG.setText(R.string.comm_man);
            tvMM.setText(R.string.comm_woman);
            /// 隐藏绝育
            llSterilization.setVisibility(View.GONE);
        }
        // Any value containing "GG" highlights the GG side and everything else highlights MM,
        // including "". For example, "GG_sterilization" selects GG with the switch on, while ""
        // selects MM with the switch off but leaves cSex as "" until something is clicked, so
        // confirming at once reports "".
        if (cSex.contains("GG")) {
            lyGG.setBackgroundResource(R.drawable.gy_grid_gg_sel_bg);
            tvGG.setTextColor(Color.parseColor("#4D9BFF"));
            ivGG.setImageResource(R.mipmap.info_male_sel_ic);
            lyMM.setBackgroundResource(R.drawable.gy_grid_et_bg);
            tvMM.setTextColor(Color.parseColor("#C2C2C2"));
            ivMM.setImageResource(R.mipmap.info_female_ic);

            sterilization = cSex.contains("sterilization");
            ivSterilization.setImageResource(sterilization ? R.mipmap.switch_open : R.mipmap.switch_close);
        } else {
            lyMM.setBackgroundResource(R.drawable.gy_grid_mm_sel_bg);
            tvMM.setTextColor(Color.parseColor("#FF9696"));
            ivMM.setImageResource(R.mipmap.info_female_sel_ic);
            lyGG.setBackgroundResource(R.drawable.gy_grid_et_bg);
            tvGG.setTextColor(Color.parseColor("#C2C2C2"));
            ivGG.setImageResource(R.mipmap.info_male_ic);

            sterilization = cSex.contains("sterilization");
            ivSterilization.setImageResource(sterilization ? R.mipmap.switch_open : R.mipmap.switch_close);
        }

        // Choosing a side keeps the current switch state in the stored string: with the switch on,
        // this click stores "GG_sterilization".
        lyGG.setOnClickListener(v -> {
            //选中GG，不选中MM
            if (sterilization) {
                cSex = "GG_sterilization";
            } else {
                cSex = "GG";
            }
            lyGG.setBackgroundResource(R.drawable.gy_grid_gg_sel_bg);
            tvGG.setTextColor(Color.parseColor("#4D9BFF"));
            ivGG.setImageResource(R.mipmap.info_male_sel_ic);
            lyMM.setBackgroundResource(R.drawable.gy_grid_et_bg);
            tvMM.setTextColor(Color.parseColor("#C2C2C2"));
            ivMM.setImageResource(R.mipmap.info_female_ic);
        });

        // Mirror of the GG handler: it stores "MM" or "MM_sterilization" and swaps the highlight
        // to the MM side.
        lyMM.setOnClickListener(v -> {
            //选中MM，不选中GG
            if (sterilization) {
                cSex = "MM_sterilization";
            } else {
                cSex = "MM";
            }
            lyMM.setBackgroundResource(R.drawable.gy_grid_mm_sel_bg);
            tvMM.setTextColor(Color.parseColor("#FF9696"));
            ivMM.setImageResource(R.mipmap.info_female_sel_ic);
            lyGG.setBackgroundResource(R.drawable.gy_grid_et_bg);
            tvGG.setTextColor(Color.parseColor("#C2C2C2"));
            ivGG.setImageResource(R.mipmap.info_male_ic);
        });

        // Flipping the switch rebuilds cSex from the side it currently names; any value without
        // "GG" counts as MM. Starting from "", one click gives "MM_sterilization" and a second
        // gives "MM".
        ivSterilization.setOnClickListener(v -> {
            // 修改sterilization
            sterilization = !sterilization;
            ivSterilization.setImageResource(sterilization ? R.mipmap.switch_open : R.mipmap.switch_close);
            //GG/MM需要变
            if (cSex.contains("GG")) {
                if (sterilization) {
                    cSex = "GG_sterilization";
                } else {
                    cSex = "GG";
                }
            } else {
                if (sterilization) {
                    cSex = "MM_sterilization";
                } else {
                    cSex = "MM";
                }
            }
        });

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());

        TextView tvEnsure = dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            // Reports the static cSex after dismissing, so the caller gets the last value written
            // by this picker.
            sexCallback.onSelect(cSex);
        });
        return dialog;
    }


    /**
     * 分享
     */
    public interface ShareCallback {
        void onShare(int type);
    }

    /**
     * Each share option calls the callback with its code before dismissing: 1, 2 and 3 for the
     * three option views in the order wired below. The close button reports nothing.
     */
    public static AppDialog shareDialog(Context context, ShareCallback shareCallback) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_share);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        dialog.findViewById(R.id.tv_wechat).setOnClickListener(v -> {
            shareCallback.onShare(1);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_facebook).setOnClickListener(v -> {
            shareCallback.onShare(2);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_twitter).setOnClickListener(v -> {
            shareCallback.onShare(3);
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Also reused by selLocateModeDialog, where the same integers mean 1 normal and 2 high
     * precision.
     */
    public interface MapSelCallback {
        /**
         * @param type 1 谷歌 2百度
         */
        void onSel(int type);
    }

    public interface PicSelCallback {
        /**
         * @param type 1 拍照 2图册
         */
        void onSel(int type);
    }

    /**
     * 选择地图
     */
    public static AppDialog selMapDialog(Context context, MapSelCallback mapSelCallback) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_sel_map);
        dialog.setCanceledOnTouchOutside(true);

        // Cancel only dismisses; the two map options report 1 and 2 and then dismiss.
        dialog.findViewById(R.id.gy_cancel).setOnClickListener(v -> dialog.dismiss());

        dialog.findViewById(R.id.gy_google).setOnClickListener(v -> {
            mapSelCallback.onSel(1);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.gy_baidu).setOnClickListener(v -> {
            mapSelCallback.onSel(2);
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Bottom panel offering two locating modes through the MapSelCallback codes; it has no cancel
     * button in code, so touching outside or back is the only other way out.
     */
    public static AppDialog selLocateModeDialog(Context context, MapSelCallback callback) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_sel_local_model);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.cl_high_precision_position).setOnClickListener(v -> {
            // The dialog stays open after this option reports 2; only the normal option dismisses
            // it, so the caller must close it here if needed.
            callback.onSel(2);
        });

        dialog.findViewById(R.id.cl_normal_position).setOnClickListener(v -> {
            callback.onSel(1);
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Both buttons dismiss first and then call their listener, so neither listener may be null.
     */
    public static AppDialog stopSearchDialog(Context context, CharSequence content,
                                             View.OnClickListener endSearchListener, View.OnClickListener ensureListerner) {

        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_stop_search);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the line above, this blocks both outside touches and the back key, so one
        // of the two buttons is the only way to close the dialog.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        ((TextView) dialog.findViewById(R.id.tv_ensure)).setOnClickListener(v -> {
            dialog.dismiss();
            ensureListerner.onClick(v);
        });
        ((TextView) dialog.findViewById(R.id.tv_end_search)).setOnClickListener(v -> {
            dialog.dismiss();
            endSearchListener.onClick(v);
        });
        return dialog;
    }

    /**
     * 底部弹出选择图片
     */
    public static AppDialog selPicDialog(Context context, AppDialog.PicSelCallback picSelCallback) {
        // Bottom picker: cancel only dismisses, while the camera and album options report 1 and 2
        // and then dismiss.
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_sel_pic_type);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.gy_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.gy_camera).setOnClickListener(v -> {
            picSelCallback.onSel(1);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.gy_album).setOnClickListener(v -> {
            picSelCallback.onSel(2);
            dialog.dismiss();
        });
        return dialog;
    }
}
