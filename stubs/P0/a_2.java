/* Kotlin's closeFinally under the name the handler uses: hands on to kotlin-stdlib. */
package P0;

import java.io.Closeable;

public final class a_2 {
    public static void g(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
