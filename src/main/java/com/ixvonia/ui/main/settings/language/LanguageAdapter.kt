/*
 * Renders the languages as radio-style rows followed by one confirm row, and applies the chosen
 * language. Tapping a language row only moves the in-memory selected flag in data and rebinds the
 * list. Tapping the confirm row passes the selected entry to updateLanguage, which stores and
 * spreads the locale, then 100 ms later restarts the home screen in a cleared task. Both holder
 * types read and write the shared data list.
 */
package com.ixvonia.ui.main.settings.language

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.LansaTra
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.config.MConfigManager
import com.ixvonia.ui.common.flutter.NativeSendMsg
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.util.ContextWrapper
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.lanrotor.lansatra.R

class LanguageAdapter(val data: ArrayList<LanguageBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_language, parent, false))
            1 -> SelectHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_language_select, parent, false))
            else -> {null!!}
        }
    }

    /**
     * There is one row per language plus the confirm row: with 10 languages there are 11 rows,
     * positions 0 to 9 of type 0 and position 10 of type 1.
     */
    override fun getItemCount(): Int {
        return data.size+1
    }

    override fun getItemViewType(position: Int): Int {
        return if(position<data.size) 0 else 1
    }

    /**
     * Only language rows are bound here; the confirm row has no per-position data and sets its
     * listener once in SelectHolder's init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            0 -> {
                val languageHolder = holder as LanguageHolder
                languageHolder.bind(position)

            }
        }

    }

    inner class LanguageHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvLanguage: TextView = itemView.findViewById(R.id.tv_language)
        private val rbLanguage: RadioButton = itemView.findViewById(R.id.rb_language)

        fun bind(position: Int) {
            val item = data[position]
            when(item.language) {
                "de" -> tvLanguage.setText(R.string.ui_main_language_de)            // 德语
                "zh" -> {
                    // Only CN and TW get a label here; any other zh country, or a language not
                    // listed above, leaves the text as it was.
                    when(item.country) {
                        "CN" -> tvLanguage.setText(R.string.ui_main_language_zh_cn)            // 简体中文
                        "TW" -> tvLanguage.setText(R.string.ui_main_language_zh_tw)            // 繁体中文
                    }
                }
                "en" -> tvLanguage.setText(R.string.ui_main_language_en)            // 英语
                "it" -> tvLanguage.setText(R.string.ui_main_language_it)            // 意大利语
                "ja" -> tvLanguage.setText(R.string.ui_main_language_ja)            // 日本语
                "fr" -> tvLanguage.setText(R.string.ui_main_language_fr)            // 法语
                "es" -> tvLanguage.setText(R.string.ui_main_language_es)            // 西班牙语
                "ko" -> tvLanguage.setText(R.string.ui_main_language_ko)            // 韩语
                "ru" -> tvLanguage.setText(R.string.ui_main_language_ru)            // 俄语
                "ar" -> tvLanguage.setText(R.string.ui_main_language_ar)            // 阿拉伯语
            }
            // Because selected is nullable, a null value counts as unchecked.
            val isChecked: Boolean = item.selected == true
            rbLanguage.isChecked = isChecked
            // The whole row is presented to accessibility services as one checkable radio option
            // labelled with the language name, rather than as separate text and button.
            rbLanguage.contentDescription = null
            itemView.contentDescription=tvLanguage.text
            itemView.isFocusable=true
            itemView.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = RadioButton::class.java.name
                    info.text = tvLanguage.text
                    info.isCheckable = true
                    // isChecked is captured at bind time; it stays current because each click
                    // calls notifyDataSetChanged, which rebinds the row and installs a new
                    // delegate.
                    info.isChecked = isChecked
                    info.isClickable = host.isClickable
                }
            }
            itemView.setOnClickListener {
                // Clearing every flag before setting this one keeps at most one entry selected;
                // nothing is applied until the confirm row is tapped.
                data.forEach {
                    it.selected = false
                }
                item.selected = true
                notifyDataSetChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    inner class SelectHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        private val tvChange: TextView = itemView.findViewById(R.id.tv_change)

        init {
            tvChange.setOnClickListener {
                // updateLanguage runs for each entry flagged selected, and the language rows keep
                // this to at most one; with none flagged the restart below still happens without a
                // language change.
                data.forEach {
                    if (it.selected==true){
                        updateLanguage(it)
                    }
                }
                CountryRepository().getCountryFromNetwork(null, null, null, null, {},{} )
                // The restart is posted 100 ms later on the current thread's looper, after the
                // language update above has already run.
                Handler().postDelayed({
                    val intent = Intent()
                    val comp = if (DeviceUtil.isLansatra())
                         ComponentName(it.context, "com.ixvonia.ui.main.home2.LansatraNewHomeActivity")
                    else
                         ComponentName(it.context, "com.ixvonia.ui.main.home2.ConnectNewHomeActivity")

                    intent.setComponent(comp)
                    MConfigManager.instance.getErrorDescInfo()
                    // NEW_TASK with CLEAR_TASK empties the existing task, so the home activity
                    // starts fresh in the new locale instead of returning to these screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("restart", true)
                    it.context.startActivity(intent)
                }, 100)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        private fun  updateLanguage(item:LanguageBean){
            // Statistics receive the key as language-country, for example zh-TW.
            StatisticsManagerImpl().registerDynamicChosenLanguage(item.language + "-" + item.country)
            LanguageUtil.setLanguage(item.language, item.country)
            // This runs after setLanguage, so getUserLocale is read once the new choice is stored;
            // the application context wrapped with that locale is handed to LansaTra.
            LansaTra().setContext(ContextWrapper.wrap(
                MyApplication.instance.applicationContext,
                LanguageUtil.getUserLocale()
            ))
            NativeSendMsg.sendFlutterMsgDelegate()?.appChangeLanguage(null,null)
        }
    }
}
