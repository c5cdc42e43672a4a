/*
 * Receives the outcome of a UnionPay payment and passes it to the callback held in
 * UnionPayImpl.RESULT as "success", "fail", "cancel" or null, then finishes. onActivityResult
 * reads the "pay_result" extra, and a back press reports "cancel". Each path clears RESULT after
 * invoking it, so a later result or back press finds no callback and reports nothing.
 */
package com.ixvonia.sdk.pay.unionpay

import android.content.Intent
import android.os.Bundle
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseBackActivity
import org.json.JSONException
import org.json.JSONObject

class UnionPayActivity : BaseBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tn = intent.getStringExtra("tn")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null)
            return
        val bundle = data.extras
        if (bundle == null) {
            return
        }
        // If "pay_result" is absent, nothing is reported and the activity stays open.
        val resultStr = bundle.getString("pay_result")
        if (resultStr != null) {
            ULog.i(resultStr)
            val msg: String?
            if (resultStr.equals("success", ignoreCase = true)) {
                msg = "success"
                if (data.hasExtra("result_data")) {
                    val result = data.extras!!.getString("result_data")
                    // A JSONException here is swallowed, and the reported message stays "success".
                    try {
                        val resultJson = JSONObject(result!!)
                        val sign = resultJson.getString("sign")
                        val dataOrg = resultJson.getString("data")
                        ULog.i("sign:" + sign + ",dataOrg:" + dataOrg)
                    } catch (e: JSONException) {
                    }

                }
            } else if (resultStr.equals("fail", ignoreCase = true)) {
                msg = "fail"
            } else if (resultStr.equals("cancel", ignoreCase = true)) {
                msg = "cancel"
            } else {
                // Any other pay_result value reaches the callback as null.
                msg = null
            }

            ULog.i("union pay msg:$msg")
            UnionPayImpl.RESULT?.let { it(msg) }
            UnionPayImpl.RESULT = null
            finish()
        }
    }

    override fun dispatchBackPressed() {
        // A back press reports "cancel" without waiting for a payment result.
        UnionPayImpl.RESULT?.let { it("cancel") }
        UnionPayImpl.RESULT = null
        finish()
    }
}
