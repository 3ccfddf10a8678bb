/*
 * Handles the dashboard reply. Each of three JSON arrays replaces one shared list in HomeData, and
 * the reports go out only after all three are rebuilt, so any listener reading HomeData sees the
 * new data. The array and item helpers turn missing or wrongly typed entries into empty ones, so a
 * partial reply fills what it can rather than throwing.
 */
package request;

import android.content.Context;

import com.drasavik.model.Banner2Model;
import com.drasavik.model.BannerModel;
import com.drasavik.model.LastTenBean;

import org.json.JSONArray;
import org.json.JSONObject;

import common.HomeData;
import config.AppConstants;
import listener.MenuActionListener;
import listener.ResponseCallback;
import prefs.PreferenceStore;

/**
 * Fetches the home's dashboard. A SUCCESS reply fills HomeData (banners, bottom banners, last
 * transactions) and is reported as "ND" with the notification count, "BAN1" and "BAN2" to the
 * home (AppConstants.homeCallback), then "LAST". Any other type is reported as it is.
 */
public class DashboardRequest extends HostRequest {

    private DashboardRequest(Context context) {
        super(context);
    }

    /**
     * Makes a new request on each call, with no reuse.
     */
    public static DashboardRequest getInstance(Context context) {
        return new DashboardRequest(context);
    }

    @Override
    protected void onReply(JSONObject reply, String type, String message, ResponseCallback callback) {
        if (!"SUCCESS".equals(type)) {
            report(callback, type, message);
            return;
        }
        // Cleared first so a second fetch replaces the banners; a missing banners array leaves the
        // list empty.
        HomeData.banners.clear();
        JSONArray top = array(reply, "banners");
        for (int i = 0; i < top.length(); i++) {
            HomeData.banners.add(new BannerModel(item(top, i).optString("bannerurl")));
        }
        HomeData.bottomBanners.clear();
        JSONArray bottom = array(reply, "banners2");
        for (int i = 0; i < bottom.length(); i++) {
            HomeData.bottomBanners.add(new Banner2Model(item(bottom, i).optString("bannerurl")));
        }
        HomeData.lastTransactions.clear();
        JSONArray last = array(reply, "lasttransactions");
        for (int i = 0; i < last.length(); i++) {
            JSONObject row = item(last, i);
            // Each absent field becomes an empty string through optString, so rows are never
            // skipped.
            HomeData.lastTransactions.add(new LastTenBean(row.optString("amt"), row.optString("mn"),
                    row.optString("status"), row.optString("providername"), row.optString("timestamp")));
        }

        // The message slot carries the notification count, or an empty string when the key is
        // missing.
        report(callback, "ND", reply.optString("notificationcount"));
        MenuActionListener home = AppConstants.homeCallback;
        // With no home listener set, the banner notices are skipped but LAST is still reported.
        if (home != null) {
            PreferenceStore store = new PreferenceStore(context);
            home.onMenuAction(store, null, "BAN1", "", "");
            home.onMenuAction(store, null, "BAN2", "", "");
        }
        report(callback, "LAST", message);
    }

    private static JSONArray array(JSONObject reply, String key) {
        JSONArray array = reply.optJSONArray(key);
        return array != null ? array : new JSONArray();
    }

    private static JSONObject item(JSONArray array, int index) {
        JSONObject object = array.optJSONObject(index);
        return object != null ? object : new JSONObject();
    }
}
