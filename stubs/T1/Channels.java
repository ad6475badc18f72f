/* Stand-in for the Flutter engine's method channels: handlers registered by channel name, and a
 * call sent to one by a caller playing the Dart side, which gets the reply back. */
package T1;

import java.util.HashMap;
import java.util.Map;

public final class Channels {
    public final Map<String, m_2> handlers = new HashMap<>();

    public void register(String channel, m_2 handler) {
        handlers.put(channel, handler);
    }

    public String send(String channel, String method, Object arguments) {
        S1.h_2 result = new S1.h_2();
        handlers.get(channel).onMethodCall(new l_2(method, arguments), result);
        return result.reply;
    }
}
