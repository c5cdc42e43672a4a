/*
 * Contract for tracker device operations: reading and writing properties, sending commands such as
 * reboot, ring, light and emergency internet, managing pet info, fences, history and BLE, and
 * starting positioning tasks. Nearly every operation reports back through callback arguments
 * instead of a return value: a success callback, often carrying a response map, and an error
 * callback receiving a ULifeError. The getters, setScene, getManager and onDestroy are the
 * exceptions. The nested DeviceCommands class wraps two of these calls with fixed default
 * arguments.
 */
package com.ixvonia.sdk.tracker.tracker;

import android.graphics.Bitmap;

import com.ixvonia.sdk.tracker.bean.WiFiAndBleInfo;
import com.ixvonia.sdk.tracker.error.ULifeError;
import com.ixvonia.sdk.tracker.repository.TrackRepository;
import com.ixvonia.sdk.tracker.repository.client.device.entity.DeviceDetail;
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition;
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackDeviceAggregationInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo;
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse;
import com.ixvonia.sdk.tracker.task.TaskController;
import com.ixvonia.sdk.tracker.task.find.FindModeStatus;
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition;
import com.ixvonia.sdk.tracker.task.tools.ble.BleClient;

import java.util.List;
import java.util.Map;

import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Callback parameters are Kotlin function types returning Unit, so a Java lambda passed here must
 * end with return Unit.INSTANCE; the ? super bounds let a callback that accepts a wider type be
 * passed.
 */
public interface ITrackerDevice {
    String getUserId();

    String getToken();

    TrackRepository getRepo();

    /**
     * Takes a plain String; the Scene class holds the TYPE_HUMAN, TYPE_PET and TYPE_ITEM names,
     * but the type does not limit callers to them.
     */
    void setScene(String scene);

