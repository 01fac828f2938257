package unnamed;

public final class ViewIdConstants {
    public static final int DEFAULT = 0;
}
