package unnamed;

public final class NetworkConnectionInfo extends NetworkInfo {

    public final ConnectionType connectionType;
    public final MobileSubtype  mobileSubtype;

    public NetworkConnectionInfo(ConnectionType connectionType, MobileSubtype mobileSubtype) {
        this.connectionType = connectionType;
        this.mobileSubtype  = mobileSubtype;
    }

    @Override
    public final boolean equals(Object object) {
        if(object == this) {
            return true;
        }

        if(object instanceof NetworkInfo) {
            final NetworkInfo test  = (NetworkInfo) object;
            final ConnectionType l1 = this.connectionType;

            if(l1 == null ? ((NetworkConnectionInfo)test).connectionType == null : l1.equals(((NetworkConnectionInfo)test).connectionType)) {
                final MobileSubtype l2 = this.mobileSubtype;
                if (l2 == null ? ((NetworkConnectionInfo)test).mobileSubtype == null : l2.equals(((NetworkConnectionInfo)test).mobileSubtype)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return ((((this.connectionType == null) ? 0 : this.connectionType.hashCode()) ^ 1000003) * 1000003) ^ ((this.mobileSubtype == null) ? 0 : this.mobileSubtype.hashCode());
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + this.connectionType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
