/*
 * Declares calls to the BSS back end. Each call returns a NetClient and takes two callbacks:
 * onSuccess receives a value typed only as Object, and onError receives a ResponseThrowable.
 * Several calls take needLogin and token alongside appId. The nested CommonLoginHelper adds a
 * shorter login that forwards to insideCommonLogin.
 */
package com.ixvonia.sdk.tracker.repository.client.bss;

import com.ixvonia.net.NetClient;
import com.ixvonia.sdk.tracker.error.ResponseThrowable;
import com.ixvonia.sdk.tracker.BssInterfaceImpl;

import java.io.File;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * BSS接口类
 */
public interface BssInterface {
    /**
     * Both parameter getters return HashMap<String, Object> maps whose contents are left to the
     * implementation; no method below takes such a map as an argument.
     */
    HashMap<String, Object> getBaseParams();
    HashMap<String, Object> getDefaultParams();

    /**
     * 获取字典列表
     */
    NetClient queryDictionaryValueListInfo(
            Boolean needLogin,
            String dictType,
            String dictCode,
            String languageCode,
            String appId,
            String token,
            Function1<Object, Unit> onSuccess,
            Function1<? super ResponseThrowable, Unit> onError
    );

    /**
     * 检测设备解绑状态
     */
    NetClient checkDeviceUnbinding(
            Boolean needLogin,
            String deviceId,
            String appId,
            String token,
            Function1<Object, Unit> onSuccess,
            Function1<? super ResponseThrowable, Unit> onError
    );

    /**
     * 根据设备imei获取账号信息
     * imei-号卡账号对应数据库
     */
    NetClient  getByImei(
             String imei,
             String appId,
             Function1<Object, Unit> onSuccess,
             Function1<? super ResponseThrowable, Unit> onError
    );

    /**
     * 云服登录
     * @param username 用户账号
     */
    public NetClient insideCommonLogin(String username, String userPassword,
                                       String countryCode, String oauthChannel,
                                       String channelUserCode, String appId,
                                       boolean remember, String pushToken, String imei,
                                       Function1<Object, Unit> onSuccess,
                                       Function1<? super ResponseThrowable, Unit> onError);

    /**
     * Holds a static login shortcut. It accepts a BssInterfaceImpl rather than any BssInterface,
     * so other implementations cannot be passed, and it adds no checks of its own.
     */
    public static final class CommonLoginHelper {
        /**
         * 不带 channelUserCode 的登录
         */
        public static NetClient commonLogin(BssInterfaceImpl api,
                                            String username,
                                            String password,
                                            String countryCode,
                                            String oauthChannel,
                                            String appId,

                                            boolean remember,
                                            String pushToken,
                                            String imei,
                                            Function1<Object, Unit> onSuccess,
                                            Function1<? super ResponseThrowable, Unit> onError) {
            // Forwards every argument in order and inserts null for channelUserCode between
            // oauthChannel and appId. For example, commonLogin(api, "u", "p", "cc", "ch", "app",
            // true, "t", "i", s, e) becomes insideCommonLogin("u", "p", "cc", "ch", null, "app",
            // true, "t", "i", s, e), and its NetClient is returned unchanged. A null api throws
            // NullPointerException here.
            return api.insideCommonLogin(username, password, countryCode, oauthChannel, null, appId, remember, pushToken, imei, onSuccess, onError);
        }
    }

    /**
     * 查看服务端该imei是否绑定账号
     * @param appId 应用/企业ID
     * @param imei 设备imei
     * @param refresh 是否实时查询
     */
    public NetClient queryOpenDeviceImei(
            Boolean needLogin,
            String appId,
            String imei,
            String token,
            String langCode,
            String countryCode,
            Boolean refresh,
            Function1<Object, Unit> onSuccess,
            Function1<? super ResponseThrowable, Unit> onError
    );

    /**
     * 上传声音文件
     * @param appId 应用/企业ID
     * @param soundFile 声音文件
     */
    public NetClient upLoadSoundFile(

            String token,
            String appId,
            String type,
            File soundFile,

            Function1<Object, Unit> onSuccess,
            Function1<? super ResponseThrowable, Unit> onError);
}
