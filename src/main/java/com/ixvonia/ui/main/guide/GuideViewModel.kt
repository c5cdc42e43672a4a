/*
 * On start, sets the stored "sp_first_start" flag to false and posts the two guide page layout ids
 * to imgGuide. user returns the repository's user LiveData, which is fetched again on each read.
 */
package com.ixvonia.ui.main.guide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R

class GuideViewModel : BaseViewModel() {
    private val userRepository = UserRepository()

    val user: LiveData<UserBean?>
        get() = userRepository.userLiveData()

    val imgGuide = MutableLiveData<IntArray>()

    override fun start() {
        KVUtils.instance.put("sp_first_start", false)
        val imgIds = intArrayOf(
            R.layout.main_view_guide_1,R.layout.main_view_guide_2
        )
        imgGuide.postValue(imgIds)
    }
}
