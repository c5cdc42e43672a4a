/*
 * Contract for the history track screen. The presenter loads fences and the recorded positions of
 * a device. The view draws the path, the fence circles and the pet marker.
 */
package com.lanrotor.lansatra.ui.main.contract;

import com.lanrotor.lansatra.bean.response.QueryDeviceHistoryPositionResponse;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;

import java.util.List;

public interface HistoryTrackActivityContract {
    interface View {
        void init();

        void initLocation();

        void addPetMarkerOnMap(boolean online, double lat, double lng, String address, String sourceName);

        void drawPath(List<QueryDeviceHistoryPositionResponse.InfoBean> history);

        void drawFence(Double lat, Double lng, int radiusKm);

        void setFencesList(List<QueryFenceResponse.InfoBean> list);

        void changeMode();
    }

    interface Presenter{
        void getFences(String mac);
        /**
         * The range is given as two long timestamps, start first, then end.
         */
        void getData(String mac, long startTimeStamp, long endTimeStamp);
    }
}
