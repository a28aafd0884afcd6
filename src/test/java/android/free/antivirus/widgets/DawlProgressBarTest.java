/*
 * Checks how DawlProgressBar sizes the layers of the scan_progress drawable. A 200 by 24 pixel bar
 * with no padding is drawn onto a bitmap, and the bounds of the progress and pattern layers are
 * read back after each change of max or progress.
 */
package android.free.antivirus.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.peldatec.cleaner.phonecooler.antivirus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DawlProgressBarTest {
    private DawlProgressBar bar;
    private LayerDrawable layers;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        bar = new DawlProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setProgressDrawable(context.getDrawable(R.drawable.scan_progress));
        bar.setPadding(0, 0, 0, 0);
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(24, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 24);
        layers = (LayerDrawable) bar.getProgressDrawable();
    }

    @Test
    public void progressLayerFollowsProgressAndPatternIsInsetOnePixel() {
        bar.setMax(3);
        bar.setProgress(1);
        // Progress 1 of 3 gives 200 / 3 = 66.67, drawn as 67 pixels. The pattern layer sits one
        // pixel inside on each side, from 1 to 66.
        assertEquals(new Rect(0, 0, 67, 24), drawnBounds(R.id.progress));
        assertEquals(new Rect(1, 0, 66, 24), drawnBounds(R.id.pattern));

        bar.setProgress(3);
        assertEquals(new Rect(0, 0, 200, 24), drawnBounds(R.id.progress));
        assertEquals(new Rect(1, 0, 199, 24), drawnBounds(R.id.pattern));

        // With a max of 0, both layers end up zero pixels wide.
        bar.setMax(0);
        assertEquals(0, drawnBounds(R.id.progress).width());
        assertEquals(0, drawnBounds(R.id.pattern).width());
    }

    private Rect drawnBounds(int layerId) {
        // Each read follows a draw onto a fresh bitmap of the bar's size, so the bounds reflect
        // the latest max and progress.
        bar.draw(new Canvas(Bitmap.createBitmap(200, 24, Bitmap.Config.ARGB_8888)));
        return layers.findDrawableByLayerId(layerId).copyBounds();
    }
}
