/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
