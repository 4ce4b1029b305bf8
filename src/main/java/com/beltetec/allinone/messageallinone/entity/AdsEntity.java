/*
 * Gson-mapped holder of ad configuration values, every one kept as a String, with one shared
 * instance reached through static methods. getInstance lazily creates an empty object whose fields
 * are all null. setInstance swaps in another object, such as one parsed from JSON, so later
 * getInstance calls return that one instead.
 */
package com.beltetec.allinone.messageallinone.entity;

import com.google.gson.annotations.SerializedName;

public class AdsEntity {
    /**
     * Public and static, so any code can read or replace it directly; it stays null until
     * getInstance or setInstance assigns it.
     */
    public static AdsEntity instance = null;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("bannerBottom")
    private String bannerBottom;
    @SerializedName("bannerInList")
    private String bannerInList;
    @SerializedName("fullFinish")
    private String fullFinish;
    @SerializedName("fullOverlay")
    private String fullOverlay;
    @SerializedName("id")
    private String id;
    @SerializedName("packageName")
    private String packageName;
    /**
     * Stored as text like every other field here, so callers must parse it before using it as a
     * number; it is null if the JSON lacks the key.
     */
    @SerializedName("numberOpenFullOverlay")
    private String numberOpenFullOverlay;

    public static AdsEntity getInstance() {
        if (instance == null) {
            instance = new AdsEntity();
        }
        return instance;
    }

    public String getNumberOpenFullOverlay() {
        return numberOpenFullOverlay;
    }

    /**
     * Passing null clears the shared object, and the next getInstance call then builds a new empty
     * one.
     */
    public static void setInstance(AdsEntity instance) {
        AdsEntity.instance = instance;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBannerBottom(String bannerBottom) {
        this.bannerBottom = bannerBottom;
    }

    public void setBannerInList(String bannerInList) {
        this.bannerInList = bannerInList;
    }

    public void setFullFinish(String fullFinish) {
        this.fullFinish = fullFinish;
    }

    public void setFullOverlay(String fullOverlay) {
        this.fullOverlay = fullOverlay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setNumberOpenFullOverlay(String numberOpenFullOverlay) {
        this.numberOpenFullOverlay = numberOpenFullOverlay;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getBannerBottom() {
        return bannerBottom;
    }

    public String getBannerInList() {
        return bannerInList;
    }

    public String getFullFinish() {
        return fullFinish;
    }

    public String getFullOverlay() {
        return fullOverlay;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }
}
