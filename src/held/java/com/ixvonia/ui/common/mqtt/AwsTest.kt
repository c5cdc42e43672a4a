/*
 * Creates a virtual device for the user stored in the local database and then opens an AWS-type
 * MQTT connection for it. Work starts on the IO dispatcher. The repository's success callback
 * hands the user id to getToken, whose success callback passes the token's pool, endpoint and
 * region fields to initAws. A failure at either repository call is only logged, and the chain
 * stops there.
 */
package com.ixvonia.ui.common.mqtt

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mqtt.aws.AwsInitData
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 用于测试 mqtt接口
 */
/**
 * 创建内部mqtt
 */
object AwsTest {

  fun creatVirtualDevice(deviceRepository: DeviceRepository) {
    ULog.d("PerTrackerViewModel start")
    GlobalScope.launch(Dispatchers.IO) {
      // query may yield null, in which case let skips the call and nothing further happens.
      var userBean = UiDataBase.getInstance().userDao().query()
      userBean?.let {
        // The user id is passed as both the first and the second argument.
        deviceRepository.creatVirtualDevice(userBean.userId,
          userBean.userId,
          "UCL_APP",
          success = { it ->
            ULog.d("creatVirtualDevice success " + it)
            getToken(deviceRepository, userBean.userId)
          }, error = {
            ULog.d("creatVirtualDevice error " + it)
          })
      }
    }


  }

  private fun getToken(deviceRepository: DeviceRepository, userId: String) {
    deviceRepository.getToken(
      "UCL_APP",
      userId,
      "token",
      success = {
        ULog.d("getToken success " + it)
        it?.let {
          // A null token result skips this, so no connection is attempted.
          initAws(
            userId,
            it.pool?.identityId,
            it.endpoint,
            it.pool?.token,
            it.pool?.identifier,
            it.pool?.identityPoolId,
            it.region
          )
        }
      }, error = {
        ULog.d("getToken error " + it)
      })
  }

  private fun initAws(
    clientId: String,
    identityId: String?,
    endpoint: String?,
    token: String?,
    account: String?,
    identityPoolId: String?,
    region: String?
  ) {
    // Both steps are launched as separate coroutines and neither is awaited, so connectMqtt below
    // is not ordered after them.
    GlobalScope.launch(Dispatchers.Main) {
      initAwsStep1(clientId)
    }
    GlobalScope.launch(Dispatchers.Main) {
      initAwsStep2()
    }

    // Each nullable token field is forced with !!, so any missing value throws
    // NullPointerException here, before connectMqtt is reached.
    val initData = AwsInitData(
      clientId,
      identityId!!,
      endpoint!!,
      token!!,
      account!!,
      identityPoolId!!,
      region!!,
      "CUSTOMERID-"
    )

    // 2 为 AWS 类型的 mqtt 连接
    MqttClientWrap.connectMqtt(BaseApplication.getInstance(), 2, initData)
  }

  private fun initGranwinAws(
    clientId: String,
    identityId: String,
    endpoint: String,
    token: String,
    account: String,
    identityPoolId: String,
    region: String
  ) {
  }


}
