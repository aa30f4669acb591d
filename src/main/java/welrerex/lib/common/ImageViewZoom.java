/*
 * Keeps its own zoom matrix and a running scale relative to the fitted image, fed by a
 * ScaleGestureDetector that receives every touch. On the first pinch it copies the fitted matrix
 * and switches to MATRIX scaling, so later steps compose onto what was already drawn.
 */
package welrerex.lib.common;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that a pinch zooms from its fitted size up to MAX_SCALE times and back, around the
 * pinch's focus.
 */
public class ImageViewZoom extends ImageView {
    public static final float MIN_SCALE = 1f, MAX_SCALE = 4f;
    private final ScaleGestureDetector detector;
    private final Matrix zoom = new Matrix();
    private float scale = MIN_SCALE;

    public ImageViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // Zooms from the fitted image as it is drawn.
                    zoom.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamps the running scale: at 3.5 a factor of 1.5 would give 5.25, which becomes
                // 4, so the step below applies 4 / 3.5, about 1.14.
                float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * gesture.getScaleFactor()));
                // Scaling by next / scale rather than the raw factor keeps the matrix in step with
                // the clamped scale.
                zoom.postScale(next / scale, next / scale, gesture.getFocusX(), gesture.getFocusY());
                scale = next;
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // While zoomed or pinched, the pager does not take the touch for a swipe.
        getParent().requestDisallowInterceptTouchEvent(scale > MIN_SCALE || event.getPointerCount() > 1);
        // Always consuming the touch keeps the detector receiving the whole gesture.
        return true;
    }
}
