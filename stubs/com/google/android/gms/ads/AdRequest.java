/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.regex.Pattern;

public class AdRequest {
    /** The only ad unit ids the ad service serves. */
    private static final Pattern SERVED = Pattern.compile("ca-app-pub-\\d{16}/\\d{10}");

    private AdRequest() {
    }

    /**
     * Asks the ad service for an ad of this unit; its answer, null when it serves the id or the
     * error when it refuses it, comes later on the main thread.
     */
    public void send(String adUnitId, Consumer<LoadAdError> answer) {
        LoadAdError error = SERVED.matcher(adUnitId).matches()
                ? null : new LoadAdError(1, "No ad for ad unit id " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(error));
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
