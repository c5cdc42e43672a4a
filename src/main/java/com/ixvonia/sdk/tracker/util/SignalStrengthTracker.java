/*
 * Smooths a stream of signal-strength readings into a coarse trend. addSignalStrength buffers
 * readings and, at most once per FILTER_INTERVAL ms, averages the strongest two into one value.
 * Each average is compared with a baseline. When two averages differ from it by at least
 * filterThreshold in the same direction, the trend is set to closer or farther and the baseline
 * moves. reset and resetTrend clear the baseline and buffers, and the methods that change the
 * buffers are synchronized.
 */
package com.ixvonia.sdk.tracker.util;

import com.ixvonia.sdk.tracker.LogKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 信号强度抖动处理
 */
public class SignalStrengthTracker {
    private static final String TAG = "SignalStrengthTracker" ;

    public static final int VALID_SAMPLE_NUM = 2; // 有效采样个数

    public static final int MAX_SAMPLE_NUM = 3; // 采样最大个数

    public static final int VALID_TREND_COUNT = 2; // 有效趋势次数

    public static final int FILTER_INTERVAL = 1500; // 连续信号过滤间隔

    public static final int DEFAULT_FILTER_THRESHOLD = 8; // 连续信号过滤值

    private final List<Integer> signalStrengths; // 信号强度序列

    private final int filterThreshold; // 信号筛选阈值：排除较小的正常抖动

    private final String name;

    /**
     * Holds one of the trend constants below and starts at DEFAULT.
     */
    private int signalTrend = -1;

    /**
     * 信号强度趋势
     */
    public static final int DEFAULT = -1;//默认
    public static final int FAR_FROM_THE_TARGET = 0; // 较远
    public static final int FARTHER_AWAY_THE_TARGET = 1; // 越来越远
    public static final int CLOSER_TO_THE_TARGET = 2; // 越来越近
    public static final int NEAR_THE_TARGET = 3; // 在附近
    public static final int WEAK_LEVEL = - 999 ;
    /**
     * Time of the last processed window. Starting at 0 means the very first reading is processed
     * at once.
     */
    private long lastTime = 0 ;
    private List<Integer> levelList = new ArrayList<>();
    /**
     * Baseline average, where 0 means unset, so the next window's average becomes the baseline.
     */
    private int threshold = 0;

    /**
     * Latest window average, or WEAK_LEVEL before any window and after resetSignal.
     */
    private int lastLevel = WEAK_LEVEL;

    public SignalStrengthTracker(String name) {
        this(name, DEFAULT_FILTER_THRESHOLD);
    }

    public SignalStrengthTracker(String name, int  filterThreshold) {
        this.name = name;
        signalStrengths = new ArrayList<>();
        this.filterThreshold = filterThreshold;
    }


    /**
     * Maps a trend constant to its Chinese label and falls back to a generic label for any other
     * value.
     */
    public static String getDisplay(int signalTrend) {
        switch (signalTrend) {
            case DEFAULT:
                return "默认";
            case FAR_FROM_THE_TARGET:
                return "较远" ;
            case FARTHER_AWAY_THE_TARGET:
                return "越来越远" ;
            case CLOSER_TO_THE_TARGET:
                return "越来越近" ;
            case NEAR_THE_TARGET:
                return "在附近" ;
            default:
                return "未知";
        }
    }


    private void resetSignal() {
        LogKt.logDebug(TAG, name + "#TrendTag# 重置信号状态");
        lastLevel = WEAK_LEVEL;
    }

