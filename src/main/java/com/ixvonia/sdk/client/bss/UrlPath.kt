/*
 * Holds relative endpoint paths as string constants, grouped into one top-level object and the
 * nested objects MidServer, DEVICE, PointMall, SIM and Track. The strings carry no scheme, host or
 * leading slash. Their first segment varies (bss, v1, mms, uclgwapp, points, webmps), so the
 * nested object a path sits in does not tell which prefix it uses. Every member except two
 * mutable, nullable paths in MidServer is a const val. Kotlin inlines a const val into the calling
 * code, so a changed value reaches only callers that are recompiled.
 */
package com.ixvonia.sdk.client.bss

/**
 * As a Kotlin object, UrlPath has a single instance, and its members are read as UrlPath.NAME or
 * UrlPath.Nested.NAME. Renaming any constant, the mixed-case ones included, breaks every reference
 * to it.
 */
object UrlPath {
    /**
     * The bss/dsds prefix here differs from the bss/app prefix that most constants in this object
     * use, so check the exact segment when copying a neighbour's string as a template.
     */
    const val DSDS_REGISTER_USER = "bss/dsds/noauth/RegisterDSDSUser"//注册新用户
    const val PERSONAL_INFO_QUERY = "bss/app/user/QueryUserInfo"//查询个人信息
    const val PERSONAL_INFO_MODIFY = "bss/app/user/UpdateUserInfo"
    /**
     * This path and the next one start with a v1 version segment before bss, so code that assumes
     * every top-level path begins with bss/ would mishandle both.
     */
    const val PERSONAL_REALNAME_VERIFY_QUERY_RECORD = "v1/bss/realname/hongkong/client/customer/querySimpleRealNameRecord"
    const val PERSONAL_REALNAME_VERIFY_QUERY = "v1/bss/realname/hongkong/client/customer/query"
    const val PERSONAL_REALNAME_VERIFY_QUERY_IOT_BIND_INFO = "bss/app/user/queryIotRealNameBindInfo"
    const val QUERY_AGREE_OFFER_LIST = "bss/app/noauth/QueryAgreeOfferList"
    const val QUERY_RECOMMEND_OFFER_LIST = "bss/app/noauth/QueryRecommendOfferList"
    const val QUERY_OFFER_TAG = "bss/app/noauth/QueryOfferTag"
    const val QUERY_TAG_LIST = "bss/app/noauth/dictionary/QueryTagList"
    const val QUERY_KEYWORD_LIST = "bss/app/noauth/dictionary/QueryKeywordList"
    const val QUERY_HOME_RECOMMEND_OFFER_LIST="bss/app/noauth/QueryHomeRecommendList"
    /**
     * Differs from QUERY_OTA_SIM_OFFER_LIST further down only by the Invalid segment in the last
     * part; both live under bss/app/orderRelation.
     */
    const val QUERY_INVALID_OTA_SIM_OFFER_LIST="bss/app/orderRelation/QueryInvalidOtaSimOfferList"
    const val QUERY_OFFER_TAG_BY_TYPE = "bss/app/terminal/QueryOfferTagByType"
    const val APP_REGISTER_USER = "bss/app/noauth/RegisterUser"
    const val QUERY_OFFER_LIST = "bss/app/noauth/QueryOfferList"
    const val DSDS_LOGIN = "bss/dsds/noauth/DsdsUserLogin"
    const val UPDATE_PASSWORD = "bss/app/user/UpdatePassword"
    const val SYNC_USER_2_THIRD = "bss/app/user/SyncUser2Third"
    const val BIND_PHONE_APP = "bss/app/user/bindPhoneApp"
    const val UPDATE_CUST_ATTR = "bss/app/user/updateCustAttr"
    const val QUERY_CUST_ATTR = "bss/app/user/queryCustAttr"
    const val QUERY_USER_VIP_STATE = "bss/app/user/queryUserVIPState"
    const val QUERY_PUSH_HISTORY_MESSAGES =  "bss/app/ucp/queryAppPushHistory"

    /**
     * Mixed-case names such as this one and Query_Flow_Detail_Day break the upper-case pattern.
     * The same string is also declared as DEVICE.QueryOnlineTerminal, so the two constants are
     * edited separately and can drift apart.
     */
    const val QueryOnlineTerminal = "bss/app/terminal/QueryOnlineTerminal"
    const val Query_Flow_Detail_Day = "bss/dsds/user/QueryFlowDetailDay"

