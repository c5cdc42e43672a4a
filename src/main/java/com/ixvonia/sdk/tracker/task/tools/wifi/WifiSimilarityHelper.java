/*
 * Decides whether the device moved by computing the Pearson correlation of signal levels between
 * two scan lists that hold the same access points. If the lists are null, empty or of different
 * lengths, or any new BSSID is missing from the old list, the similarity is 0.
 */
package com.ixvonia.sdk.tracker.task.tools.wifi;

import android.net.wifi.ScanResult;

import com.ixvonia.sdk.tracker.LogKt;

import java.util.List;

public class WifiSimilarityHelper {

    private static final String TAG = "WifiSimilarityHelper";

    /**
     * 通过相似度算法判断设备位置是否发生变化
     * @param newScanList wifi 列表
     * @param oldScanList 历史wifi
     * @return 是否发生移动
     */
    public static boolean isMove(List<ScanResult> newScanList,List<ScanResult> oldScanList){
        double result = 0;
        try {
            result = parseSimilarity(newScanList,oldScanList);
            LogKt.logDebug(TAG,"相似度结果："+result);
        }catch (Exception e){
            LogKt.logDebug(TAG,"相似度计算异常："+e);
        }
        // Anything below 0.998 counts as movement, including the 0 returned for mismatched lists
        // or a failed calculation.
        return result < 0.998;
    }

    /**
     * wifi 列表匹配相似度
     * @param newScanList wifi 列表
     * @param oldScanList 历史 wifi 列表
     * @return 相似度
     */
    public static double parseSimilarity(List<ScanResult> newScanList,List<ScanResult> oldScanList){
        if(newScanList == null || oldScanList == null){
            LogKt.logDebug(TAG,"相似度 # 列表为空");
            return .0;
        }
        int mLength = newScanList.size();
        int nLength = oldScanList.size();
        if(mLength != nLength){
            LogKt.logDebug(TAG,"相似度 # wifi 列表不一样");
            return .0;
        }
        if(mLength == 0){
            LogKt.logDebug(TAG,"相似度 # wifi 列表长度为0");
            return .0;
        }
        // The four sums follow each list's own order. Only the cross product pairs entries by
        // BSSID.
        double mSameNum = 0;
        for (int i = 0; i < mLength; i++) {
            mSameNum += newScanList.get(i).level;
        }
        double nSameNum = 0;
        for (int i = 0; i < nLength; i++) {
            nSameNum += oldScanList.get(i).level;
        }
        double mSquareSameNum = 0;
        for (int i = 0; i < mLength; i++) {
            mSquareSameNum += Math.pow(newScanList.get(i).level, 2);
        }
        double nSquareSameNum = 0;
        for (int i = 0; i < nLength; i++) {
            nSquareSameNum += Math.pow(oldScanList.get(i).level, 2);
        }
        double productSum = 0;
        for (int i = 0; i < mLength; i++) {
            ScanResult match = null;
            for (ScanResult old : oldScanList) {
                // The first old entry with the same BSSID becomes the pair. An old entry with a
                // null BSSID never matches.
                if (old.BSSID != null && old.BSSID.equals(newScanList.get(i).BSSID)) {
                    match = old;
                    break;
                }
            }
            if (match == null) {
                LogKt.logDebug(TAG,"相似度 # wifi 列表不一样");
                return .0;
            }
            productSum += newScanList.get(i).level*match.level;
        }
        // covarianceSum is n·covariance and varianceProduct is the product of the n·variances.
        // Example: new [-50,-60] and old [-40,-50] give covarianceSum = 5000 - 9900/2 = 50 and
        // varianceProduct = 50·50, so the result is 1.0. A uniform offset is not movement.
        double covarianceSum = productSum - mSameNum*nSameNum/mLength;
        double varianceProduct = (mSquareSameNum - Math.pow(mSameNum, 2)/mLength)*(nSquareSameNum - Math.pow(nSameNum, 2)/nLength);
        double result = 0d;
        // Zero variance, for example when every level in either list is equal, gives 0 instead of
        // dividing by zero, so isMove reports movement.
        if(varianceProduct != .0){
            result = covarianceSum/Math.sqrt(varianceProduct);
        }else{
            LogKt.logDebug(TAG,"相似度 # 计算结果为 0");
        }
        return result;
    }
}
