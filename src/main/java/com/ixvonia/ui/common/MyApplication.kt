/*
 * The application class stores itself in a static field, and both onCreate and getResources fill
 * it in. It exposes managers that BaseApplication's getManager looks up by ManagerMeta key. It
 * supplies the PawTalk and pet-music view models from the base class's view model stores, and
 * reads the shared PawTalk join state to decide whether a call is in progress. Its getResources
 * pins the font scale and applies the saved locale each time it is called.
 */
package com.ixvonia.ui.common

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.ui.common.background.MyBackgroundManager
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.ManagerMeta
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.route.MyRouteManager
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.PawTalkViewModel
import java.util.Locale

class MyApplication : BaseApplication() {

    companion object {
        /**
         * This stays null until onCreate or the first getResources call. Before then, instance and
         * getInstance throw, while getApp returns null.
         */
        @JvmField
        var app: MyApplication? = null

        fun getApp(): MyApplication? = app

        // Kotlin callers read both instance and getInstance(); the getter gets its own JVM name.
        val instance: MyApplication
            @JvmName("instanceValue") get() = app!!

        fun getInstance(): MyApplication {
            return app!!
        }
    }

    override fun onCreate() {
        // It is set before super.onCreate so that code run by the base class can already reach the
        // singleton.
        app = this
        super.onCreate()
    }

    fun getMyRouteManager(): MyRouteManager = getManager(ManagerMeta.ROUTE)

    val myRouteManager: MyRouteManager
        @JvmName("myRouteManagerValue") get() = getMyRouteManager()

    fun getMyBackgroundManager(): MyBackgroundManager = getManager(ManagerMeta.BACKGROUND)

    val myBackgroundManager: MyBackgroundManager
        @JvmName("myBackgroundManagerValue") get() = getMyBackgroundManager()

    fun getStatisticsManagerImpl(): StatisticsManagerImpl = getManager(ManagerMeta.STATISTICS)

    /**
     * A call counts as ongoing from the local join until a hang-up or the remote leaving resets
     * joinState.
     */
    override fun isPawTalkCalling(): Boolean {
        // The safe cast makes a missing or differently typed view model give null, which matches
        // no state, so the result is false.
        val state = (sharePawTalkViewModel as? PawTalkViewModel)?.joinState?.value
        return state == PawTalkViewModel.LOCAL_JOIN || state == PawTalkViewModel.REMOTE_JOIN ||
                state == PawTalkViewModel.REMOTE_CALLING
    }

    // Runs while BaseApplication is being constructed: only the base class's stores exist yet.
    override fun getPawTalkShareViewModel(): Any? =
        ViewModelProvider(sharePawTalkViewModelStore, ViewModelProvider.NewInstanceFactory())[PawTalkViewModel::class.java]

    /**
     * NewInstanceFactory builds PetMusicViewModel through its no-argument constructor. The
     * provider returns the instance already held in petMusicViewModelStore when there is one.
     */
    override fun createPetMusicViewModel(): Any? =
        ViewModelProvider(petMusicViewModelStore, ViewModelProvider.NewInstanceFactory())[PetMusicViewModel::class.java]

    // Keeps the font scale at 1.0 and applies the user's chosen locale
    @Override
    override fun getResources(): Resources {
        // The field is also set here because getResources can run before onCreate.
        app = this
        // MMKV has to be ready before LanguageUtil reads the saved locale. applicationContext can
        // still be null this early, so the application itself is used instead.
        if(!mmkvInited) initMMKV(applicationContext ?: this)
        val resources = super.getResources()
        try {
            if (app != null && mmkvInited) {
                val config: Configuration = resources.configuration
                val locale: Locale = LanguageUtil.getUserLocale()
                // The update runs only on a mismatch. For example, a system font scale of 1.3 is
                // reset to 1 here, while an unchanged configuration is left alone.
                if (config.fontScale != 1f || config.locale != locale) {
                    val displayMetrics: DisplayMetrics = resources.displayMetrics
                    config.fontScale = 1f
                    config.locale = locale
                    // From API 24 the locale list and the process defaults are also replaced.
                    // Older versions only get config.locale.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val localeList = LocaleList(locale)
                        LocaleList.setDefault(localeList)
                        config.setLocales(localeList)
                        Locale.setDefault(locale)
                    }
                    // This changes the Resources object that is returned, so lookups made after it
                    // use the forced scale and locale.
                    resources.updateConfiguration(config, displayMetrics)
                }
            }
        } catch (e: Exception) {
            // If the update fails, the resources are still returned, keeping whatever
            // configuration they had.
            e.printStackTrace()
        }
        return resources
    }
}
