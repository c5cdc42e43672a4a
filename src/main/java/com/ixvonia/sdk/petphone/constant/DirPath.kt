package com.ixvonia.sdk.petphone.constant

import com.ixvonia.sdk.tracker.util.Utils
import java.io.File

object DirPath {

    /** The Agora SDK log file, kept under uaflogs/agora in the app's external files dir. */
    fun agoraLogDir(): String {
        val base = Utils.getContext().getExternalFilesDir(null)?.absolutePath
        return "$base${File.separator}uaflogs${File.separator}agora${File.separator}agorasdk.log"
    }
}
