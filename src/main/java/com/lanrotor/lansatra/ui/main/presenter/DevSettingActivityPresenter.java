/*
 * Loads a device's details and renames it for the device-settings screen through the app's HTTP
 * API. Both requests send the token stored in shared preferences under "token" and pass through
 * RxUtils' scheduler and exception transformers. Results reach the screen only while getView() is
 * non-null. getDeviceDetail shows a loading indicator, dismisses it on any reply or error, and
 * passes the nickname and MCU version to the view only when the reply code is 0.
 */
package com.lanrotor.lansatra.ui.main.presenter;

import com.lanrotor.lansatra.R;
import com.ixvonia.sdk.pet.bean.BaseResult;
import com.lanrotor.lansatra.bean.request.BindRequest;
import com.lanrotor.lansatra.bean.request.UpdateDeviceNameRequest;
import com.lanrotor.lansatra.bean.response.DevDetailResponse;
import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.lanrotor.lansatra.http.utils.IP;
import com.lanrotor.lansatra.ui.base.presenter.BaseActivityPresenter;
import com.lanrotor.lansatra.ui.main.activity.DevSettingActivity;
import com.lanrotor.lansatra.ui.main.contract.DevSettingActivityContract;
import com.lanrotor.lansatra.utils.RxUtils;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class DevSettingActivityPresenter extends BaseActivityPresenter<DevSettingActivity> implements DevSettingActivityContract.Presenter{

    /**
     * Built once per presenter against IP.BASE_URL and reused by both requests.
     */
    private ApiService apiService;

    public DevSettingActivityPresenter(DevSettingActivity view) {
        super(view);
        apiService = RetrofitClient.setBaseUrl(IP.BASE_URL).create(ApiService.class);
    }

    @Override
    public void getDeviceDetail(String mac) {
        getView().showLoading();
        // The token is read again on every call, so a token saved after construction is still
        // picked up; BindRequest carries only the MAC.
        apiService.deviceDetail(SharedPreferencesUtil.getString(getContext(), "token"), new BindRequest(mac))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // The subscribe hook does nothing; the returned Disposable is not kept here.
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<DevDetailResponse>() {
                    @Override
                    public void onNext(DevDetailResponse devDetailResponse) {
                        // The view may be gone by the time the reply arrives; if so, nothing
                        // touches the UI.
                        if(getView() != null){
                            getView().dismissLoading();
                            // A non-zero code still closes the loading indicator but leaves the
                            // screen unchanged and shows no message.
                            if(devDetailResponse.getCode() == 0){
                                getView().setDeviceDetailUI(devDetailResponse.getInfo().getDeviceNickName(),devDetailResponse.getInfo().getMcuVersion());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() != null){
                            // The toast uses the generic network-error text for any error the
                            // exception transformer lets through.
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateName(String mac, String name) {
        // A rename shows no loading indicator and sends nothing back to the view; a failure is
        // reported with a toast.
        UpdateDeviceNameRequest request = new UpdateDeviceNameRequest();
        request.deviceNickName = name;
        request.mac = mac;
        apiService.updateDevName(SharedPreferencesUtil.getString(getContext(), "token"), request)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Code 0 is silent; any other code shows the same network-error text as a
                        // transport failure.
                        if(baseResult.getCode() != 0 && getView() != null){
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is reported only while the view is still attached.
                        if(getView() != null){
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
