package unnamed;

public abstract class LayoutFlags {
    public static boolean enabled;
}
