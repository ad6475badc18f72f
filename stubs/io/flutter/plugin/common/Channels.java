/* Stand-in for the Flutter engine's method channels: handlers registered by channel name, and a
 * call sent to one by a caller playing the Dart side, which gets the reply back. */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public final class Channels {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void register(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public String send(String channel, String method, Object arguments) {
        Reply result = new Reply();
        // An unregistered channel throws NullPointerException here; in Flutter the call gets an
        // empty reply.
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), result);
        return result.reply;
    }

    static final class Reply implements MethodChannel.Result {
        String reply;

        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply = "error " + errorCode + ": " + errorMessage;
        }

        public void success(Object result) {
            reply = "success " + result;
        }

        public void notImplemented() {
            reply = "not implemented";
        }
    }
}
