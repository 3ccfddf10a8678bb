package listener;

import com.drasavik.model.RechargeBean;

import prefs.PreferenceStore;

/**
 * Receives the circle chosen on the circle page: product type, circle code and circle title.
 */
public interface ProductDetailsListener {

    void onCircleSelected(PreferenceStore session, RechargeBean item, String productType, String code, String title);
}
