/*
 * Runs delayed Runnables on one daemon HandlerThread. init creates the thread and Handler only
 * when none exists, and every send or remove call does nothing before init or after release.
 * release drops all pending posts, nulls the handler and quits the looper safely, so init must be
 * called again before reuse.
 */
package com.ixvonia.sdk.pet.util.search;

import android.os.Handler;
import android.os.HandlerThread;

import com.ixvonia.log.ULog;

public class TaskThread {
    private Handler searchHandler;
    private HandlerThread searchThread;

    public void init(String name) {
        if (searchHandler == null) {
            searchThread = new HandlerThread(name);
            searchThread.setDaemon(true);
            searchThread.start();
            searchHandler = new Handler(searchThread.getLooper());
        }
    }

    public void removeTask(Runnable task) {
        if (searchHandler != null)
            searchHandler.removeCallbacks(task);
    }

    public void sendTask(Runnable task, long delay) {
        if (searchHandler != null)
            searchHandler.postDelayed(task, delay);
    }

    public void sendSingleTask(Runnable task, long delay) {
        if (searchHandler != null) {
            // Removing first keeps at most one pending post of this runnable.
            searchHandler.removeCallbacks(task);
            searchHandler.postDelayed(task, delay);
        }
    }

    public void release() {
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
        searchHandler = null;
        if (null != searchThread) {
            try {
                searchThread.quitSafely();
            } catch (Exception e) {
                ULog.INSTANCE.d("search thread stop exception : " + e);
            }
        }
        searchThread = null;
    }
}
