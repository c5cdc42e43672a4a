/*
 * Sends pet profile changes and avatar uploads for the pet-info screen and reports the results
 * through the view and toasts. addPet, updatePet and delPet each look up the device token for the
 * mac in TrackTokenManager. addPet and updatePet also send mLoginCustomerId and mAccessToken, and
 * addPet sends mSceneType, so these must be set before those calls or they go out as null. An
 * avatar upload takes two steps: getUploadUrl asks for a slot named avatar.png and hands preUrl
 * and fileUrl to the view, then upload compresses a bitmap and sends it to the URL it is given.
 * mAddPetInfoDisposable keeps addPet to one request at a time.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixvonia.log.ULog;
import com.ixvonia.sdk.base.ServiceEnvironment;
import com.ixvonia.ui.common.R;
import com.ixvonia.ui.common.MyApplication;
import com.ixvonia.ui.common.token.TrackTokenManager;
import com.ixvonia.sdk.pet.bean.BaseResult;
import com.lanrotor.lansatra.bean.request.AddPetRequest;
import com.lanrotor.lansatra.bean.request.GetUploadAddressRequest;
import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest;
import com.lanrotor.lansatra.bean.response.GetUploadAddressResponse;
import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.ixvonia.ui.common.util.TrackerHttpsUtils;
import com.ixvonia.ui.pet_track.ui.base.LogUtil;
import com.lanrotor.lansatra.ui.base.presenter.BaseActivityPresenter;
import com.ixvonia.ui.pet_track.ui.main.activity.PetInfoActivity;
import com.ixvonia.ui.pet_track.ui.main.contract.PetInfoActivityContract;
import com.lanrotor.lansatra.utils.RxUtils;
import com.lanrotor.lansatra.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PetInfoActivityPresenter extends BaseActivityPresenter<PetInfoActivity> implements PetInfoActivityContract.Presenter {
    /**
     * Scene value copied into each addPet request; set through setSceneType.
     */
    private String mSceneType;
    private ApiService apiService;

    /**
     * Public fields set from outside and read on each addPet and updatePet call, so a later change
     * affects only later requests.
     */
    public String mLoginCustomerId;
    public String mAccessToken;

    public void setSceneType(String sceneType) {
        mSceneType = sceneType;
    }

    public PetInfoActivityPresenter(PetInfoActivity view) {
        super(view);
        apiService = RetrofitClient.setBaseUrl(ServiceEnvironment.INSTANCE.getBASE_URL()).create(ApiService.class);
    }

    @Override
    public void delPet(String mac, UpdatePetRequest updatePetRequest) {
        // Unlike updatePet and addPet, this sends no separate access token and does not set the
        // customer id on the request.
        String deviceToken = TrackTokenManager.instance.getToken(mac);
        apiService.delPet(deviceToken,updatePetRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        // Only a non-zero code gives feedback here. Success produces no callback
                        // to the view, and network errors show a toast in onError.
                        int code = result.getCode();
                        if (code != 0) {
                            showErrorTips(code);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                        }
                    }
                });
    }

    @Override
    public void updatePet(String mac, UpdatePetRequest updatePetRequest, final boolean isShowLoading) {
        // One flag controls both showing and dismissing loading and the network-error toast, so an
        // update started without loading gives no feedback on a network error.
        if (isShowLoading) {
            showLoading();
        }

        // Overwrites any customer id already on the caller's request object with mLoginCustomerId.
        updatePetRequest.setLoginCustomerId(mLoginCustomerId);
        String deviceToken = TrackTokenManager.instance.getToken(mac);
        apiService.updatePet(deviceToken, updatePetRequest, mAccessToken)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (getView() != null) {
                            // A non-zero code still dismisses loading first, then shows the mapped
                            // error toast.
                            if (isShowLoading) dismissLoading();
                            int code = result.getCode();
                            if (code != 0) {
                                showErrorTips(code);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            if (isShowLoading) {
                                ToastUtils.showLong(getString(R.string.gy_network_error));
                                dismissLoading();
                            }
                        }
                    }
                });
    }


    /**
     * Non-null and not disposed while an addPet request is in flight; set in doOnSubscribe and
     * cleared in onNext and onError.
     */
    private Disposable mAddPetInfoDisposable;

    @Override
    public void addPet(String mac, String avatar, String petName, String breed, String weight, String age, String sex, boolean isSterilization) {
        // A second addPet while one is pending is dropped without reaching the view, so only the
        // first request's result is reported.
        if (mAddPetInfoDisposable != null && !mAddPetInfoDisposable.isDisposed()) {
            ULog.INSTANCE.d("正在添加设备信息，此次请求不触发");
            return;
        }
        showLoading();

        AddPetRequest addPetRequest = new AddPetRequest();
        addPetRequest.setPetName(petName);
        addPetRequest.setBreed(breed);
        addPetRequest.setAvatar(avatar);
        addPetRequest.setSex(sex);
        addPetRequest.setWeight(weight);
        addPetRequest.setAge(age);
        addPetRequest.setMac(mac);
        addPetRequest.setScene(mSceneType);
        addPetRequest.setLoginCustomerId(mLoginCustomerId);

        String deviceToken = TrackTokenManager.instance.getToken(mac);
        apiService.addPet(deviceToken, addPetRequest, mAccessToken)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Storing the disposable at subscribe time lets the guard above see the
                        // request before any response arrives.
                        mAddPetInfoDisposable = disposable;
                    }
                })
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        // Cleared before the view check, so a detached view does not keep later
                        // addPet calls blocked.
                        mAddPetInfoDisposable = null;
                        if (getView() != null) {
                            dismissLoading();
                            int code = result.getCode();
                            boolean isSuccess = code == 0;
                            // The view gets a boolean for every response, true only for code 0; a
                            // failure also gets a toast.
                            getView().addPetResult(isSuccess);
                            if (!isSuccess) {
                                showErrorTips(code);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mAddPetInfoDisposable = null;
                        if (getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                            dismissLoading();
                            // A network failure is reported as false as well, after the toast and
                            // the loading dismissal.
                            getView().addPetResult(false);
                        }
                    }
                });
    }

    @Override
    public void getUploadUrl(String mac) {
        String deviceToken = TrackTokenManager.instance.getToken(mac);
        // The file name is fixed, so each request asks for a slot for avatar.png.
        apiService.getUploadAddress(deviceToken, new GetUploadAddressRequest("avatar.png"))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new DisposableObserver<GetUploadAddressResponse>() {
                    @Override
                    public void onNext(GetUploadAddressResponse result) {
                        if (getView() != null) {
                            int code = result.getCode();
                            if (code == 0) {
                                // preUrl and fileUrl are passed to the view in that order; a
                                // non-zero code passes nothing and only shows the mapped error.
                                getView().setUploadUrl(result.getInfo().getPreUrl(),
                                        result.getInfo().getFileUrl());
                                LogUtil.d(result.getInfo().getFileUrl());
                            } else {
                                showErrorTips(code);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        if (getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                            getView().dismissLoading();
                        }
                    }
                });
    }

    @Override
    public void upload(String mac, String url, final Bitmap bitmap) {
        final String deviceToken = TrackTokenManager.instance.getToken(mac);
        // Starting from Observable.just puts the bitmap compression inside the chain, so an
        // exception thrown while encoding travels down to onError like a request failure.
        Observable.just(url)
                .flatMap(new Function<String, ObservableSource<BaseResult>>() {
                    @Override
                    public ObservableSource<BaseResult> apply(String preUrl) throws Exception {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // JPEG quality 20 out of 100 keeps the body small at the cost of detail,
                        // and the whole encoded image is held in memory before sending.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
                        byte[] bytes = baos.toByteArray();
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), bytes);

                        // The given URL is the upload target; the device token was looked up once,
                        // before the chain runs.
                        return apiService.upload(deviceToken,preUrl, requestBody);
                    }

                })
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                       // uploadSuccess is called for every response whatever the code. A non-zero
                       // code only adds a toast.
                       if (getView() != null) getView().uploadSuccess();
                        int code = result.getCode();
                        if (code != 0) {
                            showErrorTips(code);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure uploadSuccess is not called; the view only has loading
                        // dismissed and a network-error toast shown.
                        if (getView() != null) {
                            getView().dismissLoading();
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                        }
                    }
                });
    }




    /**
     * Static, so it resolves error text against the application instance rather than the view; it
     * shows a short toast and nothing when the text is empty.
     */
    private static void showErrorTips(int code) {
        String errorsStr = TrackerHttpsUtils.parseErrorCode(MyApplication.Companion.getInstance(), code);
        if (!TextUtils.isEmpty(errorsStr))
            ToastUtils.showShort(errorsStr);
    }
}
