/*
 * Carries the device's reply to a relay WiFi scan: a stream number, a result code and description,
 * and a data wrapper with the list of visible networks. The outer fields other than data have no
 * setter and can be filled only through reflection. Each scanned network is Parcelable and carries
 * signal, tsf and added in addition to the fields of a saved network.
 */
package com.ixvonia.sdk.client.wif.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The device's answer to a WiFi relay scan: the networks it can see.
 */
public class GetWiFiRelayScan {
    private String streamNo;
    private String resultCode;
    private String resultDesc;
    private WifiRelayScanData data;

    public String getStreamNo() {
        return streamNo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public WifiRelayScanData getData() {
        return data;
    }

    public void setData(WifiRelayScanData data) {
        this.data = data;
    }

    public static class WifiRelayScanData {
        /**
         * The list is null until it is set, and the getter returns this same List rather than a
         * copy, so callers that change it change this object.
         */
        private List<WifiRelayScan> wifi_relay_scan_lists;

        public List<WifiRelayScan> getWifi_relay_scan_lists() {
            return wifi_relay_scan_lists;
        }

        public void setWifi_relay_scan_lists(List<WifiRelayScan> wifi_relay_scan_lists) {
            this.wifi_relay_scan_lists = wifi_relay_scan_lists;
        }
    }

    /**
     * One scanned network. encryption 0 open, 1 WPA/WPA2 PSK, 2 WPA3; frequency 0 2.4GHz, else
     * 5GHz; status 0 not connected, 1 connected, 2 invalid; added 1 when it is in the saved list.
     */
    public static class WifiRelayScan implements Parcelable {
        private String ssid;
        private String original_ssid;
        private String mac;
        private Integer encryption;
        private Integer frequency;
        private Integer status;
        private Integer signal;
        /**
         * tsf is a boxed Long, so the parcel read uses Long.class, and the value stays null when
         * absent.
         */
        private Long tsf;
        private Integer added;

        public WifiRelayScan() {
        }

        /**
         * Reads nine fields in the order writeToParcel writes them: three strings, then
         * encryption, frequency, status and signal as Integer, tsf as Long, and added as Integer.
         * The casts depend on this order, so swapping fields on one side alone gives wrong values
         * or a ClassCastException.
         */
        protected WifiRelayScan(Parcel in) {
            ssid = in.readString();
            original_ssid = in.readString();
            mac = in.readString();
            encryption = (Integer) in.readValue(Integer.class.getClassLoader());
            frequency = (Integer) in.readValue(Integer.class.getClassLoader());
            status = (Integer) in.readValue(Integer.class.getClassLoader());
            signal = (Integer) in.readValue(Integer.class.getClassLoader());
            tsf = (Long) in.readValue(Long.class.getClassLoader());
            added = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Every boxed field goes through writeValue, which writes a type tag before the value.
         * This keeps nulls intact and tells readValue which type to rebuild.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ssid);
            dest.writeString(original_ssid);
            dest.writeString(mac);
            dest.writeValue(encryption);
            dest.writeValue(frequency);
            dest.writeValue(status);
            dest.writeValue(signal);
            dest.writeValue(tsf);
            dest.writeValue(added);
        }

        /**
         * No file descriptors are held, so no content flags are set.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android needs this field to rebuild a WifiRelayScan from a parcel, for example when scan
         * results are put into a Bundle or Intent.
         */
        public static final Creator<WifiRelayScan> CREATOR = new Creator<WifiRelayScan>() {
            @Override
            public WifiRelayScan createFromParcel(Parcel in) {
                return new WifiRelayScan(in);
            }

            @Override
            public WifiRelayScan[] newArray(int size) {
                return new WifiRelayScan[size];
            }
        };

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getOriginal_ssid() {
            return original_ssid;
        }

        public void setOriginal_ssid(String original_ssid) {
            this.original_ssid = original_ssid;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public Integer getEncryption() {
            return encryption;
        }

        public void setEncryption(Integer encryption) {
            this.encryption = encryption;
        }

        public Integer getFrequency() {
            return frequency;
        }

        public void setFrequency(Integer frequency) {
            this.frequency = frequency;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getSignal() {
            return signal;
        }

        public void setSignal(Integer signal) {
            this.signal = signal;
        }

        public Long getTsf() {
            return tsf;
        }

        public void setTsf(Long tsf) {
            this.tsf = tsf;
        }

        public Integer getAdded() {
            return added;
        }

        public void setAdded(Integer added) {
            this.added = added;
        }

        /**
         * Prints every field except original_ssid, including tsf and added, so a log line shows
         * whether a scanned network is already in the saved list.
         */
        @Override
        public String toString() {
            return "WifiRelayScan(ssid=" + ssid + ", mac=" + mac + ", encryption=" + encryption
                    + ", frequency=" + frequency + ", status=" + status + ", signal=" + signal
                    + ", tsf=" + tsf + ", added=" + added + ")";
        }
    }
}
