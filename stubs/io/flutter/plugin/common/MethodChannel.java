/* Stand-in for the Flutter engine's method-call handler interface and the result handed to it. */
package io.flutter.plugin.common;

/**
 * Holds only the nested interfaces; Flutter's class also sends calls.
 */
public final class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
