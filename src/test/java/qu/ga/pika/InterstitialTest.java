/*
 * Tests the start-up interstitial through AppTest, telling which ad network showed by the lines
 * logged to the server; each test sets the ad classes' static failure switches before start(), and
 * fill() turns them off afterwards so the next test gets ads again.
 */
package qu.ga.pika;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.InterstitialAds;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import org.junit.After;
import org.junit.Test;

public class InterstitialTest extends AppTest {
    @After
    public void fill() {
        InterstitialAd.failure = null;
        Appodeal.noFill = false;
    }

    /** Start-up shows the AdMob interstitial, which is used up once it is closed. */
    @Test
    public void startUpShowsTheAdMobInterstitial() throws Exception {
        start();
        assertTrue(logged("adv adMo Durak++ A cla: OK"));
        assertNull(InterstitialAds.interstitialAd);
        assertFalse(MainActivity.alreadyStopped);
    }

    /** Without an AdMob or Appodeal ad, the Unity one shows. */
    @Test
    public void withoutAdMobAndAppodealUnityShows() throws Exception {
        // Both switches are set before start() because the interstitial is requested during
        // start-up.
        InterstitialAd.failure = "No fill";
        Appodeal.noFill = true;
        start();
        assertTrue(logged("adMo load: No fill"));
        assertTrue(logged("adv unAd Durak++ A cla: OK"));
    }
}
