/*
 * Loads a device's history track and its fences for the history-track screen, and decides which
 * coordinate pair of each position to plot. getData sends the time window with the device token
 * from TrackTokenManager and has the view draw the path when the code is 0. It then chains
 * getFences, so fences are fetched only after a successful track. getRealLatLng relies on
 * getCoorType, which combines whether Google Maps is in use with deviceIso2 and
 * mMyLocationCoorTypeBaidu. setDeviceIso2 and setMyLocationCoorTypeBaidu therefore need to be
 * called before positions are converted.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.base.ServiceEnvironment;
import com.ixvonia.ui.common.token.TrackTokenManager;
import com.lanrotor.lansatra.bean.request.BindRequest;
import com.lanrotor.lansatra.bean.request.GetHistoryTrackRequest;
import com.lanrotor.lansatra.bean.response.QueryDeviceHistoryPositionResponse;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.ixvonia.sdk.pet.constant.CoorType;
import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.ixvonia.ui.common.util.TrackerHttpsUtils;
import com.lanrotor.lansatra.ui.base.presenter.BaseActivityPresenter;
import com.lanrotor.lansatra.ui.main.activity.HistoryTrackActivity;
import com.lanrotor.lansatra.ui.main.contract.HistoryTrackActivityContract;
import com.lanrotor.lansatra.utils.RxUtils;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class HistoryTrackActivityPresenter extends BaseActivityPresenter<HistoryTrackActivity> implements HistoryTrackActivityContract.Presenter {


    /**
     * Built once in the constructor against the environment's base URL; every request in this
     * presenter goes through it.
     */
    private ApiService apiService;

    public HistoryTrackActivityPresenter(HistoryTrackActivity view) {
        super(view);
        apiService = RetrofitClient.setBaseUrl(ServiceEnvironment.INSTANCE.getBASE_URL()).create(ApiService.class);
    }

    @Override
    public void getData(final String mac, long startTime, long endTime) {
        GetHistoryTrackRequest getHistoryTrackRequest = new GetHistoryTrackRequest();
        getHistoryTrackRequest.setMac(mac);
        // Times are sent as their decimal string form, e.g. 3600 becomes "3600", in whatever unit
        // the caller passes.
        getHistoryTrackRequest.setStartTime(String.valueOf(startTime));
        getHistoryTrackRequest.setEndTime(String.valueOf(endTime));

        // Loading is dismissed in both onNext and onError, but only while the view is still
        // attached.
        getView().showLoading();

       String deviceToken = TrackTokenManager.instance.getToken(mac);
        apiService.queryHistoryTrack(deviceToken,getHistoryTrackRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new DisposableObserver<QueryDeviceHistoryPositionResponse>() {
                    @Override
                    public void onNext(QueryDeviceHistoryPositionResponse result) {
                        // The view can be null by the time the response arrives, so every callback
                        // checks it before touching the screen.
                        if (getView() != null) {
                            getView().dismissLoading();
                            int code = result.getCode();
                            if (code != 0) {
                                showErrorToast(code);
                            } else {
                               // Fences are requested only after a successful track, so a failed
                               // track query leaves the fence list as it was.
                               getView().drawPath(result.getInfo().getDatas());
                                getFences(mac);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only hides the loading indicator; no toast is shown
                        // for it.
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    private void showErrorToast(int code) {
        // parseErrorCode maps the server code to text; an empty or null result shows nothing.
        String errorsStr = TrackerHttpsUtils.parseErrorCode(getContext(), code);
        if (!TextUtils.isEmpty(errorsStr))
            ToastUtils.showLong(errorsStr);
    }

    /**
     * Country code of the device, read by getCoorType and isBaiduMapAbroadByIso2; it stays null
     * until setDeviceIso2 is called.
     */
    String deviceIso2;

    public void setDeviceIso2(String deviceIso2) {
        this.deviceIso2 = deviceIso2;
    }

    @Override
    public void getFences(String mac) {
        String deviceToken = TrackTokenManager.instance.getToken(mac);
        // Failures are dropped here: onError does nothing and the view keeps whatever fence list
        // it had.
        apiService.getFence(deviceToken, new BindRequest(mac))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new DisposableObserver<QueryFenceResponse>() {
                    @Override
                    public void onNext(QueryFenceResponse result) {
                        if (getView() != null) {
                            getView().setFencesList(result.getList());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Defaults to BD09LL and is consulted only when deviceIso2 is empty.
     */
    String mMyLocationCoorTypeBaidu = CoorType.INSTANCE.getBD09LL();

    public void setMyLocationCoorTypeBaidu(String coorType) {
        mMyLocationCoorTypeBaidu = coorType;
    }

    public boolean isAbroad() {
        int abroad = SharedPreferencesUtil.getInt(getContext(), "ISABROAD");
        return abroad == 1;
    }


    public boolean useGoogleMap() {
        int abroad = SharedPreferencesUtil.getInt(getContext(), "ISABROAD");
        ULog.INSTANCE.d("abroad = " + abroad);
        // Google Play services must be available and ISABROAD must equal 1; if either fails,
        // getCoorType takes its second branch.
        return onCheckGooglePlayServices() && (abroad == 1);
    }

    public LatLng getRealLatLng(QueryDeviceHistoryPositionResponse.InfoBean infoBean) {
        LatLng latlng;
        // The chosen type decides which pair of coordinate strings is parsed; Double.parseDouble
        // throws on a null or non-numeric string, so the selected pair must be present.
        int coorType = getCoorType(infoBean.getLocationInChina());
        if (coorType == 2) {
            latlng = new LatLng(Double.parseDouble(infoBean.getGcj02Latitude()), Double.parseDouble(infoBean.getGcj02Longitude()));
        } else if (coorType == 3) {
            latlng = new LatLng(Double.parseDouble(infoBean.getBd09Latitude()), Double.parseDouble(infoBean.getBd09Longitude()));
        } else {
            //WGS84
            latlng = new LatLng(Double.parseDouble(infoBean.getWsg84Latitude()), Double.parseDouble(infoBean.getWsg84Longitude()));
        }
        return latlng;
    }


    // 1 = WGS84, 2 = GCJ02, 3 = BD09
    public int getCoorType(int locationInChina) {
        // Example: with Google Maps, locationInChina 1 and deviceIso2 "CN" give 2 while "US" gives
        // 1; without Google Maps, "HK" gives 3 and "JP" gives 1.
        if (useGoogleMap()) {//国外用户
            return locationInChina == 1 && "CN".equals(deviceIso2) ? 2 : 1;
        } else {//国内用户
            if (isBaiduMapAbroadByIso2(deviceIso2)) {
                return 1;
            } else {
                return 3;
            }
        }
    }

    public boolean isBaiduMapAbroadByIso2(String deviceIso2) {
        // TextUtils.isEmpty also covers null; with no country code the answer falls back to
        // mMyLocationCoorTypeBaidu and is true only when it equals the WGS84 constant.
        if (TextUtils.isEmpty(deviceIso2)) {
            if (mMyLocationCoorTypeBaidu.equals(CoorType.INSTANCE.getWGS84())) {
                return true;
            }
        } else {
            // Any non-empty code other than CN, HK or TW counts as abroad.
            return !TextUtils.isEmpty(deviceIso2) && !"CN".equals(deviceIso2) && !"HK".equals(deviceIso2) && !"TW".equals(deviceIso2);
        }
        return false;
    }
}
