package it.taldelix.android.services.Confservice;

import it.taldelix.android.model.ConfService;

import java.util.ArrayList;

/**
 * Reply of the conf service: a bare JSON array of name/url entries.
 */
public class ConfServiceResponse extends ArrayList<ConfService> {
}
