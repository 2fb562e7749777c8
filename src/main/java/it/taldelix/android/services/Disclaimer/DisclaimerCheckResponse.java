package it.taldelix.android.services.Disclaimer;

import it.taldelix.android.model.Disclaimer;

/**
 * Reply of the disclaimer check, without the API24 envelope: {"disclaimer": "true"|"false", "disclaimerUrl": ...}.
 */
public class DisclaimerCheckResponse extends Disclaimer {
}
