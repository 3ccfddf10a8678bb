package events;

/**
 * Hears a tap on a banner of a BannerSlider, with the tapped banner's position in the list.
 */
public interface BannerClickListener {
    void onBannerClick(int position);
}
