/*
 * Holds the data-binding id constant, with _all fixed at zero.
 */
package it.taldelix.android.activities;

public class BR {
  public static final int _all = 0;
}
