/*
 * Holds the filters and timeout for one BLE scan, built through the nested Builder. Each setter
 * records a value, and build() copies every recorded value into a new config that offers only
 * getters, so its rules cannot change through this class after building. Unset filters stay null,
 * and the timeout starts at 10000 ms.
 */
package com.ixvonia.sdk.tracker.task.tools.ble.scan;

import java.util.UUID;

/**
 * 扫描规则：服务 UUID、设备名（精确或包含匹配）、扫描超时，以及连接时的 autoConnect 参数。
 * 没有设置的条件不参与过滤。
 */
public class BleScanRuleConfig {

    private UUID[] mServiceUuids = null;
    private String[] mDeviceNames = null;
    private boolean mFuzzy = false;
    private boolean mAutoConnect = false;
    /**
     * Only build() writes these fields, so a config created directly keeps these defaults.
     */
    private long mScanTimeOut = Builder.DEFAULT_SCAN_TIME;

    public UUID[] getServiceUuids() {
        return mServiceUuids;
    }

    public String[] getDeviceNames() {
        return mDeviceNames;
    }

    public boolean isFuzzy() {
        return mFuzzy;
    }

    public boolean isAutoConnect() {
        return mAutoConnect;
    }

    /**
     * 毫秒，小于等于 0 表示不自动停止
     */
    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {

        public static final long DEFAULT_SCAN_TIME = 10000;

        private UUID[] mServiceUuids = null;
        private String[] mDeviceNames = null;
        private boolean mFuzzy = false;
        private boolean mAutoConnect = false;
        private long mTimeOut = DEFAULT_SCAN_TIME;

        /**
         * With no arguments the filter becomes an empty array rather than null.
         */
        public Builder setServiceUuid(String... uuids) {
            // Only an explicitly null array clears the UUID filter.
            if (uuids == null) {
                this.mServiceUuids = null;
                return this;
            }
            UUID[] result = new UUID[uuids.length];
            for (int i = 0; i < uuids.length; i++) {
                // UUID.fromString throws IllegalArgumentException on a malformed string; the field
                // is assigned only after the loop, so a bad UUID fails here and the earlier filter
                // stays in place.
                result[i] = UUID.fromString(uuids[i]);
            }
            this.mServiceUuids = result;
            return this;
        }

        /**
         * @param fuzzy true 时设备名包含其中之一即匹配，false 时需与其中之一完全相同
         */
        public Builder setDeviceName(boolean fuzzy, String... names) {
            this.mFuzzy = fuzzy;
            this.mDeviceNames = names;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            this.mAutoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.mTimeOut = timeOut;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can produce several, and later setter calls
         * do not change configs already built.
         */
        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.mServiceUuids = mServiceUuids;
            config.mDeviceNames = mDeviceNames;
            config.mFuzzy = mFuzzy;
            config.mAutoConnect = mAutoConnect;
            config.mScanTimeOut = mTimeOut;
            return config;
        }
    }
}
