/*
 * Drives the HomeFragment inside HomeActivity against the StandIn server. open logs a user in,
 * optionally stores the server's account status first, builds the activity and settles, then finds
 * the fragment in the content container. settle alternates waiting on HostRequest.WORKER and
 * idling the main looper, so replies and the requests they trigger complete. tap and choose click
 * grid items and return the next started Intent, so navigation is checked by target class and
 * extras. Static AppConstants callbacks are cleared after each test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.drasavik.activity.GetDmtHistActivity;
import com.drasavik.activity.HomeActivity;
import com.drasavik.activity.LoginPageActivity;
import com.drasavik.activity.OperatorsSelectActivity;
import com.drasavik.activity.RechReportsActivity;
import com.drasavik.clare.clareactivity.ClareMoneyActivity;
import com.drasavik.ipaydmr.activity.MoneyIPayActivity;
import com.drasavik.ipaykyc.DoEkycIPayActivity;
import com.drasavik.ipaykyc.KYCIPayActivity;
import com.drasavik.ipaysettlement.act.SettlementActivity;
import com.drasavik.model.LastTenBean;
import com.drasavik.usingupi.activity.UsingRunPaisaActivity;
import com.lordafen.aepssdk.data.MenuAction;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.ui.splash.SplashActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.resource.ResourceIds;
import common.HomeData;
import config.AppConstants;
import prefs.PreferenceStore;
import request.AccountStatusRequest;
import request.HostRequest;
import standin.StandIn;
import store.AepsConfigStore;

/** The home screen as HomeActivity shows it, against the stand-in server (users in stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Context context;
    private PreferenceStore store;
    /**
     * Set by open. A test that calls open twice replaces all three, so later assertions read only
     * the second home.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Tests change the session fields, balance, base URL and DMT provider through this store,
        // and read back what the home wrote there.
        store = new PreferenceStore(context);
    }

    @After
    public void tearDown() {
        // Both fields are static. Without clearing them, a callback tied to this test's fragment
        // would carry into the next test.
        AppConstants.menuListener = null;
        AppConstants.homeCallback = null;
    }

    /** Lets every request sent so far, and the requests their replies send, come back. */
    private static void settle() throws Exception {
        // Four rounds, one more than StartApp's loop needs per step. Each round waits for an empty
        // task on WORKER, then runs what the replies posted to the main looper. A reply that sends
        // another request needs a further round.
        for (int i = 0; i < 4; i++) {
            HostRequest.WORKER.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in; with a stored session, the server's session for the user is stored first. Then opens the home. */
    private void open(String user, boolean storedSession) throws Exception {
        StandIn.login(context, user);
        if (storedSession) {
            AccountStatusRequest.getInstance(context).send(null, AppConstants.ACCOUNT_STATUS_URL,
                    Collections.singletonMap(AppConstants.PARAM_USER_ID, user));
            // Settling before the activity is built guarantees the session is already stored when
            // the home first draws.
            settle();
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        settle();
        // The fragment is placed in android.R.id.content, so it is looked up by that container id.
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private int shown(int id) {
        // Returns the raw visibility, so GONE and INVISIBLE can be told apart.
        return home.rootView.findViewById(id).getVisibility();
    }

    private Intent tap(GridView grid, int position) throws Exception {
        // A null view and id 0 are enough to fire the grid's item listener for that position.
        // Settling lets any request the tile sends be answered before the next started Intent is
        // read. That Intent is null if nothing started.
        grid.performItemClick(null, position, 0);
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a home tile that opens a chooser, then the chooser's tile. */
    private Intent choose(GridView grid, int position, int option) throws Exception {
        grid.performItemClick(null, position, 0);
        // The chooser is the most recently shown dialog, and its tiles live in the grid with id
        // tab_grid.
        GridView tabs = ShadowDialog.getLatestDialog().findViewById(ResourceIds.tab_grid);
        return tap(tabs, option);
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void homeIsDrawnFromTheSession() throws Exception {
        open("RT1001", true);
        assertEquals("Ramesh Kumar", home.nameText.getText().toString());
        assertEquals("XXXXXX3210", home.maskedNumberText.getText().toString());
        assertEquals(View.VISIBLE, shown(ResourceIds.notice_layout));
        assertEquals("Welcome to the new AEPS service", home.noticeText.getText().toString());
        for (int section : new int[]{ResourceIds.top_menu_section, ResourceIds.secondary_menu_section,
                ResourceIds.bill_menu_section, ResourceIds.utility_menu_section, ResourceIds.dmt_menu_section}) {
            assertEquals(View.VISIBLE, shown(section));
        }
        // Eleven utility tiles are expected. The last one, at index 10, is checked by its label,
        // which shows the list is not cut short.
        assertEquals(11, home.utilityGrid.getAdapter().getCount());
        View tile = home.utilityGrid.getAdapter().getView(10, null, home.utilityGrid);
        assertEquals("Municipality", ((TextView) tile.findViewById(com.drasavik.R.id.menu_name)).getText().toString());

        // A distributor without a notice: restricted tiles and empty sections are hidden.
        open("RT1002", true);
        assertEquals(View.GONE, shown(ResourceIds.notice_layout));
        for (int section : new int[]{ResourceIds.top_menu_section, ResourceIds.secondary_menu_section,
                ResourceIds.bill_menu_section, ResourceIds.utility_menu_section, ResourceIds.dmt_menu_section}) {
            assertEquals(View.GONE, shown(section));
        }
        // For RT1002 the recharge grid is left with three tiles.
        assertEquals(3, home.rechargeGrid.getAdapter().getCount());
        assertEquals(View.VISIBLE, shown(ResourceIds.help_menu_section));
    }

    @Test
    public void eachServerReplyTypeIsHandled() throws Exception {
        // With no stored session, everything on the home must come from the replies the home
        // requests itself.
        open("RT1001", false);
        // SUCCESS refreshed the session, whose change redrew the home; ND showed the unread count; LAST the rows.
        assertEquals("Ramesh Kumar", home.nameText.getText().toString());
        assertEquals(View.VISIBLE, home.notificationBadge.getVisibility());
        assertEquals(View.VISIBLE, shown(ResourceIds.utility_menu_section));
        assertEquals(4, home.lastTransactionList.getAdapter().getItemCount());
        // An unread count of "0" hides the badge with INVISIBLE, which keeps its space, rather
        // than GONE.
        home.onServerResponse("ND", "0");
        assertEquals(View.INVISIBLE, home.notificationBadge.getVisibility());

        // Help tile 1 asks for the account status and shows the result in a dialog titled
        // "Status".
        tap(home.helpGrid, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Status", title(dialog));
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Account RT1001 synced"));

        // Code "101" is shown under the generic "Oops!" title. A code the home does not recognise,
        // such as "Service down", becomes the dialog's title instead.
        home.onServerResponse("101", "Low balance");
        assertEquals("Oops!", title(ShadowAlertDialog.getLatestAlertDialog()));
        home.onServerResponse("Service down", "Try later");
        assertEquals("Service down", title(ShadowAlertDialog.getLatestAlertDialog()));

        // The base URL now points at a port that is closed, so the update button's request cannot
        // connect, and its failure dialog carries HostRequest.UNREACHABLE_MESSAGE.
        try (ServerSocket closed = new ServerSocket(0)) {
            store.setBaseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        home.rootView.findViewById(ResourceIds.update_button).performClick();
        settle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Oops!", title(dialog));
        assertEquals(HostRequest.UNREACHABLE_MESSAGE, shadowOf(dialog).getMessage().toString());

        // For RT1003 the account status comes back failed. The home then marks the login as
        // failed, starts the login page and finishes its activity.
        StandIn.login(context, "RT1003");
        home.requestAccountStatus();
        settle();
        assertEquals(AppConstants.LOGIN_STATUS_FAILED, store.getLoginStatus());
        assertEquals(LoginPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuButtonOpensTheAppsScreensAndLogsOut() throws Exception {
        open("RT1001", true);
        home.rootView.findViewById(ResourceIds.menu_button).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The menu has four items: item 2 opens the DMT history and item 3 logs out.
        assertEquals(4, menu.getListView().getAdapter().getCount());
        shadowOf(menu).clickOnItem(2);
        assertEquals(GetDmtHistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging out stores LOGIN_STATUS_FAILED, starts the login page and finishes the activity.
        shadowOf(menu).clickOnItem(3);
        assertEquals(AppConstants.LOGIN_STATUS_FAILED, store.getLoginStatus());
        assertEquals(LoginPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTileOfEachGridOpensItsScreen() throws Exception {
        open("RT1001", true);
        // Recharge tile 0 opens the operator list for prepaid with mode "DIRECT", while tile 1
        // passes an empty mode. Tile 4 opens the reports with source "main".
        Intent intent = tap(home.rechargeGrid, 0);
        assertEquals(OperatorsSelectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mobile Prepaid", intent.getStringExtra(AppConstants.EXTRA_TITLE));
        assertEquals(AppConstants.TYPE_MOBILE_PREPAID, intent.getStringExtra(AppConstants.EXTRA_TYPE));
        assertEquals("DIRECT", intent.getStringExtra(AppConstants.EXTRA_MODE));
        intent = tap(home.rechargeGrid, 1);
        assertEquals("DTH Recharge", intent.getStringExtra(AppConstants.EXTRA_TITLE));
        assertEquals("", intent.getStringExtra(AppConstants.EXTRA_MODE));
        intent = tap(home.rechargeGrid, 4);
        assertEquals(RechReportsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("main", intent.getStringExtra(AppConstants.EXTRA_SOURCE));

        intent = tap(home.billGrid, 0);
        assertEquals("Electricity Bill", intent.getStringExtra(AppConstants.EXTRA_TITLE));
        assertEquals(AppConstants.TYPE_ELECTRICITY, intent.getStringExtra(AppConstants.EXTRA_TYPE));
        intent = tap(home.utilityGrid, 10);
        assertEquals("Municipality Tax", intent.getStringExtra(AppConstants.EXTRA_TITLE));
        assertEquals(AppConstants.TYPE_MUNICIPALITY, intent.getStringExtra(AppConstants.EXTRA_TYPE));
        assertEquals(GetDmtHistActivity.class.getName(), tap(home.dmtGrid, 1).getComponent().getClassName());
        // Help tile 0 starts an ACTION_VIEW intent carrying a URL rather than naming an activity
        // class.
        intent = tap(home.helpGrid, 0);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=9876500000", intent.getDataString());

        // The UPI tile asks for the balance as it opens its chooser.
        store.setBalance("");
        tap(home.topMenuGrid, 0);
        assertEquals("12500.00", store.getBalance());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void choosersOpenTheirScreensThroughTheKycGates() throws Exception {
        open("RT1001", true);
        // For each check, choose taps the home tile, then the chooser's first tile.
        assertEquals(UsingRunPaisaActivity.class.getName(), choose(home.topMenuGrid, 0, 0).getComponent().getClassName());
        assertEquals(SettlementActivity.class.getName(), choose(home.secondaryMenuGrid, 1, 0).getComponent().getClassName());

        home.dmtGrid.performItemClick(null, 0, 0);
        GridView tabs = ShadowDialog.getLatestDialog().findViewById(ResourceIds.tab_grid);
        // The chooser's tile at index 1 is built through the adapter so its title and description
        // can be read.
        View tile = tabs.getAdapter().getView(1, null, tabs);
        assertEquals("Clare", ((TextView) tile.findViewById(com.drasavik.R.id.tab_title)).getText().toString());
        assertEquals("Money transfer by Clare", ((TextView) tile.findViewById(com.drasavik.R.id.tab_description)).getText().toString());
        assertEquals(ClareMoneyActivity.class.getName(), tap(tabs, 1).getComponent().getClassName());

        // Each row gives dmtkyc, kycdone and ekycdone, then the expected screen. With dmtkyc false
        // the money screen opens directly. Otherwise a missing KYC leads to KYCIPayActivity, and a
        // missing eKYC to DoEkycIPayActivity. For example, the third row (true, true, false) opens
        // DoEkycIPayActivity.
        String[][] gates = {{"false", "false", "false", MoneyIPayActivity.class.getName()},
                {"true", "false", "false", KYCIPayActivity.class.getName()},
                {"true", "true", "false", DoEkycIPayActivity.class.getName()},
                {"true", "true", "true", MoneyIPayActivity.class.getName()}};
        for (String[] gate : gates) {
            store.storeSessionFields(new JSONObject().put("dmtkyc", gate[0]).put("kycdone", gate[1]).put("ekycdone", gate[2]));
            // The DMT provider is cleared each time, so the test sees the tap store
            // DMT_PROVIDER_DEFAULT again.
            store.setDmtProvider("");
            assertEquals(gate[3], choose(home.dmtGrid, 0, 0).getComponent().getClassName());
            assertEquals(AppConstants.DMT_PROVIDER_DEFAULT, store.getDmtProvider());
        }

        // Without the RunPaisa service the UPI chooser has no tile.
        store.storeSessionFields(new JSONObject().put("services", "upi"));
        home.topMenuGrid.performItemClick(null, 0, 0);
        GridView empty = ShadowDialog.getLatestDialog().findViewById(ResourceIds.tab_grid);
        assertEquals(0, empty.getAdapter().getCount());
    }

    /**
     * Opens the home, sets the shadow LocationManager's enabled flag, then taps secondary tile 0
     * and its chooser's tile 0, which is the AEPS entry.
     */
    private Intent aepsTile(String user, boolean locationOn) throws Exception {
        open(user, true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(locationOn);
        return choose(home.secondaryMenuGrid, 0, 0);
    }

    @Test
    public void aepsTileGoesThroughLocationKycAndEkycToTheAepsPart() throws Exception {
        // The location check comes before the KYC checks, so with location off even RT1001 is sent
        // to the location settings. RT1004 is sent to KYC, RT1005 to eKYC, and RT1001 with
        // location on reaches SplashActivity.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, aepsTile("RT1001", false).getAction());
        assertEquals(KYCIPayActivity.class.getName(), aepsTile("RT1004", true).getComponent().getClassName());
        assertEquals(DoEkycIPayActivity.class.getName(), aepsTile("RT1005", true).getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), aepsTile("RT1001", true).getComponent().getClassName());
        // The home hands the AEPS part its configuration through AepsConfigStore, so that is where
        // the test reads it back.
        AepsConfiguration config = AepsConfigStore.get().getConfig();
        assertEquals(Arrays.asList(MenuAction.CASH_WITHDRAWAL, MenuAction.AADHAR_PAY, MenuAction.BALANCE_ENQUIRY,
                MenuAction.MINI_STATEMENT, MenuAction.EKYC), config.getMainMenu());
        assertEquals(Provider.INSTANTPAY, config.getProvider());
        assertEquals("28.6139", config.getLat());
        assertEquals("RT1001", config.getRetailerDetail().getApiToken());
        assertEquals(AppConstants.SSL_PIN_HOST, config.getSslPinningConfiguration().getDomain());
        assertTrue(config.getAppFlow().getEnableipayaepsekyc());

        // The user leaves the home before the reply comes: it opens nothing.
        CountDownLatch hold = new CountDownLatch(1);
        // Blocking WORKER for up to 5 s keeps the tile's request waiting while the activity is
        // destroyed. Counting down then lets the reply arrive after destroy, and that reply must
        // start nothing.
        HostRequest.WORKER.submit(() -> hold.await(5, TimeUnit.SECONDS));
        home.secondaryMenuGrid.performItemClick(null, 0, 0);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.tab_grid)).performItemClick(null, 0, 0);
        controller.pause().stop().destroy();
        hold.countDown();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannersShowTheDashboardsPicturesOrThePlaceholder() throws Exception {
        open("RT1001", true);
        // The slider's first child holds one view per picture, and each view's content description
        // is the picture's URL under StandIn.hostUrl().
        ViewGroup top = (ViewGroup) home.topBannerSlider.getChildAt(0);
        assertEquals(2, top.getChildCount());
        assertEquals(StandIn.hostUrl() + "banners/offer%201.png", top.getChildAt(0).getContentDescription());
        assertEquals(1, ((ViewGroup) home.bottomBannerSlider.getChildAt(0)).getChildCount());

        // With HomeData.banners emptied, the BAN1 action redraws the top slider with a single
        // placeholder that has no content description.
        HomeData.banners.clear();
        home.onMenuAction(store, null, "BAN1", "", "");
        assertEquals(1, top.getChildCount());
        assertNull(top.getChildAt(0).getContentDescription());
    }

    @Test
    public void lastTransactionRowsShowStatusAndTime() throws Exception {
        open("RT1001", true);
        // A fifth row is added to the four already loaded. It has status "HOLD" and a timestamp
        // that is not a date.
        HomeData.lastTransactions.add(new LastTenBean("75", "9800000000", "HOLD", "Vi", "yesterday"));
        HomeFragment.LastTenAdapter adapter = home.lastTransactionAdapter;
        // Each row lists the expected amount text, status colour and time text. Amounts are shown
        // as doubles, so "75" becomes "75.0". An unknown status falls back to black, an unparsable
        // time is shown as given, and row 3 shows EMPTY_TIMESTAMP.
        String[][] rows = {{"250.0", AppConstants.COLOR_SUCCESS, "15 Dec 2026, 10:42 AM"},
                {"99.5", AppConstants.COLOR_PENDING, "15 Dec 2026, 09:15 AM"},
                {"1200.0", AppConstants.COLOR_FAILED, "14 Dec 2026, 06:03 PM"},
                {"500.0", AppConstants.COLOR_REVERSED, AppConstants.EMPTY_TIMESTAMP},
                {"75.0", "#000000", "yesterday"}};
        for (int i = 0; i < rows.length; i++) {
            // Rows are bound straight through the adapter, with a fresh holder each time, so no
            // layout pass is needed.
            HomeFragment.LastTenAdapter.LastTenViewHolder row = adapter.onCreateViewHolder(home.lastTransactionList, 0);
            adapter.onBindViewHolder(row, i);
            assertEquals(rows[i][0], row.amountText.getText().toString());
            assertEquals(Color.parseColor(rows[i][1]), row.statusText.getCurrentTextColor());
            assertEquals(rows[i][2], row.timestampText.getText().toString());
            // The progress indicator shows only on row 1, the pending one.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row.statusProgress.getVisibility());
        }
    }
}
