/*
 * Runs runtime permission requests through UPermission, putting an explain dialog before the
 * system prompt whenever UPermission asks for an explanation. Each request flow chains
 * UPermission.with(...), adds an OnExplainListener that shows a TipDialogBuilder or
 * BlePermissionDialogBuilder dialog, and adds a result callback. The button the user picks decides
 * the argument passed to shouldRequest.continueRequest. Refusal times are stored in KVUtils under
 * per-permission keys, and a refusal inside an hour window (48 by default, or an interval the
 * caller passes) either skips the dialog or turns the confirm button into a settings button.
 * Helper methods build and launch the app-details settings screen, and a nested adapter fills the
 * explain dialog's list of title and content string pairs.
 */
package com.ixvonia.ui.common.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.app_core.permission.UPermission
import com.ixvonia.app_core.permission.callback.OnExplainListener
import com.ixvonia.app_core.permission.callback.OnRequestCallback
import com.ixvonia.app_core.permission.callback.OnSimpleCallback
import com.ixvonia.sdk.pet.recycleview_base.CommonAdapter
import com.ixvonia.sdk.pet.recycleview_base.RecyclerViewHolder
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.databinding.PersonalDialogCustomPermissionListBinding
import com.ixvonia.ui.common.dialog.permissions.BlePermissionDialogBuilder
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialogBuilder

object PermissionManager {
    /**
     * Suffix added to key_permission_validity_ to form the KVUtils key whose timestamp
     * requestBlePermissionExplain reads when it chooses the confirm button text.
     */
    val BLE_LOCATION_BT_PERMISSION = "BLE_LOCATION_BT_PERMISSION"
    /**
     * 申请权限
     * 需要解释时弹出解释弹窗；48小时内拒绝过则不再弹窗，直接回调deniedValidity。
     */
    fun requestPermissionExplain(context: FragmentActivity?, permissions: String, explainTitle: String, explainContent: String,
                                 granted: (() -> Unit)? = null,
                                 denied: ((String) -> Unit)? = null,
                                 deniedValidity: ((FragmentActivity?, String) -> Unit)? = null) {
        // The explain listener runs only when UPermission decides an explanation is needed. Denied
        // can therefore come from the dialog's refuse path in showExplainDialog as well as from
        // onDenied below.
        UPermission.with(context)
                .permission(permissions)
                .addExplain(object : OnExplainListener {
                    override fun explain(
                        activity: FragmentActivity?,
                        permissionList: List<String?>,
                        shouldRequest: OnExplainListener.ShouldRequest
                    ) {
                        // Hands shouldRequest to the dialog so its button decides whether
                        // UPermission goes on to the system prompt. The single permission string
                        // also serves as the suffix of the refusal-time key.
                        showExplainDialog(activity, permissions, explainTitle, explainContent, denied, deniedValidity, shouldRequest)
                    }
                })
                .addCallback(object : OnSimpleCallback {
                    override fun onGranted() {
                        granted?.invoke()
                    }

                    // Passes back the permission string the caller asked for, not a list reported
                    // by UPermission.
                    override fun onDenied() {
                        denied?.invoke(permissions)
                    }
                })
                .request()
    }

    /**
     * Shows the explain dialog for one permission unless it was refused within the last 48 hours.
     * In that case deniedValidity is called and no dialog appears. Because shouldRequest is
     * optional, the dialog also works outside a UPermission flow, where the buttons only record
     * the refusal and call denied.
     */
    fun showExplainDialog(activity: FragmentActivity? = null, permissions: String, explainTitle: String, explainContent: String?,
                          denied: ((String) -> Unit)? = null,
                          deniedValidity: ((FragmentActivity?, String) -> Unit)? = null,
                          shouldRequest: OnExplainListener.ShouldRequest? = null) {
        // Reads the timestamp saved on the last refusal and gets its span to now in hours. A
        // refusal stored 30 hours ago gives 30, which is under 48, so the dialog is skipped and
        // deniedValidity runs. A refusal 50 hours ago shows the dialog again.
        if (TimeUtils.getTimeSpanByNow(KVUtils.getInstance().getLong("key_permission_validity_$permissions"), 3600000) < 48) {
            deniedValidity?.invoke(activity, permissions)
        } else {
            // A dialog needs an activity to host it, so with a null activity the flow goes
            // straight to denied.
            if (activity != null) {
                TipDialogBuilder(activity)
                        .title(explainTitle)
                        .content(explainContent)
                        .selects(BtnBean(R.string.ui_common_refuse, R.color.color_text_title_normal), BtnBean(R.string.ui_common_agree, R.color.colorAccent))
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .click { dialog, which ->
                            dialog.dismiss()
                            // Passes true only for the agree button and false for any other
                            // button, refuse included.
                            shouldRequest?.continueRequest(which == R.string.ui_common_agree)
                            if (which == R.string.ui_common_refuse) {
                                // Saving the refusal time starts the 48-hour window checked above.
                                // Agreeing saves nothing, so a later denial of the system prompt
                                // does not start the window through this method.
                                KVUtils.getInstance().put("key_permission_validity_$permissions", System.currentTimeMillis())
                                denied?.invoke(permissions)
                            }
                        }
                        .build()
                        .show()
            } else denied?.invoke(permissions)
        }
    }

