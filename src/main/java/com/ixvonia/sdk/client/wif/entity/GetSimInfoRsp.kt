package com.ixvonia.sdk.client.wif.entity

/**
 * Every field is nullable, so check data for null before reading SimInfo.
 */
data class GetSimInfoRsp(
    val streamNo: String?, val resultCode: String?, val resultDesc: String?,
    val data: SimInfo?
) {

    /**
     * Int fields left out when constructing take -1, outside the 0/1 range noted beside them, so
     * unset differs from off; the String fields and the remain and portal counts have no default.
     */
    data class SimInfo(
        val cloudSimShow: String, //1/0 云卡显示开关
        val localSimSwitch: String, //0/1 本地卡数据开关
        val dataRoaming: Int = -1, //0/1 漫游开关
        val dataChannel: Int = -1, //0/1 数据通道开关
        val simChoose: String, // 1/2 选卡
        val sim1Exist: Int = -1, //0/1 sim卡1是否存在
        val sim2Exist: Int = -1, //0/1 sim卡2是否存在
        val sim1Imsi: String, // sim卡1 imsi
        val sim2Imsi: String, // sim卡2 imsi
        val sim1Pin: Int = -1, // sim卡1 pin码开关
        val sim2Pin: Int = -1, // sim卡2 pin码开关
        val sim1Puk: Int = -1, // sim卡1 puk码开关
        val sim2Puk: Int = -1, // sim卡2 puk码开关
        val sim1RoamState: Int = -1, // sim卡1 漫游状态
        val sim2RoamState: Int = -1, // sim卡2 漫游状态
        val simPinPukState: Int = -1, // 0/1 sim卡待验证pin/puk
        val simPinRemain: Int, // sim卡pin码剩余次数
        val simPukRemain: Int, //sim卡puk码剩余次数
        val simPortalState: Int, // sim卡阻断portal状态
        val mobileHasNetwork: Int = -1
    )
}
