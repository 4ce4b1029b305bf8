/*
 * Mutable row model for the app picker: holds an app's display label, icon, package name and an
 * int state, all set by the constructor and changeable through setters.
 */
package com.beltetec.allinone.messageallinone.entity;

import android.graphics.drawable.Drawable;

public class AddAppEntity {
    private String appName;
    private Drawable imageDraw;
    /**
     * AddAppFragment sets this to 1 when Constant.dbHelper.CheckPackage returns true for the
     * package, and to 0 otherwise.
     */
    private int state;
    private String packageName;


    public AddAppEntity(String appName, Drawable imageDraw, int state, String packageName) {
        this.appName = appName;
        this.imageDraw = imageDraw;
        this.state = state;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Drawable getImageDraw() {
        return imageDraw;
    }

    public void setImageDraw(Drawable imageDraw) {
        this.imageDraw = imageDraw;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
