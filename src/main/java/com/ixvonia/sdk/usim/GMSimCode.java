/*
 * Collects SIM result codes as string constants, with two checks that classify numeric cloud error
 * codes. Callers reach the checks through the INSTANCE singleton, because they are instance
 * methods. isCloudTipsError tests a fixed inclusive range. ignoresCloudError tests membership in a
 * fixed set of codes. Both accept a null Integer and return false for it, without throwing.
 */
package com.ixvonia.sdk.usim;

import kotlin.ranges.IntRange;

public final class GMSimCode {

    /**
     * The only instance, since the constructor is private. Callers write
     * INSTANCE.isCloudTipsError(code) or INSTANCE.ignoresCloudError(code).
     */
    public final static GMSimCode INSTANCE = new GMSimCode();

    public static final String SUCCESS = "13010000";

    /**
     * sim修复
     */
    public static final String ERROR_SIM_REPAIR = "13013001";
    /**
     * 虚拟esim开启失败
     */
    public static final String ERROR_ESIM_MODE_FAILED = "13013002";
    /**
     * 设备非三卡设备
     */
    public static final String ERROR_NOT_THREE_SIM = "13013003";
    /**
     * 虚拟设备绑定失败
     */
    public static final String ERROR_VIRTUAL_DEVICE_BIND_FAILED = "13013004";
    /**
     * 查询设备imei失败
     */
    public static final String ERROR_QUERY_DEVICE_IMEI_FAILED = "13013005";
    /**
     * 无有效套餐
     */
    public static final String ERROR_NOT_VALID_PACKAGE = "13013006";
    /**
     * 套餐未激活
     */
    public static final String ERROR_PACKAGE_NOT_ACTIVATED = "13013007";
    /**
     * 三方sim启用
     */
    public static final String ERROR_SIM_THREE_PART_ENABLED = "13013008";
    /**
     * 主卡无效
     */
    public static final String ERROR_SIM_MAIN_SIM_INVALID = "13013009";
    /**
     * 套餐即将过期
     */
    public static final String ERROR_PACKAGE_ABOUT_EXPIRE = "13013010";
    /**
     * sim未绑定
     */
    public static final String ERROR_SIM_NOT_BOUND = "13013011";

    /**
     * sim列表查询失败
     */
    public static final String ERROR_QUERY_SIMLIST = "8000002";
    /**
     * 删除sim卡信息
     */
    public static final String ERROR_SIM_DELETE = "8000003";

    /**
     * 启用的卡有多个
     */
    public static final String ERROR_ENABLED_MULTIPLE_FAILURE = "8000005";

    /**
     * 当前网络链路异常修复云卡操作
     */
    public static final String ERROR_SIM_NETWORK_REPAIR_CLOUD = "8000001";

    /**
     * 云卡切换启用成功
     */
    public static final String ERROR_SIM_ENABLE_SUCCESS = "8000004";

    private GMSimCode() {}

    /**
     * 云端错误码在33..38之间时需要提示
     */
    public final boolean isCloudTipsError(Integer Error) {
        // A null code is never a prompting error.
        if (Error == null) {
            return false;
        }
        // IntRange bounds are inclusive, so 33 and 38 return true while 32 and 39 return false.
        // The Integer is unboxed for contains.
        if (new IntRange(33, 38).contains(Error)) {
            return true;
        }
        return false;
    }

    /**
     * 云端错误码是否可忽略
     */
    public final boolean ignoresCloudError(Integer Error) {
        // Each clause tests for null before comparing, so null returns false instead of throwing.
        // Comparing an Integer with an int literal unboxes it, so == compares values rather than
        // references. For example, 44 returns true and 46 returns false.
        return Error != null && Error == 32 ||
                Error != null && Error == 44 ||
                Error != null && Error == 45 ||
                Error != null && Error == 41006 ||
                Error != null && Error == 3040003 ||
                Error != null && Error == 3040004 ||
                Error != null && Error == 3040005 ||
                Error != null && Error == 3040006 ||
                Error != null && Error == 3040100 ||
                Error != null && Error == 3040201 ||
                Error != null && Error == 3040010 ||
                Error != null && Error == 3040013 ||

                Error != null && Error == 1160017 ||
                Error != null && Error == 2160002 ||
                Error != null && Error == 2160003 ||
                Error != null && Error == 2160004 ||
                Error != null && Error == 2169999 ||
                Error != null && Error == 3040001||
                Error != null && Error == 1160015 ||
                Error != null && Error == 1160016 ||
                Error != null && Error == 1160019 ||
                Error != null && Error == 2161111 ||
                Error != null && Error == 2162000 ||
                Error != null && Error == 2163000 ||
                Error != null && Error == 2164000 ||
                Error != null && Error == 2160010 ||
                Error != null && Error == 2160011 ||
                Error != null && Error == 1067 ||
                Error != null && Error == 1068 ||
                Error != null && Error == 41006;
    }

}
