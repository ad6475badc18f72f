/*
 * Sends calls through the activity's registered method channels and checks the reply strings and
 * the intents started. A reply string is "success <value>", "error <code>: <message>" or "not
 * implemented". On "documents", openDocument accepts any http or https URL and open accepts only
 * https checkout hosts. On "share", shareImage writes the image to the cache and starts a chooser
 * over a send intent. Each channel answers only its own methods, and an app that is missing gives
 * an error reply rather than an exception.
 */
package channel;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.azmi.resident_plus_mobile.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PassChannelHandlerTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    String send(String channel, String method, Object arguments) {
        return activity.channels.send(channel, method, arguments);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns and gives null once none
     * are left, so each call checks a different start.
     */
    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Takes the next started intent, so calling it twice checks two separate starts.
     */
    void assertViewStarted(String url) {
        Intent intent = started();
        assertEquals(ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void openDocumentViewsHttpAndHttpsOnly() {
        for (String url : new String[] {"http://docs.test/a.pdf", "https://docs.test/b.pdf"}) {
            assertEquals("success null", send("documents", "openDocument", url));
            assertViewStarted(url);
        }
        // Another scheme, a null argument and a non-string argument all give the same error code
        // and message.
        for (Object bad : new Object[] {"ftp://docs.test/a.pdf", null, 42})
            assertEquals("error document_url: Invalid document URL", send("documents", "openDocument", bad));
        // None of the rejected URLs started anything.
        assertNull(started());
    }

    @Test
    public void openViewsHttpsCheckoutHostsOnly() {
        for (String url : new String[] {"https://billplz.com/b/1", "https://www.billplz-sandbox.com/b/2"}) {
            assertEquals("success null", send("documents", "open", url));
            assertViewStarted(url);
        }
        // The rejected cases are http instead of https, a different host, and a host that only
        // ends with the allowed name. The last shows that the host check must not be a plain
        // suffix match.
        for (Object bad : new Object[] {"http://billplz.com/b/1", "https://example.com/b", "https://notbillplz.com/b", null})
            assertEquals("error checkout_url: Invalid checkout URL", send("documents", "open", bad));
        assertNull(started());
    }

    @Test
    public void shareImageWritesThePassAndStartsAChooser() throws Exception {
        // Four bytes that are compared exactly as written and as read back.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G'};
        assertEquals("success null", send("share", "shareImage", Map.of("image", image, "text", "Gate pass")));
        // The image lands in the cache directory as visitor-pass.png, the file ShareProvider
        // serves by the URI's last segment.
        assertArrayEquals(image, Files.readAllBytes(new File(activity.getCacheDir(), "visitor-pass.png").toPath()));
        Intent chooser = started();
        assertEquals(ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(EXTRA_INTENT);
        assertEquals(ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals("Gate pass", share.getStringExtra(EXTRA_TEXT));
        // The read grant flag lets the receiving app open the content URI.
        assertNotEquals(0, share.getFlags() & FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = share.getParcelableExtra(EXTRA_STREAM);
        // The type comes back through ShareProvider.getType, which guesses it from the ".png"
        // name.
        assertEquals("image/png", activity.getContentResolver().getType(uri));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(image, in.readAllBytes());
        }

        // A second share without text must leave out EXTRA_TEXT instead of putting in a null
        // extra.
        assertEquals("success null", send("share", "shareImage", Map.of("image", image)));
        assertFalse(((Intent) started().getParcelableExtra(EXTRA_INTENT)).hasExtra(EXTRA_TEXT));
    }

    @Test
    public void shareImageWithoutImageWritesNothing() {
        // A null argument map, a map without "image" and an empty byte array all count as a
        // missing image.
        for (Object arguments : new Object[] {null, Map.of("text", "Gate pass"), Map.of("image", new byte[0])})
            assertEquals("error share_image: Missing visitor pass image", send("share", "shareImage", arguments));
        // A rejected call writes no file and starts nothing.
        assertFalse(new File(activity.getCacheDir(), "visitor-pass.png").exists());
        assertNull(started());
    }

    @Test
    public void repliesErrorWhenNoAppCanOpen() {
        // With activity checks on, Robolectric throws ActivityNotFoundException when no activity
        // matches the intent. The handler turns that into the error replies below.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("error document_open: Unable to open document", send("documents", "openDocument", "https://docs.test/a.pdf"));
        assertEquals("error checkout_open: Unable to open checkout", send("documents", "open", "https://billplz.com/b/1"));
        assertEquals("error share_image: No app is available to share the pass",
                send("share", "shareImage", Map.of("image", new byte[] {1})));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        // A method sent on the other channel is not implemented, even though it is valid on its
        // own channel.
        assertEquals("not implemented", send("documents", "shareImage", "https://docs.test/a.pdf"));
        assertEquals("not implemented", send("share", "openDocument", Map.of("image", new byte[] {1})));
    }
}