    const val CHECK_DEVICE_UNBINDING = "bss/app/terminal/checkDeviceUnbinding"
    /**
     * Marked deprecated with the default warning level, so each use compiles with a warning. The
     * replacement declared next has the same path with New appended.
     */
    @Deprecated(message = "Deprecated in favor of QUERY_AIRLINE_AND_AIRCRAFT_MODEL_NEW")
    const val QUERY_AIRLINE_AND_AIRCRAFT_MODEL = "bss/app/noauth/queryAirlineAndAircraftModel"
    /**
     * The explicit String type adds nothing, since a const val set to a string literal is already
     * inferred as String.
     */
    const val QUERY_AIRLINE_AND_AIRCRAFT_MODEL_NEW:String = "bss/app/noauth/queryAirlineAndAircraftModelNew"

    const val QUERY_USER_OFFER_COUNT = "bss/app/orderRelation/QueryUserOfferCount"
    const val QUERY_USER_SMS_LIST = "bss/app/orderRelation/QueryUserSmsList"

    const val QUERY_OTA_SIM_OFFER_LIST = "bss/app/orderRelation/QueryOtaSimOfferList"

    const val QUERY_USER_OFFER_LIST = "bss/app/orderRelation/QueryUserOfferList"

    const val QUERY_USING_GOODS_INFO = "bss/app/orderRelation/QueryUsingGoodsInfo"
        //充值
    const val TOPUP_BY_VOUCHER = "bss/app/topup/TopUpByVoucher"
    //查询订单状态
    const val CHECK_VOUCHER_RESULT = "bss/app/topup/CheckVoucherResult"
    //查询余额
    const val QUERY_BALANCE_INFO = "bss/app/user/QueryBalanceInfo"
    // 查询积分
    const val QUERY_USER_INTEGRAL = "bss/app/integral/QueryUserIntegral"
    // top加油包
    const val UPDATE_TOPPACKAGEINST = "bss/app/orderRelation/TopPackageInst"
    // 查询充值记录
    const val QUERY_ACCOUNT_CHANGE_LOG_LIST = "bss/app/topup/QueryAccountChangeLogList"
    //使用积分支付
    const val DO_PAY_BY_POINTS = "bss/app/order/DoPayByIntegral"
    //使用余额支付
    const val DO_PAY_BY_BALANCE = "bss/app/order/DoPayByBalance"
    //设备服务列表
    const val QUERY_USER_SERVICE_EXTEND_LIST = "bss/app/orderRelation/QueryUserServiceExtendList"
    //编辑服务生效方式
    const val EDIT_PACKAGE_FIRST_USE = "bss/dsds/user/EnableOrDisablePackageFirstUse"
    // 按商品编码查询活动详情列表
    const val QUERY_SALES= "bss/app/act/actDetailListByGoodsCode"
    //国家列表 覆盖 城市列表查询
    const val QUERY_COVER_COUNTY_INFO = "bss/app/noauth/QueryCoverCountyInfo"
    //充值
    const val CASH_CREATE_ORDER = "bss/app/user/CashCreateOrder"
    //创建订单
    const val CREATE_ORDER = "bss/app/order/CreateOrder"
    //删除订单
    const val DELETE_ORDER = "bss/app/order/DeleteOrder"
    //创建订单前预先计价
    const val ORDER_PRE_CALC = "bss/app/order/PreCalcOrder"
    // 查询用户的促销活动
    const val QUERY_USER_SALES = "bss/app/orderRelation/QueryUserSales"
    // 专属优惠查询 
    const val QUERY_EXCLUSIVE_OFFER_LIST = "bss/app/noauth/QueryCustomOfferList"
    // 流量兑换积分
    const val FLOW_EXCHANGE_TO_POINTS = "bss/app/orderRelation/flowConvertAddIntegral"
    // 流量兑换积分预计算
    const val FLOW_TO_POINTS_PRE_CALCULATE = "bss/app/orderRelation/flowConvertPreAddIntegral"
    // 余额兑换积分预计算
    const val BALANCE_CONVERT_PRE_ADD_INTEGRAL="bss/app/integral/balanceConvertPreAddIntegral"
    // 余额兑换积分
    const val BALANCE_CONVERT_ADD_INTEGRAL = "bss/app/integral/balanceConvertAddIntegral"

