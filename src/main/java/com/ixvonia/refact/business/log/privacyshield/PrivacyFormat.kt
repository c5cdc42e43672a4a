/*
 * Builds log text for protocol messages, network channels and plain values in which sensitive
 * fields are wrapped in marker characters for the log privacy shield. Each PrivacyFormat entry
 * pairs a one-character tag with an IShield, and its format wraps a value as MARK, tag, value,
 * MARK without ever calling the shield. The companion holds one format overload per message type;
 * each appends only the fields that are present and sends identifiers through named aliases such
 * as privacyImsi or privacyPlmn, which resolve to a handful of entries. Nested messages and lists
 * reuse these overloads, privacyFormatAny picks one by runtime type, and most overloads return an
 * empty string for null input.
 */
package com.ixvonia.refact.business.log.privacyshield

import android.telephony.SubscriptionInfo

import com.ixvonia.framework.protocol.protobuf.ApduAuth
import com.ixvonia.framework.protocol.protobuf.Cloudsim_socket_ok_req
import com.ixvonia.framework.protocol.protobuf.DispatchExtSoftsimRsp
import com.ixvonia.framework.protocol.protobuf.DispatchVsimReq
import com.ixvonia.framework.protocol.protobuf.DispatchVsimResp
import com.ixvonia.framework.protocol.protobuf.EquivalentPlmnInfo
import com.ixvonia.framework.protocol.protobuf.ExtSoftsimItem
import com.ixvonia.framework.protocol.protobuf.ExtentRouteAddress
import com.ixvonia.framework.protocol.protobuf.Flow_auth_req
import com.ixvonia.framework.protocol.protobuf.Flow_auth_user_account
import com.ixvonia.framework.protocol.protobuf.FplmnPlmnInfo
import com.ixvonia.framework.protocol.protobuf.Frequent_auth_detection_result_req
import com.ixvonia.framework.protocol.protobuf.GetSoftsimInfoReq
import com.ixvonia.framework.protocol.protobuf.Get_Route_Resp_Extent
import com.ixvonia.framework.protocol.protobuf.LoginReq
import com.ixvonia.framework.protocol.protobuf.LoginResp
import com.ixvonia.framework.protocol.protobuf.PlmnInfo
import com.ixvonia.framework.protocol.protobuf.ReclaimExtSoftsimReq
import com.ixvonia.framework.protocol.protobuf.Reset_VsimReq
import com.ixvonia.framework.protocol.protobuf.S2c_UpdatePlmnListRequest
import com.ixvonia.framework.protocol.protobuf.SoftsimFlowUploadForPhoneReq
import com.ixvonia.framework.protocol.protobuf.SoftsimFlowUploadReq
import com.ixvonia.framework.protocol.protobuf.SoftsimInfo
import com.ixvonia.framework.protocol.protobuf.SpeedDetectionUrlReq
import com.ixvonia.framework.protocol.protobuf.SpeedDetectionUrlResp
import com.ixvonia.framework.protocol.protobuf.SwitchVsimReq
import com.ixvonia.framework.protocol.protobuf.SwitchVsimResp
import com.ixvonia.framework.protocol.protobuf.Ter_Sleep_Notice_Req
import com.ixvonia.framework.protocol.protobuf.UploadFlowsizeReq
import com.ixvonia.framework.protocol.protobuf.preflog.Comm_head
import com.ixvonia.framework.protocol.protobuf.preflog.Mobile_net
import com.ixvonia.framework.protocol.protobuf.preflog.Net_cell
import com.ixvonia.framework.protocol.protobuf.preflog.Position
import com.ixvonia.framework.protocol.protobuf.preflog.Seed_card
import com.ixvonia.framework.protocol.protobuf.preflog.Ssim_EstSucc
import com.ixvonia.framework.protocol.protobuf.preflog.Ssim_Login
import com.ixvonia.framework.protocol.protobuf.preflog.Vsim_MR
import com.ixvonia.framework.protocol.protobuf.softsimError

import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext

enum class PrivacyFormat(val tag: Char, val shield: IShield) {
    HoldTail_2('\u0002', MiddleShield(0, 2)),
    HoldTail_4('\u0003', MiddleShield(0, 4)),
    ShieldTail_4('\u007f', OutermostShield(0, 4)),
    /**
     * privacyVersion points here, so Comm_head software versions and the LoginReq version are
     * wrapped with this tag.
     */
    ShieldHead_10('\u007f', OutermostShield(10, 0)),
    Selector_4((5).toChar(), SelectorShield(MiddleShield(0, 1), MiddleShield(0, 4), { src: String -> src.length <= 4 })),
    UriPrivacy((6).toChar(), ListShield(MiddleShield(0, 5), "&", "","")),

    /**
     * privacyIpPort and privacyPhyFirstUsage resolve here, so router addresses, ports, route
     * address lists and Netty socket addresses are all wrapped with tag '\t'.
     */
    HoldTail_8(('\t'), MiddleShield(0, 8)),
    /**
     * Has the same '\t' tag as HoldTail_8 and no branch of its own in fromTag, so a value wrapped
     * through privacyLongString maps back to HoldTail_8.
     */
    HoldHeadTail_8(('\t'), MiddleShield(8, 8)),
    Fixed('\u0001', FixedShield()),

    /**
     * The semicolon closes the constant list, so the member function and companion object can
     * follow.
     */
    ;

    open fun format(src: String?): String {
        return if (src != null)
            // The capacity src.length + 4 covers the three added characters with room to spare, so
            // the builder never has to grow.
            StringBuilder(src.length + 4).append(MARK).append(tag).append(src).append(MARK).toString()
        else ""
    }

