/*
 * Declares the device-related remote operations that a client implementation must provide. Nearly
 * every method returns a NetClient and reports its outcome through two Kotlin Function1 callbacks:
 * one takes an Object, the other a ResponseThrowable. Because the first callback's payload is
 * typed only as Object, caller and implementation must agree on the cast. The exceptions are
 * getTokenSynchronize, which returns an OauthResponse directly; getDefaultParams, which returns a
 * map; and queryDeviceFAQ, which returns nothing and types both callbacks as Object. Java code
 * implementing a Function1 must return Unit.INSTANCE from invoke.
 */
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

public interface DeviceClientInterface {
    /**
     * id and auditResult are primitives, so they can't be null. Here accessToken comes first,
     * while elsewhere in this interface it often comes last. Since most arguments are Strings, a
     * swapped pair still compiles.
     */
    public NetClient acceptFriendRequest(String accessToken,
        String loginCustomerId,
        long id,
        int auditResult,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * Long birthTimestamp is boxed, so it may be null. All the String arguments are passed as they
     * stand.
     */
    public NetClient addPetInfo(String name,
                                String breed,
                                String avatar,
                                String sex,
                                String weight,
                                String age,
                                String mac,
                                Long birthTimestamp,
                                String breedType,
                                String scene,
                                String loginCustomerId,
                                String accessToken,
                                String token,
                                Function1<Object, Unit> success,
                                Function1<? super ResponseThrowable, Unit> error);

    /**
     * Float soundSecond is boxed and may be null, unlike a primitive float.
     */
    public NetClient addSound(String loginCustomerId,
        String mac,
        Float soundSecond,
        String soundName,
        String url,
        String accessToken,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * The coordinates and radius are passed as Strings, so no numeric check happens at this
     * boundary. The credential is named token and follows all the fence fields. Longitude comes
     * before latitude here.
     */
    public NetClient addTrackerFence(String imei,
        String fenceName,
        String longitude,
        String latitude,
        String radius,
        String address,
        String coordinateType,
        String token,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * Latitude comes before longitude here, the reverse of addTrackerFence. Every field is a
     * String, so a swapped pair compiles without complaint.
     */
    public NetClient addTrustWifi(String accessToken,
                                  String loginCustomerId,
                                  String imei,
                                  String ssid,
                                  String macAddress,
                                  String address,
                                  String latitude,
                                  String longitude,
                                  Function1<Object, Unit> success,
                                  Function1<? super ResponseThrowable, Unit> error);

    /**
     * This overload has the fewest arguments. Its Boolean may be null, while the longer overload
     * below also takes a primitive boolean forceFlag that cannot be null.
     */
    public NetClient bindDevice(String accessToken, String mac, Boolean responseWithParams, Function1<Object, Unit> success, Function1<? super ResponseThrowable, Unit> error);

    /**
     * boolean forceFlag and Boolean responseWithParams are separate arguments. Only responseWithParams
     * can carry null.
     */
    public NetClient bindDevice(String customerId,
        String operateType,
        String imei,
        String password,
        boolean forceFlag,
        String accessToken,
        Boolean responseWithParams,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * Long id is boxed and may be null.
     */
    public NetClient delSound(String loginCustomerId,
        String mac,
        Long id,
        String accessToken,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * long friendId is primitive, so a caller cannot pass null here.
     */
    public NetClient deleteFriend(String accessToken,
        String loginCustomerId,
        long friendId,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * Takes only fenceId and token, with no imei, unlike addTrackerFence and updateTrackerFence.
     */
    public NetClient deleteTrackerFence(String fenceId,
        String token,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * The entry id is a String here, whereas the friend and sound deletions take long and Long
     * ids.
     */
    public NetClient deleteTrustWifi(String accessToken,
                                     String loginCustomerId,
                                     String imei,
                                     String id,
                                     Function1<Object, Unit> success,
                                     Function1<? super ResponseThrowable, Unit> error);

    /**
     * Takes the same leading accessToken, loginCustomerId and imei as deleteTrustWifi, without the
     * id.
     */
    public NetClient getAllTrustWifi(String accessToken,
                                     String loginCustomerId,
                                     String imei,
                                     Function1<Object, Unit> success,
                                     Function1<? super ResponseThrowable, Unit> error);

    /**
     * category and langType are plain Strings, and the signature fixes no set of allowed values
     * for them.
     */
    public NetClient getDefaultMusicPlayList(String accessToken,
        String loginCustomerId,
        String imei,
        String category,
        String langType,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * Synchronous and callback-free. It returns a HashMap, which is a mutable type; whether each
     * call gives a fresh map is up to the implementation, so copy it before editing if sharing
     * matters.
     */
    public HashMap<String, Object> getDefaultParams();

    /**
     * codeList passes the requested codes as a List<String> next to the single mac.
     */
    public NetClient getDeviceAttrList(String loginCustomerId,
        String mac,
        List<String> codeList,
        String accessToken,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * startTime, endTime and pageSize are all Strings, so their format is an agreement with the
     * implementation, not something the compiler checks.
     */
    public NetClient getDeviceHistoryPosition(String mac,
                                              String startTime,
                                              String endTime,
                                              String pageSize,
                                              String token,
                                              Function1<Object, Unit> success,
                                              Function1<? super ResponseThrowable, Unit> error);

    /**
     * Unlike getHomeDeviceList, this method has no loginCustomerId. The query flags are Strings
     * rather than booleans, while includeShared is a nullable Boolean.
     */
    public NetClient getDeviceList(final String accessToken,
                                   final List<String> imeiList,
                                   final String scene,
                                   final String queryPosition,
                                   final String queryPet,
                                   final String queryProperty,
                                   final String queryFence,
                                   final Boolean includeShared,
                                   Function1<Object, Unit> success,
                                   Function1<? super ResponseThrowable, Unit> error);

    /**
     * lang sits between imei and accessToken. All three are Strings, so the order must be kept
     * exactly.
     */
    public NetClient getDeviceLocation(String imei,
                                       String lang,
                                       String accessToken,
                                       Function1<Object, Unit> success,
                                       Function1<? super ResponseThrowable, Unit> error);

    /**
     * Has no public modifier, which changes nothing because interface methods are implicitly
     * public. queryDeviceProps takes the same inputs plus responseWithParams, with accessToken
     * moved to the front.
     */
    NetClient getDeviceProps(String imei,
                             String accessToken,
                             Function1<Object, Unit> success,
                             Function1<? super ResponseThrowable, Unit> error);

    /**
     * responseWithParams is a boxed Boolean and may be null; the same flag appears on several
     * query methods here.
     */
    public NetClient getFences(String imei,
                               String accessToken,
                               Boolean responseWithParams,
                               Function1<Object, Unit> success,
                               Function1<? super ResponseThrowable, Unit> error);

    /**
     * Integer friendType is boxed and may be null.
     */
    public NetClient getFriendList(String loginCustomerId,
                                   String mac,
                                   Integer friendType,
                                   String accessToken,
                                   Function1<Object, Unit> success,
                                   Function1<? super ResponseThrowable, Unit> error);

    /**
     * accessToken leads here, while getFriendList takes it after friendType.
     */
    public NetClient getFriendLogList(String accessToken,
                                      String loginCustomerId,
                                      String mac,
                                      Function1<Object, Unit> success,
                                      Function1<? super ResponseThrowable, Unit> error);

    /**
     * Shares imeiList and the position, pet and property flags with getDeviceList. It adds
     * loginCustomerId and responseWithParams, and drops scene, queryFence and includeShared.
     */
    public NetClient getHomeDeviceList(String accessToken,
                                       String loginCustomerId,
                                       List<String> imeiList,
                                       String queryPosition,
                                       String queryPet,
                                       String queryProperty,
                                       Boolean responseWithParams,
                                       Function1<Object, Unit> success,
                                       Function1<? super ResponseThrowable, Unit> error);

    /**
     * long playListId is primitive and cannot be null.
     */
    public NetClient getSongsByPlayListId(String accessToken,
        String loginCustomerId,
        String imei,
        long playListId,
        String langType,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * Asynchronous counterpart of getTokenSynchronize: both take an OauthRequest, but this one
     * delivers its outcome through the callbacks.
     */
    public NetClient getToken(OauthRequest oauthRequest,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * Returns the OauthResponse as its value, so the caller waits until the implementation has it.
     * No ResponseThrowable callback is offered.
     */
    public OauthResponse getTokenSynchronize(OauthRequest oauthRequest);

    /**
     * Needs only fileName and token; whatever comes back arrives as the Object passed to the
     * success callback.
     */
    public NetClient getTrackerUploadImageAddress(String fileName,
        String token,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * The name is spelled with a lowercase d, and implementations and callers must match that
     * exact spelling.
     */
    public NetClient getdeviceDetail(final String accessToken,
                                     final String mac,
                                     final Boolean responseWithParams,
                                     Function1<Object, Unit> success,
                                     Function1<? super ResponseThrowable, Unit> error);

    /**
     * extParams is typed Map<String, ? extends Object>, so a map with any value type is accepted.
     * The deprecation message on modifySoundName points callers here.
     */
    public NetClient modifySound(String loginCustomerId,
        String mac,
        Long id,
        Map<String, ? extends Object> extParams,
        String accessToken,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * kotlin.Deprecated produces warnings only for Kotlin callers. Java compilers recognise only
     * java.lang.Deprecated, so Java callers get no warning.
     */
    @kotlin.Deprecated(message = "use modifySound api")
    public NetClient modifySoundName(String loginCustomerId,
        String mac,
        String name,
        Long id,
        String accessToken,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * mac and friendMac are both String device identifiers, so swapping them still compiles.
     */
    public NetClient petAddFriend(String accessToken,
        String loginCustomerId,
        String mac,
        String friendMac,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * macList carries further identifiers as a List<String> beside the single mac.
     */
    public NetClient petFriendSearch(String accessToken,
        String loginCustomerId,
        String mac,
        List<String> macList,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * streamNo comes before mac here, as it does in queryMusicList. However, langType is last here
     * but comes before mac there.
     */
    public NetClient queryAgoraToken(String accessToken,
        String loginCustomerId,
        String streamNo,
        String mac,
        String langType,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * Takes no access token and names its callbacks onSuccess and onErrors; includeShared is a
     * nullable Boolean.
     */
    public NetClient queryDeviceBindingInfo(String userId,
            String cloudDeviceId,
            String imei,
            Boolean includeShared,
            Function1<Object, Unit> onSuccess,
            Function1<? super ResponseThrowable, Unit> onErrors);

    /**
     * Returns void, so the caller gets no NetClient back, and the error callback takes an Object
     * rather than a ResponseThrowable.
     */
    public void queryDeviceFAQ(final String locale,
                               Function1<Object, Unit> onSuccess,
                               Function1<Object, Unit> onErrors);

    /**
     * Takes the same device and lang inputs as getDeviceLocation, but accessToken leads here and
     * responseWithParams is added.
     */
    public NetClient queryDevicePosition(final String accessToken,
                                         final String mac,
                                         final String lang,
                                         final Boolean responseWithParams,
                                         Function1<Object, Unit> success,
                                         Function1<? super ResponseThrowable, Unit> error);

    public NetClient queryDeviceProps(final String accessToken,
                                      final String mac,
                                      final Boolean responseWithParams,
                                      Function1<Object, Unit> success,
                                      Function1<? super ResponseThrowable, Unit> error);

    /**
     * selectedMac names a second device besides mac; both are Strings.
     */
    public NetClient queryFriendInfo(String accessToken,
        String loginCustomerId,
        String mac,
        String selectedMac,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    public NetClient queryMusicList(String accessToken,
        String loginCustomerId,
        String streamNo,
        String langType,
        String mac,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * scene also appears on addPetInfo and getDeviceList. Unlike addPetInfo, this method takes no
     * loginCustomerId.
     */
    public NetClient queryPetInfo(String accessToken,
        String mac,
        String scene,
        Boolean responseWithParams,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * accessToken is last, as in addSound, delSound and modifySound.
     */
    public NetClient querySoundList(String loginCustomerId,
        String mac,
        String accessToken,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * customerId and imei lead and accessToken follows, the reverse of queryDevicePosition's
     * order.
     */
    public NetClient queryTerminalPosition(final String customerId,
                                           final String imei,
                                           final String accessToken,
                                           final Boolean responseWithParams,
                                           Function1<Object, Unit> success,
                                           Function1<? super ResponseThrowable, Unit> error);

    /**
     * int type is primitive, so it cannot be null. The data map supplies the values to set.
     */
    public NetClient setDeviceProps(String imei,
        int type,
        Map<String, ? extends Object> data,
        String accessToken,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * The order differs from setDeviceProps: the map comes first and the int propType second, then
     * imei and accessToken, and responseWithParams is added.
     */
    public NetClient updateDeviceProps(Map<String, ? extends Object> params,
        int propType,
        final String imei,
        final String accessToken,
        final Boolean responseWithParams,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * long friendId is primitive and cannot be null.
     */
    public NetClient updateFriendStatus(String accessToken,
        String loginCustomerId,
        long friendId,
        String friendMac,
        String operateType,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * Like addPetInfo, it takes both accessToken and token, but it identifies the pet by petId and
     * takes no mac.
     */
    public NetClient updatePetInfo(String petId,
                                   String petName,
                                   String breed,
                                   String age,
                                   String weight,
                                   String sex,
                                   String avatar,
                                   Long birthTimestamp,
                                   String breedType,
                                   String loginCustomerId,
                                   String accessToken,
                                   String token,
                                   Function1<Object, Unit> success,
                                   Function1<? super ResponseThrowable, Unit> error);

    /**
     * Takes the same fields in the same order as addTrackerFence, with fenceId inserted after
     * imei.
     */
    public NetClient updateTrackerFence(String imei,
        String fenceId,
        String fenceName,
        String longitude,
        String latitude,
        String radius,
        String address,
        String coordinateType,
        String token,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);

    /**
     * The coordinates are primitive doubles and can't be null, unlike the String coordinates on
     * the fence and trusted Wi-Fi methods. Latitude precedes longitude.
     */
    public NetClient updateTrackerLocation(String userId,
            String cloudDeviceId,
            double latitude,
            double longitude,
            Boolean previewSwitch,
            Function1<Object, Unit> onSuccess,
            Function1<? super ResponseThrowable, Unit> onErrors);

    /**
     * Takes addTrustWifi's arguments in the same order, with id inserted after imei.
     */
    public NetClient updateTrustWifi(String accessToken,
                                     String loginCustomerId,
                                     String imei,
                                     String id,
                                     String ssid,
                                     String macAddress,
                                     String address,
                                     String latitude,
                                     String longitude,
                                     Function1<Object, Unit> success,
                                     Function1<? super ResponseThrowable, Unit> error);

    /**
     * Takes a ready okhttp3 RequestBody, so the caller builds the body, including its media type,
     * before calling.
     */
    public NetClient uploadHeaderImage(String url,
        RequestBody requestBody,
        String token,
        Function1<Object, Unit> success,
        Function1<? super ResponseThrowable, Unit> error);
}
