/*
 * Reduces a stream of signal readings to a trend using three pieces of state: a buffer of raw
 * readings, a short history of averaged samples, and a moving threshold. addSignalStrength feeds
 * all three, while getLastLevel and getSignalTrend read the results. reset and resetTrend clear
 * state between uses. addSignalStrength, reset and resetTrend lock on the instance, whereas the
 * getters and updateTrend use the fields without locking.
 */
package com.ixvonia.sdk.pet.util;

import com.ixvonia.log.ULog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** 数据更新趋势
 *  每1500ms取采集信号中最大的两个值的平均值作为一个样本
 *  样本相对阈值的递增或递减次数达到要求时更新趋势
 *
 *  趋势分类 5种
 *  FAR_FROM_THE_TARGET 远离目标 ；FARTHER_AWAY_THE_TARGET 越来远来远 ；CLOSER_TO_THE_TARGET 越来越近 ；NEAR_THE_TARGET 附近 ；DEFAULT 默认状态
 */
public class SignalStrengthTracker {
    //采集频率（单位 毫秒）
    public static final int FILTER_INTERVAL = 1500;

    //弱信号级别
    public static final int WEAK_LEVEL = -999;

    //最大样本数量
    public static final int MAX_SAMPLE_NUM = 3;

    //判断趋势有效的样本个数
    public static final int VALID_TREND_COUNT = 2;

    //有效样本个数
    public static final int VALID_SAMPLE_NUM = 2;

    //默认状态值
    public static final int DEFAULT = -1;

    //定义模拟信号趋势常量

    //远离目标
    public static final int FAR_FROM_THE_TARGET = 0;
    //越来越远
    public static final int FARTHER_AWAY_THE_TARGET = 1;
    //越来越近
    public static final int CLOSER_TO_THE_TARGET = 2;
    //离目标很近
    public static final int NEAR_THE_TARGET = 3;

    //最新样本数组
    private final List<Integer> signalStrengths;

    //模拟信号变化趋势
    private int signalTrend = DEFAULT;

    //最新信号级别
    private int lastLevel = WEAK_LEVEL;
    //上次添加数据时间
    private long lastTime = 0L;
    //信号级别 desc order list buff
    private List<Integer> levelList = new ArrayList<>();
    //触发趋势阈值
    private final int filterThreshold;
    //当前趋势阈值
    private  int threshold = 0;

    public static final int DEFAULT_FILTER_THRESHOLD = 8;

    /**
     * Prefixed to every log line to tell trackers apart.
     */
    private final String name;

    public SignalStrengthTracker(String name) {
        this(name, DEFAULT_FILTER_THRESHOLD);
    }

    /**
     * filterThreshold is the margin a sample must clear above or below threshold to count as a
     * rise or a fall.
     */
    public SignalStrengthTracker(String name, int filterThreshold) {
        this.name = name;
        signalStrengths = new ArrayList<>();
        this.filterThreshold = filterThreshold;
    }

