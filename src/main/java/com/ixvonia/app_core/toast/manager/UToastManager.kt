/*
 * Tracks the foreground Activity and a set of listeners, so toast code can find a host window and
 * learn when toasts may be shown. An Activity is held only through a WeakReference, which
 * registerActivity sets and unregisterActivity clears. When no Activity is held,
 * getCurrentActivity falls back to reflection over the framework's activity records. canDisplay
 * sends a show or hide signal to every listener, and addLifeCycleCallback sends the show signal to
 * a new listener at once when an Activity is already registered.
 */
package com.ixvonia.app_core.toast.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @Description toast管理器
 */
object UToastManager {
    /**
     * 当前页面生命周期状态监听集合
     */
    private val mLifeCycleListenerList: CopyOnWriteArrayList<ActivityLifeCycleListener> = CopyOnWriteArrayList()

    /**
     * 显示toast的时候是否需要Looper
     */
    var isNeedLoop = false

    /**
     * 当前Activity弱引用，防止内存泄漏
     */
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * Only the first registration takes effect; later calls are ignored until unregisterActivity
     * sets the reference back to null.
     */
    fun registerActivity(activity: Activity) {
        if (this.currentActivity == null) {
            this.currentActivity = WeakReference(activity)
        }
    }

    fun canDisplay(isCanDisplay: Boolean) {
        if(isCanDisplay){
            mLifeCycleListenerList.forEach {
                it.onDisplay()
            }

        }else{
            mLifeCycleListenerList.forEach {
                it.onDismiss()
            }
        }
    }

    fun unregisterActivity() {
        this.currentActivity = null
    }

    /**
     * 设置页面生命周期监听 - 订阅
     */
    fun addLifeCycleCallback(lifeCycleListener: ActivityLifeCycleListener) {
        // This checks the WeakReference wrapper, not its referent, so a listener is told to
        // display even if the held Activity has since been collected.
        if (this.currentActivity != null) lifeCycleListener.onDisplay()
        mLifeCycleListenerList.add(lifeCycleListener)
    }

    /**
     * 移除监听 -取消订阅
     */
    fun removeLifeCycleCallback(lifeCycleListener: ActivityLifeCycleListener) {
        if (mLifeCycleListenerList.contains(lifeCycleListener)) mLifeCycleListenerList.remove(lifeCycleListener)
    }

    /**
     * 获取当前顶层Activity
     */
    fun getCurrentActivity(): Activity? {
        val currentActivity = currentActivity?.get()
        return if (currentActivity != null) {
            currentActivity
        } else {
            getTopActivityByReflect()
        }
    }

    //验证activity是否合法
    fun checkContext(context: Context?): Boolean {
        var checkContext = false
        if (context is ContextThemeWrapper) {
            // True only when the context equals the registered Activity; any other
            // ContextThemeWrapper, a non-wrapper context or null gives false.
            if (currentActivity?.get() == context) {
                checkContext = true
            }
        }
        return checkContext
    }

    /**
     * 通过反射获取当前顶层Activity
     */
    @SuppressLint("PrivateApi")
    private fun getTopActivityByReflect(): Activity? {
        var topActivity: Activity? = null
        try {
            val atClass: Class<*> = Class.forName("android.app.ActivityThread")
            val currentActivityThreadMethod = atClass.getMethod("currentActivityThread")
            val currentActivityThread = currentActivityThreadMethod.invoke(null)
            val mActivitiesField: Field = atClass.getDeclaredField("mActivities")
            mActivitiesField.isAccessible = true
            val activities: Map<*, *> = mActivitiesField.get(currentActivityThread) as Map<*, *>
            // Returns the activity of the first record whose paused flag is false, in the map's
            // iteration order; any reflection failure is printed and yields null.
            for (activityRecord in activities.values) {
                val activityRecordClass: Class<*>? = activityRecord?.javaClass
                val pausedField = activityRecordClass?.getDeclaredField("paused")
                if (pausedField != null) {
                    pausedField.isAccessible = true
                    if (!pausedField.getBoolean(activityRecord)) {
                        val activityField: Field = activityRecordClass?.getDeclaredField("activity")!!
                        activityField.isAccessible = true
                        topActivity = activityField.get(activityRecord) as Activity
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return topActivity
    }

    fun isLooperNull(): Boolean {
        // Side effect: this stores on the shared flag whether the calling thread has no Looper, so
        // isNeedLoop afterwards reflects whichever thread checked last.
        isNeedLoop = Looper.myLooper() == null
        return isNeedLoop
    }
}
