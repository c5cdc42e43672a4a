/*
 * STAND-IN, not the app's code: the soft-SIM / dual-SIM service, a separate app on the phone
 * (package com.ixvonia.uservice, its AccessEntryService answering the IUcloudAccess binder), which is
 * not on this host. [install] registers it with Robolectric, so the app's own OldUServiceManager.bind
 * connects and its calls reach it. It keeps what the app sends (the configs it adds, the callbacks it
 * registers, the account and order of the cloud SIM it starts, the seed softsim) and answers from it:
 * a started cloud SIM reports its progress to 100 and success, a stopped one progress 0 and its stop,
 * a started seed softsim its start. No SIM, network or modem is behind it.
 */
package com.lanrotor.lansatra.standin

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import com.ixvonia.framework.ui.IUcloudAccess
import com.ixvonia.framework.ui.IUcloudAccessCallback
import com.ixvonia.framework.ui.IUcloudDownloadSoftsimCallback
import org.robolectric.Shadows.shadowOf

class UServiceStandIn : IUcloudAccess.Stub() {

    val configs = mutableMapOf<String, String?>()
    private val callbacks = mutableListOf<IUcloudAccessCallback>()
    private val softsimCallbacks = mutableListOf<IUcloudDownloadSoftsimCallback>()
    private val main = Handler(Looper.getMainLooper())

    /** The cloud SIM running: the account (open-device IMEI) and order it was started for; null when stopped. */
    var account: String? = null
        private set
    var relationId: String? = null
        private set
    var progress = 0
        private set
    /** The seed softsim running: the order and IMEI it was started for. */
    var seed: Pair<String?, String?>? = null
        private set

    override fun registerCallback(callback: IUcloudAccessCallback) { callbacks += callback }

    override fun registerDownloadSoftsimCallback(callback: IUcloudDownloadSoftsimCallback) { softsimCallbacks += callback }

    override fun getProcessState(): Int = progress

    override fun addConfig(cmd: String, args: String?): Int { configs[cmd] = args; return 0 }

    override fun queryConfig(cmd: String): String? = configs[cmd]

    override fun getStateStatus(cmd: Int): String? = configs[cmd.toString()]

    override fun startCloudsimService(account: String, pwd: String?, relationId: String?) {
        this.account = account
        this.relationId = relationId
        main.post {
            for (p in listOf(30, 65, 100)) { progress = p; callbacks.forEach { it.processUpdate(p) } }
            callbacks.forEach { it.eventCloudsimServiceSuccess() }
        }
    }

    override fun stopCloudsimService() {
        account = null
        relationId = null
        main.post {
            progress = 0
            callbacks.forEach { it.processUpdate(0); it.eventCloudsimServiceStop(0, "stopped by the app") }
        }
    }

    override fun startSeedSoftsim(relationId: String?, imei: String?, timeout: Int) {
        seed = relationId to imei
        main.post { softsimCallbacks.forEach { it.eventStartSeedSimResult(PACKAGE, 0) } }
    }

    override fun stopSeedSoftsim() { seed = null }

    /** 1 while no cloud SIM runs, 0 while one does. */
    override fun queryAccessStatus(): Int = if (account == null) 1 else 0

    override fun getServiceSidAndVersion(): String = "standin-$VERSION"

    companion object {
        const val PACKAGE = "com.ixvonia.uservice"
        const val SERVICE = "com.ixvonia.refact.access.ui.AccessEntryService"
        const val VERSION = "1.0"

        /** Puts the service app on the phone: its package installed, binding its service connects to a new [UServiceStandIn]. */
        fun install(app: Application): UServiceStandIn {
            val service = UServiceStandIn()
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = PACKAGE; versionName = VERSION })
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(PACKAGE, SERVICE), service)
            return service
        }
    }
}
