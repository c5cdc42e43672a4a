/*
 * Wraps an ISkinRes as the handler of a Java dynamic proxy, so every call made on the proxy
 * arrives here and is forwarded by reflection to the wrapped target. For four resource lookups
 * (getColor, getDrawable, getVectorDrawable, convertToColorStateList), the current skin mode
 * chooses a converter. That converter may replace the first argument before the call is forwarded.
 * All other methods pass through with their arguments unchanged.
 */
package com.ixvonia.ui.common.base.skin

import com.ixvonia.ui.common.skin.ISkinRes
import com.ixvonia.ui.common.util.SkinUtil
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Holds the ISkinRes that every intercepted call is finally invoked on; the handler keeps no other
 * state of its own.
 */
class SkinResProxy(private val target: ISkinRes) : InvocationHandler {
    // Skin mode 1 maps resources through the dark converter, mode 2 through the SVIP converter;
    // a converter result of -1 means the original arguments are used unchanged.
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        // Reflection passes null args for methods without parameters, so that case goes straight
        // to the plain call here.
        if (args == null) return method?.invoke(target)
        return args.let {
            when (it.size) {
                // An empty argument array is handled like a null one, so the target method is
                // called with no arguments.
                0 -> method?.invoke(target)
                else -> {
                    // Matching is by method name only, so every overload with one of these names
                    // goes through conversion; when method is null the name is null too, and the
                    // final branch's ?. call returns null.
                    when (method?.name) {
                        "getColor" -> {
                            // The skin mode is read on every call rather than stored, so a mode
                            // switch applies to the next lookup made through the same proxy.
                            when (SkinUtil.getSkinMode()) {
                                1 -> {
                                    // Only args[0] is handed to the converter; for any other
                                    // result the target is called with that value as its sole
                                    // argument, e.g. a result of 7 forwards getColor(7).
                                    when (val res = SkinDarkModeConverter.convertColors(args[0])) {
                                        -1 -> method.invoke(target, *args)
                                        else -> method.invoke(target, res)
                                    }
                                }
                                // Mode 2 has the same shape as mode 1 but uses the SVIP converter;
                                // any other mode value forwards the call untouched.
                                2 -> {
                                    val res = SkinSVIPModeConverter.convertColors(args[0])
                                    when (res) {
                                        -1 -> method.invoke(target, *args)
                                        else -> method.invoke(target, res)
                                    }
                                }
                                else -> method.invoke(target, *args)
                            }
                        }

                        "getDrawable" -> {
                            when (SkinUtil.getSkinMode()) {
                                1 -> {
                                    // Drawable lookups use convertDrawable rather than the color
                                    // converter, with the same -1 rule for keeping the original
                                    // arguments.
                                    val res = SkinDarkModeConverter.convertDrawable(args[0])
                                    when (res) {
                                        -1 -> method.invoke(
                                            target,
                                            *args
                                        )

                                        else -> method.invoke(target, res)
                                    }
                                }
                                2 -> {
                                    val res = SkinSVIPModeConverter.convertDrawable(args[0])
                                    when (res) {
                                        -1 -> method.invoke(
                                            target,
                                            *args
                                        )
                                        else -> method.invoke(target, res)
                                    }
                                }
                                else -> method.invoke(target, *args)
                            }
                        }

                        "getVectorDrawable" -> {
                            when (SkinUtil.getSkinMode()) {
                                1 -> {
                                    // Vector drawables share convertDrawable with getDrawable, so
                                    // both lookups map a given first argument to the same
                                    // replacement.
                                    val res = SkinDarkModeConverter.convertDrawable(args[0])
                                    when (res) {
                                        -1 -> method.invoke(
                                            target,
                                            *args
                                        )

                                        else -> method.invoke(target, res)
                                    }
                                }
                                2 -> {
                                    val res = SkinSVIPModeConverter.convertDrawable(args[0])
                                    when (res) {
                                        -1 -> method.invoke(
                                            target,
                                            *args
                                        )
                                        else -> method.invoke(target, res)
                                    }
                                }
                                else -> method.invoke(target, *args)
                            }
                        }

                        "convertToColorStateList" -> {
                            when (SkinUtil.getSkinMode()) {
                                1 -> {
                                    // Color state lists use their own convertColorStateList
                                    // mapping, again falling back to the original arguments on -1.
                                    when (val res = SkinDarkModeConverter.convertColorStateList(args[0])) {
                                        -1 -> method.invoke(
                                            target,
                                            *args
                                        )

                                        else -> method.invoke(target, res)
                                    }
                                }
                                2 -> {
                                    when (val res = SkinSVIPModeConverter.convertColorStateList(args[0])) {
                                        -1 -> method.invoke(
                                            target,
                                            *args
                                        )

                                        else -> method.invoke(target, res)
                                    }
                                }
                                else -> method.invoke(target, *args)
                            }
                        }
                        else -> method?.invoke(target, *args)
                    }
                }
            }
        }
    }
}