    // 查询推荐的低价套餐
    const val QUERY_RECOMMEND_LOW_PRICE=  "bss/app/noauth/QueryRecommendLowPrice"

    //产品间的流量转移
    const val TRANSFER_ORDER_RELATION = "bss/app/orderRelation/TransferOrderRelation"
    //转移前校验
    const val QUERY_PRE_TRANSFER_ORDER_RELATION = "bss/app/orderRelation/PreTransferOrderRelation"
    //流量转移 - 获取转移信息
    const val SHOW_TRANSFER_INFO = "bss/app/orderRelation/ShowTransferInfo"
    //流量转移 - 获取客服信息
    const val QUERY_SHOW_TRANSFER_CUSTOMER = "bss/app/orderRelation/ShowTransferCustomer"

    /**
     * This path and the next share the bss/app/order segment with the create, delete and
     * pre-calculate order paths above.
     */
    const val QUERY_ORDER_LIST_FOR_APP = "bss/app/order/queryOrderListForApp"
    const val QUERY_ORDER_CAN_INVOICE = "bss/app/order/checkOrderCanInvoice"
    //订单优惠券
    const val PERSONAL_ORDER_COUPON = "bss/app/promotion/queryCustPromotionByGoods"
    //查询优惠码信息
    const val PROMOTION_CODE_INFO = "bss/app/promotion/GetPromotionInfo"
    /**
     * Unlike its promotion neighbours this constant has no description comment; its path ends in
     * lower-camel queryPromotionInst.
     */
    const val QUERY_PROMOTION_INST = "bss/app/promotion/queryPromotionInst"
    
    /**
     * Sits under bss/app/user like the balance and personal-info paths, not under bss/app/order.
     */
    const val UPDATE_BASE_PAY_FLAG = "bss/app/user/UpdateBasePayFlag"
    //按优惠码查询商品列表
    const val QUERY_GOODS_LIST_BY_PROMOTION_CODE = "bss/app/promotion/getGoodsListBypromotionCode"
    // 支付协议
    const val QUERY_AGREEMENT = "bss/app/payagreement/queryAgreement"
    /**
     * Pairs with QUERY_AGREEMENT above under the bss/app/payagreement segment.
     */
    const val UNBIND_AGREEMENT = "bss/app/payagreement/unbindAgreement"


    // 同步积分到有赞
    const val SYNC_INTEGRAL_TO_YOU_ZAN = "bss/app/integral/syncIntegralToYouzan"
    //停止未支付的订单
    const val UPDATE_CANCEl_ORDER = "bss/app/order/cancelUnpaidOrder"
    //创建预取消订单
    const val UPDATE_PRE_CANCEL_ORDER = "bss/app/order/preCancelOrder"
    //退订订单
    const val UPDATE_UNSUBSCRIBE_ORDER = "bss/app/order/CancelOrder"
    //校验订单能否取消或重新购买
    const val QUERY_ORDER_REALTIONSHIP_CANCEL = "bss/app/orderRelation/checkOrderCanCancelOrReBuy"
    
    
    //校验验证码
    const val VERIFY_VERIFICATION_CODE = "bss/dsds/noauth/VerifyVerificationCodeFromDSDS"
    //发送邮件
    const val SEND_RESET_PASSWORD_MAIL = "bss/dsds/noauth/SendResetPasswordMail"
    //激活邮件
    const val DSDS_SEND_ACTIVATION_MAIL = "bss/app/noauth/SendActivationMail"
    //修改密码
    const val RESET_USER_PASSWORD = "bss/dsds/noauth/ResetPWDFromDSDS"
    //获取验证码
    const val GET_VERIFICATION_CODE_BY_SMS = "bss/app/noauth/GetVerificationCodeBySMS"
    //图片验证码
    const val VERIFY_PIC_RANDOM_CODE = "bss/dsds/noauth/VerifyPicRandomCode"
    const val GET_PIC_RANDOM_CODE = "bss/dsds/noauth/GetPicRandomCode"
    //APP意见反馈
    const val ADD_FEEDBACK_INFO = "bss/dsds/noauth/addFeedbackInfo"
    //联系方式
    const val CONTACT_US = "bss/app/noauth/dictionary/QueryDictionaryValueListInfo"
    /**
     * Holds exactly the same string as CONTACT_US just above, so both names lead to one path.
     * Changing one constant leaves the other at the old value.
     */
    const val QUERY_DICTIONARY_VALUE_LIST="bss/app/noauth/dictionary/QueryDictionaryValueListInfo"

