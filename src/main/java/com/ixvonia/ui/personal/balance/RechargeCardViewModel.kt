/*
 * Backs the recharge-card screen by calling RechargeCardRepository and RateConversionRepository
 * and publishing the results as LiveData. Redeem results go to liveTopupCode and voucher checks go
 * to checkVoucherLiveData. Failures from both go to liveResponseThrowable. Results are posted with
 * postValue, so repository callbacks may run off the main thread. It also pulls a Base64 code out
 * of scanned QR text.
 */
package com.ixvonia.ui.personal.balance

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.client.bss.entity.TopupCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.BaseGetDeviceViewModel
import com.ixvonia.ui.common.repository.RateConversionRepository
import com.ixvonia.ui.common.repository.RechargeCardRepository
import com.ixvonia.ui.common.util.EncodeUtils
import java.nio.charset.StandardCharsets

class RechargeCardViewModel : BaseGetDeviceViewModel() {

    private val rechargeCardRepository: RechargeCardRepository = RechargeCardRepository()


    override fun start() {

    }

    /**
     * The code is sent with channel "APP" and with conversion as the string "true" or "false". A
     * failure is both posted and passed to commonProcessError.
     */
    fun doRecharge(rechargeCode: String,conversion: Boolean ,imei: String?=null) {
        rechargeCardRepository.topupByVoucher(rechargeCode, "APP" ,conversion.toString(), imei,
            {
                liveTopupCode.postValue(it)
            },
            {
                liveResponseThrowable.postValue(it)
                commonProcessError(it)
            })
    }
    /**
     * This is declared after doRecharge, but that is fine: the callbacks only read these fields
     * when invoked, and by then construction has finished.
     */
    private val rateConversionRepository: RateConversionRepository = RateConversionRepository()

    val liveTopupCode = MutableLiveData<TopupCode>()

    val checkVoucherLiveData = MutableLiveData<TopupCode>()

    val liveResponseThrowable = MutableLiveData<ResponseThrowable>()

    fun checkRechargeCardCode(rechargeCode: String): Boolean {
        return true
    }

    /**
     * Every failure is posted. Result code 01140042 skips commonProcessError, and a null throwable
     * skips it too.
     */
    fun checkVoucherResult(rechargeCode: String,conversion: Boolean) {
        rechargeCardRepository.checkVoucherResult(rechargeCode, conversion.toString(),
            {
                checkVoucherLiveData.postValue(it)
            },
            {
                liveResponseThrowable.postValue(it)
                if(it?.cause is ServiceException){
                    val code = (it.cause as ServiceException).resultCode
                    // this result code is not treated as an error here
                    if(code!="01140042"){
                        commonProcessError(it)
                    }
                }else if(it != null){
                    commonProcessError(it)
                }
            })
    }

    fun exchangeRateConversion(
        sourceCurrency: String,
        targetCurrency: String,
        amount: Double,
        success: (Any?) -> Unit,
        error: (ResponseThrowable?) -> Unit
    ) {
        rateConversionRepository.exchangeRateConversion(sourceCurrency,targetCurrency,amount,success,error)
    }

    /**
     * Returns resultDesc only for result code 01140042, the code that checkVoucherResult leaves to
     * the screen, and null in every other case.
     */
    fun getErrorMessage(it: ResponseThrowable?): String? {
        if(it?.cause is ServiceException){
            val code = (it.cause as ServiceException).resultCode
            if(code=="01140042"){
                return (it.cause as ServiceException).resultDesc
            }
        }

        return null
    }
    /**
     * The text is split on "="; for example "k=v" yields "v". Input without "=" yields an empty
     * code.
     */
    fun getRechargeCodeFromQR(codeFromQR :String):String {
        val split = codeFromQR.split("=")
        var code = ""
        if(split.size>1){
            code = split[1]
        }
        return decodeByBase64( code)
    }
    /**
     * Any exception from decoding or from the UTF-8 conversion results in "".
     */
    private fun decodeByBase64(encode: String): String {
        try {
            val decode = EncodeUtils.base64Decode(encode)
            val decodeStr = String(decode, StandardCharsets.UTF_8)
            return decodeStr
        } catch (e: Exception) {

        }
        return ""
    }

}
