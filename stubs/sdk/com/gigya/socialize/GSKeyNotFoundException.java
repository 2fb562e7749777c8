// Stand-in for com.gigya.socialize.GSKeyNotFoundException (Gigya socialize SDK).
package com.gigya.socialize;

public class GSKeyNotFoundException extends Exception {
    public GSKeyNotFoundException(String message) { super(message); }
}
