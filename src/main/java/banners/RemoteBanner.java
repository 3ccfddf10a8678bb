package banners;

import android.widget.ImageView;

import images.ImageLoader;

/**
 * A banner loaded from a URL.
 */
public class RemoteBanner extends BannerItem {

    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    @Override
    public void show(ImageView view) {
        view.setContentDescription(url);
        ImageLoader.get().load(url).into(view);
    }
}
