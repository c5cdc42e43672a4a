package com.ixvonia.ui.personal.personal_info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The personal info screen: the user's country name, how the user logged in, and saving edits.
 */
class PersonalInfoViewModel : BaseViewModel() {
    private val userRepository = UserRepository()

    /** true once an edit is saved, false when saving fails. */
    val updateResultBoolean = MutableLiveData<Boolean>()

    /** The name of the country the user registered with, in the current language. */
    val updateCountryName = MutableLiveData<String>()

    /** The login type of the stored login: 0 email, 1 phone, 2 google. */
    val loginType = MutableLiveData<Int?>()

    override fun start() {
    }

    fun queryCountryName() {
        viewModelScope.launch(Dispatchers.IO) {
            val iso2 = userRepository.user()?.registerCountry
            if (iso2.isNullOrEmpty()) return@launch
            CountryRepository().countryByIso(iso2)?.countryName?.let { updateCountryName.postValue(it) }
        }
    }

    fun queryLoginType() {
        viewModelScope.launch(Dispatchers.IO) {
            loginType.postValue(UiDataBase.getInstance().loginDao().query()?.loginType)
        }
    }

    /**
     * A null phone or email leaves that field unchanged. After saving, the user info is queried
     * again so the stored info shows the edit.
     */
    fun updateInfo(surname: String?, fullName: String?, phone: String?, email: String?, nickname: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            if (user == null) {
                updateResultBoolean.postValue(false)
                return@launch
            }
            userRepository.updateUserInfo(user.userId ?: "", user.accessToken ?: "",
                firstname = surname, lastname = fullName, nickname = nickname, phone = phone, email = email,
                success = {
                    updateResultBoolean.postValue(true)
                    userRepository.queryUserInfo(success = null)
                }, error = {
                    updateResultBoolean.postValue(false)
                })
        }
    }
}
