package com.ixvonia.ui.common.repository

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseRepository

/**
 * The withdraw-authorization state of the settings' agreement page: kept in the key-value store
 * and handed to observers through one LiveData shared by every instance.
 */
class SettingRepository : BaseRepository() {

    fun setWithdrawalAuthorizationState(state: String) {
        KVUtils.instance.put(KEY_WITHDRAWAL_AUTHORIZATION_STATE, state)
        withdrawalAuthorizationState.postValue(state)
    }

    fun getWithdrawalAuthorizationState(): MutableLiveData<String> {
        KVUtils.instance.getString(KEY_WITHDRAWAL_AUTHORIZATION_STATE)?.let { withdrawalAuthorizationState.postValue(it) }
        return withdrawalAuthorizationState
    }

    companion object {
        private const val KEY_WITHDRAWAL_AUTHORIZATION_STATE = "withdrawal_authorization_state"
        private val withdrawalAuthorizationState = MutableLiveData<String>()
    }
}
