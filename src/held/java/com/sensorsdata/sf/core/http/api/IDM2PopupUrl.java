/*
 * Builds the Android request URLs for the popup service by filling fixed format templates with the
 * inherited base URL, the project from Utils and per-call values. The constructor installs the
 * templates and each getter formats one of them. The two getters that use a distinct id
 * percent-encode it and return an empty string if encoding fails.
 */
package com.sensorsdata.sf.core.http.api;

import com.sensorsdata.sf.core.SFConfigOptions;
import com.sensorsdata.sf.core.SFContextManger;
import com.sensorsdata.sf.core.utils.SFLog;
import com.sensorsdata.sf.core.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IDM2PopupUrl extends BasePopupUrlAPI {
    public IDM2PopupUrl(SFConfigOptions sfConfigOptions) {
        super(sfConfigOptions);
        // The %s slots are filled by position, so each getter's argument order must match its
        // template.
        POP_CONFIGS_URL = "%s/sfo/user_popup_configs?distinct_id=%s&project=%s&platform=%s&sdk_version=%s";
        POP_DISPLAY_STATE_URL = "%s/sfo/popup_displays?popup_display_uuids=%s&project=%s";
        POP_INFO_URL = "%s/sfo/popup_windows/%s?project=%s&platform=%s&sdk_version=%s&distinct_id=%s";
        UPLOAD_DIAGNOSE_INFO_URL = "%s/sfo/user_diagnose_logs?project=%s";
        PLATFORM_TYPE = "ANDROID";
    }
    @Override
    public String getPullPopupConfigsUrl(String distinctId) {
        try {
            // URLEncoder escapes reserved characters, so a distinct id of "a b&c" becomes
            // "a+b%26c" and cannot split the query. A null id throws here instead of reaching the
            // catch.
            distinctId = URLEncoder.encode(distinctId, "UTF-8");
            return String.format(POP_CONFIGS_URL, mBaseUrl, distinctId, Utils.getProject(),PLATFORM_TYPE, "0.7.0");
        } catch (UnsupportedEncodingException e) {
            SFLog.printStackTrace(e);
        }
        // When encoding fails, callers get an empty string, never null.
        return "";
    }

    @Override
    public String getTestPopupWindowUrl(String popupConfigId) {
        // The distinct id is read from the context manager at call time and placed percent-encoded as
        // the last query parameter.
        try {
            String distinctId = URLEncoder.encode(SFContextManger.getInstance().getDistinctId(), "UTF-8");
            return String.format(POP_INFO_URL, mBaseUrl, popupConfigId, Utils.getProject(),PLATFORM_TYPE, "0.7.0",distinctId);
        } catch (UnsupportedEncodingException e) {
            SFLog.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String getPopupDisplays(String displays) {

        // The displays value is inserted exactly as given, with no encoding step.
        return String.format(POP_DISPLAY_STATE_URL, mBaseUrl, displays, Utils.getProject());

    }

    @Override
    public String getDiagnoseLogs() {

        return String.format(UPLOAD_DIAGNOSE_INFO_URL, mBaseUrl,Utils.getProject());


    }
}
