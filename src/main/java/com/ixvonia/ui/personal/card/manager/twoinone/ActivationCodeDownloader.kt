/*
 * Starts a profile download using the activation code and confirm code stored on the client.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

class ActivationCodeDownloader(
    private val client: TwoInOneSimClient
) {
    suspend fun download() {
        client.mProfileManager.download(
            client.mActivationCode,
            client.mConfirmCode
        )
    }
}