    /**
     * The final segment starts with a lower-case q, while QUERY_CURRENCY_RATE_INFO below uses
     * Query. Casing is part of each string and is kept per constant.
     */
    const val QUERY_GOODS_RATE_INFO = "bss/app/noauth/queryGoodsRateInfo"
    //汇率信息
    const val QUERY_CURRENCY_RATE_INFO = "bss/app/noauth/QueryCurrencyRateInfo"
    //MVNO参数信息
    const val PARAM_INFO = "bss/app/noauth/QueryMvnoParamInfo"
    // 汇率转换
    const val EXCHANGE_RATE_CONVERSION = "bss/app/noauth/ExchangeRateConversion"

    /**
     * This path and the next both sit under bss/app/order, next to the cancel and unsubscribe
     * order paths above.
     */
    const val UPDATE_ORDER_PAY_METHOD = "bss/app/order/changeOrderPayMethod"
    const val UPDATE_ORDER_PAY_VALIDATE = "bss/app/order/checkOrderPayValidate"
    /**
     * Unlike the two order paths before it, this one is under bss/app/noauth.
     */
    const val QUERY_NAME_OFFER_LIST = "bss/app/noauth/QueryNameOfferList"

    /**
     * The only path here under bss/app/orderRelation; the two after it use bss/app/noauth.
     */
    const val MODIFY_ORDER_RELATION_IMEI = "bss/app/orderRelation/ModifyOrderRelationImei"
    const val QUERY_TRANSFER_OFFER_LIST = "bss/app/noauth/QueryTransferOfferList"
    const val QUERY_EXTEND_VALUES="bss/app/noauth/QueryExtendValues"

    /**
     * This constant and the two after it all sit under bss/app/noauth. The last two differ only by
     * the trailing List in both the name and the path.
     */
    const val QUERY_ENTERPRISE_CONFIG_LIST = "bss/app/noauth/queryEnterpriseConfigList"
    const val QUERY_PARAMETER_INFO = "bss/app/noauth/QueryParameterInfo"
    const val QUERY_PARAMETER_INFO_LIST="bss/app/noauth/QueryParameterInfoList"

    /**
     * Uses bss/noauth/inside, and the two constants after the next one use bss/router. These four
     * paths therefore sit outside the bss/app tree that most of this object uses.
     */
    const val INSIDE_COMMON_LOGIN = "bss/noauth/inside/InsideCommonLogin"
    const val QUERY_OPEN_DEVICE_IMEI = "bss/noauth/inside/getOpenDevice"
    const val GET_BY_IMEI = "bss/router/terminalActivation/getByImei"
    const val GET_SIMPLE_CUSTOMER = "bss/router/customer/getSimpleCustomer"

    /**
     * The API_ prefix exists only in the Kotlin names; the path strings follow the same
     * bss/app/noauth form as other constants.
     */
    const val API_SOCIAL_LOGIN = "bss/app/noauth/SocialLogin"
    const val API_REFRESH_TOKEN = "bss/app/noauth/RefreshToken"
    const val API_GET_AUTH_INFO = "bss/app/noauth/getAuthInfo"
    const val API_CHECK_SOCIAL_USER = "bss/app/noauth/CheckSocialUser"
    /**
     * Mixes two mutable nullable properties with one const, so it is the only group in UrlPath
     * whose values can change while the program runs.
     */
    object MidServer {
        /**
         * Declared as a var that starts out null, so it stays null until some code assigns it, and
         * readers have to handle null. Because it is not const, it also cannot appear where Kotlin
         * needs a compile-time constant, such as an annotation argument.
         */
        var GET_UC_CONFIG_FILE: String?=null
        /**
         * Same rules as the property above, but it is assigned on its own; setting one leaves the
         * other untouched.
         */
        var GET_LANSATRA_CONFIG_FILE: String?=null
        /**
         * Starts with webmps, a prefix used nowhere else in UrlPath.
         */
        const val GET_GOODS_IMAGE: String = "webmps/user/getGoodsImage"
    }

