/*
 * Presenter for the service screen. The constructor binds it to its ServiceActivity through the
 * base presenter and creates an ApiService from RetrofitClient against IP.BASE_URL. That service
 * is kept in a private field.
 */
package com.lanrotor.lansatra.ui.main.presenter;

import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.lanrotor.lansatra.http.utils.IP;
import com.lanrotor.lansatra.ui.base.presenter.BaseActivityPresenter;
import com.lanrotor.lansatra.ui.main.activity.ServiceActivity;
import com.lanrotor.lansatra.ui.main.contract.ServiceActivityContract;

public class ServiceActivityPresenter extends BaseActivityPresenter<ServiceActivity>
        implements ServiceActivityContract.Presenter {

    private ApiService apiService;

    public ServiceActivityPresenter(ServiceActivity view) {
        super(view);
        apiService = RetrofitClient.setBaseUrl(IP.BASE_URL).create(ApiService.class);
    }
}
