/*
 * Device removal reply, adding nothing beyond what BaseResponse maps.
 */
package it.taldelix.android.services.UserDevices;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class RemoveDeviceResponse extends BaseResponse {
}
