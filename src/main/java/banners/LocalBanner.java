package banners;

import android.widget.ImageView;

/**
 * A banner drawn from a drawable resource of the app.
 */
public class LocalBanner extends BannerItem {

    private final int drawableRes;

    public LocalBanner(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public void show(ImageView view) {
        view.setImageResource(drawableRes);
    }
}
