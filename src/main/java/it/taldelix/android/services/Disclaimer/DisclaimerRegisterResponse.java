package it.taldelix.android.services.Disclaimer;

import it.taldelix.android.model.DisclaimerRegister;

/**
 * Reply of the disclaimer acceptance, without the API24 envelope: {"statusCode": 0}.
 */
public class DisclaimerRegisterResponse extends DisclaimerRegister {
}
