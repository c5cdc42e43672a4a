/*
 * Renders the current cloud SIM package from the activity-scoped CloudSimViewModel, and
 * bindViewModel must run before doBusiness because it assigns the lateinit viewModel that the
 * observer reads. Each emission fills in the remaining data, unit, name, expiry and limit tag. It
 * then toggles the spacer and the second-cut entry, and pads the name so it does not run under
 * that entry, whose tap opens SecondCutDialog.
 */
package com.ixvonia.ui.personal.device.u5.cloud_sim.data

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.PersonalFgCloudSimPackageBinding
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.goods.DateUtil
import com.ixvonia.ui.personal.device.u5.SecondCutDialog
import com.ixvonia.ui.personal.device.u5.cloud_sim.CloudSimViewModel
import com.lanrotor.lansatra.R

class PackageFragment : BaseFragment() {
    /**
     * Assigned in bindViewModel from the activity's ViewModelProvider, so fragments asking the
     * same activity get the same instance.
     */
    private lateinit var viewModel: CloudSimViewModel
    private val binding by lazy { PersonalFgCloudSimPackageBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View = binding.root

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        binding.llCutInSeconds.setOnClickListener { view ->
            SecondCutDialog.showDialog(mContext)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
        // A null emission or a BASE or DDTC goods type returns early and leaves the views as the
        // last emission set them.
        viewModel.goodsLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            if (it.goodsType == "BASE" || it.goodsType == "DDTC") { //基础套餐不展示
                return@observe
            }
            // Each entry overwrites the tag visibility, so only the last entry's limitFlag decides
            // it, and a null list leaves it unchanged.
            it.accumulatedFlowList?.forEach {
                if (it.limitFlag == true) {
                    binding.tvLimit.isVisible = true
                } else {
                    binding.tvLimit.isVisible = false
                }
            }
            val goodsName = it.goodsName
            // Uses the first accumulated entry's totalFlow, or else flowSize divided by 1024 twice
            // (2097152 gives 2.0), and 0.0 when neither exists.
            val totalFlow = it.accumulatedFlowList?.firstOrNull()?.totalFlow ?: ((it.attrMap?.flowSize ?: 0.0) / 1024 / 1024)
            val remainingDate: Double
            if (it.goodsType == "DISC") { //超清套餐
                binding.tvRemainingTag.text = requireContext().getString(R.string.ui_common_remaining_high_data)
                val accumulatedFlow = it.accumulatedFlowList?.firstOrNull()?.accumulatedFlow ?: 0.0
                // Clamped at zero, so a total of 10 with 12 used shows 0.0 rather than -2.
                remainingDate =
                    if (totalFlow > accumulatedFlow) totalFlow - accumulatedFlow else 0.0 // 总流量大小-累计流量大小
            } else {
                binding.tvRemainingTag.text = requireContext().getString(R.string.ui_common_remaining_data)
                remainingDate = it.surplusFlowbyte ?: 0.0
            }
            var goodsDeadlineTime: String? = it.expiryTime?.let { it1 -> DateUtil.timeDifference(it1) }
            val data = NumberFormatUtil.killZero(NumberFormatUtil.getFlowSize(remainingDate))
            val unit = NumberFormatUtil.getFlowUnit(remainingDate)
            binding.tvRemaining.text = data
            binding.tvUnit.text = unit
            binding.tvGoodsName.text = goodsName

            if (goodsDeadlineTime != null) {
                binding.tvDate.text = goodsDeadlineTime
                binding.tvDate.visibility = View.VISIBLE
            } else {
                binding.tvDate.visibility = View.GONE
            }
            // The spacer shows only when both the date and the limit tag are visible, reading
            // tvLimit as the loop above, or an earlier emission, left it.
            if (binding.tvDate.isVisible && binding.tvLimit.isVisible) {
                binding.vSpace.visibility = View.VISIBLE
            } else {
                binding.vSpace.visibility = View.GONE
            }

            //判断秒切入口需要显示和隐藏
            if (!it.attrMap?.networkOperator.isNullOrEmpty() && (it.attrMap?.networkOperator?.length ?: 0) > 0){
                // A null attrMap or an empty networkOperator hides the entry.
                binding.llCutInSeconds.visibility = View.VISIBLE
            }else{
                binding.llCutInSeconds.visibility = View.GONE
            }

            //动态调整leftTextView的右侧padding,leftTextView和rightIcon都不能为GONE，否则获取的值为0
            if (binding.llCutInSeconds.isVisible) {
                //rightIcon一直占界面的一半宽度
                if (SizeUtils.getMeasuredWidth(binding.llCutInSeconds) * 2 + SizeUtils.getMeasuredWidth(binding.tvGoodsName) > SizeUtils.getMeasuredWidth(binding.layout)) {
                    // When twice the entry's width plus the name's exceeds the container
                    // (100*2+150 > 300), the name gets end padding equal to the entry's width.
                    // Measured widths read 0 for GONE views.
                    binding.tvGoodsName.setPaddingRelative(
                        0, 0, SizeUtils.getMeasuredWidth(binding.llCutInSeconds),
                        0
                    )
                } else {
                    // Clearing the padding undoes padding from an earlier emission, while a hidden
                    // entry leaves the padding as last set.
                    binding.tvGoodsName.setPadding(0, 0, 0, 0)
                }
            }
        }

    }

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(requireActivity()).get(CloudSimViewModel::class.java)
        return viewModel
    }
}
