package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiFetcher implements DataFetcher, DataCallback {

    public final ArrayList fetchers;
    public final ListPool   pool;
    public Priority         request;
    public DataCallback     callback;
    public List             exceptions;
    public int              currentIndex;
    public boolean          cancelled;

    public MultiFetcher(ArrayList fetchers, ListPool pool) {
        this.pool = pool;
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
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override
    public final void cleanup() {
        List list2 = this.exceptions;
        if (list2 != null) {
            ListPool pool2 = this.pool;
            pool2.release(list2);
        }
        this.exceptions = null;
        Iterator iterator2 = this.fetchers.iterator();
        while (true) {
            while (iterator2.hasNext()) {
                ((DataFetcher) iterator2.next()).cleanup();
            }
            return;
        }
    }

    @Override
    public final void loadData(Priority fetcher, DataCallback loader) {
        this.request = fetcher;
        this.callback = loader;
        // A retry of the next fetcher keeps the list, and with it the earlier failures
        if (this.exceptions == null) {
            this.exceptions = (List) this.pool.acquire();
        }
        ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(fetcher, this);
        if (this.cancelled) {
            this.cancel();
        }
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
        Iterator iterator2 = this.fetchers.iterator();
        while (true) {
            while (iterator2.hasNext()) {
                ((DataFetcher) iterator2.next()).cancel();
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
    public final void onLoadFailed(Exception exception2) {
        List list2 = this.exceptions;
        Preconditions.checkNotNull(list2, "Argument must not be null");
        list2.add(exception2);
        this.startNextOrFail();
    }

    @Override
    // sub-fetcher returned data
    public final void onDataReady(Object data2) {
        if (data2 != null) {
            this.callback.onDataReady(data2);
        } else {
            this.startNextOrFail();
        }
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    // advance to the next fetcher or report failure
    public final void startNextOrFail() {
        if (this.cancelled) {
            return;
        }
        if (this.currentIndex < this.fetchers.size() - 1) {
            ++this.currentIndex;
            this.loadData(this.request, this.callback);
        } else {
            Preconditions.requireNonNull(this.exceptions);
            List causes = new ArrayList(this.exceptions);
            this.callback.onLoadFailed(new FetchException("Fetch failed", causes));
        }
    }
}
