/*
 * Builds a DarkTipDialog whose custom view lists the user's SIMs from viewModel.sims, keeping only
 * unexpired ones whose stkSimType appears in the sales bean's availableCardType. Picking a row
 * calls click and then closes the dialog. The add button opens the scan screen with scan_type
 * OTA_SIM and also closes it. The list is observed against the activity's lifecycle and rebuilt on
 * every emission. show and dismiss forward to the built dialog.
 */
package com.ixvonia.ui.common.pay.sim

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.dialog.tip.DarkAddDeviceBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.pay.LansatraPayActivity
import com.ixvonia.ui.common.pay.LansatraPayViewModel
import com.lanrotor.lansatra.R

class SelectSimDialog(mContext: LansatraPayActivity, selectBean: OtaSimBean?, salesBean: SalesBean?, val viewModel: LansatraPayViewModel, val click: ((OtaSimBean)->Unit)?=null) {
    var simAdapter: SelectSimAdapter? = null
    val dialog: DarkTipDialog
    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.comm_dialog_device,null)
        val rvDevice=view.findViewById<RecyclerView>(R.id.rv_device)

        val builder =
            DarkTipDialog.builder(mContext)
                .title(mContext.getString(com.ixvonia.ui.common.R.string.comm_select_sim))// 标题
                .customView(view!!)
                .normalTitle()
        // dismiss() reads dialog, which is only assigned after build below; this works because the
        // lambda runs on a later click, after init has finished.
        builder.selects(DarkAddDeviceBtnBean(R.string.ui_common_add_ota_sim_card)).click { dialog, which ->
            TheRouter.build(MyApplication.instance.myRouteManager.getCommonScanActivity())
                .withString("scan_type", "OTA_SIM")
                .navigation()
            dismiss()
        }
        dialog = builder.build()

        rvDevice.layoutManager = LinearLayoutManager(mContext)
        rvDevice.itemAnimator = null

        // The adapter starts with no data and shows no rows until sims emits.
        simAdapter = SelectSimAdapter(selectBean) {
            this.click?.invoke(it )
            dismiss()
        }
         rvDevice.adapter = simAdapter
         var cardTypes=ArrayList<Int>()
        // For example, "1,3" gives [1, 3], and "1,x" gives [1], because the parse error is
        // swallowed after the entries before it were added. A null value leaves the list empty.
        try {
           salesBean?.attrMap?.availableCardType?.let {
                    if (it.contains(",")) {
                        it.split(",").forEach {
                            cardTypes.add(it.toInt())
                        }
                    } else {
                        cardTypes.add(it.toInt())
                    }
            }
        }catch (exception: Exception){}
        // If sims is null, nothing is observed and the list stays empty.
        viewModel.sims?.observe(mContext){
            var otaSims= arrayListOf<OtaSimBean>()
            it.forEach {
                // An empty cardTypes hides every SIM. expired must be exactly false, so a SIM
                // whose expired is null is hidden too.
                if(cardTypes.isNotEmpty() &&  cardTypes.contains(it.stkSimType) && it.expired==false) otaSims.add(OtaSimBean(it.iccid, it.expireTime,it.expired, it.stkSimType, it .eid, it .stkInUseStatus, it.btName, it.pin, it.rootKey))
            }
            simAdapter?.setData(otaSims)
        }

    }
    fun dismiss(){
        dialog.dismiss()
    }
    fun show(){
        dialog.show()
    }

}
