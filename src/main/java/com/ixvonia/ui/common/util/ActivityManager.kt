/*
 * Keeps a process-wide, ordered list of live activities that callers add and remove, and finishes
 * activities from the newest end back to a chosen class or set of classes. The list is a
 * CopyOnWriteArrayList, so threads can read and change it without extra locking. The finish loops
 * read by index from the end while finishActivity removes each finished entry, so the lower
 * indices they visit next stay valid.
 */
package com.ixvonia.ui.common.util

import android.app.Activity

import com.ixvonia.log.ULog

import java.util.concurrent.CopyOnWriteArrayList

object ActivityManager {

  /**
   * 使用CopyOnWriteArrayList而非普通集合，则不用对activityStack进行相关的同步处理
   */
  private val activityStack = CopyOnWriteArrayList<Activity>()

  fun addActivity(activity: Activity) {
    ULog.d("addActivity activityStack = $activityStack")
    activityStack.add(activity)
  }

  fun removeActivity(activity: Activity) {
    ULog.d("removeActivity activityStack = $activityStack")
    activityStack.remove(activity)
  }

  fun finishActivity(activity: Activity) {
    activityStack.remove(activity)
    activity.finish()
  }

    fun finishActivityOnTop(topActivity:Class<*>){
        // Walks from the newest entry down. With entries A, B, C and topActivity set to A's class,
        // C and then B are finished and removed, and the loop stops at A, which stays open. If no
        // entry matches, every entry is finished.
        for (i in activityStack.size downTo 1) {
            val activityStack2 = activityStack[i - 1]
            ULog.d("outter,finishToActiovity i = $i ,activityStack = ${activityStack},activityStack[i-1].javaClass = ${activityStack2}, topActivity =$topActivity ,compare = ${activityStack2.equals(topActivity)}")
            if (activityStack[i-1].javaClass == topActivity) {
                ULog.d("finish finishActivityOnTop")
                break
            } else {
                finishActivity(activityStack2)
            }
        }
    }

    fun finishActivityListOnTop(topActivityArray:List<Class<Activity>>){
        // This is the same newest-first walk, but it stops at the first entry whose class is in
        // the list. An empty list finishes every entry.
        for (i in activityStack.size downTo 1) {
            val activityStack2 = activityStack[i - 1]
            // 栈顶Activity属于保留列表时停止结束
            if (topActivityArray.any { topActivity -> activityStack2.javaClass == topActivity }) {
                ULog.d("finishToActiovity sActivityStack2 == $activityStack")
                return
            } else {
                finishActivity(activityStack2)
            }
        }
    }

}
