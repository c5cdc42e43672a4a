/*
 * Contract for the fence list: the presenter loads fences by device mac and deletes one by fence
 * id.
 */
package com.lanrotor.lansatra.ui.main.contract;

import com.lanrotor.lansatra.bean.response.QueryFenceResponse;

import java.util.List;

public interface ElectronicFenceActivityContract {
    interface View {

        void init();
        void setFencesList(List<QueryFenceResponse.InfoBean> fencesList);
    }



    interface Presenter{

        void getFences(String mac);
        void delFence(String id);
        boolean useGoogleMap();
    }
}
