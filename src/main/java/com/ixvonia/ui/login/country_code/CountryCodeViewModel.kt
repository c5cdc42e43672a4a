/*
 * Backs a country picker: it reads country lists from local repositories on an IO coroutine, pulls
 * fresh data from the network when the local list is empty, and hands the results to observers
 * through LiveData. Full lists go to cursorCountry and search results to cursorSearch. Empty
 * cursors are closed here before they are replaced, but posted cursors are left open for
 * observers. It also sends the chosen register country and requests currency rates for the stored
 * user, with failures passed to commonProcessError.
 */
package com.ixvonia.ui.login.country_code

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.bss.entity.response.CurrencyRate
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.EnterpriseConfigRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CountryCodeViewModel : BaseViewModel() {
    val keyLiveData = MutableLiveData<String>()
    /**
     * Gets the full country list for the branch chosen by businessType.
     */
    val cursorCountry = MutableLiveData<Cursor>()
    /**
     * Gets search results for a non-null key.
     */
    val cursorSearch = MutableLiveData<Cursor>()

    /**
     * 更新用户注册国家后的状态（true 更新成功）
     */
    val updateUserStatus = MutableLiveData<Boolean>()

    /**
     * Set only on the businessType 1 to 3 path, while its network refresh runs.
     */
    val refreshState = MutableLiveData<NetworkState>()
    override fun start() {
    }

    val userRepository = UserRepository()

    /**
     * @param businessType 商家类型
     * @param key 搜索字段
     */
    fun getCountryCursor(businessType: Int?, key: String?) {
        // All work runs on Dispatchers.IO, so results are sent with postValue, not setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // A null businessType, or any value other than 0 to 3, matches no branch and posts
            // nothing.
            when (businessType) {
                0 -> {
                    if (key != null) {
                        val countryCursor =
                            CountryRepository().queryCountryHasTelprexByKeyToCursor(key)
                        // A null cursor posts nothing, so observers keep their previous value.
                        if (countryCursor != null) {
                            // An empty match is closed and the same key is queried again with
                            // "en-US". That second result is posted even if it is empty or null.
                            if (countryCursor.count > 0) {
                                cursorSearch.postValue(countryCursor)
                            } else {
                                countryCursor.close()
                                cursorSearch.postValue(
                                    CountryRepository().queryCountryHasTelprexByKeyToCursor(
                                        key,
                                        "en-US"
                                    )
                                )
                            }
                        }
                    } else {
                        val cursor =
                            CountryRepository().queryCountryHasTelprexToCursor()
                        if (cursor != null) {
                            // An empty local list is closed, then the list is fetched from the
                            // network and queried again.
                            if (cursor.count > 0) {
                                cursorCountry.postValue(cursor)
                            } else {
                                cursor.close()
                                CountryRepository().getCountryFromNetwork(success = {
                                    viewModelScope.launch(Dispatchers.IO) {
                                        // The callback starts a new IO coroutine because the query
                                        // needs to run off the main thread again.
                                        val curCursor =
                                            CountryRepository().queryCountryHasTelprexToCursor()
                                        if (curCursor != null) {
                                            // Same "en-US" retry as the search path, now applied
                                            // after the network refresh.
                                            if (curCursor.count > 0) {
                                                cursorCountry.postValue(curCursor)
                                            } else {
                                                curCursor.close()
                                                cursorCountry.postValue(
                                                    CountryRepository().queryCountryHasTelprexToCursor(
                                                        "en-US"
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }, error = {
                                    viewModelScope.launch(Dispatchers.IO) {
                                        // When the network fails, the local query is posted
                                        // anyway, which may be empty or null.
                                        cursorCountry.postValue(
                                            CountryRepository().queryCountryHasTelprexToCursor()
                                        )
                                    }
                                })
                            }
                        }
                    }
                }
                // Types 1, 2 and 3 share the enterprise config country table.
                1, 2, 3 -> {
                    // Search here has no language retry, and a null or empty result is posted as
                    // is.
                    if (key != null) {
                        //搜索
                        cursorSearch.postValue(
                            EnterpriseConfigRepository().queryCountryByKeyToCursor(
                                key
                            )
                        )
                    } else {
                        //国家列表
                        val countryCursor = EnterpriseConfigRepository().queryCountryToCursor()
                        // A null cursor counts as zero rows, so it also triggers the refresh.
                        if ((countryCursor?.count ?: 0) > 0) {
                            //有
                            cursorCountry.postValue(countryCursor)
                        } else {
                            //没有
                            countryCursor?.close()
                            // Observers get loading first, then success or error, from the
                            // callbacks below.
                            refreshState.postValue(NetworkState.loading())
                            EnterpriseConfigRepository().queryEnterpriseConfigList(
                                success = {
                                    viewModelScope.launch(Dispatchers.IO) {
                                        // Success is posted right after this coroutine is
                                        // launched, so observers may get it before the new cursor
                                        // arrives.
                                        cursorCountry.postValue(
                                            EnterpriseConfigRepository().queryCountryToCursor()
                                        )
                                    }
                                    refreshState.postValue(NetworkState.success())
                                },
                                error = {
                                    refreshState.postValue(NetworkState.error(it?.msg, it))
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新用户注册国家
     */
    fun updateUserRegisterCountry(iso2: String) {
        // Uses the default viewModelScope dispatcher, not IO.
        viewModelScope.launch {
            val user: UserBean? = UserRepository().user()
            // With no stored user, no request is made and updateUserStatus is left unchanged.
            if (user != null) {
                // A missing access token is sent as an empty string. Only true is ever posted, and
                // only on success.
                userRepository.updateUserRegisterCountry(
                    accessToken = user.accessToken ?: "",
                    loginCustomerId = user.userId,
                    registerCountry = iso2,
                    success = {
                        updateUserStatus.postValue(true)
                    },
                    error = {
                        commonProcessError(it)
                    }
                )
            }
        }
    }

    /**
     * 币种兑换
     */
    val currencyRate = MutableLiveData<CurrencyRate>()

    /**
     * Null currency codes are sent as empty strings. The rate reaches currencyRate only when a
     * stored user exists and the call succeeds.
     */
    fun queryCurrencyRateInfo(
        sourceCurrency: String?,
        targetCurrency: String?
    ) {
        viewModelScope.launch {
            val user: UserBean? = UserRepository().user()
            // With no stored user, the request is skipped and currencyRate is left unchanged.
            if(user != null){
                userRepository.queryCurrencyRateInfo(
                    loginCustomerId = user.userId,
                    accessToken = user.accessToken ?: "",
                    mvnoCode = user.mvnoCode ?: "",
                    sourceCurrency = sourceCurrency ?: "",
                    targetCurrency = targetCurrency ?: "",
                    success = {
                        currencyRate.postValue(it)

                    },
                    error = {
                        commonProcessError(it)
                    }
                )
            }
        }
    }
}
