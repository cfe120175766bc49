/*
 * Checks under the plain Robolectric runner, without launching the app, that resource ids the code
 * writes as numbers still resolve as expected: one drawable constant keeps its number, another
 * number keeps its entry name, and a third still decodes to an image.
 */
package qu.ga.pika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    /** The ids that the code writes as numbers name the art that they mean (res/values/public.xml). */
    @Test
    public void pinnedIdsKeepTheirValues() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(2131231117, R.drawable.button);
        assertEquals("button2", app.getResources().getResourceEntryName(2131231118));
        Bitmap back = BitmapFactory.decodeResource(app.getResources(), 2131230760);
        assertNotNull(back);
    }
}