    /**
     * Holds the marker character, the reverse tag lookup, one formatter per message type and the
     * named aliases that choose an entry for each kind of sensitive field.
     */
    companion object {
        @JvmField
        val MARK = '\u0007'
        val allTag = charArrayOf(MARK, HoldTail_2.tag, HoldTail_4.tag, ShieldHead_10.tag, HoldTail_8.tag, Fixed.tag, ShieldTail_4.tag, UriPrivacy.tag, Selector_4.tag)

        fun fromTag(tag: Char) = when (tag) {
            HoldTail_2.tag -> HoldTail_2
            HoldTail_4.tag -> HoldTail_4
            HoldTail_8.tag -> HoldTail_8
            ShieldHead_10.tag -> ShieldHead_10
            ShieldTail_4.tag -> ShieldTail_4
            Fixed.tag -> Fixed
            Selector_4.tag -> Selector_4
            UriPrivacy.tag -> UriPrivacy
            else ->
                null
        }

        /**
         * Only plmn is written in every case, through plmnFormat, so a null plmn shows as empty
         * text. rat and rssi are each followed by a comma and band is not: rat 7, rssi -80 and
         * band 3 give "{plmn = <wrapped>,rat = 7,rssi = -80,band = 3}", while a null band leaves
         * "rssi = -80,}".
         */
        @JvmStatic
        fun format(plmnInfo: PlmnInfo?): String {
            return if (plmnInfo != null)
                StringBuilder(64).apply {
                    append("{plmn = ").append(plmnInfo.plmn.plmnFormat()).append(",")
                    plmnInfo.rat?.let {
                        append("rat = ").append(plmnInfo.rat).append(",")
                    }
                    plmnInfo.rssi?.let {
                        append("rssi = ").append(plmnInfo.rssi).append(",")
                    }
                    plmnInfo.band?.let {
                        append("band = ").append(plmnInfo.band)
                    }
                    append("}")
                }.toString()
            else ""
        }

        @JvmStatic
        fun formatList(list: Iterable<String>?, format: PrivacyFormat, separator: CharSequence = ", ",
                       prefix: CharSequence = "", postfix: CharSequence = ""): String {
            return list?.joinToString(separator, prefix, postfix, transform = { format.format(it) }) ?: ""
        }

        /**
         * Joins with the default ", " separator and no brackets; a null list gives "" and an empty
         * list gives "" as well.
         */
        @JvmStatic
        fun formatPlmnInfoList(list: List<PlmnInfo>?): String {
            return list?.joinToString(transform = { format(it) }) ?: ""
        }

        /**
         * plmn and supportedRat are always written, and each of the four band fields only when
         * non-null, each preceded by ", ", so the text never ends with a stray separator.
         */
        @JvmStatic
        fun format(plmnInfo: FplmnPlmnInfo?): String {
            return if (plmnInfo != null)
                StringBuilder(128).apply {
                    append("{plmn=").append(plmnInfo.plmn.plmnFormat())
                    append(", supportedRat=").append(plmnInfo.supportedRat)
                    plmnInfo.uc_3gpp_2gband?.let {
                        append(", uc_3gpp_2gband=").append(plmnInfo.uc_3gpp_2gband)
                    }
                    plmnInfo.uc_3gpp_3gband?.let {
                        append(", uc_3gpp_3gband=").append(plmnInfo.uc_3gpp_3gband)
                    }
                    plmnInfo.uc_3gpp_4gband?.let {
                        append(", uc_3gpp_4gband=").append(plmnInfo.uc_3gpp_4gband)
                    }
                    plmnInfo.uc_3gpp2_band?.let {
                        append(", uc_3gpp2_band=").append(plmnInfo.uc_3gpp2_band)
                    }
                    append("}")
                }.toString() else ""
        }

        @JvmStatic
        fun formatFplmnPlmnInfoList(list: List<FplmnPlmnInfo>?): String {
            return list?.joinToString(transform = { format(it) }) ?: ""
        }

        /**
         * The literal header already ends in "{, ", so the text always opens as
         * "EquivalentPlmnInfo{, plmnType=" before the plmn and band fields follow the
         * FplmnPlmnInfo pattern.
         */
        @JvmStatic
        fun format(plmnInfo: EquivalentPlmnInfo?): String {
            return if (plmnInfo != null)
                StringBuilder(128).apply {
                    append("EquivalentPlmnInfo{, plmnType=").append(plmnInfo.plmnType)
                    append(", plmn=").append(plmnInfo.plmn.plmnFormat())
                    append(", supportedRat=").append(plmnInfo.supportedRat)
                    plmnInfo.uc_3gpp_2gband?.let {
                        append(", uc_3gpp_2gband=").append(plmnInfo.uc_3gpp_2gband)
                    }
                    plmnInfo.uc_3gpp_3gband?.let {
                        append(", uc_3gpp_3gband=").append(plmnInfo.uc_3gpp_3gband)
                    }
                    plmnInfo.uc_3gpp_4gband?.let {
                        append(", uc_3gpp_4gband=").append(plmnInfo.uc_3gpp_4gband)
                    }
                    plmnInfo.uc_3gpp2_band?.let {
                        append(", uc_3gpp2_band=").append(plmnInfo.uc_3gpp2_band)
                    }
                    append("}")
                }.toString() else ""
        }

        @JvmStatic
        fun formatEquivalentPlmnInfoList(list: List<EquivalentPlmnInfo>?): String {
            return list?.joinToString(transform = { format(it) }) ?: ""
        }

        /**
         * Every field is written unconditionally; counters go in raw, while imsi, plmn, lac and
         * cid are wrapped. lac and cid are numbers turned into text before wrapping.
         */
        @JvmStatic
        fun format(req: UploadFlowsizeReq?): String {
            return if (req != null)
                StringBuilder(128).apply {
                    append("{ufid=").append(req.ufId)
                    append(",imsi=").append(req.imsi.toString().imsiFormat())
                    // Up and down counts share one key, e.g. flowSizeup 100 and flowSizedown 200
                    // give "user=100/200"; the next line does the same for system traffic.
                    append(",user=").append(req.flowSizeup).append("/").append(req.flowSizedown)
                    append(",sys=").append(req.systemFlowSizeUp).append("/").append(req.systemFlowSizeDown)
                    // The safe call yields null for a null plmn, and StringBuilder then writes the
                    // text "null" unwrapped instead of the "" plmnFormat would give.
                    append(",plmn=").append(req.plmn?.plmnFormat())
                    append(",lac=").append(req.lac.toString().lacFormat())
                    append(",cid=").append(req.cid.toString().cellidFormat())
                    append(",flowFlag=").append(req.flow_flag)
                    append(",flowType=").append("${req.flowType}")
                    append("}")
                }.toString() else ""
        }

        /**
         * Each present field is appended with a leading ", ", and the header is put in afterwards
         * by replace, so no empty first separator is left behind.
         */
        @JvmStatic
        fun format(req: DispatchVsimReq?): String {
            return if (req != null)
                StringBuilder().apply {
                    if (req.plmnList.isNotEmpty()) {
                        // The plmn list goes through listPlmnInfoFormat, so each PlmnInfo is shown
                        // with its plmn wrapped and its optional rat, rssi and band.
                        append(", plmnList=").append(listPlmnInfoFormat(req.plmnList))
                    }
                    if (null != req.lac) {
                        append(", lac=").append(req.lac)
                    }
                    if (null != req.cellid) {
                        append(", cellid=").append(req.cellid)
                    }
                    if (null != req.longitude) {
                        append(", longitude=").append(req.longitude)
                    }
                    if (null != req.latitude) {
                        append(", latitude=").append(req.latitude)
                    }
                    if (null != req.time_stamp) {
                        append(", time_stamp=").append(req.time_stamp)
                    }
                    if (null != req.is_support_softSim) {
                        append(", is_support_softSim=").append(req.is_support_softSim)
                    }
                    // encryption_type is tested for emptiness, not null, so an empty value is left
                    // out entirely.
                    if (req.encryption_type.isNotEmpty()) {
                        append(", encryption_type=").append(req.encryption_type)
                    }
                    // Only the presence of encryption_key is logged, as "***"; its value and
                    // length never reach the text.
                    if (null != req.encryption_key) {
                        append(", encryption_key=***")
                    }
                    // Swapping the first two characters for the header drops the first ", ": ",
                    // lac=1, cellid=2" becomes "DispatchVsimReq{lac=1, cellid=2". With nothing
                    // appended the builder is empty, StringBuilder.replace clamps the end index to
                    // the length, and the result is "DispatchVsimReq{}".
                    replace(0, 2, "DispatchVsimReq{")
                    append('}')
                }.toString() else ""
        }

        /**
         * errorCode is always written first, right after the header, so every later field can
         * start with ", ". Identifiers are wrapped, and the key fields ki and opc appear only as
         * their lengths.
         */
        @JvmStatic
        fun format(req: DispatchVsimResp?): String {
            return if (req != null)
                StringBuilder("DispatchVsimResp{").apply {
                    append("errorCode=").append(req.errorCode)
                    if (null != req.imsi) {
                        append(", imsi=").append(privacyImsi.format(req.imsi.toString()))
                    }
                    if (null != req.virtualImei) {
                        // virtualImei goes through privacyImsi, which resolves to HoldTail_4, the
                        // same entry privacyImei uses.
                        append(", virtualImei=").append(privacyImsi.format(req.virtualImei.toString()))
                    }
                    if (null != req.apn) {
                        append(", apn=").append(req.apn)
                    }
                    if (null != req.vsim_roam_enable) {
                        append(", vsim_roam_enable=").append(req.vsim_roam_enable)
                    }
                    if (null != req.rat) {
                        append(", rat=").append(req.rat)
                    }
                    if (req.eplmnList.isNotEmpty()) {
                        // The whole eplmnList is turned into one string and wrapped once, unlike
                        // fplmnList below, which is formatted item by item.
                        append(", eplmnList=").append(privacyPlmn.format(req.eplmnList.toString()))
                    }
                    if (null != req.bamRouterIpv4Addr) {
                        // The IPv4 and IPv6 addresses and ports are each turned into text and
                        // wrapped with privacyIpPort (HoldTail_8).
                        append(", bamRouterIpv4Addr=").append(privacyIpPort.format(req.bamRouterIpv4Addr.toString()))
                    }
                    if (null != req.bamRouterIpv4Port) {
                        append(", bamRouterIpv4Port=").append(privacyIpPort.format(req.bamRouterIpv4Port.toString()))
                    }
                    if (null != req.bamRouterIpv6Addr) {
                        append(", bamRouterIpv6Addr=").append(privacyIpPort.format(req.bamRouterIpv6Addr.toString()))
                    }
                    if (null != req.bamRouterIpv6Port) {
                        append(", bamRouterIpv6Port=").append(privacyIpPort.format(req.bamRouterIpv6Port.toString()))
                    }
                    if (null != req.flowauthParam) {
                        append(", flowauthParam=").append(req.flowauthParam)
                    }
                    if (null != req.domainName) {
                        append(", domainName=").append(req.domainName)
                    }
                    if (req.fplmnList.isNotEmpty()) {
                        append(", fplmnList=").append(formatFplmnPlmnInfoList(req.fplmnList))
                    }
                    if (null != req.vsim_type) {
                        append(", vsim_type=").append(req.vsim_type)
                    }
                    if (null != req.softsim_iccid) {
                        append(", softsim_iccid=").append(privacyIccid.format(req.softsim_iccid))
                    }
                    if (null != req.softsim_msisdn) {
                        append(", softsim_msisdn=").append(req.softsim_msisdn)
                    }
                    if (null != req.encryption_type) {
                        append(", encryption_type=").append(req.encryption_type)
                    }
                    // A 32-character ki is written as "ki=32"; opc below is treated the same way.
                    if (null != req.ki) {
                        append(", ki=").append(req.ki?.length)
                    }
                    if (null != req.opc) {
                        append(", opc=").append(req.opc?.length)
                    }
                    if (null != req.image_id) {
                        append(", image_id=").append(req.image_id)
                    }
                    if (null != req.supprtDomain) {
                        append(", supprtDomain=").append(req.supprtDomain)
                    }
                    if (null != req.simType) {
                        append(", simType=").append(req.simType)
                    }
                    if (null != req.sameOperator) {
                        append(", sameOperator=").append(req.sameOperator)
                    }
                    append('}')
                }.toString() else ""
        }

        /**
         * imsi, timestamp, type, reason and isUsed are always written; the remaining fields only
         * when non-null, with identifiers and references wrapped.
         */
        @JvmStatic
        fun format(req: ExtSoftsimItem?): String {
            return if (req != null)
                StringBuilder(128).apply {
                    append("ExtSoftsimItem{ ")
                    append("imsi=").append(privacyImsi.format(req.imsi.toString()))
                    append(", timestamp=").append(req.timestamp)
                    append(", type=").append(req.type)
                    append(", reason=").append(req.reason)
                    append(", isUsed=").append(req.isUsed)
                    if (null != req.mcc) {
                        // mnc is wrapped with privacyMcc too, which resolves to HoldTail_2 like
                        // plmn.
                        append(", mcc=").append(privacyMcc.format(req.mcc))
                    }
                    if (null != req.mnc) {
                        append(", mnc=").append(privacyMcc.format(req.mnc))
                    }
                    if (null != req.plmnbinExist) {
                        append(", plmnbinExist=").append(req.plmnbinExist)
                    }
                    if (null != req.ratebinExist) {
                        append(", ratebinExist=").append(req.ratebinExist)
                    }
                    if (null != req.fplmnbinExist) {
                        append(", fplmnbinExist=").append(req.fplmnbinExist)
                    }
                    if (null != req.vimei) {
                        append(", vimei=").append(privacyImei.format(req.vimei))
                    }
                    if (null != req.plmnref) {
                        // plmnref and fplmnref are wrapped with privacyPlmn, while rateref is
                        // written as is.
                        append(", plmnref=").append(privacyPlmn.format(req.plmnref))
                    }
                    if (null != req.rateref) {
                        append(", rateref=").append(req.rateref)
                    }
                    if (null != req.fplmnref) {
                        append(", fplmnref=").append(privacyPlmn.format(req.fplmnref))
                    }
                    if (null != req.priority) {
                        append(", priority=").append(req.priority)
                    }
                    if (null != req.termOfValidity) {
                        append(", termOfValidity=").append(req.termOfValidity)
                    }
                    // A non-empty uasbleMcc is shown only as "***"; an empty one is left out.
                    if (req.uasbleMcc.isNotEmpty()) {
                        append(", uasbleMcc=***")
                    }
                    append("}")
                }.toString() else ""
        }

        @JvmStatic
        fun formatExtSoftsimItemList(list: List<ExtSoftsimItem>?): String {
            return list?.joinToString(transform = { format(it) }) ?: ""
        }

        /**
         * Nested head, pos, net and ssim_info go through the privacyFormat extensions, which call
         * back into the matching overloads here. Every field starts with ", ", so the text reads
         * "Ssim_EstSucc{, head=...}", and with no fields present it is "Ssim_EstSucc{}".
         */
        @JvmStatic
        fun format(data: Ssim_EstSucc?): String {
            return if (data != null)
                StringBuilder("Ssim_EstSucc{").apply {
                    if (null != data.head) {
                        append(", head=").append(data.head.privacyFormat())
                    }
                    if (null != data.succTime) {
                        append(", succTime=").append(data.succTime)
                    }
                    if (null != data.pos) {
                        append(", pos=").append(data.pos.privacyFormat())
                    }
                    if (null != data.net) {
                        append(", net=").append(data.net.privacyFormat())
                    }
                    if (null != data.sys_start) {
                        append(", sys_start=").append(data.sys_start)
                    }
                    if (null != data.ssim_info) {
                        append(", ssim_info=").append(data.ssim_info.privacyFormat())
                    }
                    if (null != data.mbr) {
                        append(", mbr=").append(data.mbr)
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * Software versions use ShieldHead_10, imei HoldTail_4 and user_name ShieldTail_4; the
         * remaining fields are written as is, and each starts with ", " after the header.
         */
        @JvmStatic
        fun format(data: Comm_head?): String {
            return if (data != null) {
                StringBuilder("Comm_head{").apply {
                    if (null != data.trans_times) {
                        append(", trans_times=").append(data.trans_times)
                    }
                    if (null != data.type) {
                        append(", type=").append(data.type)
                    }
                    if (null != data.host_sw_ver) {
                        append(", host_sw_ver=").append(privacyVersion.format(data.host_sw_ver))
                    }
                    if (null != data.ext_sw_ver) {
                        append(", ext_sw_ver=").append(privacyVersion.format(data.ext_sw_ver))
                    }
                    if (null != data.imei) {
                        append(", imei=").append(privacyImei.format(data.imei))
                    }
                    if (null != data.accessId) {
                        append(", accessId=").append(data.accessId)
                    }
                    if (null != data.user_name) {
                        append(", user_name=").append(privacyUsername.format(data.user_name))
                    }
                    if (null != data.sessionId) {
                        append(", sessionId=").append(data.sessionId)
                    }
                    if (null != data.power_cap) {
                        append(", power_cap=").append(data.power_cap)
                    }
                    if (null != data.isConnectWifi) {
                        append(", isConnectWifi=").append(data.isConnectWifi)
                    }
                    if (null != data.isOpenHostpot) {
                        append(", isOpenHostpot=").append(data.isOpenHostpot)
                    }
                    if (null != data.isScreenOn) {
                        append(", isScreenOn=").append(data.isScreenOn)
                    }
                    if (null != data.device_type) {
                        append(", device_type=").append(data.device_type)
                    }
                    if (null != data.occur_time) {
                        append(", occur_time=").append(data.occur_time)
                    }
                    append("}")
                }.toString()
            } else ""
        }

        /**
         * The two coordinates use different entries: longitude is wrapped with HoldTail_4 and
         * latitude with HoldTail_2, each after being turned into text.
         */
        @JvmStatic
        fun format(position: Position?): String {
            return if (position != null)
                StringBuilder("Position{").apply {
                    if (null != position.longitude) {
                        append(", longitude=").append(HoldTail_4.format(position.longitude.toString()))
                    }
                    if (null != position.latitude) {
                        append(", latitude=").append(HoldTail_2.format(position.latitude.toString()))
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * Only cell is nested; it goes through the Net_cell overload, so its cellid and lacid come
         * out wrapped.
         */
        @JvmStatic
        fun format(mobileNet: Mobile_net?): String {
            return if (mobileNet != null)
                StringBuilder("Mobile_net{").apply {
                    if (null != mobileNet.net_pos) {
                        append(", net_pos=").append(mobileNet.net_pos)
                    }
                    if (null != mobileNet.rat) {
                        append(", rat=").append(mobileNet.rat)
                    }
                    if (null != mobileNet.band) {
                        append(", band=").append(mobileNet.band)
                    }
                    if (null != mobileNet.rssi) {
                        append(", rssi=").append(mobileNet.rssi)
                    }
                    if (null != mobileNet.signal) {
                        append(", signal=").append(mobileNet.signal)
                    }
                    if (null != mobileNet.reg) {
                        append(", reg=").append(mobileNet.reg)
                    }
                    if (null != mobileNet.cell) {
                        append(", cell=").append(format(mobileNet.cell))
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * iccid and imsi both resolve to HoldTail_4 through privacyIccid and privacyImsi.
         */
        @JvmStatic
        fun format(seedCard: Seed_card?): String {
            return if (seedCard != null)
                StringBuilder("Seed_card{").apply {
                    if (null != seedCard.iccid) {
                        append(", iccid=").append(privacyIccid.format(seedCard.iccid))
                    }
                    if (null != seedCard.imsi) {
                        append(", imsi=").append(privacyImsi.format(seedCard.imsi))
                    }
                    if (null != seedCard.ssim_ip) {
                        append(", ssim_ip=").append(seedCard.ssim_ip)
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * cellid uses privacyCellid (HoldTail_4) and lacid uses privacyLac (HoldTail_2); both are
         * numbers turned into text before wrapping.
         */
        @JvmStatic
        fun format(netCell: Net_cell?): String {
            return if (netCell != null)
                StringBuilder("Net_cell{").apply {
                    if (null != netCell.cellid) {
                        append(", cellid=").append(privacyCellid.format(netCell.cellid.toString()))
                    }
                    if (null != netCell.lacid) {
                        append(", lacid=").append(privacyLac.format(netCell.lacid.toString()))
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * Nested head, net and pos are formatted by calling the overloads directly, chosen by the
         * static type of each field.
         */
        @JvmStatic
        fun format(login: Ssim_Login?): String {
            return if (login != null)
                StringBuilder("Ssim_Login{").apply {
                    if (null != login.head) {
                        append(", head=").append(format(login.head))
                    }
                    if (null != login.loginReqTime) {
                        append(", loginReqTime=").append(login.loginReqTime)
                    }
                    if (null != login.loginResTime) {
                        append(", loginResTime=").append(login.loginResTime)
                    }
                    if (null != login.loginSN) {
                        append(", loginSN=").append(login.loginSN)
                    }
                    if (null != login.loginResult) {
                        append(", loginResult=").append(login.loginResult)
                    }
                    if (null != login.sessionId) {
                        append(", sessionId=").append(login.sessionId)
                    }
                    if (null != login.net) {
                        append(", net=").append(format(login.net))
                    }
                    if (null != login.pos) {
                        append(", pos=").append(format(login.pos))
                    }
                    if (null != login.isRelogin) {
                        append(", isRelogin=").append(login.isRelogin)
                    }
                    if (null != login.reloginReason) {
                        append(", reloginReason=").append(login.reloginReason)
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * Nested head, pos and net reuse the Comm_head, Position and Mobile_net overloads; imsi is
         * wrapped with privacyImsi.
         */
        @JvmStatic
        fun format(vsimMr: Vsim_MR?): String {
            return if (vsimMr != null)
                StringBuilder("Vsim_MR{").apply {
                    if (null != vsimMr.head) {
                        append(", head=").append(format(vsimMr.head))
                    }
                    if (null != vsimMr.triggerTime) {
                        append(", triggerTime=").append(vsimMr.triggerTime)
                    }
                    if (null != vsimMr.imsi) {
                        append(", imsi=").append(privacyImsi.format(vsimMr.imsi))
                    }
                    if (null != vsimMr.pos) {
                        append(", pos=").append(format(vsimMr.pos))
                    }
                    if (null != vsimMr.net) {
                        append(", net=").append(format(vsimMr.net))
                    }
                    if (null != vsimMr.ueTxPower) {
                        append(", ueTxPower=").append(vsimMr.ueTxPower)
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * cause is appended first and unconditionally, so the replace at the end always removes
         * exactly its ", ": cause 3 gives "SwitchVsimReq{cause=3, ...}".
         */
        @JvmStatic
        fun format(req: SwitchVsimReq?): String {
            return if (req != null)
                StringBuilder().apply {
                    append(", cause=").append(req.cause)
                    if (null != req.subCause) {
                        append(", subCause=").append(req.subCause)
                    }
                    if (req.plmnList.isNotEmpty()) {
                        append(", plmnList=").append(listPlmnInfoFormat(req.plmnList))
                    }
                    if (null != req.lac) {
                        append(", lac=").append(req.lac)
                    }
                    if (null != req.cellid) {
                        append(", cellid=").append(req.cellid)
                    }
                    if (null != req.longitude) {
                        append(", longitude=").append(req.longitude)
                    }
                    if (null != req.latitude) {
                        append(", latitude=").append(req.latitude)
                    }
                    if (null != req.time_stamp) {
                        append(", time_stamp=").append(req.time_stamp)
                    }
                    if (null != req.is_support_softSim) {
                        append(", is_support_softSim=").append(req.is_support_softSim)
                    }
                    if (req.encryption_type.isNotEmpty()) {
                        append(", encryption_type=").append(req.encryption_type)
                    }
                    if (null != req.encryption_key) {
                        append(", encryption_key=***")
                    }
                    // cloudPlmnList is formatted like plmnList, each PlmnInfo with its plmn
                    // wrapped.
                    if (req.cloudPlmnList.isNotEmpty()) {
                        append(", cloudPlmnList=").append(listPlmnInfoFormat(req.cloudPlmnList))
                    }

                    // Replaces the leading ", " left by the cause field with the header, then
                    // closes the brace.
                    replace(0, 2, "SwitchVsimReq{")
                    append('}')
                }.toString() else ""
        }

        /**
         * There is no errorCode here, so the first present field still starts with ", ", giving
         * for example "SwitchVsimResp{, imsi=...". eplmnlist is formatted per item through the
         * EquivalentPlmnInfo overload.
         */
        @JvmStatic
        fun format(req: SwitchVsimResp?): String {
            return if (req != null)
                StringBuilder("SwitchVsimResp{").apply {
                    if (null != req.imsi) {
                        append(", imsi=").append(privacyImsi.format(req.imsi.toString()))
                    }
                    if (null != req.virtualImei) {
                        append(", virtualImei=").append(privacyImei.format(req.virtualImei.toString()))
                    }
                    if (null != req.apn) {
                        append(", apn=").append(req.apn)
                    }
                    if (null != req.vsim_roam_enable) {
                        append(", vsim_roam_enable=").append(req.vsim_roam_enable)
                    }
                    if (null != req.rat) {
                        append(", rat=").append(req.rat)
                    }
                    if (req.eplmnlist.isNotEmpty()) {
                        append(", eplmnlist=").append(formatEquivalentPlmnInfoList(req.eplmnlist))
                    }
                    if (null != req.bamRouterIpv4Addr) {
                        append(", bamRouterIpv4Addr=").append(req.bamRouterIpv4Addr)
                    }
                    if (null != req.bamRouterIpv4Port) {
                        append(", bamRouterIpv4Port=").append(req.bamRouterIpv4Port)
                    }
                    if (null != req.bamRouterIpv6Addr) {
                        append(", bamRouterIpv6Addr=").append(req.bamRouterIpv6Addr)
                    }
                    if (null != req.bamRouterIpv6Port) {
                        append(", bamRouterIpv6Port=").append(req.bamRouterIpv6Port)
                    }
                    if (null != req.flowauthParam) {
                        append(", flowauthParam=").append(req.flowauthParam)
                    }
                    if (null != req.domainName) {
                        append(", domainName=").append(req.domainName)
                    }
                    if (req.fplmnList.isNotEmpty()) {
                        append(", fplmnList=").append(formatFplmnPlmnInfoList(req.fplmnList))
                    }
                    if (null != req.vsim_type) {
                        append(", vsim_type=").append(req.vsim_type)
                    }
                    if (null != req.softsim_iccid) {
                        append(", softsim_iccid=").append(privacyIccid.format(req.softsim_iccid))
                    }
                    if (null != req.softsim_msisdn) {
                        append(", softsim_msisdn=").append(req.softsim_msisdn)
                    }
                    if (null != req.encryption_type) {
                        append(", encryption_type=").append(req.encryption_type)
                    }
                    // As in DispatchVsimResp, ki and opc show only their lengths.
                    if (null != req.ki) {
                        append(", ki=").append(req.ki?.length)
                    }
                    if (null != req.opc) {
                        append(", opc=").append(req.opc?.length)
                    }
                    if (null != req.image_id) {
                        append(", image_id=").append(req.image_id)
                    }
                    if (null != req.supprtDomain) {
                        append(", supprtDomain=").append(req.supprtDomain)
                    }
                    if (null != req.simType) {
                        append(", simType=").append(req.simType)
                    }
                    if (null != req.sameOperator) {
                        append(", sameOperator=").append(req.sameOperator)
                    }
                    append('}')
                }.toString() else ""
        }

        /**
         * lac is always written, turned into text and wrapped; the plmn list is added only when
         * non-empty.
         */
        @JvmStatic
        fun format(req: SpeedDetectionUrlReq?): String {
            return if (req != null)
                StringBuilder(64).apply {
                    append("SpeedDetectionUrlReq{")
                    if (req.plmn.isNotEmpty()) {
                        append(", plmn=").append(formatPlmnInfoList(req.plmn))
                    }
                    append(", lac=").append(privacyLac.format(req.lac.toString()))
                    append(", strength=").append(req.strength)
                    append(", scope=").append(req.scope)
                    append("}")
                }.toString() else ""
        }

        /**
         * imsi and data are always written; imsi is wrapped, data is written as is, and the
         * remaining fields appear only when non-null.
         */
        @JvmStatic
        fun format(apduAuth: ApduAuth?): String {
            return if (apduAuth != null)
                StringBuilder(64).apply {
                    append("{imsi=").append(privacyImsi.format(apduAuth.imsi.toString()))
                    append(", data=").append(apduAuth.data)
                    if (null != apduAuth.serial) {
                        append(", serial=").append(apduAuth.serial)
                    }
                    if (null != apduAuth.fileID) {
                        append(", fileID=").append(apduAuth.fileID)
                    }
                    if (null != apduAuth.seedflowsiz) {
                        append(", seedflowsiz=").append(apduAuth.seedflowsiz)
                    }
                    if (null != apduAuth.authType) {
                        append(", authType=").append(apduAuth.authType)
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * The route address list is nested twice: each ExtentRouteAddress formats its own address
         * list, and formatExtentRouteAddressList wraps the items in braces.
         */
        @JvmStatic
        fun format(req: Get_Route_Resp_Extent?): String {
            return if (req != null)
                StringBuilder(64).apply {
                    append("Get_Route_Resp_Extent{")
                    append("result=").append(req.result)
                    if (req.extentRouteAddress.isNotEmpty()) {
                        append(", extentRouteAddress=").append(formatExtentRouteAddressList(req.extentRouteAddress))
                    }
                    if (null != req.msg) {
                        append(", msg=").append(req.msg)
                    }
                    append("}")
                }.toString() else ""
        }

        @JvmStatic
        fun format(req: ExtentRouteAddress?): String {
            return if (req != null) StringBuilder(64).apply {
                append("ExtentRouteAddress{")
                append("type=").append(req.type)
                if (req.address.isNotEmpty()) {
                    append(", address=").append(formatList(req.address, privacyIpPort, ",", "{", "}"))
                }
                if (null != req.mcc) {
                    append(", mcc=").append(privacyMcc.format(req.mcc))
                }
                append("}")
            }.toString() else ""
        }

        @JvmStatic
        fun formatExtentRouteAddressList(list: List<ExtentRouteAddress>?): String {
            return list?.joinToString(", ", "{", "}", transform = { format(it) }) ?: ""
        }

        /**
         * imsi is checked for emptiness and then turned into text as a whole before one wrap; an
         * empty imsi gives "GetSoftsimInfoReq{}".
         */
        @JvmStatic
        fun format(req: GetSoftsimInfoReq?): String {
            return if (req != null)
                StringBuilder("GetSoftsimInfoReq{").apply {
                    if (req.imsi.isNotEmpty()) {
                        append(", imsi=").append(privacyImsi.format(req.imsi.toString()))
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * Every field is written unconditionally after a header that already ends in "{", so the
         * text opens with "{, reqId=".
         */
        @JvmStatic
        fun format(req: SoftsimFlowUploadReq?): String {
            return if (req != null)
                StringBuilder(128).apply {
                    append("SoftsimFlowUploadReq{")
                    append(", reqId=").append(req.reqId)
                    append(", username=").append(privacyUsername.format(req.username))
                    append(", imei=").append(privacyImei.format(req.imei.toString()))
                    append(", imsi=").append(privacyImsi.format(req.imsi.toString()))
                    append(", startTime=").append(req.startTime)
                    append(", endTime=").append(req.endTime)
                    // mcc uses plmnFormat here and mccFormat in the phone variant below; both
                    // resolve to HoldTail_2, so the output is the same.
                    append(", mcc=").append(req.mcc?.plmnFormat())
                    append(", upFlow=").append(req.upFlow)
                    append(", downFlow=").append(req.downFlow)
                    append(", upUserFlow=").append(req.upUserFlow)
                    append(", downUserFlow=").append(req.downUserFlow)
                    append(", upSysFlow=").append(req.upSysFlow)
                    append(", downSysFlow=").append(req.downSysFlow)
                    append(", cardType=").append(req.cardType)
                    append("}")
                }.toString() else ""
        }

        /**
         * Same layout as the SoftsimFlowUploadReq overload, field for field, apart from mcc going
         * through mccFormat.
         */
        @JvmStatic
        fun format(req: SoftsimFlowUploadForPhoneReq?): String {
            return if (req != null)
                StringBuilder(128).apply {
                    append("SoftsimFlowUploadForPhoneReq{")
                    append(", reqId=").append(req.reqId)
                    append(", username=").append(privacyUsername.format(req.username))
                    append(", imei=").append(privacyImei.format(req.imei.toString()))
                    append(", imsi=").append(privacyImsi.format(req.imsi.toString()))
                    append(", startTime=").append(req.startTime)
                    append(", endTime=").append(req.endTime)
                    append(", mcc=").append(req.mcc?.mccFormat())
                    append(", upFlow=").append(req.upFlow)
                    append(", downFlow=").append(req.downFlow)
                    append(", upUserFlow=").append(req.upUserFlow)
                    append(", downUserFlow=").append(req.downUserFlow)
                    append(", upSysFlow=").append(req.upSysFlow)
                    append(", downSysFlow=").append(req.downSysFlow)
                    append(", cardType=").append(req.cardType)
                    append("}")
                }.toString() else ""
        }

        /**
         * errorCode is always written; softsims and reclaimList appear only when non-empty.
         */
        @JvmStatic
        fun format(req: DispatchExtSoftsimRsp?): String {
            return if (req != null)
                StringBuilder(64).apply {
                    append("DispatchExtSoftsimRsp{")
                    append("errorCode=").append(req.errorCode)
                    if (req.softsims.isNotEmpty()) {
                        append(", softsims=").append(formatSoftsimInfoList(req.softsims))
                    }
                    if (req.reclaimList.isNotEmpty()) {
                        // Each reclaimed item is reduced to its imsi text before wrapping, so two
                        // items give "[<wrapped>,<wrapped>]" and no other item field is logged.
                        append(", reclaimList=").append(formatList(req.reclaimList.map { it.imsi.toString() }, privacyImsi, ",", "[", "]"))
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * imsi, usable and timeStamp are always written; ki and opc appear only as lengths, and
         * identifiers and references are wrapped.
         */
        @JvmStatic
        fun format(req: SoftsimInfo?): String {
            return if (req != null)
                StringBuilder(64).apply {
                    append("SoftsimInfo").append('{')
                    append("imsi=").append(privacyImsi.format(req.imsi.toString()))
                    append(", usable=").append(req.usable)
                    append(", timeStamp=").append(req.timeStamp)
                    if (null != req.virtualImei) {
                        append(", virtualImei=").append(privacyImei.format(req.virtualImei.toString()))
                    }
                    if (null != req.apn) {
                        append(", apn=").append(req.apn)
                    }
                    if (null != req.roamEanble) {
                        append(", roamEanble=").append(req.roamEanble)
                    }
                    if (null != req.rat) {
                        append(", rat=").append(req.rat)
                    }
                    if (null != req.ki) {
                        append(", ki=").append(req.ki?.length)
                    }
                    if (null != req.opc) {
                        append(", opc=").append(req.opc?.length)
                    }
                    if (null != req.iccid) {
                        append(", iccid=").append(privacyIccid.format(req.iccid))
                    }
                    if (null != req.msisdn) {
                        append(", msisdn=").append(req.msisdn)
                    }
                    if (null != req.plmnBinRef) {
                        append(", plmnBinRef=").append(privacyPlmn.format(req.plmnBinRef))
                    }
                    if (null != req.feeBinRef) {
                        // feeBinRef is wrapped with HoldTail_2 directly, the same entry
                        // privacyPlmn resolves to.
                        append(", feeBinRef=").append(HoldTail_2.format(req.feeBinRef))
                    }
                    if (null != req.fplmnRef) {
                        append(", fplmnRef=").append(privacyPlmn.format(req.fplmnRef))
                    }
                    if (null != req.priority) {
                        append(", priority=").append(req.priority)
                    }
                    if (null != req.termOfValidity) {
                        append(", termOfValidity=").append(req.termOfValidity)
                    }
                    // Unlike the ExtSoftsimItem overload, a non-empty uasbleMcc is written out
                    // here rather than replaced with "***".
                    if (req.uasbleMcc.isNotEmpty()) {
                        append(", uasbleMcc=").append(req.uasbleMcc)
                    }
                    append('}')
                }.toString() else ""
        }

        @JvmStatic
        fun formatSoftsimInfoList(list: List<SoftsimInfo>?): String {
            return list?.joinToString(", ", "{", "}", transform = { format(it) }) ?: ""
        }

        /**
         * reason, user and imei are always written; softsimList is reduced to wrapped imsi values
         * in brackets, and simList is formatted through the ExtSoftsimItem overload.
         */
        @JvmStatic
        fun format(req: ReclaimExtSoftsimReq?): String {
            return if (req != null) StringBuilder(64).apply {
                append("ReclaimExtSoftsimReq").append('{')
                append("reason=").append(req.reason)
                if (req.softsimList.isNotEmpty()) {
                    append(", softsimList=").append(formatList(req.softsimList.map { it.imsi.toString() }, privacyImsi, ",", "[", "]"))
                }
                if (req.simList.isNotEmpty()) {
                    append(", simList=").append(formatExtSoftsimItemList(req.simList))
                }
                append(", user=").append(privacyUsername.format(req.user))
                append(", imei=").append(privacyImei.format(req.imei))
                append("}")
            }.toString() else ""
        }

        /**
         * Both fields are optional; with neither present the result is "softsimError{}".
         */
        @JvmStatic
        fun format(req: softsimError?): String {
            return if (req != null) StringBuilder("softsimError{").apply {
                if (null != req.imsi) {
                    append(", imsi=").append(privacyImsi.format(req.imsi.toString()))
                }
                if (null != req.reason) {
                    append(", reason=").append(req.reason)
                }
                append("}")
            }.toString() else ""
        }

        /**
         * Every key is always written. The safe calls mean a null imsi, imei, plmn or cell id is
         * written as the text "null" with no markers, since the extension is never reached; tac
         * and the counters go in as is.
         */
        @JvmStatic
        fun format(req: Frequent_auth_detection_result_req?): String {
            return if (req != null) StringBuilder(128).apply {
                append("Frequent_auth_detection_result_req{")
                append(", imsi=").append(req.imsi?.imsiFormat())
                append(", imei=").append(req.imei?.imeiFormat())
                append(", plmn=").append(req.plmn?.plmnFormat())
                append(", rat=").append(req.rat)
                append(", type=").append(req.type)
                append(", cellid=").append(req.cellid?.toString()?.cellidFormat())
                append(", cellid_old=").append(req.cellid_old?.toString()?.cellidFormat())
                append(", tac=").append(req.tac)
                append(", tac_old=").append(req.tac_old)
                append(", sr_count=").append(req.sr_count)
                append(", tau_count=").append(req.tau_count)
                append(", apdu_time=").append(req.apdu_time)
                append(", extm_plmn=").append(req.extm_plmn?.plmnFormat())
                append(", extm_rat=").append(req.extm_rat)
                append(", extm_lac=").append(req.extm_lac?.toString()?.lacFormat())
                append(", extm_cellid=").append(req.extm_cellid?.toString()?.cellidFormat())
                append("}")
            }.toString() else ""
        }

        @JvmStatic
        fun format(req: Cloudsim_socket_ok_req?): String {
            return if (req != null) StringBuilder(64).apply {
                append("Cloudsim_socket_ok_req{")
                append("imsi=").append(req.imsi?.imsiFormat())
                append(", imei=").append(req.imei?.imeiFormat())
                if (null != req.modul) {
                    append(", modul=").append(req.modul)
                }
                if (null != req.host_plmn) {
                    append(", host_plmn=").append(privacyPlmn.format(req.host_plmn))
                }
                if (null != req.host_lac) {
                    append(", host_lac=").append(privacyLac.format(req.host_lac.toString()))
                }
                if (null != req.host_rat) {
                    append(", host_rat=").append(req.host_rat)
                }
                if (null != req.host_cid) {
                    append(", host_cid=").append(privacyCellid.format(req.host_cid.toString()))
                }
                if (null != req.host_rssi) {
                    append(", host_rssi=").append(req.host_rssi)
                }
                append("}")
            }.toString() else ""
        }

        /**
         * errorCode is always written; lac is wrapped with privacyLac, while urls, sn and the
         * timing fields are written as is.
         */
        @JvmStatic
        fun format(resp: SpeedDetectionUrlResp?): String {
            return if (resp != null)
                StringBuilder(64).apply {
                    append("SpeedDetectionUrlResp{")
                    append("errorCode=").append(resp.errorCode)
                    if (resp.plmnarray.isNotEmpty()) {
                        append(", plmnarray=").append(formatPlmnInfoList(resp.plmnarray))
                    }
                    if (null != resp.lac) {
                        append(", lac=").append(privacyLac.format(resp.lac.toString()))
                    }
                    if (null != resp.sn) {
                        append(", sn=").append(resp.sn)
                    }
                    if (null != resp.actionType) {
                        append(", actionType=").append(resp.actionType)
                    }
                    if (resp.urls.isNotEmpty()) {
                        append(", urls=").append(resp.urls)
                    }
                    if (null != resp.delayTime) {
                        append(", delayTime=").append(resp.delayTime)
                    }
                    if (null != resp.downloadRate) {
                        append(", downloadRate=").append(resp.downloadRate)
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * update_cause, name and rule are always written; the plmn list only when non-empty.
         */
        @JvmStatic
        fun format(req: S2c_UpdatePlmnListRequest?): String {
            return if (req != null)
                StringBuilder(64).apply {
                    append("S2c_UpdatePlmnListRequest{")
                    append("update_cause=").append(req.update_cause)
                    append(", name=").append(req.name)
                    append(", rule=").append(req.rule)
                    if (req.plmn_list.isNotEmpty()) {
                        append(", plmn_list=").append(formatPlmnInfoList(req.plmn_list))
                    }
                    append("}")
                }.toString() else ""
        }

        @JvmStatic
        fun format(req: SubscriptionInfo?): String {
            return ""
        }

        /**
         * Every identifier is wrapped: password with HoldTail_4, usercode with ShieldTail_4,
         * version with ShieldHead_10. cid goes through privacyIccid, which resolves to the same
         * HoldTail_4 entry as privacyCellid.
         */
        @JvmStatic
        fun format(req: LoginReq?): String {
            return if (req != null)
                StringBuilder(128).apply {
                    append("LoginReq{ loginType=").append(req.loginType)
                    append(", usercode=").append(privacyUsername.format(req.usercode))
                    append(", password=").append(HoldTail_4.format(req.password))
                    append(", imei=").append(privacyImei.format(req.imei.toString()))
                    append(", seedimsi=").append(privacyImsi.format(req.seedimsi.toString()))
                    append(", seediccid=").append(privacyIccid.format(req.seediccid))
                    append(", deviceType=").append(req.deviceType)
                    append(", version=").append(privacyVersion.format(req.version))
                    append(", plmn=").append(privacyPlmn.format(req.plmn))
                    append(", lac=").append(privacyLac.format(req.lac.toString()))
                    append(", cid=").append(privacyIccid.format(req.cid.toString()))
                    if (null != req.devStartTime) {
                        append(", devStartTime=").append(req.devStartTime)
                    }
                    if (null != req.flag) {
                        append(", flag=").append(req.flag)
                    }
                    if (null != req.supportFlowAuth) {
                        append(", supportFlowAuth=").append(req.supportFlowAuth)
                    }
                    if (null != req.loginReason) {
                        append(", loginReason=").append(req.loginReason)
                    }
                    if (req.routeMcc.isNotEmpty()) {
                        // The whole routeMcc collection is turned into one string and wrapped once
                        // with Fixed.
                        append(", routeMcc=").append(Fixed.format(req.routeMcc.toString()))
                    }
                    append("}")
                }.toString() else ""
        }

        /**
         * The return inside let leaves the function itself, because let is inline, so the final
         * return "" is reached only for a null req. The header has a space before its brace:
         * "Reset_VsimReq {imsi=...}".
         */
        @JvmStatic
        fun format(req: Reset_VsimReq?): String {
            if (req != null)
                StringBuilder("Reset_VsimReq ").apply {
                    append("{")
                    append("imsi=").append(privacyImsi.format(req.imsi.toString()))
                    if (null != req.resetCause) {
                        append(", resetCause=").append(req.resetCause)
                    }
                    append("}")
                }.toString().let {
                    return it
                }
            return ""
        }

        /**
         * Uses the same early return through let as Reset_VsimReq; ctrl is always written,
         * vsim_imsi and eplmn only when present.
         */
        @JvmStatic
        fun format(req: Ter_Sleep_Notice_Req?): String {
            if (req != null)
                StringBuilder("Ter_Sleep_Notice_Req ").apply {
                    append("{")
                    append("ctrl=").append(req.ctrl)
                    if (null != req.vsim_imsi) {
                        append(", vsim_imsi=").append(privacyImsi.format(req.vsim_imsi.toString()))
                    }
                    if (req.eplmn.isNotEmpty()) {
                        append(", eplmn=").append(formatPlmnInfoList(req.eplmn))
                    }
                    append("}")
                }.toString().let {
                    return it
                }
            return ""
        }

        /**
         * sn, req_type, auth_src, req_id and time_stamp are always written; the rest only when
         * non-null or non-empty, with identifiers wrapped and flow counters written as is.
         */
        @JvmStatic
        fun format(req: Flow_auth_req?): String {
            return if (req != null) StringBuilder(128).apply {
                append("Flow_auth_req {")
                append("sn=").append(req.sn)
                append(", req_type=").append(req.req_type)
                append(", auth_src=").append(req.auth_src)
                append(", req_id=").append(req.req_id)
                append(", time_stamp=").append(req.time_stamp)
                if (null != req.account) {
                    // The account goes through the Flow_auth_user_account extension, so its text
                    // is nested here as "Flow_auth_user_account {, username=...}".
                    append(", account=").append(req.account?.privacyFormat())
                }
                if (null != req.imsi) {
                    append(", imsi=").append(privacyImsi.format(req.imsi.toString()))
                }
                if (null != req.mcc) {
                    append(", mcc=").append(privacyMcc.format(req.mcc))
                }
                if (null != req.mnc) {
                    append(", mnc=").append(privacyMcc.format(req.mnc))
                }
                if (null != req.rat) {
                    append(", rat=").append(req.rat)
                }
                if (null != req.lac) {
                    append(", lac=").append(privacyLac.format(req.lac.toString()))
                }
                if (null != req.pos) {
                    // pos is turned into text as a whole and wrapped once with HoldTail_2.
                    append(", pos=").append(HoldTail_2.format(req.pos.toString()))
                }
                if (req.qos_result.isNotEmpty()) {
                    append(", qos_result=").append(req.qos_result)
                }
                if (req.results.isNotEmpty()) {
                    append(", results=").append(req.results)
                }
                if (null != req.old_sessionid) {
                    append(", old_sessionid=").append(req.old_sessionid)
                }
                if (null != req.sys_up_flow) {
                    append(", sys_up_flow=").append(req.sys_up_flow)
                }
                if (null != req.sys_down_flow) {
                    append(", sys_down_flow=").append(req.sys_down_flow)
                }
                if (null != req.lang_type) {
                    append(", lang_type=").append(req.lang_type)
                }
                if (null != req.user_up_flow) {
                    append(", user_up_flow=").append(req.user_up_flow)
                }
                if (null != req.user_down_flow) {
                    append(", user_down_flow=").append(req.user_down_flow)
                }
                append("}")
            }.toString() else ""
        }

        /**
         * Both fields are optional and each starts with ", "; with neither present the result is
         * "Flow_auth_user_account {}".
         */
        @JvmStatic
        fun format(req: Flow_auth_user_account?): String {
            return if (req != null) StringBuilder("Flow_auth_user_account {").apply {
                if (null != req.username) {
                    append(", username=").append(privacyUsername.format(req.username))
                }
                if (null != req.imei) {
                    append(", imei=").append(privacyImei.format(req.imei.toString()))
                }
                append("}")
            }.toString() else ""
        }

        /**
         * Writes "[id: X, L: <wrapped>, R: <wrapped>]" from the Netty channel, wrapping both
         * socket addresses with privacyIpPort. Each part is tested separately, so a null remote
         * address leaves "[id: X, L: <wrapped>, ]".
         */
        @JvmStatic
        fun format(channel: Channel?): String {
            return if (channel != null) StringBuilder("[").apply {
                if (null != channel.id()) {
                    append("id: ").append(channel.id()).append(", ")
                }
                if (null != channel.localAddress()) {
                    append("L: ").append(privacyIpPort.format(channel.localAddress().toString())).append(", ")
                }
                if (null != channel.remoteAddress()) {
                    append("R: ").append(privacyIpPort.format(channel.remoteAddress().toString()))
                }
                append("]")
            }.toString() else ""
        }

        /**
         * Builds an optional channel prefix and then always appends eventName, ": " and msg. The
         * message is written through its own toString and is not wrapped, so a null ctx with READ
         * and "x" gives "READ: x", and nulls are written as "null".
         */
        @JvmStatic
        fun format(ctx: ChannelHandlerContext?, eventName: String?, msg: Any?): String {
            // channel is null when ctx is null, and the run block below is then skipped entirely.
            val channel = ctx?.channel()
            // let hands back the same builder whether or not the prefix was written, so the event
            // name and message are always appended after it.
            return StringBuilder(256).let { builder ->
                channel?.run {
                    builder.apply {
                        append("[")
                        if (null != channel.id()) {
                            append("id: ").append(channel.id()).append(", ")
                        }
                        if (null != channel.localAddress()) {
                            append("L: ").append(privacyIpPort.format(channel.localAddress().toString())).append(", ")
                        }
                        if (null != channel.remoteAddress()) {
                            append("R: ").append(privacyIpPort.format(channel.remoteAddress().toString()))
                        }
                        // The closing bracket is followed by a space so the event name does not
                        // touch it.
                        append("] ")
                    }
                }
                builder
            }.append(eventName).append(": ").append(msg).toString()
        }

        /**
         * Dispatches on the runtime type to the matching overload; a String is wrapped with
         * Selector_4, and any other type without a branch, such as Position or DispatchVsimResp,
         * is turned into text and wrapped with Fixed. Null gives "". Branches are tested in order,
         * so the first matching type wins.
         */
        @JvmStatic
        fun privacyFormatAny(data: Any?): String {
            return data?.run {
                when (this) {
                    is Ssim_EstSucc -> format(this)
                    is Ssim_Login -> format(this)
                    is Vsim_MR -> format(this)
                    is SwitchVsimResp -> format(this)
                    is SpeedDetectionUrlResp -> format(this)
                    is S2c_UpdatePlmnListRequest -> format(this)
                    is LoginReq -> format(this)
                    is Reset_VsimReq -> format(this)
                    is Ter_Sleep_Notice_Req -> format(this)
                    is Flow_auth_req -> format(this)
                    is Cloudsim_socket_ok_req -> format(this)
                    is Frequent_auth_detection_result_req -> format(this)
                    is softsimError -> format(this)
                    is ReclaimExtSoftsimReq -> format(this)
                    is DispatchExtSoftsimRsp -> format(this)
                    is SoftsimFlowUploadForPhoneReq -> format(this)
                    is SoftsimFlowUploadReq -> format(this)
                    is GetSoftsimInfoReq -> format(this)
                    is Get_Route_Resp_Extent -> format(this)
                    is String -> Selector_4.format(this)
                    else ->
                        Fixed.format(this.toString())
                }
            }
                    ?: ""
        }

        @JvmStatic
        fun LoginResp.format(): String {
            // A null accessToken makes the if expression null, and string concatenation writes it
            // as "null"; otherwise only "***" appears.
            return "LoginResp {" +
                    "errorCode=" + this.errorCode +
                    ", sessionId=" + this.sessionId +
                    ", usercode=" + privacyUsername.format(this.usercode) +
                    ", password=" + privacyPassword.format(this.password) +
                    ", serverTime=" + this.serverTime +
                    ", accessToken=" + (if (this.accessToken != null) "***" else null) +
                    ", verflag=" + this.verflag +
                    ", mccList=" + this.mccList +
                    ", plmnList=" + this.plmnList +
                    '}';
        }

        /**
         * 网络籍贯
         */
        @JvmField
        val privacyPlmn = HoldTail_2
        /**
         * 国家代号
         */
        @JvmField
        val privacyMcc = privacyPlmn
        /**
         * 最小区域位置码
         */
        @JvmField
        val privacyLac = privacyMcc
        /**
         * The aliases below chain into one another, so each resolves to an entry rather than to a
         * separate one: privacyConfig reaches HoldTail_2, and privacyImei, privacyImsi,
         * privacyIccid, privacyHost, privacyPassword and privacyApn all reach HoldTail_4. Pointing
         * one alias at another entry changes every alias declared after it that refers to it.
         */
        @JvmField
        val privacyCellid = HoldTail_4
        /**
         * 真实用户，卡设备关系
         */
        @JvmField
        val privacyConfig = privacyLac
        /**
         * 软件版本号
         */
        @JvmField
        val privacyVersion = ShieldHead_10
        /**
         * 设备识别码
         */
        @JvmField
        val privacyImei = privacyCellid
        /**
         * 用户识别码
         */
        @JvmField
        val privacyImsi = privacyImei
        /**
         * 卡序列识别码
         */
        @JvmField
        val privacyIccid = privacyImsi
        /**
         * Ip或端口号
         */
        @JvmField
        val privacyIpPort = HoldTail_8
        /**
         * 主机地址
         */
        @JvmField
        val privacyHost = privacyIccid
        /**
         * 用户名
         */
        @JvmField
        val privacyUsername = ShieldTail_4
        /**
         * 密码
         */
        @JvmField
        val privacyPassword = privacyHost
        /**
         * APN
         */
        @JvmField
        val privacyApn = privacyPassword
        /**
         * 手机出厂时间
         */
        @JvmField
        val privacyPhyFirstUsage = privacyIpPort
        /**
         * 不能被丢弃的长字串
         */
        @JvmField
        val privacyLongString = HoldHeadTail_8

    }
}

/*
 * Shorthands that wrap a field for the log privacy shield with the entry its kind maps to above
 * (plmn, mcc and lac: HoldTail_2; imsi, imei and cell id: HoldTail_4). A null value gives "".
 */
fun String?.plmnFormat(): String = PrivacyFormat.privacyPlmn.format(this)

fun String?.mccFormat(): String = PrivacyFormat.privacyMcc.format(this)

fun String?.lacFormat(): String = PrivacyFormat.privacyLac.format(this)

/**
 * A non-null receiver is wrapped with HoldTail_4; a null one gives "" through format.
 */
fun String?.cellidFormat(): String = PrivacyFormat.privacyCellid.format(this)

fun String?.imsiFormat(): String = PrivacyFormat.privacyImsi.format(this)

fun String?.imeiFormat(): String = PrivacyFormat.privacyImei.format(this)

/**
 * Used by the DispatchVsimReq and SwitchVsimReq formatters for their plmn lists; a null list gives
 * "".
 */
fun listPlmnInfoFormat(list: List<PlmnInfo>?): String = PrivacyFormat.formatPlmnInfoList(list)

/**
 * The explicit PrivacyFormat receiver makes this call the Comm_head overload in the companion
 * rather than itself; Ssim_EstSucc relies on these extensions for its nested head, pos and net.
 */
fun Comm_head?.privacyFormat(): String = PrivacyFormat.format(this)

fun Position?.privacyFormat(): String = PrivacyFormat.format(this)

fun Mobile_net?.privacyFormat(): String = PrivacyFormat.format(this)

/**
 * Returns "" for a null receiver; otherwise the Seed_card overload wraps iccid and imsi.
 */
fun Seed_card?.privacyFormat(): String = PrivacyFormat.format(this)

/**
 * Flow_auth_req uses this to nest its account; a null account gives "".
 */
fun Flow_auth_user_account?.privacyFormat(): String = PrivacyFormat.format(this)
