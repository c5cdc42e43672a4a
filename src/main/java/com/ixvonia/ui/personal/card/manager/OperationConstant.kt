package com.ixvonia.ui.personal.card.manager

/**
 * 云平台reportProfile接口的状态
 */
object OperationConstant {

    //disable supprot
    /**
     * 这是disabLe默认类型
     */
    const val DISABLE_PROFILE_TYPE_DEFAULT = 0x01

    /**
     * 停用的是无效的profile
     */
    const val DISABLE_PROFILE_TYPE_INVALID = 0x02

    /**
     * 安装返回OK,但会话提示安装错误
     */
    const val DISABLE_PROFILE_TYPE_INSTALL_NOTIFY_ERROR = 0x03

    /**
     * 停用时case: 网络修复
     */
    const val DISABLE_PROFILE_TYPE_NETWORK_REPAIR = 0x04

    /**
     * 停用时case: 激活OTA （移机申请）
     */
    const val DISABLE_PROFILE_ACTIVATE_OTA = 0x05

    /**
     * 停用时case: 禁用并删除，这时候会直接删除
     */
    const val DISABLE_PROFILE_DISABLE_AND_DELETE = 0x06


    //delete support
    /**
     * 这是删除类型,默认
     */
    const val DELETE_PROFILE_TYPE_DEFAULT = 0x01

    /**
     * 删除的是eid不匹配的profile
     */
    const val DELETE_PROFILE_TYPE_EID_NOT_MATCH = 0x02



    //enable support
    const val PROFILE_TYPE_DEFAULT = 0x01
    /*
    * esim执行多次关闭时， removeSimInfo 识别到disEnable为多个时,
    * 会出现右上角设置按钮消失恢复按钮显示的异常情况
    * */
    const val PROFILE_TYPE_DISABLE = 0x02

    /*
    * 删除会触发关闭，进而应该要显示去激活按钮，但是由于新手机卡
    * 曾激活过旧手机卡，所以云平台不识别手机卡是否激活状态， Apk会有逻辑处理识别
    * */

    const val PROFILE_TYPE_DELETE_ALL = 0x03
    /*
    * 后台激活过程中（长时间无响应），切到前台后会一直转圈，不能进行其它业务操作，应该做放开处理
    * */
    const val PROFILE_TYPE_START_GETTING = 0x05

    /*
    * apk激活后期，apk查询不到对应iccid信息并不显示去激活按钮，但是当前显示激活中
    * */
    const val PROFILE_TYPE_DELETE_SPACE_IS_FULL = 0x07

    /**
     * 除了cancelProfile hot 启用安装super
     */
    const val PROFILE_TYPE_INSTALL_ENABLE = 0x08


    /**
     * installSecondAppExecute 不用走这里executeAfterDownloadCSimSecond
     */
    const val PROFILE_TYPE_INSTALL_FAILURE = 10

    //移机申请ota, esim: 将之前激活的iccid Enable=false,保持downloaded = false状态, 后续走隐藏/显示激活中的流程
    const val PROFILE_TYPE_ACTIVATE_OTA = 9

    /**
     * 先permitDownload, 此时当前状态为Download support回调
     * 之后执行 installStep1_1 -> startInstallOrder ->installStep1_2 -> callDown...->installStep2...
     */
    const val PROFILE_TYPE_ACTIVATE_INTERFACE_DOWNLOAD_ENABLED = 4

    /**
     *
     * deleteProfile 是 The Profile in State=enabled cannot be deleted
     * 这边传的是禁用状态, 只有reportProfile才有kind类型，因此报告为禁用状态
     */
    const val PROFILE_TYPE_INVALID_DELETE = 0x06


    //get eid type
    const val GET_EID_TYPE_DEFAULT = 0x01
    /*
    * 激活中，关闭界面后重新切到激活中界面，应该请求一次Eid
    * 主要应该针对支持Es类型的
    * */
    const val GET_EID_TYPE_ACTIVATE = 0x02


    /**
     * The GET_EID_TYPE values 0x01 to 0x04 reuse numbers that also appear in the DISABLE_PROFILE,
     * DELETE_PROFILE and PROFILE_TYPE groups; 0x01 is in all four. A code therefore means
     * something only alongside the operation it is passed with. Within PROFILE_TYPE the numbers
     * are not declared in order (0x08, 10, 9, 4, 0x06), so check the whole group before adding a
     * value there.
     */
    const val GET_EID_TYPE_REFRESH_SIM = 0x03
    /**
     * sim卡的时候会获取eid，但必须获取到iccid
     * 当getEid返回eid为空时，走状态回调，驱动会有重新获取ccid的逻辑，adb shell后获取不到ccid才是真的没有ccid
     * */
    const val GET_EID_TYPE_ONLY_GET_EID = 0x04
}
