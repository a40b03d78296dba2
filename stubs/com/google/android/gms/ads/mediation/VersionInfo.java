/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads.mediation;

/** Only named as a return type; every adapter returns null. */
public class VersionInfo {
}
