package banners;

import android.widget.ImageView;

/**
 * One banner a BannerSlider shows; each kind puts its picture into the slider's image view.
 */
public abstract class BannerItem {
    public abstract void show(ImageView view);
}
