/*
 * Handles a failed SIM activation response as a function object. It logs the code, message and
 * subCode, clears the model's activating flag, then picks one follow-up, each run in a GlobalScope
 * coroutine. Code 1003 hands off to ActivateSimRelogin. Otherwise a non-null throwable may show a
 * reminder dialog and is then passed to a failure step chosen by its code, while a null throwable
 * emits a fixed error state.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.personal.card.manager.dialog.ReminderDialogManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivateSimErrorHandler(private val client: TwoInOneSimClient) :
    (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        ULog.i(
            client.TAG,
            "TwoInOneSimClient activateSim error=${throwable?.code} " +
                    "msg=${throwable?.msg} " +
                    "subCode=${throwable?.subCode}  sim end"
        )
        // Cleared first, so every branch below, including relogin and the ignored subCode, leaves
        // the model no longer activating.
        client.model.isActivating = false
        val needReLogin = (throwable != null) && (throwable.code == 1003)
        if (needReLogin) {
            GlobalScope.launch {
                ActivateSimRelogin(client)(this@ActivateSimErrorHandler)
            }
            // Returning here keeps a relogin case from also showing dialogs or reporting a
            // failure.
            return
        }
        if (throwable != null) {
            // subCode 20000007 produces no dialog and no error state
            if (throwable.subCode != "20000007") {
                // A dialog is shown only when mOtaSimBean is set, and the failure step below runs
                // whether or not one appears.
                if (throwable.subCode == "10000022") {
                    client.mOtaSimBean?.let {
                        val activeDialog = ReminderDialogManager.instance
                        activeDialog.showActivateDialog(it, true)
                    }
                } else if (throwable.subCode == "10000024") {
                    client.mOtaSimBean?.let {
                        val buyPackageDialog = ReminderDialogManager.instance
                        buyPackageDialog.showBuyPackageDialog(it, true)
                    }
                }
                // Code 1006 reads the ServiceException cause and passes it on, and every other
                // code goes to the plain failure report.
                if ((throwable.code != 1006)) {
                    GlobalScope.launch {
                        ActivateSimFailureReport(client, throwable)(
                            this@ActivateSimErrorHandler
                        )
                    }
                } else {
                    val serviceException = throwable.cause as ServiceException
                    GlobalScope.launch {
                        ActivateSimServiceFailure(client, throwable, serviceException)(
                            this@ActivateSimErrorHandler
                        )
                    }
                }
            }
        } else {
            GlobalScope.launch {
                ActivateSimNullErrorEmitter(client).emit()
            }
        }
    }
}
