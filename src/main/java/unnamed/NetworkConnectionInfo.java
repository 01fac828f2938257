/*
 * Value object pairing a connection type with a mobile subtype; equality, hashing and text are all
 * built from both fields. In equals, each field must be null on both sides or equal by its own
 * equals.
 */
package unnamed;

public final class NetworkConnectionInfo extends NetworkInfo {

    public final ConnectionType connectionType;
    public final MobileSubtype  mobileSubtype;

    public NetworkConnectionInfo(ConnectionType connectionType, MobileSubtype mobileSubtype) {
        this.connectionType = connectionType;
        this.mobileSubtype  = mobileSubtype;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        if(other instanceof NetworkInfo) {
            final NetworkConnectionInfo info = (NetworkConnectionInfo) other;

            if(this.connectionType == null ? info.connectionType == null : this.connectionType.equals(info.connectionType)) {
                if (this.mobileSubtype == null ? info.mobileSubtype == null : this.mobileSubtype.equals(info.mobileSubtype)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The type hash is XORed with 1000003 and multiplied by 1000003, then XORed with the
        // subtype hash. With both fields null the result is 1000003 * 1000003 in wrapping int
        // arithmetic.
        return ((((this.connectionType == null) ? 0 : this.connectionType.hashCode()) ^ 1000003) * 1000003) ^ ((this.mobileSubtype == null) ? 0 : this.mobileSubtype.hashCode());
    }

    @Override
    public final String toString() {
        // The label networkType in this text shows the connectionType field.
        return "NetworkConnectionInfo{networkType=" + this.connectionType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