    /**
     * Array form of the single-permission overload. It keeps the same 48-hour check, dialog and
     * refusal recording, but its callbacks receive the whole array.
     */
    fun showExplainDialog(activity: FragmentActivity? = null, permissions: Array<String>, explainTitle: String, explainContent: String,
                          denied: ((Array<String>) -> Unit)? = null,
                          deniedValidity: ((FragmentActivity?, Array<String>) -> Unit)? = null,
                          shouldRequest: OnExplainListener.ShouldRequest? = null) {
        // The key embeds the array's joined contents, so the timestamp stored on refusal is found
        // again for any array holding the same permissions in the same order.
        if (TimeUtils.getTimeSpanByNow(KVUtils.getInstance().getLong("key_permission_validity_${permissions.joinToString()}"), 3600000) < 48) {
            // The callback receives the same array instance the caller passed in.
            deniedValidity?.invoke(activity, permissions)
        } else {
            if (activity != null) {
                TipDialogBuilder(activity)
                    .title(explainTitle)
                    .content(explainContent)
                    .selects(BtnBean(R.string.ui_common_refuse, R.color.color_text_title_normal), BtnBean(R.string.ui_common_agree, R.color.colorAccent))
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .click { dialog, which ->
                        dialog.dismiss()
                        // Same rule as the single overload: only the agree id resumes the request
                        // with true.
                        shouldRequest?.continueRequest(which == R.string.ui_common_agree)
                        if (which == R.string.ui_common_refuse) {
                            KVUtils.getInstance().put("key_permission_validity_${permissions.joinToString()}", System.currentTimeMillis())
                            denied?.invoke(permissions)
                        }
                    }
                    .build()
                    .show()
            } else denied?.invoke(permissions)
        }
    }

    /**
     * Shows a dialog explaining that a permission is missing, with a button that opens this app's
     * system settings page. Only CAMERA and READ_EXTERNAL_STORAGE have their own message. Any
     * other permission string falls to the generic failure text.
     */
    fun jumpSettingPageDialog(activity: Activity?, permissions: String) {
        val res = when (permissions) {
            Manifest.permission.CAMERA -> R.string.ui_common_tip_open_camera_permission
            Manifest.permission.READ_EXTERNAL_STORAGE -> R.string.ui_common_tip_open_file_permission
            else -> R.string.ui_common_get_permission_fail
        }
        // The text is looked up through the application instance before the null check, so it is
        // resolved even when the method then returns without showing anything.
        val content = BaseApplication.getInstance().getString(res)
        if (activity == null)
            return
        TipDialogBuilder(activity)
                .content(content)
                .selects(BtnBean(R.string.ui_common_cancel, R.color.color_text_title_normal), BtnBean(R.string.ui_common_setting, R.color.colorAccent))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .click { dialog, which ->
                    dialog.dismiss()
                    // Only the settings button leaves the app. Cancel just closes the dialog.
                    if (which == R.string.ui_common_setting) {
                        startSettingsPage(activity)
                    }
                }
                .build()
                .show()
    }

