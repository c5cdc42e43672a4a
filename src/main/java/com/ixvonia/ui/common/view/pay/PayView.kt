/*
 * Vertical list of payment-type rows built from PayViewModel's payData, keeping the clicked row
 * selected. The first non-empty list builds one row per bean, picking the row class from its
 * payType string. Later lists never add rows: they update account and online rows in place or
 * remove them. The host context must be an AppCompatActivity, since the view model and both
 * observers are bound to it, and the public methods only pass settings through to that view model.
 */
package com.ixvonia.ui.common.view.pay

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.view.pay.bean.AccountAmountBean
import com.ixvonia.ui.common.view.pay.bean.AccountAmountNewBean
import com.ixvonia.ui.common.view.pay.bean.PayOnlineBean
import com.ixvonia.ui.common.view.pay.type_layout.AccountPayLayout
import com.ixvonia.ui.common.view.pay.type_layout.AccountPayNewLayout
import com.ixvonia.ui.common.view.pay.type_layout.OnlinePayLayout
import com.ixvonia.ui.common.view.pay.type_layout.PayTypeLayout

class PayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Scoped to the activity, so every PayView in the same activity shares this instance and its
     * payData.
     */
    var viewModel: PayViewModel? = null
    /**
     * Receives only the "TYPE_ACCOUNT_AMOUNT_NEW" and "PAYONLINE" clicks.
     */
    var mOnItemClickListener: OnItemClickListener? = null

    init {
        this.orientation = LinearLayout.VERTICAL
        // The `as` cast throws ClassCastException when the view is inflated with any context that
        // is not an AppCompatActivity.
        viewModel = ViewModelProviders.of(context as AppCompatActivity).get(PayViewModel::class.java)

        // The shared view model can still hold an earlier list, so resetting it makes the observer
        // below receive null, which the null check ignores, rather than that old list.
        viewModel?.payData?.value=null
        viewModel?.payData?.observe(context,
            androidx.lifecycle.Observer {
                it?.apply {
                    if (isNotEmpty()){
                        // Rows are built only while the layout is empty, and every later emission
                        // goes to the update branch.
                        if (childCount==0){
                            this.forEach {
                                // A payType outside the three known strings, such as
                                // "AGREEMENT_ALIPAY", gets a plain PayTypeLayout, and the casts
                                // throw if a bean's class does not match its payType.
                                var payTypeLayout:PayTypeLayout = when(it.payType){
                                    "ACCOUNT_AMOUNT" ->{ AccountPayLayout(it as AccountAmountBean,context)}
                                    "TYPE_ACCOUNT_AMOUNT_NEW" ->{ AccountPayNewLayout(it as AccountAmountNewBean,context)}
                                    "PAYONLINE" ->{OnlinePayLayout(it as PayOnlineBean,context)}
                                    else-> { PayTypeLayout(it, context)}
                                }
                                payTypeLayout.setOnClickListener {clickView->
                                    (clickView as PayTypeLayout).apply {
                                        // Clicking a row that is already selected leaves the
                                        // selection as it is, but the listener checks below still
                                        // run.
                                        if (isPaySelected() != true) {
                                            // deselect every pay type row of this view before selecting the clicked one
                                            for (index in 0 until this@PayView.childCount) {
                                                // Children that are not PayTypeLayout rows are
                                                // skipped.
                                                if (this@PayView[index] is PayTypeLayout)
                                                    (this@PayView[index] as PayTypeLayout).setPaySelected(false)
                                            }
                                            setPaySelected(true)
                                        }
                                    }
                                    // Other pay types only change the selection and never reach
                                    // the listener.
                                    if (payTypeLayout.payType == "TYPE_ACCOUNT_AMOUNT_NEW"){
                                        mOnItemClickListener?.onItemClick(payTypeLayout.payType)
                                    }
                                    if (payTypeLayout.payType == "PAYONLINE"){
                                        mOnItemClickListener?.onItemClick(payTypeLayout.payType)
                                    }
                                }
                                // The only row preselected when rows are first built.
                                if (payTypeLayout.payType=="AGREEMENT_ALIPAY"){
                                    payTypeLayout.setPaySelected(true)
                                }
                                addView(payTypeLayout)
                            }
                        }else{
                            // Walking from the last index down means removeViewAt never shifts
                            // children still to be visited. For example, with four children,
                            // removing index 2 leaves indices 1 and 0 in place.
                            for (index in childCount - 1 downTo 0){
                                // The row stays if the new list holds any AccountAmountBean. If it
                                // holds several, update runs for each and the last one wins.
                                if (getChildAt(index) is AccountPayLayout){
                                    var isAccount = false
                                    this.forEach {bean->
                                        if (bean is AccountAmountBean){
                                            val accountPayLayout=getChildAt(index) as AccountPayLayout
                                            accountPayLayout.update(bean)
                                            isAccount = true
                                        }
                                    }
                                    // No matching bean remains, so the row is dropped and is not
                                    // rebuilt by later lists.
                                    if (!isAccount){
                                        removeViewAt(index)
                                    }
                                }else if (getChildAt(index) is AccountPayNewLayout){
                                    var isAccountNew = false
                                    this.forEach {bean->
                                        if (bean is AccountAmountNewBean){
                                            val accountPayLayout=getChildAt(index) as AccountPayNewLayout
                                            accountPayLayout.update(bean)
                                            isAccountNew = true
                                        }
                                    }
                                    if (!isAccountNew){
                                        removeViewAt(index)
                                    }
                                }else if (getChildAt(index) is OnlinePayLayout){
                                    var isOpenLine = false
                                    this.forEach {bean->
                                        if (bean is PayOnlineBean){
                                            val accountPayLayout=getChildAt(index) as OnlinePayLayout
                                            accountPayLayout.update(bean)
                                            isOpenLine = true
                                        }
                                    }
                                    if (!isOpenLine){
                                        removeViewAt(index)
                                    }
                                }
                            }
                        }
                    }
                }
            })

        // Each user change asks the view model to rebuild payData for the user's mvnoCode.
        viewModel?.userRepository?.userLiveData()?.observe(context,
                Observer {
                    it?.apply {
                        // When online pay is configured, user changes leave payData as it is.
                        if (WebAppConfig.onLinePay)return@apply
                        viewModel?.refreshView(it.mvnoCode)
                    }
                })
    }

    fun setAmount(amount:Double){
        viewModel?.setAmount(amount)
    }

    /**
     * Only stores the flag, and nothing here rebuilds the rows.
     */
    fun create(showBalance:Boolean=true,){
        viewModel?.mShowBalance = showBalance
    }
    fun createAlipay(){
        viewModel?.onlyAlipay()
    }

    /**
     * The flag is set first, so it is already in place when createNewPayView runs.
     */
    fun createNewPayView(showBalance: Boolean = true){
        viewModel?.mShowBalance = showBalance
        viewModel?.createNewPayView()
    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        this.mOnItemClickListener=listener
    }

    /**
     * Gives the payType of the first selected row, or null when there are no rows or none is
     * selected. The comparison with true also covers a null result from isPaySelected.
     */
    fun getSelectedType():String?{
        for (index in 0 until childCount){
            val view = getChildAt(index)
            if (view is PayTypeLayout && view.isPaySelected()==true){
                return view.payType
            }
        }
        return null
    }

    /**
     * Called with the clicked row's payType string.
     */
    interface OnItemClickListener{
        fun onItemClick(type: String)
    }
}
