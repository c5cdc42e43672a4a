/*
 * Holds integer codes 1 to 5 for the ways a profile is activated. The private constructor stops
 * other classes from creating instances, so INSTANCE is the only one.
 */
package com.ixvonia.sdk.usim.type;

/**
 * Description:eSIM profileId激活方式
 *
 */
public final class ActivateType {

    private ActivateType() {
    }

    /**
     * 后台认证
     */
    public static final int TYPE_BACKGROUND = 1;
    /**
     * 后台认证
     */
    public static final int TYPE_DETAIL_BACKGROUND = 2;
    /**
     * 手动点击激活
     */
    public static final int TYPE_MANUAL_CLICK_ACTIVATION = 3;

    /**
     * 修复断网
     */
    public static final int TYPE_NETWORK_REPAIR = 4;

    public static final int TYPE_THIRD_PARTY_ESIM = 5;

    public static final ActivateType INSTANCE = new ActivateType();

}
