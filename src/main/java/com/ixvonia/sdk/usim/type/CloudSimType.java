/*
 * Integer codes 0 and 1 for cloud SIM purchase kinds. The private constructor leaves INSTANCE as
 * the only instance.
 */
package com.ixvonia.sdk.usim.type;

/**
 * Description:这个类用于描述云卡不同的购买类型
 */
public final class CloudSimType {
    private CloudSimType() {
    }

    /**
     * 0：云卡
     */
    public static final int TYPE_CLOUD_SIM = 0;
    /**
     * 1：网络保障
     */
    public static final int TYPE_NETWORK_ASSURANCE = 1;

    public static final CloudSimType INSTANCE = new CloudSimType();

}
