/*
 * One installed package as PackageInstall reads it from the PackageManager: its label, its package
 * name and its icon.
 */
package com.beltetec.allinone.messageallinone;

import android.graphics.drawable.Drawable;

public class PInfo {
    private String appname;
    private String pname;
    private Drawable icon;

    public PInfo(String appname, String pname, Drawable icon) {
        this.appname = appname;
        this.pname = pname;
        this.icon = icon;
    }

    public String getAppname() {
        return appname;
    }

    public String getPname() {
        return pname;
    }

    public Drawable getIcon() {
        return icon;
    }
}
