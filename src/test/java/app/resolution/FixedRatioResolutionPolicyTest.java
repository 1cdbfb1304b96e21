/*
 * Measures a render view under an 800 by 480 policy and checks that it takes the largest 5:3 box
 * inside each exact spec.
 */
package app.resolution;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FixedRatioResolutionPolicyTest {

    @Test
    public void measuresTheLargestLetterboxedSizeAtTheRatio() {
        RenderSurfaceView view = new RenderSurfaceView(RuntimeEnvironment.getApplication(), null);
        view.setResolutionPolicy(new FixedRatioResolutionPolicy(800, 480));
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY));
        // Width is the limit: 1000 wide gives 1000 * 480 / 800 = 600 high, under the 1000 allowed.
        assertEquals(1000, view.getMeasuredWidth());
        assertEquals(600, view.getMeasuredHeight());
        view.measure(MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
        // Height is the limit: 480 high gives 480 * 800 / 480 = 800 wide, under the 2000 allowed.
        assertEquals(800, view.getMeasuredWidth());
        assertEquals(480, view.getMeasuredHeight());
    }
}
