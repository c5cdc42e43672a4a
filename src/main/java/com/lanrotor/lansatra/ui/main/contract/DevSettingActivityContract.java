/*
 * MVP contract for device settings: the presenter renames a device or fetches it by mac.
 */
package com.lanrotor.lansatra.ui.main.contract;

public interface DevSettingActivityContract {
    interface View {
        void init();
        void setDeviceDetailUI(String name,String mac);
    }

    interface Presenter{
        void updateName(String mac,String name);
        void getDeviceDetail(String mac);
    }
}
