/*
 * Defines the two sides of the device list screen: a view that shows progress, device rows and a
 * footer, and a presenter that loads and removes devices.
 */
package it.taldelix.android.presenters;

import android.content.Context;

import it.taldelix.android.services.UserDevices.UserDevice;

public interface DevicesContract {

    interface View {
        void showProgress();
        void hideProgress();
        void showFooter(int size);
        void refreshDevices();
        void addDevice(UserDevice device, Boolean last);
    }

    interface Presenter {
        void loadDevices(Context context, String source);
        void removeDevice(Context context, UserDevice device);
    }
}
