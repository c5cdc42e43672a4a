/*
 * Holds the relative endpoint paths the SDK uses for its backend services, as string constants in
 * one object. Top-level entries cover tenant, offer, account, order and promotion calls. The
 * nested DEVICE, SIM, Track and MidServer objects hold paths under their own prefixes. No state or
 * logic lives here, and no path carries a scheme or host. Some names share one string, such as
 * CONTACT_US and QUERY_DICTIONARY_VALUE_LIST, so editing one constant leaves its twin unchanged.
 */
package com.ixvonia.sdk.service.bss

/**
 * Every member is a const val, so Kotlin inlines each string into every call site at compile time.
 * A changed value reaches other modules only after they are recompiled. Most paths have no leading
 * slash; the few that start with "/" are marked where they occur.
 */
object UrlPath {
    // 租户信息
    const val PARAM_INFO = "bss/app/noauth/QueryMvnoParamInfo"
    // 查询租户代理协议
    const val QUERY_AGREE_OFFER_LIST = "bss/app/noauth/QueryAgreeOfferList"
    // 查询租户第三方参数信息
    const val QUERY_PARAMETER_INFO ="bss/app/noauth/QueryParameterInfo"
    // 汇率换算
    const val EXCHANGE_RATE_CONVERSION = "bss/app/noauth/ExchangeRateConversion"
    // 查询汇率信息
    const val QUERY_CURRENCY_RATE_INFO ="bss/app/noauth/QueryCurrencyRateInfo"
    // 获取扩展字段信息
    const val QUERY_EXTEND_VALUES = "bss/app/noauth/QueryExtendValues"
    // 查询套餐
    const val QUERY_OFFER_LIST ="bss/app/noauth/QueryOfferList"
    // 查询套餐标签
    const val QUERY_OFFER_TAG = "bss/app/noauth/QueryOfferTag"
    // 查询推荐套餐
    const val QUERY_HOME_RECOMMEND_OFFER_LIST = "bss/app/noauth/QueryHomeRecommendList"
    // 查询推荐最低价产品
    const val QUERY_RECOMMEND_LOW_PRICE = "bss/app/noauth/QueryRecommendLowPrice"
    // 查询专享套餐
    const val QUERY_EXCLUSIVE_OFFER_LIST = "bss/app/noauth/QueryCustomOfferList"
    // 查询推荐套餐
    const val QUERY_RECOMMEND_OFFER_LIST ="bss/app/noauth/QueryRecommendOfferList"
    // 查询转售商套餐
    const val QUERY_TRANSFER_OFFER_LIST ="bss/app/noauth/QueryTransferOfferList"
    // 根据名字查询套餐
    const val QUERY_NAME_OFFER_LIST = "bss/app/noauth/QueryNameOfferList"
    // 查询地区列表
    const val QUERY_DICTIONARY_VALUE_LIST = "bss/app/noauth/dictionary/QueryDictionaryValueListInfo"
    /**
     * Has no description of its own. It shares the bss/app/noauth prefix with the tenant, offer
     * and dictionary lookups around it.
     */
    const val QUERY_COVER_COUNTY_INFO ="bss/app/noauth/QueryCoverCountyInfo"
    // 查询标签列表
    const val QUERY_TAG_LIST = "bss/app/noauth/dictionary/QueryTagList"
    // 查询企业配置列表
    const val QUERY_ENTERPRISE_CONFIG_LIST = "bss/app/noauth/queryEnterpriseConfigList"

    // 邮箱注册
    const val APP_REGISTER_USER = "bss/app/noauth/RegisterUser"
    // 发送邮箱激活码
    const val DSDS_SEND_ACTIVATION_MAIL= "bss/app/noauth/SendActivationMail"
    // 短信获取验证码
    const val GET_VERIFICATION_CODE_BY_SMS = "bss/app/noauth/GetVerificationCodeBySMS"
    //查询关键字列表
    const val QUERY_KEYWORD_LIST = "bss/app/noauth/dictionary/QueryKeywordList"
    // 外网模式运营商登陆
    const val DSDS_LOGIN = "bss/dsds/noauth/DsdsUserLogin"
    // dsds用户注册
    const val DSDS_REGISTER_USER = "bss/dsds/noauth/RegisterDSDSUser"
    //从DSDS重置用户密码
    const val RESET_USER_PASSWORD = "bss/dsds/noauth/ResetPWDFromDSDS"
    //往DSDS发送重置密码验证邮件
    const val SEND_RESET_PASSWORD_MAIL = "bss/dsds/noauth/SendResetPasswordMail"
    //从DSDS校验验证码
    const val VERIFY_VERIFICATION_CODE = "bss/dsds/noauth/VerifyVerificationCodeFromDSDS"
    //获取图片验证码
    const val GET_PIC_RANDOM_CODE = "bss/dsds/noauth/GetPicRandomCode"
    //验证图形随机码
    const val VERIFY_PIC_RANDOM_CODE = "bss/dsds/noauth/VerifyPicRandomCode"

