/*
 * Parses PetPhone deep-link URLs of three kinds (audio call, notify and add friend), taking the
 * kind from the URI host and details from query parameters such as imei and timestamp.
 * getPetPhoneImei picks the kind through petPhoneType, runs the matching is* parser and folds its
 * result into a Triple. isInterceptNotification runs the same parsers and adds a foreground check.
 * For an incoming call received in the background, notificationWaitAcceptTimer arms one shared
 * Timer that logs a missed call after waitMaxTime. getPetPhoneImei or interruptTimer cancel that
 * timer when the call link is opened within the window.
 */
package com.ixvonia.ui.common.util

import android.net.Uri
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLog
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * example: PetPhone://audio_call?cmd=26&status=0&imei=000000000000000&timestamp=1000000000000
 */
object SchemeParse {
    const val AUDIO_CALL = "audio_call"
    const val PET_NOTIFY = "pet_notify"
    const val PET_ADD_FRIEND = "pet_add_friend"

    /**
     * The is* parsers compare this ignoring case, while isPetPhoneUrl and petPhoneType require an
     * exact match.
     */
    private const val PET_PHONE_SCHEME="PetPhone"

    private val trackerRepository = TrackerRepository()
    /**
     * At most one missed-call timer is pending; notificationWaitAcceptTimer, interruptTimer and
     * the task itself replace, cancel or clear it.
     */
    private var timer: Timer? = null
    /**
     * Window in milliseconds, 60 s, used both by the missed-call timer and by the needFocus check.
     */
    const val waitMaxTime = 60000L

    /**
     * 返回值：
     *      first=imei，
     *      second=是否在等待时长内点击通知栏（需要聚焦）
     *      third=来电时间戳
     */
    fun getPetPhoneImei(url: String?): Triple<String?, Boolean, Long?>? {
        if (url==null)
            return null
        return when (petPhoneType(url)){
            AUDIO_CALL->{
                val callAudioImeiAndTimestamp = isAudioCall(url)
                // A missing timestamp becomes 0, so now minus 0 is far above the window and
                // needFocus stays false.
                val waitTime=callAudioImeiAndTimestamp?.second?:0
                var needFocus = false
                // Example: timestamp 1000000000000 and now 1000000030000 give 30000 < 60000, so
                // the pending timer is cancelled and no missed call gets logged.
                if (System.currentTimeMillis() - waitTime < waitMaxTime){
                    //在接听时长内，点击通知栏，需要聚焦
                    interruptTimer()
                    needFocus=true
                }
                Triple(callAudioImeiAndTimestamp?.first,needFocus,callAudioImeiAndTimestamp?.second)
            }
            PET_ADD_FRIEND->{
                val petAddFriend = isPetAddFriend(url)
                // The string template turns a failed parse into the text "null", so first is never
                // null in this branch; the pet name is dropped.
                Triple("${petAddFriend?.first}",false,0L)
            }
            PET_NOTIFY-> {
                val petNotify = isPetNotify(url)
                Triple("$petNotify",false,0L)
            }
            else->null
        }
    }