    // 开启设置页面
    fun startSettingsPage(activity: Activity) {
        // startActivity throws ActivityNotFoundException when nothing handles the intent. The
        // exception is printed and swallowed, so the caller carries on.
        try {
            activity.startActivity(getSettingIntent(activity))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 获取设置页面的Intent
    fun getSettingIntent(context: Context): Intent {
        val localIntent = Intent()
        localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package scheme with this app's package name points the details screen at this app.
        // The null fragment leaves the URI as package followed by the name.
        localIntent.data = Uri.fromParts("package", context.packageName, null)
        return localIntent
    }

    /**
     * 申请ble连接所需权限
     * 需要解释时弹出解释弹窗；48小时内拒绝过则按钮显示为手动开启权限。
     */
    fun requestBlePermissionExplain(context: FragmentActivity?, permissions: Array<String>, explainTitle: String, explainContent: String,
                                    granted: ((Array<String>) -> Unit)? = null,
                                    denied: ((Array<String>) -> Unit)? = null,
                                    deniedValidity: ((FragmentActivity, Array<String>) -> Unit)? = null) {
        //距上次拒绝不足48小时
        var btIsDeniedForever = TimeUtils.getTimeSpanByNow(KVUtils.getInstance().getLong("key_permission_validity_$BLE_LOCATION_BT_PERMISSION")
            , 3600000) < 48
        // The refusal window is worked out once, before the request starts, and only changes which
        // button the dialog shows. Unlike showExplainDialog, a recent refusal never skips the
        // dialog here.
        UPermission.with(context)
                .permission(permissions)
                .addExplain(object : OnExplainListener {
                    // With no activity the dialog cannot be shown, so denied gets the full
                    // requested array and the listener returns without calling shouldRequest.
                    override fun explain(activity: FragmentActivity?, permissionList: List<String?>, shouldRequest: OnExplainListener.ShouldRequest) {
                        if (activity == null) {
                            denied?.invoke(permissions)
                            return
                        }
                        // Inflates the permission list layout with the outer context and binds it,
                        // so the rows can be toggled before the dialog takes the view.
                        var view = PersonalDialogCustomPermissionListBinding.bind(View.inflate(context, R.layout.personal_dialog_custom_permission_list, null))
                        // The Bluetooth title and content rows are shown only when BLUETOOTH_SCAN
                        // is among the requested permissions. For example, a location-only array
                        // hides both rows.
                        if (permissions.contains(Manifest.permission.BLUETOOTH_SCAN)) {
                            view.permissionBtTitle.visibility = View.VISIBLE
                            view.permissionBtContent.visibility = View.VISIBLE
                        } else {
                            view.permissionBtTitle.visibility = View.GONE
                            view.permissionBtContent.visibility = View.GONE
                        }
                        // Inside the window the confirm button shows the settings text instead of
                        // review. The click handler below tells the two apart by this string id.
                        var reviewText = if(btIsDeniedForever) R.string.ui_common_setting else R.string.ui_common_review

                        BlePermissionDialogBuilder(activity)
                            .title(explainTitle)
                            .content(explainContent)
                            .customView(view.root)
                            .selects(BtnBean(R.string.ui_common_cancel, R.color.color_text_title_normal), BtnBean(reviewText, R.color.colorAccent))
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .click { dialog, which ->
                                dialog.dismiss()
                                // Only the review id resumes the system request. The settings
                                // button passes false and then calls deniedValidity with the
                                // non-null activity.
                                shouldRequest.continueRequest(which == R.string.ui_common_review)
                                // Cancel reports the full requested array as denied, while
                                // onDenied below reports only what the system request denied.
                                if (which == R.string.ui_common_cancel) {
                                    denied?.invoke(permissions)
                                }else if (which == R.string.ui_common_setting) {
                                    deniedValidity?.invoke(activity, permissions)
                                }
                            }
                            .build()
                            .show()
                    }
                })
                .addCallback(object : OnRequestCallback {
                    // Only the plain denied list is forwarded. The deniedForever list is dropped,
                    // and this callback writes nothing to KVUtils.
                    override fun onDenied(deniedForever: List<String>, mDenied: List<String>) {
                        denied?.invoke(mDenied.toTypedArray())
                    }

                    override fun onGranted(mGranted: List<String>) {
                        granted?.invoke(mGranted.toTypedArray())
                    }
                })
                .request()
    }


    /**
     * 申请权限，并在解释弹窗中列出详细权限说明
     * 距上次拒绝不足permissionsRequestInterval小时则按钮显示为手动开启权限。
     *
     * @param context                      界面activity
     * @param permissions                  申请权限
     * @param explainTitle                 申请权限提示弹窗标题
     * @param explainContent               申请权限提示弹窗内容
     * @param permissionsDetailExplains    申请权限详细权限说明
     * @param permissionsKey               申请权限存储key
     * @param requestId                    重新申请权限按钮id
     * @param settingsId                   手动开启权限按钮id
     * @param cancelId                     取消按钮id
     * @param titleGravity                 标题位置
     * @param explainTitleStyle            标题样式
     * @param explainContentGravity        内容位置
     * @param explainContentSize           内容字体大小
     * @param permissionsRequestInterval   权限申请间隔 小时单位 默认两天
     * @param granted                      权限授予回调
     * @param denied                       权限拒绝回调
     * @param deniedValidity               点击手动开启权限按钮回调
     */
    fun requestPermissionsExplain(context: FragmentActivity?, permissions: Array<String>,
                                  explainTitle: String, explainContent: String?,
                                  permissionsDetailExplains: Array<Pair<Int,
                                      Int>>,
                                  permissionsKey: String,
                                  requestId: Int = R.string.ui_common_review,
                                  settingsId: Int = R.string.ui_common_setting,
                                  cancelId: Int = R.string.ui_common_cancel,
                                  titleGravity: Int = Gravity.CENTER,
                                  explainTitleStyle: Int = Typeface.NORMAL,
                                  explainContentGravity: Int = Gravity.START,
                                  explainContentSize: Float = 12f,
                                  permissionsRequestInterval: Int = 48,
                                  granted: ((Array<String>) -> Unit)? = null,
                                  denied: ((Array<String>) -> Unit)? = null,
                                  deniedValidity: ((FragmentActivity, Array<String>) -> Unit)? = null) {
        //距上次拒绝不足permissionsRequestInterval小时
        var permissionIsDeniedForever = TimeUtils.getTimeSpanByNow(KVUtils.getInstance().getLong(permissionsKey)
            , 3600000) < permissionsRequestInterval
        // The window is read from permissionsKey exactly as given, with no prefix, and
        // permissionsRequestInterval replaces the fixed 48. With an interval of 24 and a denial 30
        // hours ago, 30 < 24 is false, so the request button shows the review text.
        UPermission.with(context)
                .permission(permissions)
                .addExplain(object : OnExplainListener {
                    override fun explain(activity: FragmentActivity?, permissionList: List<String?>, shouldRequest: OnExplainListener.ShouldRequest) {
                        if (activity == null) {
                            denied?.invoke(permissions)
                            return
                        }
                        // Inflation and the layout manager use the outer context, while the
                        // adapter gets the listener's non-null activity.
                        var contentView = View.inflate(context, R.layout.comm_dialog_permission, null)

                        var listView = contentView.findViewById<RecyclerView>(R.id.permission_rv_root)
                        listView.layoutManager = LinearLayoutManager(context)
                        // The pairs are copied into a new mutable list, so the adapter does not
                        // hold the caller's array.
                        listView.adapter = PermissionDetailAdapter(activity, permissionsDetailExplains.toMutableList())
                        // This choice decides the result of the equality test below. When the
                        // settings id is shown, continueRequest receives false.
                        var requestBtnText = if(permissionIsDeniedForever) settingsId else requestId


                        TipDialogBuilder(activity)
                            .title(explainTitle)
                            .titleGravity(titleGravity)
                            .titleTypeface(explainTitleStyle)
                            .content(explainContent)
                            .contentGravity(explainContentGravity)
                            .contentSize(explainContentSize)
                            .customView(contentView)
                            .selects(BtnBean(cancelId, R.color.color_text_title_normal), BtnBean(requestBtnText, R.color.colorAccent))
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .click { dialog, which ->
                                dialog.dismiss()
                                // Compares against requestId rather than a fixed string, so custom
                                // button ids are honoured. The cancel and settings branches follow
                                // the same pattern.
                                shouldRequest.continueRequest(which == requestId)
                                if (which == cancelId) {
                                    denied?.invoke(permissions)
                                }else if (which == settingsId) {
                                    deniedValidity?.invoke(activity, permissions)
                                }
                            }
                            .build()
                            .show()
                    }
                })
                .addCallback(object : OnRequestCallback {
                    override fun onDenied(deniedForever: List<String>, mDenied: List<String>) {
                        // In this flow the refusal time is saved when the system request is
                        // denied, not when the dialog is cancelled. This timestamp is what the
                        // next call checks against permissionsRequestInterval.
                        KVUtils.getInstance().put(permissionsKey, System.currentTimeMillis())

                        denied?.invoke(mDenied.toTypedArray())
                    }

                    override fun onGranted(mGranted: List<String>) {
                        granted?.invoke(mGranted.toTypedArray())
                    }

                })
                .request()
    }

    /**
     * Binds each pair as two string resource ids. First becomes the title text and second the
     * content text, both resolved through context.
     */
    class PermissionDetailAdapter(val context: Context, val permissions: MutableList<Pair<Int, Int>>) : CommonAdapter<Pair<Int, Int>>(R.layout.comm_dialog_permission_detail_item, permissions) {
        override fun convert(holder: RecyclerViewHolder?, t: Pair<Int, Int>?, position: Int) {
            // Reads the pair by position from the constructor's list rather than from the t
            // argument. That list and the adapter's data must therefore keep the same order.
            var permission = permissions.get(position)
            holder?.getView<TextView>(R.id.permission_tv_title)?.text = context.getString(permission.first)
            holder?.getView<TextView>(R.id.permission_tv_content)?.text = context.getString(permission.second)
        }

    }
}
