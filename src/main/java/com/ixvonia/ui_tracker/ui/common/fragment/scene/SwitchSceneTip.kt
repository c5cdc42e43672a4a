/*
 * Wraps the scene list in a dialog with Cancel and OK buttons and hands the chosen scene to
 * callback. Build it, pass the list through updateData, then call show. Because updateData returns
 * this, those calls can be chained.
 */
package com.ixvonia.ui_tracker.ui.common.fragment.scene

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.base.SceneSelectInfo
import com.ixvonia.ui.personal.device.page.decoration.SceneItemDecoration

class SwitchSceneTip(activity: Activity,val callback :((SceneSelectInfo)->Unit)?=null) {
    private var adapter: SwitchSceneAdapter? = null
    private var mTipDialog: DarkTipDialog? = null
    init {
        val customView: View = LayoutInflater.from(activity).inflate(R.layout.comm_dialog_switch_scene, null)
        val rvSwitchScene = customView.findViewById<RecyclerView>(R.id.rv_switch_scene_list)
        rvSwitchScene.layoutManager = LinearLayoutManager(activity)
        rvSwitchScene.addItemDecoration(SceneItemDecoration())
        adapter = SwitchSceneAdapter(activity)
        rvSwitchScene.adapter = adapter
        mTipDialog = DarkTipDialog.builder(activity)
            .customView(customView)
            .noSpacing(true)
            .selects(
                DarkCancelBtnBean(R.string.ui_common_cancel),
                DarkBtnBean(R.string.ui_personal_ok))
            .click { _, index ->
                dismiss()
                // Any button first dismisses the dialog. The click value is compared to the OK
                // button's string resource, so Cancel only closes the dialog, and with a null
                // callback OK does too.
                if (index as Int == R.string.ui_personal_ok) {
                    // Throws if the list is empty, because selectedScene reads from index 0.
                    callback?.invoke(adapter!!.selectedScene )
                }
            }
            .build()
    }
    fun updateData(data: ArrayList<SceneSelectInfo>): SwitchSceneTip {
        adapter?.updateData(data)
        return this
    }

    fun show() {
        mTipDialog?.show()
    }
    fun dismiss() {
        mTipDialog?.dismiss()
    }
}
