package it.taldelix.android.services.ReactPackage;

/**
 * One entry of the bundled web app's version list. No field of it is read yet.
 */
public class ReactInfo {
}
