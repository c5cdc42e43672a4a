/*
 * Loads a device's track between two times for the history map, then loads its fences for the same
 * map. getData sends the MAC and both bounds as decimal strings. When the reply code is 0, it
 * draws the path and then calls getFences, so fences are requested only after a successful track
 * load. isAbroad reads the stored ISABROAD flag on its own, and useGoogleMap additionally requires
 * the Play services check to pass.
 */
package com.lanrotor.lansatra.ui.main.presenter;

import com.lanrotor.lansatra.bean.request.BindRequest;
import com.lanrotor.lansatra.bean.request.GetHistoryTrackRequest;
import com.lanrotor.lansatra.bean.response.QueryDeviceHistoryPositionResponse;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.ixvonia.ui.common.util.TrackerHttpsUtils;
import com.lanrotor.lansatra.http.utils.IP;
import com.lanrotor.lansatra.ui.base.presenter.BaseActivityPresenter;
import com.lanrotor.lansatra.ui.main.activity.HistoryTrackActivity;
import com.lanrotor.lansatra.ui.main.contract.HistoryTrackActivityContract;
import com.lanrotor.lansatra.utils.RxUtils;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class HistoryTrackActivityPresenter extends BaseActivityPresenter<HistoryTrackActivity> implements HistoryTrackActivityContract.Presenter{

    private ApiService apiService;


    public HistoryTrackActivityPresenter(HistoryTrackActivity view) {
        super(view);
        apiService = RetrofitClient.setBaseUrl(IP.BASE_URL).create(ApiService.class);
    }

    @Override
    public void getData(String mac, long startDate, long endDate) {

        // The bounds are sent as written by String.valueOf, e.g. 12345L becomes "12345"; their
        // unit is whatever the caller passes.
        GetHistoryTrackRequest request =  new GetHistoryTrackRequest();
        request.setMac(mac);
        request.setStartTime(String.valueOf(startDate));
        request.setEndTime(String.valueOf(endDate));
        // Loading is shown only after the request object is built and just before the call is
        // made.
        getView().showLoading();
        apiService.queryHistoryTrack(SharedPreferencesUtil.getString(getContext(), "token"), request)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<QueryDeviceHistoryPositionResponse>() {
                    @Override
                    public void onNext(QueryDeviceHistoryPositionResponse response) {
                        if(getView() != null) {
                            // Dismissed before the code check, so both outcomes below close the
                            // indicator.
                            getView().dismissLoading();
                            // A failed code shows a toast and returns early. Neither the path nor
                            // the fences are loaded.
                            if(response.getCode() != 0) {
                                ToastUtils.showLong(TrackerHttpsUtils.parseErrorCode(getContext(), response.getCode()));
                                return;
                            }

                            // The data points are handed to the view as the reply holds them, with
                            // no sorting or filtering.
                            getView().drawPath(response.getInfo().getDatas());
                            // Chained here so fences are drawn over a track that has already
                            // loaded.
                            getFences(mac);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only closes loading and shows no message.
                        if(getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getFences(String mac) {
        // Sends only the MAC, with no language and no loading indicator.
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
                            // The list is passed to the view whatever the reply code.
                            getView().setFencesList(queryFenceResponse.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public boolean isAbroad(){
        int isAbroad = SharedPreferencesUtil.getInt(getContext(), "ISABROAD");
        // True only for a stored value of 1; any other value, including the default, gives false.
        return isAbroad == 1 ? true : false;
    }

    public boolean useGoogleMap() {
        // Needs the Play services check and ISABROAD equal to 1; either failing gives false.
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
}
