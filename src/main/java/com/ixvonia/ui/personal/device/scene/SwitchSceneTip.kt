/*
 * Shows a dialog listing scene options and hands the chosen one to callback. The constructor
 * inflates the layout, attaches a SwitchSceneAdapter to the list, and builds a TipDialog with
 * cancel and confirm buttons. updateData fills the adapter and returns the same instance, so it
 * can be chained before show. Both buttons close the dialog, and only confirm reads the adapter's
 * selection.
 */
package com.ixvonia.ui.personal.device.scene

import android.app.Activity
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.ui.common.dialog.tip.CancelBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.personal.device.page.decoration.SceneItemDecoration
import com.ixvonia.ui.personal.device.scene.bean.SceneSelectInfo
import com.lanrotor.lansatra.R

class SwitchSceneTip(activity: Activity, val callback: ((SceneSelectInfo) -> Unit)? = null) {

    private var mTipDialog: TipDialog? = null
    private var adapter: SwitchSceneAdapter? = null

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.comm_dialog_switch_scene, null)
        with(contentView.findViewById<RecyclerView>(R.id.rv_switch_scene_list)) {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(SceneItemDecoration())
            val adapter = SwitchSceneAdapter(activity)
            // Inside the with block, plain this is the RecyclerView, so the qualified form is
            // needed to set the field that updateData and the click handler read.
            this@SwitchSceneTip.adapter = adapter
            this.adapter = adapter
        }
        val tipDialog = TipDialog.builder(activity)
            .customView(contentView)
            .noSpacing(true)
            .selects(CancelBtnBean(R.string.ui_common_cancel),ThemeBtnBean(R.string.ui_personal_ok))
            .click { _, buttonText ->
                dismiss()
                // The cancel button only dismisses; nothing is reported back.
                if (buttonText == R.string.ui_personal_ok){
                    // The selection is read after dismiss, and the non-null assertion means a null
                    // result from getSelectedScene throws here.
                    callback?.invoke(adapter?.getSelectedScene()!!)
                }
            }
            .build()
        mTipDialog = tipDialog
    }

    fun updateData(data: ArrayList<SceneSelectInfo>): SwitchSceneTip{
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
