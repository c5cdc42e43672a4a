/*
 * Hands out one shared background looper thread and its Handler through a process-wide singleton,
 * creating both on first use. release stops the thread and drops the handler, so the next
 * getSearchHandler call builds a fresh pair.
 */
package com.lanrotor.lansatra.find.wifi;

import android.os.Handler;
import android.os.HandlerThread;

public class SearchThreadManager {
    private Handler searchHandler;
    private HandlerThread searchThread;

    private SearchThreadManager(){}

    public static SearchThreadManager getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Synchronized and checked again so that concurrent first callers create only one thread. The
     * thread is started before getLooper so there is a looper to bind the handler to.
     */
    private synchronized void init(){
        if(searchHandler == null){
            searchThread = new HandlerThread("WifiSearchThread");
            searchThread.setDaemon(true);
            searchThread.start();
            searchHandler = new Handler(searchThread.getLooper());
        }
    }

    public Handler getSearchHandler(){
        if(searchHandler == null){
            init();
        }
        return searchHandler;
    }

    public synchronized void release() {
        if(null != searchHandler) {
            // Clearing every queued message first leaves quitSafely nothing to deliver.
            searchHandler.removeCallbacksAndMessages(null);
        }
        searchHandler = null;
        if(searchThread != null) {
            searchThread.quitSafely();
        }
        searchThread = null;
    }

    private static class Holder {
        public static final SearchThreadManager INSTANCE = new SearchThreadManager();
    }
}
