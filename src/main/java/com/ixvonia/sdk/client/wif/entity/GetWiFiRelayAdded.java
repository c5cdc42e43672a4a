/*
 * Carries the device's reply listing its saved relay WiFi networks: a stream number, a result code
 * and description, and a data wrapper holding the list of saved networks. Only data has a setter,
 * so the other three fields can be filled only through reflection. Each saved network can be
 * passed between Android components as a Parcelable.
 */
package com.ixvonia.sdk.client.wif.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The device's answer to a query of the saved relay WiFi networks.
 */
public class GetWiFiRelayAdded {
    private String streamNo;
    private String resultCode;
    private String resultDesc;
    private WifiRelayAddedData data;

    public String getStreamNo() {
        return streamNo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public WifiRelayAddedData getData() {
        return data;
    }

    public void setData(WifiRelayAddedData data) {
        this.data = data;
    }

    /**
     * The list is null until it is set, and the getter returns this same ArrayList rather than a
     * copy, so changing it changes this object.
     */
    public static class WifiRelayAddedData {
        private ArrayList<WifiRelayAdded> wifi_relay_added_lists;

        public ArrayList<WifiRelayAdded> getWifi_relay_added_lists() {
            return wifi_relay_added_lists;
        }

        public void setWifi_relay_added_lists(ArrayList<WifiRelayAdded> wifi_relay_added_lists) {
            this.wifi_relay_added_lists = wifi_relay_added_lists;
        }
    }

    /**
     * One saved network. encryption 0 open, 1 WPA/WPA2 PSK, 2 WPA3; frequency 0 2.4GHz, else
     * 5GHz; status 1 connected.
     */
    public static class WifiRelayAdded implements Parcelable {
        private String ssid;
        private String original_ssid;
        private String mac;
        /**
         * These boxed Integer fields stay null when a value is absent, so callers must check for
         * null before unboxing into int.
         */
        private Integer encryption;
        private Integer frequency;
        private Integer status;

        public WifiRelayAdded() {
        }

        /**
         * Reads the fields in the exact order writeToParcel writes them: ssid, original_ssid and
         * mac, then encryption, frequency and status. Changing the order on one side alone shifts
         * every later field, and readValue gives back null where null was written.
         */
        protected WifiRelayAdded(Parcel in) {
            ssid = in.readString();
            original_ssid = in.readString();
            mac = in.readString();
            encryption = (Integer) in.readValue(Integer.class.getClassLoader());
            frequency = (Integer) in.readValue(Integer.class.getClassLoader());
            status = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * writeValue carries a null Integer through the parcel as null, whereas writeInt would
         * have to unbox it and would throw on a missing value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ssid);
            dest.writeString(original_ssid);
            dest.writeString(mac);
            dest.writeValue(encryption);
            dest.writeValue(frequency);
            dest.writeValue(status);
        }

        /**
         * None of the fields hold file descriptors, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds entries from a parcel through this field, and newArray returns an array
         * of the given size filled with nulls.
         */
        public static final Creator<WifiRelayAdded> CREATOR = new Creator<WifiRelayAdded>() {
            @Override
            public WifiRelayAdded createFromParcel(Parcel in) {
                return new WifiRelayAdded(in);
            }

            @Override
            public WifiRelayAdded[] newArray(int size) {
                return new WifiRelayAdded[size];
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

        /**
         * original_ssid is left out of the text, so two entries that differ only in that field
         * print the same.
         */
        @Override
        public String toString() {
            return "WifiRelayAdded(ssid=" + ssid + ", mac=" + mac + ", encryption=" + encryption
                    + ", frequency=" + frequency + ", status=" + status + ")";
        }
    }
}