    /**
     * The strings in DEVICE come from several bss/app subtrees (orderRelation, group, act, order,
     * noauth, terminal), so the object groups paths by name and not by prefix.
     */
    object DEVICE{
        const val QUERY_REMAINDER_TIME = "bss/app/orderRelation/QueryRemainderTime"
        /**
         * Mixed-case names here and further down (QueryFunctionList, QueryVerify, AddGroup,
         * UpdateScene and others) have to be referenced exactly as spelled.
         */
        const val QueryGroupList = "bss/app/group/QueryGroupList"
        const val QueryFunctionList = "bss/app/orderRelation/QueryFunctionList"
        const val QUERY_EMERGENCY_ONLINE_TIME = "bss/app/orderRelation/QueryEmergencyOnlineTime"
        const val PRE_JOIN_ACT = "bss/app/act/preJoinAct"
        const val JOIN_IN_ACTIVITY = "bss/app/act/joinInActivity"
        const val CHECK_BUY_EMERGENCY = "bss/app/order/CheckBuyEmergency"
        /**
         * The only DEVICE path under bss/app/noauth.
         */
        const val QUERY_UPGRADE_OFFER = "bss/app/noauth/QueryUpgradeOffer"

        const val QUERY_DEVICE_BINDING_INFO = "bss/app/terminal/QueryDeviceBindingInfo"
        const val HANDLE_DEVICE_BINDING = "bss/app/terminal/HandleDeviceBinding"
        const val QUERY_FUNCTION_INFO = "bss/app/terminal/QueryFunctionInfo"
        const val QueryVerify = "bss/app/terminal/QueryVerify"
        /**
         * Repeats the string of the top-level UrlPath.QueryOnlineTerminal. Each copy is a separate
         * const inlined on its own, so editing one does not update the other.
         */
        const val QueryOnlineTerminal = "bss/app/terminal/QueryOnlineTerminal"
        const val QUERY_USER_SERVICE_LIST = "bss/app/orderRelation/QueryUserServiceList"


        /**
         * This path and the two after it share the bss/app/group segment with QueryGroupList
         * above.
         */
        const val AddGroup = "bss/app/group/AddGroup"
        const val ModifyGroupName = "bss/app/group/ModifyGroupName"
        const val DeleteGroup = "bss/app/group/DeleteGroup"

        const val PASS_THROUGH_CMD_TO_TML = "bss/app/terminal/PassThroughCmdToTml"

        /**
         * The name ends in INSTALL_INFO, while the path ends in queryESimInstallResult, so search
         * by the string, not the name, when matching it to other code.
         */
        const val QUERY_ESIM_INSTALL_INFO = "bss/app/terminal/queryESimInstallResult"
        /**
         * The extra spaces before the equals sign here and on the next line are only formatting
         * and are not part of the values.
         */
        const val UpdateScene    = "bss/app/terminal/updateScene"
        const val QueryTerminalPosition    = "bss/app/terminal/queryTerminalPosition"

        /**
         * The only DEVICE path under bss/app/order besides CHECK_BUY_EMERGENCY.
         */
        const val CHECK_AND_CANCEL_UPGRADE_ORDER = "bss/app/order/checkAndCancelUpgradeOrder"
    }

    /**
     * The single path in this object begins with points/, outside the bss tree.
     */
    object PointMall{
        const val QUERY_ACT_LIST = "points/activity/interface/external/queryActList"
    }

