/*
 * Renders the current package's remaining data, name, expiry and limit tag from the goodsLiveData
 * of a DeviceDetailViewModel shared with the parent fragment. bindViewModel fetches that shared
 * instance, and doBusiness observes it. Each non-null emission whose type is not BASE or DDTC
 * rewrites the labels and toggles the cut-in-seconds row, limit tag, date and spacer. Tapping the
 * cut-in-seconds row opens SecondCutDialog.
 */
package com.ixvonia.ui.personal.device.u5.detail.data

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.connect.databinding.PersonalFgGoodsPackageBinding
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.goods.DateUtil
import com.ixvonia.ui.personal.device.u5.SecondCutDialog
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailViewModel
import com.lanrotor.lansatra.R

class PackageFragment : BaseFragment() {

    private val binding by lazy {
        PersonalFgGoodsPackageBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: DeviceDetailViewModel

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        // This is the only assignment of the lateinit viewModel, so doBusiness must run after this
        // call or it throws UninitializedPropertyAccessException. requireParentFragment throws
        // IllegalStateException if this fragment is not nested in another fragment.
        viewModel = ViewModelProvider(
            requireParentFragment()
        ).get(DeviceDetailViewModel::class.java)
        return viewModel
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        binding.llCutInSeconds.setOnClickListener {
            SecondCutDialog.showDialog(mContext)
        }
    }

    override fun doBusiness() {
        viewModel.goodsLiveData.observe(this) { bean ->
            bean?.let {
                when (it.goodsType) {
                    "BASE", "DDTC" -> {
                        //基础，通话 不显示
                    }
                    else -> {
                        //秒切
                        if (!it.attrMap?.networkOperator.isNullOrEmpty()) {
                            binding.llCutInSeconds.visibility = View.VISIBLE
                        } else {
                            binding.llCutInSeconds.visibility = View.GONE
                        }
                        // Each entry overwrites tvLimit, so the last entry's limitFlag decides. A
                        // null list leaves tvLimit as the previous emission set it.
                        it.accumulatedFlowList?.forEach { flow ->
                            if (flow.limitFlag == true) {
                                binding.tvLimit.visibility = View.VISIBLE
                            } else {
                                binding.tvLimit.visibility = View.GONE
                            }
                        }
                        val goodsName = it.goodsName

                        // Prefers the first flow entry's totalFlow, otherwise uses flowSize
                        // divided by 1024*1024 (e.g. 3145728 becomes 3.0), otherwise 0.0.
                        val totalFlow =
                            it.accumulatedFlowList?.firstOrNull()?.totalFlow
                                ?: it.attrMap?.flowSize?.div((1024L * 1024L)) ?: 0.0

                        var remaining: Double =
                            if (it.goodsType == "DISC") {
                                binding.tvRemainingTag.text =
                                    getString(R.string.ui_common_remaining_high_data)
                                val accumulatedFlow =
                                    it.accumulatedFlowList?.firstOrNull()?.accumulatedFlow ?: 0.0
                                // Clamped at zero: a total of 10.0 with 4.0 accumulated gives 6.0,
                                // while 12.5 accumulated gives 0.0.
                                if (totalFlow > accumulatedFlow) {
                                    totalFlow - accumulatedFlow
                                } else {
                                    0.0
                                }
                            } else {
                                binding.tvRemainingTag.text = getString(R.string.ui_common_remaining_data)
                                // Non-DISC packages show surplusFlowbyte directly, or 0.0 when it
                                // is absent.
                                it.surplusFlowbyte ?: 0.0
                            }
                        val date =
                            it.expiryTime?.let { it1 -> DateUtil.timeDifference(it1) }
                        val size = NumberFormatUtil.killZero(
                            NumberFormatUtil.getFlowSize(
                                remaining
                            )
                        )
                        // The number and the unit both come from the same remaining value, so the
                        // two labels stay paired.
                        val unit =
                            NumberFormatUtil.getFlowUnit(
                                remaining
                            )
                        binding.tvRemaining.text = size
                        binding.tvUnit.text = unit
                        binding.tvName.text = goodsName
                        if (date != null) {
                            binding.tvDate.text = date
                            binding.tvDate.visibility = View.VISIBLE
                        } else {
                            binding.tvDate.visibility = View.GONE
                        }
                        // Reads the visibilities set just above, so it must stay after them. The
                        // spacer shows only when both the date and the limit tag are visible.
                        if (binding.tvDate.visibility == View.VISIBLE
                            && binding.tvLimit.visibility == View.VISIBLE
                        ) {
                            binding.vSpace.visibility = View.VISIBLE
                        } else {
                            binding.vSpace.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }


}
