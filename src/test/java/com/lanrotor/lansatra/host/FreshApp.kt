package com.lanrotor.lansatra.host

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.UiDataBase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The test's app as it is once the user has agreed to the privacy terms (what the splash's Agree
 * does), on a US network. Robolectric runs the tests of a class with the same classes, so singletons
 * of an earlier test's app (Utils' application, the database, the key-value stores) are still set:
 * the app is started again with its own, and its stores are emptied.
 */
fun freshApp(): Application {
    val app = RuntimeEnvironment.getApplication()
    if (Utils.getApp() !== app) {
        Utils.init(app)
        app.onCreate()
    }
    UiDataBase.instance.clearAllTables()
    KVUtils.getInstance().clear()
    installManifestProviders(app)
    shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("us")
    app.getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).edit().putBoolean("privacyAgreeState", true).commit()
    MyApplication.getInstance().initAll()
    return app
}
