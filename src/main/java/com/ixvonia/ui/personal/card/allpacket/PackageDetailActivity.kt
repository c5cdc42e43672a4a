/*
 * Shows the details of one SIM package passed in through the intent: name, activation and expiry
 * dates, data amount, validity period and applicable countries. The bean that initArgs stores in
 * the view model is read by initView, which puts a placeholder wherever a field is null. initData
 * starts the view model and asks it to look up the package's country codes. doBusiness then fills
 * the area text each time the country LiveData emits.
 */
package com.ixvonia.ui.personal.card.allpacket

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ixvonia.connect.databinding.UiPersonalActivityPackageDetailBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.queryCountryByIso2NoGroupingList
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.card.allpacket.bean.SimSaleBean
import com.ixvonia.ui.personal.card.allpacket.model.PackageDetailViewModel
import com.lanrotor.lansatra.R

class PackageDetailActivity: CommonActivity() {

    private val viewModel by viewModels<PackageDetailViewModel>()
    private val binding by lazy { UiPersonalActivityPackageDetailBinding.inflate(layoutInflater) }

    override fun initArgs(intent: Intent): Boolean {
        // If the "package_info" extra is missing, simSaleBean stays null and initView shows
        // placeholders for every field, since true is returned either way.
        viewModel.simSaleBean = intent.getParcelableExtra<SimSaleBean>("package_info")
        ULog.d("PackageDetailActivity simSaleBean=${viewModel.simSaleBean}")
        return true
    }

    override fun bindViewModel(): PackageDetailViewModel? {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_personal_sim_package_detail))
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_bg_default))
        setTopColor(ContextCompat.getColor(this, R.color.color_bg_default))
        // 套餐名称
        binding.tvName.text = viewModel.simSaleBean?.goodsName?.trim()

        // 激活时间

        viewModel.simSaleBean?.effectiveTime?.let {
            // Activation uses the date-only format, while expiry below uses the date-time format.
            binding.tvActivationTime.text =
                TimeUtils.millis2String(it, TimeUtils.getDateFormat())
        }?: run {
            binding.tvActivationTime.text = "--/--/--"
        }

        viewModel.simSaleBean?.expiryTime?.let {
            binding.tvExpirationTime.text =
                TimeUtils.millis2String(it, TimeUtils.getDateTimeFormat())
        }?: run {
            binding.tvExpirationTime.text = "--/--/--"
        }

        viewModel.simSaleBean?.packageFlow?.let {
            // The byte count is split into a scaled number and a matching unit, which are joined
            // with no space between them.
            val usedFlow = NumberFormatUtil.killZero(NumberFormatUtil.getFlowSize(it.toDouble()))
            val usedUnit = NumberFormatUtil.getFlowUnit(it.toDouble())

            binding.tvFlow.text = "$usedFlow$usedUnit"

        }?:also {
            binding.tvFlow.text = "--"
        }


        // 有效期
        viewModel.simSaleBean?.period?.let {
            // The period is passed as text into the day-unit string resource.
            binding.tvExpirationDate.text = getString(R.string.ui_common_unit_day, viewModel.simSaleBean?.period.toString())
        }?: run {
            binding.tvExpirationDate.text = "--"
        }
    }

    override fun initData() {
        viewModel.start()
        // The codes to query come from the view model's own list.
        viewModel.queryCountryByIso2List(viewModel.getCountryByIso2List())
    }

    override fun doBusiness() {
        viewModel.countryISO2LiveData.observe(this) {
            // The list is read again on each emission, and an empty list leaves "--" without
            // building spans.
            val countryList=viewModel.getCountryByIso2List()
            if(countryList.isEmpty()){
                binding.tvApplicableArea.text = "--"
                return@observe
            }
            // The spans are built from the code list and the emitted value, and create() applies
            // them to the area text view.
            queryCountryByIso2NoGroupingList(
                SpanUtils.with(binding.tvApplicableArea),
                countryList,
                it
            ).create()
        }
    }
}
