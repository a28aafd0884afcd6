/*
 * Keeps the progress and pattern layers of a layered progress drawable sized to the current
 * fraction of the maximum. setProgress invalidates the view, and each onDraw resizes the layers
 * before the framework paints them.
 */
package android.free.antivirus.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.peldatec.cleaner.phonecooler.antivirus.R;

public class DawlProgressBar extends ProgressBar
{
    public DawlProgressBar(Context context)
    {
        super(context);
    }

    public DawlProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DawlProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Bounds are recalculated before super.onDraw so the painted layers match the latest progress.
     */
    protected synchronized void onDraw(Canvas canvas)
    {
    	updateProgressBar();

    	super.onDraw(canvas);
    }

    public synchronized void setProgress(int progress)
    {
    	super.setProgress(progress);

    	invalidate();
    }

	/**
	 * Returns the filled fraction, or 0 when the maximum is zero or negative, which avoids a
	 * division by zero.
	 */
	private float getScale(int progress)
	{
		return (getMax() > 0) ? (float) progress / (float) getMax() : 0;
	}

	private void updateProgressBar()
	{
		Drawable dw = getProgressDrawable();

		if (dw != null && dw instanceof LayerDrawable)
		{
			LayerDrawable d = (LayerDrawable) dw;

			float scale = getScale(getProgress());

			Drawable progressDrawable = d.findDrawableByLayerId(R.id.progress);

			int width = d.getBounds().right - d.getBounds().left;

			if (progressDrawable != null)
			{
				Rect r = progressDrawable.getBounds();

				// Example: layer width 200 and progress 30 of 100 give scale 0.3, so right = left
				// + (int)(60 + 0.5) = left + 60; adding 0.5 rounds to the nearest pixel.
				r.right = r.left + (int) (((width * scale) + 0.5f));

				progressDrawable.setBounds(r);
			}

			Drawable pattern = d.findDrawableByLayerId(R.id.pattern);

			if (pattern != null)
			{
				if (progressDrawable != null)
				{
					// copyBounds returns a separate Rect, so shrinking it by one pixel per side
					// leaves the progress layer untouched; each side moves only while the result
					// stays valid.
					Rect r = progressDrawable.copyBounds();

					int left = r.left;
					int right = r.right;

					r.left = (left + 1 <= right) ? left + 1 : left;
					r.right = (right > 0) ? right - 1 : right;

					pattern.setBounds(r);
				}
				else
				{
					// Without a progress layer, the pattern layer itself is stretched by the same
					// scale.
					Rect r = pattern.getBounds();

					r.right = r.left + (int) (((width * scale) + 0.5f));

					pattern.setBounds(r);
				}
			}
		}
	}
}
