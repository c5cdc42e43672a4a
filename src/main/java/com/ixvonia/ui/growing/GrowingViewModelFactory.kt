/*
 * Serves ViewModelProvider by building the three growing message ViewModels through their
 * no-argument constructors, choosing by assignability in a fixed order.
 */
package com.ixvonia.ui.growing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.ui.growing.message.ActivitiesViewModel
import com.ixvonia.ui.growing.message.MessageDetailsViewModel
import com.ixvonia.ui.growing.message.SystemMessageManagerViewModel

/**
 * 注意此factory new了ViewModel对象，所以ViewModel传参时构造函数有参数时需要修改
 */
class GrowingViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself gets a
        // SystemMessageManagerViewModel because this check comes first.
        if (modelClass.isAssignableFrom(SystemMessageManagerViewModel::class.java)) {
            return SystemMessageManagerViewModel() as T
        }
        if (modelClass.isAssignableFrom(MessageDetailsViewModel::class.java)) {
            return MessageDetailsViewModel() as T
        }
        if (modelClass.isAssignableFrom(ActivitiesViewModel::class.java)) {
            return ActivitiesViewModel() as T
        }
        // Any class not matched above ends in this exception instead of a default instance.
        throw IllegalArgumentException("GrowingViewModelFactory Unknown ViewModel class")
    }
}
