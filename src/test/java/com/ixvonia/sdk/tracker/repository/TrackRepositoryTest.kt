package com.ixvonia.sdk.tracker.repository

import com.ixvonia.sdk.tracker.error.ResponseThrowable
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackRepositoryTest {

    /** A login with no identifier reports its failure instead of leaving the caller waiting. */
    @Test
    fun aLoginWithNoIdentifierReportsAnError() {
        var failed: ResponseThrowable? = null
        TrackRepository().insideCommonLogin(null, "mac", success = {}, error = { failed = it })
        assertNotNull(failed)
    }
}
