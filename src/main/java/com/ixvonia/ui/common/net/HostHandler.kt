/*
 * Probes candidate base URLs and records the reachable ones as the app's service endpoints. Each
 * private finder walks the UrlSuit list in order and asks verifyUrl about one field per suit. The
 * first candidate that connects is written to KVUtils under a fixed key and copied into the
 * matching ServiceEnvironment fields. Each search runs in its own GlobalScope coroutine, so
 * callers get no result and cannot await it, and the fields change later. The AE and CN helpers
 * run synchronously and either store or clear their key.
 */
package com.ixvonia.ui.common.net

import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.config.CommConfigBean
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object HostHandler {
    fun verifyAndFindValidUrl(){
    }

    /**
     * Returns true as soon as connect() succeeds; no request is sent and no response is read. Any
     * exception from connect gives false. The URL constructor and openConnection run before the
     * try, so a malformed string throws to the caller instead of returning false.
     */
    fun verifyUrl(url:String) : Boolean{
        val oUrl = URL(url)
        val conn: URLConnection = oUrl.openConnection()
        conn.useCaches = false
        // Each candidate can block for up to 15 000 ms connecting and 15 000 ms reading, so a list
        // of dead hosts is probed one after another.
        conn.connectTimeout = 15 * 1000
        conn.readTimeout = 15 * 1000
        try {
            conn.connect()
            ULog.d("verity url:$url success")
            return true
        } catch (e: Exception) {
            ULog.d("verity url:$url fail ${e.localizedMessage}")
            return false
        } finally {
            (conn as? HttpURLConnection)?.disconnect()
        }
    }

    /**
     * A null list, or a list with no reachable mpBaseUrl, launches a coroutine that changes
     * nothing. Suits with a null mpBaseUrl are skipped.
     */
    private fun findValidMpBaseUrl(urlSuitList: MutableList<CommConfigBean.UrlSuit>?) {
        GlobalScope.launch {
            urlSuitList?.forEach {
                if (it.mpBaseUrl != null
                        && verifyUrl(it.mpBaseUrl!!)){
                    KVUtils.getInstance().put("MP_BASE_URL", it.mpBaseUrl)
                    ServiceEnvironment.MP_BASE_URL = it.mpBaseUrl
                    // The same host also serves as the image config endpoint.
                    ServiceEnvironment.IMAGE_CONFIG_URL = it.mpBaseUrl
                    // Stops the whole coroutine, not just this iteration, so earlier suits win
                    // over later ones.
                    return@launch
                }
            }
        }
    }

    private fun findValidPetBbsBaseUrl(urlSuitList: MutableList<CommConfigBean.UrlSuit>?) {
        GlobalScope.launch {
            urlSuitList?.forEach {
                // The value is read into a local so the null check and the probe use one value.
                val petbbsUrl = it.petbbsUrl
                if (petbbsUrl != null
                    && verifyUrl(petbbsUrl)){
                    KVUtils.getInstance().put("PET_BBS_BASE_URL", petbbsUrl)
                    ServiceEnvironment.PET_BBS_BASE_URL = petbbsUrl
                    return@launch
                }
            }
        }
    }

    private fun findValidRealNameUrl(urlSuitList: MutableList<CommConfigBean.UrlSuit>?) {
        GlobalScope.launch {
            urlSuitList?.forEach {
                val realNameBaseUrl = it.realNameBaseUrl
                if (realNameBaseUrl != null
                    && verifyUrl(realNameBaseUrl)){
                    KVUtils.getInstance().put("REAL_NAME_URL", realNameBaseUrl)
                    ServiceEnvironment.REAL_NAME_URL = realNameBaseUrl
                    return@launch
                }
            }
        }
    }

    /**
     * The pay URL is stored once and then copied to all four payment providers' base URLs.
     */
    private fun findValidPayBaseUrl(urlSuitList: MutableList<CommConfigBean.UrlSuit>?) {
        GlobalScope.launch {
            urlSuitList?.forEach {
                if (it.payBaseUrl != null&& verifyUrl(it.payBaseUrl!!) ){
                    KVUtils.getInstance().put("PAY_BASE_URL", it.payBaseUrl)
                    ServiceEnvironment.PAY_MIDTRANS_BASE_URL = it.payBaseUrl
                    ServiceEnvironment.PAY_ALIPAY_BASE_URL = it.payBaseUrl
                    ServiceEnvironment.PAY_PAYPAL_BASE_URL = it.payBaseUrl
                    ServiceEnvironment.PAY_WEIXIN_BASE_URL = it.payBaseUrl
                    return@launch
                }
            }
        }
    }


    private fun findValidUpgradeUrl(urlSuitList: MutableList<CommConfigBean.UrlSuit>?) {
        GlobalScope.launch {
            urlSuitList?.forEach {
                if (it.upgradeUrl != null
                        && verifyUrl(it.upgradeUrl!!)){
                    KVUtils.getInstance().put("UPGRADE_URL", it.upgradeUrl)
                    ServiceEnvironment.UPGRADE_URL = it.upgradeUrl
                    return@launch
                }
            }
        }

    }

    /**
     * A null or empty value removes the key rather than storing an empty string, so an old value
     * does not remain.
     */
    private fun saveAeBaseUrl(baseUrlAe:String?) {
        if(baseUrlAe == null || baseUrlAe.isEmpty()){
            KVUtils.getInstance().remove("BASE_URL_AE")
        }else{
            KVUtils.getInstance().put("BASE_URL_AE", baseUrlAe)
        }

    }

    private fun saveChinaBaseUrl(baseUrlCn:String?) {
        if(baseUrlCn == null || baseUrlCn.isEmpty()){
            KVUtils.getInstance().remove("BASE_URL_CN")
        }else{
            KVUtils.getInstance().put("BASE_URL_CN", baseUrlCn)
        }

    }
}
