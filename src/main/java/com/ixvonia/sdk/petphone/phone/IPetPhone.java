/*
 * Declares the client-side contract for a pet tracker device and the phone app paired with it. It
 * covers trusted home Wi-Fi records, friends and blacklists, pet profiles, sound files and
 * voiceprints, positioning tasks, device commands, fences, calls and audio playback. setScene,
 * getUserId, getToken, getManager and onDestroy return directly. Every other operation reports its
 * outcome through Kotlin function objects: one or more result callbacks, and an error callback
 * that receives a ULifeError. The nested Defaults class adds one static helper that forwards to
 * updateFriendStatus with finishUniId set to null.
 */
package com.ixvonia.sdk.petphone.phone;

import android.graphics.Bitmap;

import com.ixvonia.sdk.petphone.audio.call.CallDeviceEngine;
import com.ixvonia.sdk.petphone.audio.call.ICallListener;
import com.ixvonia.sdk.petphone.audio.player.AudioPlayEngine;
import com.ixvonia.sdk.petphone.audio.player.IAudioPlayListener;
import com.ixvonia.sdk.petphone.bean.ScanResult;
import com.ixvonia.sdk.petphone.trust_wifi.Scanner;
import com.ixvonia.sdk.tracker.bean.WiFiAndBleInfo;
import com.ixvonia.sdk.tracker.error.ULifeError;
import com.ixvonia.sdk.tracker.NoOpHolder;
import com.ixvonia.sdk.tracker.repository.client.bss.entity.DictionaryInfo;
import com.ixvonia.sdk.tracker.repository.client.bss.entity.UploadMp3Resp;
import com.ixvonia.sdk.tracker.repository.client.device.entity.DeviceDetail;
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition;
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendLogInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicInfosEntity;
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicListEntity;
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicPlayEntity;
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackDeviceAggregationInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceAttr;
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse;
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrustWifiInfo;
import com.ixvonia.sdk.tracker.task.TaskController;
import com.ixvonia.sdk.tracker.task.find.FindModeStatus;
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition;
import com.ixvonia.sdk.tracker.task.tools.ble.BleClient;
import com.ixvonia.sdk.tracker.tracker.ReportFrequency;
import com.ixvonia.sdk.tracker.tracker.TaskType;
import com.ixvonia.sdk.tracker.tracker.TrainingType;
import com.ixvonia.sdk.tracker.tracker.WorkMode;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Callbacks use Java's view of Kotlin function types, so a Java caller implementing
 * Function0<Unit> or Function1<..., Unit> must return Unit.INSTANCE from invoke. The "? super"
 * bounds accept a callback written for a wider type, for example a Function1 taking Object where
 * one taking List<TrustWifiInfo> is declared. Result maps are typed Map<String, ? extends Object>,
 * so their values come out as Object and the caller casts them. Parameters declared as Integer or
 * Long, such as durationSec, pageNumber and weight, can receive null from Java, unlike the
 * primitive int and long ids elsewhere.
 */
public interface IPetPhone {
    // ========== 接口方法 ==========
    void setScene(String scene);

