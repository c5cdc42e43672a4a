/*
 * Maps pet type and breed values for display and loads breed choice lists from the tracker
 * repository into the local pet type table. petTypeQueryRecord remembers which list codes came
 * back non-empty, and a recorded list is not fetched again by this view model.
 */
package com.ixvonia.ui_tracker.base

import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.pet.PetTypeBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui_tracker.R

import java.util.Locale
import java.util.Vector

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BasePetViewModel : BaseViewModel() {
    val mTrackerRepository = TrackerRepository()
    private var petTypeQueryRecord = Vector<String>()

    /**
     * 宠物类型处理，小写和统一 OTHER
     */
    fun handlePetType(breed: String?): String? {
        // Any casing of "other" maps to null, and every other value, null included, is returned
        // unchanged rather than lowercased.
        return if (breed?.lowercase(Locale.getDefault()) == "other") null else breed
    }

    /**
     * 宠物品种处理 小写和统一 OTHER
     */
    fun handleBreedType(breed: String?, breedType: String?): String? {
        return if (breed?.lowercase(Locale.getDefault()) == "other") null else breedType
    }

    /**
     * 统一处理宠物类型显示  小写转换
     */
    fun getPetTypeStringRes(type: String?): Int {
        // Returns -1 for null or for anything other than cat or dog in any casing.
        return when {
            type?.lowercase(Locale.ROOT) == "cat" -> R.string.ui_track_cat
            type?.lowercase(Locale.ROOT) == "dog" -> R.string.ui_track_dog
            else -> -1
        }
    }

    /**
     * 请求宠物品种列表
     * 从服务器拿数据，并写入本地的数据库
     */
    fun queryPetVarietyChoiceInfo(petType: String, showLoading :Boolean = false, callback: (() -> Unit)? = null) {
        // Only the exact string "cat" picks the cat list, and every other value, "Cat" included,
        // loads the dog list.
        val codeChoiceList = if (petType == "cat") {
            "PET_LIST_BREED_CAT"
        } else {
             "PET_LIST_BREED_DOG"
        }

        if (petTypeQueryRecord.contains(codeChoiceList)) {
            callback?.invoke()
            return
        }

        if(showLoading){
            showLoading()
        }

        mTrackerRepository.queryVarietyChoiceList(codeChoiceList, { result ->
            if (result?.isNotEmpty() == true) {
                petTypeQueryRecord.add(codeChoiceList)
                val insertBeans = mutableListOf<PetTypeBean>()
                val langType: String = RequestUtil.getLangType()
                for (bean in result) {
                    val it = PetTypeBean(null, bean.key, bean.value, petType, langType)
                    insertBeans.add(it)
                }
                ULog.d("queryPetVarietyChoiceInfo waiting insert [$codeChoiceList] size: ${insertBeans.size}}")
                viewModelScope.launch(Dispatchers.IO) {
                    UiDataBase.getInstance().petTypeDao().updateData(insertBeans, petType)
                    // Runs on the IO dispatcher after the table update, by which time the loading
                    // dismissal below may already have happened.
                    callback?.invoke()
                }
            }

            if(showLoading){
                dismissLoading()
            }
        }, { error ->
            if(showLoading){
                dismissLoading()
            }
        })
    }

}
