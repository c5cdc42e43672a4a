/*
 * Holds fixed string constants, among them a long key string, plus a shared INSTANCE. The private
 * constructor stops other classes from creating further instances.
 */
package com.ixvonia.sdk.tracker.repository.client.bss.entity;

public final class DefaultConfig {
    public static final DefaultConfig INSTANCE = new DefaultConfig();
    public static final String DEFAULT_POSTFIX = "01";
    public static final String DEFAULT_REGISTER_TYPE = "04";
    public static final String DEFAULT_RSA_PUB_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB";

    private DefaultConfig() {

    }
}