    /**
     * scheme论证
     */
    fun isAudioCall(url:String?):Pair<String?,Long?>?{
        if (url==null)
            return null
        val uri = Uri.parse(url)
        if (uri.scheme.equals(PET_PHONE_SCHEME,true)){
            val utype=uri.host?:""
            // A non-numeric cmd or status becomes null and fails the checks below.
            val cmd=uri.getQueryParameter("cmd")?.toIntOrNull()
            val status=uri.getQueryParameter("status")?.toIntOrNull()
            val imei=uri.getQueryParameter("imei")
            val timestamp=uri.getQueryParameter("timestamp")?.toLongOrNull()
            // Accepts only host audio_call with cmd 26 and status 0; imei may be absent but not
            // empty, and timestamp may be null.
            if (utype== AUDIO_CALL
                && cmd==Integer.parseInt("26")
                && status==0
                && (imei == null || imei.isNotEmpty())){
                return Pair(imei,timestamp)
            }
            return null
        }
        return null
    }
    fun isPetNotify(url:String?):String?{
        if (url==null)
            return null
        val uri = Uri.parse(url)
        if (uri.scheme.equals(PET_PHONE_SCHEME,true)){
            val utype=uri.host?:""
            if (utype== PET_NOTIFY){
                val imei=uri.getQueryParameter("imei")
                return imei
            }
            return null
        }
        return null
    }
    fun isPetAddFriend(url:String?):Pair<String,String>?{
        if (url==null)
            return null
        val uri = Uri.parse(url)
        if (uri.scheme.equals(PET_PHONE_SCHEME,true)){
            val utype=uri.host?:""
            if (utype== PET_ADD_FRIEND){
                // Both imei and pet_name are required; if either is missing the result is null.
                val imei=uri.getQueryParameter("imei")?:return null
                val petName=uri.getQueryParameter("pet_name")?:return null
                return Pair(imei,petName)
            }
            return null
        }
        return null
    }

    fun isPetPhoneUrl(url:String?):Boolean{
        if (url==null)
            return false
        val uri = Uri.parse(url)
        return uri.scheme == PET_PHONE_SCHEME
    }

    fun petPhoneType(url:String?):String?{
        if (url==null)
            return null
        val uri = Uri.parse(url)
        if (uri.scheme!= PET_PHONE_SCHEME){
            return null
        }
        // The host is returned as the link type, which getPetPhoneImei matches against the three
        // constants.
        return uri.host
    }

    fun isInterceptNotification(url:String):Boolean{
        val callAudioImeiAndTimestamp = isAudioCall(url)
        val petNotify = isPetNotify(url)
        val petAddFiend = isPetAddFriend(url)
        // Only logged; the decision uses the package-name check below.
        val foreground = AppUtils.isAppForeground()
        val isForeground2 = AppUtils.isAppForeground(AppUtils.getAppPackageName())

        ULog.i("isAudioCall=$callAudioImeiAndTimestamp,isPetNotify = $petNotify,isPetAddFriend = $petAddFiend,isAppForeground=$foreground,isForeground2 = $isForeground2")

        // True only when the URL parses as one of the three kinds and the app's package is in the
        // foreground.
        return (callAudioImeiAndTimestamp!=null || petNotify!=null || petAddFiend!=null) && isForeground2
    }

    /**
     * App在后台收到来电通知时开始计时，
     * 若在等待时长内未接听，则记录一条缺失来电
     */
    fun notificationWaitAcceptTimer(url:String){
        val callAudioImeiAndTimestamp = isAudioCall(url)
        // Any URL that is not a valid audio call cancels a pending timer.
        if (callAudioImeiAndTimestamp==null){
            interruptTimer()
            return
        }
        if (!AppUtils.isAppForeground(AppUtils.getAppPackageName())){
            // Cancels an earlier timer, so a new call restarts the 60 s window instead of adding a
            // second task.
            timer?.cancel()
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    //等待时长内未接听，记录缺失来电
                    CoroutineScope(Dispatchers.IO).launch {
                        val userId = UserRepository().user()?.userId
                        trackerRepository.insertCallLog(
                            TrackerCallLog(
                                time = callAudioImeiAndTimestamp.second?: System.currentTimeMillis(),
                                userId = userId, callType = 2, imei = callAudioImeiAndTimestamp.first)
                        )
                    }
                    // Cancelling from inside its own task ends the Timer thread after this run,
                    // and clearing the field shows later calls that nothing is pending.
                    timer?.cancel()
                    timer = null
                }
            }, waitMaxTime)
        }else{
            // The app is already in the foreground, so no missed call is tracked.
            interruptTimer()
        }
    }

    fun interruptTimer() {
        timer?.cancel()
        timer = null
    }
}
