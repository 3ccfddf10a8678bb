package common;

import com.drasavik.model.Banner2Model;
import com.drasavik.model.BannerModel;
import com.drasavik.model.LastTenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the last dashboard reply held: top and bottom banners and the last transactions. The lists
 * are filled in place, so views that keep them see each new reply.
 */
public final class HomeData {

    private HomeData() {
    }

    public static final List<BannerModel> banners = new ArrayList<>();
    public static final List<Banner2Model> bottomBanners = new ArrayList<>();
    public static final List<LastTenBean> lastTransactions = new ArrayList<>();
}
