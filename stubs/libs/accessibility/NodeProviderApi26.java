// Stand-in for androidx.core's private AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26.
package accessibility;

import app.libs.CompatWrapper;

/**
 * The node provider used from API 26; it answers as LegacyNodeProvider does.
 */
public class NodeProviderApi26 extends LegacyNodeProvider {
    public NodeProviderApi26(CompatWrapper compat) {
        super(compat);
    }
}
