package unnamed;

/**
 * Turns a model (such as a Uri) into the LoadData that fetches its data.
 */
public interface ModelLoader {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, Options options);
}
