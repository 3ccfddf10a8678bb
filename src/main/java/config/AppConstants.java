package config;

import com.drasavik.model.RechargeBean;

import listener.MenuActionListener;
import listener.ProductDetailsListener;

/**
 * The host app's constants (intent extras, request paths and params, statuses, colours, keys)
 * and the few objects the screens share.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /** Writes the messaging service's debug logs when true. */
    public static final boolean DEBUG = false;

    // Host server: the address is a PreferenceStore setting; this placeholder is its default.
    public static final String DEFAULT_SERVER_ADDRESS = "https://host.invalid/";
    public static final String DASHBOARD_URL = "api/dashboard";
    public static final String ACCOUNT_STATUS_URL = "api/account-status";
    public static final String ACCOUNT_SYNC_URL = "api/account-sync";
    public static final String BALANCE_URL = "api/balance";
    public static final String UPDATE_URL = "api/update";
    public static final String AEPS_URL = "api/aeps";
    public static final String PARAM_USER_ID = "userid";
    public static final String PARAM_FORMAT = "format";
    public static final String FORMAT_VALUE = "json";

    /** AEPS domain for the SDK's pinning settings: system property "aeps.domain", else the default. */
    public static String SSL_PIN_HOST = System.getProperty("aeps.domain", "aeps.host.invalid");

    public static final String IMAGE_BASE_URL = DEFAULT_SERVER_ADDRESS;
    public static final String IMAGE_EXTENSION = ".png";
    public static final String HELP_URL = "https://host.invalid/help";
    public static final String WEB_URL = "https://host.invalid/";
    /** "TEXT" is replaced with the WhatsApp number. */
    public static final String WHATSAPP_URL = "https://api.whatsapp.com/send?phone=TEXT";
    public static final String BBPS_NAME = "BBPS";

    // Intent extras
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_OPERATOR_ID = "operatorid";
    public static final String EXTRA_ICON_URL = "iconurl";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_SELECTION_TYPE = "selectiontype";
    public static final String EXTRA_PAGE_TITLE = "pagetitle";
    public static final String EXTRA_PRODUCT_TYPE = "producttype";
    public static final String EXTRA_PRODUCT_VALUE = "productvalue";
    public static final String EXTRA_RECHARGE_MODE = "rechargemode";

    /** Page title on which a circle tap is a choice. */
    public static final String CIRCLE_PAGE_TITLE = "Select Circle";

    // Operator types passed to operator selection
    public static final String TYPE_MOBILE_PREPAID = "prepaid";
    public static final String TYPE_DTH = "dth";
    public static final String TYPE_DATACARD = "datacard";
    public static final String TYPE_BILL_PAYMENT = "billpayment";
    public static final String TYPE_HDTV = "hdtv";
    public static final String TYPE_BROADBAND_PREPAID = "broadbandprepaid";
    public static final String TYPE_ELECTRICITY = "electricity";
    public static final String TYPE_BROADBAND_POSTPAID = "broadbandpostpaid";
    public static final String TYPE_LANDLINE_POSTPAID = "landlinepostpaid";
    public static final String TYPE_WATER = "water";
    public static final String TYPE_GAS_CYLINDER = "gascylinder";
    public static final String TYPE_MOBILE_POSTPAID = "mobilepostpaid";
    public static final String TYPE_POSTPAID = "postpaid";
    public static final String TYPE_FASTAG = "fastag";
    public static final String TYPE_LANDLINE = "landline";
    public static final String TYPE_MATM = "matm";
    public static final String TYPE_CHILD_FEE = "childfee";
    public static final String TYPE_CREDIT_CARD = "creditcard";
    public static final String TYPE_HOUSING_SOCIETY = "housingsociety";
    public static final String TYPE_EMI = "emi";
    public static final String TYPE_LPG = "lpg";
    public static final String TYPE_PIPED_GAS = "pipedgas";
    public static final String TYPE_PREPAID_METER = "prepaidmeter";
    public static final String TYPE_CABLE = "cable";
    public static final String TYPE_LIFE_INSURANCE = "lifeinsurance";
    public static final String TYPE_HEALTH_INSURANCE = "healthinsurance";
    public static final String TYPE_CAR_INSURANCE = "carinsurance";
    public static final String TYPE_BIKE_INSURANCE = "bikeinsurance";
    public static final String TYPE_FASTAG_PARTNER = "fastagpartner";
    public static final String TYPE_OIL_GAS = "oilgas";
    public static final String TYPE_INSURANCE = "insurance";
    public static final String TYPE_MUNICIPALITY = "municipality";
    public static final String TYPE_LAND_RECORD = "landrecord";
    public static final String TYPE_TRAFFIC_CHALLAN = "trafficchallan";
    public static final String TYPE_DTH_SERVICE = "dthservice";

    // Transaction statuses and their colours
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_FAILED = "FAILED";
    public static final String STATUS_REVERSED = "REVERSED";
    public static final String COLOR_SUCCESS = "#2E7D32";
    public static final String COLOR_PENDING = "#EF6C00";
    public static final String COLOR_FAILED = "#C62828";
    public static final String COLOR_REVERSED = "#1565C0";
    /** A server timestamp meaning "no time", shown as it is. */
    public static final String EMPTY_TIMESTAMP = "0000-00-00 00:00:00";

    // Session values
    public static final String RESTRICTED_ROLE = "Distributor";
    public static final String LOGIN_STATUS_FAILED = "FAILED";
    public static final String DMT_PROVIDER_DEFAULT = "IPAY";
    public static final String DMT_PROVIDER_DIRECT = "DIRECT";
    public static final String AEPS_SETTING_KEY = "aepsprovider";
    public static final String AEPS_SETTING_VALUE = "INSTANTPAY";

    // Push messages
    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_ICON = "icon";
    public static final String KEY_BEEP_ENABLED = "beep";
    public static final String KEY_BEEP_TEXT = "beeptext";
    public static final String KEY_STORE_FLAG = "store";
    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_SPANISH = "es";
    public static final String TTS_ENGINE = "com.google.android.tts";
    public static final String BEEP_CHANNEL_SUFFIX = "(voice)";

    // Shared between screens
    /** The home activity: hears "Menu" and "loc". */
    public static MenuActionListener menuListener;
    /** The home screen: hears "HOME", "BAN1", "BAN2", "READ". */
    public static MenuActionListener homeCallback;
    /** Hears the circle chosen on the circle page, instead of its own navigation. */
    public static ProductDetailsListener productDetailsListener;
    public static RechargeBean selectedOperator;
}
