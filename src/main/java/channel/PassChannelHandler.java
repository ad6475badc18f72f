/*
 * Answers calls from a Flutter method channel in one of two ways, picked by the mode fixed at
 * construction. Mode 0 opens a link in another app with ACTION_VIEW. A "openDocument" call takes
 * any http or https link, while a "open" call takes only an https link on a short list of hosts.
 * Any other mode writes PNG bytes from a "shareImage" call to the cache directory and opens a
 * share chooser with a content URI for that file. Every path answers the result once:
 * success(null), an error with its own code, or notImplemented.
 */
package channel;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.azmi.resident_plus_mobile.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class PassChannelHandler implements MethodChannel.MethodCallHandler {
    /**
     * Selects the behaviour: 0 handles link opening, and every other value handles image sharing.
     */
    public final int mode;
    /**
     * Used as the Context for starting activities and for the cache directory, package name and
     * content resolver.
     */
    public final MainActivity activity;

    public PassChannelHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Context context = this.activity;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                Object args = call.arguments;
                if (!Intrinsics.areEqual(method, "openDocument")) {
                    // Unknown method names fall through to result.notImplemented().
                    if (Intrinsics.areEqual(method, "open")) {
                        // A missing or non-string argument becomes null, which leaves the scheme
                        // null and ends in the "checkout_url" error.
                        String link = args instanceof String ? (String) args : null;
                        Uri checkoutUri = link != null ? Uri.parse(link) : null;
                        String host = checkoutUri != null ? checkoutUri.getHost() : null;
                        // An absent host becomes "", which matches no listed host, so the string
                        // checks below cannot throw on null.
                        if (host == null) host = "";
                        // The scheme must equal "https" exactly, so "http" or "HTTPS" is rejected.
                        // The host must equal a listed domain or end with "." plus that domain.
                        // Because of the leading dot, a host that only ends with the domain's
                        // letters, without a dot boundary, is refused.
                        if (Intrinsics.areEqual(checkoutUri != null ? checkoutUri.getScheme() : null, "https")
                                && (host.equals("billplz.com")
                                || host.endsWith(".billplz.com")
                                || host.equals("billplz-sandbox.com") || host.endsWith(".billplz-sandbox.com"))) {
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, checkoutUri));
                                result.success(null);
                            } catch (Exception e) {
                                result.error("checkout_open", "Unable to open checkout", null);
                            }
                        } else {
                            result.error("checkout_url", "Invalid checkout URL", null);
                        }
                        return;
                    }
                    result.notImplemented();
                    return;
                } else {
                    String document = args instanceof String ? (String) args : null;
                    Uri documentUri = document != null ? Uri.parse(document) : null;
                    // The scheme check is exact and case-sensitive, so only "http" and "https"
                    // pass. Non-string arguments, null and other schemes such as "file" or
                    // "content" get "document_url".
                    if (Intrinsics.areEqual(documentUri != null ? documentUri.getScheme() : null, "https")
                            || Intrinsics.areEqual(documentUri != null ? documentUri.getScheme() : null, "http")) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, documentUri));
                            result.success(null);
                        } catch (Exception e) {
                            result.error("document_open", "Unable to open document", null);
                        }
                    } else {
                        result.error("document_url", "Invalid document URL", null);
                    }
                    return;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                if (!Intrinsics.areEqual(call.method, "shareImage")) {
                    result.notImplemented();
                    return;
                }
                Object rawArgs = call.arguments;
                Map args = rawArgs instanceof Map ? (Map) rawArgs : null;
                Object img = args != null ? args.get("image") : null;
                byte[] imageBytes = img instanceof byte[] ? (byte[]) img : null;
                // A missing or non-map argument, a missing "image" key, a value that is not byte[]
                // and an empty array all end here.
                if (imageBytes == null || imageBytes.length == 0) {
                    result.error("share_image", "Missing visitor pass image", null);
                    return;
                }
                File imageFile;
                FileOutputStream stream;
                try {
                    // The file name is fixed, so each share overwrites the previous image.
                    // FileOutputStream truncates an existing file. Its FileNotFoundException is an
                    // IOException and is reported as "share_image".
                    imageFile = new File(context.getCacheDir(), "visitor-pass.png");
                    stream = new FileOutputStream(imageFile);
                } catch (IOException e) {
                    result.error("share_image", "Unable to prepare visitor pass image", null);
                    return;
                } catch (ActivityNotFoundException e) {
                    result.error("share_image", "No app is available to share the pass", null);
                    return;
                }
                try {
                    stream.write(imageBytes);
                } catch (Throwable th) {
                    try {
                        // Closes the stream with th as the primary failure, then rethrows it.
                        CloseableKt.closeFinally(stream, th);
                        throw th;
                    } catch (IOException e) {
                        result.error("share_image", "Unable to prepare visitor pass image", null);
                        return;
                    } catch (ActivityNotFoundException e) {
                        result.error("share_image", "No app is available to share the pass", null);
                        return;
                    }
                }
                try {
                    // Closing before the URI is handed out ensures the whole image is written
                    // before another app reads it.
                    stream.close();
                    Uri shareUri = new Uri.Builder()
                            .scheme("content")
                            .authority(context.getPackageName() + ".shareprovider")
                            .appendPath(imageFile.getName()).build();

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);

                    // args is non-null here, because imageBytes could only be read from a non-null
                    // map.
                    Object txt = args.get("text");
                    String text = txt instanceof String ? (String) txt : null;
                    // The caption is optional, and a non-string "text" value is silently dropped.
                    if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
                    // The ClipData and the read grant flag let the grant reach the app chosen in the chooser.
                    intent.setClipData(ClipData.newUri(context.getContentResolver(), "Visitor gate pass", shareUri));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser lets the user pick the receiving app. Having no app to start
                    // gives the ActivityNotFoundException error below.
                    context.startActivity(Intent.createChooser(intent, "Share visitor pass"));
                    result.success(null);
                    return;
                } catch (IOException e) {
                    result.error("share_image", "Unable to prepare visitor pass image", null);
                    return;
                } catch (ActivityNotFoundException e) {
                    result.error("share_image", "No app is available to share the pass", null);
                    return;
                }
            }
        }
    }
}
