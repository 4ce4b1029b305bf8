/*
 * Builds the list of launcher apps the user can add. It queries every MAIN/LAUNCHER activity and
 * drops packages in the default_support_app_list resource, as well as this app's own package. Each
 * remaining entry gets state 1 when Constant.dbHelper.CheckPackage reports its package as stored,
 * and the entries go to AddAppAdapter inside a vertical RecyclerView with divider lines.
 */
package com.beltetec.allinone.messageallinone.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.adapter.AddAppAdapter;
import com.beltetec.allinone.messageallinone.entity.AddAppEntity;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;
import com.beltetec.allinone.messageallinone.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddAppFragment extends Fragment {
    private RecyclerView recyclerView;
    private DBHelper dbHelper;
    private AddAppAdapter addAppAdapter;
    private List<AddAppEntity> entityList;

    /**
     * The list is created once per fragment instance and refilled on each onCreateView.
     */
    public AddAppFragment() {
        entityList = new ArrayList<AddAppEntity>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addmore, container, false);
        recyclerView = view.findViewById(R.id.addmore_rcv);
        // The list outlives the view, so clearing it first keeps entries from doubling when the
        // view is recreated for the same fragment instance.
        entityList.clear();
        PackageManager pm = getActivity().getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns one ResolveInfo per launcher activity rather than per package, so an app with
        // two launcher activities yields two rows.
        List<ResolveInfo> pkgAppsList = getActivity().getPackageManager().queryIntentActivities(mainIntent, 0);


        // Packages that are handled by default are left out of this picker.
        List<String> defaultPackages = Arrays.asList(getResources().getStringArray(R.array.default_support_app_list));

        String packageName = getActivity().getPackageName();
        for (int i = 0; i < pkgAppsList.size(); i++) {
            ResolveInfo resolveInfo = pkgAppsList.get(i);
            if (!defaultPackages.contains(resolveInfo.activityInfo.packageName)) {
                int state = 0;
                // Example: a package that CheckPackage reports as present gets state 1, so the
                // adapter receives it already marked; every other package starts at 0.
                if (Constant.dbHelper.CheckPackage(resolveInfo.activityInfo.packageName)) {
                    state = 1;
                }
                // Skips this app's own launcher entry.
                if (!packageName.equals(resolveInfo.activityInfo.packageName)) {
                    entityList.add(new AddAppEntity(pkgAppsList.get(i).loadLabel(pm).toString(), resolveInfo.loadIcon(pm), state, resolveInfo.activityInfo.packageName));
                }

            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        addAppAdapter = new AddAppAdapter(entityList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(addAppAdapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        return view;
    }
}
