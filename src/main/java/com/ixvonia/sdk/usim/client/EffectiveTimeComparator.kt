package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.db.table.SimPacketBean

// Orders packets by effective time, latest first; a missing time counts as 0.
class EffectiveTimeComparator<T> : Comparator<SimPacketBean> {
    override fun compare(o1: SimPacketBean, o2: SimPacketBean): Int {
        // Arguments are swapped for descending order: times 9 and 5 sort as 9, 5.
        return (o2.effectiveTime ?: 0L).compareTo(o1.effectiveTime ?: 0L)
    }
}
