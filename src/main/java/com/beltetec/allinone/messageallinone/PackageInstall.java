/*
 * One shared object, like ListSite, that holds the packages installed on the device as PInfo
 * entries. getInstance reads the list again from the PackageManager on every call, so a page
 * opened after an install or removal sees the device as it is.
 */
package com.beltetec.allinone.messageallinone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PackageInstall {
    public ArrayList<PInfo> installedApps;
    private static PackageInstall instance = null;

    public static PackageInstall getInstance(Context context) {
        if (instance == null) {
            instance = new PackageInstall();
        }
        PackageManager pm = context.getPackageManager();
        ArrayList<PInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            apps.add(new PInfo(info.loadLabel(pm).toString(), info.packageName, info.loadIcon(pm)));
        }
        instance.installedApps = apps;
        return instance;
    }
}
