package unnamed;

public final class SettingsDefaults {
    /** The location services API that the settings client speaks to. */
    public static final ConfigResultCallback API = new ConfigResultCallback(null, null, 0);
}
