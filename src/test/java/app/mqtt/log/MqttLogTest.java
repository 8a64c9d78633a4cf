/*
 * Checks how a formatted warning reaches the Android log: under the paho_mqtt tag, with a message
 * made of the logger name, the method name and the filled-in pattern.
 */
package app.mqtt.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MqttLogTest {

    @Test
    public void warningIsFormattedIntoTheAndroidLog() {
        AndroidLog.enabled = true;

        // {0} and {1} take the array items in order, so the text becomes "lost broker after 30 s".
        LoggerFactory.create("Conn").warnFormat("connect", "lost {0} after {1} s", new Object[]{"broker", 30});

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("paho_mqtt").get(0);
        // warn goes out at level 5, which TagLogger writes as a debug line.
        assertEquals(android.util.Log.DEBUG, item.type);
        // The logger name and the method argument lead the message, separated by a space.
        assertTrue(item.msg.startsWith("Conn connect"));
        assertTrue(item.msg.contains("lost broker after 30 s"));
    }
}
