/*
 * String codes "1" to "3" for the main card type. Being text, they must be compared with equals,
 * not ==. INSTANCE is the only instance.
 */
package com.ixvonia.sdk.usim.type;

/**
 * Description: 	该类用于描述当前主卡为什么类型的卡
 */
public final class MainCardType {
    private MainCardType() {
    }

    /**
     * ota
     */
    public static final String OTA = "1";
    /**
     * ota和esim
     */
    public static final String OTA_ESIM = "2";
    /**
     * ota、esim和blesim
     */
    public static final String OTA_ESIM_BLESIM = "3";

    public static final MainCardType INSTANCE = new MainCardType();

}
