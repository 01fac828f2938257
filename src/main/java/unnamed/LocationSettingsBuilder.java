package unnamed;

/** Builds the call that a settings client runs. */
public final class LocationSettingsBuilder {

    public boolean autoResolveMissingFeatures;
    public ResultFuture call;
    public int methodKey;

    public final LocationSettingsBuilder build() {
        return this;
    }
}
