/*
 * Gives OkHttp a resolver that, for three gateway host names, adds fallback IP addresses to the
 * system DNS answer or replaces it with them. lookup first asks the system resolver. getCurrentIps
 * then compares the answer with a comma-separated IP list stored in shared preferences under
 * TSM_IP_LIST, or with the per-host hard-coded list chosen by getDefaultIpList when that
 * preference is empty. Every other host name, and any case where getCurrentIps yields nothing,
 * goes to the system resolver.
 */
package com.ixvonia.sdk.net.dns

import android.util.Log
import com.lanrotor.lansatra.util.SharedPreferencesUtils
import com.ixvonia.sdk.config.ConfigManager
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class LocalDns : Dns {
    //TSM的域名,需要配置
    private val DOMAIN_TSM = "tsm.gateway.example"

    //SaaS域名
    private val DOMAIN_SAAS = "saas.gateway.example"
    private val DOMAIN_SAAS_API = "api.gateway.example"
    private val DOMAIN_SAAS_CN_API = "saas-cn.gateway.example"

    //hardcode ip
    private val defTsmIpList: List<String> = listOf("203.0.113.10", "203.0.113.11")
    private val defSaasIpList: List<String> = listOf("203.0.113.20", "203.0.113.21")
    private val defSaasCnIpList: List<String> = listOf("203.0.113.30", "203.0.113.31")

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        Log.d("LocalDns", "hostname = $hostname ")
        // Matching is by substring, so subdomains and any host containing these names also take
        // this path.
        if (hostname.contains(DOMAIN_TSM) || hostname.contains(DOMAIN_SAAS_API) || hostname.contains(DOMAIN_SAAS_CN_API)) {
            try {
                //1.系统dns解析一次
                val ipAddressList: List<InetAddress> =  Dns.SYSTEM.lookup(hostname)
                //2.判断是否需要加入解析到缓存ip
                val resultList = getCurrentIps(hostname, ipAddressList, getDefaultIpList(hostname))
                Log.d("LocalDns", "hostname = $hostname , resultList = $resultList")
                if (resultList.isNotEmpty()) {
                    return resultList
                }
            } catch (e: UnknownHostException) {
                e.printStackTrace()
                val resultList =
                    getCurrentIps(hostname, ArrayList<InetAddress>(), getDefaultIpList(hostname))
                e.printStackTrace()
                Log.d("LocalDns", "UnknownHostException e$e ,resultList = $resultList")
                if (resultList.isNotEmpty()) {
                    return resultList
                }
            }
        }
        // Reached for other hosts, and when getCurrentIps returns an empty list because the system
        // answer already held a fallback IP. This runs a second system lookup and lets its
        // UnknownHostException propagate.
        return Dns.SYSTEM.lookup(hostname) as MutableList<InetAddress>
    }

    /**
     * SAAS_API is checked before SAAS_CN_API; any other matched host, including the TSM domain,
     * gets the TSM defaults.
     */
    private fun getDefaultIpList(hostname: String): List<String> {
        if (hostname.contains(DOMAIN_SAAS_API)) {
            return defSaasIpList
        } else if (hostname.contains(DOMAIN_SAAS_CN_API)) {
            return defSaasCnIpList
        }
        return defTsmIpList
    }

    // Returns the system result plus the cached (or default) IPs when none of them was resolved; otherwise an empty list
    private fun getCurrentIps(hostname: String, ipAddressList: List<InetAddress>, defaultIpList: List<String>): java.util.ArrayList<InetAddress> {
        val systemIpList = java.util.ArrayList<InetAddress>()
        // needAdd turns false if any resolved address equals any entry of the reference list. For
        // example, system answer X with defaults D1 and D2 gives X, D1, D2, but an answer of D1
        // gives an empty list.
        var needAdd = true
        val localIpList = (ConfigManager.getApp()?.let {
            SharedPreferencesUtils.getString(it, "TSM_IP_LIST", "").toString()
        } ?: "").run {
            if (length > 0) {
                this.split(",")
            } else {
                listOf<String>()
            }
        }
        if (ipAddressList.isNotEmpty()) {
            val size = ipAddressList.size
            for (i in 0 until size) {
                // When the stored preference list is present, it fully replaces the hard-coded
                // defaults, both for comparison and for the appended addresses.
                if (localIpList.isNotEmpty()) {
                    localIpList.forEach {
                        if (it == ipAddressList[i].hostAddress) needAdd = false
                    }
                } else {
                    defaultIpList.forEach {
                        if (ipAddressList[i].getHostAddress() == it) needAdd = false
                    }
                }
            }

        }
        if (needAdd) {
            if (localIpList.isNotEmpty()) {
                localIpList.forEach {
                    systemIpList.addAll(InetAddress.getAllByName(it))
                }
            } else {
                defaultIpList.forEach {
                    systemIpList.addAll(InetAddress.getAllByName(it))
                }
            }
            val resultList = java.util.ArrayList<InetAddress>()
            resultList.addAll(ipAddressList)
            resultList.addAll(systemIpList)
            Log.d("LocalDns", "hostname =$hostname ,needAdd = ${needAdd} ,ipAddressList = $ipAddressList ," +
                    "resultList = $resultList ,localIpList = ${localIpList.toString()},defaultIpList = $defaultIpList")
            return resultList

        }
        val resultList = java.util.ArrayList<InetAddress>()
        Log.d("LocalDns", "hostname =$hostname ,needAdd = ${needAdd} ,ipAddressList = $ipAddressList ," +
                "resultList = $resultList ,localIpList = ${localIpList.toString()},defaultIpList = $defaultIpList")
        return resultList
    }


}
