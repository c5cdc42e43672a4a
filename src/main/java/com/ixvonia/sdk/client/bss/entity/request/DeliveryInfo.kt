package com.ixvonia.sdk.client.bss.entity.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The delivery address of an order (OrderData.deliveryInfo). The app only carries it along with
 * the order; none of its fields are read.
 */
@Parcelize
class DeliveryInfo : Parcelable
