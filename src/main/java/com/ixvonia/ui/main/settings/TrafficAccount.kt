/*
 * Shows a pay-as-you-go switch whose initial state is read from the "traffic_account" key in
 * KVUtils. It also shows a hint with the price of the goods in use once TrafficAccountViewModel
 * delivers it. Until real values arrive, the placeholders "--" and 0.0 keep the hint hidden and
 * make the switch refuse changes. A toggle is passed to the view model's saveAndUpdate, and the
 * switch is reverted if that fails. Leaving by back returns the switch state to the caller as the
 * "isChecked" extra.
 */
package com.ixvonia.ui.main.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.MainSettingsTrafficAccountBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

open class TrafficAccount : CommonActivity() {
    private val bindingTrafficAccount by lazy { MainSettingsTrafficAccountBinding.inflate(layoutInflater) }
    /**
     * "--" also serves as the not-loaded marker that clickButtonSwitch and setHintVisibility
     * check.
     */
    private var currency: String = "--"
    private var price: Double = 0.0

    override fun bindingLayout() = bindingTrafficAccount.root

    override fun bindViewModel(): BaseViewModel {
        return ViewModelProviders.of(this).get(TrafficAccountViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_setting_payg)
        bindingTrafficAccount.trafficAccount.message.text = getString(R.string.ui_main_setting_payg)
        bindingTrafficAccount.trafficAccount.hint.text = getString(R.string.ui_main_traffic_protection_tips3, currency)
        setHintVisibility()
        bindingTrafficAccount.trafficAccount.buttonSwitch.isChecked =
            KVUtils.getInstance().getBoolean("traffic_account", false)
        bindingTrafficAccount.trafficAccount.buttonSwitch.setOnClickListener {
            clickButtonSwitch()
        }
    }

    private fun clickButtonSwitch() {
        // The switch has already toggled when the click listener runs, so tempChecked is the
        // requested new state, and writing its negation undoes the tap.
        val tempChecked = bindingTrafficAccount.trafficAccount.buttonSwitch.isChecked
        if (currency == "--" || price == 0.0) {
            bindingTrafficAccount.trafficAccount.buttonSwitch.isChecked = !tempChecked
            return
        }

        // On failure the switch is reset to its prior state and the error goes to the view model's
        // error handler. On success only a toast is shown.
        ViewModelProviders.of(this).get(TrafficAccountViewModel::class.java)
            .saveAndUpdate(tempChecked, { it ->
                showToast(R.string.ui_main_opera_success)
            }, { throwable ->
                bindingTrafficAccount.trafficAccount.buttonSwitch.isChecked = !tempChecked
                ViewModelProviders.of(this).get(TrafficAccountViewModel::class.java)?.error(throwable)
            })
    }


    override fun initData() {
        bindingTrafficAccount.trafficAccount.buttonSwitch.isChecked = KVUtils.getInstance().getBoolean("traffic_account", false)
    }

    override fun doBusiness() {
        ViewModelProviders.of(this).get(TrafficAccountViewModel::class.java)?.usingGoodsLiveData()?.observe(this) {
            ULog.d("usingGoodsLiveData " + it)
            if (it == null) return@observe
            currency = it.currencyType ?: "--"
            // The price arrives in hundredths, so 1999 becomes 19.99. A null price gives 0.0,
            // which hides the hint just like an unloaded value.
            price = (it.price ?: 0.0) / 100
            ULog.d("usingGoodsLiveData " + currency + " " + price)
            bindingTrafficAccount.trafficAccount.hint.text = getString(R.string.ui_main_traffic_protection_tips3, currency+" "+PriceUtil.formatPrice(price, currency))
                setHintVisibility()
        }
    }

    private fun setHintVisibility() {
        if (currency == "--" || price == 0.0) {
            bindingTrafficAccount.trafficAccount.hint.visibility = View.GONE
        } else {
            bindingTrafficAccount.trafficAccount.hint.visibility = View.VISIBLE
        }
    }

    override fun onHandleBackPressed(): Boolean {
        val isChecked = bindingTrafficAccount.trafficAccount.buttonSwitch.isChecked
        val intent = Intent().apply {
            putExtra("isChecked", isChecked)
        }
        // The caller reads the final switch state from the "isChecked" extra, sent with RESULT_OK
        // on every back press.
        setResult(Activity.RESULT_OK, intent)
        return false
    }
}
