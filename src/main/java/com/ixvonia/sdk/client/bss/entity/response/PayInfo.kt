package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payment result object of an order (OrderData.payInfo). The app only carries it along with
 * the order; none of its fields are read.
 */
@Parcelize
class PayInfo : Parcelable
