/*
 * Holds the settings logic for one eSIM profile, described by profileBean, which must be assigned
 * before any method is used. start() marks the profile as in use when SimManager lists a profile
 * with the same ICCID in state "01". saveEsimName renames an existing third-party eSIM row with
 * that ICCID, or inserts a new row built from the matching SIM card record. Deletion goes either
 * through SimManager or straight to the third-party eSIM table.
 */
package com.ixvonia.ui.personal.card.two_in_one

import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.core.database.sim.ThirdPartyEsimBean
import com.ixvonia.ui.personal.card.detail.bean.ProfileBean
import com.ixvonia.ui.personal.card.manager.SimManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EsimSettingViewModel : BaseViewModel() {
    val ESIM_NAME_NUMBER = 20

    /**
     * Only ever set to true, so a later start() cannot clear it.
     */
    var isEsimUsing: Boolean = false
    override fun start() {
        val profileInfoArrayList = SimManager.getInstance().getProfileInfos()
        profileInfoArrayList?.forEach {
            // If profileBean is null, the left side is null and only profiles whose getIccid()
            // returns null match.
            if (profileBean?.esimIccid == it.getIccid() && it.profileState == "01") {
                isEsimUsing = true
            }
        }
    }

    var profileBean: ProfileBean?=null
    fun deleteEsim() {
        if (profileBean?.esimIccid != null) {
            SimManager.getInstance().deleteEsim(profileBean?.esimIccid!!)
        }
    }

    fun saveEsimName(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            var isUpdate = false
            val thirdPartyList = UiDataBase.getInstance().thirdPartyEsimDao().queryAll()
            ULog.d("saveEsimName name=$name size=${thirdPartyList?.size} profileBean=${profileBean}")
            // Every row with a matching esimIccid is renamed, not just the first one.
            thirdPartyList?.forEach {
                if (profileBean != null && profileBean?.esimIccid == it.esimIccid) {
                    isUpdate = true
                    UiDataBase.getInstance().thirdPartyEsimDao().updateEsimName(it.esimIccid!!, name)//更新
                }
            }
            // A row is inserted only when no existing row matched. If no SIM card has
            // profileBean.iccid, nothing is saved.
            if (!isUpdate && profileBean != null) {
                val simList = UiDataBase.getInstance().simCardDao().queryAll()
                simList?.forEach {
                    if (it.iccid == profileBean?.iccid) {
                        // A missing eid or iccid on the SIM card is stored as an empty string.
                        val bean = ThirdPartyEsimBean(
                            null,
                            it.eid ?: "",
                            it.iccid ?: "",
                            profileBean?.esimIccid,
                            1,
                            esimName = name
                        )
                        ULog.d("saveEsimName iccid=${profileBean?.iccid} esimIccid=${profileBean?.esimIccid}")
                        UiDataBase.getInstance().thirdPartyEsimDao().insert(bean)//插入
                    }
                }
            }
        }
    }

    /**
     * Runs on the caller's thread, not in viewModelScope. A null esimIccid does nothing, and a DAO
     * exception is only logged.
     */
    fun deleteThirdPartyEsim(esimIccid: String?) {
        ULog.d("deleteThirdPartyEsim esimIccid=${esimIccid}")
        esimIccid?.let {
            try {
                UiDataBase.getInstance().thirdPartyEsimDao().deleteByEsimIccid(it)//删除
            } catch (e: Exception) {
                ULog.d("deleteThirdPartyEsim error=${e} esimIccid=${esimIccid}")
            }
        }
    }
}
