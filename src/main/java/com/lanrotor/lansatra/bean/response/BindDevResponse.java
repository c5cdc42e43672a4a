package com.lanrotor.lansatra.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

/**
 * Answer of binding the phone to a device: whether the device is connected now.
 */
public class BindDevResponse extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private boolean connect;

        public boolean isConnect() {
            return connect;
        }
    }
}
