/* Stand-in for the Flutter engine's result: holds the handler's reply for the caller on the Dart side. */
package S1;

import T1.n_2;

public final class h_2 implements n_2 {
    public String reply;

    public void a(String code, String message, Object details) {
        reply = "error " + code + ": " + message;
    }

    public void b(Object value) {
        reply = "success " + value;
    }

    public void c() {
        reply = "not implemented";
    }
}
