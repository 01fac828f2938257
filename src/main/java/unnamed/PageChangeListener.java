package unnamed;

/**
 * Listener interface for page change events.
 */
public interface PageChangeListener {

    /**
     * Callback for when the scroll state changes.
     *
     * @param state The new scroll state
     */
    void onPageScrollStateChanged(int state);

    /**
     * Callback for when a page is scrolled.
     *
     * @param position The position of the current page
     * @param positionOffset Offset from the page at position
     */
    void onPageScrolled(int position, float positionOffset);

    /**
     * Callback for when a page is selected.
     *
     * @param position The position of the page that was selected
     */
    void onPageSelected(int position);
}
