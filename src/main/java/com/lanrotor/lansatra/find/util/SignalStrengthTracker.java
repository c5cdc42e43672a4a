/*
 * Turns a stream of raw signal-strength readings into a coarse trend code. Readings are buffered
 * in levelList until at least FILTER_INTERVAL ms have passed since the last evaluation. The two
 * highest buffered readings are then averaged into one sample in signalStrengths, and each sample
 * is compared against a baseline taken from the first average. When two or more samples sit at
 * least filterThreshold above or below the baseline, signalTrend is set and the baseline moves to
 * the latest average. addSignalStrength and reset are synchronized, while getSignalTrend and
 * updateTrend touch the trend directly.
 */
package com.lanrotor.lansatra.find.util;

import com.lanrotor.lansatra.ui.base.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SignalStrengthTracker {

    //未知
    public static final int DEFAULT = -1;
    //远离标识物
    public static final int FAR_FROM_THE_TARGET = 0;
    //越来越远
    public static final int FARTHER_AWAY_THE_TARGET = 1;
    //更接近标识物
    public static final int CLOSER_TO_THE_TARGET = 2;
    //在附近
    public static final int NEAR_THE_TARGET = 3;

    //要判断为靠近的波动，默认阈值是 8
    public static final int DEFAULT_FILTER_THRESHOLD = 8;
    //允许最多有效样本数据
    public static final int MAX_SAMPLE_NUM = 3;
    //允许的最少有效样本数
    public static final int VALID_SAMPLE_NUM = 2;
    //趋势阈值，最小判断成远到近所需的个数
    public static final int VALID_TREND_COUNT = 2;
    //采样统计的时间窗口
    public static final int FILTER_INTERVAL = 1500;

    private final String name;

    /**
     * Window of per-interval averages: at most MAX_SAMPLE_NUM entries, and it starts again from
     * the latest average after each detected trend.
     */
    private final List<Integer> signalStrengths;

    private int signalTrend = DEFAULT;

    private final int filterThreshold;

    private long lastTime = 0;

    private List<Integer> levelList = new ArrayList<>();

    /**
     * Baseline average; 0 means "not yet set", so an average of exactly 0 leaves it unset and the
     * next average becomes the baseline.
     */
    private int threshold = 0;

    public SignalStrengthTracker(String name){
        this(name, DEFAULT_FILTER_THRESHOLD);
    }

    public SignalStrengthTracker(String name, int filterThreshold) {
        this.name = name;
        signalStrengths = new ArrayList<>();
        this.filterThreshold = filterThreshold;
    }

    public synchronized void addSignalStrength(int signalStrength){
        long currentTime = System.currentTimeMillis();
        // The reading is always buffered first, so levelList holds at least one value whenever the
        // average is computed and the division cannot hit zero.
        levelList.add(signalStrength);

        //控制采样频率，每个时间窗口内的样本取平均值来评估趋势
        if (currentTime-lastTime < FILTER_INTERVAL){
            return;
        }

        lastTime = currentTime;
        int sampleNum = levelList.size();
        LogUtil.d(name+"#TrendTag# "+FILTER_INTERVAL+"ms内采集样本个数："+sampleNum);

        //对于一个时间窗口内，采样的信号强度进行降序排序
        if (sampleNum>1){
            Collections.sort(levelList, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    // Largest values come first, so the trim below keeps the strongest readings of
                    // the window.
                    return o2-o1;
                }
            });
        }

        //在这段时间内，最多选取 2 个信号强度值参与样本构建
        if (sampleNum>VALID_SAMPLE_NUM) {
            levelList = new ArrayList<>(levelList.subList(0,VALID_SAMPLE_NUM));
        }

        LogUtil.d(name+"#TrendTag# 过滤后采集样本个数"+levelList.size());
        //计算平均值来代表这段时间的信号强度
        int sum = 0;
        for (Integer value: levelList){
            sum+=value;
        }
        int avg = sum/levelList.size();
        if (threshold == 0){
            threshold = avg;
        }
        levelList.clear();
        signalStrengths.add(avg);

        int validSampleNum = signalStrengths.size();
        LogUtil.d(name+"#TrendTag# "+FILTER_INTERVAL+"ms内平均值："+avg+", 当前阈值："+threshold);
        LogUtil.d(name+"#TrendTag# 当前有效标识样本个数："+validSampleNum);
        // A trend needs at least two averages, so the first evaluation after a reset only records
        // the baseline.
        if (validSampleNum<VALID_SAMPLE_NUM) return;

        //基于阈值进行比较，如果是远离或者靠近的趋势那么递增或者递减
        int increasedCount = 0;
        int decreasedCount = 0;
        // Example with baseline -60 and filterThreshold 8: the samples -60, -52 and -50 give 0, 1
        // and 1 increases, so increasedCount is 2 and the trend becomes CLOSER_TO_THE_TARGET.
        for (Integer value: signalStrengths){
            if (value >= (threshold+filterThreshold)){  //(当前阈值+过滤阈值)
                    increasedCount++;
            } else if(value <= (threshold-filterThreshold)) { //(当前阈值-过滤阈值)
                    decreasedCount++;
            }
        }
        LogUtil.d(name+"#TrendTag# 递增次数："+increasedCount+", 递减次数 = "+decreasedCount);

        //最近的有效样本中至少两次都是增加或者减少，那么就代表靠近或者远离，否则就是无效
        if (increasedCount >= VALID_TREND_COUNT || decreasedCount >= VALID_TREND_COUNT) {
            if (increasedCount>decreasedCount){
                signalTrend = CLOSER_TO_THE_TARGET;
            } else if(increasedCount<decreasedCount) {
                signalTrend = FARTHER_AWAY_THE_TARGET;
            }
            // After a decision the window keeps only the latest average, which also becomes the
            // new baseline, so later trends are measured from this point.
            signalStrengths.clear();
            signalStrengths.add(avg);
            threshold = avg;
        } else {
            // With no trend, dropping the oldest sample keeps the window sliding: the next average
            // brings it back to three.
            if (signalStrengths.size()>=MAX_SAMPLE_NUM){
                signalStrengths.remove(0);
            }
        }
    }

    public int getSignalTrend() {
        return signalTrend;
    }

    public void updateTrend(int trend){
        LogUtil.d(name+"#TrendTag# 更新趋势："+trend);
        signalTrend = trend;
    }

    public synchronized void reset(){
        LogUtil.d(name+"#TrendTag# 重置状态");
        threshold = 0;
        // -1 is DEFAULT; lastTime is left untouched, so readings just after a reset can still wait
        // out the current window.
        signalTrend = -1;
        try {
            signalStrengths.clear();
            levelList.clear();
        }catch (Exception ignored){}
    }

    /**
     * Maps a trend code to its display label; any code outside the five constants gets the generic
     * unknown label.
     */
    public static String getDisplay(int value){
        switch (value){
            case DEFAULT:
                return "默认";
            case FAR_FROM_THE_TARGET:
                return "较远";
            case FARTHER_AWAY_THE_TARGET:
                return "越来越远";
            case CLOSER_TO_THE_TARGET:
                return "越来越近";
            case NEAR_THE_TARGET:
                return "在附近";
            default:
                return "未知";
        }
    }

}
