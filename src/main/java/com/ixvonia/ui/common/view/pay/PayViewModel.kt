package com.ixvonia.ui.common.view.pay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvonia.sdk.db.data.balance.BalanceBean
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.view.pay.bean.AccountAmountBean
import com.ixvonia.ui.common.view.pay.bean.AccountAmountNewBean
import com.ixvonia.ui.common.view.pay.bean.BasePayBean
import com.ixvonia.ui.common.view.pay.bean.PayOnlineBean

/**
 * Builds the pay option rows of PayView: the balance row (when shown) filled from the user's
 * balance, and the online pay row, both carrying the amount to pay.
 */
class PayViewModel : ViewModel() {

    val userRepository = UserRepository()
    private val balanceRepository = BalanceRepository()

    val payData = MutableLiveData<List<BasePayBean>?>()

    /** Whether the balance row is offered. */
    var mShowBalance: Boolean = true

    /** Amount to pay, in hundredths; null until setAmount. */
    private var amount: Double? = null

    private var newPayView = false
    private var mvnoCode: String? = null

    fun setAmount(amount: Double) {
        this.amount = amount
        // Rows already shown get the new amount; PayView updates them from the posted list.
        val current = payData.value ?: return
        current.forEach {
            when (it) {
                is AccountAmountBean -> it.goodAmount = amount
                is AccountAmountNewBean -> it.goodAmount = amount
                is PayOnlineBean -> it.goodAmount = amount
            }
        }
        payData.postValue(current)
    }

    /** Rebuilds the rows for the user's operator (mvno). */
    fun refreshView(mvnoCode: String?) {
        this.mvnoCode = mvnoCode
        load()
    }

    /** Offers only the Alipay agreement payment. */
    fun onlyAlipay() {
        payData.postValue(listOf(BasePayBean("AGREEMENT_ALIPAY", R.layout.comm_view_pay_online)))
    }

    fun createNewPayView() {
        newPayView = true
        load()
    }

    private fun load() {
        if (!mShowBalance) {
            payData.postValue(buildRows(null))
            return
        }
        balanceRepository.queryBalance({ balance ->
            payData.postValue(buildRows(balance))
        }, {
            // Without a balance the balance row still shows, disabled (no amount known).
            payData.postValue(buildRows(null))
        })
    }

    private fun buildRows(balance: BalanceBean?): List<BasePayBean> {
        val rows = mutableListOf<BasePayBean>()
        if (mShowBalance) {
            rows.add(
                if (newPayView) AccountAmountNewBean(balance?.currencyType, balance?.balance, balance?.preGrantAmout, amount)
                else AccountAmountBean(balance?.currencyType, balance?.balance, balance?.preGrantAmout, amount)
            )
        }
        rows.add(PayOnlineBean(amount))
        return rows
    }
}
