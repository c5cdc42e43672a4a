/*
 * Sorts SimPacketBean lists so the newest packets come first. Both arguments are cast, so only
 * packet beans may be compared.
 */
package com.ixvonia.sdk.usim;

import com.ixvonia.sdk.usim.core.db.table.SimPacketBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders packets by effective time, latest first; a missing time counts as 0.
 */
public final class EffectiveTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        Long effectiveTime2 = ((SimPacketBean) t2).getEffectiveTime();
        Long effectiveTime = ((SimPacketBean) t).getEffectiveTime();
        // The arguments are swapped to give descending order. For times 5 and 9 this evaluates
        // compareValues(9, 5), which is positive, so the packet with 9 sorts first.
        return ComparisonsKt.compareValues(Long.valueOf(effectiveTime2 != null ? effectiveTime2.longValue() : 0L), Long.valueOf(effectiveTime != null ? effectiveTime.longValue() : 0L));
    }
}
