/*
 * String keys that name configuration entries, from base_url to app_name, held as public
 * constants. The class keeps no state, and each key's text is the lowercase form of its constant
 * name, so code that stores a value and code that reads it must use the same constant to meet.
 */
package com.ixvonia.sdk.tracker.config;

/**
 * @Description: 配置变量
 */
public final class ConfigKey {
    /**
     * The only instance, created eagerly when the class loads; since every member is static, it
     * serves only as a handle.
     */
    public static final ConfigKey INSTANCE = new ConfigKey();

    /**
     * 地址
     */
    public static final String BASE_URL = "base_url";

    /**
     * 合作方编号
     */
    public static final String PARTNER_CODE = "partner_code";

    /**
     * 项目编号
     */
    public static final String ENTERPRISE_CODE = "enterprise_code";

    /**
     * 网络环境
     */
    public static final String NET_ENV = "net_env";

    /**
     * 国家
     */
    public static final String REGISTER_COUNTRY = "register_country";

    /**
     * 号卡应用渠道code
     */
    public static final String OAUTH_CHANNEL = "oauth_channel";

    /**
     * 号卡appCode
     */
    public static final String OAUTH_CLIENT_ID = "oauth_client_id";

    /**
     * 包名识别码
     */
    public static final String PKG_MATCH = "pkg_match";

    /**
     * ULife info
     */
    public static final String ULIFE_INFO = "ulife_info";

    /**
     * 网络密钥
     */
    public static final String NET_KEY = "net_key";

    /**
     * ROM密钥
     */
    public static final String ROM_KEY = "rom_key";

    /**
     * 项目信息
     */
    public static final String PROJECT_INFO = "project_info";

    /**
     * 应用名称
     */
    public static final String APP_NAME = "app_name";

    private ConfigKey() {
    }
}
