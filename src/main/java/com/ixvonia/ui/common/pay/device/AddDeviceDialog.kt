/*
 * Builds a dark tip dialog with a cancel button and two ways to bind a device: by scanning or by
 * choosing a model. The nullable isNeedTitle flag picks the header text and also decides the bind
 * type that is passed on. Each option routes to its screen with that type and the scene type, then
 * closes the dialog. Callers create an instance and call show.
 */
package com.ixvonia.ui.common.pay.device

import android.app.Activity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.therouter.TheRouter
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class AddDeviceDialog (
    val mContext: Activity,
    val isNeedTitle:Boolean? = null,
    val sceneType:String? = null // 场景类型
    ){



    val dialog: DarkTipDialog
    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.comm_dialog_add_device, null)
        val builder = DarkTipDialog.builder(mContext)
            .also {
                // true shows a title with explanatory content, while false and null each show a
                // plain title with different text.
                if (isNeedTitle == true){
                    it.title(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_redemption_will_be_successful_after_this_binding))
                    val string = mContext.getText(com.ixvonia.ui.common.R.string.ui_common_select_the_binding_device_type)
                    it.content(string)
                }else if(isNeedTitle == false){
                    it.title(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_home_bind_device))
                    it.normalTitle()
                }else{
                    it.title(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_add_a_device))
                    it.normalTitle()
                }
            }

        val layBindByScan  = view.findViewById<LinearLayout>(R.id.ll_bind_by_scan)
        val layBindByModel = view.findViewById<LinearLayout>(R.id.ll_bind_by_model)
        builder.customView(view)
        // A null flag gives type 2, while both true and false give type 1.
        val bindDeviceType = if (isNeedTitle == null) 2 else 1
        builder.selects(DarkCancelBtnBean(R.string.ui_common_cancel))
            .click { dialog, i ->
                dialog.dismiss()
            }

        // Assigned here so that show, dismiss and the click handlers below that call dismiss all
        // have a built dialog to act on.
        dialog = builder.build()

        // Debouncing keeps a quick double tap from opening the scan screen twice. The dialog is
        // closed only after navigation is requested.
        ClickUtils.applySingleDebouncing(layBindByScan) {
            TheRouter.build(MyApplication.instance.myRouteManager.universalScanActivity)
                .withBoolean("NEED_MANUAL_BIND", true)
                .withInt("bind_device_type", bindDeviceType) // 绑定设备类型
                .withString("bind_scene_type", sceneType) // 场景类型
                .navigation()
            dismiss()
        }

        ClickUtils.applySingleDebouncing(layBindByModel) {
            TheRouter.build(MyApplication.instance.routeManager.deviceGuideWebActivity)
                .withInt("INTENT_KEY_TYPE", 1)
                .withInt("bind_device_type", bindDeviceType) // 绑定设备类型
                .withString("bind_scene_type", sceneType) // 场景类型
                .navigation()
            dismiss()
        }

    }

    fun dismiss() {
        dialog.dismiss()
    }


    fun show() {
        dialog.show()
    }
}
