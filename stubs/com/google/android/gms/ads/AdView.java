/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;
    private boolean opened;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** The listener held when the answer arrives is the one told. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.send(adUnitId, error -> {
            loaded = error == null;
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    /** A click on a loaded banner opens its landing page. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (loaded && adListener != null) {
            opened = true;
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
        return true;
    }

    public void pause() {
    }

    /** The user is back from the landing page. */
    public void resume() {
        if (opened && adListener != null) {
            opened = false;
            adListener.onAdClosed();
        }
    }

    public void destroy() {
        adListener = null;
    }
}
