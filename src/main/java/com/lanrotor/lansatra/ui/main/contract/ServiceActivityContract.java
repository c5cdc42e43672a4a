/*
 * MVP contract for the service list; its presenter declares no methods.
 */
package com.lanrotor.lansatra.ui.main.contract;

public interface ServiceActivityContract {
    interface View {
        void init();
    }

    interface Presenter{
    }
}
