package com.ixvonia.ui.main.util

/**
 * When to ask the user to rate the app on Google Play after a purchase. The Play in-app review
 * service is an app store this build does not include, so there is never a request to show: the
 * rules pass nothing on and answer false.
 */
object GooglePlayReviewHelper {
    fun verifyRules(reviewRequests: MutableList<Any>): Boolean = false
}