    public synchronized void addSignalStrength(int dbm) {
        //添加收集的信号数据
        long now = System.currentTimeMillis();
        levelList.add(dbm);
        // Readings arriving within FILTER_INTERVAL only accumulate. lastTime starts at 0, so the
        // first call is processed at once with a single reading, and reset does not clear
        // lastTime.
        if(now - lastTime < FILTER_INTERVAL) return;
        lastTime = now;
        //过滤1500ms内采集的信号数据
        int listSize = levelList.size();
        ULog.INSTANCE.d(name + "#TrendTag# "+FILTER_INTERVAL+"ms内采集样本个数："+listSize);
        if(listSize > 1){
            //降序排序
            Collections.sort(levelList, new Comparator<Integer>(){
                @Override
                public int compare(Integer o1, Integer o2) {
                    // o2 - o1 sorts descending, so the first two entries are the strongest
                    // readings.
                    return o2 - o1;
                }
            });
        }
        if(listSize > VALID_SAMPLE_NUM){
            //截取最大的两个值
            levelList = new ArrayList<>(levelList.subList(0,VALID_SAMPLE_NUM));
        }
        ULog.INSTANCE.d(name + "#TrendTag# 过滤后采集样本个数"+levelList.size() );
        //计算过滤后的平均值
        int averageLevel = 0;
        for (Integer integer : levelList) {
            averageLevel += integer;
        }
        try {
            // The buffer always holds at least the reading just added, so the catch only logs.
            // Integer division truncates toward zero, so -61 and -64 average to -62.
            averageLevel = averageLevel/levelList.size();
        } catch (Exception e) {
            ULog.INSTANCE.d(name + "#TrendTag# 计算平均值异常："+e);
            return;
        }

        //平均值初始化趋势判断阈值
        if(threshold == 0){
            threshold = averageLevel;
        }
        lastLevel = averageLevel;
        //过滤缓存数组
        levelList.clear();
        signalStrengths.add(averageLevel);
        //有效判断趋势样本个数
        int effectiveCount = signalStrengths.size();
        ULog.INSTANCE.d(name + "#TrendTag# "+FILTER_INTERVAL+"ms内平均值："+averageLevel+", 当前阈值："+threshold);
        ULog.INSTANCE.d(name + "#TrendTag# 当前有效标识样本个数："+effectiveCount);
        //触发信号趋势
        if(effectiveCount >= VALID_TREND_COUNT){
            //遍历所有样本数据，统计递增与递减次数
            int rise = 0;
            int fall = 0;
            // The sample that seeded threshold counts as neither rise nor fall. With
            // filterThreshold 8 and threshold -70, the samples -70, -61 and -60 give rise 2 and
            // the trend becomes closer.
            for (Integer integer : signalStrengths) {
                //依次比较大小
                if(integer >= (threshold + filterThreshold)){
                    rise++;
                }else if(integer <= (threshold - filterThreshold)){
                    fall++;
                }
            }
            ULog.INSTANCE.d(name + "#TrendTag# 递增次数："+rise + ", 递减次数 = "+fall);
            //按照次数大小判断信号趋势
            if(rise >= VALID_TREND_COUNT || fall >= VALID_TREND_COUNT){
                // When the counts tie, the trend keeps its previous value, but the history and
                // threshold are still reset to the latest sample.
                if(rise > fall){
                    signalTrend = CLOSER_TO_THE_TARGET;
                }else if(rise < fall){
                    signalTrend = FARTHER_AWAY_THE_TARGET;
                }
                //重置缓存
                signalStrengths.clear();
                signalStrengths.add(averageLevel);
                threshold = averageLevel;
            }else {
                // Without a new trend, the oldest sample is dropped once three are held, so each
                // evaluation sees at most three samples.
                if(signalStrengths.size() >= MAX_SAMPLE_NUM){
                    signalStrengths.remove(0);
                }
            }
        }
    }

    /**
     * Returns WEAK_LEVEL until the first average and again after reset.
     */
    public int getLastLevel() {
        return lastLevel;
    }

    /**
     * addSignalStrength only ever sets CLOSER_TO_THE_TARGET or FARTHER_AWAY_THE_TARGET. The other
     * values come from updateTrend or from the DEFAULT set by resetTrend.
     */
    public int getSignalTrend() {
        return signalTrend;
    }

    /**
     * A value outside the five constants keeps the unknown label.
     */
    public static String getDisplay(int signalTrend){
        String status  = "未知";
        switch (signalTrend){
            case FAR_FROM_THE_TARGET:
                status = "较远";
                break;
            case FARTHER_AWAY_THE_TARGET:
                status = "越来越远";
                break;
            case CLOSER_TO_THE_TARGET:
                status = "越来越近";
                break;
            case NEAR_THE_TARGET:
                status = "在附近";
                break;
            case DEFAULT:
                status = "默认";
                break;
        }
        return status;
    }

    /**
     * Sets the trend directly without touching samples or threshold, so a later addSignalStrength
     * may overwrite it.
     */
    public void updateTrend(int signalTrend) {
        ULog.INSTANCE.d(name + "#TrendTag# 更新趋势："+signalTrend);
        this.signalTrend = signalTrend;
    }

    public synchronized void reset() {
        resetSignal();
        resetTrend();
    }

    private void resetSignal() {
        ULog.INSTANCE.d(name + "#TrendTag# 重置信号状态");
        lastLevel = WEAK_LEVEL;
    }

    /**
     * Setting threshold to 0 makes the next average seed it again. Unlike reset, this leaves
     * lastLevel unchanged.
     */
    public synchronized void resetTrend() {
        ULog.INSTANCE.d(name + "#TrendTag# 重置趋势状态");
        threshold = 0;
        signalTrend = DEFAULT;
        try {
            signalStrengths.clear();
            levelList.clear();
        } catch (Exception ignored) {

        }
    }

}
