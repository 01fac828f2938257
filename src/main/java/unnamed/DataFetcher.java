package unnamed;

/**
 * Loads one piece of data and hands it to a DataCallback.
 */
public interface DataFetcher {
    Class getDataClass();

    void cancel();

    void cleanup();

    int getDataSource();

    void loadData(Priority priority, DataCallback callback);
}
