/*
 * Empty public class with no fields or methods.
 */
package it.taldelix.android.activities;

public class DataBindingTriggerClass {

}
