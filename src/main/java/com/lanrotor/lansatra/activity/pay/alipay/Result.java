/*
 * Splits the Alipay SDK's result string on semicolons and keeps the values of the three known
 * keys; a field stays null when the input is null or its key is absent.
 */
package com.lanrotor.lansatra.activity.pay.alipay;

/**
 * The Alipay SDK's result string, "resultStatus={9000};memo={...};result={...}", read into its
 * parts. "9000" is paid.
 */
public class Result {

    private String resultStatus;
    private String memo;
    private String result;

    public Result(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            // Only the first '=' splits a part, so a value may itself contain '='; a part with no
            // '=' is skipped.
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // One pair of outer braces is removed, so "resultStatus={9000}" gives 9000.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
