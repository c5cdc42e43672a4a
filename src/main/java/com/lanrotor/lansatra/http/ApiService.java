package com.lanrotor.lansatra.http;

import com.ixvonia.sdk.pet.bean.BaseResult;
import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest;
import com.lanrotor.lansatra.bean.request.AddOrEditFenceRequest;
import com.lanrotor.lansatra.bean.request.AddPetRequest;
import com.lanrotor.lansatra.bean.request.BindRequest;
import com.lanrotor.lansatra.bean.request.DelFenceRequest;
import com.lanrotor.lansatra.bean.request.GetHistoryTrackRequest;
import com.lanrotor.lansatra.bean.request.GetUploadAddressRequest;
import com.lanrotor.lansatra.bean.request.OauthRequest;
import com.lanrotor.lansatra.bean.request.QueryDevicePositionRequest;
import com.lanrotor.lansatra.bean.request.SetDevicePropsRequest;
import com.lanrotor.lansatra.bean.request.UpdateDeviceNameRequest;
import com.lanrotor.lansatra.bean.response.BindDevResponse;
import com.lanrotor.lansatra.bean.response.DevDetailResponse;
import com.lanrotor.lansatra.bean.response.GetUploadAddressResponse;
import com.lanrotor.lansatra.bean.response.OauthResponse;
import com.lanrotor.lansatra.bean.response.QueryDeviceHistoryPositionResponse;
import com.lanrotor.lansatra.bean.response.QueryDevicePositionResponse;
import com.lanrotor.lansatra.bean.response.QueryDevicePropsResponse;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.bean.response.QueryPetResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Requests of the tracker server (Retrofit interface). The token goes in the "token" header and
 * the request object as the JSON body.
 */
public interface ApiService {

    /** The body is a GetFenceRequest or a BindRequest: the mac, and the language when known. */
    @POST("uclgwapp/pet/fence/list")
    Observable<QueryFenceResponse> getFence(@Header("token") String token, @Body Object request);

    @POST("uclgwapp/pet/fence/add")
    Observable<BaseResult> addFence(@Header("token") String token, @Body AddOrEditFenceRequest request);

    @POST("uclgwapp/pet/fence/update")
    Observable<BaseResult> updateFence(@Header("token") String token, @Body AddOrEditFenceRequest request);

    @POST("uclgwapp/pet/fence/del")
    Observable<BaseResult> delFence(@Header("token") String token, @Body DelFenceRequest request);

    @POST("uclgwapp/user/device/device/position/get")
    Observable<QueryDeviceHistoryPositionResponse> queryHistoryTrack(@Header("token") String token, @Body GetHistoryTrackRequest request);

    @POST("uclgwapp/user/device/detail")
    Observable<DevDetailResponse> deviceDetail(@Header("token") String token, @Body BindRequest request);

    /** The path is assumed after user/device/detail: the tree holds no other name update of the tracker server. */
    @POST("uclgwapp/user/device/update")
    Observable<BaseResult> updateDevName(@Header("token") String token, @Body UpdateDeviceNameRequest request);

    @POST("uclgwapp/oauth2/grant/mobile")
    Observable<OauthResponse> oauth(@Body OauthRequest request);

    @POST("uclgwapp/user/device/phone/mobile/bind")
    Observable<BindDevResponse> bind(@Header("token") String token, @Body BindRequest request);

    @POST("uclgwapp/pet/info/get")
    Observable<QueryPetResponse> queryPetInfo(@Header("token") String token, @Body BindRequest request);

    @POST("uclgwapp/device/property/query")
    Observable<QueryDevicePropsResponse> queryDeviceProps(@Header("token") String token, @Body BindRequest request);

    @POST("uclgwapp/pet/position")
    Observable<QueryDevicePositionResponse> queryDevicePosition(@Header("token") String token, @Body QueryDevicePositionRequest request);

    @POST("uclgwapp/device/v3/update")
    Observable<BaseResult> setDeviceProps(@Header("token") String token, @Body SetDevicePropsRequest request);

    @POST("uclgwapp/pet/info/add")
    Observable<BaseResult> addPet(@Header("token") String token, @Body AddPetRequest request);

    /** The modular version's add: the signed-in user's access token goes in the query. */
    @POST("uclgwapp/pet/info/add")
    Observable<BaseResult> addPet(@Header("token") String token, @Body AddPetRequest request, @Query("access_token") String accessToken);

    @POST("uclgwapp/pet/info/update")
    Observable<BaseResult> updatePet(@Header("token") String token, @Body UpdatePetRequest request);

    @POST("uclgwapp/pet/info/update")
    Observable<BaseResult> updatePet(@Header("token") String token, @Body UpdatePetRequest request, @Query("access_token") String accessToken);

    /** The path is assumed after pet/info/update and the other .../del requests: the tree holds no pet delete of the tracker server. */
    @POST("uclgwapp/pet/info/del")
    Observable<BaseResult> delPet(@Header("token") String token, @Body UpdatePetRequest request);

    @POST("uclgwapp/file/info/upload?fileName=avatar.png")
    Observable<GetUploadAddressResponse> getUploadAddress(@Header("token") String token, @Body GetUploadAddressRequest request);

    /** Sends the file's bytes to the address that getUploadAddress answered (its preUrl). */
    @POST
    Observable<BaseResult> upload(@Header("token") String token, @Url String url, @Body RequestBody body);
}