    /**
     * SIM paths mostly begin with mms/, yet QUERY_GET_ACT_DETAIL_LIST uses bss/app/act.
     */
    object SIM{
        //mms
        const val SIM_ACTIVATE = "mms/app/sim/activate"
        const val QUERY_EMAIL_RECORD_LIST= "mms/app/order/esim/queryEmailRecordList"
        /**
         * Shares the bss/app/act segment with DEVICE.PRE_JOIN_ACT and DEVICE.JOIN_IN_ACTIVITY,
         * although it is grouped under SIM.
         */
        const val QUERY_GET_ACT_DETAIL_LIST = "bss/app/act/queryGetActDetailList"
        const val QUERY_ESIM_RESOURCE_ACTIVATE = "mms/app/order/esim/queryEsimResourceForActivate"
        const val GET_ACTIVATION_CODE ="mms/app/esim/getActivationCode"
        const val OPERATION_NOTIFY ="mms/app/esim/operationNotify"
        const val RESEND_EMAIL = "mms/app/order/esim/reSendEmail"
        const val QUERY_DOWN_LIMIT_TIMES ="mms/app/esim/queryDownLimitTimes"
        const val QUERY_ORDER_RELATION_IN_USING ="mms/app/sim/queryOrderRelationInUsing"
        /**
         * This path and the next two share mms/app/stksim/bind and end in add, remove and
         * bindedList.
         */
        const val LINK_OTA_SIM = "mms/app/stksim/bind/add"
        const val UN_LINK_OTA_SIM = "mms/app/stksim/bind/remove"
        const val QUERY_OTA_SIMS="mms/app/stksim/bind/bindedList"
    }

    /**
     * Track mostly uses uclgwapp/, but it also holds the bss/app/shareGroup paths. Its upload path
     * already carries a query string with fileName set, so any parameter appended to that path has
     * to start with an ampersand rather than a question mark.
     */
    object Track{
        // 上传图片地址
        const val GET_UPLOAD_IMAGE_ADDRESS = "uclgwapp/file/info/upload?fileName=avatar.png"

        /**
         * SEND_COMMAND and UPDATE_PROPERTY below hold the same device/v3/update string, so both
         * names lead to one path.
         */
        const val SEND_COMMAND = "uclgwapp/device/v3/update"
        const val DEVICE_INFO = "uclgwapp/pet/info/get"
        const val DEVICE_DETAIL = "uclgwapp/user/device/detail"
        /**
         * Same string as GET_DEVICE_PROPS_COMMAND further down. DEVICE_POSITION and
         * GET_DEVICE_POSITION are another such pair, each declared on its own.
         */
        const val QUERY_PROPERTY = "uclgwapp/device/property/query"
        const val UPDATE_PROPERTY = "uclgwapp/device/v3/update"
        //用户登录
        const val OAUTH = "uclgwapp/oauth2/grant/mobile"
        //定位设备列表
        const val DEVICE_LIST = "uclgwapp/pet/device/list"

        // 新增声音
        const val ADD_SOUND = "uclgwapp/pet/sound/add"
        // 修改声音
        const val SOUND_UPDATE  = "uclgwapp/pet/sound/update"
        // 删除声音
        const val SOUND_DEL  = "uclgwapp/pet/sound/del"
        // 查询声音列表
        const val SOUND_LIST  = "uclgwapp/pet/sound/list"
        // 获取agora token
        const val AGORA_GET_TOKEN  = "uclgwapp/pet/agora/getToken"

        // 新增围栏
        const val ADD_FENCE  = "uclgwapp/pet/fence/add"
        // 删除围栏
        const val DELETE_FENCE  = "uclgwapp/pet/fence/del"
        // 修改围栏
        const val UPDATE_FENCE  = "uclgwapp/pet/fence/update"
        // 查询围栏列表
        const val FENCE_LIST  = "uclgwapp/pet/fence/list"

        // 设备定位
        const val DEVICE_POSITION  = "uclgwapp/pet/position"
        // 绑定设备
        const val BIND_DEVICE  = "uclgwapp/user/device/phone/mobile/bind"
        // 更新宠物信息
        const val UPDATE_INFO  = "uclgwapp/pet/info/update"
        // 新增宠物信息
        const val ADD_INFO = "uclgwapp/pet/info/add"

        // 浏览好友列表
        const val FRIEND_LIST  = "uclgwapp/pet/friend/list"
        // 新增好友记录
        const val PET_ADD_FRIEND  = "uclgwapp/pet/friendLog/add"
        // 建议养宠方案
        const val PLAN_DEVICE  = "uclgwapp/pet/plan/advice"
        // 养宠计划列表
        const val PLAN_LIST  = "uclgwapp/pet/plan/list"

