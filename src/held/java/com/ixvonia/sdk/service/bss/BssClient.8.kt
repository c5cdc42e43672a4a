package com.ixvonia.sdk.service.bss

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.response.GetPicCodeEntity
import com.ixvonia.sdk.service.bss.entity.response.GoodsAgreement
import com.ixvonia.sdk.service.bss.entity.response.IconInfos
import com.ixvonia.sdk.service.bss.entity.response.PointsPreCalInfo
import com.ixvonia.sdk.service.bss.entity.response.personal_info.PointsInfo
import com.ixvonia.sdk.service.bss.entity.response.personal_info.UserVpnBeans
import com.ixvonia.sdk.service.bss.entity.response.personal_info.VipInfo
import com.ixvonia.sdk.service.device.entity.GoodsCheckUnbinding
import com.ixvonia.sdk.service.throwable.ResponseThrowable

/** 业务受理层（包含业务受理层与数据资料层）  */
object BssClient {

  /** ----------------------------------------绑定代扣-----------------------------------------*/

  fun queryAgreement(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      imei: String? = null,
      accessToken: String,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    // A null imei is left out of the body, not sent as a null value. The other optional fields in
    // this object follow the same rule.
    if (imei != null) {
      params.put("imei", imei)
    }
    // The token travels in the query string, interpolated without URL encoding. All other fields
    // go in the posted params.
    val url = ServiceEnvironment.BASE_URL + "bss/app/payagreement/queryAgreement?access_token=$accessToken"
    // The same params map is handed both to the request and to the success handler, so the handler
    // sees exactly the fields that were posted.
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, GoodsAgreement::class.java)
        .success(
            QueryAgreementSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(QueryAgreementError(errorCallback))
        .build().postRaw()
  }

