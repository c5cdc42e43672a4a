/*
 * Sets getProfileType and then issues the same profile-info request as the invalid-sale branch of
 * the offer-list flow.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

fun TwoInOneSimClient.querySimListProfileLambda() {
    getProfileType = 6
    mProfileManager.getProfilesInfo(null, null, "02")
}
