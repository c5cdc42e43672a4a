/*
 * Builds ready-made Android dialogs from layout resources: private constructors inflate a layout
 * into a Dialog and size and place its window, and public static factories find views by id, fill
 * in text and attach click listeners that dismiss the dialog and pass the choice to a caller's
 * listener or callback interface. No factory calls show() on the dialog itself, so the caller must
 * show the returned dialog. Most dialogs use the bottom-anchored full-width constructor. The
 * centered ones use a fixed width that is a share of the screen width. The pet-sex picker keeps
 * its working selection in two static fields shared by every dialog built by selSexCenter.
 */
package com.ixvonia.ui_tracker.ui.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.widget.ContentLoadingProgressBar;

import com.ixvonia.app_core.toast.UToast;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.util.EditTextMaxLengthWatcher;
import com.ixvonia.ui.common.util.ClickUtils;
import com.ixvonia.ui_tracker.R;

/**
 * All constructors are private, so instances come only from the static factories below.
 */
public class AppDialog extends Dialog {

    /**
     * Despite its name, style is a layout resource that is passed to setContentView. A width or
     * height above zero is used as pixels, and anything else becomes WRAP_CONTENT. Example:
     * confirmCenter on a 1080 px wide screen passes 918 for the width. It passes WRAP_CONTENT (-2)
     * for the height, which is not above zero and so takes the wrap branch.
     */
    private AppDialog(@NonNull Context context, @NonNull int style, int width, int height) {
        super(context, R.style.AppDialog);
        setContentView(style);
        // getWindow can return null, and in that case the size stays as the theme defines it.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (width > 0) {
                layoutParams.width = width;
            } else {
                layoutParams.width = WRAP_CONTENT;
            }

            if (height > 0) {
                layoutParams.height = height;
            } else {
                layoutParams.height = WRAP_CONTENT;
            }

