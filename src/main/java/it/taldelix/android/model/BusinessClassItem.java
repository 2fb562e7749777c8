package it.taldelix.android.model;

/**
 * An entry of the business-class subscriptions list. No field of it is read yet.
 */
public class BusinessClassItem {
}
