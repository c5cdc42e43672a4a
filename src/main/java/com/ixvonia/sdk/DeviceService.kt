/*
 * Sends one request to a device over a shared MinaClient on a background coroutine and reports the
 * outcome on a single MutableLiveData. sendMsg connects on demand to the Wi-Fi gateway, trying
 * FotaMsg.PORT_G2 first and then FotaMsg.PORT. It then checks that the request family matches the
 * connected device before sending. Errors are posted as RuntimeException values and replies as
 * response objects, so observers must check each value's type. All callers share one LiveData, and
 * postValue delivers only the latest pending value, so quick successive results can replace one
 * another before observers see them.
 */
package com.ixvonia.sdk

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.MinaClient
import com.ixvonia.sdk.common.mina.msg.FotaMsg
import com.ixvonia.sdk.common.mina.msg.G2AddBlackListReq
import com.ixvonia.sdk.common.mina.msg.G2AddBlackListRsp
import com.ixvonia.sdk.common.mina.msg.G2BlackDeviceReq
import com.ixvonia.sdk.common.mina.msg.G2BlackDeviceRsp
import com.ixvonia.sdk.common.mina.msg.G2ConnectedDeviceInfoReq
import com.ixvonia.sdk.common.mina.msg.G2ConnectedDeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoReq
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceWifiInfoReq
import com.ixvonia.sdk.common.mina.msg.G2DeviceWifiInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2RemoveBlackListReq
import com.ixvonia.sdk.common.mina.msg.G2RemoveBlackListRsp
import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.G2ResetFactorReq
import com.ixvonia.sdk.common.mina.msg.G2ResetFactorRsp
import com.ixvonia.sdk.common.mina.msg.G2RestartDeviceReq
import com.ixvonia.sdk.common.mina.msg.G2RestartDeviceRsp
import com.ixvonia.sdk.common.mina.msg.G2ShutdownDeviceReq
import com.ixvonia.sdk.common.mina.msg.G2ShutdownDeviceRsp
import com.ixvonia.sdk.common.mina.msg.G2SimCardSetReq
import com.ixvonia.sdk.common.mina.msg.G2SimCardSetRsp
import com.ixvonia.sdk.common.mina.msg.G2SimCardStateReq
import com.ixvonia.sdk.common.mina.msg.G2SimCardStateRsp
import com.ixvonia.sdk.common.mina.msg.G2SupportFerturesReq
import com.ixvonia.sdk.common.mina.msg.G2SupportFerturesRsp
import com.ixvonia.sdk.common.mina.msg.G2TrafficProtectSetReq
import com.ixvonia.sdk.common.mina.msg.G2TrafficProtectSetRsp
import com.ixvonia.sdk.common.mina.msg.G2TrafficProtectStateReq
import com.ixvonia.sdk.common.mina.msg.G2TrafficProtectStateRsp
import com.ixvonia.sdk.common.mina.msg.G2WifiSetReq
import com.ixvonia.sdk.common.mina.msg.G2WifiSetRsp
import com.ixvonia.sdk.common.mina.msg.ProtocolPackReq
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.sdk.utils.MinaClientWrap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DeviceService {
    /**
     * The one sink for every request's reply and for every error RuntimeException.
     */
    private var mRemoteMsgLiveData: MutableLiveData<Any> = MutableLiveData();

    /**
     * Returns the shared LiveData that sendMsg posts to. Observe it to receive replies.
     */
    fun getRemoteMsgController(): MutableLiveData<Any> {
        if (mRemoteMsgLiveData == null) {
            mRemoteMsgLiveData = MutableLiveData()
        }
        return mRemoteMsgLiveData;
    }

    fun sendMsg(app: Application, req: ProtocolPackReq?) {
        ULog.d("sendMsg req=$req")
        // GlobalScope ties the work to no lifecycle. sendMsg returns before any connecting or
        // sending happens.
        GlobalScope.launch {
            if (app == null) {
                mRemoteMsgLiveData.postValue(RuntimeException("application is null"))
                return@launch
            }
            // A null request is reported as a posted error instead of a thrown one, so callers see
            // it only on the LiveData.
            if (req == null) {
                mRemoteMsgLiveData.postValue(RuntimeException("request is null"))
                return@launch
            }
            // Connects only when not already connected. It tries the gateway on PORT_G2 first, and
            // tries PORT only if that connect returns false. The second result is checked just
            // below.
            if (!MinaClientWrap.instance.client.isConnected()) {
                if (!MinaClientWrap.instance.client.connect(
                        WifiUtil.getGateWay(app),
                        FotaMsg.PORT_G2
                    )
                ) {
                    MinaClientWrap.instance.client.connect(
                        WifiUtil.getGateWay(app),
                        FotaMsg.PORT
                    )
                }
            }
            // Rechecks after both attempts. If the client is still disconnected, an error is
            // posted and nothing is sent.
            if (!MinaClientWrap.instance.client.isConnected()) {
                mRemoteMsgLiveData.postValue(RuntimeException("device is not connected"))
                return@launch
            }
            // A non-G2 device may not receive G2Req messages. The next check lets a G2 device
            // receive only G2Req messages. Both mismatches post the same "device is not connected"
            // text.
            if (!MinaClientWrap.instance.client.isG2Device() && req is G2Req) {
                mRemoteMsgLiveData.postValue(RuntimeException("device is not connected"))
                return@launch
            }
            if (MinaClientWrap.instance.client.isG2Device() && req !is G2Req) {
                mRemoteMsgLiveData.postValue(RuntimeException("device is not connected"))
                return@launch
            }
            // The callback casts the reply to the response type that matches the request; for
            // example, a G2DeviceInfoReq reply is cast to G2DeviceInfoRsp. A reply of any other
            // type throws ClassCastException at the cast instead of being posted.
            MinaClientWrap.instance.client.sendMessage(req, object : MinaClient.IReceivedMessage {
                    override fun onReceivedMessage(message: Any) {
                        // Branches are tested in order and the first match decides the cast.
                        if (req is G2DeviceInfoReq) {
                            mRemoteMsgLiveData.postValue(message as G2DeviceInfoRsp)
                        }else if (req is G2SupportFerturesReq) {
                            mRemoteMsgLiveData.postValue(message as G2SupportFerturesRsp)
                        }else if (req is G2DeviceWifiInfoReq) {
                            mRemoteMsgLiveData.postValue(message as G2DeviceWifiInfoRsp)
                        }else if (req is G2WifiSetReq) {
                            mRemoteMsgLiveData.postValue(message as G2WifiSetRsp)
                        }else if (req is G2ConnectedDeviceInfoReq) {
                            mRemoteMsgLiveData.postValue(message as G2ConnectedDeviceInfoRsp)
                        }else if (req is G2BlackDeviceReq) {
                            mRemoteMsgLiveData.postValue(message as G2BlackDeviceRsp)
                        }else if (req is G2AddBlackListReq) {
                            mRemoteMsgLiveData.postValue(message as G2AddBlackListRsp)
                        }else if (req is G2RemoveBlackListReq) {
                            mRemoteMsgLiveData.postValue(message as G2RemoveBlackListRsp)
                        }else if (req is G2TrafficProtectStateReq) {
                            mRemoteMsgLiveData.postValue(message as G2TrafficProtectStateRsp)
                        }else if (req is G2TrafficProtectSetReq) {
                            mRemoteMsgLiveData.postValue(message as G2TrafficProtectSetRsp)
                        }else if (req is G2SimCardStateReq) {
                            mRemoteMsgLiveData.postValue(message as G2SimCardStateRsp)
                        }else if (req is G2SimCardSetReq) {
                            mRemoteMsgLiveData.postValue(message as G2SimCardSetRsp)
                        }else if (req is G2RestartDeviceReq) {
                            mRemoteMsgLiveData.postValue(message as G2RestartDeviceRsp)
                        }else if (req is G2ShutdownDeviceReq) {
                            mRemoteMsgLiveData.postValue(message as G2ShutdownDeviceRsp)
                        }else if (req is G2ResetFactorReq) {
                            mRemoteMsgLiveData.postValue(message as G2ResetFactorRsp)
                        }else{
                            // Requests not listed above have their reply posted as it is, without
                            // a cast.
                            mRemoteMsgLiveData.postValue(message)
                        }
                    }
                })
        }
    }

}
