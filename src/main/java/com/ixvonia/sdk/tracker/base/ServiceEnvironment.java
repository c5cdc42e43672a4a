package com.ixvonia.sdk.tracker.base;

/**
 * Holds the service settings in static fields, so every caller reading through INSTANCE sees the
 * same values, and each setter call replaces a value for the whole process.
 */
public final class ServiceEnvironment {

    /**
     * Each string stays null until its setter runs; no setter checks for null or empty input.
     */
    private static String BASE_URL;
    private static String CLIENTID;
    private static String CLIENTSECRET;
    private static String PARTNER_CODE;
    private static String MVNO_CODE;
    private static String ENTERPRISE_CODE;
    /**
     * False until setOpenSensorsUpload(true) is called.
     */
    private static boolean isOpenSensorsUpload;

    public static final ServiceEnvironment INSTANCE = new ServiceEnvironment();

    private ServiceEnvironment() {
    }

    public final String getBASE_URL() {
        return BASE_URL;
    }

    public final String getCLIENTID() {
        return CLIENTID;
    }

    public final String getCLIENTSECRET() {
        return CLIENTSECRET;
    }

    public final String getENTERPRISE_CODE() {
        return ENTERPRISE_CODE;
    }

    public final String getMVNO_CODE() {
        return MVNO_CODE;
    }

    public final String getPARTNER_CODE() {
        return PARTNER_CODE;
    }

    public final boolean isOpenSensorsUpload() {
        return isOpenSensorsUpload;
    }

    public final void setBASE_URL(String baseUrl) {
        BASE_URL = baseUrl;
    }

    public final void setCLIENTID(String clientId) {
        CLIENTID = clientId;
    }

    public final void setCLIENTSECRET(String clientSecret) {
        CLIENTSECRET = clientSecret;
    }

    public final void setENTERPRISE_CODE(String enterpriseCode) {
        ENTERPRISE_CODE = enterpriseCode;
    }

    public final void setMVNO_CODE(String mvnoCode) {
        MVNO_CODE = mvnoCode;
    }

    public final void setOpenSensorsUpload(boolean isOpenSensorsUpload) {
        ServiceEnvironment.isOpenSensorsUpload = isOpenSensorsUpload;
    }

    public final void setPARTNER_CODE(String partnerCode) {
        PARTNER_CODE = partnerCode;
    }

}