    /**
     * 社交账号登录注册相关接口
     */
    // 符合条件的手机号绑定或解绑
    const val BIND_PHONE_APP = "bss/app/user/bindPhoneApp"
    // 检查用户是否已经注册过
    const val API_CHECK_SOCIAL_USER = "bss/app/noauth/CheckSocialUser"
    //查看用户授权信息
    const val API_GET_AUTH_INFO = "bss/app/noauth/getAuthInfo"
    //刷新key
    const val API_REFRESH_TOKEN = "bss/app/noauth/RefreshToken"
    //社交账号登录
    const val API_SOCIAL_LOGIN = "bss/app/noauth/SocialLogin"



    // ---------------------------------------------------------------------------
    // 个人用户接口
    // ---------------------------------------------------------------------------
    // 按套餐查询用户优惠券
    const val PERSONAL_ORDER_COUPON = "bss/app/promotion/queryCustPromotionByGoods"
    // 查询销售套餐
    const val QUERY_SALES = "bss/app/act/actDetailListByGoodsCode"
    /**
     * Sits under bss/app/orderRelation with the other order-relation paths, not under bss/app/act
     * like QUERY_SALES just above it.
     */
    const val QUERY_USER_SALES = "bss/app/orderRelation/QueryUserSales"
    // 下单
    const val CREATE_ORDER = "bss/app/order/CreateOrder"
    //修改密码
    const val UPDATE_PASSWORD = "bss/app/user/UpdatePassword"
    //修改支付方式
    const val UPDATE_ORDER_PAY_METHOD = "bss/app/order/changeOrderPayMethod"
    //创建现金订单
    const val CASH_CREATE_ORDER = "bss/app/user/CashCreateOrder"
    //查询余额
    const val QUERY_BALANCE_INFO = "bss/app/user/QueryBalanceInfo"
    //获取账户充值记录
    const val QUERY_ACCOUNT_CHANGE_LOG_LIST = "bss/app/topup/QueryAccountChangeLogList"
    //记录用户基本支付标识
    const val UPDATE_BASE_PAY_FLAG = "bss/app/user/UpdateBasePayFlag"
    //获取订单列表
    const val QUERY_ORDER_LIST_FOR_APP = "bss/app/order/queryOrderListForApp"
    //取消未支付订单
    const val UPDATE_CANCEl_ORDER = "bss/app/order/cancelUnpaidOrder"
    //退订订单
    const val UPDATE_UNSUBSCRIBE_ORDER = "bss/app/order/CancelOrder"
    //置顶套餐实例
    const val UPDATE_TOPPACKAGEINST = "bss/app/orderRelation/TopPackageInst"

    /**
     * Sits under bss/app/topup, the same prefix as TOPUP_BY_VOUCHER and
     * QUERY_ACCOUNT_CHANGE_LOG_LIST.
     */
    const val CHECK_VOUCHER_RESULT = "bss/app/topup/CheckVoucherResult"

    // 充值券充值
    const val TOPUP_BY_VOUCHER = "bss/app/topup/TopUpByVoucher"

    // 查询正在使用的套餐信息
    const val QUERY_USING_GOODS_INFO = "bss/app/orderRelation/QueryUsingGoodsInfo"

    // 心跳
    const val QueryOnlineTerminal = "bss/app/terminal/QueryOnlineTerminal"
    // 联系我们
    const val CONTACT_US = "bss/app/noauth/dictionary/QueryDictionaryValueListInfo"
    // 获取个人信息
    const val PERSONAL_INFO_QUERY = "bss/app/user/QueryUserInfo"
    // 修改个人信息
    const val PERSONAL_INFO_MODIFY = "bss/app/user/UpdateUserInfo"
    // 查询用户属性
    const val QUERY_CUST_ATTR = "bss/app/user/queryCustAttr"
    // 修改用户属性
    const val UPDATE_CUST_ATTR = "bss/app/user/updateCustAttr"

