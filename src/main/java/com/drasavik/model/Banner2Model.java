package com.drasavik.model;

/**
 * A bottom banner of the home screen, as the dashboard reply lists it.
 */
public class Banner2Model {

    private final String bannerurl;

    public Banner2Model(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getBannerurl() {
        return bannerurl;
    }
}
