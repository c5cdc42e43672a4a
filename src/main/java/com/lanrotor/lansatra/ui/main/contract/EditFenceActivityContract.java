/*
 * Contract for adding or editing a geofence. Coordinates, radius and address travel as strings.
 * The view is told onSuccess or onFail with a message.
 */
package com.lanrotor.lansatra.ui.main.contract;

import com.lanrotor.lansatra.bean.response.QueryFenceResponse;

import java.util.List;

public interface EditFenceActivityContract {
    interface View {
        void init();
        void setFencesList(List<QueryFenceResponse.InfoBean> fences);
        void onSuccess();
        void onFail(String msg);
        void  initLocation();
    }

    interface Presenter{
        void getFences(String mac);
        void addFence(String mac, String name, String lat, String lng, String radius, String address);

        /**
         * Takes the same fields as addFence, led by the id of the fence being changed.
         */
        void editFence(String id,String mac, String name, String lat, String lng, String radius, String address);
        boolean useGoogleMap();
    }


}
