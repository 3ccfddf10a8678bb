/*
 * Holds string ids for the host screens as ints, not text; Context.getString, or setText with the
 * id, gives the wording in the device's language. The field names must match the resource names
 * exactly, case included, so LPG and OilGas keep their capitals.
 */
package resource;

/**
 * String resources of the host screens. Each field reads the id aapt gives the resource of the same name.
 */
public final class Strings {
    /**
     * LPG and gascilinder are separate resources, as are OilGas and oilgas_title; each id resolves
     * to its own text.
     */
    public static final int LPG = com.drasavik.R.string.LPG;
    public static final int OilGas = com.drasavik.R.string.OilGas;
    public static final int account_sync = com.drasavik.R.string.account_sync;
    public static final int aeps_and_matm = com.drasavik.R.string.aeps_and_matm;
    public static final int bikeinsurance = com.drasavik.R.string.bikeinsurance;
    public static final int broadbandpostpaid = com.drasavik.R.string.broadbandpostpaid;
    public static final int broadbandprepaid = com.drasavik.R.string.broadbandprepaid;
    public static final int cable = com.drasavik.R.string.cable;
    public static final int carinsurance = com.drasavik.R.string.carinsurance;
    public static final int childfee = com.drasavik.R.string.childfee;
    public static final int creditcardpayments = com.drasavik.R.string.creditcardpayments;
    public static final int datacard = com.drasavik.R.string.datacard;
    /**
     * dth, dth_title and dthrecharge are three resources; the other _title forms (insurance,
     * landrecord, municipality, oilgas, traffic_challan) are likewise apart from their plain
     * names.
     */
    public static final int dth = com.drasavik.R.string.dth;
    public static final int dth_title = com.drasavik.R.string.dth_title;
    public static final int dthrecharge = com.drasavik.R.string.dthrecharge;
    public static final int electricitybill = com.drasavik.R.string.electricitybill;
    public static final int emi = com.drasavik.R.string.emi;
    public static final int fastagpartner = com.drasavik.R.string.fastagpartner;
    /**
     * fasttag and fastagpartner are spelt differently from each other and from the drawables
     * ic_fastag and ic_fastag_partner; the names must be used as written.
     */
    public static final int fasttag = com.drasavik.R.string.fasttag;
    public static final int gascilinder = com.drasavik.R.string.gascilinder;
    public static final int hdtvprepaid = com.drasavik.R.string.hdtvprepaid;
    public static final int healthinsurance = com.drasavik.R.string.healthinsurance;
    public static final int housingsociety = com.drasavik.R.string.housingsociety;
    public static final int insurance = com.drasavik.R.string.insurance;
    public static final int insurance_title = com.drasavik.R.string.insurance_title;
    public static final int internetconnection = com.drasavik.R.string.internetconnection;
    public static final int landline = com.drasavik.R.string.landline;
    public static final int landlinepostpaid = com.drasavik.R.string.landlinepostpaid;
    public static final int landrecord = com.drasavik.R.string.landrecord;
    public static final int landrecord_title = com.drasavik.R.string.landrecord_title;
    public static final int lifeinsurance = com.drasavik.R.string.lifeinsurance;
    /**
     * matm exists alone and inside aeps_and_matm, and these are distinct strings.
     */
    public static final int matm = com.drasavik.R.string.matm;
    public static final int mobilepostpaid = com.drasavik.R.string.mobilepostpaid;
    public static final int mobileprepaid = com.drasavik.R.string.mobileprepaid;
    /**
     * money_transfer matches Icons.ic_money_transfer by name; the two classes keep string and
     * image apart.
     */
    public static final int money_transfer = com.drasavik.R.string.money_transfer;
    public static final int municipality = com.drasavik.R.string.municipality;
    public static final int municipality_title = com.drasavik.R.string.municipality_title;
    public static final int oilgas_title = com.drasavik.R.string.oilgas_title;
    public static final int oops = com.drasavik.R.string.oops;
    public static final int piped = com.drasavik.R.string.piped;
    public static final int postpaid = com.drasavik.R.string.postpaid;
    public static final int prefix = com.drasavik.R.string.prefix;
    public static final int prepaidMeter = com.drasavik.R.string.prepaidMeter;
    public static final int settlement = com.drasavik.R.string.settlement;
    public static final int status = com.drasavik.R.string.status;
    public static final int traffic_challan = com.drasavik.R.string.traffic_challan;
    public static final int traffic_challan_title = com.drasavik.R.string.traffic_challan_title;
    /**
     * Names differ between this class and Drawables: here transaction_report and view_statement,
     * there ic_report and ic_statement.
     */
    public static final int transaction_report = com.drasavik.R.string.transaction_report;
    public static final int upi = com.drasavik.R.string.upi;
    public static final int view_statement = com.drasavik.R.string.view_statement;
    public static final int watercompanies = com.drasavik.R.string.watercompanies;
    public static final int whatsapp = com.drasavik.R.string.whatsapp;
    /**
     * The two beep suffixes are separate resource names, so the code picks which one is read;
     * Android's locale choice applies only within each name.
     */
    public static final int beep_speech_suffix = com.drasavik.R.string.beep_speech_suffix;
    public static final int beep_speech_suffix_spanish = com.drasavik.R.string.beep_speech_suffix_spanish;
    /**
     * Other notification resources sit in Colors, Drawables and Icons; this class holds only their
     * text.
     */
    public static final int notification_text = com.drasavik.R.string.notification_text;
}
