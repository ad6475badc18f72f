/*
 * Listens to the anchor view so that the popup's global-layout listener does not stay on a tree
 * observer after the anchor leaves its window. The popup's treeObserver field is shared state:
 * null means the listener is already off.
 */
package menu;

import android.view.View;
import android.view.ViewTreeObserver;

/** On the anchor's detach, takes the popup's layout listener off the tree observer, and itself off the anchor. */
public final class AnchorAttachListener implements View.OnAttachStateChangeListener {
    public final StandardMenuPopup popup;

    public AnchorAttachListener(StandardMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewTreeObserver vto = popup.treeObserver;
        if (vto != null) {
            // An observer taken before the detach may no longer be alive, and removing from a dead
            // one fails. So the anchor's current observer is fetched first.
            if (!vto.isAlive()) popup.treeObserver = v.getViewTreeObserver();
            popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
            popup.treeObserver = null;
        }
        // Removing itself keeps a later attach and detach of the same anchor from running this
        // again.
        v.removeOnAttachStateChangeListener(this);
    }
}
