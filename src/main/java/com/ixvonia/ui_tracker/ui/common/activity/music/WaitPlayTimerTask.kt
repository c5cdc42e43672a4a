/*
 * Bridges a java.util.Timer callback into the view model's coroutine scope for timeout handling.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import androidx.lifecycle.viewModelScope

import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs the wait-for-playback timeout handling on the main thread.
class WaitPlayTimerTask(private val model:PetMusicViewModel, private val timeout:()->Unit) : TimerTask(){
    override fun run() {
        // Moves the work off the timer thread; nothing runs once viewModelScope is cancelled.
        model.viewModelScope.launch (Dispatchers.Main){
            model.playWaitTimeoutAction(timeout)
        }
    }
}
