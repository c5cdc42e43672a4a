/*
 * Lists and deletes geofences for one device for the fence-list screen. The constructor asks
 * GranwinAgent's listener for the UI language and stores it only when onSuccess runs, so it is
 * null until then. getFences sends the MAC together with that language. After a successful delete,
 * delFence reloads the whole list from the server with the MAC taken from the activity's "mac"
 * intent extra, rather than removing the entry locally. getFences drives the view's loading
 * indicator, while delFence uses the presenter's own showLoading and dismissLoading.
 */
package com.lanrotor.lansatra.ui.main.presenter;

import com.lanrotor.lansatra.GranwinCallback;
import com.lanrotor.lansatra.R;
import com.ixvonia.sdk.pet.bean.BaseResult;
import com.lanrotor.lansatra.bean.request.DelFenceRequest;
import com.lanrotor.lansatra.bean.request.GetFenceRequest;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.ixvonia.ui.common.util.TrackerHttpsUtils;
import com.lanrotor.lansatra.http.utils.IP;
import com.lanrotor.lansatra.ui.GranwinAgent;
import com.lanrotor.lansatra.ui.base.presenter.BaseActivityPresenter;
import com.lanrotor.lansatra.ui.main.activity.ElectronicFenceActivity;
import com.lanrotor.lansatra.ui.main.contract.ElectronicFenceActivityContract;
import com.lanrotor.lansatra.utils.RxUtils;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class ElectronicFenceActivityPresenter extends BaseActivityPresenter<ElectronicFenceActivity> implements ElectronicFenceActivityContract.Presenter{

    private ApiService apiService;
    /**
     * Null until the language callback succeeds; onFail leaves it unchanged.
     */
    private String language;

    public ElectronicFenceActivityPresenter(ElectronicFenceActivity view) {
        super(view);
        apiService = RetrofitClient.setBaseUrl(IP.BASE_URL).create(ApiService.class);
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

    @Override
    public void getFences(String mac) {
        getView().showLoading();
        // GetFenceRequest carries both the MAC and the current language, which may still be null
        // if the callback has not set it.
        apiService.getFence(SharedPreferencesUtil.getString(getContext(), "token"), new GetFenceRequest(mac, language))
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
                        if(getView() != null) {
                            // Loading is dismissed before the code is checked, so it closes on
                            // success and failure alike.
                            getView().dismissLoading();
                            if(queryFenceResponse.getCode() == 0) {
                                getView().setFencesList(queryFenceResponse.getList());
                            }else{
                                // A non-zero code leaves the list unchanged and shows the parsed
                                // error text.
                                ToastUtils.showLong(TrackerHttpsUtils.parseErrorCode(getContext(), queryFenceResponse.getCode()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() != null) {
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
    public void delFence(String id) {
        // Uses the presenter's own showLoading rather than the view's; delFence's callbacks call
        // the matching dismissLoading.
        showLoading();
        apiService.delFence(SharedPreferencesUtil.getString(getContext(), "token"), new DelFenceRequest(id))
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
                        if(getView() != null){
                            if(baseResult.getCode() == 0) {
                                // On success the list is reloaded with the MAC from the activity's
                                // "mac" intent extra. If that extra is missing, getFences is
                                // called with null.
                                getFences(getView().getIntent().getStringExtra("mac"));
                            }else{
                                // On a failed delete, the parsed error text is shown and the list
                                // is not reloaded.
                                ToastUtils.showLong(TrackerHttpsUtils.parseErrorCode(getContext(), baseResult.getCode()));
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other callbacks, this one shows the toast and dismisses
                        // loading without checking whether the view is still attached.
                        ToastUtils.showLong(getString(R.string.gy_network_error));
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so on success it fires after the reload has already
                        // started.
                        dismissLoading();
                    }
                });
    }

    @Override
    public boolean useGoogleMap() {
        // Same rule as the fence editor: true only when the Play services check passes and
        // ISABROAD equals 1.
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
