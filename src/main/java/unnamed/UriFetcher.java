package unnamed;

import android.net.Uri;

/**
 * The source key of a Uri load: equal for equal Uris.
 */
public final class UriFetcher {

    public final Uri uri;

    public UriFetcher(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof UriFetcher && this.uri.equals(((UriFetcher) other).uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }
}