    // 获取个人证件类型相关
    const val PERSONAL_REALNAME_VERIFY_QUERY_RECORD = "v1/bss/realname/hongkong/client/customer/querySimpleRealNameRecord"

    // 获取个人证件详细信息
    const val PERSONAL_REALNAME_VERIFY_QUERY = "v1/bss/realname/hongkong/client/customer/query"

    // 获取IOT实名信息列表
    const val PERSONAL_REALNAME_VERIFY_QUERY_IOT_BIND_INFO = "bss/app/user/queryIotRealNameBindInfo"

    // 手机客户信息查询
    const val GET_SIMPLE_CUSTOMER = "bss/router/customer/getSimpleCustomer"

    // 给后台传 TB 自定义参数
    const val QUERY_GOODS_RATE_INFO = "bss/app/noauth/queryGoodsRateInfo"
    
    // 向后台查询协议编码是否激活
    const val QUERY_AGREEMENT = "bss/app/payagreement/queryAgreement"
    
    // 删除协议
    const val UNBIND_AGREEMENT = "bss/app/payagreement/unbindAgreement"

    // 套餐购买查询可用优惠券
    const val QUERY_PROMOTION_INST = "bss/app/promotion/queryPromotionInst"

    // 套餐购买查询优惠码校验并给出优惠信息
    const val PROMOTION_CODE_INFO = "bss/app/promotion/GetPromotionInfo"

    // 根据优惠码查询商品列表
    const val QUERY_GOODS_LIST_BY_PROMOTION_CODE = "bss/app/promotion/getGoodsListBypromotionCode"

    // 按天查询流量详单
    const val Query_Flow_Detail_Day = "bss/dsds/user/QueryFlowDetailDay"

    // 启用和停用套餐首次使用
    const val EDIT_PACKAGE_FIRST_USE = "bss/dsds/user/EnableOrDisablePackageFirstUse"

    // VIP开关获取
    const val QUERY_USER_VIP_STATE = "bss/app/user/queryUserVIPState"

    // 流量兑换积分
    const val FLOW_EXCHANGE_TO_POINTS = "bss/app/orderRelation/flowConvertAddIntegral"

    // 积分预计
    const val FLOW_TO_POINTS_PRE_CALCULATE = "bss/app/orderRelation/flowConvertPreAddIntegral"

    // 账户用户积分
    const val QUERY_USER_INTEGRAL = "bss/app/integral/QueryUserIntegral"

    // 积分购买保存订单及支付
    const val DO_PAY_BY_POINTS = "bss/app/order/DoPayByIntegral"

    // 用户产品（售中）
    const val QUERY_USER_OFFER_LIST = "bss/app/orderRelation/QueryUserOfferList"

    /**
     * This constant and the next four order-relation paths start with a slash, unlike most paths
     * in this object. Under standard relative-URL resolution (RFC 3986), a leading slash replaces
     * the whole path of the base URL instead of being appended to it.
     */
    const val QUERY_USER_OFFER_COUNT = "/bss/app/orderRelation/QueryUserOfferCount"

    /**
     * Has the same leading-slash form as QUERY_USER_OFFER_COUNT.
     */
    const val QUERY_SHOW_TRANSFER_CUSTOMER = "/bss/app/orderRelation/ShowTransferCustomer"

    const val SHOW_TRANSFER_INFO = "/bss/app/orderRelation/ShowTransferInfo"

    /**
     * Only its last segment differs from SHOW_TRANSFER_INFO and QUERY_PRE_TRANSFER_ORDER_RELATION.
     */
    const val TRANSFER_ORDER_RELATION = "/bss/app/orderRelation/TransferOrderRelation"

    const val QUERY_PRE_TRANSFER_ORDER_RELATION = "/bss/app/orderRelation/PreTransferOrderRelation"
    // 查询订单是否可以退款申请
    const val QUERY_ORDER_REALTIONSHIP_CANCEL = "bss/app/orderRelation/checkOrderCanCancelOrReBuy"

    // 余额支付
    const val DO_PAY_BY_BALANCE = "bss/app/order/DoPayByBalance"

    // 预计算 检查付款是否有效
    const val ORDER_PRE_CALC = "bss/app/order/PreCalcOrder"
    /**
     * Sits under bss/app/order. It is a separate path from UPDATE_ORDER_PAY_METHOD, even though
     * both names refer to order payment.
     */
    const val UPDATE_ORDER_PAY_VALIDATE = "bss/app/order/checkOrderPayValidate"

