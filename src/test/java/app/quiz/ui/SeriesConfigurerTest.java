/*
 * Checks that SeriesConfigurer.configureSeries puts a configured step into a timeline. Running
 * that timeline on a TextView must end with the view's alpha at the single target value, 0.25.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeriesConfigurerTest {

    @Test
    public void configuredStepRunsInItsTimeline() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        j6.j_2 step = j6.g_2.k(view, m6.a_2.a, 0.1f);
        j6.d_2 timeline = j6.d_2.j();
        SeriesConfigurer.configureSeries(step, new float[] {0.25f}, n6.a_2.OUT, timeline, step);
        k6.b_2.c(view).a(timeline.a());
        // e() is false until the paused main looper is idled, which drives the timeline to its
        // end; only then is it true.
        assertFalse(timeline.e());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(timeline.e());
        assertEquals(0.25f, view.getAlpha(), 0f);
    }
}
