/*
 * Shows the apps that are both installed and recorded in the database as a two-column grid with a
 * banner ad. onCreateView first stores a row for each installed package named in
 * default_support_app_list and computes an item height from the screen. It then joins every stored
 * row with the installed list by package name. Matches become display entries, with five fixed
 * packages placed first, and their names also fill the static packageInstall list.
 */
package com.beltetec.allinone.messageallinone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltetec.allinone.messageallinone.PInfo;
import com.beltetec.allinone.messageallinone.PackageInstall;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.adapter.ItemInstallAdapter;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * Replaced by a new list on every onCreateView, so it reflects only the most recent view; it
     * holds one name per matching pair of installed app and stored row.
     */
    public static List<String> packageInstall;
    private ItemInstallAdapter itemInstall;
    private AdView adview;
    private RecyclerView listInstall;
    private int sizePerItem;
    private RelativeLayout rlAdsBanner;
    private DBHelper dbHelper;
    private String adsId;
    private ArrayList<EntityInstallInfo> entityInstallInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_main, container, false);
        dbHelper = new DBHelper(getActivity());
        entityInstallInfos = new ArrayList<>();
        packageInstall = new ArrayList<String>();
        ArrayList<PInfo> installedApps = new ArrayList<>();
        installedApps.addAll(PackageInstall.getInstance(getActivity()).installedApps);
        List<String> defaultPackages = Arrays.asList(getResources().getStringArray(R.array.default_support_app_list));
        // Runs before GetAllPackage so that default apps found on this pass are already stored
        // when the rows are read back.
        AddToDb(installedApps, defaultPackages);
        // Must come before setupView, which uses sizePerItem.
        ScreenSize();
        List<EntityInstallInfo> entityInstallInfo = dbHelper.GetAllPackage();
        // Every installed app is compared with every stored row; if the database held two rows for
        // one package, that app would appear twice.
        for (int j = 0; j < installedApps.size(); j++) {
            for (int i = 0; i < entityInstallInfo.size(); i++) {
                if (entityInstallInfo.get(i).getPackageName().equals(installedApps.get(j).getPname())) {
                    // These five packages are inserted at index 0, so each later match pushes
                    // earlier ones down: installed order A then B gives B, A, then the rest in
                    // installed order.
                    if (installedApps.get(j).getPname().equals("com.netvietgame.blockpluzz.free") || installedApps.get(j).getPname().equals("com.ballbriker.netvietgame") || installedApps.get(j).getPname().equals("com.net.my.calendar.ovulation") || installedApps.get(j).getPname().equals("com.beltetec.pikachuclassic") || installedApps.get(j).getPname().equals("com.protect.applock")) {
                        // Date, time and state come from the stored row; icon and label come from
                        // the installed app.
                        entityInstallInfos.add(0, new EntityInstallInfo(entityInstallInfo.get(i).getDateOpen(), entityInstallInfo.get(i).getTimeOpen(), installedApps.get(j).getPname(), installedApps.get(j).getIcon(), installedApps.get(j).getAppname(), entityInstallInfo.get(i).getState()));
                    } else {
                        entityInstallInfos.add(new EntityInstallInfo(entityInstallInfo.get(i).getDateOpen(), entityInstallInfo.get(i).getTimeOpen(), installedApps.get(j).getPname(), installedApps.get(j).getIcon(), installedApps.get(j).getAppname(), entityInstallInfo.get(i).getState()));
                    }
                    packageInstall.add(installedApps.get(j).getPname());
                }
            }
        }
        setupView(view);
        return view;
    }

    /**
     * For each installed app whose package name equals an entry in the default list, adds a
     * database row unless CheckPackage already reports one; apps outside the list are never stored
     * here.
     */
    private void AddToDb(ArrayList<PInfo> installedApps, List<String> defaultPackages) {
        int j;
        for (int i = 0; i < installedApps.size(); i++) {
            for (j = 0; j < defaultPackages.size(); j++) {
                if (defaultPackages.get(j).equals(installedApps.get(i).getPname())) {
                    if (!dbHelper.CheckPackage(installedApps.get(i).getPname())) {
                        dbHelper.AddPackage(new EntityInstallInfo("", "0", installedApps.get(i).getPname(), 0, 0));
                    }
                }
            }
        }

    }

    private void setupView(View view) {
        adsId = getActivity().getResources().getString(R.string.banner_id);
        // Adds 110 px per full group of three items; integer division drops the remainder, so 7
        // items give 2 * 110 = 220.
        int bonusPx = (entityInstallInfos.size() / 3) * 110;
        listInstall = view.findViewById(R.id.home_main_rv_install);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The height is sizePerItem per item plus bonusPx: with sizePerItem 202 and 7 items that
        // is 1414 + 220 = 1634 px.
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sizePerItem * entityInstallInfos.size() + bonusPx);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listInstall.getContext(),
                linearLayoutManager.getOrientation());
        itemInstall = new ItemInstallAdapter(entityInstallInfos, getActivity(), adsId);
        listInstall.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        listInstall.setAdapter(itemInstall);
        // Keeps the grid from taking part in nested scrolling with an enclosing scrollable parent.
        listInstall.setNestedScrollingEnabled(false);
        // Lets RecyclerView skip re-measuring itself when the adapter contents change.
        listInstall.setHasFixedSize(true);
        rlAdsBanner = view.findViewById(R.id.adsBanner);
        adview = new AdView(getActivity());
        adview.setAdUnitId(adsId);
        adview.setAdSize(new AdSize(AdSize.FULL_WIDTH, 60));
        adview.loadAd(new AdRequest.Builder().build());
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                rlAdsBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rlAdsBanner.setVisibility(View.VISIBLE);
            }
        });
        rlAdsBanner.addView(adview);

    }

    @Override
    public void onDestroyView() {
        adview.destroy();
        super.onDestroyView();
    }

    /**
     * Only calls super, so nothing is saved; on recreation the list is rebuilt from the database
     * and the installed apps.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void ScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Divides the screen height by 9.5 and truncates: a screen 1920 px tall gives 202.
        sizePerItem = (int) (displayMetrics.heightPixels / 9.5);
    }
}
