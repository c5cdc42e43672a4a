package com.ixvonia.sdk.config.code

/**
 * The error-code table: the copy fetched from the server is cached under [errorCodeFileName], and
 * an asset of the same name is the bundled fallback.
 */
object ErrorCodeManager {
    const val errorCodeFileName = "error_code.json"
}
