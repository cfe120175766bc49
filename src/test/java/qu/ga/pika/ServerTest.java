/*
 * Checks the start-up upload: the stored game counts become win percentages sent to the server,
 * the server's best results are stored back, and log lines carry the player's id.
 */
package qu.ga.pika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import start.Devices;

public class ServerTest extends AppTest {
    /**
     * Start-up uploads the win percentages (only past 20 games, truncated), keeps the server's best results, and the
     * app's log lines reach the server under the player's id.
     */
    @Test
    public void statisticsUploadAndLogLinesReachTheServer() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("qu.ga.pika_preferences", 0).edit()
                .putString("G.name", "Ann").putInt("cla1g", 30).putInt("cla1w", 17).putInt("claMg", 20)
                .putInt("claMw", 20).putInt("per2g", 21).putInt("per2w", 21).commit();
        start();
        assertTrue(Devices.until(() -> server.statistics("Ann") != null, 5000));
        // 17 of 30 wins gives 56.7, truncated to 56; 20 games is not past 20, so that slot is 0;
        // 21 of 21 gives 100.
        assertEquals("56^0^0^0^0^100^0^0", server.statistics("Ann"));
        // The best-results reply is stored under "best" and starts with the player's name and
        // percentage.
        assertTrue(Devices.until(() -> activity.getPreferences(0).getString("best", "").startsWith("Ann^56^"), 5000));
        assertTrue(logged("(us=" + GameHelper.deviceId + ")"));
    }
}
