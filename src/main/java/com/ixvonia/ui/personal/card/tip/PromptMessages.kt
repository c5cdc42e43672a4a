/*
 * Maps string error codes to user-facing messages from Android string resources, and decides
 * whether a failed request is retried and how an error dialog reacts. Each of the three message
 * lookups first matches the exact code string in a `when`. Codes it doesn't list are either parsed
 * as integers and checked against ranges or single values, or sent to a default message. A `null`
 * result means no message should be shown. The object holds no state, so its methods can be called
 * in any order and from any caller that has a `Context` to resolve strings with.
 */
package com.ixvonia.ui.personal.card.tip

import android.content.Context

import com.lanrotor.lansatra.R

import kotlin.ranges.IntRange

/**
 * Stateless singleton: every method works only on its arguments, and every message is resolved
 * through `context.getString`, so it follows the context's current locale.
 */
object PromptMessages {
    //获取对应错误提示语
    fun getErrorString(context: Context, code: String?, isServerError: Boolean): String? {
        // The flag chooses between two separate code tables, and a code is only looked up in the
        // chosen one. For example, "8000002" with `isServerError = true` is not in the server
        // table, so it falls to that table's `else` and gets the subcode message, not
        // `ui_common_ota_sim_not_bound`.
        if (isServerError) {
            when (code) {
                "20000003",
                -> {
                    return context.getString(R.string.ui_common_ota_sim_please_try_again_subcode, code)
                }

                "20000004",
                -> {
                    return context.getString(R.string.ui_common_ota_sim_please_try_again_subcode, code)
                }

                "20000005",
                -> {
                    return context.getString(R.string.ui_common_ota_sim_please_try_again_subcode, code)
                }

                "20000007",
                -> { //等待卡可用
                    // No message is produced for this code, so the caller has nothing to display.
                    // `isRetry` also returns false for it, while it returns true for the
                    // neighbouring codes 20000003–20000005.
                    return null
                }

                "10000007",
                -> { //获取卡信息失败
                    // 10000007 is listed only in this server table; `getCloudSimErrorString` has
                    // no entry for it, so there it falls to that method's default.
                    return context.getString(R.string.ui_common_ota_sim_data_acquisition_error, code)
                }
                "10000011",
                -> { //卡空闲状态不一致
                    return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out2, code)
                }
                "10000015",
                -> { //订单状态不一致
                    return context.getString(R.string.ui_common_ota_sim_order_status_abnormal, code)
                }
                "10000019",
                -> { // 已激活禁止重复激活
                    // 10000019 and 10000020 resolve to the same string, and neither passes the
                    // code as an argument.
                    return context.getString(R.string.ui_common_ota_sim_has_activated_package)
                }
                "10000020",
                -> { //已激活禁止重复解绑
                    return context.getString(R.string.ui_common_ota_sim_has_activated_package)
                }
                "10000025",
                -> { //禁止由未入网状态直接变更至变更至已激活
                    // `code` is non-null here because it matched a literal, so `code.toString()`
                    // is the same string as `code`.
                    return context.getString(R.string.ui_common_ota_sim_not_entered_net, code.toString())
                }
                "10200001",
                -> { //该商品尚未在当前区域开放
                    return context.getString(R.string.ui_common_ota_sim_not_available_current_region)
                }

                else -> {
                    // Every unlisted server code, including `null`, gets the same subcode message,
                    // so three of the explicit branches above produce the same result as this
                    // default.
                    return context.getString(R.string.ui_common_ota_sim_please_try_again_subcode, code)
                }
            }
        } else {
            // Client-side table. Listed codes return at once. Anything else goes to the numeric
            // range check in `else` before the generic fallback.
            when (code) {
                "-801" -> {
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "13011016" -> { //未找到卡信息表
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "8000002" -> {
                    // The not-bound message takes no format argument, so the code itself is not
                    // passed for 8000002.
                    return context.getString(R.string.ui_common_ota_sim_not_bound)
                }

                "13011007",
                -> {
                    return context.getString(R.string.ui_common_ota_sim_not_scanned_esim)
                }

                "13011010",
                -> { //卡状态异常
                    return context.getString(R.string.ui_common_ota_sim_abnormal_status, code)
                }

                "13011018",
                -> { //卡状态异常
                    return context.getString(R.string.ui_common_ota_sim_abnormal_status, code.toString())
                }

                "13011017",
                -> { //卡连接超时
                    return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
                }

                "13011020",
                -> { //卡连接超时
                    return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
                }

                "13013001",
                -> { //数据修复成功，请冷启动cp版本
                    // The same code maps to `ui_common_ota_sim_repair_failed` in
                    // `getCloudSimErrorString`, so moving a caller between the two methods changes
                    // this message.
                    return context.getString(R.string.ui_common_ota_sim_repair_successful)
                }

                "13011002",
                -> { //卡商忙
                    return context.getString(R.string.ui_common_ota_sim_network_busy, code.toString())
                }

                "13011013",
                -> { //1301-1013：请检查sim卡卡槽，并重启手机。
                    return context.getString(R.string.ui_common_ota_sim_card_restart_cellphone)
                }

                "-25" -> { //-25：网络超时
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-26" -> { //-26：接口初始化异常 (慎重)
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-39" -> { //-39：参数异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-40" -> { //-40：参数格式化异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-41" -> { //-41：参数解析异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-51" -> { //-51：激活服务订单异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-52" -> { //-52：查询服务订单异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-53" -> { //-53：退订服务订单异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-64" -> { //-64：逻辑卡激活异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-65" -> { //-65：逻辑卡下载安装异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-66" -> { //-66：逻辑卡查询安装信息异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-71" -> { //-71：安装初始化异常 (慎重)
                    // Unlike the other negative codes, -71 gets the install-interruption string,
                    // and `getThirdPartyErrorString` keeps that mapping.
                    return context.getString(R.string.ui_common_ota_sim_install_interruption, code)
                }

                "-74" -> { //-74：保存订单信息异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-75" -> { //-75：保存订单资源信息异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-78" -> { //-78：数据库异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-81" -> { //-81：清除订单信息异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-82" -> { //-82：清除订单信息失败，无该注册码订单信息
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-87" -> { //-87：更新订单九信息异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-92" -> { //-92：统计上报订单数异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-94" -> { //-94 更新订单数据异常
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                "-97" -> { //-97：由于服务忙，本次操作未执行，请稍后再试
                    return context.getString(R.string.ui_common_ota_sim_busy_service, code.toString())
                }

                "-9" -> { //打印异常，界面休眠，唤醒后终端尝试重连
                    return context.getString(R.string.ui_common_ota_sim_restart_try_again2, code.toString())
                }

                "-5" -> { //初始化信息未找到
                    // -5 shares the busy-service string with -97, while -9 uses the restart string
                    // with the code.
                    return context.getString(R.string.ui_common_ota_sim_busy_service, code.toString())
                }

                "-800" -> {
                    // -800 and the other explicit negative codes near it are listed one by one
                    // because the ranges below only cover -811..-802 and -826..-815.
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }
                "-803" -> {
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }
                "-813" -> {
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }
                "-814" -> {
                    return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                }

                else -> {
                    try {
                        // `IntRange` is inclusive at both ends. For example, "-805" and "-820" hit
                        // a range and get the try-again message. "-812" is in neither range and is
                        // not listed above, so it falls to `ui_common_ota_sim_restart_try_again2`.
                        // For a `null` code, `code?.toInt()` is `null` and the nullable `contains`
                        // overload returns false. A non-numeric code such as "E1", or one beyond
                        // `Int` range, makes `toInt()` throw `NumberFormatException`, which the
                        // catch swallows.
                        if (IntRange(-811, -802).contains(code?.toInt())) {
                            return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                        } else if (IntRange(-826, -815).contains(code?.toInt())) {
                            return context.getString(R.string.ui_common_ota_sim_please_try_again, code)
                        }
                    } catch (e: Exception) {
                        // non-numeric codes get the generic message below
                    }
                    // Reached for every unmatched code: non-numeric, out of the ranges, or `null`.
                    // Only the `null` case uses the variant without a format argument.
                    if (code != null) {
                        return context.getString(R.string.ui_common_ota_sim_restart_try_again2, code)
                    } else {
                        return context.getString(R.string.ui_common_ota_sim_restart_try_again)
                    }
                }
            }
        }

    }


    /**
     * Third-party variant with no server/client split. It works in two passes: the first `when`
     * handles -801 and the two numeric ranges, and anything not returned there is matched again
     * against the exact-code table below. Most failure codes here resolve to the contact-operator
     * message instead of try-again. Every path returns a non-null string.
     */
    fun getThirdPartyErrorString(context: Context, code: String?): String? {
        // First pass: only -801 and the range-checked codes return here. Every other code,
        // including `null`, leaves this `when` without a result.
        when (code) {
            "-801" -> {
                return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
            }
            else -> {
                try {
                    // Same inclusive ranges as in `getErrorString`, so "-805" returns
                    // contact-operator here. A `null` code fails both checks. A non-numeric code
                    // throws, is caught, and control continues to the second `when` rather than
                    // returning.
                    if (IntRange(-811, -802).contains(code?.toInt())) {
                        return context.getString(R.string.ui_common_ota_sim_please_contact_operator,code)
                    } else if (IntRange(-826, -815).contains(code?.toInt())) {
                        return context.getString(R.string.ui_common_ota_sim_please_contact_operator,code)
                    }
                } catch (e: Exception) {
                    // non-numeric codes are matched below
                }
            }
        }
        // Second pass, reached only when the first pass found nothing. "13011007" and "13011018"
        // are not listed here, unlike in the client table of `getErrorString`, so they fall to the
        // restart-phone default.
        when (code) {
           "13011016" -> { //未找到卡信息表
               // Same code as in `getErrorString`, but it resolves to the contact-operator string
               // rather than try-again.
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "8000002" -> {
               return context.getString(R.string.ui_common_ota_sim_not_bound)
           }

           "13011010",
           -> { //卡状态异常
               return context.getString(R.string.ui_common_ota_sim_abnormal_status, code)
           }

           "13011017",
           -> { //卡连接超时
               return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
           }

           "13011020",
           -> { //卡连接超时
               return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
           }

           "13013001",
           -> { //数据修复成功，请冷启动cp版本
               return context.getString(R.string.ui_common_ota_sim_repair_successful)
           }

           "13011002",
           -> { //卡商忙
               return context.getString(R.string.ui_common_ota_sim_network_busy, code.toString())
           }

           "13011013",
           -> { //1301-1013：请检查sim卡卡槽，并重启手机。
               return context.getString(R.string.ui_common_ota_sim_card_restart_cellphone)
           }

           "-25" -> { //-25：网络超时
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-26" -> { //-26：接口初始化异常 (慎重)
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-39" -> { //-39：参数异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-40" -> { //-40：参数格式化异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-41" -> { //-41：参数解析异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-51" -> { //-51：激活服务订单异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-52" -> { //-52：查询服务订单异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-53" -> { //-53：退订服务订单异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-64" -> { //-64：逻辑卡激活异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-65" -> { //-65：逻辑卡下载安装异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-66" -> { //-66：逻辑卡查询安装信息异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }
           "-71" -> {
               // -71 keeps the install-interruption string here, matching `getErrorString`,
               // instead of the contact-operator message used for the other negative codes.
               return context.getString(R.string.ui_common_ota_sim_install_interruption,code)
           }

           "-74" -> { //-74：保存订单信息异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-75" -> { //-75：保存订单资源信息异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-78" -> { //-78：数据库异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-81" -> { //-81：清除订单信息异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-82" -> { //-82：清除订单信息失败，无该注册码订单信息
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-87" -> { //-87：更新订单九信息异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-92" -> { //-92：统计上报订单数异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-94" -> { //-94 更新订单数据异常
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           "-97" -> { //-97：由于服务忙，本次操作未执行，请稍后再试
               // -97, -5 and -9 keep the same strings they get in `getErrorString`. They are the
               // only negative codes whose message does not change between the two methods.
               return context.getString(R.string.ui_common_ota_sim_busy_service, code.toString())
           }

           "-9" -> { //打印异常，界面休眠，唤醒后终端尝试重连
               return context.getString(R.string.ui_common_ota_sim_restart_try_again2, code.toString())
           }

           "-5" -> { //初始化信息未找到
               return context.getString(R.string.ui_common_ota_sim_busy_service, code.toString())
           }

           "-800" -> {
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }
           "-803" -> {
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }
           "-813" -> {
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }
           "-814" -> {
               return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
           }

           else -> {
               // Default for every unlisted code. Non-null codes pass the code as a format
               // argument; `null` uses the variant without one. For example, "-812" is outside
               // both ranges and not listed, so it lands here with
               // `ui_common_ota_sim_please_restart_phone`.
               if (code != null) {
                   return context.getString(R.string.ui_common_ota_sim_please_restart_phone, code)
               } else {
                   return context.getString(R.string.ui_common_ota_sim_please_restart_phone2)
               }
           }
        }
    }

    /**
     * Variant with the same server/client split as `getErrorString`, but with a different default
     * and different client mappings. Unmatched server codes resolve to the connection-timed-out
     * message. Unmatched client codes map to a small set of numeric values and otherwise return
     * `null`. So unlike `getErrorString`, a client error here can produce no message at all.
     */
    fun getCloudSimErrorString(context: Context, code: String?, isServerError: Boolean): String? {
        if (isServerError) {
            when (code) {
                "20000003",
                -> {
                    return context.getString(R.string.ui_common_ota_sim_please_try_again_subcode, code)
                }

                "20000004",
                -> {
                    return context.getString(R.string.ui_common_ota_sim_please_try_again_subcode, code)
                }

                "20000005",
                -> {
                    // 20000005 differs from `getErrorString`: it shares the connection-timed-out
                    // string with 10000011 and the default.
                    return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out2, code)
                }

                "20000007",
                -> { //等待卡可用
                    // The only server code that yields `null` in this method, as in
                    // `getErrorString`.
                    return null
                }

                "10000011",
                -> { //卡空闲状态不一致
                    return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out2, code)
                }
                "10000015",
                -> { //订单状态不一致
                    return context.getString(R.string.ui_common_ota_sim_order_status_abnormal, code)
                }
                "10000019",
                -> { // 已激活禁止重复激活
                    return context.getString(R.string.ui_common_ota_sim_has_activated_package)
                }
                "10000020",
                -> { //已激活禁止重复解绑
                    return context.getString(R.string.ui_common_ota_sim_has_activated_package)
                }
                "10000025",
                -> { //禁止由未入网状态直接变更至变更至已激活
                    return context.getString(R.string.ui_common_ota_sim_not_entered_net, code.toString())
                }
                "10200001",
                -> { //该商品尚未在当前区域开放
                    return context.getString(R.string.ui_common_ota_sim_not_available_current_region)
                }

                else -> {
                    // Every unlisted server code, including `null` and 10000007, which has its own
                    // entry only in `getErrorString`, ends here.
                    return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out2, code)
                }
            }
        } else {
            // Client table. It has no entries for the negative codes that the other two methods
            // list, so those reach `else` and, being none of its numeric values, return `null`.
            when (code) {
                "13011016" -> { //未找到卡信息表
                    return context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
                }

                "8000002" -> {
                    return context.getString(R.string.ui_common_ota_sim_not_bound)
                }

                "13011007",
                -> {
                    return context.getString(R.string.ui_common_ota_sim_not_scanned_esim)
                }

                "13011010",
                -> { //卡状态异常
                    return context.getString(R.string.ui_common_ota_sim_abnormal_status, code)
                }

                "13011017",
                -> { //卡连接超时
                    return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
                }

                "13011020",
                -> { //卡连接超时
                    return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
                }

                "13013001",
                -> { //重装后还是卡状态异常无法切网,请联系客服
                    // Maps to `repair_failed`, where `getErrorString` maps the same code to
                    // `repair_successful`.
                    return context.getString(R.string.ui_common_ota_sim_repair_failed)
                }

                "13011002",
                -> { //卡商忙
                    return context.getString(R.string.ui_common_ota_sim_network_busy, code.toString())
                }

                "13011013",
                -> { //1301-1013：请检查sim卡卡槽，并重启手机。
                    return context.getString(R.string.ui_common_ota_sim_card_restart_cellphone)
                }

                else -> {
                    try {
                        // Each branch parses `code` again. A non-numeric code throws on this first
                        // parse and skips every later check. For a `null` code, every comparison
                        // of `null` with a number is false, so control reaches the final `return
                        // null`. For example, "36" fails the checks for -100000, 33/34 and 35 is
                        // not listed, then matches the `36` branch and returns the
                        // BLE-not-available string. "-25" matches nothing and yields no message.
                        if (code?.toInt() == -100000) {
                            return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
                        } else if (code?.toInt() == 33 || code?.toInt() == 34) {
                            // Paired values (33/34, 39/40, 41/42) share one message, and -100000
                            // and 41014 both reuse the connection-timed-out string.
                            return context.getString(R.string.ui_common_ota_sim_switch_network_sim)
                        } else if (code?.toInt() == 36) {
                            return context.getString(R.string.ui_common_ota_sim_ble_not_available)
                        } else if (code?.toInt() == 37) {
                            return context.getString(R.string.ui_common_ota_sim_no_net)
                        } else if (code?.toInt() == 38) {
                            return context.getString(R.string.ui_common_ota_sim_location_switch_on)
                        } else if (code?.toInt() == 39 || code?.toInt() == 40) {
                            return context.getString(R.string.ui_common_ota_sim_switch_dds_to_slot)
                        } else if (code?.toInt() == 41 || code?.toInt() == 42) {
                            return context.getString(R.string.ui_common_ota_sim_logout_switch_dds_to_slot)
                        } else if (code?.toInt() == 1106) {
                            return context.getString(R.string.ui_common_ota_sim_logout_air_mode_enable_phyfirst)
                        } else if (code?.toInt() == 41007) {
                            return context.getString(R.string.ui_common_ota_sim_cardslot_disable_logout)
                        } else if (code?.toInt() == 41010) {
                            return context.getString(R.string.ui_common_ota_sim_blesim_not_available)
                        } else if (code?.toInt() == 41014) {
                            return context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
                        }
                    } catch (e: Exception) {
                        // non-numeric codes have no message
                    }
                    // The result for any client code not matched above, whether it is non-numeric,
                    // `null`, or numeric but unlisted.
                    return null
                }
            }
        }

    }

    // 是否需要重新获取 订单详情
    fun isRetry(code: String?): Boolean {
        when (code) {
            "20000003",
            "20000004",
            "20000005",
                -> {
                return true
            }

            "10000011",
            "10000015",
            "10000019",
            "10000020",
            "10200001",
                -> {
                // These codes return the same false as the default. Listing them changes nothing
                // unless this branch's result is changed.
                return false
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Decides how an error dialog reacts, using two caller-supplied callbacks that are run
     * synchronously and at most once each. Codes in the silent groups only close the dialog. Codes
     * in the keep-open group invoke neither callback. Every other code shows the tip first and
     * then closes the dialog. `errorCode` is non-null, so there is no null case.
     */
    fun errorHandle(errorCode: String, errorTip: () -> Unit, dismissDialog:()->Unit) {
        // 10000022 and 10000024 are checked before the `when` and return early. Their effect is
        // the same as the silent group below: close without a tip.
        if(errorCode == "10000022"){
            //ESIM删除失败，请尝试重启设备，清除eSIM注册码并重新激活设备
            dismissDialog.invoke()
            return
        }
        if(errorCode == "10000024"){//ESIM删除失败，请尝试重启设备，清除eSIM注册码并重新激活设备
            dismissDialog.invoke()
            return
        }
        when (errorCode) {
            "13011003",//卡套餐已过期
            "13011004",//管理状态查询卡网络操作超时 1301-1004上传位置信息调用超时
            "13011005",//查询不到订单
            "13011006",//7801101003:删除失败，请检查订单状态是否异常或订单中是否存在资源 7801101004:订单存在多条资源 7801101005:获取订单资源失败
            "13013007",//卡不可用
            -> { //只关闭弹窗，不提示
                // The dialog is closed and `errorTip` is never invoked for these codes.
                dismissDialog.invoke()
            }
            "13011014",//未找到卡信息表
            "13013009",//Imsi未找到订单
            "13013010",//未找到有效订单
            "13013011",//卡不存在或者不可用
            "13013006",//商品数据不存在或不可用
            "8000002",//该运营商账号不属于当前账号，无法激活设备
            "8000003"  //约束信息与已签名数据不一致
            -> {
                //没有关闭弹窗
            }
            else -> {
                // The tip runs before the dismissal. If the order is swapped, the tip callback
                // runs after the dialog has already been closed.
                errorTip.invoke()
                dismissDialog.invoke()
            }
        }
    }
}
