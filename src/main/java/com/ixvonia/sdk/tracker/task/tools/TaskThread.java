/*
 * Runs Runnables on a single background daemon HandlerThread. init must be called first. Until
 * then, and after release, every post or removal is ignored because the handler is null. release
 * clears queued tasks before quitting the thread.
 */
package com.ixvonia.sdk.tracker.task.tools;

import android.os.Handler;
import android.os.HandlerThread;

import com.ixvonia.sdk.tracker.LogKt;

public class TaskThread {
    private final static String TAG = "TaskThread";
    private HandlerThread searchThread;
    private Handler searchHandler;

    public void init(String threadName){
        // A second call while a handler exists does nothing, so the first thread name is kept.
        if(searchHandler==null) {
            searchThread = new HandlerThread(threadName);
            searchThread.setDaemon(true);
            searchThread.start();
            searchHandler = new Handler(searchThread.getLooper());
        }
    }

    public void release(){
        if (searchHandler!=null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
        searchHandler = null;
        if (searchThread!=null) {
            try{
                searchThread.quitSafely();
            }catch (Exception e){
                LogKt.logDebug(TAG, "search thread stop exception : " + e);
            }
        }
        searchThread = null;
    }

    public void removeTask(Runnable task){
        if(searchHandler!=null)searchHandler.removeCallbacks(task);
    }

    public void sendSingleTask(Runnable task, long delay){
        if(searchHandler!=null){
            // Removing earlier pending copies first leaves at most one instance of this task
            // queued, unlike sendTask.
            searchHandler.removeCallbacks(task);
            searchHandler.postDelayed(task,delay);
        }
    }

    public void sendTask(Runnable task, long delay){
        if(searchHandler!=null){
            searchHandler.postDelayed(task,delay);
        }
    }

}
