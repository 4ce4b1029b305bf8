/*
 * Mutable record for an app's stored open date and time, state and type, plus the icon and label
 * attached when it is shown. Each constructor fills a different subset and leaves the rest at the
 * Java defaults of null or 0. HomeFragment creates database rows with the five-argument form and
 * builds display rows with the six-argument form.
 */
package com.beltetec.allinone.messageallinone.entity;

import android.graphics.drawable.Drawable;

public class EntityInstallInfo {
    private String dateOpen;
    private String timeOpen;
    private String packageName;
    private Drawable image;
    /**
     * Only setImageDemo assigns this; every constructor leaves it at 0.
     */
    private int imageDemo;
    private String appName;
    private int state;
    private int type;

    /**
     * Leaves type and imageDemo at 0, so a row built here reports type 0 whatever the stored row
     * held.
     */
    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName, Drawable image, String appName, int state) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
        this.image = image;
        this.appName = appName;
        this.state = state;
    }

    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
    }

    /**
     * Carries no icon or label; HomeFragment.AddToDb uses it to create database rows with an empty
     * dateOpen, timeOpen "0", state 0 and type 0.
     */
    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName, int state, int type) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
        this.state = state;
        this.type = type;
    }

    /**
     * Sets only the package and state; date and time stay null.
     */
    public EntityInstallInfo(String packageName, int state) {
        this.packageName = packageName;
        this.state = state;
    }

    public EntityInstallInfo() {
    }

    public String getDateOpen() {
        return dateOpen;
    }

    public String getTimeOpen() {
        return timeOpen;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setDateOpen(String dateOpen) {
        this.dateOpen = dateOpen;
    }

    public void setTimeOpen(String timeOpen) {
        this.timeOpen = timeOpen;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageDemo() {
        return imageDemo;
    }

    public void setImageDemo(int imageDemo) {
        this.imageDemo = imageDemo;
    }
}
