package menu;

import android.view.ViewTreeObserver;

/** While the popup shows, dismisses it once its anchor is no longer shown, else shows it again in place. */
public final class c_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StandardMenuPopup popup;

    public c_2(StandardMenuPopup popup, int kind) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        if (popup.i()) {
            if (popup.anchorView.isShown()) popup.popup.e();
            else popup.dismiss();
        }
    }
}
