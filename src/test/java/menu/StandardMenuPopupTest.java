/*
 * Checks StandardMenuPopup under Robolectric. Each test builds a popup over "Actions", whose items
 * are "Actions item" and a "More" submenu holding "Help". The popup is anchored to a 100 by 40
 * button and shown with its title, a background with 8 pixels of padding on each side, and this
 * class as callback and dismiss listener. Callbacks, dismisses and item actions are added to the
 * told list in the order they happen, so the tests check both what happens and its order.
 */
package menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.azmi.resident_plus_mobile.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StandardMenuPopupTest implements MenuPresenter.Callback, MenuDismissListener {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final Button anchor = new Button(activity);
    final List<String> told = new ArrayList<>();
    /**
     * Field initializers run in order and before the constructor body, so menu and subMenu exist
     * when the constructor adds "Help" and shows the popup.
     */
    final MenuBuilder menu = menu("Actions");
    final SubMenuBuilder subMenu = menu.addSubMenu("More");
    final StandardMenuPopup popup;

    public StandardMenuPopupTest() {
        FrameLayout root = new FrameLayout(activity);
        // The anchor is 100 pixels wide, which is the offset expected when the popup opens to the
        // right.
        root.addView(anchor, new FrameLayout.LayoutParams(100, 40));
        activity.setContentView(root);
        subMenu.add("Help", null, null);
        popup = show(menu);
    }

    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        told.add("closed " + menu.headerTitle + " " + allMenusAreClosing);
    }

    public void onOpenSubMenu(MenuBuilder subMenu) {
        told.add("opened " + subMenu.headerTitle);
    }

    public void onDismiss() {
        told.add("dismissed");
    }

    MenuBuilder menu(String title) {
        MenuBuilder menu = new MenuBuilder();
        menu.headerTitle = title;
        // The action adds "ran <title>" to told, so the tests can see whether it ran and when.
        menu.add(title + " item", null, () -> told.add("ran " + title));
        return menu;
    }

    /**
     * The 8-pixel side paddings add 16 to every expected window width below.
     */
    StandardMenuPopup show(MenuBuilder menu) {
        StandardMenuPopup popup = new StandardMenuPopup(0, activity, anchor, menu, false);
        popup.setCallback(this);
        popup.setOnDismissListener(this);
        popup.setShowTitle(true);
        ShapeDrawable background = new ShapeDrawable();
        background.setPadding(8, 0, 8, 0);
        popup.popup.window.setBackgroundDrawable(background);
        popup.show();
        idle();
        return popup;
    }

    static void idle() {
        // Runs everything queued on the main looper, including work that show posts.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    static String header(ListView list) {
        // Position 0 of the list's adapter is the header view, because the list wraps its adapter
        // to hold its header. A header that cannot be clicked reads as "disabled <title>".
        View header = list.getAdapter().getView(0, null, list);
        return (header.isEnabled() ? "" : "disabled ") + ((TextView) header.findViewById(android.R.id.title)).getText();
    }

    @Test
    public void showListsTheRowsAsWideAsTheWidestRowWithinTheCap() {
        ListView list = popup.getListView();
        assertTrue(popup.isShowing());
        assertSame(anchor, popup.popup.anchor);
        assertEquals("disabled Actions", header(list));
        // One header and two items: "Actions item" and "More".
        assertEquals(3, list.getCount());
        assertEquals("Actions item", ((MenuBuilder.Item) list.getItemAtPosition(1)).title);
        // The expected width is the title's character count plus the 16 of padding, so the
        // assertion expects a row as wide as its text has characters under Robolectric.
        assertEquals("Actions item".length() + 16, popup.popup.window.getWidth());
        // Showing again while shown must not add a second header.
        popup.show();
        assertEquals(1, list.getHeaderViewsCount());

        // A 1000-character title is capped: 320 pixels at the default qualifiers and 540 once the
        // screen is 1080dp wide, each plus the padding.
        assertEquals(320 + 16, show(menu("x".repeat(1000))).popup.window.getWidth());
        RuntimeEnvironment.setQualifiers("w1080dp");
        assertEquals(540 + 16, show(menu("x".repeat(1000))).popup.window.getWidth());

        popup.dismiss();
        // Show throws IllegalStateException after a dismiss, and also for a popup that has no
        // anchor.
        assertThrows(IllegalStateException.class, popup::show);
        assertThrows(IllegalStateException.class, new StandardMenuPopup(0, activity, null, menu, false)::show);
    }

    @Test
    public void dismissMenuKeyAndMenuCloseCloseThePopup() {
        popup.dismiss();
        assertFalse(popup.popup.window.isShowing());
        assertNull(popup.treeObserver);
        // Dismissing the popup closes its menu with closeAll true first, then calls the dismiss
        // listener.
        assertEquals(List.of("closed Actions true", "dismissed"), told);

        StandardMenuPopup keyed = show(menu("Keyed"));
        // Pressing MENU down leaves the popup open; only the release dismisses it.
        keyed.getListView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(keyed.isShowing());
        keyed.getListView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertFalse(keyed.isShowing());

        told.clear();
        StandardMenuPopup closed = show(menu("Closed"));
        closed.menu.close(false);
        assertFalse(closed.popup.window.isShowing());
        // Closing from the menu dismisses first and then reports the close with closeAll false,
        // the reverse of the order a direct dismiss gives.
        assertEquals(List.of("dismissed", "closed Closed false"), told);
    }

    @Test
    public void pickingASubmenuRowOpensItInANewPopup() {
        // A new, empty submenu is refused: the call returns false, the popup stays and no callback
        // runs.
        assertFalse(popup.onSubMenuSelected(new SubMenuBuilder()));
        assertTrue(popup.isShowing());
        assertEquals(List.of(), told);

        popup.setGravity(Gravity.RIGHT);
        // Position 2 is the "More" row, because the header sits at position 0.
        popup.getListView().performItemClick(null, 2, 2);
        idle();
        assertFalse(popup.isShowing());
        StandardMenuPopup sub = (StandardMenuPopup) subMenu.presenters.get(0);
        assertTrue(sub.isShowing());
        assertSame(anchor, sub.popup.anchor);
        // With right gravity, the submenu popup is shifted by the anchor's 100-pixel width.
        assertEquals(100, sub.popup.horizontalOffset);
        assertEquals("disabled More", header(sub.getListView()));
        // The parent menu closes with closeAll false before the submenu is reported as opened.
        assertEquals(List.of("closed Actions false", "opened More"), told);

        sub.dismiss();
        assertEquals(List.of("closed Actions false", "opened More", "closed More true", "dismissed"), told);
    }

    @Test
    public void pickingAPlainRowRunsItsActionAndClosesAllMenus() {
        popup.getListView().performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());
        // A plain row runs its action, then the popup is dismissed, then the close with closeAll
        // true is reported.
        assertEquals(List.of("ran Actions", "dismissed", "closed Actions true"), told);
    }

    @Test
    public void refreshRebindsTheRowsAndMeasuresAgain() {
        menu.items.get(0).title = "Edit all";
        popup.updateMenuView();
        idle();
        // Child 1 is the first item's row, because child 0 is the header.
        assertEquals("Edit all", ((TextView) popup.getListView().getChildAt(1).findViewById(android.R.id.title)).getText());
        // Refreshing drops the measured width, so the next show measures the rows again.
        assertFalse(popup.widthMeasured);
    }

    @Test
    public void anchorHiddenDismissesAndAnchorDetachedDropsTheListeners() {
        ViewGroup root = (ViewGroup) anchor.getParent();
        root.removeView(anchor);
        // Detaching the anchor takes the layout listener off at once, so a later layout pass on
        // the root leaves the popup showing.
        assertNull(popup.treeObserver);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(popup.isShowing());

        root.addView(anchor);
        StandardMenuPopup hidden = show(menu("Hidden"));
        // A layout pass while the anchor is still shown keeps the popup open.
        anchor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(hidden.isShowing());
        anchor.setVisibility(View.GONE);
        idle();
        assertFalse(hidden.isShowing());
    }
}
