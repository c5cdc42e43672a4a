/*
 * Fills the scanRQType Int of a ScanRQActivity by asking every parser registered with TheRouter to
 * produce it. autowiredInject does nothing for any other object. For each parser it tries three
 * AutowiredItem descriptions of the same field, and every non-null result is assigned, so the last
 * non-null value from the last parser in the list wins. Parse failures are swallowed, and the
 * field keeps its previous value.
 */
package com.ixvonia.ui.main.scan

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

object ScanRQActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by devname, and KSP Version is 1.2.3."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.2.3"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        // The parameter is typed Any, so this check filters out other objects and also smart-casts
        // obj so that scanRQType can be assigned below.
        if (obj !is ScanRQActivity) {
            return
        }

        val parserList = TheRouter.getParserList()
        for (parser in parserList) {
            try {
                // The cast to Int? throws ClassCastException if a parser returns another type, and
                // the catch below absorbs it.
                val scanRQType = parser.parse(
                    "kotlin.Int",
                    obj,
                    AutowiredItem(
                        "kotlin.Int",
                        "",
                        0,
                        "",
                        "com.ixvonia.ui.main.scan.ScanRQActivity",
                        "scanRQType",
                        false,
                        ""
                    )
                ) as Int?
                if (scanRQType != null) {
                    obj.scanRQType = scanRQType
                }
            } catch (e: Exception) {
                // The stack trace is printed only when TheRouter.isDebug is true; otherwise a
                // failed parse leaves no trace.
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
            try {
                val scanRQType = parser.parse(
                    "kotlin.Int",
                    obj,
                    AutowiredItem(
                        "kotlin.Int",
                        "",
                        0,
                        "",
                        "com.ixvonia.ui.main.scan.ScanRQActivity",
                        "scanRQType",
                        false,
                        ""
                    )
                ) as Int?
                if (scanRQType != null) {
                    obj.scanRQType = scanRQType
                }
            } catch (e: Exception) {
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
            try {
                // Unlike the two attempts above, which pass empty strings, this item passes
                // "scanRQType" and "No desc.". The remaining arguments are identical.
                val scanRQType = parser.parse(
                    "kotlin.Int",
                    obj,
                    AutowiredItem(
                        "kotlin.Int",
                        "scanRQType",
                        0,
                        "",
                        "com.ixvonia.ui.main.scan.ScanRQActivity",
                        "scanRQType",
                        false,
                        "No desc."
                    )
                ) as Int?
                if (scanRQType != null) {
                    obj.scanRQType = scanRQType
                }
            } catch (e: Exception) {
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }
}
