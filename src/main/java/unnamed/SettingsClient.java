/*
 * Runs a LocationSettingsBuilder call under an int method code and returns its Task.
 */
package unnamed;

public abstract class SettingsClient {

    public abstract Task executeCall(int method, LocationSettingsBuilder call);
}
