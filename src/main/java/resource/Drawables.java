/*
 * Holds drawable ids for the host screens as plain ints; pass one to setImageResource or
 * ContextCompat.getDrawable to get the image. A class with the same simple name in package res
 * holds the circle screen's drawable, so an import must name the right package.
 */
package resource;

/**
 * Drawable resources of the host screens (tile icons, banner placeholder). Each field reads the id aapt gives the resource of the same name.
 */
public final class Drawables {
    public static final int banner_placeholder = com.drasavik.R.drawable.banner_placeholder;
    /**
     * Fields are sorted by name, not by screen; near names such as ic_dth and ic_dth_service, or
     * ic_fastag and ic_fastag_partner, are separate resources with separate ids. ic_aeps and
     * ic_matm are also two icons.
     */
    public static final int ic_aeps = com.drasavik.R.drawable.ic_aeps;
    public static final int ic_bike_insurance = com.drasavik.R.drawable.ic_bike_insurance;
    public static final int ic_broadband = com.drasavik.R.drawable.ic_broadband;
    public static final int ic_broadband_prepaid = com.drasavik.R.drawable.ic_broadband_prepaid;
    public static final int ic_cable = com.drasavik.R.drawable.ic_cable;
    public static final int ic_car_insurance = com.drasavik.R.drawable.ic_car_insurance;
    public static final int ic_child_fee = com.drasavik.R.drawable.ic_child_fee;
    public static final int ic_credit_card = com.drasavik.R.drawable.ic_credit_card;
    public static final int ic_datacard = com.drasavik.R.drawable.ic_datacard;
    public static final int ic_dth = com.drasavik.R.drawable.ic_dth;
    public static final int ic_dth_service = com.drasavik.R.drawable.ic_dth_service;
    public static final int ic_emi = com.drasavik.R.drawable.ic_emi;
    public static final int ic_fastag = com.drasavik.R.drawable.ic_fastag;
    public static final int ic_fastag_partner = com.drasavik.R.drawable.ic_fastag_partner;
    public static final int ic_gas = com.drasavik.R.drawable.ic_gas;
    public static final int ic_hdtv = com.drasavik.R.drawable.ic_hdtv;
    public static final int ic_health_insurance = com.drasavik.R.drawable.ic_health_insurance;
    public static final int ic_housing = com.drasavik.R.drawable.ic_housing;
    /**
     * ic_insurance is its own resource, apart from the life, health, car and bike insurance icons.
     */
    public static final int ic_insurance = com.drasavik.R.drawable.ic_insurance;
    public static final int ic_land_record = com.drasavik.R.drawable.ic_land_record;
    public static final int ic_landline = com.drasavik.R.drawable.ic_landline;
    public static final int ic_landline_postpaid = com.drasavik.R.drawable.ic_landline_postpaid;
    public static final int ic_life_insurance = com.drasavik.R.drawable.ic_life_insurance;
    public static final int ic_lpg = com.drasavik.R.drawable.ic_lpg;
    public static final int ic_matm = com.drasavik.R.drawable.ic_matm;
    public static final int ic_mobile = com.drasavik.R.drawable.ic_mobile;
    public static final int ic_mobile_postpaid = com.drasavik.R.drawable.ic_mobile_postpaid;
    /**
     * ic_money is here, while ic_money_transfer sits in Icons of this package; the two are
     * different drawables.
     */
    public static final int ic_money = com.drasavik.R.drawable.ic_money;
    public static final int ic_municipality = com.drasavik.R.drawable.ic_municipality;
    public static final int ic_oil_gas = com.drasavik.R.drawable.ic_oil_gas;
    public static final int ic_piped_gas = com.drasavik.R.drawable.ic_piped_gas;
    /**
     * ic_postpaid is separate from ic_mobile_postpaid and ic_landline_postpaid.
     */
    public static final int ic_postpaid = com.drasavik.R.drawable.ic_postpaid;
    public static final int ic_prefix = com.drasavik.R.drawable.ic_prefix;
    public static final int ic_prepaid_meter = com.drasavik.R.drawable.ic_prepaid_meter;
    public static final int ic_report = com.drasavik.R.drawable.ic_report;
    /**
     * This name must match the drawable resource exactly; renaming the resource means changing the
     * reference here too.
     */
    public static final int ic_runpaisa = com.drasavik.R.drawable.ic_runpaisa;
    public static final int ic_settlement = com.drasavik.R.drawable.ic_settlement;
    public static final int ic_statement = com.drasavik.R.drawable.ic_statement;
    public static final int ic_sync = com.drasavik.R.drawable.ic_sync;
    public static final int ic_traffic_challan = com.drasavik.R.drawable.ic_traffic_challan;
    public static final int ic_upi = com.drasavik.R.drawable.ic_upi;
    public static final int ic_water = com.drasavik.R.drawable.ic_water;
    public static final int ic_whatsapp = com.drasavik.R.drawable.ic_whatsapp;
    /**
     * The large notification icon is here, the small one is in Icons, so code setting both reads
     * one from each class.
     */
    public static final int notification_large_icon = com.drasavik.R.drawable.notification_large_icon;
}
