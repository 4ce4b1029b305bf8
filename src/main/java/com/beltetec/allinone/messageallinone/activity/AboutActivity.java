/*
 * A Fragment, despite its name, that inflates R.layout.about and wires three rows to outside
 * actions: one opens the configured Facebook page, one starts an email compose intent, and one
 * opens the policy page in a browser. The page row goes through getFacebookPageURL. That method
 * picks a deep-link form from the installed app's version, and falls back to a FinestWebView when
 * the app is absent.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.beltetec.allinone.messageallinone.R;
import com.thefinestartist.finestwebview.FinestWebView;

public class AboutActivity extends Fragment {
    /**
     * Both public static fields feed getFacebookPageURL. The URL serves the newer deep-link form
     * and the web fallback; the page id serves only the older form.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/SamplePage/";
    public static String FACEBOOK_PAGE_ID = "SamplePage";
    private RelativeLayout rlLikeUs, rlEmailUs, rlPolicy;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about, container, false);
        rlLikeUs = view.findViewById(R.id.about_like_us);
        rlEmailUs = view.findViewById(R.id.about_email_us);
        rlPolicy = view.findViewById(R.id.about_policy);

        rlLikeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFacebookPageURL(getActivity());
            }
        });
        rlEmailUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
                        .fromParts("mailto", "contact@mail.example", null));
                startActivity(intent);
            }
        });
        rlPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://policy.example/messengerpolicy/"));
                startActivity(i);
            }
        });
        return view;
    }

    public void getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String data = null;
        try {
            // getPackageInfo throws NameNotFoundException when com.facebook.katana isn't
            // installed. That sends control to the FinestWebView fallback instead of starting an
            // intent nothing could handle.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // For example, an installed versionCode of 3002850 or higher gets the facewebmodal
            // link built from FACEBOOK_URL, and anything lower gets the page link built from
            // FACEBOOK_PAGE_ID.
            if (versionCode >= 3002850) { //newer versions of fb app
                data = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                data = "fb://page/" + FACEBOOK_PAGE_ID;
            }
            facebookIntent.setData(Uri.parse(data));
            startActivity(facebookIntent);
        } catch (PackageManager.NameNotFoundException e) {
            new FinestWebView.Builder(context).show(FACEBOOK_URL);
        }
    }
}
