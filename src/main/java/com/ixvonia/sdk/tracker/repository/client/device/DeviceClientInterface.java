package com.ixvonia.sdk.tracker.repository.client.device;

import com.ixvonia.net.NetClient;
import com.ixvonia.sdk.tracker.error.ResponseThrowable;
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthRequest;
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.RequestBody;

/**
 * Each async call takes a success callback that receives an untyped Object, so callers must cast
 * the result. It also takes an error callback that receives a ResponseThrowable, and it returns
 * the NetClient for the request.
 */
public interface DeviceClientInterface {
    public NetClient acceptFriendRequest(String str,
        String str2,
        long j,
        int i,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * Long l is boxed, so it may be null. All the String arguments are passed as they stand.
     */
    public NetClient addPetInfo(String str,
                                String str2,
                                String str3,
                                String str4,
                                String str5,
                                String str6,
                                String str7,
                                Long l,
                                String str8,
                                String str9,
                                String str10,
                                String str11,
                                String str12,
                                Function1<Object, Unit> function1,
                                Function1<? super ResponseThrowable, Unit> function12);

    /**
     * Float f is boxed and may be null, unlike a primitive float.
     */
    public NetClient addSound(String str,
        String str2,
        Float f,
        String str3,
        String str4,
        String str5,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient addTrackerFence(String str,
        String str2,
        String str3,
        String str4,
        String str5,
        String str6,
        String str7,
        String str8,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient addTrustWifi(String str,
                                  String str2,
                                  String str3,
                                  String str4,
                                  String str5,
                                  String str6,
                                  String str7,
                                  String str8,
                                  Function1<Object, Unit> function1,
                                  Function1<? super ResponseThrowable, Unit> function12);

    /**
     * This overload has the fewest arguments. Its Boolean may be null, while the longer overload
     * below also takes a primitive boolean z that cannot be null.
     */
    public NetClient bindDevice(String str, String str2, Boolean bool, Function1<Object, Unit> function1, Function1<? super ResponseThrowable, Unit> function12);

    /**
     * boolean z and Boolean bool are separate arguments. Only bool can carry null.
     */
    public NetClient bindDevice(String str,
        String str2,
        String str3,
        String str4,
        boolean z,
        String str5,
        Boolean bool,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * Long l is boxed and may be null.
     */
    public NetClient delSound(String str,
        String str2,
        Long l,
        String str3,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * long j is primitive, so a caller cannot pass null here.
     */
    public NetClient deleteFriend(String str,
        String str2,
        long j,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient deleteTrackerFence(String str,
        String str2,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient deleteTrustWifi(String str,
                                     String str2,
                                     String str3,
                                     String str4,
                                     Function1<Object, Unit> function1,
                                     Function1<? super ResponseThrowable, Unit> function12);

    public NetClient getAllTrustWifi(String str,
                                     String str2,
                                     String str3,
                                     Function1<Object, Unit> function1,
                                     Function1<? super ResponseThrowable, Unit> function12);

    public NetClient getDefaultMusicPlayList(String str,
        String str2,
        String str3,
        String str4,
        String str5,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * Returns a mutable HashMap. Entries a caller adds stay in that returned map.
     */
    public HashMap<String, Object> getDefaultParams();

    /**
     * Takes a List of Strings. Whether an empty list is accepted is up to the implementation.
     */
    public NetClient getDeviceAttrList(String str,
        String str2,
        List<String> list,
        String str3,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient getDeviceHistoryPosition(String str,
                                              String str2,
                                              String str3,
                                              String str4,
                                              String str5,
                                              Function1<Object, Unit> function1,
                                              Function1<? super ResponseThrowable, Unit> function12);

    /**
     * includeShared is a boxed Boolean, so null is a third value beside true and false.
     */
    public NetClient getDeviceList(final String str,
                                   final List<String> list,
                                   final String str2,
                                   final String str3,
                                   final String str4,
                                   final String str5,
                                   final String str6,
                                   final Boolean includeShared,
                                   Function1<Object, Unit> function1,
                                   Function1<? super ResponseThrowable, Unit> function12);

    public NetClient getDeviceLocation(String str,
                                       String str2,
                                       String str3,
                                       Function1<Object, Unit> function1,
                                       Function1<? super ResponseThrowable, Unit> function12);

    /**
     * No modifier is written, but interface methods are implicitly public, the same as the others.
     */
    NetClient getDeviceProps(String str,
                             String str2,
                             Function1<Object, Unit> function1,
                             Function1<? super ResponseThrowable, Unit> function12);

    public NetClient getFences(String str,
                               String str2,
                               Boolean bool,
                               Function1<Object, Unit> function1,
                               Function1<? super ResponseThrowable, Unit> function12);

    /**
     * Integer num is boxed and may be null.
     */
    public NetClient getFriendList(String str,
                                   String str2,
                                   Integer num,
                                   String str3,
                                   Function1<Object, Unit> function1,
                                   Function1<? super ResponseThrowable, Unit> function12);

    public NetClient getFriendLogList(String str,
                                      String str2,
                                      String str3,
                                      Function1<Object, Unit> function1,
                                      Function1<? super ResponseThrowable, Unit> function12);

    public NetClient getHomeDeviceList(String str,
                                       String str2,
                                       List<String> list,
                                       String str3,
                                       String str4,
                                       String str5,
                                       Boolean bool,
                                       Function1<Object, Unit> function1,
                                       Function1<? super ResponseThrowable, Unit> function12);

    /**
     * long j is primitive and cannot be null.
     */
    public NetClient getSongsByPlayListId(String str,
        String str2,
        String str3,
        long j,
        String str4,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * Async form. The result arrives through the callbacks and the NetClient is returned.
     */
    public NetClient getToken(OauthRequest oauthRequest,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * Returns the OauthResponse directly instead of through callbacks, so no NetClient is returned
     * to the caller.
     */
    public OauthResponse getTokenSynchronize(OauthRequest oauthRequest);

    public NetClient getTrackerUploadImageAddress(String str,
        String str2,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * The lower-case d in the name is part of the signature. Renaming it breaks every implementer
     * and caller.
     */
    public NetClient getdeviceDetail(final String str,
                                     final String str2,
                                     final Boolean bool,
                                     Function1<Object, Unit> function1,
                                     Function1<? super ResponseThrowable, Unit> function12);

    /**
     * Takes the changed values as a map keyed by String. Values may be any object type.
     */
    public NetClient modifySound(String str,
        String str2,
        Long l,
        Map<String, ? extends Object> map,
        String str3,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * javac does not act on kotlin.Deprecated, so Java callers get no compiler warning here.
     */
    @kotlin.Deprecated(message = "use modifySound api")
    public NetClient modifySoundName(String str,
        String str2,
        String str3,
        Long l,
        String str4,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient petAddFriend(String str,
        String str2,
        String str3,
        String str4,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient petFriendSearch(String str,
        String str2,
        String str3,
        List<String> list,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient queryAgoraToken(String str,
        String str2,
        String str3,
        String str4,
        String str5,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient queryDeviceBindingInfo(String userId,
            String cloudDeviceId,
            String imei,
            Boolean includeShared,
            Function1<Object, Unit> onSuccess,
            Function1<? super ResponseThrowable, Unit> onErrors);

    /**
     * Unlike the other calls, this returns void, so there is no NetClient handle. Its error
     * callback takes a plain Object, not a ResponseThrowable.
     */
    public void queryDeviceFAQ(final String locale,
                               Function1<Object, Unit> onSuccess,
                               Function1<Object, Unit> onErrors);

    public NetClient queryDevicePosition(final String str,
                                         final String str2,
                                         final String str3,
                                         final Boolean bool,
                                         Function1<Object, Unit> function1,
                                         Function1<? super ResponseThrowable, Unit> function12);

    public NetClient queryDeviceProps(final String str,
                                      final String str2,
                                      final Boolean bool,
                                      Function1<Object, Unit> function1,
                                      Function1<? super ResponseThrowable, Unit> function12);

    public NetClient queryFriendInfo(String str,
        String str2,
        String str3,
        String str4,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient queryMusicList(String str,
        String str2,
        String str3,
        String str4,
        String str5,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient queryPetInfo(String str,
        String str2,
        String str3,
        Boolean bool,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient querySoundList(String str,
        String str2,
        String str3,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient queryTerminalPosition(final String str,
                                           final String str2,
                                           final String str3,
                                           final Boolean bool,
                                           Function1<Object, Unit> function1,
                                           Function1<? super ResponseThrowable, Unit> function12);

    /**
     * int i is primitive, so it cannot be null. The map supplies the values to set.
     */
    public NetClient setDeviceProps(String str,
        int i,
        Map<String, ? extends Object> map,
        String str2,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * The params map comes first here, unlike setDeviceProps. propType is a primitive int.
     */
    public NetClient updateDeviceProps(Map<String, ? extends Object> params,
        int propType,
        final String str,
        final String str2,
        final Boolean bool,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * long j is primitive and cannot be null.
     */
    public NetClient updateFriendStatus(String str,
        String str2,
        long j,
        String str3,
        String str4,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    public NetClient updatePetInfo(String str,
                                   String str2,
                                   String str3,
                                   String str4,
                                   String str5,
                                   String str6,
                                   String str7,
                                   Long l,
                                   String str8,
                                   String str9,
                                   String str10,
                                   String str11,
                                   Function1<Object, Unit> function1,
                                   Function1<? super ResponseThrowable, Unit> function12);

    public NetClient updateTrackerFence(String str,
        String str2,
        String str3,
        String str4,
        String str5,
        String str6,
        String str7,
        String str8,
        String str9,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);

    /**
     * latitude and longitude are primitive doubles, so they cannot be null. previewSwitch is boxed
     * and may be null.
     */
    public NetClient updateTrackerLocation(String userId,
            String cloudDeviceId,
            double latitude,
            double longitude,
            Boolean previewSwitch,
            Function1<Object, Unit> onSuccess,
            Function1<? super ResponseThrowable, Unit> onErrors);

    public NetClient updateTrustWifi(String str,
                                     String str2,
                                     String str3,
                                     String str4,
                                     String str5,
                                     String str6,
                                     String str7,
                                     String str8,
                                     String str9,
                                     Function1<Object, Unit> function1,
                                     Function1<? super ResponseThrowable, Unit> function12);

    /**
     * Takes a ready-made okhttp RequestBody, so the caller builds the body and sets its media
     * type.
     */
    public NetClient uploadHeaderImage(String str,
        RequestBody requestBody,
        String str2,
        Function1<Object, Unit> function1,
        Function1<? super ResponseThrowable, Unit> function12);
}
