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
import menu.j_2;
import menu.m_2;
import menu.o_2;
import menu.t_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start commands: the app with a caller playing the Dart side, and the menu popup. */
@RunWith(RobolectricTestRunner.class)
public class Example implements o_2, m_2 {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void app() throws Exception {
        Object argument = System.getProperty("argument");
        String method = System.getProperty("method");
        if (method.equals("shareImage")) {
            Map<String, Object> arguments = new HashMap<>();
            arguments.put("image", Files.readAllBytes(Path.of((String) argument)));
            arguments.put("text", System.getProperty("text"));
            argument = arguments;
        }
        System.out.println("reply: " + activity.channels.send(System.getProperty("channel"), method, argument));
        Intent started = shadowOf(activity).getNextStartedActivity();
        for (; started != null; started = started.getParcelableExtra(Intent.EXTRA_INTENT))
            System.out.println("started: " + started + " " + started.getDataString() + " " + started.getExtras());
    }

    public void a(j_2 menu, boolean allMenusAreClosing) {
        System.out.println("callback: " + menu.l + " closed" + (allMenusAreClosing ? ", all menus closing" : ""));
    }

    public void j(j_2 subMenu) {
        System.out.println("callback: submenu " + subMenu.l + " opened");
    }

    public void onDismiss() {
        System.out.println("dismiss listener: dismissed");
    }

    static void print(StandardMenuPopup popup) {
        ListView list = popup.j();
        StringBuilder rows = new StringBuilder(list.getHeaderViewsCount() > 0 ? "header " + popup.menu.l + ";" : "");
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++)
            rows.append(" ").append(((j_2.Item) list.getItemAtPosition(i)).title).append(";");
        System.out.println("popup shows:" + rows + " width " + popup.popup.C_3.getWidth() + "px");
    }

    @Test
    public void menu() {
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        j_2 menu = new j_2();
        menu.l = "Visitor pass";
        menu.add("Share", null, null);
        menu.add("Delete", null, null);
        t_2 open = menu.addSubMenu("Open");
        open.add("In browser", null, null);
        StandardMenuPopup popup = new StandardMenuPopup(0, activity, anchor, menu, false);
        popup.k(this);
        popup.r(this);
        popup.s(true);
        popup.e();
        idleMainLooper();
        print(popup);
        System.out.println("picking Open");
        popup.j().performItemClick(null, 3, 3);
        idleMainLooper();
        StandardMenuPopup subPopup = (StandardMenuPopup) open.presenters.get(0);
        print(subPopup);
        System.out.println("releasing MENU");
        subPopup.j().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
    }
}
