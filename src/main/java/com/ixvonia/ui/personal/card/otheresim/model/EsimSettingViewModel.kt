/*
 * Backs an eSIM settings screen for the one profile held in profileBean, which callers must set
 * before start, deleteEsim or saveEsimName do anything. start scans SimManager's profile list to
 * flag whether that profile is in use. deleteEsim removes the eSIM through SimManager, while
 * saveEsimName and deleteThirdPartyEsim keep the local third-party eSIM table in step. Name writes
 * run on the IO dispatcher in viewModelScope.
 */
package com.ixvonia.ui.personal.card.otheresim.model

import androidx.lifecycle.viewModelScope
import com.ixvonia.core.database.sim.ThirdPartyEsimBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.card.detail.bean.ProfileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EsimSettingViewModel : BaseViewModel() {
    internal val ESIM_NAME_NUMBER = 20
    /**
     * Set only by start or setEsimUsing; start can turn it on but never back off.
     */
    private var isEsimUsing = false
    var profileBean: ProfileBean? = null
    override fun start() {
        val profileInfos = SimManager.getInstance().getProfileInfos()
        profileInfos!!.forEach {
            // A profile counts as in use only when its eSIMIccid matches profileBean's esimIccid
            // and its state is exactly "01"; with a null profileBean it can match only a null
            // eSIMIccid.
            if (profileBean?.esimIccid == it?.eSIMIccid && it?.profileState == "01") {
                isEsimUsing = true
            }
        }
    }

    fun deleteEsim(simCallback: SimCallback<String>) {
        // Does nothing, and never calls simCallback, when profileBean or its esimIccid is null.
        profileBean?.esimIccid?.let {
            SimManager.getInstance().deleteESim(it, simCallback)
        }
    }

    fun saveEsimName(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val cards = UiDataBase.getInstance().thirdPartyEsimDao().queryAll()
            ULog.d("saveEsimName name=$name size=${cards?.size} profileBean=$profileBean")
            // Every stored row whose esimIccid matches is renamed; a new row is inserted only when
            // none matched.
            var hasSaveName = false
            cards?.forEach {
                if (profileBean != null && profileBean?.esimIccid == it.esimIccid) {
                    hasSaveName = true
                    UiDataBase.getInstance().thirdPartyEsimDao().updateEsimName(it.esimIccid ?: "", name)
                }
            }
            if (!hasSaveName) {
                profileBean?.let { bean ->
                    UiDataBase.getInstance().simCardDao().queryAll()?.forEach {
                        if (it.iccid == bean.iccid) {
                            val esimCardDto = ThirdPartyEsimBean(
                                eid = it.eid ?: "",
                                iccid = it.iccid ?: "",
                                esimIccid = bean.esimIccid,
                                isReport = 1,
                                esimName = name
                            )
                            ULog.d("saveEsimName iccid=${bean.iccid} esimIccid=${bean.esimIccid}")
                            UiDataBase.getInstance().thirdPartyEsimDao().insert(esimCardDto)
                        }
                    }
                }
            }
        }
    }

    fun deleteThirdPartyEsim(esimIccid: String?) {
        ULog.d("deleteThirdPartyEsim esimIccid=$esimIccid")
        // Runs on the caller's thread; a DAO failure is logged and swallowed.
        esimIccid?.let {
            try {
                UiDataBase.getInstance().thirdPartyEsimDao().deleteByEsimIccid(esimIccid)
            } catch (e: Exception) {
                ULog.d("deleteThirdPartyEsim error=$e esimIccid=$esimIccid")
            }
        }
    }

    fun getESIM_NAME_NUMBER(): Int {
        return ESIM_NAME_NUMBER
    }

    fun isEsimUsing(): Boolean {
        return isEsimUsing
    }

    fun setEsimUsing(isEsimUsing: Boolean) {
        this.isEsimUsing = isEsimUsing
    }
}
