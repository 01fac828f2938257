// Stand-in for the WebView support library's settings boundary interface: only the member this app calls.
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {
    void setWebauthnSupport(int support);
}
