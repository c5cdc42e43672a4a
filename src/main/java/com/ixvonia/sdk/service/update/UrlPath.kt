/*
 * Path segment appended to the upgrade base URL for version checks.
 */
package com.ixvonia.sdk.service.update

object UrlPath {

    const val VERSION_CHECK_AND_DESC = "VersionCheckAndDesc"
}