    // 增加用户反馈信息
     const val ADD_FEEDBACK_INFO = "bss/dsds/noauth/addFeedbackInfo"

    /**
     * Sits under bss/app/order alongside UPDATE_CANCEl_ORDER and UPDATE_UNSUBSCRIBE_ORDER. Each of
     * the three names a different path.
     */
    const val UPDATE_PRE_CANCEL_ORDER = "bss/app/order/preCancelOrder"

    // delete order
    const val DELETE_ORDER = "/bss/app/order/DeleteOrder"

    // 根据IMEI查询终端激活信息
    const val GET_BY_IMEI = "bss/router/terminalActivation/getByImei"

    /**
     * Starts with a slash, the same form as DELETE_ORDER above.
     */
    const val MODIFY_ORDER_RELATION_IMEI = "/bss/app/orderRelation/ModifyOrderRelationImei"

    /**
     * Uses the bss/app/terminal prefix shared with the terminal paths in DEVICE.
     */
    const val CHECK_DEVICE_UNBINDING = "bss/app/terminal/checkDeviceUnbinding"

    /**
     * Sits under bss/app/order like the other order checks.
     */
    const val QUERY_ORDER_CAN_INVOICE = "bss/app/order/checkOrderCanInvoice"

    // 内网登录
    const val INSIDE_COMMON_LOGIN = "bss/noauth/inside/InsideCommonLogin"

    // 查询绑定imei列表
    const val QUERY_OPEN_DEVICE_IMEI = "bss/noauth/inside/getOpenDevice"

    // 查询OtaSim卷
    const val QUERY_OTA_SIM_OFFER_LIST = "/bss/app/orderRelation/QueryOtaSimOfferList"

    // 查询无效OtaSim卷
    const val QUERY_INVALID_OTA_SIM_OFFER_LIST = "/bss/app/orderRelation/QueryInvalidOtaSimOfferList"

    //查询指定IMEI下的PUSH信息
    const val QUERY_PUSH_HISTORY_MESSAGES = "bss/app/ucp/queryAppPushHistory"

    /**
     * Members are reached as UrlPath.DEVICE.NAME. Names here mix upper snake case and camel case,
     * so a constant must be looked up by its exact spelling.
     */
    object DEVICE {

        /**
         * Unlike most DEVICE entries, this path sits under bss/app/noauth.
         */
        const val QUERY_UPGRADE_OFFER = "bss/app/noauth/QueryUpgradeOffer"

        // 紧急包剩余时长及剩域卡信息
        const val QUERY_EMERGENCY_ONLINE_TIME = "bss/app/orderRelation/QueryEmergencyOnlineTime"

        /**
         * Sits under bss/app/order rather than bss/app/terminal.
         */
        const val CHECK_BUY_EMERGENCY = "bss/app/order/CheckBuyEmergency"

        // 创建订单前和升级订单前检查是否有需要撤销订单，若有则撤销
        const val CHECK_AND_CANCEL_UPGRADE_ORDER ="bss/app/order/checkAndCancelUpgradeOrder"

        // 绑定设备以及储存位置
        const val HANDLE_DEVICE_BINDING = "bss/app/terminal/HandleDeviceBinding"

        // 查询绑定设备信息
        const val QUERY_DEVICE_BINDING_INFO = "bss/app/terminal/QueryDeviceBindingInfo"

        // 查询设备位置信息
        const val QueryTerminalPosition = "bss/app/terminal/queryTerminalPosition"
        // 调整上传频次
        const val UpdateScene = "bss/app/terminal/updateScene"

        /**
         * Holds the same string as the top-level UrlPath.QueryOnlineTerminal. The two are separate
         * constants, so changing one leaves the other as it was.
         */
        const val QueryOnlineTerminal = "bss/app/terminal/QueryOnlineTerminal"

        //获取正在使用的产品列表
        const val QUERY_USER_SERVICE_LIST = "bss/app/orderRelation/QueryUserServiceList"

        // 查询附加功能列表
        const val QueryFunctionList = "bss/app/orderRelation/QueryFunctionList"

        /**
         * Shares the bss/app/terminal prefix with the binding, position and scene paths above.
         */
        const val QueryVerify = "bss/app/terminal/QueryVerify"

        /**
         * QueryGroupList, AddGroup, DeleteGroup and ModifyGroupName all sit under bss/app/group
         * and differ only in their last segment.
         */
        const val QueryGroupList = "bss/app/group/QueryGroupList"

