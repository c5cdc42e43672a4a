package com.ixvonia.sdk.core.domain.utils

import android.content.Context
import com.ixvonia.sdk.core.domain.entity.DomainEnv

object FileUtil {

    /**
     * Environment name used in config file names: the constant's name, lowercased and without
     * underscores (SAAS1 -> "saas1", SAAS_DEV -> "saasdev").
     */
    @JvmStatic
    fun getEnv(env: DomainEnv): String = env.name.replace("_", "").lowercase()

    /** True when the app's assets hold a file with this name (at the assets root). */
    @JvmStatic
    fun isAssetFileExist(context: Context, fileName: String): Boolean {
        return try {
            context.assets.list("")?.contains(fileName) == true
        } catch (e: Exception) {
            false
        }
    }
}
