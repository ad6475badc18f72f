/*
 * Runs on every layout pass of the anchor's tree while it is registered, and keeps the popup tied
 * to the anchor's visibility and position.
 */
package menu;

import android.view.ViewTreeObserver;

/** While the popup shows, dismisses it once its anchor is no longer shown, else shows it again in place. */
public final class AnchorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StandardMenuPopup popup;

    public AnchorLayoutListener(StandardMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        if (popup.isShowing()) {
            // Showing the inner popup again while it is up moves and resizes it against the
            // anchor's new layout instead of opening a second window.
            if (popup.anchorView.isShown()) popup.popup.show();
            else popup.dismiss();
        }
    }
}
