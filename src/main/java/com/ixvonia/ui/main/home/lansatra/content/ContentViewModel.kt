/*
 * Reduces device and goods data to one screen code for ContentFragment. The device LiveData sets
 * SHOW_UNBIND when no device is present, SHOW_CONNECTED when the device is online, and
 * SHOW_UNCONNECTED_OR_NET_ERROR otherwise. SHOW_CONNECTED then triggers a goods lookup, which
 * replaces it with SHOW_BASIC, SHOW_PRICE, SHOW_LIMIT or SHOW_PACKAGE. A Timer polls
 * DeviceManager.deviceInfo every 3 s while the screen is resumed, and stopping the Timer is
 * delayed by 3 s.
 */
package com.ixvonia.ui.main.home.lansatra.content

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.ixvonia.log.ULog
import com.ixvonia.sdk.DeviceManager
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContentViewModel : BaseViewModel() {

    companion object {
        const val SHOW_UNBIND = 0
        const val SHOW_UNCONNECTED_OR_NET_ERROR = 1
        const val SHOW_CONNECTED = 2
        const val SHOW_NET_ERROR = 3
        const val SHOW_PRICE = 4
        const val SHOW_LIMIT = 5
        const val SHOW_PACKAGE = 6
        const val SHOW_BASIC = 7
    }

    private var stopJob: Job? = null
    private val usingGoodsRepository = UsingGoodsRepository()
    private val deviceRepository = DeviceRepository()
    private val userRepository = UserRepository()
    /**
     * As a MediatorLiveData, it only listens to its sources while it has an active observer.
     */
    val state = MediatorLiveData<Int>()
    /**
     * Non-null while polling. It is reset to null on stop so the next start builds a new Timer,
     * because a cancelled java.util.Timer cannot be rescheduled.
     */
    var timerDevice: Timer? = null

    init{
        start()
    }

    override fun start() {
        ULog.d("start BRAND = ${Build.BRAND},,DEVICE = ${Build.DEVICE}")
        // If no device LiveData is returned, nothing ever sets SHOW_CONNECTED, so the goods source
        // below never applies either.
        deviceRepository.mifiLiveData()?.let {
            state.addSource(it, Observer {
                if (it == null) {
                    changeState(SHOW_UNBIND)
                } else {
                    // A null online value counts as offline.
                    if (it.online == true) {
                        changeState(SHOW_CONNECTED)
                    } else {
                        changeState(SHOW_UNCONNECTED_OR_NET_ERROR)
                    }
                }
            })
        }
        usingGoodsRepository.createUsingGoodsLiveData()?.let {
            state.addSource(it, Observer {
                // Once checkGoodsInfo moves the state past SHOW_CONNECTED, for example to
                // SHOW_PACKAGE, later goods updates are skipped until the device source sets
                // SHOW_CONNECTED again.
                if (state.value != null && state.value == SHOW_CONNECTED) {
                    checkGoodsInfo(it)
                }
            })
        }
    }

    /**
     * setValue requires the main thread. A null or unknown code matches no branch and leaves state
     * unchanged.
     */
    private fun changeState(mState: Int?) {
        ULog.i("changeState state:$mState")
        when (mState) {
            SHOW_UNBIND -> {
                state.value = SHOW_UNBIND
            }
            SHOW_UNCONNECTED_OR_NET_ERROR -> {
                state.value = SHOW_UNCONNECTED_OR_NET_ERROR
            }
            SHOW_CONNECTED -> {
                // This is set before the lookup so the check after it can tell whether the state
                // moved on.
                state.value = SHOW_CONNECTED
                // The lookup runs off the main thread and the result is applied on the main thread.
                // No goods in use falls back to SHOW_PRICE.
                GlobalScope.launch(Dispatchers.Main) {
                    val goods = withContext(Dispatchers.IO) { usingGoodsRepository.usingGoods() }
                    // The result is dropped if the device state changed while the lookup ran.
                    if (state.value != SHOW_CONNECTED) return@launch
                    goods?.let {
                        checkGoodsInfo(it)
                    } ?: run {
                        state.value = SHOW_PRICE
                        ULog.i("usingGoods is Empty,pay go")
                    }
                }
            }
        }
    }

    /**
     * Called from the Timer's background thread and from ContentFragment's network observer.
     */
    fun refreshDeviceState(){
        DeviceManager.deviceInfo(MyApplication.instance)
    }

    private fun checkGoodsInfo(it: UsingGoodsBean?) {
        it?.let {
            // For example, DISC with one entry flagged limitFlag gives SHOW_LIMIT, and DISC with
            // none gives SHOW_PACKAGE. A null or unknown goodsType also gives SHOW_PACKAGE, and a
            // null bean changes nothing.
            when (it.goodsType) {
                "DDTC" -> {
                    state.value = SHOW_BASIC
                }
                "BASE" -> {
                    state.value = SHOW_PRICE
                }
                "DISC" -> {
                    it.accumulatedFlowList?.forEach {
                        if (it.limitFlag == true) {
                            state.value = SHOW_LIMIT
                            // Leaves the method so SHOW_PACKAGE is not set after LIMIT.
                            return
                        }
                    }
                    state.value = SHOW_PACKAGE
                }
                else -> {
                    state.value = SHOW_PACKAGE
                }
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startDeviceTimer() {
        // Cancels the pending delayed stop, so polling carries on if the screen resumes within 3
        // s.
        stopJob?.cancel()
        if(timerDevice == null){
            val task = object : TimerTask() {
                override fun run() {
                    refreshDeviceState()
                }
            }
            timerDevice = Timer()
            // The first run is immediate, and later runs follow every 3000 ms on the Timer's own
            // thread.
            timerDevice?.schedule(task, 0, 3000)
            ULog.i("startDeviceTimer")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopDeviceTimer() {
        stopDeviceTimerDelay()
    }

    // Cancels the timer after 3 s; startDeviceTimer cancels this job if called in between.
    private fun stopDeviceTimerDelay() {
        timerDevice?: return
        stopJob = GlobalScope.launch {
            delay(3000)
            // Touches timerDevice on the main thread, the same thread as startDeviceTimer's
            // lifecycle calls.
            withContext(Dispatchers.Main) {
                timerDevice?.cancel()
                timerDevice = null
                ULog.i("stopDeviceTimerDelay")
            }
        }
    }

}
