/*
 * Holds the balance screen's state: a live balance, a sales list created lazily, and the results
 * of converting balance into integral. The balance is fed both by the repository's live source and
 * by a fresh query after each conversion, and mBalance mirrors whichever came last. Conversion
 * outcomes are reported through the two MutableLiveData fields as plain numbers, where 0 or -1
 * mark failure.
 */
package com.ixvonia.ui.personal.balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.ixvonia.sdk.db.data.balance.BalanceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.PagingListing
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.source.SourceTransform
import com.ixvonia.ui.common.util.NetworkUtils

class BalanceViewModel : BaseViewModel() {

    override fun start() {
    }

    fun getConnectState(): LiveData<Int>? {
        return null
    }

    fun getConnectProgress(): LiveData<Int>? {
        return null
    }

    private val balanceRepository = BalanceRepository()
    private var area = ""

    private val categoryCode = "CZME"

    private var pagingList: PagingListing<SalesBean>? = null

    /**
     * Adds no source if createBalance returns null. In that case the balance is set only by
     * balanceConvertAddIntegral.
     */
    private val balanceLiveData = MediatorLiveData<BalanceBean>().apply {
        balanceRepository.createBalance().let {
            it?.let {
                addSource(it) {
                    mBalance = it
                    value = it
                }
            }
        }
    }

    /**
     * Last balance seen from either source, for synchronous reads.
     */
    var mBalance: BalanceBean? = null

    val mConvertIntegral = MutableLiveData<Long>()

    val mBalanceConvertAddIntegral = MutableLiveData<Long>()

    fun balance(): LiveData<BalanceBean> {
        return balanceLiveData
    }

    /**
     * Creates the listing on the first call with the current area and the "CZME" category, then
     * returns the same instance on every later call.
     */
    fun getPagingListing(): PagingListing<SalesBean>? {
        if (pagingList == null) {
            pagingList = SalesRepository().pagingListing(area, categoryCode, 100, object : SourceTransform<List<SalesBean>> {
                override fun map(t: List<SalesBean>): List<SalesBean> {
                    return this@BalanceViewModel.mapData(t)
                }
            })
        }
        return pagingList
    }

    /**
     * Does nothing until getPagingListing has created the listing.
     */
    fun refresh() {
        pagingList?.refresh?.invoke()
    }

    private fun mapData(list: List<SalesBean>): List<SalesBean> {
        return list
    }

    /**
     * Posts the previewed integral. It posts 0 with no network and on failure, so observers cannot
     * tell a zero preview from an error.
     */
    fun balanceConvertPreAddIntegral(balance: Long?, convertAllFlag: Boolean = false) {
        if (NetworkUtils.isConnected()) {
            balanceRepository.balanceConvertPreAddIntegral(balance, convertAllFlag, {
                mConvertIntegral.postValue(it)
            }, {
                mConvertIntegral.postValue(0)
            })
        } else {
            mConvertIntegral.postValue(0)
        }
    }

    /**
     * On success, the balance is queried again and posted before the integral. The integral is
     * still posted if that query fails. A failed conversion posts -1.
     */
    fun balanceConvertAddIntegral(balance: Long?, convertAllFlag: Boolean = false) {
        balanceRepository.balanceConvertAddIntegral(balance, convertAllFlag, {
            val integral = it
            balanceRepository.queryBalance({
                mBalance = it
                balanceLiveData.postValue(it)
                mBalanceConvertAddIntegral.postValue(integral)
            }, {
                mBalanceConvertAddIntegral.postValue(integral)
            })
        }, {
            mBalanceConvertAddIntegral.postValue(-1)
        })
    }
}
