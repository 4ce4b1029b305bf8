/*
 * Gson model for one app listing with its name, download link and icon link; the JSON keys match
 * the field names, and @Expose only matters when Gson is built to exclude fields that lack that
 * annotation.
 */
package com.beltetec.allinone.messageallinone.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppResponse {
    @SerializedName("app_name")
    @Expose
    private String app_name;
    @SerializedName("link_download")
    @Expose
    private String link_download;
    @SerializedName("link_icon")
    @Expose
    private String link_icon;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getLink_download() {
        return link_download;
    }

    public void setLink_download(String link_download) {
        this.link_download = link_download;
    }

    public String getLink_icon() {
        return link_icon;
    }

    public void setLink_icon(String link_icon) {
        this.link_icon = link_icon;
    }
}