            // Changes to the attributes object are applied to the window only once they are
            // written back here.
            dialogWindow.setAttributes(layoutParams);
        }
    }
    /**
     * Same sizing rules as the constructor above, but the caller chooses the theme; loading uses
     * it for the transparent theme.
     */
    private AppDialog(@NonNull Context context, @NonNull int style, @StyleRes int themeResId, int width, int height) {
        super(context, themeResId);
        setContentView(style);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (width > 0) {
                layoutParams.width = width;
            } else {
                layoutParams.width = WRAP_CONTENT;
            }

            if (height > 0) {
                layoutParams.height = height;
            } else {
                layoutParams.height = WRAP_CONTENT;
            }

            dialogWindow.setAttributes(layoutParams);
        }
    }


    /**
     * Sets only the theme and layout and leaves the window size to the theme.
     */
    private AppDialog(@NonNull Context context, @NonNull int style) {
        super(context, R.style.AppDialog);
        setContentView(style);
    }

    /**
     * Bottom-sheet variant: a non-null view takes precedence over the layout id, though every
     * factory here passes null. The window spans the full width, wraps its height and sits at the
     * bottom of the screen.
     */
    private AppDialog(@NonNull Context context, View view, @NonNull int style) {
        super(context, R.style.AppDialog_Bottom);
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(style);
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = MATCH_PARENT;
            layoutParams.height = WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(layoutParams);
        }
    }
    /**
     * 加载框
     */
    public static AppDialog loading(Context context) {
        // Square window of 35% of the screen width on both sides, because the height is also
        // computed from widthPixels. Example: 1080 px wide gives 378 x 378 px.
        AppDialog dialog = new AppDialog(context, R.layout.gy_dialog_loading, R.style.AppDialog_Transparent,
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.35f),
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.35f));
        // Touching outside does not close it. setCancelable is never called, so the back key can
        // still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) dialog.findViewById(R.id.loading_progress);
        // The progress bar is started only when the layout provides that id.
        if (progressBar != null) {
            progressBar.show();
        }
        return dialog;
    }

    /**
     * poi 错误提示
     */
    public static AppDialog getPoiError(Context context) {
        // Bottom notice with a single button that only dismisses; no callback is reported.
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_get_poi_error);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }


    /**
     * Error shown when a search request fails with a POI error; the same notice as getPoiError.
     */
    public static AppDialog getStopSearchError(Context context) {
        // Shares the layout and behaviour of getPoiError exactly.
        return getPoiError(context);
    }

    /**
     * 错误提示
     */
    public static AppDialog alertWithNoTitle(Context context, String content, String cancel, String ensure, boolean isShowBackIcon, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        // Passing a null title makes confirm hide the title view, because TextUtils.isEmpty(null)
        // is true.
        return confirm(context, null, content, cancel, ensure, isShowBackIcon, onLeftClickListener, onRightClickListener);
    }

    public static AppDialog alertWithNoTitle(Context context, String content, String cancel, String ensure, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        // Defaults to a dialog that can be cancelled by the back key or by touching outside.
        return confirm(context, null, content, cancel, ensure, true, onLeftClickListener, onRightClickListener);
    }

    public static AppDialog confirm(Context context, String title, String content,
                                    String cancel, String ensure, View.OnClickListener onClickListener) {
        // Unlike the eight-argument overload, the title is always set, even when null or empty, so
        // the title view keeps its layout visibility. Cancel only dismisses. Ensure dismisses and
        // then calls onClickListener, which must be non-null.
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_confirm);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setText(ensure);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            onClickListener.onClick(v);
        });
        return dialog;
    }

    public static AppDialog confirm(Context context, String title, String content,
                                    String cancel, String ensure, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        // Defaults isShowBackIcon to true, which keeps outside-touch and back-key cancelling.
        return confirm(context, title, content, cancel, ensure, true, onLeftClickListener, onRightClickListener);
    }

    /** 显示elert
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param cancel 取消文见
     * @param ensure 确定文字
     * @param isShowBackIcon  是否可以返回和取消操作
     * @param onLeftClickListener 左边点击回调
     * @param onRightClickListener 右边点击回调
     * */
    public static AppDialog confirm(Context context, String title, String content,
                                    String cancel, String ensure, boolean isShowBackIcon, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_confirm);
        // When isShowBackIcon is false, both outside touches and the back key are ignored, so only
        // the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(isShowBackIcon);
        dialog.setCancelable(isShowBackIcon);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        // A null or empty title removes the title view from the layout instead of showing a blank
        // line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancel);
        // Both listeners must be non-null. Each button dismisses the dialog before its listener
        // runs.
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            onLeftClickListener.onClick(v);
        });
        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setText(ensure);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            onRightClickListener.onClick(v);
        });
        return dialog;
    }

    /**
     * Receives "GG", "MM", either of those with a "_sterilization" suffix, or the caller's curSex
     * unchanged if nothing was tapped.
     */
    public interface SexCallback {
        void onSelect(String sex);
    }

    /**
     * Static working state for selSexCenter. Every call overwrites it, so the most recently built
     * sex dialog determines its values.
     */
    static boolean sterilization;
    static String cSex = "";


    /**
     * 居中弹出界面
     */
    public static AppDialog confirmCenter(Context context, String title, String content, String cancel, String ensure, View.OnClickListener listener) {
        // Centered dialog at 85% of the screen width. Cancel only dismisses; ensure dismisses and
        // then calls listener, which must be non-null.
        AppDialog dialog = new AppDialog(context, R.layout.gy_dialog_confirm_center,
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setText(ensure);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });

        return dialog;
    }

    /**
     * 底部弹出界面
     */
    public static AppDialog confirmBottomCenter(Context context, String title, String content, String cancel, String ensure, View.OnClickListener listener) {
        // Same layout and wiring as confirmCenter, but built through the bottom-anchored,
        // full-width constructor.
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_confirm_center);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setText(ensure);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        return dialog;
    }



    public static AppDialog delConfirmCenter(Context context, String title, String content, View.OnClickListener listener) {
        // Centered at 85% width. The button labels are not set here, so they come from the layout.
        AppDialog dialog = new AppDialog(context, R.layout.gy_dialog_confirm_del,
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        return dialog;
    }

    /**
     * Receives the field text only after isShowToastTips has accepted it.
     */
    public interface EditTextCallback {
        void onEdit(String data);
    }

    /**
     * 编辑对话框
     */
    public static AppDialog editCenter(Context context, String title, String content, boolean isOnlyInt, int maxLength,
                                       String cancel, String ensure, boolean isCalculateAge, EditTextCallback callback) {
        // Centered editor at 85% width; tapping outside dismisses it without calling the callback.
        AppDialog dialog = new AppDialog(context, R.layout.gy_dialog_edit_center,
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        EditText etText = (EditText) dialog.findViewById(R.id.et_content);
        // Empty or null content leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(content)) etText.setText(content);
        if (isOnlyInt) {
            // In numeric mode maxLength is not used: the watcher is given 2 for age entry and 3
            // otherwise.
            int ilength = isCalculateAge ? 2: 3;
            etText.addTextChangedListener(new EditTextMaxLengthWatcher(ilength, true));
            // Restricts the soft keyboard to numeric input.
            etText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            etText.addTextChangedListener(new EditTextMaxLengthWatcher(maxLength, false));
        }
        ImageView ivClear = (ImageView) dialog.findViewById(R.id.iv_clear);
        // The clear icon only empties the field and leaves the dialog open.
        ivClear.setOnClickListener(v -> {
            etText.setText("");
        });

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setText(ensure);
        tvEnsure.setOnClickListener(v -> {
            // The dialog closes and reports the text only when validation passes; otherwise a
            // toast is shown and the dialog stays open for correction.
            String text = etText.getText().toString();
            if (isShowToastTips(context, isOnlyInt, isCalculateAge, text)) {
                dialog.dismiss();
                callback.onEdit(text);
            }
        });

        return dialog;
    }

    /**
     * Returns true when the text is acceptable. Empty text is always rejected. In numeric mode the
     * value must parse to a number above zero: "12" passes, while "0" and "abc" fail. Any other
     * non-empty text passes. The toast text depends on isCalculateAge and is shown for 2000 ms.
     */
    private static boolean isShowToastTips(Context context, boolean isOnlyInt, boolean isCalculateAge, String text) {
        boolean invalid = false;
        String content;
        if (isCalculateAge) {
            content = context.getString(R.string.ui_track_improve_pet_info);
        } else {
            content = context.getString(R.string.gy_complete_pet_info);
        }
        if (text.isEmpty()) {
            invalid = true;
            UToast.Companion.makeText(content, 2000L).show();
        } else {
            if (isOnlyInt) {
                // Starts at 0 so that a value that cannot be parsed also falls into the age <= 0
                // rejection below.
                int age = 0;
                try {
                    age = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    ULog.INSTANCE.e("NumberFormatException: " + text);
                }
                if (age <=0) {
                    invalid = true;
                    UToast.Companion.makeText(content, 2000L).show();
                }
            }
        }
        return !invalid;
    }

    /**
     * 选择宠物性别
     */
    public static AppDialog selSexCenter(Context context, String curSex, int isCalculateAge, SexCallback callback) {
        // Seeds the shared selection with curSex, so confirming without any tap returns curSex
        // exactly as given. curSex must be non-null because contains is called on it.
        cSex = curSex;
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_sel_sex_center);
        dialog.setCanceledOnTouchOutside(true);

        View lyGG = dialog.findViewById(R.id.ly_gg);
        View lyMM = dialog.findViewById(R.id.ly_mm);
        ImageView ivGG = dialog.findViewById(R.id.iv_gg);
        ImageView ivMM = dialog.findViewById(R.id.iv_mm);
        TextView tvPetSex = dialog.findViewById(R.id.tv_pet_sex);

        LinearLayout llSterilization = dialog.findViewById(R.id.ll_sterilization);
        ImageView ivSterilization = dialog.findViewById(R.id.iv_sterilization);
        // When isCalculateAge is exactly 1, the label is swapped and the sterilization row is
        // hidden.
        if (isCalculateAge == 1) {
            tvPetSex.setText(R.string.comm_sex);
            llSterilization.setVisibility(View.GONE);
        }

        // Any curSex without "GG", including an empty string, highlights the MM option. cSex keeps
        // the raw value until the user taps something.
        if (curSex.contains("GG")) {
            lyGG.setBackgroundResource(R.drawable.gy_grid_gg_sel_bg);
            ivGG.setImageResource(R.mipmap.info_male_sel_ic);

            lyMM.setBackgroundResource(R.drawable.gy_grid_et_bg);
            ivMM.setImageResource(R.mipmap.info_female_ic);

            // The switch starts on only if curSex contains "sterilization", for example
            // "GG_sterilization".
            sterilization = curSex.contains("sterilization");
            ivSterilization.setImageResource(sterilization ? R.mipmap.switch_open : R.mipmap.switch_close);
        } else {
            lyMM.setBackgroundResource(R.drawable.gy_grid_mm_sel_bg);
            ivMM.setImageResource(R.mipmap.info_female_sel_ic);

            lyGG.setBackgroundResource(R.drawable.gy_grid_et_bg);
            ivGG.setImageResource(R.mipmap.info_male_ic);

            sterilization = curSex.contains("sterilization");
            ivSterilization.setImageResource(sterilization ? R.mipmap.switch_open : R.mipmap.switch_close);
        }

        // Selecting a sex keeps the current sterilization flag, so the result carries the suffix
        // when the switch is on.
        lyGG.setOnClickListener(v -> {
            if (sterilization) {
                cSex = "GG_sterilization";
            }else {
                cSex = "GG";
            }

            lyGG.setBackgroundResource(R.drawable.gy_grid_gg_sel_bg);
            ivGG.setImageResource(R.mipmap.info_male_sel_ic);

            lyMM.setBackgroundResource(R.drawable.gy_grid_et_bg);
            ivMM.setImageResource(R.mipmap.info_female_ic);
        });

        lyMM.setOnClickListener(v -> {
            if (sterilization) {
                cSex = "MM_sterilization";
            }else {
                cSex = "MM";
            }

            lyMM.setBackgroundResource(R.drawable.gy_grid_mm_sel_bg);
            ivMM.setImageResource(R.mipmap.info_female_sel_ic);

            lyGG.setBackgroundResource(R.drawable.gy_grid_et_bg);
            ivGG.setImageResource(R.mipmap.info_male_ic);
        });

        // Flipping the switch rebuilds cSex from the new flag. A cSex without "GG" is rewritten as
        // MM. Example: curSex "" and one toggle give "MM_sterilization".
        ivSterilization.setOnClickListener(v -> {
            sterilization = !sterilization;
            ivSterilization.setImageResource(sterilization ? R.mipmap.switch_open : R.mipmap.switch_close);
            if (cSex.contains("GG")) {
                if (sterilization) {
                    cSex = "GG_sterilization";
                }else {
                    cSex = "GG";
                }
            } else {
                if (sterilization) {
                    cSex = "MM_sterilization";
                }else {
                    cSex = "MM";
                }
            }
        });

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        // Reports cSex as it stands after any taps, and reports nothing on cancel or outside
        // touch.
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onSelect(cSex);
        });
        return dialog;
    }

    /**
     * The type is 1, 2 or 3 depending on which share button was tapped.
     */
    public interface ShareCallback {
        void onShare(int type);
    }

    /**
     * 分享弹窗
     */
    public static AppDialog shareDialog(Context context, ShareCallback callback) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_wechat).setOnClickListener(v -> {
            // Here the callback runs before dismiss, the reverse of the confirm dialogs.
            callback.onShare(1);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_facebook).setOnClickListener(v -> {
            callback.onShare(2);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_twitter).setOnClickListener(v -> {
            callback.onShare(3);
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * The meaning of the integer depends on the factory: selMapDialog and selLocateModeDialog each
     * assign their own codes.
     */
    public interface MapSelCallback {
        void onSel(int type);
    }


    /**
     * 地图选择弹窗
     */
    public static AppDialog selMapDialog(Context context, MapSelCallback callback) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_sel_map);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.gy_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The gy_google view reports 1 and the gy_baidu view reports 2, each followed by dismiss.
        dialog.findViewById(R.id.gy_google).setOnClickListener(v -> {
            callback.onSel(1);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.gy_baidu).setOnClickListener(v -> {
            callback.onSel(2);
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * 定位模式的选择
     */
    public static AppDialog selLocateModeDialog(Context context, boolean isCancelable, MapSelCallback callback) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_sel_local_model);
        // isCancelable controls both outside touches and the back key.
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);
        // The high-precision option reports 2 but leaves the dialog open, while the normal option
        // reports 1 and dismisses. The caller must close the dialog itself after a 2.
        dialog.findViewById(R.id.cl_high_precision_position).setOnClickListener(v -> {
            callback.onSel(2);
        });
        dialog.findViewById(R.id.cl_normal_position).setOnClickListener(v -> {
            callback.onSel(1);
            dialog.dismiss();
        });
        return dialog;
    }

    public interface OnSelectTrackModeCallback {
        /** 选择地图 */
        void onSelectMapCallback();
        /** 实时追踪 */
        void onSelectRealTimeTrackCallback();
        /** 取消选择 */
        void onCancelCallback();
    }
    /**
     * The callback may be null here. Each of the three buttons dismisses the dialog whether or not
     * a callback is present.
     */
    public static AppDialog selTrackModeDialog(Context context, boolean isCancelable, OnSelectTrackModeCallback callback) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_sel_track_mode);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);
        dialog.findViewById(R.id.btn_map).setOnClickListener(v -> {
            if (callback != null) {
                callback.onSelectMapCallback();
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btn_trace).setOnClickListener(v -> {
            if (callback != null) {
                callback.onSelectRealTimeTrackCallback();
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancelCallback();
            }
            dialog.dismiss();
        });
        return dialog;
    }




    /**
     * 停止设备搜索弹窗
     */
    public static AppDialog stopSearchDialog(Context context, CharSequence content, View.OnClickListener endSearchListener, View.OnClickListener ensureListener) {
        // Neither the back key nor an outside touch closes this dialog, so only the two buttons
        // can. content is a CharSequence, so styled text is kept.
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_stop_search);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        tvEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            // Both listeners must be non-null; each runs after dismiss.
            ensureListener.onClick(v);
        });

        TextView tvEndSearch = (TextView) dialog.findViewById(R.id.tv_end_search);
        tvEndSearch.setOnClickListener(v -> {
            dialog.dismiss();
            endSearchListener.onClick(v);
        });
        return dialog;
    }

    /**
     * Reports 1 for the camera option and 2 for the album option.
     */
    public interface PicSelCallback {
        void onSel(int type);
    }


    /**
     * 选择图片
     */
    public static AppDialog selPicDialog(Context context, PicSelCallback picSelCallback) {
        AppDialog dialog = new AppDialog(context, null, R.layout.gy_dialog_sel_pic_type);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.gy_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The callback runs before dismiss, as in the share and map dialogs.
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

    public interface PetTypeCallback {
        void onPetTypeCallback(@NonNull String type);
    }
    /**
     * 选择宠物类型
     */
    public static AppDialog selPetTypeDialog(Context context, @NonNull String defaultPetType, PetTypeCallback callback) {
        // Bottom dialog with a radio group of pet types. The callback is made only when ensure is
        // tapped.
        AppDialog dialog = new AppDialog(context, null, R.layout.ui_tracker_dialog_sel_breed);
        dialog.setCanceledOnTouchOutside(true);
        RadioGroup radioGroup = dialog.findViewById(R.id.rg_pet_type);
        RadioButton rbCat = dialog.findViewById(R.id.rb_cat);
        RadioButton rbDog = dialog.findViewById(R.id.rb_dog);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvEnsure = dialog.findViewById(R.id.tv_ensure);
        //设置默认选中的宠物类型
        if("cat".equalsIgnoreCase(defaultPetType)){
            radioGroup.check(R.id.rb_cat);
        } else if("dog".equalsIgnoreCase(defaultPetType)){
            radioGroup.check(R.id.rb_dog);
        } else {
            radioGroup.check(R.id.rb_other);
        }
        //宠物类型选择
        ClickUtils.applyGlobalDebouncing(new View[]{tvCancel, tvEnsure}, v -> {
            if (tvEnsure == v) {
                if (rbCat.isChecked()) {
                    callback.onPetTypeCallback("cat");
                } else if (rbDog.isChecked()) {
                    callback.onPetTypeCallback("dog");
                } else {
                    callback.onPetTypeCallback("other");
                }
            }
            dialog.dismiss();
        });
        return dialog;
    }




}
