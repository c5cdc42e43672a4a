package com.ixvonia.framework.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The network (PLMN) the seed card is on, as the cloud SIM service reports it through
 * IUcloudAccessCallback.updateSeedPlmn. Fields as in the service's protocol PlmnInfo.
 * The parcel layout (field order) is not given by the tree.
 */
public class PlmnInfo implements Parcelable {
    public String plmn;
    public int rat;
    public int rssi;
    public int band;

    public PlmnInfo() {
    }

    protected PlmnInfo(Parcel in) {
        plmn = in.readString();
        rat = in.readInt();
        rssi = in.readInt();
        band = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plmn);
        dest.writeInt(rat);
        dest.writeInt(rssi);
        dest.writeInt(band);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlmnInfo> CREATOR = new Creator<PlmnInfo>() {
        @Override
        public PlmnInfo createFromParcel(Parcel in) {
            return new PlmnInfo(in);
        }

        @Override
        public PlmnInfo[] newArray(int size) {
            return new PlmnInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PlmnInfo{plmn=" + plmn + ", rat=" + rat + ", rssi=" + rssi + ", band=" + band + "}";
    }
}
