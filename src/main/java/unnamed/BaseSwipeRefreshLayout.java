/*
 * Watches touches before its child sees them. Once a downward drag that started at the top passes
 * a quarter of the layout's height, it fires the listener and takes over the gesture. The
 * refreshing flag blocks repeat triggers until setRefreshing(false) clears it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A plain pull-to-refresh layout: pulling down far enough from the top asks its listener to refresh. */
public abstract class BaseSwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    /**
     * -1 means no drag start is recorded.
     */
    private float startY = -1;

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the layout or its first child can still scroll up, the pull belongs to content
        // scrolling, so tracking resets and events pass through.
        if (!isEnabled() || canScrollVertically(-1) || getChildAt(0) != null && getChildAt(0).canScrollVertically(-1)) {
            startY = -1;
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startY >= 0
                && event.getY() - startY > getHeight() / 4f && !refreshing) {
            // Example: on an 800-pixel-tall layout, a drag starting at y=100 fires once it passes
            // y=300. Resetting the start keeps the same drag from firing again.
            startY = -1;
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
            // Returning true intercepts: the child gets a cancel event and the rest of the gesture
            // comes to this layout.
            return true;
        }
        return false;
    }
}