    void getWiFiAndBleInfo(Function1<? super WiFiAndBleInfo, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Enabling and disabling share one shape: success receives a Map from String keys to untyped
     * values, so readers must cast the entries they use.
     */
    void enableWiFiAndBle(Function1<? super Map<String, ? extends Object>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    void disableWiFiAndBle(Function1<? super Map<String, ? extends Object>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Latitude comes before longitude here, while startDevicePositionTask takes longitude first;
     * both are doubles, so swapped arguments still compile.
     */
    void calibrateDeviceLocation(double wsg84Latitude, double wsg84Longitude, Function0<Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Every pet field is a String, ordered weight then birthday; updatePetInfo orders them
     * birthday then weight, and a swap between the two calls is not caught by the compiler.
     */
    void addPetInfo(String petName, String kind, String gender, String weight, String birthday, String avatarUrl, Long deviceId, String remark,
                    Function0<Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Identifies the record by a String id plus a Long timeStamp, where addPetInfo takes a Long
     * deviceId instead.
     */
    void updatePetInfo(String petName, String kind, String gender, String birthday, String weight, String abbUrl, String id, Long timeStamp,
                       String remark, Function0<Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    void getPetInfo(Function1<? super TrackerDeviceInfo, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * userId is a boxed Integer, and DeviceCommands.applyDeviceProps below passes 0 for it;
     * success hands back a Map typed like config.
     */
    void setDeviceProps(Integer userId, Map<String, ? extends Object> config, Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                        Function1<? super ULifeError, Unit> onError);

    /**
     * Result has the same type as each element in getDeviceList's results.
     */
    void getDeviceProps(Function1<? super TrackDeviceAggregationInfo, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    void rebootDevice(Function1<? super Map<String, ? extends Object>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    void shutdownDevice(Function1<? super Map<String, ? extends Object>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Duration is a long here and in enableDeviceBluetooth, but an int for the flashlight, light
     * and airplane mode calls, so values beyond Integer.MAX_VALUE only fit these two.
     */
    void startDeviceRing(long durationInMinutes, Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                         Function1<? super ULifeError, Unit> onError);

    void stopDeviceRing(Function1<? super Map<String, ? extends Object>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    void startDeviceFlashLight(int flashingDurationInMinutes, Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                               Function1<? super ULifeError, Unit> onError);

    void stopDeviceFlashLight(Function1<? super Map<String, ? extends Object>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Same parameter types as startDeviceFlashLight, so calling the wrong one of the two still
     * compiles.
     */
    void startDeviceLight(int flashingDurationInMinutes, Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                          Function1<? super ULifeError, Unit> onError);

    void startDeviceEmergencyInternet(Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                                      Function1<? super ULifeError, Unit> onError);

    void stopDeviceEmergencyInternet(Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                                     Function1<? super ULifeError, Unit> onError);

    void requestDeviceLocationUpdate(Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                                     Function1<? super ULifeError, Unit> onError);

    /**
     * Accepts only the five WorkMode constants, each carrying a string code from "1" to "5".
     */
    void setDeviceMode(WorkMode workMode, Function1<? super Map<String, ? extends Object>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Despite the parameter name, this takes one of four ReportFrequency constants rather than a
     * minute count; their codes run "1" to "4".
     */
    void setDeviceLocationReportingFrequency(ReportFrequency locationReportingFrequencyInMinutes,
                                             Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                                             Function1<? super ULifeError, Unit> onError);

    void enableDeviceAirplaneMode(int airplaneModeDurationInMinutes, Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                                  Function1<? super ULifeError, Unit> onError);

    void enableDeviceBluetooth(long bluetoothDurationInMinutes, Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                               Function1<? super ULifeError, Unit> onError);

    /**
     * Start and end times are Strings, so their format is not checked by the type; results arrive
     * as one TrackerHistoryPositionListResponse.
     */
    void getDeviceHistoryPosition(String startTime, String endTime, String groupId,
                                  Function1<? super TrackerHistoryPositionListResponse, Unit> onSuccess,
                                  Function1<? super ULifeError, Unit> onError);

    /**
     * Order is id, groupId, name, then longitude, latitude, radius and fencesType, all Strings;
     * addDeviceFences puts the name before groupId instead.
     */
    void updateDeviceFences(
            String deviceFenceId, String groupId, String deviceFenceName, String longitude, String latitude, String radius, String fencesType,
            Function0<Unit> onSuccess, Function1<? super ULifeError, Unit> onError
    );

    /**
     * Needs only the fence id; success carries no data.
     */
    void deleteDeviceFences(String deviceFenceId, Function0<Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Same fields as updateDeviceFences minus the id, but with deviceFenceName ahead of groupId.
     */
    void addDeviceFences(String deviceFenceName, String groupId, String longitude, String latitude, String radius, String fencesType,
                         Function0<Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    void getDeviceFences(Function1<? super List<FenceInfo>, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Paging and filters travel as Strings; fetchDeviceList below supplies sortType "0", groupId
     * "0", pageNo "1" and pageSize "0".
     */
    void getDeviceList(List<String> actionType, String sortType, String groupId, String pageNo, String pageSize,
                       Function1<? super List<TrackDeviceAggregationInfo>, Unit> onSuccess,
                       Function1<? super ULifeError, Unit> onError);

    void getDeviceInfo(Function1<? super DeviceDetail, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    /**
     * Unlike getDeviceInfo, this names the device by an explicit deviceId argument.
     */
    void getDeviceLocation(String deviceId, Function1<? super DevicePosition, Unit> onSuccess,
                           Function1<? super ULifeError, Unit> onError);

    /**
     * timeout is a long; each callback gets a String first, then a BleClient on success, an
     * Integer on disconnect, or a ULifeError on failure.
     */
    void connectDeviceBle(long timeout,
                          Function2<? super String, ? super BleClient, Unit> onSuccess,
                          Function2<? super String, ? super Integer, Unit> onDisconnect,
                          Function2<? super String, ? super ULifeError, Unit> onFailure);

    /**
     * 启动高精度定位任务
     *
     * @param duration            作用时长
     * @param onSubTaskStart      子任务开始回调
     * @param onSubTaskCompletion 子任务完成回调
     * @param onSubTaskError      子任务错误回调
     * @param onTaskEnd           任务结束回调
     */
    void startDeviceHighPrecisionPositioningTask(Integer duration,
                                                 Function0<Unit> onSubTaskStart,
                                                 Function1<? super AccuracyPosition, Unit> onSubTaskCompletion,
                                                 Function1<? super ULifeError, Unit> onSubTaskError,
                                                 Function0<Unit> onTaskEnd);

    /**
     * 启动设备精准定位任务
     *
     * @param targetLng             目标经度
     * @param targetLat             目标纬度
     * @param onSubTaskStart        子任务开始回调
     * @param onSubTaskCompletion   子任务状态完成更新回调
     * @param onOverallTaskError    整个任务发生错误的回调
     * @param onSubTaskCompleteWith 子任务完成并提供结果的回调
     */
    void startDevicePositionTask(double targetLng,
                                 double targetLat,
                                 Function0<Unit> onSubTaskStart,
                                 Function1<? super FindModeStatus, Unit> onSubTaskCompletion,
                                 Function1<? super ULifeError, Unit> onOverallTaskError,
                                 Function1<? super FindModeStatus, Unit> onSubTaskCompleteWith);

    /**
     * 启动定位跟踪任务
     *
     * @param onSubTaskStart           子任务开始回调
     * @param onSubTaskCompleteWith    子任务完成并提供结果的回调
     * @param onSubTaskError           子任务错误回调
     * @param onDevModeChangeCompleted 设备模式切换完成回调
     */
    void startTrackingDevicePositionTask(Function0<Unit> onSubTaskStart,
                                         Function1<? super DevicePosition, Unit> onSubTaskCompleteWith,
                                         Function1<? super ULifeError, Unit> onSubTaskError,
                                         Function1<? super WorkMode, Unit> onDevModeChangeCompleted);

    /**
     * 获取管理指定类型任务的管理器。
     *
     * @param taskType 要获取管理器的任务类型
     * @return 返回与指定任务类型匹配的 [TaskController] 管理器。
     */
    TaskController getManager(TaskType taskType);

    /**
     * 启动设备定位任务（已废弃）
     *
     * @param type                   类型
     * @param wsg84Longitude         经度
     * @param wsg84Latitude          纬度
     * @param onStarted              任务开始回调
     * @param onFindModeStatusChange 状态变化回调
     * @param onError                错误回调
     * @param onEnd                  任务结束回调
     */
    @kotlin.Deprecated(message = "此方法已废弃", replaceWith = @ReplaceWith(expression = "startDevicePositionTask(wsg84Longitude, wsg84Latitude, onStarted, onFindModeStatusChange, onError, onEnd)", imports = {}))
    void startDevicePositionTask(int type,
                                 double wsg84Longitude,
                                 double wsg84Latitude,
                                 Function0<Unit> onStarted,
                                 Function1<? super FindModeStatus, Unit> onFindModeStatusChange,
                                 Function1<? super ULifeError, Unit> onError,
                                 Function1<? super FindModeStatus, Unit> onEnd);

    /**
     * 上传宠物头像
     *
     * @param bitmap    要上传的图片位图
     * @param onSuccess 操作成功的回调函数，接受一个图片URL作为参数
     * @param onError   操作失败的回调函数，接受一个ULifeError对象作为参数
     */
    void uploadPetAvatar(Bitmap bitmap, Function1<? super String, Unit> onSuccess, Function1<? super ULifeError, Unit> onError);

    void onDestroy();

    /**
     * Declared inside an interface, this class is implicitly public and static; its helpers take
     * the target device as an explicit argument.
     */
    final class DeviceCommands {

        public static void fetchDeviceList(ITrackerDevice device,
                                           List<String> actionType,
                                           Function1<? super List<TrackDeviceAggregationInfo>, Unit> onSuccess,
                                           Function1<? super ULifeError, Unit> onError) {
            // Fills the fixed paging values, so a call such as fetchDeviceList(d, types, ok, err)
            // becomes d.getDeviceList(types, "0", "0", "1", "0", ok, err).
            device.getDeviceList(actionType, "0", "0", "1", "0", onSuccess, onError);
        }

        public static void applyDeviceProps(
                ITrackerDevice device,
                Map<String, ? extends Object> config,
                Function1<? super Map<String, ? extends Object>, Unit> onSuccess,
                Function1<? super ULifeError, Unit> onError) {
            // The literal 0 is autoboxed to the Integer userId that setDeviceProps expects.
            device.setDeviceProps(0, config, onSuccess, onError);
        }
    }
}
