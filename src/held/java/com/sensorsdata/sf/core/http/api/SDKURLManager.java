/*
 * Holds one process-wide popup URL builder. At init it picks the newer or the older URL scheme
 * from a flag on the config options.
 */
package com.sensorsdata.sf.core.http.api;

import com.sensorsdata.sf.core.SFConfigOptions;

public class SDKURLManager
{
    private IPopupUrlAPI mPopupUrlAPI;

    private static SDKURLManager mInstance;

    private SDKURLManager()
    {

    }

    private SDKURLManager(SFConfigOptions options)
    {
        if (options.isIsSDHIDMState())
        {
            mPopupUrlAPI = new IDM3PopupUrl(options);
        } else
        {
            mPopupUrlAPI = new IDM2PopupUrl(options);
        }

    }

    public static void init(SFConfigOptions sfConfigOptions)
    {
        // Only the first init takes effect. If getInstance runs before init, it creates an
        // instance whose API stays null, and every later init is ignored.
        if (mInstance == null)
        {
            mInstance = new SDKURLManager(sfConfigOptions);
        }

    }

    public static SDKURLManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new SDKURLManager();
        }

        return mInstance;
    }

    public IPopupUrlAPI getPopupUrlAPI()
    {

        return mPopupUrlAPI;
    }
}
