/*
 * Integer codes 1 to 3 for STK card types, with the same numbers as MainCardType's string codes
 * but typed as int. INSTANCE is the only instance.
 */
package com.ixvonia.sdk.usim.type;

/**
 * Description:这个类用于描述STK不同的类型
 *
 *
 */
public final class StkSimType {
    private StkSimType() {
    }

    /**
     * 1 ota
     */
    public static final int TYPE_OTA = 1;

    /**
     * 2 ota+esim
     */
    public static final int TYPE_OTA_ESIM = 2;

    /**
     * 3 ota+esim+blesim
     */
    public static final int TYPE_OTA_ESIM_BLESIM = 3;

    public static final StkSimType INSTANCE = new StkSimType();

}
