/*
 * Builds the language list for the picker and marks which entry is current. start connects
 * languageData to the repository's language source. On each emission the supported entries become
 * LanguageBean items, and the saved or system locale is matched against them. The finished list is
 * then posted to languageData.
 */
package com.ixvonia.ui.main.settings.language

import androidx.lifecycle.MediatorLiveData
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.GlobalRepository
import com.ixvonia.ui.common.util.LanguageUtil

class LanguageViewModel : BaseViewModel() {

    private val globalRepository: GlobalRepository = GlobalRepository()
    val languageData = MediatorLiveData<ArrayList<LanguageBean>>()
    //支持的语言列表
    private val mSupportLanguageList by lazy {
        listOf(
            "zh-CN",
            "zh-TW",
            "en-US",
            "ja-JP",
            "fr-FR",
            "de-DE",
            "it-IT",
            "es-ES",
            "ar-AE",
            "ko-KR"
        )
    }


    override fun start() {
        val data = globalRepository.createLanguageData()
        // When the repository returns no source, languageData is never filled.
        if (data != null) {
            val languageLiveData = globalRepository.languageLiveData
            // Whatever source the repository exposes as languageLiveData is removed first; if it
            // is the same object as data, adding it again with a new lambda would make
            // MediatorLiveData throw.
            languageLiveData?.let {
                languageData.removeSource(it)
            }
            languageData.addSource(data) {
                val list = ArrayList<LanguageBean>()
                var language: String? = KVUtils.instance.getString("locale_language")
                var country: String? = KVUtils.instance.getString("locale_country")
                // If either saved part is missing, both come from the system locale, so a saved
                // language is never paired with a system country.
                if (language.isNullOrEmpty() || country.isNullOrEmpty()) {
                    language = LanguageUtil.getSystemLanguage().language
                    country = LanguageUtil.getSystemLanguage().country
                }
                if (it.isNotEmpty()) {
                    it.forEach { languageBean ->
                        val languageKey = languageBean.languageKey
                        if (mSupportLanguageList.contains(languageKey)) {
                            // Each key in the supported list contains exactly one dash, so both
                            // split parts exist: ja-JP gives ja and JP.
                            val language = languageKey.split("-")[0]
                            val country = languageKey.split("-")[1]
                            list.add(LanguageBean(languageKey, language, country))
                        }
                    }
                } else {
                    // An empty list from the source falls back to the full supported set, in the
                    // same order.
                    list.add(LanguageBean("zh-CN", "zh", "CN"))
                    list.add(LanguageBean("zh-TW", "zh", "TW"))
                    list.add(LanguageBean("en-US", "en", "US"))
                    list.add(LanguageBean("ja-JP", "ja", "JP"))
                    list.add(LanguageBean("fr-FR", "fr", "FR"))
                    list.add(LanguageBean("de-DE", "de", "DE"))
                    list.add(LanguageBean("it-IT", "it", "IT"))
                    list.add(LanguageBean("es-ES", "es", "ES"))
                    list.add(LanguageBean("ar-AE", "ar", "AE"))
                    list.add(LanguageBean("ko-KR", "ko", "KR"))
                }
                var isNothingChecked: Boolean = true
                list.forEach { item->
                    if (item.country == country && item.language == language ) {
                        item.selected = true
                        isNothingChecked = false
                    }
                }
                // With no match, en-US is selected instead; for example, a saved zh with country
                // HK matches nothing, so en-US gets the check.
                if (isNothingChecked){
                    list.forEach { item ->
                        if (item.country == "US" && item.language == "en") {
                            item.selected = true
                        }
                    }
                }
                languageData.value = list
            }

        }
    }
}
