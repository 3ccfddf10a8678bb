/*
 * Tests CircleSelectActivity on a circle list stored in the session under "circlejson". setUp
 * empties DataHolder.circles and stores three circles, and each test builds the activity from an
 * Intent whose extras set the toolbar title, page title, product and recharge mode. Depending on
 * those extras and on AppConstants.productDetailsListener, a tap starts MobileRechActivity with
 * the chosen code, reports to the listener instead, or only records the selection.
 */
package com.drasavik.checkplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.drasavik.activity.MobileRechActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConstants;
import data.DataHolder;
import prefs.PreferenceStore;

/** Circle selection from the stored circle list: search, then a tap in DIRECT mode or with a listener. */
@RunWith(RobolectricTestRunner.class)
public class CircleSelectActivityTest {

    @Before
    public void setUp() throws Exception {
        // DataHolder.circles is static and is filled from the session, so it is emptied first to
        // keep counts independent of earlier tests.
        DataHolder.circles.clear();
        new PreferenceStore(RuntimeEnvironment.getApplication()).storeSessionFields(new JSONObject().put("circlejson",
                "[{\"title\":\"Delhi\",\"code\":\"DL\"},{\"title\":\"Mumbai\",\"code\":\"MB\"},"
                        + "{\"title\":\"Maharashtra Goa\",\"code\":\"MH\"}]"));
    }

    @After
    public void tearDown() {
        // The listener is static and would otherwise catch taps in later tests.
        AppConstants.productDetailsListener = null;
    }

    private static Intent screen() {
        return new Intent(RuntimeEnvironment.getApplication(), CircleSelectActivity.class)
                .putExtra(AppConstants.EXTRA_SELECTION_TYPE, "Select your circle");
    }

    private static CircleSelectActivity open(Intent intent) {
        return Robolectric.buildActivity(CircleSelectActivity.class, intent).setup().get();
    }

    /**
     * Sets all extras for the recharge flow. The product value starts empty, and the tap fills it
     * with the chosen circle's code.
     */
    private CircleSelectActivity open(String mode) {
        return open(screen()
                .putExtra(AppConstants.EXTRA_PAGE_TITLE, AppConstants.CIRCLE_PAGE_TITLE)
                .putExtra(AppConstants.EXTRA_PRODUCT_TYPE, "prepaid")
                .putExtra(AppConstants.EXTRA_PRODUCT_VALUE, "")
                .putExtra(AppConstants.EXTRA_OPERATOR_ID, "7")
                .putExtra(AppConstants.EXTRA_RECHARGE_MODE, mode));
    }

    @Test
    public void searchThenTapInDirectModeOpensMobileRecharge() {
        CircleSelectActivity activity = open("DIRECT");
        assertEquals("Select your circle", ((Toolbar) activity.findViewById(res.Ids.toolbar)).getTitle().toString());
        assertEquals(3, activity.gridView.getAdapter().getCount());

        // The search ignores case: "MA" matches only "Maharashtra Goa", leaving one item.
        activity.searchInput.setText("MA");
        assertEquals(1, activity.gridView.getAdapter().getCount());
        // Position 0 now refers to the filtered list, so the tap picks MH, not DL.
        activity.gridView.performItemClick(null, 0, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileRechActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("prepaid", started.getStringExtra(AppConstants.EXTRA_PRODUCT_TYPE));
        assertEquals("MH", started.getStringExtra(AppConstants.EXTRA_PRODUCT_VALUE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listenerHearsTheTapInsteadOfNavigation() {
        String[] heard = new String[1];
        AppConstants.productDetailsListener = (session, item, type, code, title) -> heard[0] = type + "/" + code + "/" + title;
        CircleSelectActivity activity = open("DIRECT");

        // Position 1 is Mumbai. The listener gets the product type, the code and the title, and no
        // activity starts.
        activity.gridView.performItemClick(null, 1, 1);

        assertEquals("prepaid/MB/Mumbai", heard[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reopenedWithoutModeOrTitleItListsEachCircleOnceAndATapOpensNothing() {
        // The first open loads the circles. The second must not add them again, so the count stays
        // at 3.
        open("DIRECT");
        CircleSelectActivity noMode = open(screen().putExtra(AppConstants.EXTRA_PAGE_TITLE, AppConstants.CIRCLE_PAGE_TITLE));
        assertEquals(3, noMode.gridView.getAdapter().getCount());
        noMode.gridView.performItemClick(null, 0, 0);
        assertNull(shadowOf(noMode).getNextStartedActivity());
        assertTrue(noMode.isFinishing());

        // With no page title, the tap only records the code and neither navigates nor finishes.
        CircleSelectActivity noTitle = open(screen());
        noTitle.gridView.performItemClick(null, 0, 0);
        assertEquals("DL", noTitle.selectedCode);
        assertFalse(noTitle.isFinishing());
    }
}
