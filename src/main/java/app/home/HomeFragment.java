/*
 * Builds the home screen: when the view is created, initViews fills the header from the
 * PreferenceStore session, sends the dashboard and account-status requests, and lays out seven
 * GridView sections whose items come from the build*MenuItems methods, each gated by session
 * flags. A tap on a grid item either opens an activity with extras or opens one of four small tab
 * choosers (UPI, AEPS, settlement, money transfer); the AEPS tab sends a request whose reply
 * chooses between KYC screens and the AEPS screen flow. Requests are handed callback, which is
 * this fragment, and onServerResponse routes each reply by type to the notification badge, the
 * last-transactions strip, session refresh, logout or an alert. Outside code reaches the fragment
 * through the static AppConstants.homeCallback set in onCreate, and calls onMenuAction to rerun
 * initViews or rebuild the two banner sliders from HomeData. The inner LastTenAdapter shows
 * HomeData.lastTransactions as a horizontal strip colored by status.
 */
package app.home;

import alert.DialogHelper;
import alert.DialogType;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bannerslider.views.BannerSlider;

import com.lordafen.aepssdk.data.MenuAction;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.RetailerDetail;
import com.lordafen.aepssdk.data.UiFlow;
import com.lordafen.aepssdk.ui.splash.SplashActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;
import com.lordafen.aepssdk.util.config.AepsStyleConfig;
import com.lordafen.aepssdk.util.config.AppFlow;
import com.lordafen.aepssdk.util.config.SslPinningConfiguration;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nex3z.notificationbadge.NotificationBadge;
import com.squareup.picasso.Picasso;
import com.drasavik.activity.BbpsBillsActivity;
import com.drasavik.activity.GetDmtHistActivity;
import com.drasavik.activity.LoginPageActivity;
import com.drasavik.activity.NotificationActivity;
import com.drasavik.activity.OperatorsSelectActivity;
import com.drasavik.activity.RechReportsActivity;
import com.drasavik.activity.ScanPayNormalActivity;
import com.drasavik.clare.clareactivity.ClareMoneyActivity;
import com.drasavik.ekodmr.eko.EkoMoneyActivity;
import com.drasavik.ipaydmr.activity.MoneyIPayActivity;
import com.drasavik.ipaykyc.DoEkycIPayActivity;
import com.drasavik.ipaykyc.KYCIPayActivity;
import com.drasavik.ipaysettlement.act.SettlementActivity;
import com.drasavik.model.LastTenBean;
import com.drasavik.model.MenuTabBean;
import com.drasavik.model.RechargeBean;
import com.drasavik.model.TabBean;
import com.drasavik.upiqrcode.UPIPayActivity;
import com.drasavik.usingupi.activity.UsingMobRobUPIActivity;
import com.drasavik.usingupi.activity.UsingRunPaisaActivity;
import com.drasavik.usingupi.activity.UsingUPIActivity;

import resource.Anims;
import resource.Drawables;
import resource.Icons;
import resource.Layouts;
import app.resource.ResourceIds;
import resource.Strings;

