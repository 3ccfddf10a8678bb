/*
 * Lets the user pick a circle from a searchable grid and passes the pick on. onCreate reads the
 * caller's extras, then loadCircles parses the circle JSON held in PreferenceStore into the shared
 * DataHolder.circles list and calls setupGrid, which binds the adapter, the tap handler and the
 * search box. A tap resolves code and title from that shared list by position. On the circle page
 * only, it either notifies the registered ProductDetailsListener or opens MobileRechActivity, then
 * closes the screen. Each stage logs and records its exceptions to Crashlytics rather than letting
 * them escape.
 */
package com.drasavik.checkplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import adapter.CircleAdapter;
import config.AppConstants;
import data.DataHolder;
import listener.ProductDetailsListener;
import model.CircleItem;
import prefs.PreferenceStore;
import res.Drawables;
import res.Ids;
import res.Layouts;

import com.drasavik.activity.MobileRechActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleSelectActivity extends AppCompatActivity {

    public static final String TAG = "CircleSelectActivity";

    public String selectionType = "Operator";
    public String pageTitle = "Recharge";
    public String productType = "Recharge";
    public String productValue = "Recharge";
    public String operatorId = "Recharge";
    public String rechargeMode = "Recharge";

    public CircleAdapter adapter;
    public EditText searchInput;
    public Context context;

    public GridView gridView;
    public List<CircleItem> items;

    public String selectedCode = "";
    public String selectedTitle = "";

    public PreferenceStore store;

    static {
        // Runs once when the class loads, before any layout here is inflated, so vector drawables
        // referenced from resources can be used on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed on entry even though the search field could take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(Layouts.activity_circle_select);
        new PreferenceStore(this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        context = this;
        store = new PreferenceStore(getApplicationContext());
        final Toolbar toolbar = (Toolbar) findViewById(Ids.toolbar);
        // Shows the default title first; selectionType replaces it once the extras are read below.
        toolbar.setTitle(pageTitle);
        toolbar.setNavigationIcon(Drawables.navigation_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        searchInput = (EditText) findViewById(Ids.search_field);
        gridView = (GridView) findViewById(Ids.grid_view);

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Each key read replaces its default; a key absent from the extras yields null, so
                // a missing page title, for example, disables tap handling later.
                selectionType = (String) extras.get(AppConstants.EXTRA_SELECTION_TYPE);
                pageTitle = (String) extras.get(AppConstants.EXTRA_PAGE_TITLE);
                productType = (String) extras.get(AppConstants.EXTRA_PRODUCT_TYPE);
                productValue = (String) extras.get(AppConstants.EXTRA_PRODUCT_VALUE);
                operatorId = (String) extras.get(AppConstants.EXTRA_OPERATOR_ID);
                rechargeMode = (String) extras.get(AppConstants.EXTRA_RECHARGE_MODE);
            }
            toolbar.setTitle(selectionType);
            // Loading comes after the extras because the tap handler set up from here reads
            // pageTitle, productType and rechargeMode.
            loadCircles();

        } catch (Exception e) {

            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setupGrid() {
        try {

            adapter = new CircleAdapter(context, DataHolder.circles, "");
            adapter.notifyDataSetChanged();
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                    // The position is looked up directly in DataHolder.circles, so the pick is
                    // right only while the grid shows that list in the same order.
                    selectedCode = resolveCode(position);
                    selectedTitle = resolveTitle(position);
                    // Clicks act only on the circle page; on other titles, or none, they change the
                    // selection and nothing else.
                    if (AppConstants.CIRCLE_PAGE_TITLE.equals(pageTitle)) {
                        ProductDetailsListener productDetailsActivityListener = AppConstants.productDetailsListener;
                        // A registered listener takes priority; the direct recharge screen opens
                        // only when none is set and the mode is DIRECT, and on this page the
                        // screen then finishes in every case.
                        if (productDetailsActivityListener != null) {
                            productDetailsActivityListener.onCircleSelected(null, null, productType, selectedCode, selectedTitle);
                        } else {
                            if ("DIRECT".equals(rechargeMode)) {

                                Intent mobileRecharge = new Intent(context, MobileRechActivity.class);
                                mobileRecharge.putExtra(AppConstants.EXTRA_PRODUCT_TYPE, productType);
                                // The chosen circle code travels as the product value, alongside
                                // the product type passed in.
                                mobileRecharge.putExtra(AppConstants.EXTRA_PRODUCT_VALUE, selectedCode);
                                ((Activity) context).startActivity(mobileRecharge);
                            }

                        }
                        ((Activity) context).finish();
                    }

                }
            });
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the field rather than s and lowercases it with the default locale
                    // before handing it to the adapter's filter.
                    String text = searchInput.getText().toString().toLowerCase(Locale.getDefault());
                    adapter.filter(text);
                }
            });

        } catch (Exception e) {

            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    // Parses the stored circle list into the shared list and shows it in the grid.
    public final void loadCircles() {

        CircleItem circle;
        items = new ArrayList<CircleItem>();

        try {
            // Expects a JSON array of objects, each with string title and code; a bad string or
            // missing key throws, is caught below, and setupGrid is then skipped.
            JSONArray circleArray = new JSONArray(store.getCircleJson());
            // Clearing happens only after the array parses, so an unparsable string leaves the
            // earlier list in place.
            DataHolder.circles.clear();
            for (int i = 0; i < circleArray.length(); i++) {
                JSONObject circleJson = circleArray.getJSONObject(i);
                circle = new CircleItem();
                circle.setTitle(circleJson.getString("title"));
                circle.setCode(circleJson.getString("code"));
                // Fills the shared static list, emptied above so that a repeated load lists
                // each circle once.
                DataHolder.circles.add(circle);
            }
            setupGrid();
        } catch (Exception e) {

            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the title at pos in the shared list and stores it in selectedTitle. With a null or
     * empty list, or an out-of-range pos (say 5 in a list of 3, caught as an exception), it
     * returns the previous selection unchanged.
     */
    public final String resolveTitle(int pos) {
        try {
            if (DataHolder.circles != null && DataHolder.circles.size() > 0) {
                selectedTitle = DataHolder.circles.get(pos).getTitle();
            }
            return selectedTitle;
        } catch (Exception e) {

            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            return selectedTitle;
        }
    }

    /**
     * Same lookup as resolveTitle but for the code: on an empty list or bad index the last
     * selectedCode comes back.
     */
    public final String resolveCode(int pos) {
        try {
            if (DataHolder.circles != null && DataHolder.circles.size() > 0) {
                selectedCode = DataHolder.circles.get(pos).getCode();
            }
            return selectedCode;
        } catch (Exception e) {

            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            return selectedCode;
        }
    }

}
