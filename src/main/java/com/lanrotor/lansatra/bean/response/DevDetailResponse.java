package com.lanrotor.lansatra.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

/**
 * Reply of the device detail query: the device's nickname and MCU firmware version.
 */
public class DevDetailResponse extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String deviceNickName;
        private String mcuVersion;

        public String getDeviceNickName() {
            return deviceNickName;
        }

        public String getMcuVersion() {
            return mcuVersion;
        }
    }
}