import callback.DialogCallback;
import adapter.MenuGridAdapter;
import adapter.TabGridAdapter;
import request.AccountStatusRequest;
import request.AccountSyncRequest;
import request.AepsRequest;
import request.BalanceRequest;
import request.DashboardRequest;
import request.UpdateRequest;
import prefs.PreferenceStore;
import common.DateUtils;
import common.HomeData;
import banners.BannerItem;
import banners.LocalBanner;
import banners.RemoteBanner;
import events.BannerClickListener;
import listener.MenuActionListener;
import listener.ResponseCallback;
import config.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as its own click listener, response callback and menu-action listener. session is created
 * in onCreate and must exist before onCreateView runs initViews, because every menu builder and
 * request reads it.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ResponseCallback, MenuActionListener {

    /**
     * Written to Crashlytics just before each recorded exception.
     */
    public static final String TAG = "a";

    /**
     * Holds the most recent progress spinner, created by requestAccountSync, requestUpdate or the
     * AEPS tab. Each new spinner replaces the reference, so hideProgress only ever dismisses the
     * last one opened.
     */
    public DialogHelper progressDialog;
    /**
     * Created in onCreate from the host activity; feature flags, user id, KYC state and provider
     * settings are all read from it each time a menu or chooser is built.
     */
    public PreferenceStore session;
    /**
     * Inflated in onCreateView; the setup*Menu methods look up their section containers in it to
     * show or hide them, so those methods need the view to exist first.
     */
    public View rootView;
    public TextView nameText, maskedNumberText, titleText, noticeText;
    /**
     * Hidden in initViews, shown with a count by an "ND" reply, and hidden again by an "ND" reply
     * of "0" or empty or by the "READ" menu action.
     */
    public NotificationBadge notificationBadge;
    public ScrollView scrollView;
    public GridView topMenuGrid, secondaryMenuGrid, rechargeGrid, billGrid, utilityGrid, dmtGrid, helpGrid;
    /**
     * Reassigned by every setup*Menu call, so after initViews it refers to the help grid's
     * adapter; each grid keeps its own adapter through setAdapter, not through this field.
     */
    public MenuGridAdapter menuAdapter;
    public BannerSlider topBannerSlider, bottomBannerSlider;
    /**
     * Replaced with a new adapter whenever a "LAST" reply arrives; initViews creates the first
     * one.
     */
    public LastTenAdapter lastTransactionAdapter;
    public RecyclerView lastTransactionList;

    /**
     * Set to this fragment in onCreate and passed to the dashboard, account sync, update and
     * account status requests, whose replies are handled in onServerResponse.
     */
    public ResponseCallback callback;
    /**
     * Set to this fragment in onCreate alongside callback.
     */
    public MenuActionListener actionListener;

    public final int requestCodeFirst = 555;
    public final int requestCodeSecond = 557;

    /**
     * Dismisses the current spinner when one has been created. The field is not cleared, so a
     * later call acts on the same dialog again; onServerResponse and the AEPS reply call this
     * before anything else.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns a fragment with no arguments; all of its state is built later in onCreate and
     * onCreateView.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Shows the UPI chooser opened by top-menu item 901. Its tabs come from session flags, and a
     * tap opens the matching activity and then closes the chooser.
     */
    public final void showUpiOptions() {
        try {
            // The chooser shell has no title, closes on back or an outside tap, and uses a
            // transparent window so the layout's own background shows; the other three choosers
            // build the same shell.
            final Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(Layouts.dialog_tab_grid);
            GridView grid = dialog.findViewById(ResourceIds.tab_grid);

            // At most one tab is added here, id 13, and only when RunPaisa is enabled and the
            // session also holds the service key "runpaisapg". buildTopMenuItems shows item 901
            // when either UPI or RunPaisa is enabled, so this chooser can open with an empty grid.
            final List<TabBean> tabs = new ArrayList<>();
            if (session.isRunPaisaEnabled() && session.hasService("runpaisapg")) {
                tabs.add(new TabBean(13, Drawables.ic_runpaisa, session.getRunPaisaTitle(), session.getRunPaisaDescription(), "#eef5ff"));
            }
            TabGridAdapter tabAdapter = new TabGridAdapter(getActivity(), tabs, "0");
            tabAdapter.notifyDataSetChanged();
            grid.setAdapter(tabAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Ids map to screens: 1 opens UsingUPIActivity, 13 UsingRunPaisaActivity and 4
                    // UsingMobRobUPIActivity, each with the Anims.enter/exit transition. Any other
                    // id only closes the chooser.
                    long tag = tabs.get(position).getId();

                    if (tag == 1) {
                        Intent usingUpiAct = new Intent(getActivity(), UsingUPIActivity.class);
                        requireActivity().startActivity(usingUpiAct);
                        requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                    } else if (tag == 13) {
                        Intent usingUpiAct = new Intent(getActivity(), UsingRunPaisaActivity.class);
                        requireActivity().startActivity(usingUpiAct);
                        requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                    } else if (tag == 4) {
                        Intent usingUpiAct = new Intent(getActivity(), UsingMobRobUPIActivity.class);
                        requireActivity().startActivity(usingUpiAct);
                        requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                    }


                    // Runs for every tap, whether or not the id matched, so the chooser always
                    // closes after a selection.
                    dialog.dismiss();

                }
            });
            dialog.show();
        } catch (Exception e) {
            // Any failure while building the chooser is logged to Crashlytics and Logcat and no
            // dialog is shown; for example, requireActivity throws IllegalStateException when the
            // fragment is not attached.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }

    }

    /**
     * Shows the AEPS chooser opened by secondary-menu item 1001. Tapping its single tab sends the
     * AEPS request, and the reply then walks location, KYC and eKYC checks before the AEPS screen
     * flow is started.
     */
    public final void showAepsDialog() {
        try {
            final Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(Layouts.dialog_tab_grid);
            GridView grid = dialog.findViewById(ResourceIds.tab_grid);

            final List<TabBean> tabs = new ArrayList<>();

            // Only the id-1 tab can be added, with its name and description taken from the IPay
            // settings object; with AEPS off the chooser opens empty.
            if (session.isAepsEnabled()) {
                tabs.add(new TabBean(1, Drawables.ic_aeps, session.getIPaySettings().getAepsname(), session.getIPaySettings().getAepsdesc(), "#eef5ff"));
            }

            TabGridAdapter tabAdapter = new TabGridAdapter(getActivity(), tabs, "0");
            tabAdapter.notifyDataSetChanged();
            grid.setAdapter(tabAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    long tag = tabs.get(position).getId();

                    if (tag == 1) {
                        // The network check comes before the spinner, so an offline tap never
                        // creates a progress dialog and only shows the alert below.
                        if (PreferenceStore.Companion.isNetworkAvailable(requireActivity())) {
                            // The spinner opened here is closed by hideProgress when the reply
                            // arrives, and only if the fragment is still added.
                            progressDialog = session.createDialog(requireActivity(), DialogType.PROGRESS, 0, false);
                            // The request carries only the user id and the response format; every
                            // other input to the AEPS flow is read from session once the reply
                            // comes back.
                            Map<String, String> params = new HashMap<>();
                            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
                            params.put(AppConstants.PARAM_FORMAT, AppConstants.FORMAT_VALUE);
                            AepsRequest.getInstance(requireActivity()).send(new ResponseCallback() {

                                @Override
                                public void onServerResponse(String type, String msg) {
                                    // Runs when the AEPS reply arrives, after the chooser was
                                    // already dismissed. A reply that comes after the user
                                    // left the home is dropped, since every requireActivity() call
                                    // in this callback needs the fragment attached.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    hideProgress();
                                    // SETAEPS is the only reply type that moves forward. Any other
                                    // type is shown as an alert that uses the type as its title
                                    // and msg as its text.
                                    if (type.equals("SETAEPS")) {
                                        // The stored AEPS data is cleared and the settings key is
                                        // written before any screen is chosen, so both happen even
                                        // when the user is then sent to KYC, eKYC or location
                                        // handling.
                                        session.setAepsData("");
                                        session.saveSetting(AppConstants.AEPS_SETTING_KEY, AppConstants.AEPS_SETTING_VALUE);
                                        // Gate order is location on, then KYC done, then eKYC
                                        // done, then AEPS still enabled. Each unmet gate opens its
                                        // screen and returns, so the AEPS flow starts only after
                                        // every earlier gate passes. Example: location on, KYC
                                        // done and eKYC not done opens DoEkycIPayActivity with the
                                        // Anims.enter_alt transition.
                                        if (PreferenceStore.isLocationEnabled(requireActivity())) {
                                            if (!session.isKycDone()) {
                                                Intent kycIntent = new Intent(requireActivity(), KYCIPayActivity.class);
                                                startActivity(kycIntent);
                                                requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                                                return;
                                            }

                                            if (!session.isEkycDone()) {
                                                startActivity(new Intent(requireActivity(), DoEkycIPayActivity.class));
                                                requireActivity().overridePendingTransition(Anims.enter_alt, Anims.exit);
                                                return;
                                            }

                                            // AEPS is checked again here because the flags are
                                            // read at reply time; if it was turned off since the
                                            // chooser was built, nothing is launched and the reply
                                            // ends quietly.
                                            if (session.isAepsEnabled()) {

                                                // Entries go in a fixed order with the optional ones
                                                // in between. Example: Aadhaar Pay on and eKYC and
                                                // both daily 2FA flags off gives [CASH_WITHDRAWAL,
                                                // AADHAR_PAY, BALANCE_ENQUIRY, MINI_STATEMENT].
                                                ArrayList<MenuAction> menuList = new ArrayList<>();
                                                menuList.add(MenuAction.CASH_WITHDRAWAL);
                                                if (session.isAadharPayEnabled()) {
                                                    menuList.add(MenuAction.AADHAR_PAY);
                                                }
                                                menuList.add(MenuAction.BALANCE_ENQUIRY);
                                                menuList.add(MenuAction.MINI_STATEMENT);
                                                if (session.isAepsEkycEnabled()) {
                                                    menuList.add(MenuAction.EKYC);
                                                }
                                                if (session.isDaily2faAepsEnabled()) {
                                                    menuList.add(MenuAction.DAILY_2FA_AEPS);
                                                }
                                                if (session.isDaily2faAadharPayEnabled()) {
                                                    menuList.add(MenuAction.DAILY_2FA_AADHAR_PAY);
                                                }


                                                // Builds the AEPS configuration from session values:
                                                // the provider, the daily and per-transaction 2FA
                                                // switches and the 2FA charge, the stored latitude
                                                // and longitude, a twelve-value AppFlow whose
                                                // seventh value is the AEPS eKYC flag, and a
                                                // RetailerDetail made of user id and user name. The
                                                // root, test-device and version checks are switched
                                                // off on the builder.
                                                AepsConfiguration.Builder aepsBuilder = new AepsConfiguration.Builder().
                                                        doRootCheck(false).
                                                        doTestDeviceCheck(false)
                                                        .doVersionCheck(false)
                                                        .provider(Provider.INSTANTPAY)
                                                        .enableDaily2fa(session.isDaily2faEnabled())
                                                        .enableTxn2fa(session.isTxn2faEnabled())
                                                        .sslPinning(new SslPinningConfiguration(false, AppConstants.SSL_PIN_HOST, Collections.singletonList(
                                                                ""))).styleConfig(new AepsStyleConfig.Builder().setStatusBarIconsLight(false).build())
                                                        .mainMenu(menuList)
                                                        .uiFlow(UiFlow.FLOW_VERSION_TWO).twofacharge(session.getTwoFaCharge())
                                                        .lat(session.getLatitude())
                                                        .lng(session.getLongitude()).
                                                        appFlow(new AppFlow(session.getFirstFlowValue(), session.getSecondFlowValue(),
                                                                session.getThirdFlowValue(), session.getFourthFlowValue(),
                                                                session.getFifthFlowValue(), session.getSixthFlowValue(), session.isAepsEkycEnabled(), session.getEighthFlowValue(),
                                                                session.getNinthFlowValue(), session.getTenthFlowValue(), session.getEleventhFlowValue(), session.getTwelfthFlowValue())).retailerDetail(new RetailerDetail(session.getUserId(), session.getUserName()));

                                                // Hands the built configuration to
                                                // SplashActivity.Companion.start; nothing here waits
                                                // for or reads a result from that flow.
                                                SplashActivity.Companion.start(requireActivity(), aepsBuilder.build());
                                            }

                                        } else {
                                            // With location services off, the shared menu listener
                                            // receives tag "loc" so the host can respond; if no
                                            // listener is registered, the tap ends with no
                                            // message.
                                            if (AppConstants.menuListener != null) {
                                                AppConstants.menuListener.onMenuAction(session, null, "loc", "", "");
                                            }
                                        }

                                    } else {
                                        // Shows the server's own reply type and message as the
                                        // alert title and body.
                                        session.showDialog(requireActivity(), DialogType.ALERT, type, msg);
                                    }
                                }
                            }, AppConstants.AEPS_URL, params);
                        } else {
                            session.showDialog(requireActivity(), DialogType.ALERT, getResources().getString(Strings.oops), getString(Strings.internetconnection));
                        }

                    }


                    // The chooser closes right after the request is sent, without waiting for the
                    // reply. With no network it closes behind the no-network alert.
                    dialog.dismiss();

                }
            });
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }

    }

    /**
     * Shows the settlement chooser opened by secondary-menu item 1002. It has at most one tab, id
     * 0, built from the IPay settlement name and description.
     */
    public final void showSettlementDialog() {
        try {
            final Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(Layouts.dialog_tab_grid);
            GridView grid = dialog.findViewById(ResourceIds.tab_grid);

            final List<TabBean> tabs = new ArrayList<>();

            // The tab is added only when settlement is enabled; otherwise the chooser opens empty.
            if (session.isSettlementEnabled()) {
                tabs.add(new TabBean(0, Drawables.ic_settlement, session.getIPaySettings().getSettlementname(), session.getIPaySettings().getSettlementnamedesc(), "#eef5ff"));
            }

            TabGridAdapter tabAdapter = new TabGridAdapter(getActivity(), tabs, "0");
            tabAdapter.notifyDataSetChanged();
            grid.setAdapter(tabAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    long tag = tabs.get(position).getId();

                    // Id 0 opens SettlementActivity with no transition; the chooser closes for
                    // every tap.
                    if (tag == 0) {
                        Intent settlementAct = new Intent(getActivity(), SettlementActivity.class);
                        getActivity().startActivity(settlementAct);
                    }

                    dialog.dismiss();

                }
            });
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }

    }

    /**
     * Shows the money-transfer chooser opened by DMT item 904. Its tabs depend on which DMT
     * providers are enabled, and tab 1 also applies the KYC gates before the money screen opens.
     */
    public final void showMoneyDialog() {
        try {
            final Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(Layouts.dialog_tab_grid);
            GridView grid = dialog.findViewById(ResourceIds.tab_grid);

            final List<TabBean> tabs = new ArrayList<>();

            // Up to two tabs are added, in order: id 1 from the IPay settings and id 3 from the
            // Clare settings, each only when its flag is on.
            if (session.isIPayDmtEnabled()) {
                tabs.add(new TabBean(1, Drawables.ic_money, session.getIPaySettings().getName(), session.getIPaySettings().getDisplaymessage(), "#eef5ff"));
            }
            if (session.isClareDmtEnabled()) {
                tabs.add(new TabBean(3, Drawables.ic_money, session.getClareSettings().getName(), session.getClareSettings().getDisplaymessage(), "#eef5ff"));
            }

            TabGridAdapter tabAdapter = new TabGridAdapter(getActivity(), tabs, "0");
            tabAdapter.notifyDataSetChanged();
            grid.setAdapter(tabAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    long tag = tabs.get(position).getId();

                    if (tag == 1) {
                        // The provider is stored before branching, so it is already saved
                        // whichever of the three screens below opens.
                        session.setDmtProvider(AppConstants.DMT_PROVIDER_DEFAULT);
                        // When DMT KYC is required: no KYC opens KYCIPayActivity, KYC without eKYC
                        // opens DoEkycIPayActivity, and both done opens MoneyIPayActivity. When it
                        // is not required the money screen opens directly. Example: required, KYC
                        // done and eKYC not done opens DoEkycIPayActivity.
                        if (session.isDmtKycRequired()) {
                            if (session.isKycDone()) {
                                if (session.isEkycDone()) {
                                    Intent moneyAct = new Intent(requireActivity(), MoneyIPayActivity.class);
                                    requireActivity().startActivity(moneyAct);
                                    requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                                } else {
                                    Intent moneyAct = new Intent(requireActivity(), DoEkycIPayActivity.class);
                                    requireActivity().startActivity(moneyAct);
                                    requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                                }

                            } else {
                                Intent moneyAct = new Intent(requireActivity(), KYCIPayActivity.class);
                                requireActivity().startActivity(moneyAct);
                                requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                            }
                        } else {
                            Intent moneyAct = new Intent(requireActivity(), MoneyIPayActivity.class);
                            requireActivity().startActivity(moneyAct);
                            requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        }

                    } else if (tag == 2) {
                        // Id 2 opens EkoMoneyActivity and id 3 opens ClareMoneyActivity; the tab
                        // list built above never contains id 2.
                        Intent moneyAct = new Intent(requireActivity(), EkoMoneyActivity.class);
                        requireActivity().startActivity(moneyAct);
                        requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                    } else if (tag == 3) {
                        Intent moneyAct = new Intent(requireActivity(), ClareMoneyActivity.class);
                        requireActivity().startActivity(moneyAct);
                        requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                    } else if (tag == 4) {
                        // Id 4 stores the direct provider and opens the same money screen as id 1
                        // but skips the KYC gates.
                        session.setDmtProvider(AppConstants.DMT_PROVIDER_DIRECT);
                        Intent moneyAct = new Intent(requireActivity(), MoneyIPayActivity.class);
                        requireActivity().startActivity(moneyAct);
                        requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                    }

                    // Runs for every tap, so the chooser closes whether or not a screen opened.
                    dialog.dismiss();

                }
            });
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }

    }

    /**
     * Sends the dashboard request with no spinner, so the reply has nothing of its own to dismiss;
     * the reply goes to callback. Offline, the no-internet alert is shown instead and nothing is
     * sent.
     */
    public final void loadDashboard() {
        try {
            if (PreferenceStore.Companion.isNetworkAvailable(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_USER_ID, session.getUserId());
                params.put(AppConstants.PARAM_FORMAT, AppConstants.FORMAT_VALUE);
                DashboardRequest.getInstance(getActivity()).send(callback, AppConstants.DASHBOARD_URL, params);
            } else {
                session.showDialog(getActivity(), DialogType.ALERT, getResources().getString(Strings.oops), getString(Strings.internetconnection));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }

    }

    /**
     * Fills the top grid from buildTopMenuItems, or hides its section when that list is empty.
     */
    public final void setupTopMenu() {
        try {
            // buildTopMenuItems runs here, again for the adapter, and again on every tap, and each
            // call rebuilds the list from the current session flags. A tap position therefore
            // matches the shown grid only while those flags are the same as when the adapter was
            // made; the other setup*Menu methods follow the same pattern.
            if (!buildTopMenuItems().isEmpty()) {
                rootView.findViewById(ResourceIds.top_menu_section).setVisibility(View.VISIBLE);
                menuAdapter = new MenuGridAdapter(getActivity(), buildTopMenuItems(), "");
                topMenuGrid.setAdapter(menuAdapter);
                topMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int tag = buildTopMenuItems().get(position).getId();
                        String name = buildTopMenuItems().get(position).getName();

                        // 901 first sends a balance request and then opens the UPI chooser at
                        // once, without waiting for the balance reply. 902 opens
                        // ScanPayNormalActivity and 903 UPIPayActivity; buildTopMenuItems adds
                        // neither of those ids.
                        if (tag == 901) {
                            requestBalance();

                            showUpiOptions();
                        } else if (tag == 902) {
                            Intent intent = new Intent(getActivity(), ScanPayNormalActivity.class);
                            requireActivity().startActivity(intent);
                        } else if (tag == 903) {
                            Intent intent = new Intent(getActivity(), UPIPayActivity.class);
                            requireActivity().startActivity(intent);
                        }


                    }
                });
            } else {
                // With no entries the whole top section is removed from layout rather than left as
                // empty space.
                rootView.findViewById(ResourceIds.top_menu_section).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fills the secondary grid with the AEPS and settlement entries, or hides its section when
     * buildSecondaryMenuItems returns none.
     */
    public final void setupSecondaryMenu() {
        try {
            if (!buildSecondaryMenuItems().isEmpty()) {
                rootView.findViewById(ResourceIds.secondary_menu_section).setVisibility(View.VISIBLE);
                menuAdapter = new MenuGridAdapter(getActivity(), buildSecondaryMenuItems(), "");
                secondaryMenuGrid.setAdapter(menuAdapter);
                secondaryMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int tag = buildSecondaryMenuItems().get(position).getId();
                        String name = buildSecondaryMenuItems().get(position).getName();

                        // 1001 opens the AEPS chooser and 1002 the settlement chooser; no other id
                        // does anything.
                        if (tag == 1001) {
                            showAepsDialog();
                        } else if (tag == 1002) {
                            showSettlementDialog();
                        }


                    }
                });
            } else {
                // The section is hidden, for example, when the user's role is the restricted one,
                // because the builder then returns an empty list.
                rootView.findViewById(ResourceIds.secondary_menu_section).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fills the bill grid from buildBillMenuItems, or hides its section when that list is empty.
     */
    public final void setupBillMenu() {
        try {
            if (!buildBillMenuItems().isEmpty()) {
                rootView.findViewById(ResourceIds.bill_menu_section).setVisibility(View.VISIBLE);
                menuAdapter = new MenuGridAdapter(getActivity(), buildBillMenuItems(), "");
                billGrid.setAdapter(menuAdapter);
                billGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int tag = buildBillMenuItems().get(position).getId();
                        String name = buildBillMenuItems().get(position).getName();

                        // Every bill id opens OperatorsSelectActivity with a title from string
                        // resources, a TYPE_ constant and an empty mode; only the title and type
                        // differ. Example: 204 sends the watercompanies title with TYPE_WATER.
                        if (tag == 201) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.electricitybill));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_ELECTRICITY);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 202) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.broadbandpostpaid));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_BROADBAND_POSTPAID);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 203) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.landlinepostpaid));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LANDLINE_POSTPAID);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 204) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.watercompanies));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_WATER);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 205) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.gascilinder));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_GAS_CYLINDER);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 206) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.mobilepostpaid));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MOBILE_POSTPAID);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        }

                    }
                });
            } else {
                // Hidden when none of the six bill flags is on.
                rootView.findViewById(ResourceIds.bill_menu_section).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fills the DMT grid with the money-transfer and statement entries, or hides its section when
     * no DMT flag is on.
     */
    public final void setupDmtMenu() {
        try {
            if (!buildDmtMenuItems().isEmpty()) {
                rootView.findViewById(ResourceIds.dmt_menu_section).setVisibility(View.VISIBLE);
                menuAdapter = new MenuGridAdapter(getActivity(), buildDmtMenuItems(), "");
                dmtGrid.setAdapter(menuAdapter);
                dmtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int tag = buildDmtMenuItems().get(position).getId();
                        String name = buildDmtMenuItems().get(position).getName();

                        // 904 opens the money-transfer chooser, and 9 opens GetDmtHistActivity
                        // with the Anims transition.
                        if (tag == 904) {
                            showMoneyDialog();
                        } else if (tag == 9) {
                            Intent getDmtHistAct = new Intent(getActivity(), GetDmtHistActivity.class);
                            getActivity().startActivity(getDmtHistAct);
                            getActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        }

                    }
                });
            } else {
                rootView.findViewById(ResourceIds.dmt_menu_section).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fills the recharge grid; because the report entry is always added, this section shows unless
     * building the list throws before it.
     */
    public final void setupRechargeMenu() {
        try {
            if (!buildRechargeMenuItems().isEmpty()) {
                rootView.findViewById(ResourceIds.recharge_menu_section).setVisibility(View.VISIBLE);
                menuAdapter = new MenuGridAdapter(getActivity(), buildRechargeMenuItems(), "");
                rechargeGrid.setAdapter(menuAdapter);
                rechargeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int tag = buildRechargeMenuItems().get(position).getId();
                        String name = buildRechargeMenuItems().get(position).getName();

                        if (tag == 101) {
                            // The shared selectedOperator is cleared first, so no earlier
                            // selection stays in AppConstants when the prepaid screen opens.
                            // Prepaid is the only recharge entry sent with mode "DIRECT", and one
                            // of few with a transition.
                            AppConstants.selectedOperator = null;
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(Strings.mobileprepaid));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MOBILE_PREPAID);
                            intent.putExtra(AppConstants.EXTRA_MODE, "DIRECT");
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        } else if (tag == 102) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            // DTH and data card use the tapped item's own label as the screen
                            // title, so that title follows the dthrecharge and datacard strings
                            // used in the grid.
                            intent.putExtra(AppConstants.EXTRA_TITLE, name);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DTH);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 103) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, name);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DATACARD);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 104) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            // 104 is labelled with the prefix string but sends TYPE_BILL_PAYMENT
                            // as its type.
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.prefix));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_BILL_PAYMENT);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 105) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.hdtvprepaid));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_HDTV);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 106) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.broadbandprepaid));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_BROADBAND_PREPAID);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 107) {
                            // 107 opens BbpsBillsActivity with operator id "999" and an icon URL
                            // built as IMAGE_BASE_URL + image folder + BBPS_NAME +
                            // IMAGE_EXTENSION; buildRechargeMenuItems adds only ids 101 to 106 and
                            // 1.
                            Intent bbpsAct = new Intent(getActivity(), BbpsBillsActivity.class);
                            bbpsAct.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_BILL_PAYMENT);
                            bbpsAct.putExtra(AppConstants.EXTRA_OPERATOR_ID, "999");
                            bbpsAct.putExtra(AppConstants.EXTRA_ICON_URL, AppConstants.IMAGE_BASE_URL + session.getImageFolder() + AppConstants.BBPS_NAME + AppConstants.IMAGE_EXTENSION);
                            bbpsAct.putExtra(AppConstants.EXTRA_NAME, AppConstants.BBPS_NAME);
                            bbpsAct.putExtra(AppConstants.EXTRA_TITLE, AppConstants.BBPS_NAME);
                            requireActivity().startActivity(bbpsAct);
                            requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        } else if (tag == 1) {

                            // Id 1 is the report entry that buildRechargeMenuItems always adds
                            // last; it opens RechReportsActivity with source "main".
                            Intent intent = new Intent(getActivity(), RechReportsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_SOURCE, "main");
                            getActivity().startActivity(intent);
                        }


                    }
                });
            } else {
                // Reached only when the builder returns an empty list.
                rootView.findViewById(ResourceIds.recharge_menu_section).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fills the help grid with its fixed entries; taps open links or start an account sync.
     */
    public final void setupHelpMenu() {
        try {
            if (!buildHelpMenuItems().isEmpty()) {
                rootView.findViewById(ResourceIds.help_menu_section).setVisibility(View.VISIBLE);
                menuAdapter = new MenuGridAdapter(getActivity(), buildHelpMenuItems(), "");
                helpGrid.setAdapter(menuAdapter);
                helpGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int tag = buildHelpMenuItems().get(position).getId();
                        String name = buildHelpMenuItems().get(position).getName();

                        // 800 and 802 open AppConstants.HELP_URL and AppConstants.WEB_URL with
                        // ACTION_VIEW, so the system picks the app that shows them;
                        // buildHelpMenuItems adds neither id.
                        if (tag == 800) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse(AppConstants.HELP_URL));
                            startActivity(browserIntent);
                        } else if (tag == 801) {
                            // String.replace swaps every literal "TEXT" in WHATSAPP_URL for the
                            // stored WhatsApp number. Example: a template "…TEXT" with number
                            // "123" becomes "…123".
                            Uri uri = Uri.parse(AppConstants.WHATSAPP_URL.replace("TEXT", session.getWhatsappNumber()));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else if (tag == 802) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse(AppConstants.WEB_URL));
                            startActivity(browserIntent);
                        } else if (tag == 803) {
                            // 803 runs the account sync, which shows a spinner until its reply
                            // arrives.
                            requestAccountSync();
                        }

                    }
                });
            } else {
                // Reached only if building the help list throws before its first entry is added.
                rootView.findViewById(ResourceIds.help_menu_section).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fills the utility grid with up to 23 entries, ids 299 to 321, or hides its section when none
     * is enabled.
     */
    public final void setupUtilityMenu() {
        try {
            if (!buildUtilityMenuItems().isEmpty()) {
                rootView.findViewById(ResourceIds.utility_menu_section).setVisibility(View.VISIBLE);
                menuAdapter = new MenuGridAdapter(getActivity(), buildUtilityMenuItems(), "");
                utilityGrid.setAdapter(menuAdapter);
                utilityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int tag = buildUtilityMenuItems().get(position).getId();
                        String name = buildUtilityMenuItems().get(position).getName();

                        // Each utility id opens OperatorsSelectActivity with its own title string,
                        // its TYPE_ constant and an empty mode. Example: 307 sends the LPG title
                        // with TYPE_LPG. Only ids 316 to 321 also apply the Anims transition.
                        if (tag == 299) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.postpaid));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_POSTPAID);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 300) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.fasttag));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_FASTAG);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 301) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.landline));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LANDLINE);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 302) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.matm));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MATM);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 303) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.childfee));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CHILD_FEE);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 304) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.creditcardpayments));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CREDIT_CARD);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 305) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.housingsociety));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_HOUSING_SOCIETY);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 306) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.emi));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_EMI);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 307) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.LPG));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LPG);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 308) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.piped));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_PIPED_GAS);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 309) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.prepaidMeter));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_PREPAID_METER);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 310) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.cable));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CABLE);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 311) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.lifeinsurance));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LIFE_INSURANCE);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 312) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.healthinsurance));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_HEALTH_INSURANCE);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 313) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.carinsurance));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CAR_INSURANCE);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 314) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.bikeinsurance));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_BIKE_INSURANCE);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 315) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.fastagpartner));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_FASTAG_PARTNER);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                        } else if (tag == 316) {
                            Intent intent = new Intent(getActivity(), OperatorsSelectActivity.class);
                            // For ids 316 to 321 the screen title comes from a different string
                            // resource than the grid label in buildUtilityMenuItems, for example
                            // OilGas here against oilgas_title there, so renaming one entry means
                            // editing both.
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.OilGas));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_OIL_GAS);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                            requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        } else if (tag == 317) {
                            Intent intent = new Intent(requireActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.insurance));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_INSURANCE);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                            requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        } else if (tag == 318) {
                            Intent intent = new Intent(requireActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.municipality));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MUNICIPALITY);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                            requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        } else if (tag == 319) {
                            Intent intent = new Intent(requireActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.landrecord));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LAND_RECORD);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                            requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        } else if (tag == 320) {
                            Intent intent = new Intent(requireActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.traffic_challan));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_TRAFFIC_CHALLAN);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                            requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        } else if (tag == 321) {
                            Intent intent = new Intent(requireActivity(), OperatorsSelectActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, requireActivity().getResources().getString(Strings.dth));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DTH_SERVICE);
                            intent.putExtra(AppConstants.EXTRA_MODE, "");
                            requireActivity().startActivity(intent);
                            requireActivity().overridePendingTransition(Anims.enter, Anims.exit);
                        }

                    }
                });
            } else {
                // Hidden when every utility flag is off.
                rootView.findViewById(ResourceIds.utility_menu_section).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Opens a spinner and sends the account sync request; the spinner stays until onServerResponse
     * calls hideProgress. Offline, only the no-internet alert is shown. A failure here is printed
     * with printStackTrace rather than Log.e.
     */
    public final void requestAccountSync() {
        try {
            if (PreferenceStore.Companion.isNetworkAvailable(getActivity())) {
                progressDialog = session.createDialog(getActivity(), DialogType.PROGRESS, 0, false);
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_USER_ID, session.getUserId());
                params.put(AppConstants.PARAM_FORMAT, AppConstants.FORMAT_VALUE);
                AccountSyncRequest.getInstance(getActivity()).send(callback, AppConstants.ACCOUNT_SYNC_URL, params);
            } else {
                session.showDialog(getActivity(), DialogType.ALERT, getResources().getString(Strings.oops), getString(Strings.internetconnection));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }


    }

    /**
     * Returns a new list on each call: the single UPI entry 901 when UPI or RunPaisa is enabled,
     * otherwise empty, which makes setupTopMenu hide the section. If building throws, the
     * exception is recorded and the entries added so far are returned.
     */
    public List<MenuTabBean> buildTopMenuItems() {
        List<MenuTabBean> menuData = new ArrayList<>();
        try {
            if (session.isUpiEnabled() || session.isRunPaisaEnabled()) {
                menuData.add(new MenuTabBean(901, Drawables.ic_upi, getResources().getString(Strings.upi), "false"));
            }
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return menuData;
    }

    /**
     * Returns the AEPS entry 1001 and the settlement entry 1002, each gated by its own flag, in
     * that order.
     */
    public List<MenuTabBean> buildSecondaryMenuItems() {
        List<MenuTabBean> menuData = new ArrayList<>();
        try {
            // Users whose role equals RESTRICTED_ROLE get neither entry, whatever the flags say,
            // so the secondary section is hidden for them.
            if (!session.getUserRole().equals(AppConstants.RESTRICTED_ROLE)) {
                if (session.isAepsEnabled()) {
                    menuData.add(new MenuTabBean(1001, Drawables.ic_aeps, getString(Strings.aeps_and_matm), "false"));
                }
                if (session.isSettlementEnabled()) {
                    menuData.add(new MenuTabBean(1002, Drawables.ic_settlement, getString(Strings.settlement), "false"));
                }
            }
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return menuData;
    }

    /**
     * Opens a spinner and sends the update request from the update button; the reply dismisses the
     * spinner through onServerResponse. Offline, only the no-internet alert is shown.
     */
    public final void requestUpdate() {

        try {
            if (PreferenceStore.Companion.isNetworkAvailable(getActivity())) {
                progressDialog = session.createDialog(getActivity(), DialogType.PROGRESS, 0, false);
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_USER_ID, session.getUserId());
                params.put(AppConstants.PARAM_FORMAT, AppConstants.FORMAT_VALUE);
                UpdateRequest.getInstance(getActivity()).send(callback, AppConstants.UPDATE_URL, params);
            } else {
                session.showDialog(getActivity(), DialogType.ALERT, getResources().getString(Strings.oops), getString(Strings.internetconnection));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }


    }

    /**
     * Adds bill entries 201 to 206 in fixed order, each only when its session flag is on. Example:
     * only water and gas on gives [204, 205]. If a resource lookup throws, the entries added
     * before it are still returned.
     */
    public List<MenuTabBean> buildBillMenuItems() {
        List<MenuTabBean> menuData = new ArrayList<>();
        try {
            if (session.isElectricityEnabled()) {
                menuData.add(new MenuTabBean(201, Drawables.ic_mobile, getResources().getString(Strings.electricitybill), "false"));
            }
            if (session.isBroadbandPostpaidEnabled()) {
                menuData.add(new MenuTabBean(202, Drawables.ic_broadband, getResources().getString(Strings.broadbandpostpaid), "false"));
            }
            if (session.isLandlinePostpaidEnabled()) {
                menuData.add(new MenuTabBean(203, Drawables.ic_landline_postpaid, getResources().getString(Strings.landlinepostpaid), "false"));
            }
            if (session.isWaterEnabled()) {
                menuData.add(new MenuTabBean(204, Drawables.ic_water, getResources().getString(Strings.watercompanies), "false"));
            }
            if (session.isGasCylinderEnabled()) {
                menuData.add(new MenuTabBean(205, Drawables.ic_gas, getResources().getString(Strings.gascilinder), "false"));
            }
            if (session.isMobilePostpaidEnabled()) {
                menuData.add(new MenuTabBean(206, Drawables.ic_mobile_postpaid, getResources().getString(Strings.mobilepostpaid), "false"));
            }
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return menuData;
    }

    /**
     * Adds both entries or neither: any of four DMT flags adds the money-transfer entry 904
     * followed by the statement entry 9. Example: only Eko enabled still adds both, but the
     * chooser then has no tab, because showMoneyDialog adds tabs only for the IPay and Clare
     * flags.
     */
    public List<MenuTabBean> buildDmtMenuItems() {
        List<MenuTabBean> menuData = new ArrayList<>();
        try {
            if (session.isIPayDmtEnabled() || session.isEkoDmtEnabled() || session.isClareDmtEnabled() || session.isMoneyTransferEnabled()) {
                menuData.add(new MenuTabBean(904, Icons.ic_money_transfer, getResources().getString(Strings.money_transfer), "true"));

                menuData.add(new MenuTabBean(9, Drawables.ic_statement, getResources().getString(Strings.view_statement), "false"));
            }
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return menuData;
    }

    /**
     * Adds recharge entries 101 to 106 in fixed order, each behind its flag, and then always
     * appends the report entry 1. Example: only DTH on gives [102, 1].
     */
    public List<MenuTabBean> buildRechargeMenuItems() {
        List<MenuTabBean> menuData = new ArrayList<>();
        try {
            if (session.isMobilePrepaidEnabled()) {
                menuData.add(new MenuTabBean(101, Drawables.ic_mobile, getResources().getString(Strings.mobileprepaid), "false"));
            }
            if (session.isDthEnabled()) {
                menuData.add(new MenuTabBean(102, Drawables.ic_dth, getResources().getString(Strings.dthrecharge), "false"));
            }
            if (session.isDatacardEnabled()) {
                menuData.add(new MenuTabBean(103, Drawables.ic_datacard, getResources().getString(Strings.datacard), "false"));
            }
            if (session.isPrefixEnabled()) {
                menuData.add(new MenuTabBean(104, Drawables.ic_prefix, getResources().getString(Strings.prefix), "false"));
            }
            if (session.isHdtvEnabled()) {
                menuData.add(new MenuTabBean(105, Drawables.ic_hdtv, getResources().getString(Strings.hdtvprepaid), "false"));
            }
            if (session.isBroadbandPrepaidEnabled()) {
                menuData.add(new MenuTabBean(106, Drawables.ic_broadband_prepaid, getResources().getString(Strings.broadbandprepaid), "false"));
            }

            // Added with no flag, so even with every recharge service off the section still shows
            // this one entry.
            menuData.add(new MenuTabBean(1, Drawables.ic_report, getResources().getString(Strings.transaction_report), "false"));
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return menuData;
    }

    /**
     * Always returns the chat entry 801 and the account-sync entry 803 in that order; no session
     * flag is read.
     */
    public List<MenuTabBean> buildHelpMenuItems() {
        List<MenuTabBean> menuData = new ArrayList<>();
        try {
            menuData.add(new MenuTabBean(801, Drawables.ic_whatsapp, getResources().getString(Strings.whatsapp), "false"));
            menuData.add(new MenuTabBean(803, Drawables.ic_sync, getResources().getString(Strings.account_sync), "false"));
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return menuData;
    }

    /**
     * Adds utility entries 299 to 321 in ascending id order, each only when its session flag is
     * on. The labels for 316 to 321 come from the *_title strings. If a lookup throws part way,
     * the entries added before it are returned.
     */
    public List<MenuTabBean> buildUtilityMenuItems() {
        List<MenuTabBean> menuData = new ArrayList<>();
        try {
            if (session.isPostpaidEnabled()) {
                menuData.add(new MenuTabBean(299, Drawables.ic_postpaid, getResources().getString(Strings.postpaid), "false"));
            }
            if (session.isFastagEnabled()) {
                menuData.add(new MenuTabBean(300, Drawables.ic_fastag, getResources().getString(Strings.fasttag), "false"));
            }
            if (session.isLandlineEnabled()) {
                menuData.add(new MenuTabBean(301, Drawables.ic_landline, getResources().getString(Strings.landline), "false"));
            }
            if (session.isMatmEnabled()) {
                menuData.add(new MenuTabBean(302, Drawables.ic_matm, getResources().getString(Strings.matm), "false"));
            }
            if (session.isChildFeeEnabled()) {
                menuData.add(new MenuTabBean(303, Drawables.ic_child_fee, getResources().getString(Strings.childfee), "false"));
            }
            if (session.isCreditCardEnabled()) {
                menuData.add(new MenuTabBean(304, Drawables.ic_credit_card, getResources().getString(Strings.creditcardpayments), "302"));
            }
            if (session.isHousingSocietyEnabled()) {
                menuData.add(new MenuTabBean(305, Drawables.ic_housing, getResources().getString(Strings.housingsociety), "false"));
            }
            if (session.isEmiEnabled()) {
                menuData.add(new MenuTabBean(306, Drawables.ic_emi, getResources().getString(Strings.emi), "false"));
            }
            if (session.isLpgEnabled()) {
                menuData.add(new MenuTabBean(307, Drawables.ic_lpg, getResources().getString(Strings.LPG), "false"));
            }
            if (session.isPipedGasEnabled()) {
                menuData.add(new MenuTabBean(308, Drawables.ic_piped_gas, getResources().getString(Strings.piped), "false"));
            }
            if (session.isPrepaidMeterEnabled()) {
                menuData.add(new MenuTabBean(309, Drawables.ic_prepaid_meter, getResources().getString(Strings.prepaidMeter), "false"));
            }
            if (session.isCableEnabled()) {
                menuData.add(new MenuTabBean(310, Drawables.ic_cable, getResources().getString(Strings.cable), "false"));
            }
            if (session.isLifeInsuranceEnabled()) {
                menuData.add(new MenuTabBean(311, Drawables.ic_life_insurance, getResources().getString(Strings.lifeinsurance), "false"));
            }
            if (session.isHealthInsuranceEnabled()) {
                menuData.add(new MenuTabBean(312, Drawables.ic_health_insurance, getResources().getString(Strings.healthinsurance), "false"));
            }
            if (session.isCarInsuranceEnabled()) {
                menuData.add(new MenuTabBean(313, Drawables.ic_car_insurance, getResources().getString(Strings.carinsurance), "false"));
            }
            if (session.isBikeInsuranceEnabled()) {
                menuData.add(new MenuTabBean(314, Drawables.ic_bike_insurance, getResources().getString(Strings.bikeinsurance), "false"));
            }
            if (session.isFastagPartnerEnabled()) {
                menuData.add(new MenuTabBean(315, Drawables.ic_fastag_partner, getResources().getString(Strings.fastagpartner), "false"));
            }
            if (session.isOilGasEnabled()) {
                menuData.add(new MenuTabBean(316, Drawables.ic_oil_gas, getResources().getString(Strings.oilgas_title), "false"));
            }
            if (session.isInsuranceEnabled()) {
                menuData.add(new MenuTabBean(317, Drawables.ic_insurance, getResources().getString(Strings.insurance_title), "false"));
            }

            if (session.isMunicipalityEnabled()) {
                menuData.add(new MenuTabBean(318, Drawables.ic_municipality, getResources().getString(Strings.municipality_title), "false"));
            }

            if (session.isLandRecordEnabled()) {
                menuData.add(new MenuTabBean(319, Drawables.ic_land_record, getResources().getString(Strings.landrecord_title), "false"));
            }

            if (session.isTrafficChallanEnabled()) {
                menuData.add(new MenuTabBean(320, Drawables.ic_traffic_challan, getResources().getString(Strings.traffic_challan_title), "false"));
            }

            if (session.isDthServiceEnabled()) {
                menuData.add(new MenuTabBean(321, Drawables.ic_dth_service, getResources().getString(Strings.dth_title), "false"));
            }


        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return menuData;
    }

    /**
     * Sends the balance request with no spinner and no callback, so onServerResponse is not passed
     * as the receiver of its reply. Offline, the no-internet alert is shown; item 901 still opens
     * the UPI chooser straight after.
     */
    public final void requestBalance() {

        try {
            if (PreferenceStore.Companion.isNetworkAvailable(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_USER_ID, session.getUserId());
                params.put(AppConstants.PARAM_FORMAT, AppConstants.FORMAT_VALUE);
                BalanceRequest.getInstance(getActivity()).send(null, AppConstants.BALANCE_URL, params);
            } else {
                session.showDialog(getActivity(), DialogType.ALERT, getResources().getString(Strings.oops), getString(Strings.internetconnection));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }

    }

    /**
     * Sends the account status request with no spinner and callback as receiver; initViews calls
     * this on each run. Offline, the no-internet alert is shown.
     */
    public final void requestAccountStatus() {
        try {
            if (PreferenceStore.Companion.isNetworkAvailable(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_USER_ID, session.getUserId());
                params.put(AppConstants.PARAM_FORMAT, AppConstants.FORMAT_VALUE);
                AccountStatusRequest.getInstance(getActivity()).send(callback, AppConstants.ACCOUNT_STATUS_URL, params);
            } else {
                session.showDialog(getActivity(), DialogType.ALERT, getResources().getString(Strings.oops), getString(Strings.internetconnection));
            }
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    /**
     * Wires the whole home view: header text, badge, notice, the seven grids, the
     * last-transactions strip and the buttons, and sends the dashboard and account-status
     * requests. It is run from onCreateView and again for the "HOME" menu action, so every run
     * sends both requests again.
     */
    public void initViews() {
        try {


            scrollView = rootView.findViewById(ResourceIds.scroll_view);

            nameText = rootView.findViewById(ResourceIds.name_text);
            nameText.setText(session.getFullName());
            maskedNumberText = rootView.findViewById(ResourceIds.masked_number);
            // Shows only the characters from index 6 onward after a fixed mask. Example:
            // "9876543210" shows "XXXXXX3210". A number shorter than 6 characters makes substring
            // throw, which ends initViews at this step.
            maskedNumberText.setText("XXXXXX" + session.getMobileNumber().substring(6));

            notificationBadge = rootView.findViewById(ResourceIds.notification_badge);
            // Hidden until an "ND" reply reports a count above zero.
            notificationBadge.setVisibility(View.INVISIBLE);

            // Sent before the grids are set up; the reply arrives asynchronously through
            // onServerResponse.
            loadDashboard();

            rootView.findViewById(ResourceIds.notification_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(requireActivity(), NotificationActivity.class);
                    requireActivity().startActivity(intent);
                }
            });

            topBannerSlider = rootView.findViewById(ResourceIds.top_banner);

            bottomBannerSlider = rootView.findViewById(ResourceIds.bottom_banner);

            noticeText = rootView.findViewById(ResourceIds.notice_text);
            // length() > 1 already excludes the empty string, so a one-character notice is treated
            // like none and the notice layout is hidden. The two-argument Html.fromHtml used below
            // exists from Android API level 24.
            if (session.getNotice().length() > 1 && !session.getNotice().isEmpty()) {
                rootView.findViewById(ResourceIds.notice_layout).setVisibility(View.VISIBLE);

                noticeText.setText(Html.fromHtml(session.getNotice(), Html.FROM_HTML_MODE_LEGACY));
                // The notice is kept on one line and put in the selected state.
                noticeText.setSingleLine(true);
                noticeText.setSelected(true);

            } else {
                rootView.findViewById(ResourceIds.notice_layout).setVisibility(View.GONE);
            }


            // Each grid field is looked up just before its setup call, because that call reads the
            // field to set the adapter and click listener.
            topMenuGrid = rootView.findViewById(ResourceIds.top_menu_grid);

            setupTopMenu();

            secondaryMenuGrid = rootView.findViewById(ResourceIds.secondary_menu_grid);

            titleText = rootView.findViewById(ResourceIds.title_text);

            setupSecondaryMenu();

            rechargeGrid = rootView.findViewById(ResourceIds.recharge_grid);

            setupRechargeMenu();

            billGrid = rootView.findViewById(ResourceIds.bill_grid);

            setupBillMenu();

            utilityGrid = rootView.findViewById(ResourceIds.utility_grid);

            setupUtilityMenu();

            dmtGrid = rootView.findViewById(ResourceIds.dmt_grid);

            setupDmtMenu();

            helpGrid = rootView.findViewById(ResourceIds.help_grid);

            setupHelpMenu();

            // When a last balance was stored, it is copied into the current balance; an empty last
            // balance leaves the current value as it is.
            if (!session.getLastBalance().isEmpty()) {
                session.setBalance(session.getLastBalance());
            }

            lastTransactionList = rootView.findViewById(ResourceIds.last_transaction_list);

            // The adapter keeps the HomeData.lastTransactions list object itself, so the strip
            // reflects that list; a "LAST" reply replaces the adapter to show new contents.
            lastTransactionAdapter = new LastTenAdapter(HomeData.lastTransactions);

            // Horizontal and not reversed, so transactions run left to right in list order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);


            lastTransactionList.setLayoutManager(layoutManager);
            lastTransactionList.setAdapter(lastTransactionAdapter);

            // Sent after all grids are built, so a fast reply finds every view already set up.
            requestAccountStatus();

            // The menu button is the only view given this fragment as its click listener; onClick
            // passes it on to the shared menu listener.
            rootView.findViewById(ResourceIds.menu_button).setOnClickListener(this);

            // The update button opens a spinner and asks the server for an update through
            // requestUpdate.
            rootView.findViewById(ResourceIds.update_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestUpdate();
                }
            });
        } catch (Exception e) {
            // Every step sits in one try, so the first failure skips all later steps; for example,
            // a failure at the masked number leaves the dashboard unrequested and no grid set up.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }

    }

    /**
     * Rebuilds the top slider from HomeData.banners, called for the "BAN1" menu action; an empty
     * source list gives a single local placeholder, so the slider always receives at least one
     * banner.
     */
    public final void setupTopBanners() {
        try {
            List<BannerItem> banners = new ArrayList<>();
            if (!HomeData.banners.isEmpty()) {
                for (int i = 0; i < HomeData.banners.size(); i++) {
                    banners.add(new RemoteBanner(HomeData.banners.get(i).getBannerurl().replaceAll(" ", "%20")));

                }
            } else {
                // The placeholder drawable is used only when no remote banner is known.
                banners.add(new LocalBanner(Drawables.banner_placeholder));
            }

            topBannerSlider.setBanners(banners);
            // Banner taps are received but do nothing.
            topBannerSlider.setOnBannerClickListener(new BannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }

    }

    /**
     * Works like setupTopBanners but reads HomeData.bottomBanners and fills the bottom slider;
     * called for the "BAN2" menu action.
     */
    public final void setupBottomBanners() {
        try {
            List<BannerItem> banners = new ArrayList<>();

            if (!HomeData.bottomBanners.isEmpty()) {
                for (int i = 0; i < HomeData.bottomBanners.size(); i++) {
                    banners.add(new RemoteBanner(HomeData.bottomBanners.get(i).getBannerurl().replaceAll(" ", "%20")));
                }
            } else {
                banners.add(new LocalBanner(Drawables.banner_placeholder));
            }
            bottomBannerSlider.setBanners(banners);
            bottomBannerSlider.setOnBannerClickListener(new BannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Exception", " == " + e);
        }

    }

    /**
     * Handles replies for every request given callback. hideProgress runs first for every reply
     * type, so any reply closes the last spinner, even one opened for a different request. The
     * remaining work depends on type, matched exactly except for "FAILED".
     */
    @Override
    public void onServerResponse(String type, String message) {

        try {
            hideProgress();
            // "ND" carries the unread notification count as text: "0" or an empty message hides
            // the badge, and any other message is parsed and shown.
            if (type.equals("ND")) {
                if (message.equals("0")) {
                    notificationBadge.setVisibility(View.INVISIBLE);
                } else if (!message.isEmpty()) {
                    // Example: "5" shows the badge with 5. A non-numeric message makes parseInt
                    // throw NumberFormatException, which the outer catch records, leaving the
                    // badge as it was.
                    int countResult = Integer.parseInt(message);
                    notificationBadge.setVisibility(View.VISIBLE);
                    notificationBadge.setNumber(countResult);
                } else {
                    notificationBadge.setVisibility(View.INVISIBLE);
                }


            } else if (type.equals("LAST")) {
                // "LAST" rebuilds the strip from the current HomeData.lastTransactions, with a new
                // horizontal layout manager as in initViews.
                lastTransactionAdapter = new LastTenAdapter(HomeData.lastTransactions);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);


                lastTransactionList.setLayoutManager(layoutManager);
                lastTransactionList.setAdapter(lastTransactionAdapter);
            } else if (type.equals("SUCCESS")) {
                // "SUCCESS" only asks the session to refresh itself; no view here changes.
                session.refreshSession(getActivity());
            } else if (type.equalsIgnoreCase("FAILED") && message.equalsIgnoreCase("LOGIN FAILED")) {
                // Both the type "FAILED" and the message "LOGIN FAILED" are matched ignoring case.
                // The stored login status is set to failed, the login screen starts, the host
                // activity finishes, and the message is shown as a toast.
                session.setLoginStatus(AppConstants.LOGIN_STATUS_FAILED);
                Intent intent = new Intent(getActivity(), LoginPageActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(Anims.enter, Anims.exit);
                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
            } else if (type.equals("101")) {
                // "101" and "ERROR" both show a non-cancelable alert with the oops title and the
                // server message; "CALL" shows a success dialog with the status title. Each
                // DialogCallback only calls its super method.
                DialogHelper.create(getActivity())
                        .setType(DialogType.ALERT)
                        .setTitle(getResources().getString(Strings.oops))
                        .setMessage(message)
                        .setCancelable(false)
                        .show(new DialogCallback() {
                            @Override
                            public void onDialogShown(Dialog dialog) {
                                super.onDialogShown(dialog);
                            }
                        });
            } else if (type.equals("CALL")) {
                DialogHelper.create(getActivity())
                        .setType(DialogType.SUCCESS)
                        .setTitle(getString(Strings.status))
                        .setMessage(message)
                        .setCancelable(false)
                        .show(new DialogCallback() {
                            @Override
                            public void onDialogShown(Dialog dialog) {
                                super.onDialogShown(dialog);
                            }
                        });
            } else if (type.equals("ERROR")) {
                DialogHelper.create(getActivity())
                        .setType(DialogType.ALERT)
                        .setTitle(getResources().getString(Strings.oops))
                        .setMessage(message)
                        .setCancelable(false)
                        .show(new DialogCallback() {
                            @Override
                            public void onDialogShown(Dialog dialog) {
                                super.onDialogShown(dialog);
                            }
                        });
            } else {
                // Any other type is shown as a non-cancelable alert that uses the type itself as
                // the title.
                DialogHelper.create(getActivity())
                        .setType(DialogType.ALERT)
                        .setTitle(type)
                        .setMessage(message)
                        .setCancelable(false)
                        .show(new DialogCallback() {
                            @Override
                            public void onDialogShown(Dialog dialog) {
                                super.onDialogShown(dialog);
                            }
                        });
            }

        } catch (Exception e) {
            // Any failure while handling a reply, such as a detached fragment making a resource
            // lookup throw, is recorded and logged and the reply is dropped.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);

            Log.e("Exception", " == " + e);
        }
    }

    /**
     * Runs actions sent by other code: "READ" hides the badge, "HOME" reruns initViews, and "BAN1"
     * and "BAN2" rebuild the top and bottom banners. session, item, itemName and menuText are not
     * read here. Failures are recorded in Crashlytics but not written to Logcat.
     */
    @Override
    public void onMenuAction(PreferenceStore session, RechargeBean item, String tag, String itemName, String menuText) {

        try {
            if (tag.equals("READ")) {
                notificationBadge.setVisibility(View.INVISIBLE);
            } else if (tag.equals("HOME")) {
                // Rerunning initViews sends the dashboard and account-status requests again,
                // rebuilds every grid from current flags, and replaces the last-transactions
                // adapter.
                initViews();
            } else if (tag.equals("BAN1")) {
                setupTopBanners();
            } else if (tag.equals("BAN2")) {
                setupBottomBanners();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    /**
     * Only the menu button is wired to this listener, in initViews. The click is passed to
     * AppConstants.menuListener with tag "Menu" when a listener is registered. An exception in
     * that call is logged but not recorded by Crashlytics.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == ResourceIds.menu_button) {
                try {
                    if (AppConstants.menuListener != null) {
                        AppConstants.menuListener.onMenuAction(session, null, "Menu", "", "");
                    }
                } catch (Exception e) {
                    Log.e("Exception", " == " + e);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);

            Log.e("Exception", " == " + e);
        }
    }

    /**
     * Prepares the fragment's long-lived state before any view exists: the session store, the two
     * self references and the static home callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, through the activity the fragment is attached to, and keeps
        // the soft keyboard hidden while the home is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Must be created here because onCreateView, which runs after onCreate, calls initViews,
        // and initViews reads session straight away.
        session = new PreferenceStore(getActivity());

        callback = this;
        actionListener = this;
        // Stores this fragment in a static field so other code can reach it, until onDestroy
        // clears it or another home replaces it.
        AppConstants.homeCallback = this;
    }

    /**
     * The static reference is cleared only when it still points to this instance, so a newer home
     * fragment that registered itself since then keeps its place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppConstants.homeCallback == this) {
            AppConstants.homeCallback = null;
        }
    }

    /**
     * Inflates the home layout and wires it through initViews; because it runs each time the view
     * is recreated, the dashboard and status requests are sent again each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        rootView = inflater.inflate(Layouts.fragment_home, container, false);

        // rootView must be set before initViews, since every lookup there goes through it.
        initViews();


        return rootView;
    }

    /**
     * Binds each LastTenBean in the list to one card, showing amount, mobile number, status,
     * provider name and logo, and time. The list is raw, so each element is cast to LastTenBean
     * when bound.
     */
    public class LastTenAdapter extends RecyclerView.Adapter<LastTenAdapter.LastTenViewHolder> {

        /**
         * The same list object passed to the constructor, not a copy; any element that is not a
         * LastTenBean makes the cast in bindTransaction throw.
         */
        public List transactions;

        public LastTenAdapter(List mTransactions) {
            transactions = mTransactions;
        }

        @Override
        public int getItemCount() {
            // Equals the list size, so an empty list gives no rows and bindTransaction is never
            // called.
            return transactions.size();
        }

        @Override
        public void onBindViewHolder(LastTenViewHolder viewHolder, int position) {

            // All binding work is delegated to bindTransaction, which catches its own failures.
            bindTransaction(viewHolder, position);
        }

        /**
         * attachToParent is false because the RecyclerView attaches each row itself; the new
         * holder looks up its child views once.
         */
        @Override
        public LastTenViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
            // get the context
            Context context = parentViewGroup.getContext();
            // instantiate the layout
            LayoutInflater inflater = LayoutInflater.from(context);
            // inflate the item ViewHolder layout
            View itemView = inflater.inflate(Layouts.item_last_ten, parentViewGroup, false);
            // instantiate and return the ViewHolder
            return new LastTenViewHolder(itemView);
        }

        /**
         * Fills one row from the bean at position. The five status branches differ only in spinner
         * visibility and status color: pending shows the progress bar, and success, pending,
         * failed and reversed use their AppConstants colors, anything else black.
         */
        public void bindTransaction(LastTenViewHolder viewHolder, int position) {

            try {
                // The empty check guards the get calls below; with getItemCount tied to size, an
                // empty list is not bound at all.
                if (!transactions.isEmpty()) {
                    // Status is compared with equals, so case and spacing must match the
                    // AppConstants value exactly; any other text falls to the black default
                    // branch.
                    if (((LastTenBean) transactions.get(position)).getStatus().equals(AppConstants.STATUS_SUCCESS)) {

                        viewHolder.statusProgress.setVisibility(View.GONE);
                        // The amount goes through Double, so a whole amount shows one decimal
                        // place. Example: 10 shows "10.0". A non-numeric amount throws, the outer
                        // catch records it, and the rest of the row keeps whatever the recycled
                        // view held.
                        viewHolder.amountText.setText(Double.valueOf(((LastTenBean) transactions.get(position)).getAmt()).toString());
                        viewHolder.mobileText.setText(((LastTenBean) transactions.get(position)).getMn());
                        viewHolder.statusText.setText(((LastTenBean) transactions.get(position)).getStatus());
                        viewHolder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_SUCCESS));
                        viewHolder.providerNameText.setText(((LastTenBean) transactions.get(position)).getProvidername());
                        // The logo URL is base URL + image folder + provider name +
                        // IMAGE_EXTENSION, so the provider name must match an image file name on
                        // the server; Picasso loads it into the logo view asynchronously.
                        String imageUrl = session.getBaseUrl() + session.getImageFolder() + ((LastTenBean) transactions.get(position)).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        Picasso.get().load(imageUrl).into(viewHolder.providerLogo);

                        try {
                            // A timestamp equal to EMPTY_TIMESTAMP is shown as it is; any other is
                            // parsed and reformatted through DateUtils.
                            if (!((LastTenBean) transactions.get(position)).getTimestamp().equals(AppConstants.EMPTY_TIMESTAMP)) {
                                Date myDate = DateUtils.parse(((LastTenBean) transactions.get(position)).getTimestamp());
                                String showDate = DateUtils.format(myDate);
                                viewHolder.timestampText.setText(showDate);
                            } else {
                                viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            }

                        } catch (Exception e) {
                            Log.e("Exception", " == " + e);
                            viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                    } else if (((LastTenBean) transactions.get(position)).getStatus().equals(AppConstants.STATUS_PENDING)) {

                        // Pending is the only status that shows the status progress bar; every
                        // other branch sets it to GONE, which matters because rows are recycled.
                        viewHolder.statusProgress.setVisibility(View.VISIBLE);
                        viewHolder.amountText.setText(Double.valueOf(((LastTenBean) transactions.get(position)).getAmt()).toString());
                        viewHolder.mobileText.setText(((LastTenBean) transactions.get(position)).getMn());
                        viewHolder.statusText.setText(((LastTenBean) transactions.get(position)).getStatus());
                        viewHolder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_PENDING));
                        viewHolder.providerNameText.setText(((LastTenBean) transactions.get(position)).getProvidername());
                        String imageUrl = session.getBaseUrl() + session.getImageFolder() + ((LastTenBean) transactions.get(position)).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        Picasso.get().load(imageUrl).into(viewHolder.providerLogo);

                        try {
                            if (!((LastTenBean) transactions.get(position)).getTimestamp().equals(AppConstants.EMPTY_TIMESTAMP)) {
                                Date myDate = DateUtils.parse(((LastTenBean) transactions.get(position)).getTimestamp());
                                String showDate = DateUtils.format(myDate);
                                viewHolder.timestampText.setText(showDate);
                            } else {
                                viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            }

                        } catch (Exception e) {
                            Log.e("Exception", " == " + e);
                            viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else if (((LastTenBean) transactions.get(position)).getStatus().equals(AppConstants.STATUS_FAILED)) {
                        // Same fields as the success branch; only the status color constant
                        // differs, and here the mobile number is set before the amount.
                        viewHolder.statusProgress.setVisibility(View.GONE);
                        viewHolder.mobileText.setText(((LastTenBean) transactions.get(position)).getMn());
                        viewHolder.amountText.setText(Double.valueOf(((LastTenBean) transactions.get(position)).getAmt()).toString());
                        viewHolder.statusText.setText(((LastTenBean) transactions.get(position)).getStatus());
                        viewHolder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_FAILED));
                        viewHolder.providerNameText.setText(((LastTenBean) transactions.get(position)).getProvidername());
                        String imageUrl = session.getBaseUrl() + session.getImageFolder() + ((LastTenBean) transactions.get(position)).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        Picasso.get().load(imageUrl).into(viewHolder.providerLogo);

                        try {
                            if (!((LastTenBean) transactions.get(position)).getTimestamp().equals(AppConstants.EMPTY_TIMESTAMP)) {
                                Date myDate = DateUtils.parse(((LastTenBean) transactions.get(position)).getTimestamp());
                                String showDate = DateUtils.format(myDate);
                                viewHolder.timestampText.setText(showDate);
                            } else {
                                viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            }

                        } catch (Exception e) {
                            Log.e("Exception", " == " + e);
                            viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                    } else if (((LastTenBean) transactions.get(position)).getStatus().equals(AppConstants.STATUS_REVERSED)) {
                        // Same fields as the failed branch, colored with the reversed status
                        // constant.
                        viewHolder.statusProgress.setVisibility(View.GONE);
                        viewHolder.mobileText.setText(((LastTenBean) transactions.get(position)).getMn());
                        viewHolder.amountText.setText(Double.valueOf(((LastTenBean) transactions.get(position)).getAmt()).toString());
                        viewHolder.statusText.setText(((LastTenBean) transactions.get(position)).getStatus());
                        viewHolder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_REVERSED));
                        viewHolder.providerNameText.setText(((LastTenBean) transactions.get(position)).getProvidername());
                        String imageUrl = session.getBaseUrl() + session.getImageFolder() + ((LastTenBean) transactions.get(position)).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        Picasso.get().load(imageUrl).into(viewHolder.providerLogo);

                        try {
                            if (!((LastTenBean) transactions.get(position)).getTimestamp().equals(AppConstants.EMPTY_TIMESTAMP)) {
                                Date myDate = DateUtils.parse(((LastTenBean) transactions.get(position)).getTimestamp());
                                String showDate = DateUtils.format(myDate);
                                viewHolder.timestampText.setText(showDate);
                            } else {
                                viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            }

                        } catch (Exception e) {
                            Log.e("Exception", " == " + e);
                            viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else {
                        // Fallback for any unmatched status: spinner hidden and status text in
                        // plain black.
                        viewHolder.statusProgress.setVisibility(View.GONE);

                        viewHolder.amountText.setText(Double.valueOf(((LastTenBean) transactions.get(position)).getAmt()).toString());
                        viewHolder.mobileText.setText(((LastTenBean) transactions.get(position)).getMn());
                        viewHolder.statusText.setText(((LastTenBean) transactions.get(position)).getStatus());
                        viewHolder.statusText.setTextColor(Color.BLACK);
                        viewHolder.providerNameText.setText(((LastTenBean) transactions.get(position)).getProvidername());
                        String imageUrl = session.getBaseUrl() + session.getImageFolder() + ((LastTenBean) transactions.get(position)).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        Picasso.get().load(imageUrl).into(viewHolder.providerLogo);

                        try {
                            if (!((LastTenBean) transactions.get(position)).getTimestamp().equals(AppConstants.EMPTY_TIMESTAMP)) {
                                Date myDate = DateUtils.parse(((LastTenBean) transactions.get(position)).getTimestamp());
                                String showDate = DateUtils.format(myDate);
                                viewHolder.timestampText.setText(showDate);
                            } else {
                                viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            }

                        } catch (Exception e) {
                            Log.e("Exception", " == " + e);
                            viewHolder.timestampText.setText(((LastTenBean) transactions.get(position)).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }

            } catch (Exception e) {
                // Outer catch for a bad cast, a bad amount or a null field; the row is left partly
                // bound and the error is recorded.
                Log.e("Exception", " == " + e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }


        /**
         * Caches the row's seven child views once per inflated row, so binding does no view
         * lookups.
         */
        public class LastTenViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar statusProgress;
            public TextView mobileText, amountText, statusText, providerNameText, timestampText;
            public ImageView providerLogo;

            public LastTenViewHolder(View itemView) {

                super(itemView);
                statusProgress = itemView.findViewById(ResourceIds.status_progress);
                mobileText = itemView.findViewById(ResourceIds.mobile_number);
                amountText = itemView.findViewById(ResourceIds.amount);
                statusText = itemView.findViewById(ResourceIds.status);
                providerLogo = itemView.findViewById(ResourceIds.provider_logo);
                providerNameText = itemView.findViewById(ResourceIds.provider_name);
                timestampText = itemView.findViewById(ResourceIds.timestamp);
            }
        }

    }

}
