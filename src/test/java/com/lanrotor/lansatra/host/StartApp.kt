package com.lanrotor.lansatra.host

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.location.Location
import android.location.LocationManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.lanrotor.lansatra.standin.BleTag
import com.lanrotor.lansatra.standin.DeviceStandIn
import com.lanrotor.lansatra.standin.MessageArea
import com.lanrotor.lansatra.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command's host runner (not a test: its name keeps it out of surefire's default
 * includes, so `mvn verify` does not run it). It runs the app under Robolectric the way a phone
 * starts it:
 *
 * 1. the stand-in server (stubs/server) is started in this process before the app, and the app's
 *    base URL setting (system property `lansatra.baseUrl`) points at it;
 * 2. Robolectric creates the Application named in the merged manifest;
 * 3. the launcher activity (MAIN/LAUNCHER intent filter of the manifest) is created, started and
 *    resumed, and the main looper runs until the screen settles; activities that the app starts
 *    are followed (the one that started them is paused and stopped, finished ones are destroyed);
 * 4. the visible screen is printed (the top activity's window and every dialog or popup window
 *    showing over it: each visible view with its class, id name and text) and drawn into a PNG;
 * 5. each step of `-Dclick=a,b,c` is taken in order, the looper runs, the screen is printed and
 *    drawn again. A step is a view id to click; `id=text` to type the text into that field;
 *    `id#N` to click the N-th item (from 0) of the list or pager with that id; `"Some text"` to
 *    click the visible view that shows that text; `back` to press the back key; `allow` to answer
 *    the system's permission dialog with Allow (the permissions the top activity last asked for);
 *    `parent/id` (and `parent/id=text`, `parent/id#N`) for the view with that id inside the view
 *    named parent (`list#N/id`: inside the N-th item of that list); `link:<uri>` to tap a link; `push:title|content|url` for a push the stand-in
 *    server sends the signed-in user; `notification` to tap the newest notification; `press` to
 *    press the button of the BLE tag stand-ins near the phone; `hold:id=ms` (`hold:id@x:y=ms`) to
 *    press a view with a finger and lift it after ms milliseconds (see [hold]).
 *
 * A step's app time runs only while the app waits for nothing (no request at the stand-in server,
 * no HTTP call under way, no thread of the app at work), so a busy machine gives the same screens.
 *
 * Run: `mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dclick=id1,id2]`.
 * Settings (system properties): `click` (the steps, comma separated; a comma inside double quotes
 * belongs to the step), `start.out` (folder of
 * the PNGs, default target/start), `start.settle` (milliseconds of app time the looper runs after
 * each step, default 5000), `start.log` (true: print the app's android.util.Log output),
 * `standin.port` (the stand-in server's port, default 18080), `start.country` (ISO code of the
 * network the phone is registered on; none by default, as a phone without a SIM), `start.device`
 * (true: the phone is on the Wi-Fi of the hotspot stand-in, see joinDevice), `start.grant` (permissions
 * the user has granted before, comma separated, e.g. `ACCESS_FINE_LOCATION,RECORD_AUDIO`),
 * `start.location` (where the phone is, `latitude,longitude`: its location on and fixed there),
 * `standin.uservice` (true: the phone has the soft-SIM service app, stand-in UServiceStandIn),
 * `start.link` (a link the user taps to start the app, instead of the launcher), `start.pick` (the
 * file the user picks in the phone's document picker, see DocumentPicker), `start.scan` (the text of
 * the code the phone's camera sees when the app scans), `start.wait`
 * (real milliseconds a step waits at the most for the app's work, default 120000).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {

    companion object {
        private var server: StandInServer? = null

        /** Before Robolectric creates the Application: the server runs and the base URL points at it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            System.setProperty(StandInServer.BASE_URL_PROPERTY, server!!.baseUrl)
            println("stand-in server: ${server!!.baseUrl}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
            server = null
        }
    }

    private val out = File(System.getProperty("start.out", "target/start")).absoluteFile
    private val settleMillis = System.getProperty("start.settle", "5000").toLong()
    private val waitMillis = System.getProperty("start.wait", "120000").toLong()
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private var shot = 0
    private var exited: String? = null

    @Test
    fun start() {
        if (System.getProperty("start.log") == "true") ShadowLog.stream = System.out
        val clicks = steps(System.getProperty("click", ""))
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        // A phone runs the app in its default process, named after the package (WorkManager runs work only there).
        app.applicationInfo.processName = app.packageName
        installManifestProviders(app)
        // The phone is online: its network reaches the internet, as the platform has checked.
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
        })
        // The app is installed signed, as every app on a phone is (a certificate of the run's own).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = android.content.pm.SigningInfo()
            .also { shadowOf(it).setSignatures(arrayOf(android.content.pm.Signature("run certificate".toByteArray()))) }
        System.getProperty("start.country")?.let { country ->
            // The phone is registered on a network of that country (what TelephonyManager reports:
            // the country and the network's operator code, the first mobile country code of that country).
            shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
                setNetworkCountryIso(country.lowercase())
                (200..799).map { it.toString() }.firstOrNull { com.android.internal.telephony.MccTable.countryCodeForMcc(it) == country.lowercase() }
                    ?.let { setNetworkOperator(it + "01") }
            }
        }
        if (System.getProperty("start.device") == "true") joinDevice(app)
        // The phone has the soft-SIM service app (stand-in UServiceStandIn), which the app binds.
        if (System.getProperty("standin.uservice") == "true") com.lanrotor.lansatra.standin.UServiceStandIn.install(app)
        // Permissions the user granted before (in the system's settings), e.g. ACCESS_FINE_LOCATION.
        System.getProperty("start.grant")?.split(',')?.filter { it.isNotBlank() }?.let { names ->
            shadowOf(app).grantPermissions(*names.map { if ('.' in it) it else "android.permission.$it" }.toTypedArray())
        }
        // Where the phone is: its location service on, its position fixed there.
        System.getProperty("start.location")?.split(',')?.let { (lat, lng) ->
            shadowOf(app.getSystemService(LocationManager::class.java)).apply {
                setProviderEnabled(LocationManager.GPS_PROVIDER, true)
                simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat.toDouble(); longitude = lng.toDouble(); time = System.currentTimeMillis() })
            }
        }
        // The phone's document picker, with the file the user picks there (-Dstart.pick=/path/song.mp3).
        System.getProperty("start.pick")?.let { DocumentPicker.install(app, File(it)) }
        // The phone's microphone hears a steady tone (stand-in Microphone).
        com.lanrotor.lansatra.standin.Microphone.install()
        // The phone's camera is held at a code (-Dstart.scan=...): the scan kit's camera stand-in finds it when the app scans.
        System.getProperty("start.scan")?.let { System.setProperty("lansatra.scanCode", it) }
        // The phone's media player plays the app's sounds (a call's ring): each is a minute long.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val exitTrap = ExitTrap.install()
        try {
            val link = System.getProperty("start.link")
            val launcher = if (link != null) linkIntent(app, link) else launcherIntent(app)
            if (link != null && launcher == null) {
                println("start: no activity of the app answers the link $link")
                return
            }
            if (launcher == null) {
                println("no launcher: the manifest declares no activity with a MAIN/LAUNCHER intent filter")
                settle()
                printScreen("start")
                return
            }
            println("launcher: ${launcher.component?.className}")
            open(launcher)
            settle()
            if (exited == null) printScreen("start")
            for (action in clicks) {
                if (exited != null) break
                println()
                if (!runStep(action)) return
                if (exited == null) settle()
                if (exited == null) printScreen(action)
            }
        } finally {
            exitTrap.remove()
            exited?.let { println("the app has exited: $it") }
        }
    }

    /** The activity the launcher's MAIN/LAUNCHER intent filter names, from the merged manifest. */
    private fun launcherIntent(context: Context): Intent? {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(query, 0).firstOrNull()?.activityInfo ?: return null
        return Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(info.packageName, info.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** The activity a tapped link opens (the manifest's VIEW/BROWSABLE intent filters), with the link as its data. */
    private fun linkIntent(context: Context, link: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link).normalizeScheme())
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo ?: return null
        return intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Creates, starts and resumes the activity of [intent], pausing and stopping the one under it. */
    private fun open(intent: Intent) {
        // The document picker (-Dstart.pick): the user picks the file there, and the picker hands it back.
        if (DocumentPicker.file != null && DocumentPicker.asks(intent)) {
            println("pick ${DocumentPicker.file} in the document picker")
            top()?.let { asker -> step { shadowOf(asker.get()).receiveResult(intent, Activity.RESULT_OK, DocumentPicker.pickedFile()) } }
            return
        }
        val className = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (className == null) {
            println("start: no activity answers $intent")
            return
        }
        val cls = try {
            Class.forName(className, true, javaClass.classLoader).asSubclass(Activity::class.java)
        } catch (e: Throwable) {
            println("start: activity class $className is not in the build ($e)")
            return
        }
        println("start activity: $className")
        val below = top()
        step { below?.pause() }
        val controller = Robolectric.buildActivity(cls, intent)
        activities += controller
        step { controller.setup() }
        step { below?.stop() }
    }

    private fun top(): ActivityController<out Activity>? = activities.lastOrNull { !it.get().isDestroyed }

    /**
     * Runs the main looper for [settleMillis] of app time in small steps, and follows started and
     * finished activities. The app's time runs on only while the app waits for nothing in real
     * time (see [busyWith]): its own threads (network, database) get the real time they need, so a
     * busy machine shows the same screens as an idle one. After [waitMillis] of real time the
     * step's time runs on regardless, and the run says what was still at work.
     */
    private fun settle() {
        val stepMillis = 100L
        var elapsed = 0L
        val giveUp = System.currentTimeMillis() + waitMillis
        var warned = false
        while (elapsed < settleMillis && exited == null) {
            val busy = busyWith()
            if (busy.isEmpty() || System.currentTimeMillis() > giveUp) {
                if (busy.isNotEmpty() && !warned) println("still at work after $waitMillis ms: ${busy.joinToString()}").also { warned = true }
                step { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis)) }
                elapsed += stepMillis
            }
            Thread.sleep(20)
            step { shadowOf(Looper.getMainLooper()).idle() }
            followActivities()
            step { networkUp() }
            noteToasts()
        }
    }

    private val jvmThreads = setOf("Reference Handler", "Finalizer", "Signal Dispatcher", "Common-Cleaner", "Attach Listener", "Notification Thread")

    /**
     * What the app is doing in real time: requests the stand-in server is answering, HTTP calls
     * under way (OkHttp names its call thread after the address), threads running the app's code
     * (a thread that waits on a lock, a timer or a socket is not at work).
     */
    private fun busyWith(): List<String> {
        val busy = mutableListOf<String>()
        server?.inFlight?.get()?.takeIf { it > 0 }?.let { busy += "$it request(s) at the stand-in server" }
        val me = Thread.currentThread()
        for ((thread, stack) in Thread.getAllStackTraces()) {
            if (thread === me || thread.name in jvmThreads || thread.name.startsWith("surefire")) continue
            if (thread.name.startsWith("OkHttp http") ||
                (thread.state == Thread.State.RUNNABLE && stack.isNotEmpty() && !stack[0].isNativeMethod)) busy += thread.name
        }
        return busy
    }

    /** With `-Dstart.device=true`: the network callbacks the app registered since the last step. */
    private val heard = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /**
     * `-Dstart.device=true`: the phone is on the Wi-Fi of a portable hotspot (DeviceStandIn, its
     * socket) whose web API the stand-in server answers, and, as on a phone, a network callback the
     * app registers hears at once that the network is up.
     */
    private fun joinDevice(app: Context) {
        val device = DeviceStandIn.start()
        System.setProperty(DeviceStandIn.DEVICE_SOCKET_PROPERTY, device.address)
        System.setProperty("lansatra.deviceUrl", server!!.baseUrl)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        println("device stand-in: ${device.address} (IMEI ${device.imei})")
    }

    private fun networkUp() {
        if (System.getProperty("start.device") != "true") return
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.filter { heard.add(it) }.forEach { it.onAvailable(cm.activeNetwork!!) }
    }

    private fun followActivities() {
        while (exited == null) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            open(next)
        }
        // Finished activities go: pause, stop, destroy; the one below comes back.
        for (controller in activities.toList()) {
            val activity = controller.get()
            if (activity.isFinishing && !activity.isDestroyed) {
                val wasTop = controller === top()
                println("finish activity: ${activity.javaClass.name}")
                // One under the top was paused and stopped when the next one opened over it.
                step { if (wasTop) controller.pause().stop().destroy() else controller.destroy() }
                activities.remove(controller)
                val back = top()
                if (wasTop && back != null) step { deliverResult(activity, back.get()) }
                if (wasTop && back != null) step { back.restart().resume() }
            }
        }
    }

    /** The finished activity's result goes to the one below, when that one started it for a result. */
    private fun deliverResult(finished: Activity, to: Activity) {
        try {
            shadowOf(to).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        } catch (e: RuntimeException) {
            if (e.message?.startsWith("No intent matches") != true) throw e
        }
    }

    /** Runs [block]; an exit of the app ends the run, other failures are printed and the run goes on. */
    private fun step(block: () -> Unit) {
        try {
            block()
        } catch (t: Throwable) {
            val exit = generateSequence(t) { it.cause }.firstOrNull { it is ExitTrap.Exit }
            if (exit != null) {
                exited = exit.message
            } else {
                println("error: ${t}")
                t.printStackTrace(System.out)
            }
        }
        ExitTrap.exitedOnOtherThread()?.let { exited = it }
    }

    // ---------------------------------------------------------------------------------------------
    // The steps

    /** Splits the `click` setting at commas that stand outside double quotes. */
    private fun steps(setting: String): List<String> {
        val steps = mutableListOf<String>()
        val current = StringBuilder()
        var quoted = false
        for (c in setting) {
            when {
                c == '"' -> { quoted = !quoted; current.append(c) }
                c == ',' && !quoted -> { steps += current.toString().trim(); current.clear() }
                else -> current.append(c)
            }
        }
        steps += current.toString().trim()
        return steps.filter { it.isNotEmpty() }
    }

    private fun unquote(text: String) =
        if (text.length >= 2 && text.startsWith('"') && text.endsWith('"')) text.substring(1, text.length - 1) else text

    /** The link (ClickableSpan) of [view]'s text that covers [text], if any. */
    private fun linkIn(view: TextView, text: String): android.text.style.ClickableSpan? {
        val spanned = view.text as? android.text.Spanned ?: return null
        return spanned.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java)
            .firstOrNull { text in spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() }
    }

    /** A switched-off view takes no tap, as on a phone: the step then only says so. */
    private fun offNote(view: View) = if (view.isEnabled) "" else ": switched off, the tap does nothing"

    /** Takes one step; false (after failing the run) when its view is not on the screen. */
    private fun runStep(action: String): Boolean {
        val typed = Regex("^([A-Za-z0-9_:/]+)=(.*)$").find(action)
        val item = Regex("^([A-Za-z0-9_:/]+)#([0-9]+)$").find(action)
        val hold = Regex("^hold:([A-Za-z0-9_#/]+)(?:@(-?[0-9]+):(-?[0-9]+))?=([0-9]+)$").find(action)
        when {
            hold != null -> {
                val (name, x, y, ms) = hold.destructured
                val view = findVisibleView(name) ?: return missing("hold $name: no visible view with that id")
                println("hold #$name ${if (x.isEmpty()) "at its centre" else "at $x:$y dp"} for $ms ms (${view.javaClass.name})")
                step { hold(view, x.toIntOrNull(), y.toIntOrNull(), ms.toLong()) }
            }
            action.startsWith("link:") -> {
                val link = action.removePrefix("link:")
                val intent = linkIntent(RuntimeEnvironment.getApplication(), link) ?: return missing("no activity of the app answers the link $link")
                println("tap the link $link (${intent.component?.className})")
                step { open(intent) }
            }
            action.startsWith("push:") -> {
                val (title, content, url) = (action.removePrefix("push:").split('|') + listOf("", "")).let { Triple(it[0], it[1], it[2]) }
                val server = server!!
                val account = server.received.asReversed().firstNotNullOfOrNull { server.accountOf(it.params) }
                    ?: return missing("push: nobody has signed in at the stand-in server")
                val payload = server.areas.filterIsInstance<MessageArea>().first().push(account.userId, title, content, url)
                println("push to ${account.userCode}: \"$title\" \"$content\"")
                step { deliverPush(payload) }
            }
            action.startsWith("flutter:") -> {
                val parts = action.removePrefix("flutter:").split('|')
                val page = top()?.get() as? com.idlefish.flutterboost.containers.FlutterBoostActivity
                    ?: return missing("${parts[0]}: no Flutter page is open")
                val args = parts.drop(1).associate { it.substringBefore('=') to flutterValue(it.substringAfter('=')) }
                println("the Flutter page ${page.intent.getStringExtra("url")} sends ${parts[0]} $args and closes")
                step { sendFlutterEvent(page, parts[0], args) }
            }
            action == "notification" -> {
                val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
                val newest = shadowOf(manager).allNotifications.maxByOrNull { it.`when` }
                    ?: return missing("notification: no notification is showing")
                println("tap the notification \"${newest.extras.getCharSequence(Notification.EXTRA_TITLE)}\"")
                step { newest.contentIntent.send() }
            }
            action == "press" -> {
                val tags = BleTag.nearby()
                if (tags.isEmpty()) return missing("press: no BLE tag near the phone (-Dstandin.bletag)")
                println("press the button of ${tags.joinToString { it.imei }}")
                step { tags.forEach { it.press() } }
            }
            action == "back" -> {
                // The key goes to the front window that takes keys (a toast that is not focusable lets it through).
                val window = visibleWindows().lastOrNull { (((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 }
                println("back (${window?.let { (it.layoutParams as? WindowManager.LayoutParams)?.title } ?: "no window"})")
                step { pressBack(window) }
            }
            action == "allow" -> {
                val asker = top() ?: return missing("allow: no activity")
                val activity = asker.get()
                val asked = shadowOf(activity).lastRequestedPermission ?: return missing("allow: the app asked for no permission")
                val granted = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
                println("allow ${asked.requestedPermissions.joinToString()}")
                // As on a phone, the system's dialog paused the activity; it gets the result, then resumes.
                step {
                    asker.pause()
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted)
                    asker.resume()
                }
            }
            action.startsWith('"') -> {
                val text = unquote(action)
                val view = findVisibleText(text)
                    ?: return missing("no visible view shows the text \"$text\"")
                val target = clickTarget(view)
                // A link in the text (a ClickableSpan over that text) takes the tap, as on a phone.
                val link = (view as? TextView)?.let { linkIn(it, text) }
                if (link != null) {
                    println("tap the link \"$text\"")
                    step { link.onClick(view) }
                } else {
                    println("click \"$text\" (${target.javaClass.name}${idName(target)?.let { " #$it" } ?: ""})${offNote(target)}")
                    step { if (target.isEnabled) target.performClick() }
                }
            }
            action.startsWith("js:") -> {
                // The web page on the screen calls the app's JavaScript bridge (DSBridge's objects), as its button would.
                val (method, arg) = action.removePrefix("js:").split('=', limit = 2).let { it[0] to unquote(it.getOrElse(1) { "" }) }
                // A web view has no size here (no engine draws its page): it is taken wherever it stands in the window.
                fun pagesIn(v: View): List<View> = if (v is wendu.dsbridge.DWebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pagesIn(g.getChildAt(it)) } }.orEmpty()
                val pages = visibleWindows().flatMap { pagesIn(it) }
                @Suppress("UNCHECKED_CAST")
                val objects = pages.lastOrNull()?.let { wendu.dsbridge.DWebView::class.java.getDeclaredField("javaScriptNamespaceInterfaces").apply { isAccessible = true }.get(it) as Map<String, Any> }
                    ?: return missing("js: no web page on the screen")
                val (target, call) = objects.values.firstNotNullOfOrNull { o -> o.javaClass.methods.firstOrNull { it.name == method && it.isAnnotationPresent(android.webkit.JavascriptInterface::class.java) }?.let { o to it } }
                    ?: return missing("js: the page's bridge has no method $method")
                println("the page calls $method($arg)")
                step { call.invoke(target, *(if (call.parameterCount == 0) emptyArray() else arrayOf<Any?>(arg))) }
            }
            typed != null -> {
                val (name, value) = typed.destructured
                val view = findVisibleView(name) ?: return missing("type $name: no visible view with that id")
                if (view !is TextView) return missing("type $name: ${view.javaClass.name} is not a text field")
                val text = unquote(value)
                println("type \"$text\" into #$name (${view.javaClass.name})")
                step { type(view, text) }
            }
            item != null -> {
                val (name, index) = item.destructured
                val view = findVisibleView(name) ?: return missing("item $name#$index: no visible view with that id")
                println("item $index of #$name (${view.javaClass.name})")
                step { clickItem(view, index.toInt()) }
            }
            else -> {
                val view = findVisibleView(action) ?: return missing("click $action: no visible view with that id")
                println("click #$action (${view.javaClass.name})${offNote(view)}")
                step { if (view.isEnabled) (if (view.isClickable) view else clickTarget(view)).performClick() }
            }
        }
        return true
    }

    /**
     * A push reaches the phone: its push service hands the message to the app's push listeners, as
     * the app's own receivers do with a message's extras (ReceivePushReceiver).
     */
    private fun deliverPush(payload: Map<String, String>) {
        val data = org.json.JSONObject().put("messageId", payload["messageId"])
            .put("pushtype", payload["pushtype"]!!.toInt()).put("messageBody", payload["messageBody"])
        val message = com.ixvonia.ui.common.push.util.MessageUtil.getBaseMessage(data.toString())
        com.lansatra.push.ConnectPushManager.getInstance().messageListeners.toList()
            .forEach { it.onMessage(com.lansatra.push.PushPlatform.GCM, message) }
    }

    /**
     * What a Flutter page does when the user picks: it sends [event] to the listeners the app
     * registered for it (FlutterBoost.addEventListener) and closes; the app's delegate leaves the pop
     * to FlutterBoost (popRoute answers false), which finishes the page's container.
     */
    private fun sendFlutterEvent(page: Activity, event: String, args: Map<String, Any>) {
        @Suppress("UNCHECKED_CAST")
        val listeners = com.idlefish.flutterboost.FlutterBoost::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(com.idlefish.flutterboost.FlutterBoost.instance()) as Map<String, List<com.idlefish.flutterboost.EventListener>>
        val heard = synchronized(listeners) { listeners[event].orEmpty().toList() }
        println("$event: ${heard.size} listener(s) of the app")
        heard.forEach { it.onEvent(event, args) }
        page.finish()
    }

    /** A value as Flutter's message codec hands it over: a whole number an Integer (a Long beyond 32 bits), else the text. */
    private fun flutterValue(text: String): Any = text.toIntOrNull() ?: text.toLongOrNull() ?: unquote(text)

    private fun missing(what: String): Boolean {
        val ids = visibleWindows().flatMap { idsIn(it) }.distinct()
        fail("$what; visible ids: ${ids.joinToString(", ")}")
        return false
    }

    /**
     * Types [text] into [field] as the keyboard does: the field takes the focus, what it holds is
     * selected, and each character replaces the selection or goes in at the cursor, so that the
     * text watchers see every keystroke.
     */
    private fun type(field: TextView, text: String) {
        field.requestFocus()
        val editable = field.editableText
        if (editable == null) {
            field.text = text
            return
        }
        var start = 0
        var end = editable.length
        for (c in text) {
            editable.replace(start, end, c.toString())
            start += 1
            end = start
            // A keyboard types at the cursor: a watcher that added characters (a grouping space) moved it on.
            if (field is android.widget.EditText && field.selectionEnd in start..editable.length) { start = field.selectionEnd; end = start }
        }
        if (field is android.widget.EditText) field.setSelection(start)
    }

    /** Clicks item [index] of a list (RecyclerView, AdapterView) or shows page [index] of a pager. */
    private fun clickItem(view: View, index: Int) {
        when (view) {
            is androidx.recyclerview.widget.RecyclerView -> {
                val count = view.adapter?.itemCount ?: 0
                if (index >= count) throw IllegalArgumentException("the list has $count items")
                view.scrollToPosition(index)
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
                )
                view.layout(view.left, view.top, view.right, view.bottom)
                val holder = view.findViewHolderForAdapterPosition(index)
                    ?: throw IllegalStateException("item $index is not laid out")
                clickTarget(holder.itemView).performClick()
            }
            is android.widget.AdapterView<*> -> {
                val count = view.adapter?.count ?: 0
                if (index >= count) throw IllegalArgumentException("the list has $count items")
                view.setSelection(index)
                val child = view.getChildAt(index - view.firstVisiblePosition)
                if (view is android.widget.Spinner) view.setSelection(index)
                else view.performItemClick(child, index, view.adapter.getItemId(index))
            }
            is androidx.viewpager.widget.ViewPager -> view.currentItem = index
            is androidx.viewpager2.widget.ViewPager2 -> view.currentItem = index
            is com.google.android.material.tabs.TabLayout ->
                (view.getTabAt(index) ?: throw IllegalArgumentException("the tab bar has ${view.tabCount} tabs")).select()
            else -> throw IllegalArgumentException("${view.javaClass.name} is not a list or pager")
        }
    }

    /**
     * A finger presses [view] and lifts after [millis]: at its centre, or [x],[y] dp from its top left
     * corner (negative: from its right or bottom edge). The touch goes in through its window, as a
     * finger's does; while it is held, the app's time and real time run on together (a press-and-hold
     * view times itself on either), then the finger lifts where it pressed.
     */
    private fun hold(view: View, x: Int?, y: Int?, millis: Long) {
        val density = view.resources.displayMetrics.density
        fun at(dp: Int?, size: Int) = when {
            dp == null -> size / 2f
            dp < 0 -> size + dp * density
            else -> dp * density
        }
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val px = location[0] + at(x, view.width)
        val py = location[1] + at(y, view.height)
        val window = view.rootView
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int) = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, px, py, 0)
            .also { window.dispatchTouchEvent(it); it.recycle() }
        // Animation frames take their time too (by default a posted frame moves the app's clock on
        // at once, so a running animation ends within one turn of the looper).
        val framesPaused = org.robolectric.shadows.ShadowChoreographer.isPaused()
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        touch(android.view.MotionEvent.ACTION_DOWN)
        var held = 0L
        while (held < millis && exited == null) {
            val stepMillis = minOf(50L, millis - held)
            Thread.sleep(stepMillis)
            step { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis)) }
            held += stepMillis
        }
        touch(android.view.MotionEvent.ACTION_UP)
        org.robolectric.shadows.ShadowChoreographer.setPaused(framesPaused)
    }

    /** The view a tap on [view] reaches: itself, or the nearest ancestor that listens to clicks. */
    private fun clickTarget(view: View): View {
        var v: View? = view
        while (v != null) {
            // A tab's title takes the tap for its tab (TabView selects its tab on a click, without a listener).
            if (v.isClickable && v.hasOnClickListeners() || v is com.google.android.material.tabs.TabLayout.TabView) return v
            v = v.parent as? View
        }
        return view
    }

    /** The back key, pressed and released, on the window in front (a dialog, else the activity). */
    private fun pressBack(window: View?) {
        val target = window ?: top()?.get()?.window?.decorView ?: return
        target.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        target.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
    }

    // ---------------------------------------------------------------------------------------------
    // The visible screen

    /** The windows a user sees: the top activity's, then each dialog/popup window over it. */
    private fun visibleWindows(): List<View> {
        val topActivity = top()?.get()
        val roots = windowRoots()
        return roots.filter { root ->
            if (root.visibility != View.VISIBLE || !root.isAttachedToWindow) return@filter false
            val type = (root.layoutParams as? WindowManager.LayoutParams)?.type
            if (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                topActivity != null && root === topActivity.window.decorView
            } else {
                val owner = activityOf(root.context)
                owner == null || owner === topActivity
            }
        }.sortedBy { if (it === topActivity?.window?.decorView) 0 else 1 }
    }

    /** Every window root view of the process (WindowManagerGlobal.mViews). */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return ArrayList(field.get(instance) as List<View>)
    }

    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    private fun printScreen(label: String) {
        val windows = visibleWindows()
        println()
        println("=== screen after $label: ${top()?.get()?.javaClass?.name ?: "no activity"}")
        if (windows.isEmpty()) {
            println(if (top() == null) "(no activity left: the phone shows its home screen)" else "(no visible window)")
        }
        noteToasts()
        toasts.forEach { println("--- toast: \"$it\"") }
        toasts.clear()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.filter { notified.add(it) }.forEach {
            println("--- notification: \"${it.extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${it.extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}\"")
        }
        for (root in windows) {
            val lp = root.layoutParams as? WindowManager.LayoutParams
            val kind = when {
                lp?.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION -> "activity"
                lp != null && lp.type < WindowManager.LayoutParams.FIRST_SUB_WINDOW -> "dialog"
                lp != null && lp.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW -> "popup"
                else -> "window"
            }
            println("--- $kind window: ${lp?.title ?: ""}")
            printView(root, 0)
        }
        if (windows.isNotEmpty()) writePng(windows, label)
    }

    /** The toasts shown since the last screen was printed, and the notifications printed so far. */
    private val toasts = mutableListOf<String>()
    private val toastsSeen = mutableSetOf<Pair<Int, String>>()
    private var systemToasts = 0
    private val notified = mutableSetOf<Notification>()

    /**
     * Notes the toasts that show now: the platform's (Robolectric keeps them) and the app's own,
     * which are small windows holding the message `tvMessage` (they close before a screen is printed).
     */
    private fun noteToasts() {
        val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        for (toast in shown.drop(systemToasts)) {
            val text = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(org.robolectric.shadow.api.Shadow.extract(toast)) as String?
            toasts += text ?: toast.view?.let { texts(it).joinToString(" ") }.orEmpty()
        }
        systemToasts = shown.size
        for (root in windowRoots()) {
            if (!root.isAttachedToWindow || root.visibility != View.VISIBLE) continue
            val found = mutableListOf<View>()
            collect(root, found) { idName(it) == "tvMessage" && (it as? TextView)?.text?.isNotEmpty() == true }
            for (view in found) (view as TextView).text.toString().let { if (toastsSeen.add(System.identityHashCode(root) to it)) toasts += it }
        }
    }

    private fun printView(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        if (view.width == 0 || view.height == 0) return
        val line = StringBuilder("  ".repeat(depth)).append(view.javaClass.name)
        idName(view)?.let { line.append(" #").append(it) }
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            if (text.isNotEmpty()) line.append(" \"").append(text.replace("\n", "\\n")).append('"')
            else if (!view.hint.isNullOrEmpty()) line.append(" hint=\"").append(view.hint).append('"')
        } else if (!view.contentDescription.isNullOrEmpty()) {
            line.append(" desc=\"").append(view.contentDescription).append('"')
        }
        ((view as? android.widget.ImageView)?.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.let { qrCode(it) }
            ?.let { line.append(" qr=\"").append(it).append('"') }
        if (view.isClickable && view.hasOnClickListeners()) line.append(" [clickable]")
        println(line)
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), depth + 1)
    }

    /** The text of the QR code a picture shows, as another phone's camera reads it off the screen; null if it shows none. */
    private fun qrCode(bitmap: Bitmap): String? = try {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
            com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    } catch (e: Exception) {
        null
    }

    private fun idName(view: View): String? {
        if (view.id == View.NO_ID || view.id <= 0) return null
        return try {
            val res = view.resources
            val pkg = res.getResourcePackageName(view.id)
            val name = res.getResourceEntryName(view.id)
            if (pkg == "android") "android:$name" else name
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The view with that id in the front window; one that shows on the screen before one that
     * doesn't. `parent/id`: the view with that id inside the view with the id parent; `list#N/id`:
     * inside the N-th item (from 0) of that list.
     */
    private fun findVisibleView(name: String): View? {
        fun named(view: View, id: String) = idName(view).let { it == id || it == "android:$id" }
        val parentName = name.substringBefore('/', "").substringBefore('#')
        val itemIndex = name.substringBefore('/', "").substringAfter('#', "").toIntOrNull()
        val childName = name.substringAfter('/')
        for (root in visibleWindows().reversed()) {
            val parents = mutableListOf<View>()
            if (parentName.isEmpty()) parents += root else collect(root, parents) { named(it, parentName) }
            val scopes = if (itemIndex == null) parents else parents.mapNotNull { list ->
                (list as? androidx.recyclerview.widget.RecyclerView)?.findViewHolderForAdapterPosition(itemIndex)?.itemView
                    ?: (list as? ViewGroup)?.getChildAt(itemIndex)
            }
            val found = mutableListOf<View>()
            scopes.forEach { parent -> collect(parent, found) { it !== parent && named(it, childName) } }
            (found.firstOrNull { onScreen(it) } ?: found.firstOrNull())?.let { return it }
        }
        return null
    }

    /** The text view that shows exactly [text] (else one that contains it) on the screen, front window first. */
    private fun findVisibleText(text: String): View? {
        for (root in visibleWindows().reversed()) {
            val found = mutableListOf<View>()
            collect(root, found) { it is TextView && it.text?.toString()?.contains(text) == true && onScreen(it) }
            (found.firstOrNull { (it as TextView).text.toString().trim() == text } ?: found.firstOrNull())?.let { return it }
        }
        return null
    }

    private fun onScreen(view: View): Boolean = view.getGlobalVisibleRect(Rect()) && view.isShown

    private fun collect(view: View, into: MutableList<View>, test: (View) -> Boolean) {
        if (view.visibility != View.VISIBLE || view.width == 0 || view.height == 0) return
        if (test(view)) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into, test)
    }

    private fun idsIn(view: View): List<String> {
        if (view.visibility != View.VISIBLE || view.width == 0 || view.height == 0) return emptyList()
        val own = listOfNotNull(idName(view))
        return if (view is ViewGroup) own + (0 until view.childCount).flatMap { idsIn(view.getChildAt(it)) } else own
    }


    /** Draws the windows as the screen shows them (dialogs over the activity, dimmed) into a PNG. */
    private fun writePng(windows: List<View>, label: String) {
        val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            for (root in windows) {
                val lp = root.layoutParams as? WindowManager.LayoutParams
                if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
                }
                // A window smaller than the screen sits where its gravity puts it (a dialog: centred).
                val frame = Rect()
                if (lp != null && lp.gravity != 0 && (root.width < width || root.height < height)) {
                    Gravity.apply(lp.gravity, root.width, root.height, Rect(0, 0, width, height), lp.x, lp.y, frame)
                } else {
                    val location = IntArray(2)
                    root.getLocationOnScreen(location)
                    frame.set(location[0], location[1], location[0] + root.width, location[1] + root.height)
                }
                canvas.save()
                canvas.translate(frame.left.toFloat(), frame.top.toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            out.mkdirs()
            shot++
            val file = File(out, "screen-%02d-%s.png".format(shot, label.replace(Regex("[^A-Za-z0-9_]+"), "_")))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("png: ${file.path}")
        } catch (t: Throwable) {
            println("png: not written ($t)")
            Log.w("StartApp", "png", t)
        }
    }
}

/**
 * A phone creates the content providers of the manifest when the app's process starts (libraries
 * such as TheRouter start from theirs); Robolectric does not, so the start runner and the start
 * tests create them.
 */
internal fun installManifestProviders(context: Context) {
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
    info.providers?.forEach { provider ->
        try {
            val cls = Class.forName(provider.name, true, StartApp::class.java.classLoader).asSubclass(ContentProvider::class.java)
            Robolectric.buildContentProvider(cls).create(provider)
        } catch (e: Throwable) {
            println("start: content provider ${provider.name} not created ($e)")
        }
    }
    // On a phone each start is a new process; here the router would keep the first test's app.
    com.therouter.setContext(context.applicationContext)
}
