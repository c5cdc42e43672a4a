/*
 * MVP contract for the device detail screen. setMac selects the device. The presenter then loads
 * its fences, position, properties and pet info, and it starts or stops the follow and find-pet
 * modes. The view renders the results: online state, remaining days, signal, battery, pet markers,
 * fence circles and the movement path on the map.
 */
package com.lanrotor.lansatra.ui.main.contract;

import com.baidu.mapapi.model.LatLng;
import com.ixvonia.sdk.pet.bean.DeviceFunction;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.bean.response.QueryPetResponse;
import com.lanrotor.lansatra.ui.main.presenter.DeviceDetailFragmentPresenter;

import java.util.List;
import java.util.Map;

public interface DeviceDetailFragmentContract {
    interface View {
        void init();

        /**
         * The second flag lets the view tell a delayed or not-yet-updated state apart from a plain
         * online or offline one.
         */
        void setIsOnline(boolean isOnline, boolean isDelayNotUpdate);

        void setLeftDay(int days);

        void initLocation();

        void openMap(double lat, double lng, int time);

        void handleError(int error);

        void showByMode(int onlineMode);

        void drawFence(Double lat, Double lng, int radius);

        void setFrq(int frq);

        void setSignal(int signal);

        void setBattery(int battery);

        void checkSafe();

        void onGranted();

        void showPetInfo(QueryPetResponse.InfoBean info);

        void addPetMarkerOnMap(double lat, double lng, String sourceName, String id, boolean inFence, boolean showName, int index);

        void drawPathStart(Double lat, Double lng);

        void drawPath(List<LatLng> list);

        void setFencesList(List<QueryFenceResponse.InfoBean> fencesList);

        void accuracyPosition(int accuracy, int type);
    }

    interface Presenter{

        void init();
        void setMac(String mac);

        void bindDevice();
        void oauth();

        void initPositionPermission();

        boolean useGoogleMap();

        List<DeviceFunction> getDeviceFunctionList();
        void getFences(String mac);
        void queryDevicePosition(boolean b);

        void queryDeviceProps();

        void queryPetInfo();

        /**
         * Takes the raw property map and turns it into the view calls such as setBattery,
         * setSignal and setFrq.
         */
        void parseProps(Map<String, Object> properties);

        void initAws(String accesskey, String secretkey, String token, String region, String poolId, String endpoint);

        /**
         * Writes the given property map to the device and reports the outcome through the
         * presenter's own ControlCallback type.
         */
        void setDeviceProps(Map<String, Object> propMap, DeviceDetailFragmentPresenter.ControlCallback controlCallback);
        void startFollowMode();
        void stopFollowMode();

        void startFindPetMode();
        void stopFindPetMode();
        /**
         * Takes two latitude/longitude pairs and a radius, and returns a yes/no answer.
         */
        boolean inInCircle(Double latMax, Double lngMax, Double latMin, Double lngMin, Double radiusMax);
    }
}
