/*
 * Shows a four-column grid of app entries from the ListSite singleton, with a banner ad below it.
 * An app-lock entry is placed first when com.protect.applock is absent from PackageInstall's
 * installed list. The ad container is hidden when loading fails and shown when an ad arrives. Each
 * onCreateView creates a new AdView, which onDestroyView destroys.
 */
package com.beltetec.allinone.messageallinone.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltetec.allinone.messageallinone.ListSite;
import com.beltetec.allinone.messageallinone.PInfo;
import com.beltetec.allinone.messageallinone.PackageInstall;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.adapter.ItemNoInstallAdapter;
import com.beltetec.allinone.messageallinone.entity.EntityItemNoInstall;

import java.util.ArrayList;

public class FreeAppFragment extends Fragment {
    private ItemNoInstallAdapter itemNoInstall;
    private AdView adview;
    private RecyclerView listNoInstall;
    private RelativeLayout rlAdsBanner;
    private ArrayList<PInfo> installedApps;
    private ArrayList<EntityItemNoInstall> entityItemNoInstalls;
    /**
     * Starts true and is only ever set to false; it is not reset in onCreateView, so once the
     * app-lock package has been seen the entry stays out for this fragment instance.
     */
    private boolean add = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_app, container, false);

        installedApps = new ArrayList<>();
        installedApps.addAll(PackageInstall.getInstance(getActivity()).installedApps);

        listNoInstall = view.findViewById(R.id.home_main_rv_no_install);
        entityItemNoInstalls = new ArrayList<>();
        // Copying into a new list means the insert at index 0 below changes only this fragment's
        // list, not the singleton's.
        entityItemNoInstalls.addAll(ListSite.getInstance(getActivity().getApplicationContext()).entityItemNoInstalls);

        for (int i = 0; i < installedApps.size(); i++) {
            // Stops at the first match, because one installed copy is enough to leave out the
            // extra entry.
            if (installedApps.get(i).getPname().equals("com.protect.applock")) {
                add = false;
                break;
            }
        }
        if (add) {
            entityItemNoInstalls.add(0, new EntityItemNoInstall(getString(R.string.app_name_look_android), R.mipmap.ic_app_lock, 0));
        }
        itemNoInstall = new ItemNoInstallAdapter(entityItemNoInstalls, 1);
        listNoInstall.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        listNoInstall.setAdapter(itemNoInstall);
        rlAdsBanner = view.findViewById(R.id.adsBanner);
        adview = new AdView(getActivity());
        adview.setAdUnitId(getActivity().getString(R.string.banner_id));
        // A width of AdSize.FULL_WIDTH stretches the banner across its container, with a fixed
        // height of 60 dp.
        adview.setAdSize(new AdSize(AdSize.FULL_WIDTH, 60));
        adview.loadAd(new AdRequest.Builder().build());
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Hiding the container leaves no empty gap where the banner failed to appear.
                rlAdsBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rlAdsBanner.setVisibility(View.VISIBLE);
            }
        });
        rlAdsBanner.addView(adview);


        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the AdView before the view hierarchy goes away.
        adview.destroy();
        super.onDestroyView();
    }
}
