/*
 * Loads the image from its URL into the slider's view asynchronously through Picasso, and sets the
 * URL as the view's content description.
 */
package banners;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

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
        Picasso.get().load(url).into(view);
    }
}
