/*
 * Calls the two native tool modules make on the current activity, which they reach by casting;
 * MainActivity implements them.
 */
package led.android.mexicana;

import com.facebook.react.bridge.ReactContext;

public interface ComoActivityInterface {
    void preparePhoenix(String phoenixBundleVersion);
    void presentPhoenix();
    void presentBundy();
    void announceForAccessibility(String message);
    ReactContext getBundyContext();
    void setOutForBinaryUpdate();
    void setInstallationId(String fetchedInstallationID);
}
