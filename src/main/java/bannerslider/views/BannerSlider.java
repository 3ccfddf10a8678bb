/*
 * Shows banners as a horizontal row of full-width images inside a scroll view. Each call to
 * setBanners rebuilds the row. Each image is tapped through a listener that is looked up at tap
 * time, so the listener can be set before or after the banners.
 */
package bannerslider.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import banners.BannerItem;
import events.BannerClickListener;

import java.util.List;

/**
 * A sideways-scrolling row of banners, one image per banner at the slider's size; a tap tells the
 * listener the banner's position.
 */
public class BannerSlider extends HorizontalScrollView {

    private final LinearLayout row;
    private BannerClickListener listener;

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        // The row wraps its content, so it can grow wider than the screen and the scroll view
        // scrolls across it.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setBanners(List<BannerItem> banners) {
        // Removes the previous images, so a second call replaces the banners rather than appending
        // to them.
        row.removeAllViews();
        // Each image is as wide as the display, not the slider. On a 1080 px display, three
        // banners make a 3240 px row.
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < banners.size(); i++) {
            // A final copy is needed because the anonymous listener captures it. The loop counter
            // itself changes.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            banners.get(i).show(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while no listener is set.
                    if (listener != null) {
                        listener.onBannerClick(position);
                    }
                }
            });
            row.addView(image, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
    }
}
