/*
 * Presenter for the pet info screen that turns view requests into HTTP calls through a Retrofit
 * ApiService and reports the outcomes back to the PetInfoActivity. Every call reads the login
 * token from shared preferences under "token" at call time and applies the two RxUtils
 * transformers. Each call subscribes with an observer whose callbacks skip all view work when
 * getView() returns null. The avatar flow is split across three methods: getUploadUrl passes a
 * pre-URL and a file URL to the view, upload sends bitmap bytes to a URL the caller supplies and
 * then calls uploadSuccess, and addPet takes the avatar url as an argument. The order between
 * these three is left to the view.
 */
package com.lanrotor.lansatra.ui.main.presenter;

import android.graphics.Bitmap;

import com.lanrotor.lansatra.R;
import com.ixvonia.sdk.pet.bean.BaseResult;
import com.lanrotor.lansatra.bean.request.AddPetRequest;
import com.lanrotor.lansatra.bean.request.GetUploadAddressRequest;
import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest;
import com.lanrotor.lansatra.bean.response.GetUploadAddressResponse;
import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.lanrotor.lansatra.http.utils.IP;
import com.lanrotor.lansatra.ui.base.LogUtil;
import com.lanrotor.lansatra.ui.base.presenter.BaseActivityPresenter;
import com.lanrotor.lansatra.ui.main.activity.PetInfoActivity;
import com.lanrotor.lansatra.ui.main.contract.PetInfoActivityContract;
import com.lanrotor.lansatra.utils.RxUtils;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PetInfoActivityPresenter extends BaseActivityPresenter<PetInfoActivity>
        implements PetInfoActivityContract.Presenter {

    /**
     * Built once in the constructor from the shared base URL and reused by every request method
     * below.
     */
    private ApiService apiService;

    public PetInfoActivityPresenter(PetInfoActivity view) {
        super(view);
        apiService = RetrofitClient.setBaseUrl(IP.BASE_URL).create(ApiService.class);
    }

    /**
     * Reports only failures: a result code other than 0, or a transport error, shows the
     * network-error toast. A code of 0 produces no view call at all.
     */
    @Override
    public void delPet(UpdatePetRequest request) {
        apiService
                .delPet(SharedPreferencesUtil.getString(getContext(), "token"), request)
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
                        if (getView() != null && baseResult.getCode() != 0) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * isShowLoading controls both the loading indicator and whether errors are surfaced; with
     * false, a transport error is dropped without a toast. onNext dismisses loading whatever the
     * result code is, so a non-zero code looks the same to the user as success.
     */
    @Override
    public void updatePet(UpdatePetRequest request, final boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        apiService
                .updatePet(SharedPreferencesUtil.getString(getContext(), "token"), request)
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
                        if (getView() != null && isShowLoading) {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null && isShowLoading) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows loading, builds the request and sends it. The view gets addPetResult(true) only for
     * result code 0, and false for any other code or a transport error. Loading is dismissed on
     * both paths as long as the view is still attached.
     */
    @Override
    public void addPet(String mac, String url, String name, String spec, String weight, String height, String gender, final boolean isShowLoading) {
        showLoading();
        // Each setter takes the argument passed beside it; for example spec is stored as the breed
        // and url as the avatar.
        AddPetRequest request = new AddPetRequest();
        request.setPetName(name);
        request.setBreed(spec);
        request.setAvatar(url);
        request.setSex(gender);
        request.setWeight(weight);
        request.setAge(height);
        request.setMac(mac);

        apiService
                .addPet(SharedPreferencesUtil.getString(getContext(), "token"), request)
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
                        if (getView() != null) {
                            dismissLoading();
                            // A code of 0 is the success marker here, the same test delPet and
                            // getUploadUrl use.
                            getView().addPetResult(baseResult.getCode() == 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                            dismissLoading();
                            getView().addPetResult(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取上传地址
     */
    @Override
    public void getUploadUrl() {
        // Asks for an upload address for the fixed file name "avatar.png". On code 0 the view
        // receives the pre-URL and the final file URL, and the file URL is logged. A non-zero code
        // does nothing: no toast and no dismissLoading. A transport error shows the toast and
        // dismisses loading on the view.
        apiService
                .getUploadAddress(SharedPreferencesUtil.getString(getContext(), "token"),
                        new GetUploadAddressRequest("avatar.png"))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<GetUploadAddressResponse>() {
                    @Override
                    public void onNext(GetUploadAddressResponse response) {
                        if (getView() != null && response.getCode() == 0) {
                            getView().setUploadUrl(response.getInfo().getPreUrl(), response.getInfo().getFileUrl());
                            LogUtil.d(response.getInfo().getFileUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        if (getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Encodes the whole bitmap as PNG into an in-memory byte array before sending, so memory use
     * grows with the image size. Any response that reaches onNext counts as success, because its
     * code is never checked before uploadSuccess is called.
     */
    @Override
    public void upload(String url, Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] data = stream.toByteArray();

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), data);
        apiService
                .upload(SharedPreferencesUtil.getString(getContext(), "token"), url, requestBody)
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
                            getView().uploadSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error path dismisses loading here; on success this presenter
                        // leaves loading as it is.
                        if (getView() != null) {
                            getView().dismissLoading();
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
