/*
 * Two-character string codes for profile state: "00" is disabled and "01" is enabled. Compare them
 * as strings so the leading zero is kept.
 */
package com.ixvonia.sdk.usim.type;

/**
 * Description:usim卡状态类型
 *
 *
 */
public final class ProfileState {
    private ProfileState() {
    }

    /**
     * 00：禁用
     */
    public static final String STATE_DISABLE = "00";
    /**
     * 01：启用
     */
    public static final String STATE_ENABLE = "01";

    public static final ProfileState INSTANCE = new ProfileState();

}
