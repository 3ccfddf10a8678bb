package com.drasavik.model;

/**
 * A top banner of the home screen, as the dashboard reply lists it.
 */
public class BannerModel {

    private final String bannerurl;

    public BannerModel(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getBannerurl() {
        return bannerurl;
    }
}
