// Stand-in for the whty eSIM/BLE vendor SDK (not on Maven Central, device hardware): only the members the app calls.
// The card is the one in the Bluetooth SIM adapter its NzBleSdk is connected to (see NzBleSdk); it
// keeps the profiles it is given. Answers come on a background thread through the callback: "05" the
// card's EID, "04" its profiles as JSON, "00" a download from an activation code
// (LPA:1$<SM-DP+ address>$<matching ID>[$<OID>[$1]], "$1" asking for the confirmation code) puts a
// disabled profile on the card and answers its ICCID (a code serves once), "01" / "02" enable or
// disable a profile (one is enabled at a time), "03" deletes it. Without an adapter (or on the
// phone's own SIM channels, SWP/OMA, whose slots hold no eUICC here) every command
// answers onError(cmd, NO_DEVICE, "no device"); synchronous reads answer null / -1 / "".
package com.whty.lpalibrary.general;

import android.content.Context;

import com.whty.ble.NzBleCallback;
import com.whty.ble.NzBleSdk;
import com.whty.lpalibrary.general.callback.ILogCallback;
import com.whty.lpalibrary.general.callback.SimplePMCallback;
import com.whty.oma.core.EnumSlotType;

import com.google.gson.Gson;
import com.whty.lpalibrary.general.packets.message.ProfileInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeProfileManager {
    public static final int NO_DEVICE = -1;
    /** Error codes of the LPA (values not given by the tree): bad activation code, code used before, no such profile. */
    public static final int BAD_CODE = -40;
    public static final int CODE_USED = -805;
    public static final int NOT_FOUND = -79;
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

    /** Busy state of the card's toolkit: 1 not busy, -1 there is no card. */
    public int isCatBusy() {
        return card() != null ? 1 : -1;
    }

    /** Turns on OTA and BIP on the card and returns the card's answer: empty, there is no card. */
    public String enableOtaAndBip(boolean enable) {
        return card() != null ? "9000" : "";
    }

    public String getOperationDynamicParam() {
        return card() != null ? "9000" : null;
    }

    /** Starts reading the EID; the answer comes through the callback under "05". Returns null. */
    public String getEID() {
        run(CMD_EID, a -> a.eid);
        return null;
    }

    /** Reads the EID and waits for it: null, there is no card. */
    public String getEid(boolean onlyOmaChannel) {
        NzBleSdk.Adapter a = card();
        return a != null ? a.eid : null;
    }

    /** The EID as JSON ({"eid": ...}): null, there is no card. */
    public String getEIDInfo() {
        NzBleSdk.Adapter a = card();
        return a != null ? "{\"eid\":\"" + a.eid + "\"}" : null;
    }

    public void getProfilesInfo(String iccid, String aid, String tags) {
        run(CMD_PROFILES, a -> new Gson().toJson(a.profiles));
    }

    public void download(String activationCode, String confirmCode) {
        download(activationCode, confirmCode, null);
    }

    /** Downloads the profile of an activation code (the third argument, the card's PSK, is not checked). */
    public void download(String activationCode, String confirmCode, String psk) {
        run(CMD_DOWNLOAD, a -> {
            String[] part = activationCode == null ? new String[0] : activationCode.split("\\$", -1);
            if (part.length < 3 || !part[0].equals("LPA:1") || part[1].isEmpty() || part[2].isEmpty()) throw new LpaError(BAD_CODE, "activation code format");
            if (part.length >= 5 && part[4].equals("1") && (confirmCode == null || confirmCode.isEmpty())) throw new LpaError(BAD_CODE, "confirmation code needed");
            if (a.usedCodes.contains(activationCode)) throw new LpaError(CODE_USED, "activation code already used");
            ProfileInfo p = new ProfileInfo();
            p.setIccid("8988" + String.format("%015d", Math.abs((long) activationCode.hashCode()) % 1_000_000_000_000_000L));
            p.setProfileState("00");
            p.setServiceproviderName(part[1]);
            p.setProfileName(part[2]);
            p.setProfileClass("2");
            a.usedCodes.add(activationCode);
            a.profiles.add(p);
            return p.getIccid();
        });
    }

    public void enable(String iccid, boolean refresh) {
        run(CMD_ENABLE, a -> {
            ProfileInfo p = profile(a, iccid);
            for (ProfileInfo o : a.profiles) o.setProfileState(o == p ? "01" : "00");
            return iccid;
        });
    }

    public void disable(String iccid, boolean refresh) {
        run(CMD_DISABLE, a -> {
            profile(a, iccid).setProfileState("00");
            return iccid;
        });
    }

    public void delete(String iccid) {
        run(CMD_DELETE, a -> {
            a.profiles.remove(profile(a, iccid));
            return iccid;
        });
    }

    public void updateNotificationList() {
        run("06", a -> ""); // value not given by the tree
    }

    public void deleteProfile(String iccid) {
        delete(iccid);
    }

    public void disableProfile(String iccid, boolean refresh) {
        disable(iccid, refresh);
    }

    public void refreshNotifications() {
        run("24", a -> "");
    }

    /** The card on the channel in use: the adapter's over Bluetooth (the phone's own slots hold no eUICC here). */
    private NzBleSdk.Adapter card() {
        return channelType == ProfileManager.CHANNEL_TYPE_DEFAULT ? nzBleSdk.connected() : null;
    }

    private static ProfileInfo profile(NzBleSdk.Adapter a, String iccid) {
        for (ProfileInfo p : a.profiles) if (p.getIccid().equals(iccid)) return p;
        throw new LpaError(NOT_FOUND, "ICCID not found");
    }

    private static class LpaError extends RuntimeException {
        final int code;

        LpaError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface CardCommand {
        String on(NzBleSdk.Adapter adapter);
    }

    /** Runs a command on the connected adapter's card and answers it through the callback. */
    private void run(String cmd, CardCommand command) {
        NzBleSdk.Adapter a = card();
        if (a == null) {
            fail(cmd);
            return;
        }
        CALLBACKS.execute(() -> {
            SimplePMCallback cb = pmCallback;
            String result;
            try {
                result = command.on(a);
            } catch (LpaError e) {
                if (cb != null) cb.onError(cmd, e.code, e.getMessage());
                return;
            }
            if (cb != null) cb.onCompleted(cmd, result);
        });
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
