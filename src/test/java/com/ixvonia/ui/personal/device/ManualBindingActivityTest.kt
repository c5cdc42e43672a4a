package com.ixvonia.ui.personal.device

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import com.ixvonia.ui.common.view.PasswordInputLayout
import com.ixvonia.ui.main.common.universal.UniversalScanActivity
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.ixvonia.ui.personal.device.DeviceTestSupport.devices
import com.ixvonia.ui.personal.device.DeviceTestSupport.dialogTexts
import com.ixvonia.ui.personal.device.DeviceTestSupport.next
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.DeviceArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Binding a device by the QR code on its label or by its IMEI (and the password on its
 * label), reached from the device tab's empty page through the scan screen (its manual button for
 * the IMEI); the server refuses what it must.
 */
@RunWith(RobolectricTestRunner::class)
class ManualBindingActivityTest {

    /**
     * Set by openScan on each test's own sign-in; home is reassigned in the first test after the
     * bind.
     */
    private lateinit var app: Application
    private lateinit var home: LansatraNewHomeActivity

    @After
    fun tearDown() = DeviceTestSupport.finish()

    /** From the start (the camera allowed): the device tab, then its empty page's "add by scan". */
    private fun openScan(): UniversalScanActivity {
        app = DeviceTestSupport.startSignedIn()
        // Granted before the scan screen is built, so the screen finds the camera permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        home = DeviceTestSupport.open(LansatraNewHomeActivity::class.java).get()
        home.findViewById<View>(R.id.ll_one).performClick()
        // The safe call covers the view not being inflated yet; the wait ends only when the empty
        // page's scan entry is visible.
        await("the empty page shows") { home.findViewById<View>(R.id.layout_bind_by_scan)?.isShown == true }
        home.findViewById<View>(R.id.layout_bind_by_scan).performClick()
        return next(UniversalScanActivity::class.java).get()
    }

    /** The scan screen's manual button. */
    private fun openManualBinding(): ManualBindingActivity {
        openScan().findViewById<View>(R.id.bt_bind).performClick()
        return next(ManualBindingActivity::class.java).get()
    }

    private fun submit(page: ManualBindingActivity, imei: String, password: String) {
        DeviceTestSupport.type(page, R.id.edit_imei, imei)
        // The password field sits inside a PasswordInputLayout and is reached through its editText
        // rather than by its own id.
        page.findViewById<PasswordInputLayout>(R.id.cl_device_pwd_wrapper).editText.setText(password)
        page.findViewById<View>(R.id.btn_bind_now).performClick()
    }

    @Test
    fun aDeviceBoundByImeiShowsInTheDeviceList() {
        val page = openManualBinding()
        submit(page, "860123000000001", "12345678")

        next(DeviceBindSuccessActivity::class.java)
        assertEquals(DeviceTestSupport.userId, devices.bindings["860123000000001"]?.userId)
        // A new home screen is opened after the bind, and its device tab has to list the device
        // under the catalog name "Portable hotspot".
        home = DeviceTestSupport.open(LansatraNewHomeActivity::class.java).get()
        home.findViewById<View>(R.id.ll_one).performClick()
        await("the list shows the new device") { "Portable hotspot" in texts(home.window.decorView, true) }
    }

    @Test
    fun aScannedDeviceCodeFillsInTheBindPageAndBindsTheDevice() {
        // With this property set, openScan alone has to reach the bind page with the IMEI taken
        // from the URL's imei parameter, without the manual button.
        System.setProperty("lansatra.scanCode", "https://d.example.com/bind?imei=860123000000001&pwd=12345678")
        try {
            openScan()
            val page = next(ManualBindingActivity::class.java).get()
            assertEquals("860123000000001", page.findViewById<EditText>(R.id.edit_imei).text.toString())

            page.findViewById<View>(R.id.btn_bind_now).performClick()
            next(DeviceBindSuccessActivity::class.java)
            assertEquals(DeviceTestSupport.userId, devices.bindings["860123000000001"]?.userId)
        } finally {
            // Cleared in finally, so a failing assertion does not leave the scanned code to later
            // tests.
            System.clearProperty("lansatra.scanCode")
        }
    }

    @Test
    fun aDeviceOfAnotherUserIsTakenOverOnlyWhenTheUserConfirms() {
        val page = openManualBinding()
        // The binding to another user is placed on the server after the page opens; the test never
        // confirms, so the owner has to stay "someone-else".
        devices.bindings["860123000000002"] = DeviceArea.Binding("someone-else", null, listOf("FLOW"), 0L)
        submit(page, "860123000000002", "87654321")

        await("the user is asked to bind it anyway") { page.getString(R.string.ui_personal_still_bind) in dialogTexts() }
        assertEquals("someone-else", devices.bindings["860123000000002"]?.userId)
    }

    @Test
    fun aWrongImeiOrPasswordIsRefusedAndNothingIsBound() {
        val page = openManualBinding()
        // An IMEI absent from the server's catalog is expected to bring up the generic service
        // error.
        submit(page, "860123999999999", "12345678")
        await("the app says the server refused it") { page.getString(R.string.sdk_service_error_service) in dialogTexts() }

        // The same page is reused, and submit overwrites both fields: a known IMEI with a wrong
        // password is expected to bring up the password error.
        submit(page, "860123000000001", "00000000")
        await("the app says the password is wrong") { page.getString(R.string.ui_personal_device_password_error) in dialogTexts() }
        assertNull(devices.bindings["860123000000001"])
        assertNull(devices.bindings["860123999999999"])
    }
}
