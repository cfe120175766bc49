/*
 * Checks settings persistence: values set at runtime survive a pause, stop and start cycle, and
 * stored values outside their range load as defaults.
 */
package qu.ga.pika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameHelper;
import io.sentry.x2_2;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTest {
    /** What is set when the app stops comes back when it starts again. */
    @Test
    public void settingsAndStatisticsSurviveARestart() throws Exception {
        start();
        GameHelper.playerName = "Ann";
        GameHelper.numPlayers = 3;
        GameHelper.transferRules = true;
        x2_2.l = 11;
        MainActivity.class1Games = 25;
        MainActivity.perMWins = 4;
        // Pausing and stopping saves the values; clearing them afterwards proves that the later
        // start reloads them and does not just keep the live statics.
        controller.pause().stop();
        GameHelper.playerName = "";
        GameHelper.numPlayers = 4;
        GameHelper.transferRules = false;
        x2_2.l = 0;
        MainActivity.class1Games = 0;
        MainActivity.perMWins = 0;
        controller.start();
        assertEquals("Ann", GameHelper.playerName);
        assertEquals(3, GameHelper.numPlayers);
        assertTrue(GameHelper.transferRules);
        assertEquals(11, x2_2.l);
        assertEquals(25, MainActivity.class1Games);
        assertEquals(4, MainActivity.perMWins);
    }

    /** Stored values out of their range load as the defaults; the stored name "name" is no name. */
    @Test
    public void outOfRangeSettingsLoadAsDefaults() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("qu.ga.pika_preferences", 0).edit()
                .putString("G.name", "name").putInt("G.mode", 7).putInt("G.igrokov", 5).putInt("G.level", 0)
                .putInt("G.stol", 4).putInt("G.cset", 3).putInt("G.anim", 100).putInt("La.la", 28).commit();
        start();
        assertEquals("", GameHelper.playerName);
        // Each stored value is out of range and falls back to a default: mode 7 becomes 0, 5
        // players becomes 4, level 0 becomes 1, table 4 becomes 1, card set 3 becomes 0 and
        // animation 100 becomes 210.
        assertEquals(0, GameHelper.gameMode);
        assertEquals(4, GameHelper.numPlayers);
        assertEquals(1, GameHelper.aiLevel);
        assertEquals(1, GameHelper.tableStyle);
        assertEquals(0, GameHelper.cardStyle);
        assertEquals(210, GameHelper.animDuration);
        // The stored language 28 is rejected, so the value is taken from the country region
        // instead.
        assertEquals(MainActivity.getCountryRegionId(), x2_2.l);
    }
}
