/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads.mediation;

/** Only passed through; the banner adapters read nothing from it. */
public interface MediationAdRequest {
}
