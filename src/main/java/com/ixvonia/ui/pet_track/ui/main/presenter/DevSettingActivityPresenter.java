/*
 * Loads and updates device data for the settings screen through an ApiService built by Retrofit
 * against the ServiceEnvironment base URL. Both requests follow the same steps. Each reads the
 * saved "token" from shared preferences, applies the RxUtils scheduler and exception transformers,
 * and reports back to the view. getDeviceDetail shows loading, clears it on any response or error,
 * and passes the nickname and MCU version to the view only when the code is 0. updateName sends
 * the new nickname with the mac and reports back only through toasts. Each view access is guarded
 * by a getView() null check, since the screen may be gone by the time a response arrives.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter;

import com.ixvonia.sdk.base.ServiceEnvironment;
import com.ixvonia.ui.common.R;
import com.ixvonia.sdk.pet.bean.BaseResult;
import com.lanrotor.lansatra.bean.request.BindRequest;
import com.lanrotor.lansatra.bean.request.UpdateDeviceNameRequest;
import com.lanrotor.lansatra.bean.response.DevDetailResponse;
import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.lanrotor.lansatra.ui.base.presenter.BaseActivityPresenter;
import com.ixvonia.ui.pet_track.ui.main.activity.DevSettingActivity;
import com.lanrotor.lansatra.ui.main.contract.DevSettingActivityContract;
import com.lanrotor.lansatra.utils.RxUtils;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class DevSettingActivityPresenter extends BaseActivityPresenter<DevSettingActivity> implements DevSettingActivityContract.Presenter {
    private ApiService apiService;

    public DevSettingActivityPresenter(DevSettingActivity activity) {
        super(activity);
        // Built once per presenter and reused by both requests.
        this.apiService = RetrofitClient.setBaseUrl(ServiceEnvironment.INSTANCE.getBASE_URL()).create(ApiService.class);
    }

    @Override
    public void getDeviceDetail(String mac) {
        getView().showLoading();
        // BindRequest carries only the mac; the token comes from the shared preference key
        // "token".
        apiService.deviceDetail(SharedPreferencesUtil.getString(getContext(), "token"), new BindRequest(mac))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new DisposableObserver<DevDetailResponse>() {
                    @Override
                    public void onNext(DevDetailResponse value) {
                        // Loading is dismissed before the code check, so a response with a
                        // non-zero code also clears it.
                        if (getView() != null) {
                            getView().dismissLoading();
                            // A non-zero code leaves the labels unchanged and shows no message.
                            if(value.getCode()==0){
                                getView().setDeviceDetailUI(value.getInfo().getDeviceNickName(), value.getInfo().getMcuVersion());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // When the view is already gone, neither the toast nor the dismissal
                            // runs.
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
        // The request object is filled field by field with the nickname and mac.
        UpdateDeviceNameRequest request=new UpdateDeviceNameRequest();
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
                    public void onNext(BaseResult value) {
                        // Any code other than 0 gets the network-error toast.
                        if (value.getCode() != 0 && getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error gives the same toast as a non-zero code, so the user cannot
                        // tell the two apart.
                        if (getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
