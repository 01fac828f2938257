/*
 * On each loadData, picks one of two ModelLoaders: the file loader when the MediaStore row's data
 * column names a readable file, otherwise the stream loader on the Uri. The chosen fetcher is kept
 * in delegate, so cancel and cleanup reach it, and it runs the load with the same callback.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Loads a MediaStore Uri: from its file when the file is readable, else as a stream through the
 * Uri.
 */
public final class MediaStoreFetcher implements DataFetcher {

    /**
     * Query projection with only the data column, which holds the item's file path.
     */
    public static final String[] sharedState = {MediaStore.MediaColumns.DATA};

    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader streamLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Options options;
    public final Class dataClass;
    public volatile DataFetcher delegate;

    public MediaStoreFetcher(Context context, ModelLoader fileLoader, ModelLoader streamLoader, Uri uri, int width, int height, Options options, Class dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    private final File findFile() {
        try (Cursor cursor = this.context.getContentResolver().query(this.uri, sharedState, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                File file = new File(cursor.getString(0));
                // A path that is listed but cannot be read gives null, which sends the load down
                // the stream route.
                return file.canRead() ? file : null;
            }
        } catch (RuntimeException e) {
        }
        // Also reached when the query throws, finds no row or has a null path, so the Uri is
        // loaded as a stream.
        return null;
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        File file = this.findFile();
        LoadData data = file != null
                ? this.fileLoader.buildLoadData(file, this.width, this.height, this.options)
                : this.streamLoader.buildLoadData(this.uri, this.width, this.height, this.options);
        // A loader that returns null ends the load as a failure through the callback, and delegate
        // stays unset.
        if (data == null) {
            callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + this.uri));
            return;
        }
        // Set before loading so that a cancel during the load reaches the running fetcher;
        // volatile so a cancel on another thread sees it.
        this.delegate = data.fetcher;
        data.fetcher.loadData(priority, callback);
    }

    @Override
    public final Class getDataClass() {
        return this.dataClass;
    }

    @Override
    public final void cancel() {
        DataFetcher fetcher = this.delegate;
        if (fetcher != null) {
            fetcher.cancel();
        }
    }

    @Override
    public final void cleanup() {
        DataFetcher fetcher = this.delegate;
        if (fetcher != null) {
            fetcher.cleanup();
        }
    }

    @Override
    public final int getDataSource() {
        return 1;
    }
}
