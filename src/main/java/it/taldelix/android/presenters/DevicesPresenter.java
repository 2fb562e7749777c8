/*
 * Drives the device list view from two network requests. loadDevices reads the username and
 * identity from the User singleton, requests the devices, passes each returned device to the view
 * in order with the final one flagged, then reports the count to the footer. removeDevice sends a
 * removal for the device's id and type, and both outcomes hide progress and ask the view to
 * refresh. Each request is preceded by showProgress, and every callback calls hideProgress.
 */
package it.taldelix.android.presenters;

import android.content.Context;

import it.taldelix.android.model.User;
import it.taldelix.android.services.UserDevices.RemoveDeviceRequest;
import it.taldelix.android.services.UserDevices.UserDevice;
import it.taldelix.android.services.UserDevices.UserDevicesRequest;

import java.util.ArrayList;

public class DevicesPresenter implements DevicesContract.Presenter {

    private DevicesContract.View view;

    public DevicesPresenter(DevicesContract.View view){
        this.view = view;
    }

    @Override
    public void removeDevice(Context context, UserDevice device) {
        view.showProgress();
        RemoveDeviceRequest.RemoveDeviceCallback removeDeviceCallback = new RemoveDeviceRequest.RemoveDeviceCallback() {
            @Override
            public void onRemoveDeviceSuccess() {
                view.hideProgress();
                view.refreshDevices();
            }

            // Errors are handled exactly like success: the message is ignored and the view still
            // refreshes.
            @Override
            public void onRemoveDeviceError(String message) {
                view.hideProgress();
                view.refreshDevices();
            }
        };
        new RemoveDeviceRequest(removeDeviceCallback).removeDevice(context, device.getId(), device.getType());
    }

    @Override
    public void loadDevices(Context context, String source) {
        String username = User.getInstance().getUsername();
        String userIdentity = User.getInstance().getUserIdentity();
        // Without both values no request is made, so the view gets neither progress nor any
        // callback.
        if((username != null) && (userIdentity != null)) {
            view.showProgress();
            UserDevicesRequest.UserDevicesCallback userDevicesCallback = new UserDevicesRequest.UserDevicesCallback() {
                @Override
                public void onUserDevicesSuccess(ArrayList<UserDevice> result) {
                    view.hideProgress();
                    // A null or empty result adds no rows and shows no footer, leaving the view
                    // unchanged after progress hides.
                    if((result != null) && (result.size() > 0)) {
                        for(int i = 0;i < result.size();i++) {
                            // Only the last index gets true; with three devices the flags passed
                            // are false, false, true.
                            if(i == (result.size() - 1)) {
                                view.addDevice(result.get(i), true);
                            }
                            else {
                                view.addDevice(result.get(i), false);
                            }
                        }
                        view.showFooter(result.size());
                    }
                }

                @Override
                public void onUserDevicesError(String errorCode) {
                    view.hideProgress();
                }
            };
            new UserDevicesRequest(userDevicesCallback).getDevices(context,source, username, userIdentity);
        }
    }
}
