/*
 * Claims a URI only on Android Q or later and only when it is a media store URI. For such a URI it
 * returns LoadData that pairs a UriFetcher built from the URI with a MediaStoreFetcher. That
 * fetcher receives the requested size, the options, the data class and both the file and stream
 * loaders.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoader implements ModelLoader {

    public final Context      appContext;
    public final ModelLoader  fileLoader;
    public final ModelLoader  streamLoader;
    public final Class        dataClass;

    public MediaStoreUriLoader(Context appContext, ModelLoader fileLoader,
                               ModelLoader streamLoader, Class dataClass) {
        // Keeps the application context instead of the one passed in, so the loader holds no
        // reference to a shorter-lived context such as an activity.
        this.appContext   = appContext.getApplicationContext();
        this.fileLoader   = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass    = dataClass;
    }

    @Override
    public final boolean handles(Object uri) {
        // Below API level Q this loader handles nothing, whatever the URI.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Preconditions.isMediaStoreUri((Uri) uri);
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        final Uri                 uri               = (Uri) model;
        final UriFetcher          uriFetcher        = new UriFetcher(uri);

        return new LoadData(uriFetcher, new MediaStoreFetcher(this.appContext, this.fileLoader, this.streamLoader, uri, width, height, options, this.dataClass));
    }
}
