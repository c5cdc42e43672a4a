package com.ixvonia.refact.devicemonitor

import com.ixvonia.refact.devicemonitor.bean.DataConnectionState
import io.reactivex.subjects.BehaviorSubject

/**
 * Hands the device state changes the monitors see to the parts of the access service that follow
 * them; a new subscriber gets the latest state first.
 */
object DeviceStateDispatcher {
    val dataConnectionStateSubject: BehaviorSubject<DataConnectionState> = BehaviorSubject.create()
}
