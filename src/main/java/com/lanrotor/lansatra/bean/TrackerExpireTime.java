/*
 * Carries a goods code together with its expiry time as a long.
 */
package com.lanrotor.lansatra.bean;

/**
 * 选择续费 返回的数据
 */
public class TrackerExpireTime {

    public String goods_code;

    public long expiryTime;
}
