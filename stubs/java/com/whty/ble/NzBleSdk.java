// Stand-in for the whty eSIM/BLE vendor SDK (not on Maven Central, device hardware): only the members the app calls.
// The Bluetooth SIM adapters near the phone are the ones placed with place() (the stand-in server
// places the adapter of an issued card, see SimArea). connect(name, pin) reaches the adapter of that
// name when the PIN is its PIN (BT_CONNECT_SUCCESS 0x10, else BT_CERT_FAILED 0x14); with none of that
// name in reach the callback hears DEVICE_NOT_SCANNED (the app's BTStateEnum code 1000003).
// writeSync answers the adapter's own commands (query mode FE 0D, set eSIM mode FE 0C); other
// commands answer 6D 00 (instruction not supported). The adapter's card keeps its eSIM profiles,
// which NativeProfileManager works on.
package com.whty.ble;

import com.whty.lpalibrary.general.packets.message.ProfileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NzBleSdk {
    static final int STATE_NOT_CONNECTED = 0;
    static final int STATE_CONNECTED = 0x10;
    static final int CERT_FAILED = 0x14;
    static final int DEVICE_NOT_SCANNED = 1000003;
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "NzBleSdk-callbacks");
        t.setDaemon(true);
        return t;
    });
    private static final List<Adapter> NEARBY = new CopyOnWriteArrayList<>();

    /** A Bluetooth SIM adapter: its name and PIN, the EID of its card and the card's eSIM profiles. */
    public static class Adapter {
        public final String name;
        public final String pin;
        public final String eid;
        /** 1 cloud SIM mode, 0 eSIM mode. */
        public volatile int mode = 0;
        /** The card's profiles (state "01" enabled, "00" disabled). */
        public final List<ProfileInfo> profiles = new CopyOnWriteArrayList<>();
        /** The activation codes the card downloaded a profile with (each code serves once). */
        public final List<String> usedCodes = new CopyOnWriteArrayList<>();

        Adapter(String name, String pin, String eid) {
            this.name = name;
            this.pin = pin;
            this.eid = eid;
        }
    }

    /** Puts an adapter near the phone (one of a name). */
    public static Adapter place(String name, String pin, String eid) {
        for (Adapter a : NEARBY) if (a.name.equals(name)) return a;
        Adapter a = new Adapter(name, pin, eid);
        NEARBY.add(a);
        return a;
    }

    public static List<Adapter> nearby() {
        return new ArrayList<>(NEARBY);
    }

    /** Takes every adapter away (between tests). */
    public static void clear() {
        NEARBY.clear();
    }

    private volatile NzBleCallback callback;
    private int connectTimeoutSeconds = 15;
    private volatile Adapter connected;
    private String lastName;
    private String lastPin;

    public NzBleSdk() {
    }

    /** Where connection state changes are reported (set by the profile manager that owns this SDK). */
    public void setCallback(NzBleCallback callback) {
        this.callback = callback;
    }

    /** The adapter this SDK is connected to, or null (an adapter taken away is out of reach). */
    public Adapter connected() {
        Adapter a = connected;
        return a != null && NEARBY.contains(a) ? a : null;
    }

    public int getConnectionState() {
        return connected() != null ? STATE_CONNECTED : STATE_NOT_CONNECTED;
    }

    public void setSdkParams(boolean autoReconnect, boolean keepAlive, int idleSeconds) {
    }

    public void setConnectTimeout(int seconds) {
        this.connectTimeoutSeconds = seconds;
    }

    public void connect(String name, String pin) {
        lastName = name;
        lastPin = pin;
        connect();
    }

    public void connect() {
        Adapter found = null;
        for (Adapter a : NEARBY) if (a.name.equals(lastName)) found = a;
        int state = found == null ? DEVICE_NOT_SCANNED : found.pin.equals(lastPin) ? STATE_CONNECTED : CERT_FAILED;
        connected = state == STATE_CONNECTED ? found : null;
        report(state);
    }

    public void closeBle() {
        if (connected != null) {
            connected = null;
            report(0x12); // BT_CONNECT_DISCONNECT
        }
    }

    /** Sends a command to the adapter and answers its response (payload and status word), null without a link. */
    public byte[] writeSync(byte[] data) {
        Adapter a = connected();
        if (a == null || data == null || data.length < 2) return null;
        int cla = data[0] & 0xFF, ins = data[1] & 0xFF;
        if (cla == 0xFE && ins == 0x0D) return new byte[]{(byte) a.mode, (byte) 0x90, 0x00};
        if (cla == 0xFE && ins == 0x0C) {
            a.mode = 0;
            return new byte[]{(byte) 0x90, 0x00};
        }
        return new byte[]{0x6D, 0x00};
    }

    private void report(int state) {
        CALLBACKS.execute(() -> {
            NzBleCallback cb = callback;
            if (cb != null) cb.onConnectionStateChange(state);
        });
    }
}