  fun checkDeviceUnbinding(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      accessToken: String,
      imei: String, successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // imei is required here and always sent, unlike queryAgreement where it is optional.
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    params.put("imei", imei)
    val url = ServiceEnvironment.BASE_URL + "bss/app/terminal/checkDeviceUnbinding?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, GoodsCheckUnbinding::class.java)
        .success(
            CheckDeviceUnbindingSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(CheckDeviceUnbindingError(errorCallback))
        .build().postRaw()
  }

  fun unbindAgreement(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      payAgreeId: Array<String>,
      goodsCode: String?,
      accessToken: String,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    // The array goes in as-is under the plural key "payAgreeIds". An empty array is still sent,
    // not dropped.
    params.put("payAgreeIds", payAgreeId)
    if (goodsCode != null) {
      params.put("goodsCode", goodsCode)
    }
    val url = ServiceEnvironment.BASE_URL + "bss/app/payagreement/unbindAgreement?access_token=$accessToken"
    // As in editPackageFirstUse, no response entity type is registered. The builder is configured
    // inside apply, and build() runs on the same builder afterwards.
    return NetClient.builder().apply {
      this.url(url)
      this.params(params)
      this.success(UnbindAgreementSuccess(
          responseWithParams,
          params,
          successCallback,
          errorCallback
      ))
      this.error(UnbindAgreementError(errorCallback))
    }
        .build()
        .postRaw()
  }

  /** ----------------------------------------流量卡相关-----------------------------------------*/

  /** 更改流量卡首次使用状态  */
  fun editPackageFirstUse(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      accessToken: String,
      state: Boolean,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    // The endpoint takes the words "enable" and "disable", so the Boolean is mapped here: true
    // sends "enable" and false sends "disable".
    if (state) {
      params.put("state", "enable")
    } else {
      params.put("state", "disable")
    }
    val url = ServiceEnvironment.BASE_URL + "bss/dsds/user/EnableOrDisablePackageFirstUse?access_token=$accessToken"
    // No formJsonObject or formJsonArray is set here, so no response entity type is registered for
    // this call.
    return NetClient.builder()
        .url(url)
        .params(params)
        .success(
            EditPackageFirstUseSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(EditPackageFirstUseError(errorCallback))
        .build().postRaw()
  }

  /** -----------------------------------------图形验证码----------------------------------------*/
  /** 拉取流图形验证码  */
  fun getPicRandomCode(
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    val params = getDefaultParams()
    // This endpoint, like VerifyPicRandomCode and QueryParameterInfo, takes no access token, so
    // the URL carries no query string.
    val url = ServiceEnvironment.BASE_URL + "bss/dsds/noauth/GetPicRandomCode"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, GetPicCodeEntity::class.java)
        .success(
            GetPicRandomCodeSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(GetPicRandomCodeError(errorCallback))
        .build().postRaw()
  }

  /** 验证流量卡图形验证码  */
  fun verifyPicRandomCode(
      randomId: String,
      randomCode: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    val params = getDefaultParams()
    // randomId and randomCode are posted exactly as given, with no trimming or case change.
    params.put("randomId", randomId)
    params.put("randomCode", randomCode)
    val url = ServiceEnvironment.BASE_URL + "bss/dsds/noauth/VerifyPicRandomCode"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, Any::class.java)
        .success(
            VerifyPicRandomCodeSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(VerifyPicRandomCodeError(errorCallback))
        .build().postRaw()
  }

  /** ------------------------------------流量积分相关-------------------------------------------*/
  /** 用户流量积分查询  */
  fun queryUserPoint(
      accessToken: String,
      loginCustomerId: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    val params = getDefaultParams()
    // Indexed assignment and put are equivalent on this map; the two styles are mixed across
    // methods.
    params["loginCustomerId"] = loginCustomerId
    val url = ServiceEnvironment.BASE_URL + "bss/app/integral/QueryUserIntegral?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, PointsInfo::class.java)
        .success(
          QueryUserPointSuccess(
            responseWithParams,
            params,
            successCallback,
            errorCallback
          )
        )
        .error(QueryUserPointError(errorCallback))
        .build().postRaw()
  }

  /** 获取用户VIP等级数据  */
  fun queryUserVipInfo(
      accessToken: String,
      loginCustomerId: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    val params = getDefaultParams()
    params["loginCustomerId"] = loginCustomerId
    val url = ServiceEnvironment.BASE_URL + "bss/app/user/queryUserVIPState?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, VipInfo::class.java)
        .success(
          QueryUserVipInfoSuccess(
            responseWithParams,
            params,
            successCallback,
            errorCallback
          )
        )
        .error(QueryUserVipInfoError(errorCallback))
        .build().postRaw()
  }

  /** 流量积分预计算  */
  fun flowToPointsPreCal(
      accessToken: String,
      loginCustomerId: String,
      orderRelationId: String,
      goodsType: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // This sends the same three fields as exchangeToPoints but to a different path, and its data
    // is parsed into PointsPreCalInfo instead of an untyped object.
    val params = getDefaultParams()
    params["loginCustomerId"] = loginCustomerId
    params["orderRelationId"] = orderRelationId
    params["goodsType"] = goodsType
    val url = ServiceEnvironment.BASE_URL + "bss/app/orderRelation/flowConvertPreAddIntegral?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, PointsPreCalInfo::class.java)
        .success(
           FlowToPointsPreCalSuccess(
            responseWithParams,
            params,
            successCallback,
            errorCallback
          )
        )
        .error(FlowToPointsPreCalError(errorCallback))
        .build().postRaw()
  }

  /** 流量积分兑换  */
  fun exchangeToPoints(
      accessToken: String,
      loginCustomerId: String,
      orderRelationId: String,
      goodsType: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // The fields match flowToPointsPreCal exactly. Only the path and the untyped result differ.
    val params = getDefaultParams()
    params["loginCustomerId"] = loginCustomerId
    params["orderRelationId"] = orderRelationId
    params["goodsType"] = goodsType
    val url = ServiceEnvironment.BASE_URL + "bss/app/orderRelation/flowConvertAddIntegral?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, Any::class.java)
        .success(
          ExchangeToPointsSuccess(
            responseWithParams,
            params,
            successCallback,
            errorCallback
          )
        )
        .error(ExchangeToPointsError(errorCallback))
        .build().postRaw()
  }

  /** 积分兑换套餐  */
  fun doPayByPoints(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      mvnoCode: String? = null,
      imei: String? = null,
      accessToken: String,
      orderSN: String,
      orderDesc: String,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    // mvnoCode and imei are sent only when non-null. orderSN and orderDesc are always sent.
    if (mvnoCode != null) {
      params.put("mvnoCode", mvnoCode)
    }
    if (imei != null) {
      params.put("imei", imei)
    }
    params.put("orderSN", orderSN)
    params.put("orderDesc", orderDesc)
    val url = ServiceEnvironment.BASE_URL + "bss/app/order/DoPayByIntegral?access_token=$accessToken"
    return NetClient.builder()
        .apply {
          this.url(url)
          this.params(params)
          // The response body is parsed as a JSON array with untyped elements, not as a single
          // object.
          this.formJsonArray(BaseResponse::class.java, Any::class.java)
          this.success(DoPayByPointsSuccess(
              responseWithParams,
              params,
              successCallback,
              errorCallback
          ))
          this.error(DoPayByPointsError(errorCallback))
        }
        .build().postRaw()
  }

  /**
   * 查询自定义字段扩展信息
   * @param goodsId 商品Id
   */
  fun queryExtendValues(
      responseWithParams: Boolean? = null,
      accessToken: String,
      goodsId: String? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // attrCode is always "detailImage", whatever goodsId is. With a null goodsId only attrCode and
    // the default fields are sent.
    val params = getDefaultParams().apply {
      if (goodsId != null) {
        this["goodsId"] = goodsId
      }
      this["attrCode"] = "detailImage"
    }
    // The path is under noauth, yet the access token is still appended to the query string.
    val url = ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryExtendValues?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonArray(BaseResponse::class.java, IconInfos::class.java)
        .success(
            QueryExtendValuesSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(QueryExtendValuesError(errorCallback))
        .build().postRaw()
  }

  /**
   * 查询用户流量商品
   */
  fun queryUserSales(
      accessToken: String,
      loginCustomerId: String,
      imei: String,
      goodsType: String,
      categoryCode: String?,
      status: Array<String>,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    val params = getDefaultParams().apply {
      put("loginCustomerId", loginCustomerId)
      put("imei", imei)
      put("goodsType", goodsType)
      if (categoryCode != null) {
        put("categoryCode", categoryCode)
      }
      // The status array is put as-is, so an empty array is still sent. A null categoryCode is
      // omitted rather than sent as null.
      put("status", status)
    }
    val url = ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryUserSales?access_token=$accessToken"
    // QueryUserSalesSuccess takes no responseWithParams flag, unlike most handlers in this object.
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonArray(BaseResponse::class.java, UserVpnBeans::class.java)
        .success(
          QueryUserSalesSuccess(params, successCallback, errorCallback)
        )
        .error(QueryUserSalesError(errorCallback))
        .build().postRaw()
  }

  fun queryParameterInfo(
      paramCode: String,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {

    // Only paramCode is added to the default fields. No token or customer id is sent.
    val params = getDefaultParams().apply {
      put("paramCode", paramCode)
    }

    val url = ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryParameterInfo"

    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, Any::class.java)
        .success(QueryParameterInfoSuccess(params, successCallback, errorCallback))
        .error(QueryParameterInfoError(errorCallback))
        .build()
        .postRaw()
  }

  fun migrateBetweenDevice(
                           imei: String,
                           accessToken: String,
                           loginCustomerId:String,
                           relationId: String? = null,
                           goodsType: String? = null,
                           successCallback: ((data: Any?) -> Unit)? = null,
                           errorCallback: ((ResponseThrowable) -> Unit)? = null

  ): NetClient {
    val params = getDefaultParams().apply {
      put("imei", imei)
      put("loginCustomerId", loginCustomerId)
      if (relationId != null) {
        put("relationId", relationId)
      }
      // A null goodsType is sent as "ALL", while a null relationId is left out of the body
      // entirely, so the server sees no relationId key rather than a null value.
      put("goodsType", goodsType?:"ALL")
    }


    val url =
        ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/ModifyOrderRelationImei?access_token=$accessToken"

    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, Any::class.java)
        .success(MigrateBetweenDeviceSuccess(successCallback))
        .error(MigrateBetweenDeviceError(errorCallback))
        .build()
        .postRaw()
  }
}
