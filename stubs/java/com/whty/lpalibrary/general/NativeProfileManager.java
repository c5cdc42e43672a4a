// Stand-in for the whty eSIM/BLE vendor SDK (not on Maven Central, device hardware): only the members the app calls; there is no device here.
// Every card operation is answered, on a background thread, with onError(cmd, NO_DEVICE,
// "no device"); synchronous reads answer null / -1 / "".
package com.whty.lpalibrary.general;

import android.content.Context;

import com.whty.ble.NzBleCallback;
import com.whty.ble.NzBleSdk;
import com.whty.lpalibrary.general.callback.ILogCallback;
import com.whty.lpalibrary.general.callback.SimplePMCallback;
import com.whty.oma.core.EnumSlotType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeProfileManager {
    public static final int NO_DEVICE = -1;
    private static final String CMD_DOWNLOAD = "00";
    private static final String CMD_ENABLE = "01";
    private static final String CMD_DISABLE = "02";
    private static final String CMD_DELETE = "03";
    private static final String CMD_PROFILES = "04";
    private static final String CMD_EID = "05";
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "NativeProfileManager-callbacks");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final NzBleSdk nzBleSdk = new NzBleSdk();
    private volatile SimplePMCallback pmCallback;
    private volatile ILogCallback logCallback;
    private EnumSlotType slotType = EnumSlotType.SLOT_TYPE_1;
    private int channelType;
    private boolean updatePatchEnabled;
    private String updatePatchUrl;

    private NativeProfileManager(Context context) {
        this.context = context;
    }

    public static NativeProfileManager newInstance(Context context) {
        return new NativeProfileManager(context);
    }

    public String getVersion() {
        return "stand-in";
    }

    public void setPMCallback(SimplePMCallback callback) {
        this.pmCallback = callback;
    }

    public void setLogCallback(ILogCallback callback) {
        this.logCallback = callback;
    }

    public void setNzBleCallback(NzBleCallback callback) {
        nzBleSdk.setCallback(callback);
    }

    public NzBleSdk getNzBleSdk() {
        return nzBleSdk;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setSlotIndex(EnumSlotType slotType) {
        if (slotType != null) this.slotType = slotType;
    }

    public void enableUpdatePatch(boolean enable) {
        this.updatePatchEnabled = enable;
    }

    public void setUpdatePatchUrl(String url, String provider) {
        this.updatePatchUrl = url;
    }

    /** Busy state of the card's toolkit: -1, there is no card. */
    public int isCatBusy() {
        return -1;
    }

    /** Turns on OTA and BIP on the card and returns the card's answer: empty, there is no card. */
    public String enableOtaAndBip(boolean enable) {
        return "";
    }

    public String getOperationDynamicParam() {
        return null;
    }

    /** Starts reading the EID; the answer comes through the callback under "05". Returns null. */
    public String getEID() {
        fail(CMD_EID);
        return null;
    }

    /** Reads the EID and waits for it: null, there is no card. */
    public String getEid(boolean onlyOmaChannel) {
        return null;
    }

    /** The EID as JSON ({"eid": ...}): null, there is no card. */
    public String getEIDInfo() {
        return null;
    }

    public void getProfilesInfo(String iccid, String aid, String tags) {
        fail(CMD_PROFILES);
    }

    public void download(String activationCode, String confirmCode) {
        fail(CMD_DOWNLOAD);
    }

    public void download(String iccid, String activationCode, String confirmCode) {
        fail(CMD_DOWNLOAD);
    }

    public void enable(String iccid, boolean refresh) {
        fail(CMD_ENABLE);
    }

    public void disable(String iccid, boolean refresh) {
        fail(CMD_DISABLE);
    }

    public void delete(String iccid) {
        fail(CMD_DELETE);
    }

    public void updateNotificationList() {
        fail("06"); // value not given by the tree
    }

    public void deleteProfile(String iccid) {
        fail(CMD_DELETE);
    }

    public void disableProfile(String iccid, boolean refresh) {
        fail(CMD_DISABLE);
    }

    public void refreshNotifications() {
        fail("24");
    }

    private void fail(String cmd) {
        CALLBACKS.execute(() -> {
            ILogCallback log = logCallback;
            if (log != null) log.e("NativeProfileManager", "cmd " + cmd + ": no device");
            SimplePMCallback cb = pmCallback;
            if (cb != null) cb.onError(cmd, NO_DEVICE, "no device");
        });
    }
}
