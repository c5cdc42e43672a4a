/*
 * Measures how similar two Wi-Fi scans are as the Pearson correlation of their signal levels,
 * paired by list position. isMove reports movement when that correlation falls below 0.998. Null
 * inputs, lists of different or zero length, and a zero denominator all yield 0, which isMove also
 * reads as movement.
 */
package com.lanrotor.lansatra.find.util;

import android.net.wifi.ScanResult;

import com.lanrotor.lansatra.ui.base.LogUtil;

import java.util.List;

public class WifiSimilarityHelper {


    /**
     * Entries are paired by index, so the i-th level of each list is compared regardless of which
     * network it belongs to.
     */
    public static double parseSimilarity(List<ScanResult> listOne, List<ScanResult> listTwo) {
        if (listOne==null || listTwo==null){
            LogUtil.d("相似度 # 列表为空");
            return 0.0;
        }
        int length = listOne.size();
        if (length!=listTwo.size()){
            LogUtil.d("相似度 # wifi 列表不一样");
            return 0.0;
        }
        if (length == 0){
            LogUtil.d("相似度 # wifi 列表长度为0");
            return 0;
        }
        double x_sum = 0;
        double y_sum = 0;
        for(int i=0; i<length; i++) {
            x_sum += listOne.get(i).level;
        }
        for(int i=0; i<length; i++) {
            y_sum += listTwo.get(i).level;
        }
        double xSquareSum = 0;
        for(int i=0; i<length; i++) {
            xSquareSum += Math.pow(listOne.get(i).level,2);
        }
        double ySquareSum = 0;
        for(int i=0; i<length; i++) {
            ySquareSum += Math.pow(listTwo.get(i).level,2);
        }
        double XYsum = 0;
        for(int i=0; i<length; i++) {
            XYsum += listOne.get(i).level * listTwo.get(i).level;
        }
        // Example: levels [-40, -60] and [-50, -70] give sums -100 and -120, squares 5200 and 7400
        // and XY 6200. The numerator is 6200 - 6000 = 200 and the denominator is sqrt(200 * 200) =
        // 200, so the result is 1.0.
        double numerator = XYsum - (x_sum*y_sum/length);
        double denominator = Math.sqrt( (xSquareSum-Math.pow(x_sum,2)/length) * (ySquareSum-Math.pow(y_sum,2)/length) );
        // Zero whenever either list has all-equal levels, which includes every single-entry list.
        if (denominator==0){
            LogUtil.d("相似度 # 计算结果为 0");
            return 0.0;
        }
        return numerator/denominator;
    }


    public static boolean isMove(List<ScanResult> listOne, List<ScanResult> listTwo) {
        double similarity = 0;
        try {
            similarity = parseSimilarity(listOne,listTwo);
            LogUtil.d("相似度结果："+similarity);
        }catch (Exception e){
            LogUtil.d("相似度计算异常："+e);
        }
        // Any exception leaves similarity at 0, so a failed computation also counts as movement.
        return similarity < 0.998;
    }
}
