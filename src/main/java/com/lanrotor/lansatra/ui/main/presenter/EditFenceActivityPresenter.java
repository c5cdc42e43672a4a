/*
 * Creates, updates and lists geofences for one device through the HTTP API. The constructor asks
 * GranwinAgent's listener for the UI language and keeps it in language only when onSuccess runs;
 * until then the field is null. addFence sends that value as lang. Both addFence and editFence tag
 * coordinates as "wgs84" when useGoogleMap() is true and as "bd09" otherwise. Both report code 0
 * through the view's onSuccess and any other code through onFail, with text from
 * TrackerHttpsUtils.parseErrorCode. getFences loads the device's existing fences into the view
 * without a loading indicator.
 */
package com.lanrotor.lansatra.ui.main.presenter;

import com.lanrotor.lansatra.GranwinCallback;
import com.lanrotor.lansatra.R;
import com.ixvonia.sdk.pet.bean.BaseResult;
import com.lanrotor.lansatra.bean.request.AddOrEditFenceRequest;
import com.lanrotor.lansatra.bean.request.BindRequest;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.ixvonia.ui.common.util.TrackerHttpsUtils;
import com.lanrotor.lansatra.http.utils.IP;
import com.lanrotor.lansatra.ui.GranwinAgent;
import com.lanrotor.lansatra.ui.base.presenter.BaseActivityPresenter;
import com.lanrotor.lansatra.ui.main.activity.EditFenceActivity;
import com.lanrotor.lansatra.ui.main.contract.EditFenceActivityContract;
import com.lanrotor.lansatra.utils.RxUtils;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class EditFenceActivityPresenter extends BaseActivityPresenter<EditFenceActivity> implements EditFenceActivityContract.Presenter {

    private ApiService apiService;
    /**
     * Null until the language callback succeeds; onFail leaves it unchanged.
     */
    private String language;

    public EditFenceActivityPresenter(EditFenceActivity view) {
        super(view);
        apiService = RetrofitClient.setBaseUrl(IP.BASE_URL).create(ApiService.class);
        // The callback writes language directly. Requests built before onSuccess has run carry
        // whatever the field holds at that moment.
        GranwinAgent.getInstance().getGranwinListener().onQueryLanguage(new GranwinCallback() {
            @Override
            public void onSuccess(String vaule) {
                language = vaule;
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Returns the stored language, which may still be null.
     */
    public String getLanguage() {
        return language;
    }

    @Override
    public void addFence(String mac, String fenceName, String address, String lat, String lng, String radius) {
        // Loading is shown here. The callbacks below only call onSuccess or onFail on the view.
        getView().showLoading();
        AddOrEditFenceRequest request = new AddOrEditFenceRequest();
        request.setMac(mac);
        request.setFenceName(fenceName);
        request.setAddress(address);
        request.setLatitude(lat);
        request.setLongitude(lng);
        // Latitude, longitude and radius are passed on as the caller's strings, with no parsing or
        // range check.
        request.setRadius(radius);
        // With Play services available and ISABROAD stored as 1, this sends "wgs84". In every
        // other case it sends "bd09".
        request.setCoordinateType(useGoogleMap() ? "wgs84" : "bd09");
        // The lang value is whatever language holds now, possibly null.
        request.setLang(language);
        apiService.addFence(
                SharedPreferencesUtil.getString(getContext(), "token"),
                request
        )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult response) {
                        if(getView() != null){
                            // Code 0 is success; every other code is turned into a readable
                            // message by parseErrorCode using this presenter's context.
                            if(response.getCode() == 0){

                                getView().onSuccess();
                            }else{
                                getView().onFail(TrackerHttpsUtils.parseErrorCode(EditFenceActivityPresenter.this.getContext(), response.getCode()));
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the transport or the exception transformer all map to the
                        // same generic network-error text.
                        if(getView() != null){
                            getView().onFail(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void editFence(String id, String mac, String fenceName, String address, String lat, String lng, String radius) {
        getView().showLoading();
        AddOrEditFenceRequest request = new AddOrEditFenceRequest();
        request.setMac(mac);
        // Same fields as addFence plus the id of the fence to change; no lang is set on this
        // request.
        request.setFenceId(id);
        request.setFenceName(fenceName);
        request.setAddress(address);
        request.setLatitude(lat);
        request.setLongitude(lng);
        request.setRadius(radius);
        request.setCoordinateType(useGoogleMap() ? "wgs84" : "bd09");
        apiService.updateFence(SharedPreferencesUtil.getString(getContext(), "token"), request)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult response) {
                        if(getView() != null){
                            if(response.getCode() == 0){

                                getView().onSuccess();
                            }else{
                                getView().onFail(TrackerHttpsUtils.parseErrorCode(EditFenceActivityPresenter.this.getContext(), response.getCode()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() != null){
                            getView().onFail(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean useGoogleMap() {
        // Returns true only when the Play services check passes and ISABROAD equals 1. For
        // example, a stored 0 or any other value gives false, and so does a failed services check.
        if(onCheckGooglePlayServices()) {
            int isAbroad = SharedPreferencesUtil.getInt(getContext(), "ISABROAD");
            if(isAbroad == 1)
                return true;
            else
                return false;
        }else{
            return false;
        }
    }

    @Override
    public void getFences(String mac) {
        // No loading indicator here. A non-zero code shows a toast instead of updating the list.
        apiService.getFence(SharedPreferencesUtil.getString(getContext(), "token"), new BindRequest(mac))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new DisposableObserver<QueryFenceResponse>() {
                    @Override
                    public void onNext(QueryFenceResponse queryFenceResponse) {
                        if(getView() != null){
                            if(queryFenceResponse.getCode() == 0) {
                                getView().setFencesList(queryFenceResponse.getList());
                            }else{
                                ToastUtils.showLong(TrackerHttpsUtils.parseErrorCode(getContext(), queryFenceResponse.getCode()));
                            }
                        }
                    }

                    // Errors are ignored, so the fence list on screen stays as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
