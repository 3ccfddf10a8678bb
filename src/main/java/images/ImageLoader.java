package images;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from a URL into an ImageView, through Glide:
 * {@code ImageLoader.get().load(url).into(view)}.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    public Request load(String url) {
        return new Request(url);
    }

    /** One picture to load. */
    public static final class Request {

        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void into(ImageView view) {
            Glide.with(view).load(url).into(view);
        }
    }
}
