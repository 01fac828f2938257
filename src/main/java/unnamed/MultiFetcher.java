/*
 * Tries a list of DataFetchers in order and acts as the callback for each, so it can move on when
 * one fails or returns null. loadData records the priority and callback, borrows an exceptions
 * list from the pool and starts the fetcher at currentIndex. Failures collect in that list. When
 * the last fetcher gives up, the outer callback receives one FetchException holding a copy of all
 * of them. cleanup returns the list to the pool and cleans every fetcher; cancel marks the chain
 * cancelled and cancels every fetcher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiFetcher implements DataFetcher, DataCallback {

    public final ArrayList fetchers;
    public final ListPool   pool;
    public Priority         priority;
    public DataCallback     callback;
    public List             exceptions;
    public int              currentIndex;
    public boolean          cancelled;

    public MultiFetcher(ArrayList fetchers, ListPool pool) {
        this.pool = pool;
        // An empty list is rejected because getDataClass and getDataSource read fetcher 0 and
        // loadData starts at index 0.
        if (fetchers.isEmpty()) {
            Logger.illegalArgument("Must not be empty.");
            throw null;
        }
        this.fetchers = fetchers;
        this.currentIndex = 0;
    }

    // ── DataFetcher implementation ────────────────────────────────────────────

    @Override
    public final Class getDataClass() {
        // Reports the first fetcher's class, so the chain assumes every fetcher produces that same
        // type.
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override
    public final void cleanup() {
        List exceptions = this.exceptions;
        if (exceptions != null) {
            this.pool.release(exceptions);
        }
        this.exceptions = null;
        Iterator iterator = this.fetchers.iterator();
        while (true) {
            while (iterator.hasNext()) {
                ((DataFetcher) iterator.next()).cleanup();
            }
            return;
        }
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        // A retry of the next fetcher keeps the list, and with it the earlier failures
        if (this.exceptions == null) {
            this.exceptions = (List) this.pool.acquire();
        }
        ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(priority, this);
        // Rechecked after the sub-fetcher starts, so a cancel that arrived while it was starting
        // is still passed on to every fetcher.
        if (this.cancelled) {
            this.cancel();
        }
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
        Iterator iterator = this.fetchers.iterator();
        while (true) {
            while (iterator.hasNext()) {
                ((DataFetcher) iterator.next()).cancel();
            }
            return;
        }
    }

    @Override
    public final int getDataSource() {
        return ((DataFetcher) this.fetchers.get(0)).getDataSource();
    }

    // ── DataCallback implementation ───────────────────────────────────────────

    @Override
    // sub-fetcher failed; try the next one
    public final void onLoadFailed(Exception exception) {
        List exceptions = this.exceptions;
        // The list exists only between loadData and cleanup; a failure reported after cleanup
        // trips this check.
        Preconditions.checkNotNull(exceptions, "Argument must not be null");
        exceptions.add(exception);
        this.startNextOrFail();
    }

    @Override
    // sub-fetcher returned data
    public final void onDataReady(Object data) {
        // A null result counts as a miss. It moves on like a failure but adds no exception to the
        // list.
        if (data != null) {
            this.callback.onDataReady(data);
        } else {
            this.startNextOrFail();
        }
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    // advance to the next fetcher or report failure
    public final void startNextOrFail() {
        // After cancel, no further fetcher is started and the outer callback hears nothing more
        // from this path.
        if (this.cancelled) {
            return;
        }
        // With three fetchers, a miss at index 0 or 1 advances to the next one; a miss at index 2
        // ends the chain with the collected failures.
        if (this.currentIndex < this.fetchers.size() - 1) {
            ++this.currentIndex;
            this.loadData(this.priority, this.callback);
        } else {
            Preconditions.requireNonNull(this.exceptions);
            // A copy is passed on because cleanup returns the original list to the pool.
            this.callback.onLoadFailed(new FetchException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }
}
