/*
 * Shows a list of sales promotions in a dialog anchored to the bottom of the screen and stretched
 * to the full screen width, with one button that closes it. Rows are drawn by a
 * DialogPromotionAdapter built once from the constructor's list.
 */
package com.ixvonia.ui.main.goods_detail

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.MainDialogActBinding
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class ActListDialog(mContext: Context, couponList: List<SalesPromotionList>?) :
    Dialog(mContext, R.style.dialog_pay) {
    private val binding by lazy { MainDialogActBinding.inflate(layoutInflater) }

    var actAdapter: DialogPromotionAdapter? = null

    init {
        setContentView(binding.root)
        //设置窗口在底部显示
        window?.setGravity(Gravity.BOTTOM)
        //设置窗口进入的动画
        window?.setWindowAnimations(R.style.dialogBottom)
        // Screen width times 1.0 keeps the dialog at full width; this multiplier is the factor to
        // change for a narrower window.
        window?.attributes?.width = (ScreenUtils.getScreenWidth() * 1.0f).toInt()

        binding.rvCoupon.layoutManager = LinearLayoutManager(mContext)
        binding.rvCoupon.itemAnimator = null
        // A null list leaves actAdapter null and the list shows no rows.
        actAdapter = couponList?.let { DialogPromotionAdapter(it) }
        binding.rvCoupon.adapter = actAdapter

        ClickUtils.applySingleDebouncing(binding.tvDialogOk) {
            dismiss()
        }
    }
}
