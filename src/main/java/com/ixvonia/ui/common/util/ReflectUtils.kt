package com.ixvonia.ui.common.util

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Small reflection chain: reflect a class (by name) or an object, create an instance, call a
 * method by name with arguments (public or not, searched up the class hierarchy) and get the
 * wrapped value. A failure throws ReflectException.
 */
class ReflectUtils private constructor(private val type: Class<*>, private val target: Any? = null) {

    class ReflectException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

    companion object {
        @JvmStatic
        fun reflect(className: String): ReflectUtils = try {
            ReflectUtils(Class.forName(className))
        } catch (e: ClassNotFoundException) {
            throw ReflectException("class not found: $className", e)
        }

        @JvmStatic
        fun reflect(obj: Any?): ReflectUtils =
            if (obj is Class<*>) ReflectUtils(obj) else ReflectUtils(obj?.javaClass ?: Any::class.java, obj)

        private fun wrapper(c: Class<*>): Class<*> = when (c) {
            java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
            java.lang.Integer.TYPE -> java.lang.Integer::class.java
            java.lang.Long.TYPE -> java.lang.Long::class.java
            java.lang.Short.TYPE -> java.lang.Short::class.java
            java.lang.Byte.TYPE -> java.lang.Byte::class.java
            java.lang.Double.TYPE -> java.lang.Double::class.java
            java.lang.Float.TYPE -> java.lang.Float::class.java
            java.lang.Character.TYPE -> java.lang.Character::class.java
            else -> c
        }

        private fun matches(params: Array<Class<*>>, args: Array<out Any?>): Boolean {
            if (params.size != args.size) return false
            for (i in params.indices) {
                val arg = args[i]
                if (arg == null) {
                    if (params[i].isPrimitive) return false
                } else if (!wrapper(params[i]).isInstance(arg)) {
                    return false
                }
            }
            return true
        }

        private fun <T : AccessibleObject> accessible(obj: T): T {
            if (!obj.isAccessible) obj.isAccessible = true
            return obj
        }
    }

    /** Creates an instance with the constructor that fits args. */
    fun newInstance(vararg args: Any?): ReflectUtils {
        val constructor = type.declaredConstructors.firstOrNull { matches(it.parameterTypes, args) }
            ?: throw ReflectException("no constructor of ${type.name} for ${args.size} args")
        return try {
            ReflectUtils(type, accessible(constructor).newInstance(*args))
        } catch (e: Exception) {
            throw ReflectException("newInstance of ${type.name} failed", e)
        }
    }

    /**
     * Calls the method on the wrapped object (static methods also without one). Returns the
     * result wrapped, or this wrapper again for a void method.
     */
    fun method(name: String, vararg args: Any?): ReflectUtils {
        val method = findMethod(name, args)
        return try {
            val receiver = if (Modifier.isStatic(method.modifiers)) null else target
            val result = accessible(method).invoke(receiver, *args)
            if (method.returnType == Void.TYPE) this else reflect(result)
        } catch (e: Exception) {
            throw ReflectException("call of ${type.name}.$name failed", e)
        }
    }

    /** As method(name, args); the type argument is not used. */
    @JvmName("methodTyped")
    fun <T> method(name: String, vararg args: Any?): ReflectUtils = method(name, *args)

    /** The wrapped object (instance or method result). */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(): T = target as T

    private fun findMethod(name: String, args: Array<out Any?>): Method {
        type.methods.firstOrNull { it.name == name && matches(it.parameterTypes, args) }?.let { return it }
        var c: Class<*>? = type
        while (c != null) {
            c.declaredMethods.firstOrNull { it.name == name && matches(it.parameterTypes, args) }?.let { return it }
            c = c.superclass
        }
        throw ReflectException("no method $name of ${type.name} for ${args.size} args")
    }
}