        const val AddGroup = "bss/app/group/AddGroup"

        const val DeleteGroup = "bss/app/group/DeleteGroup"

        const val ModifyGroupName = "bss/app/group/ModifyGroupName"

        /**
         * PRE_JOIN_ACT and JOIN_IN_ACTIVITY both sit under bss/app/act, the same prefix as the
         * top-level QUERY_SALES.
         */
        const val PRE_JOIN_ACT = "bss/app/act/preJoinAct"

        const val JOIN_IN_ACTIVITY = "bss/app/act/joinInActivity"
    }

    // Bind or unbind OTA_SIM
    object SIM {
        // 获取下载sim次数
        const val QUERY_DOWN_LIMIT_TIMES = "mms/app/esim/queryDownLimitTimes"

        // 下载日志更新前端
        const val OPERATION_NOTIFY = "mms/app/esim/operationNotify"

        /**
         * SIM paths use the mms/app prefix rather than bss. This one sits under mms/app/esim with
         * the two entries above it.
         */
        const val GET_ACTIVATION_CODE = "mms/app/esim/getActivationCode"

        /**
         * UN_LINK_OTA_SIM, LINK_OTA_SIM and QUERY_OTA_SIMS share mms/app/stksim/bind and differ
         * only in the last segment.
         */
        const val UN_LINK_OTA_SIM = "mms/app/stksim/bind/remove"

        const val LINK_OTA_SIM = "mms/app/stksim/bind/add"

        const val QUERY_OTA_SIMS = "mms/app/stksim/bind/bindedList"

        // SIM 激活
        const val SIM_ACTIVATE = "mms/app/sim/activate"

        // 重发邮件
        const val RESEND_EMAIL = "mms/app/order/esim/reSendEmail"

        // 查询邮件记录 (已订购列表)
        const val QUERY_EMAIL_RECORD_LIST = "mms/app/order/esim/queryEmailRecordList"
    }

    /**
     * Every Track path starts with uclgwapp, a prefix separate from the bss and mms groups.
     */
    object Track {
        /**
         * The only Track path under oauth2. The rest are device, user and pet paths.
         */
        const val OAUTH = "uclgwapp/oauth2/grant/mobile"

        /**
         * SEND_COMMAND and UPDATE_PROPERTY hold the same string, as do QUERY_PROPERTY and
         * GET_DEVICE_PROPS_COMMAND. Each pair must be edited together if both members should keep
         * matching.
         */
        const val SEND_COMMAND = "uclgwapp/device/v3/update"
        const val QUERY_PROPERTY = "uclgwapp/device/property/query"
        const val UPDATE_PROPERTY = "uclgwapp/device/v3/update"
        const val GET_DEVICE_PROPS_COMMAND = "uclgwapp/device/property/query"
        /**
         * GET_DEVICE_POSITION and DEVICE_POSITION below hold the same string.
         */
        const val GET_DEVICE_POSITION = "uclgwapp/pet/position"
        const val BIND_DEVICE = "uclgwapp/user/device/phone/mobile/bind"
        const val DEVICE_DETAIL = "uclgwapp/user/device/detail"
        const val DEVICE_LIST = "uclgwapp/pet/device/list"
        const val DEVICE_POSITION = "uclgwapp/pet/position"
        /**
         * Differs from DEVICE_POSITION only in its last segment.
         */
        const val UPDATE_POSITION = "uclgwapp/pet/updatePosition"
        const val DEVICE_INFO = "uclgwapp/pet/info/get"
        /**
         * Shares the uclgwapp/pet prefix with the device list, position and info paths.
         */
        const val FENCE_LIST = "uclgwapp/pet/fence/list"
    }

    /**
     * MidServer paths use prefixes of their own, webmps and appweb, distinct from every other
     * group here.
     */
    object MidServer {
        //查询商品图片
        const val GET_GOODS_IMAGE = "webmps/user/getGoodsImage"

        /**
         * Unlike the other constants, this entry and the next end in a .json file name. Both sit
         * in the same android config directory.
         */
        const val GET_LANSATRA_CONFIG_FILE = "appweb/lansatra/app/config/v2/android/config.json"
        /**
         * Differs from GET_LANSATRA_CONFIG_FILE only in its file name.
         */
        const val GET_UC_CONFIG_FILE = "appweb/lansatra/app/config/v2/android/uc_config.json"
    }
}
