/*
 * Drives the app by hand under Robolectric. app() sends one method call, with its channel, method
 * and argument read from system properties, then prints the reply and every activity it started.
 * menu() builds a small menu with a submenu, shows it, picks the submenu row, prints each popup's
 * rows and width, and releases the MENU key on the submenu. The class is its own presenter
 * callback and dismiss listener, so each close, submenu open and dismiss prints a line.
 */
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import com.azmi.resident_plus_mobile.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import menu.StandardMenuPopup;
import menu.MenuBuilder;
import menu.MenuDismissListener;
import menu.MenuPresenter;
import menu.SubMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start commands. */
@RunWith(RobolectricTestRunner.class)
public class Example implements MenuPresenter.Callback, MenuDismissListener {
    /**
     * JUnit builds a new instance for each test, so each test gets its own created and resumed
     * activity.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void app() throws Exception {
        Object argument = System.getProperty("argument");
        // The method property is required, because equals on a null method throws
        // NullPointerException.
        String method = System.getProperty("method");
        // For shareImage, the argument property is a file path. It is replaced by the map the
        // handler expects, holding the file's bytes under "image" and the text property under
        // "text"; the text may be null.
        if (method.equals("shareImage")) {
            Map<String, Object> arguments = new HashMap<>();
            arguments.put("image", Files.readAllBytes(Path.of((String) argument)));
            arguments.put("text", System.getProperty("text"));
            argument = arguments;
        }
        // The channel property must name a registered channel, "documents" or "share", or send
        // throws.
        System.out.println("reply: " + activity.channels.send(System.getProperty("channel"), method, argument));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Follows EXTRA_INTENT down from each started intent, so a chooser prints first and then
        // the send intent wrapped inside it; the loop ends when an intent has no such extra.
        for (; started != null; started = started.getParcelableExtra(Intent.EXTRA_INTENT))
            System.out.println("started: " + started + " " + started.getDataString() + " " + started.getExtras());
    }

    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        System.out.println("callback: " + menu.headerTitle + " closed" + (allMenusAreClosing ? ", all menus closing" : ""));
    }

    public void onOpenSubMenu(MenuBuilder subMenu) {
        System.out.println("callback: submenu " + subMenu.headerTitle + " opened");
    }

    public void onDismiss() {
        System.out.println("dismiss listener: dismissed");
    }

    static void print(StandardMenuPopup popup) {
        ListView list = popup.getListView();
        // The header, when there is one, is printed from the menu's headerTitle, and the loop
        // starts past the header rows so that only items are cast to MenuBuilder.Item.
        StringBuilder rows = new StringBuilder(list.getHeaderViewsCount() > 0 ? "header " + popup.menu.headerTitle + ";" : "");
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++)
            rows.append(" ").append(((MenuBuilder.Item) list.getItemAtPosition(i)).title).append(";");
        // The width is the one set on the popup window, in pixels.
        System.out.println("popup shows:" + rows + " width " + popup.popup.window.getWidth() + "px");
    }

    @Test
    public void menu() {
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        MenuBuilder menu = new MenuBuilder();
        menu.headerTitle = "Visitor pass";
        menu.add("Share", null, null);
        menu.add("Delete", null, null);
        SubMenuBuilder open = menu.addSubMenu("Open");
        open.add("In browser", null, null);
        StandardMenuPopup popup = new StandardMenuPopup(0, activity, anchor, menu, false);
        popup.setCallback(this);
        popup.setOnDismissListener(this);
        popup.setShowTitle(true);
        popup.show();
        // Runs the work that show posted to the main looper before the rows are read.
        idleMainLooper();
        print(popup);
        System.out.println("picking Open");
        // Position 3 is "Open": position 0 is the header, then Share and Delete at 1 and 2.
        popup.getListView().performItemClick(null, 3, 3);
        idleMainLooper();
        // The popup opened for the submenu registers as its presenter, and this is the only one,
        // so index 0 finds it.
        StandardMenuPopup subPopup = (StandardMenuPopup) open.presenters.get(0);
        print(subPopup);
        System.out.println("releasing MENU");
        // Only the key's release counts; StandardMenuPopupTest shows that the release dismisses
        // the popup and the press alone does not.
        subPopup.getListView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
    }
}
