/*
 * Implementers receive a WorkMode through onSuccess or a ULifeError through onError.
 */
package com.ixvonia.sdk.tracker.task.find;

import com.ixvonia.sdk.tracker.error.ULifeError;
import com.ixvonia.sdk.tracker.tracker.WorkMode;

public interface LifeCallBack {

    void onSuccess(WorkMode workMode);

    void onError(ULifeError uLifeError);
}
