/*
 * Holds one BSS parameter as a code/value pair with plain getters and setters; both fields are
 * mutable and either may be null.
 */
package com.ixvonia.sdk.client.bss.entity.response;

/**
 * One configuration parameter the BSS server returns: its code and value.
 */
public class QueryParameterInfoBean {
    private String paramCode;
    private String paramValue;

    public QueryParameterInfoBean(String paramCode, String paramValue) {
        this.paramCode = paramCode;
        this.paramValue = paramValue;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    @Override
    public String toString() {
        // Prints both fields with null shown as "null", e.g. QueryParameterInfoBean(paramCode=A,
        // paramValue=1).
        return "QueryParameterInfoBean(paramCode=" + paramCode + ", paramValue=" + paramValue + ")";
    }
}
