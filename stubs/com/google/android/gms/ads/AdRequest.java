/*
 * Stand-in for the ad service's AdRequest (no ad network here). It carries nothing: an ad is
 * asked for by unit id alone.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
