/*
 * Registration reply, adding nothing beyond what BaseResponse maps.
 */
package it.taldelix.android.services.Register;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class RegisterResponse extends BaseResponse {
}