    /**
     * 查询家庭wifi数据
     * @param onSuccess 成功回调，返回家庭wifi列表
     * @param onError 错误回调，返回错误信息
     */
    void getHouseWiFiList(Function1<? super List<TrustWifiInfo>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * The leading id selects the record. The remaining strings follow the same order as
     * addHouseWiFi: ssid, pwd, encryptionMode, mac, status. A call site can move between adding
     * and updating by adding or dropping the first argument. onSuccess takes no argument, so
     * confirming what was stored means calling getHouseWiFiList again.
     */
    void updateHouseWiFi(String id,
                         String ssid,
                         String pwd,
                         String encryptionMode,
                         String mac,
                         String status,
                         Function0<Unit> onSuccess,
                         Function1<? super ULifeError, Unit> onError);

    /**
     * onSuccess is a Function0, so this call does not hand back the id that updateHouseWiFi and
     * deleteHouseWiFi require. The only Wi-Fi query in this interface is getHouseWiFiList, so a
     * caller that later edits or removes the new entry gets its id through that method. Every
     * field is a String, including status and encryptionMode.
     */
    void addHouseWiFi(String ssid,
                      String pwd,
                      String encryptionMode,
                      String mac,
                      String status,
                      Function0<Unit> onSuccess,
                      Function1<? super ULifeError, Unit> onError);

    /**
     * The Wi-Fi record id is a String here and in updateHouseWiFi. deleteFriend and
     * deleteSoundFile take long ids instead. A caller therefore keeps this id in the same String
     * form it was received in. Completion is signalled only by invoking onSuccess, with no
     * payload.
     */
    void deleteHouseWiFi(String id,
                         Function0<Unit> onSuccess,
                         Function1<? super ULifeError, Unit> onError);

    /**
     * 扫描wifi
     * @param onResult 扫描结果回调
     * @param onScanner 返回扫描器
     * @param onError 错误回调
     */
    void scanWiFi(Function1<? super ScanResult, Unit> onResult,
                  Function1<? super Scanner, Unit> onScanner,
                  Function1<? super ULifeError, Unit> onError);

    /**
     * 获取自己的id号，即userid
     */
    String getUserId();

    /**
     * 获取token
     */
    String getToken();

    /**
     * 获取设备的WiFi和蓝牙信息
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    void getWiFiAndBleInfo(Function1<? super WiFiAndBleInfo, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * 开启设备紧急联网
     */
    void startDeviceEmergencyInternet(Function1<? super Map<String, ? extends Object>, Unit> onSuccess,Function1<? super ULifeError, Unit> onError);
    /**
     * 停止设备紧急联网
     */
    void stopDeviceEmergencyInternet(Function1<? super Map<String, ? extends Object>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);


    /**
     * 连接设备蓝牙
     * @param deviceId 设备id
     * @param connected 连接成功的回调
     * @param disconnected 断开连接的回调
     * @param onError 处理错误的信息
     */
    void connectDeviceBle(long deviceId,
                          Function2<? super String, ? super BleClient, Unit> connected,
                          Function2<? super String, ? super Integer, Unit> disconnected,
                          Function2<? super String, ? super ULifeError, Unit> onError);

    /**
     * 开启任务自动获取设备高精度位置信息
     */
    void startDeviceHighPrecisionPositioningTask(
            Integer durationSec,
            kotlin.jvm.functions.Function0<Unit>  done,
            Function1<? super AccuracyPosition, Unit> onAccuracy,
            Function1<? super ULifeError, Unit> onError, kotlin.jvm.functions.Function0<Unit> onEnd
    );

    // ================= 好友管理 =================

    /**
     * 获取好友列表（支持分页查询）
     * @param postId 地址ID
     * @param pageNumber 页码
     * @param onSuccess 成功回调，返回好友列表
     * @param onError 错误回调，返回错误信息
     */
    void getFriendList(String postId,
                       Integer pageNumber,
                       Function1<? super List<FriendInfo>, Unit> onSuccess,
                       Function1<? super ULifeError, Unit> onError);

    /**
     * 获取好友信息
     * @param petId 宠物ID
     * @param friendId 好友ID
     * @param onSuccess 成功回调，返回好友信息
     * @param onError 错误回调，返回错误信息
     */
    void getFriendInfo(String petId,
                       String friendId,
                       Function1<? super PetInfo, Unit> onSuccess,
                       Function1<? super ULifeError, Unit> onError);

    /**
     * 获取扫描到的设备信息列表
     * @param deviceUserId 设备用户ID
     * @param scannedIds 扫描到的设备标识列表
     * @param onSuccess 成功回调，返回设备信息列表
     * @param onError 错误回调，返回错误信息
     */
    void getScannedDeviceInfoList(String deviceUserId,
                                  List<String> scannedIds,
                                  Function1<? super List<PetSearchPetInfo>, Unit> onSuccess,
                                  Function1<? super ULifeError, Unit> onError);

    /**
     * 请求添加好友
     * @param phoneNo 手机号
     * @param address 地址
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    void requestAddFriend(String phoneNo,
                         String address,
                         Function0<Unit> onSuccess,
                         Function1<? super ULifeError, Unit> onError);

    /**
     * 删除好友
     * @param userId 用户ID
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    void deleteFriend(long userId,
                      Function0<Unit> onSuccess,
                      Function1<? super ULifeError, Unit> onError);

    /**
     * 获取黑名单
     * @param friendId 目标好友ID
     * @param onSuccess 成功回调，返回黑名单列表
     * @param onError 错误回调，返回错误信息
     */
    void getFriendBlackList(String friendId,
                            Function1<? super List<? extends Object>, Unit> onSuccess,
                            Function1<? super ULifeError, Unit> onError);

    /**
     * This is the counterpart of addFriendToBlackList. Friend ids are long here and in
     * addFriendToBlackList, but a String in getFriendBlackList. A caller moving between these
     * methods converts the id, e.g. the String "42" becomes 42L via Long.parseLong.
     * getFriendBlackList delivers its elements typed only as Object, so any value read from them
     * must be cast before use. This method also takes a String userId, which addFriendToBlackList
     * does not.
     */
    void removeFriendFromBlackList(
            long friendId,
            String userId,
            kotlin.jvm.functions.Function0<Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 添加好友到黑名单
     * @param friendId 要加入黑名单的好友 ID
     * @param beizhu 备注
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    void addFriendToBlackList(long friendId,
                              String beizhu,
                              Function0<Unit> onSuccess,
                              Function1<? super ULifeError, Unit> onError);

    /**
     * 修改电话接听状态
     * @param friendId 好友ID
     * @param deviceUserId 好友的设备用户ID
     * @param callStatus 接听状态
     * @param finishUniId 退出callid，可为 null
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    void updateFriendStatus(long friendId,
                            String deviceUserId,
                            String callStatus,
                            String finishUniId,
                            kotlin.jvm.functions.Function0<Unit> onSuccess,
                            Function1<? super ULifeError, Unit> onError);

    /**
     * 接受好友请求
     * @param friendId 好友ID
     * @param userId 用户ID
     * @param accept 是否接受
     * @param onSuccess 成功回调，返回好友信息
     * @param onError 错误回调，返回错误信息
     */
    void acceptFriendRequest(long friendId,
                             int userId,
                             int accept,
                             Function1<? super FriendInfo, Unit> onSuccess,
                             Function1<? super ULifeError, Unit> onError);

    // ================= 宠物管理 =================

    /**
     * 获取宠物详情
     * @param onSuccess 成功回调，返回宠物详情
     * @param onError 错误回调，返回错误信息
     */
    void getPetInfo(Function1<? super TrackerDeviceInfo, Unit> onSuccess,
                    Function1<? super ULifeError, Unit> onError);

    /**
     * 获取宠物品种列表
     * @param type 宠物类型
     * @param onSuccess 成功回调，返回宠物品种列表
     * @param onError 错误回调，返回错误信息
     */
    void getPetBreedType(String type,
                         Function1<? super List<DictionaryInfo>, Unit> onSuccess,
                         Function1<? super ULifeError, Unit> onError);

    /**
     * 添加宠物信息
     * @param onSuccess 成功回调
     * @param onError 错误回调，返回错误信息
     */
    void addPetInfo(String icon,
                    String name,
                    String typeValue,
                    String breed,
                    String sex,
                    String age,
                    Long weight,
                    String symptom,
                    Function0<Unit> onSuccess,
                    Function1<? super ULifeError, Unit> onError);

    /**
     * 更新宠物信息
     * @param petName 宠物名字
     * @param sex 宠物性别
     * @param type 宠物类型
     * @param age 宠物年龄
     * @param weight 宠物重量
     * @param symptom 宠物症状
     * @param onSuccess 成功回调
     * @param onError 错误回调，返回错误信息
     */
    void updatePetInfo(String petId,
                       String icon,
                       String petName,
                       String sex,
                       String type,
                       String age,
                       String breed,
                       Long weight,
                       String symptom,
                       Function0<Unit> onSuccess,
                       Function1<? super ULifeError, Unit> onError);

    /**
     * 上传宠物头像
     * @param imageBitmap 宠物头像图片
     * @param onSuccess 成功回调，返回宠物头像URL
     * @param onError 错误回调，返回错误信息
     */
    void uploadPetAvatar(Bitmap imageBitmap,
                         Function1<? super String, Unit> onSuccess,
                         Function1<? super ULifeError, Unit> onError);

    /**
     * 设置设备属性
     * @param body 要设置的属性
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    void setProps(Map<String, ? extends Object> body,
                      Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                      Function1<? super ULifeError, Unit> onError);
    // ================= 声音文件管理 =================

    /**
     * 获取声音文件列表
     * @param onSuccess 成功回调，返回声音文件列表
     * @param onError 错误回调，返回错误信息
     */
    void getSoundList(Function1<? super List<SoundInfo>, Unit> onSuccess,
                      Function1<? super ULifeError, Unit> onError);

    /**
     * 删除声音文件
     * @param soundId 声音文件ID
     * @param onSuccess 成功回调
     * @param onError 错误回调，返回错误信息
     */
    void deleteSoundFile(long soundId,
                        Function0<Unit> onSuccess,
                        Function1<? super ULifeError, Unit> onError);

    /**
     * 上传音频文件
     * @param file 音频文件
     * @param onSuccess 成功回调，返回上传结果
     * @param onError 错误回调，返回错误信息
     */
    void uploadSoundFile(File file,
                        Function1<? super UploadMp3Resp, Unit> onSuccess,
                        Function1<? super ULifeError, Unit> onError);

    /**
     * 添加声音文件
     * @param soundId 声音文件ID
     * @param duration 声音文件时长
     * @param fileUrl 音频URL
     * @param onSuccess 成功回调
     * @param onError 错误回调，返回错误信息
     */
    void addSoundFile(String soundId,
                     float duration,
                     String fileUrl,
                     Function0<Unit> onSuccess,
                     Function1<? super ULifeError, Unit> onError);

    /**
     * 更新声音文件名称
     * @param soundId 声音文件ID
     * @param name 声音文件新名称
     * @param onSuccess 成功回调
     * @param onError 错误回调，返回错误信息
     */
    void updateSoundFile(long soundId,
                        String name,
                        Function0<Unit> onSuccess,
                        Function1<? super ULifeError, Unit> onError);

    // ================= 声纹管理 =================

    /**
     * 添加声纹
     * @param fileName 声纹文件名称
     * @param duration 声纹文件时长
     * @param fileUrl 声纹文件URL
     * @param onSuccess 成功回调
     * @param onError 错误回调，返回错误信息
     */
    void addVoiceprint(String fileName,
                      float duration,
                      String fileUrl,
                      Function0<Unit> onSuccess,
                      Function1<? super ULifeError, Unit> onError);
    // ================= 位置追踪 =================
    /**
     * 按任务类型获取 TaskController
     * @param taskType 任务类型
     */
    TaskController getManager(TaskType taskType);


    /**
     * 开始追踪设备位置
     * @param onSuccess 追踪开始的回调
     * @param onDevicePosition 设备位置回调
     * @param onError 失败的回调
     * @param onWorkMode 工作模式回调
     */
    void startTrackingDevicePositionTask(Function0<Unit>  onSuccess,
                                         Function1<? super DevicePosition, Unit> onDevicePosition,
                                         Function1<? super ULifeError, Unit> onError,
                                         Function1<? super WorkMode, Unit> onWorkMode);

    /**
     * 搜寻定位的模块
     * @param longitude  wsg84 target longitude
     * @param latitude  wsg84 target latitude
     * @param onSuccess  定位开始的回调
     * @param onStateChange 定位模式切换的回调
     * @param onError 定位失败的回调
     * @param onEnd 定位结束的回调
     */
    void startDevicePositionTask(double longitude,
                                              double latitude,
                                              kotlin.jvm.functions.Function0<Unit> onSuccess,
                                              Function1<? super FindModeStatus, Unit> onStateChange,
                                              Function1<? super ULifeError, Unit> onError,
                                              Function1<? super FindModeStatus, Unit> onEnd);
    /**
     * This overload keeps a leading int mode. The annotation points callers to the six-argument
     * overload, which drops mode and keeps longitude, latitude and the four callbacks in the same
     * order. The overloads differ in arity, seven arguments against six, so calls resolve without
     * ambiguity. Both onStateChange and onEnd receive a FindModeStatus. The annotation is
     * kotlin.Deprecated, not java.lang.Deprecated, so javac raises no deprecation warning at Java
     * call sites.
     */
    @kotlin.Deprecated(message = "此方法已废弃", replaceWith = @ReplaceWith(expression = "startDevicePositionTask(wsg84Longitude, wsg84Latitude, onStarted, onFindModeStatusChange, onError, onEnd)", imports = {}))
    void startDevicePositionTask(
            int mode,
            double longitude,
            double latitude,
            kotlin.jvm.functions.Function0<Unit> onSuccess,
            Function1<? super FindModeStatus, Unit> onStateChange,
            Function1<? super ULifeError, Unit> onError,
            Function1<? super FindModeStatus, Unit> onEnd
    );

    /**
     *  开启闪光灯
     * @param mode 闪光模式
     */
    void startDeviceFlashLight(int mode,Function1<? super Map<String, ? extends Object>, Unit> onSuccess,Function1<? super ULifeError, Unit> onError);
    /**
     *  停止闪光灯
     */
    void stopDeviceFlashLight(Function1<? super Map<String, ? extends Object>, Unit> onSuccess,Function1<? super ULifeError, Unit> onError);



    // ==================== 设备属性相关方法 ====================

    /**
     * 查询设备属性
     * @param onSuccess 成功回调，返回设备属性合集
     * @param onError 错误回调
     */
    void getDeviceProps(
            Function1<? super TrackDeviceAggregationInfo, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );
    /* 音量 */
    void setDeviceVolume(
            int data,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /* 闹铃设置，带下标 */
    void setDeviceAlarm(
            long timestamp,
            String des,
            Integer index,
            Function0<Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /* 灯光开关 */
    void setDeviceLighting(
            int data,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    // ==================== 设备电话相关方法 ====================

    /**
     * 向设备发起通话
     * @param callModule  ICallListener callback
     * @param onSuccess 通话建立成功的回调
     * @param onError 通话建立失败的回调
     */
    void startCallToDevice(ICallListener callModule,
                                      Function1<? super CallDeviceEngine, Unit> onSuccess,
                                      Function1<? super ULifeError, Unit> onError);

    /**
     * This method has the same shape as startCallToDevice: an ICallListener plus callbacks, with a
     * CallDeviceEngine delivered on success. Code that drives an established call therefore works
     * with one engine type whichever of the two methods opened it. endDeviceCall takes no engine
     * or call id. Which call it ends is decided by the implementation's own state, not by an
     * argument.
     */
    void acceptCallFromDevice(ICallListener callModule,
                                           Function1<? super CallDeviceEngine, Unit> onSuccess,
                                           Function1<? super ULifeError, Unit> onError);

    /**
     * 结束设备通话
     * onSuccess 停止成功回调
     * onError 停止失败回调
     */
    void endDeviceCall(kotlin.jvm.functions.Function0<Unit> onSuccess,
        Function1<? super ULifeError, Unit> onError);

    /**
     * 初始化音频控制器
     */
    void createDeviceAudioPlay(NoOpHolder noOpHolder,
                               IAudioPlayListener audioPlayListener,
                               Function1<? super AudioPlayEngine, Unit> onSuccess,
                                      Function1<? super ULifeError, Unit> onError);

    /**
     * 销毁音频控制器
     */
    void destroyDeviceAudioPlay(kotlin.jvm.functions.Function0<Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError);

    /**
     * 销毁
     */
    void onDestroy();

    // ==================== 设备控制方法 ====================

    /**
     * 设置工作模式
     * @param workMode 工作模式
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    void setDeviceMode(
            WorkMode workMode,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 重启设备
     */
    void rebootDevice(
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 关闭设备
     */
    void shutdownDevice(Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                                     Function1<? super ULifeError, Unit> onError);

    /**
     * 开始铃声
     * @param doorbellTime 响铃时长
     */
    void setDeviceStartRing(
            long doorbellTime,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 停止铃声
     */
    void setDeviceStopRing(
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 设置位置上报频率
     */
    void setDeviceLocationReportingFrequency(
            ReportFrequency accuracy,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 请求位置更新
     */
    void requestDeviceLocationUpdate(
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 查询设备信息
     */
    void getDeviceInfo(
            Function1<? super DeviceDetail, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 查询歌曲列表
     */
    @kotlin.Deprecated(message = "此方法已废弃", replaceWith = @ReplaceWith(expression = "getDefaultMusicPlayList&&getSongsByPlayListId", imports = {}))
    void getDeviceMusicList(Function1<? super List<MusicListEntity>, Unit> onSuccess,
                            Function1<? super ULifeError, Unit> onError);

    /**
     * 查询指定歌单的歌曲列表
     */
    void getSongsByPlayListId(long playListId, String language,
                            Function1<? super List<MusicInfosEntity>, Unit> onSuccess,
                            Function1<? super ULifeError, Unit> onError);
    /**
     * 查询默认歌单列表
     */
    void getDefaultMusicPlayList(String songRemind,String language,
                                 Function1<? super List<MusicPlayEntity>, Unit> onSuccess,
                                 Function1<? super ULifeError, Unit> onError);

    /**
     * 设置声纹
     */
    void setDeviceVoiceprint(
            long id,
            String pref,
            int voice,
            TrainingType type,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    // ==================== 围栏相关方法 ====================

    /**
     * 删除设备围栏
     */
    void deleteDeviceFences(
            String fenceId,
            Function0<Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 添加设备围栏
     */
    void addDeviceFences(
            String fenceName,
            String fenceType,
            String location,
            String type,
            String status,
            String alarmStatus,
            Function0<Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 更新设备围栏
     */
    void updateDeviceFences(
            String fenceId,
            String fenceName,
            String fenceType,
            String location,
            String type,
            String status,
            String alarmStatus,
            Function0<Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 查询设备围栏
     */
    void getDeviceFences(
            Function1<? super List<FenceInfo>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 禁用WiFi和蓝牙
     */
    void disableWiFiAndBle(
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 启用WiFi和蓝牙
     */
    void enableWiFiAndBle(
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 启用蓝牙
     */
    void enableDeviceBluetooth(
            long msg,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 设置飞行模式
     */
    void enableDeviceAirplaneMode(
            int status,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    // ==================== 好友管理相关方法（扩展） ====================

    /**
     * 更新好友通话状态
     */
    void updateFriendCallState(
            long userId,
            String deviceUserId,
            int megType,
            Function0<Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 获取好友日志列表
     */
    void getFriendLogList(
            String friendId,
            Function1<? super List<FriendLogInfo>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 获取设备列表
     */
    void getDeviceList(
            List<String> deviceUserIds,
            String postId,
            String pageNumber,
            String pageSize,
            String online,
            Function1<? super List<TrackDeviceAggregationInfo>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 获取设备历史位置
     */
    void getDeviceHistoryPosition(
            String deviceUserId,
            String timeType,
            String dateTime,
            Function1<? super TrackerHistoryPositionListResponse, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 获取设备位置
     */
    void getDeviceLocation(
            String deviceUserId,
            Function1<? super DevicePosition, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 获取设备特性状态
     */
    void getDeviceFeatureStatus(
            List<String> codes,
            Function1<? super List<TrackerDeviceAttr>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 获取设备特性状态
     */
    @kotlin.Deprecated(message = "此方法已废弃", replaceWith = @ReplaceWith(expression = "getDeviceFeatureStatus(codeList, onSuccess, onError)", imports = {}))
    void getDeviceFeatureStatus(
            Function1<? super String, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 设置设备特性状态
     */
    void setDeviceFeatureStatus(
            String code,
            String status,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 设置设备特性状态
     */
    @kotlin.Deprecated(message = "此方法已废弃", replaceWith = @ReplaceWith(expression = "setDeviceFeatureStatus(type, state, onSuccess, onError)", imports = {}))
    void setDeviceFeatureStatus(
            String state,
            Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 校正设备位置
     * @param wsg84Longitude wsg84 经度
     * @param wsg84Latitude wsg84 纬度
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    void calibrateDeviceLocation(
            double wsg84Longitude,
            double wsg84Latitude,
            Function0<Unit> onSuccess,
            Function1<? super ULifeError, Unit> onError
    );

    /**
     * 不传 finishUniId 时调用 updateFriendStatus 的辅助方法
     */
    final class Defaults {
        /**
         * Interfaces make nested classes implicitly public and static, so callers reach this as
         * IPetPhone.Defaults.updateFriendStatus(phone, ...). phone is dereferenced directly, so
         * passing null throws NullPointerException before any callback runs. The parameters match
         * the interface method except that finishUniId is missing.
         */
        public static void updateFriendStatus(IPetPhone phone, long friendId, String deviceUserId, String callStatus,
                Function0 onSuccess, Function1 onError) {
            // finishUniId is filled with null, which the interface's documentation for
            // updateFriendStatus marks as allowed. Every other argument passes through unchanged
            // and in order. Example: Defaults.updateFriendStatus(phone, 7L, devId, status, ok,
            // err) becomes phone.updateFriendStatus(7L, devId, status, null, ok, err). Success or
            // failure is then reported only through ok or err.
            phone.updateFriendStatus(friendId, deviceUserId, callStatus, null, onSuccess, onError);
        }
    }

}
