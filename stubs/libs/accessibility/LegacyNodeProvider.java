// Stand-in for androidx.core's private AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19:
// the framework provider that hands each call to the compat provider (app.libs.CompatWrapper kind 27).
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.libs.CompatWrapper;

/**
 * Framework node provider that asks the wrapper for nodes, focus and actions.
 */
public class LegacyNodeProvider extends AccessibilityNodeProvider {
    public final CompatWrapper compat;

    public LegacyNodeProvider(CompatWrapper compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = compat.getEntry(virtualViewId);
        return node == null ? null : node.unwrap();
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat node = compat.getFallbackEntry(focus);
        return node == null ? null : node.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.onPerformAction(virtualViewId, action, arguments);
    }
}
