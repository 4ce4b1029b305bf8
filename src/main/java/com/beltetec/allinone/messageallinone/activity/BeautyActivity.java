/*
 * Passes through an interstitial ad on the way to EndActivity: it reads the type and package
 * extras, starts loading an ad and shows it once loaded. Whether the ad is closed or fails to
 * load, OpenEndActivity forwards the same type and package to EndActivity and finishes this
 * screen, so the user always ends up there.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltetec.allinone.messageallinone.R;

public class BeautyActivity extends AppCompatActivity{
    private InterstitialAd mInterstitialAd;
    private String adsFullId,packageName;
    private int type=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smile_fragment);
        // A missing extra gives type 0, which EndActivity treats as the case that launches the
        // package. packageName stays null when no package extra was sent.
        type = getIntent().getIntExtra("type", 0);
        packageName = getIntent().getStringExtra("package");
        Log.d("DHSSSS 0",type+" ");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_open_app));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                OpenEndActivity();

            }
            @Override
            public void onAdLoaded() {
                 mInterstitialAd.show();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                OpenEndActivity();
            }
        });

    }

    /**
     * Calling finish() after startActivity removes this screen from the back stack, so pressing
     * back from EndActivity doesn't return to the ad screen.
     */
    private void OpenEndActivity() {
        Intent it = new Intent(BeautyActivity.this, EndActivity.class);
        it.putExtra("type",type);
        it.putExtra("package",packageName);
        startActivity(it);
        finish();
    }
}
