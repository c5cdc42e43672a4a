/*
 * Builds the ViewModels of the personal section for ViewModelProvider, creating a new instance
 * through a no-argument constructor for each requested class it recognises. create walks a fixed
 * list of isAssignableFrom checks in order, returns on the first match and throws for anything
 * unrecognised.
 */
package com.ixvonia.ui.personal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.ui.personal.center.PersonalCenterViewModel
import com.ixvonia.ui.personal.coupon.CouponViewModel
import com.ixvonia.ui.personal.coupon.InvalidCouponViewModel
import com.ixvonia.ui.personal.debug.DebugViewModel
import com.ixvonia.ui.personal.order.AllOrderViewModel
import com.ixvonia.ui.personal.order.CompletedOrderViewModel
import com.ixvonia.ui.personal.order.OrderDetailsViewModel
import com.ixvonia.ui.personal.order.OrderManagerViewModel
import com.ixvonia.ui.personal.order.UnpaidViewModel
import com.ixvonia.ui.personal.packet.PacketDetailsViewModel
import com.ixvonia.ui.personal.packet.TrafficStatisticsViewModel
import com.ixvonia.ui.personal.realname.RealNameVerifyViewModel

/**
 * Declared as an object, so a single stateless factory instance can be handed to any
 * ViewModelProvider.
 */
object PersonalViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom is true when modelClass equals or is a supertype of the listed class,
        // so asking for ViewModel::class.java itself matches here first and returns a
        // PersonalCenterViewModel; the check order therefore decides such broad requests.
        if (modelClass.isAssignableFrom(PersonalCenterViewModel::class.java)) {
            // The unchecked cast to T holds because modelClass was just shown to accept this type.
            return PersonalCenterViewModel() as T
        }
        if (modelClass.isAssignableFrom(CouponViewModel::class.java)) {
            return CouponViewModel() as T
        }
        if (modelClass.isAssignableFrom(InvalidCouponViewModel::class.java)) {
            return InvalidCouponViewModel() as T
        }
        if (modelClass.isAssignableFrom(OrderManagerViewModel::class.java)) {
            return OrderManagerViewModel() as T
        }
        if (modelClass.isAssignableFrom(AllOrderViewModel::class.java)) {
            return AllOrderViewModel() as T
        }
        if (modelClass.isAssignableFrom(UnpaidViewModel::class.java)) {
            return UnpaidViewModel() as T
        }
        if (modelClass.isAssignableFrom(CompletedOrderViewModel::class.java)) {
            return CompletedOrderViewModel() as T
        }
        if (modelClass.isAssignableFrom(OrderDetailsViewModel::class.java)) {
            return OrderDetailsViewModel() as T
        }
        if (modelClass.isAssignableFrom(PacketDetailsViewModel::class.java)) {
            return PacketDetailsViewModel() as T
        }
        if (modelClass.isAssignableFrom(TrafficStatisticsViewModel::class.java)) {
            return TrafficStatisticsViewModel() as T
        }
        if (modelClass.isAssignableFrom(RealNameVerifyViewModel::class.java)) {
            return RealNameVerifyViewModel() as T
        }
        if (modelClass.isAssignableFrom(DebugViewModel::class.java)) {
            return DebugViewModel() as T
        }

        // Reached for any class that none of the twelve checks accepts, so a new ViewModel needs
        // its own check added above this throw.
        throw IllegalArgumentException("PersonalViewModelFactory Unknown ViewModel class")
    }
}