    /**
     * 添加新的信号强度并更新趋势
     */
    public synchronized void addSignalStrength(int signalStrength) {
        final long now = System.currentTimeMillis() ;
        levelList.add(signalStrength) ;
        // Readings within FILTER_INTERVAL of the last processed window only accumulate. The window
        // closes on the first reading after the interval, and that reading is included.
        if((now - lastTime) < FILTER_INTERVAL) {
            return;
        }
        lastTime = now ;

        int listSize = levelList.size() ;
        LogKt.logDebug(TAG, name + "#TrendTag# 1500ms内采集样本个数：" + listSize);
        if(listSize > 1) {
            // 首先采取取最高值
            Collections.sort(levelList, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o2 - o1;
                }
            });
        }
        // Keeps the two strongest readings. For example, [-60, -75, -62] sorts to [-60, -62, -75]
        // and averages (-60 + -62) / 2 = -61.
        if(listSize > 2) {
            levelList = new ArrayList<>(levelList.subList(0,VALID_SAMPLE_NUM)) ;
        }

        // 过滤后的采样数
        LogKt.logDebug(TAG, name + "#TrendTag# 过滤后采集样本个数" + levelList.size());

        int levelTotal = 0 ;
        for (int rssi : levelList) {
            levelTotal += rssi;
        }

        // 1500ms内的平均值
        int everSignalStrength = 0;
        try{
            // Integer division truncates toward zero, so -61 and -64 give -62.
            everSignalStrength = levelTotal / levelList.size() ;
        }catch (Exception e) {
            LogKt.logDebug(TAG,name + "#TrendTag# 计算平均值异常：" + e);
            return;
        }

        // An average of exactly 0 also leaves the baseline unset until the next window.
        if(0 == threshold) {
            threshold = (everSignalStrength);
        }
        lastLevel = everSignalStrength;
        levelList.clear();
        // 添加序列
        signalStrengths.add(everSignalStrength);
        int size = signalStrengths.size();
        LogKt.logDebug(TAG, name + "#TrendTag# 1500ms内平均值：" + everSignalStrength + ", 当前阈值：" + threshold);
        LogKt.logDebug(TAG, name + "#TrendTag# 当前有效标识样本个数：" + size);

        // 有效的信号
        if (size >= VALID_SAMPLE_NUM) {
            // With baseline -70 and filterThreshold 8, averages at or above -62 count as increases
            // and those at or below -78 as decreases. The entry that set the baseline counts as
            // neither.
            int decreaseCount = 0;
            int increaseCount = 0;
            for (int rssi : signalStrengths) {
                if (rssi >= threshold + filterThreshold) {
                    increaseCount++;
                } else if (rssi <= threshold - filterThreshold){
                    decreaseCount++;
                }
            }
            LogKt.logDebug(TAG, name + "#TrendTag# 递增次数：" + increaseCount + ", 递减次数 = " + decreaseCount);
            // For example, series [-70, -60, -61] gives two increases, so the trend becomes
            // CLOSER_TO_THE_TARGET and the series restarts as [-61] with baseline -61. Equal
            // counts also restart the series but keep the previous trend.
            if (increaseCount >= VALID_TREND_COUNT || decreaseCount >= VALID_TREND_COUNT) {
                if (increaseCount > decreaseCount) {
                    signalTrend = CLOSER_TO_THE_TARGET;
                } else if (increaseCount < decreaseCount) {
                    signalTrend = FARTHER_AWAY_THE_TARGET;
                }
                signalStrengths.clear();
                signalStrengths.add(everSignalStrength);
                threshold = (everSignalStrength);
            } else if (signalStrengths.size() >= 3) { // 对于相同的可能出现值，只保留3个,保持最新的记录
                // Drops the oldest average, so the series holds at most three while no trend is
                // found.
                signalStrengths.remove(0);
            }
        }
    }

    public int getLastLevel() {
        return lastLevel;
    }

    public int getSignalTrend() {
        return signalTrend;
    }

    public synchronized void reset() {
        resetSignal();
        resetTrend();
    }

    /**
     * lastTime is not cleared, so readings right after a reset are still held until the interval
     * since the last window ends.
     */
    public synchronized void resetTrend() {
        LogKt.logDebug(TAG, name + "#TrendTag# 重置趋势状态");
        threshold = 0;
        signalTrend = -1;
        try{
            signalStrengths.clear();
            levelList.clear();
        }catch (Exception e) {

        }
    }

    /**
     * 更新信号强度趋势
     */
    public void updateTrend(int signalTrend) {
        LogKt.logDebug(TAG, name + "#TrendTag# 更新趋势：" + signalTrend);
        // Sets the trend directly, without touching the baseline or series and without taking the
        // lock.
        this.signalTrend = signalTrend ;
    }
}
