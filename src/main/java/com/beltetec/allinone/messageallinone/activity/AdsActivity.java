/*
 * Shows the loading layout while an interstitial ad loads, displays the ad as soon as it arrives
 * and counts each display in AdsService.countShowAds. Closing the ad opens OkActivity and finishes
 * this screen. If loading fails, the screen only finishes, without opening OkActivity.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.service.AdsService;

public class AdsActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        mInterstitialAd = new InterstitialAd(this);
        LoadAdmob(getResources().getString(R.string.full_open_app));
    }

    private void LoadAdmob(String adUnitId) {
        // The ad unit id is set before loadAd, because the ad request is made for that unit.
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent it = new Intent(AdsActivity.this, OkActivity.class);
                startActivity(it);
                finish();
            }

            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Incremented only when show() is actually called, so a failed load leaves the
                    // shared counter unchanged.
                    AdsService.countShowAds++;
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                finish();
            }
        });
    }
}