        // 搜索用户列表
        const val PET_FRIEND_SEARCH  = "uclgwapp/pet/friend/friendTypeList"

        /**
         * The houseWifi list, add, update and delete paths are spread over this line and the lines
         * that follow, with a music constant between update and delete.
         */
        const val GET_ALL_TRUST_WIFI  = "uclgwapp/pet/houseWifi/list"

        /**
         * Shares the uclgwapp/pet/houseWifi prefix with the list path above.
         */
        const val ADD_TRUST_WIFI  = "uclgwapp/pet/houseWifi/add"

        /**
         * Same houseWifi prefix; only the final segment changes.
         */
        const val UPDATE_TRUST_WIFI  = "uclgwapp/pet/houseWifi/update"
     // 删除收藏音乐（用户收藏的默认歌单删除歌曲）
        const val DEL_MUSIC_TO_PLAYLIST  = "uclgwapp/pet/music/delMusicToPlaylist"

        /**
         * The delete path for the houseWifi group, declared after the music constant above it.
         */
        const val DEL_TRUST_WIFI  = "uclgwapp/pet/houseWifi/del"
        // 查询宠物设备支持属性功能列表
        const val DEVICEATTR_LIST  = "uclgwapp/pet/deviceAttr/list"
        // 查询歌曲列表
        const val MUSIC_LIST  = "uclgwapp/pet/music/queryList"
        // 添加收藏（用户收藏的默认歌单添加歌曲）
        const val ADD_MUSIC_TO_PLAYLIST  = "uclgwapp/pet/music/addMusicToPlaylist"
        // 校验能否添加音乐
        const val CHECK_ADD_MUSIC  = "uclgwapp/pet/music/checkAddMusic"
        // 导入本地音乐
        const val IMPORT_LOCAL_MUSIC  = "uclgwapp/pet/music/add"

        // 查询歌单中的歌曲
        const val QUERY_MUSIC_IN_PLAYLIST  = "uclgwapp/pet/music/queryMusicInPlaylist"

        //查询设备属性
        const val GET_DEVICE_PROPS_COMMAND  = "uclgwapp/device/property/query"
        // 获取定位数据
        const val GET_DEVICE_POSITION = "uclgwapp/pet/position"
        // 更新设备定位的地址
        const val UPDATE_POSITION  = "uclgwapp/pet/updatePosition"
        // 获取设备历史轨迹
        const val GET_HISTORY_POSITION  = "uclgwapp/user/device/device/position/get"
        // 获取终端二维码信息
        const val GET_TERMINAL_QRCODE  = "bss/app/shareGroup/getTerminalQrCode"
        // 创建共享设备群
        const val ADD_SHARE_GROUP  = "bss/app/shareGroup/addShareGroup"
        // 删除共享设备群
        const val DELETE_SHARE_GROUP  = "bss/app/shareGroup/deleteShareGroup"
        // 查询共享设备群列表
        const val QUERY_SHARE_GROUP_LIST  = "bss/app/shareGroup/queryShareGroupList"

        // 查询音乐是否已收藏
        const val QUERY_MUSIC_COLLECTION_STATUS  = "uclgwapp/pet/music/queryMusicCollectionStatus"
        // 查询我创建的专辑
        const val QUERY_MY_PLAYLIST  = "uclgwapp/pet/musicPlaylist/queryMyPlaylist"
        // 新建专辑
        const val NEW_BUILD_ALBUM  = "uclgwapp/pet/musicPlaylist/add"
        // 更新专辑
        const val UPDATE_ALBUM  = "uclgwapp/pet/musicPlaylist/update"

        // 编辑用户导入的歌曲
        const val UPDATE_IMPORT_LOCAL_MUSIC  = "uclgwapp/pet/music/update"
        // 查询选中数量
        const val QUERY_SELECTED_COUNTS  = "uclgwapp/pet/musicPlaylist/querySelectedCounts"
        // 更新我的歌单中的歌曲
        const val UPDATE_MY_PLAYLIST_MUSIC  = "uclgwapp/pet/music/updateMyPlaylistMusic"
        // 查询播放列表
        const val PLAY_LIST  = "uclgwapp/pet/music/queryPlayList"

    }


}
