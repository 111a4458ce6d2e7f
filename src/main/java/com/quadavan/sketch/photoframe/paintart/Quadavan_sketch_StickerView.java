/*
 * Keeps one matrix that maps bitmap pixels onto the view, and drawing, hit testing and gestures
 * all go through it. setImageResource decodes the bitmap and centres it, and onSizeChanged shifts
 * it when the view's size changes. onTouchEvent posts translate, scale and rotate steps onto the
 * same matrix. setImageResource has to run before the first draw or touch, since those use the
 * bitmap. A listener has to be set before a touch lands on the sticker or its delete mark, because
 * onTouchEvent calls it directly.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the editor's picture. It draws its bitmap through a matrix, centred at first;
 * in edit mode it also draws a border and a delete mark on the top-left corner. A drag moves it
 * and two fingers scale and turn it. A touch outside the sticker is not taken, so the views under
 * it get it.
 */
public class Quadavan_sketch_StickerView extends View {
    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the delete mark in pixels, 14 dp times density: 42 px at density 3. It is also the
     * reach of a delete tap.
     */
    private final float deleteRadius;
    private boolean isInEdit;
    private OperationListener operationListener;
    /**
     * Pointer state of the last handled event: the first finger's position, plus the distance and
     * the angle in degrees from the first finger to the second. Distance and angle are 0 when only
     * one finger was down.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(Quadavan_sketch_StickerView stickerView);

        void onTop(Quadavan_sketch_StickerView stickerView);
    }

    public Quadavan_sketch_StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        deleteRadius = 14 * density;
        paint.setStrokeWidth(2 * density);
    }

    public void setImageResource(int resId) {
        mBitmap = BitmapFactory.decodeResource(getResources(), resId);
        matrix.reset();
        // Centring offset. For a 1080×1080 view and a 400×300 bitmap it is (340, 390). Before
        // layout, width and height are 0, giving (-200, -150). onSizeChanged then adds half the
        // new size, which lands on the same (340, 390).
        matrix.postTranslate((getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f);
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Moving by half the size change keeps the sticker's place relative to the view's centre,
        // and any drag already applied is kept.
        matrix.postTranslate((w - oldw) / 2f, (h - oldh) / 2f);
    }

    /**
     * The sticker's corners on the view, clockwise from the top-left one.
     */
    private float[] corners() {
        float[] corners = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        // Mapping through the matrix gives the corners after every move, scale and turn, so the
        // border follows a rotated sticker.
        matrix.mapPoints(corners);
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, matrix, null);
        if (isInEdit) {
            float[] c = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // The modulo wraps the last corner back to the first, so corner 3 (indices 6 and
                // 7) joins corner 0 and the outline closes.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], deleteRadius, paint);
            paint.setColor(Color.WHITE);
            // Each arm of the cross reaches half the radius from the corner along both axes.
            float arm = deleteRadius / 2;
            canvas.drawLine(c[0] - arm, c[1] - arm, c[0] + arm, c[1] + arm, paint);
            canvas.drawLine(c[0] - arm, c[1] + arm, c[0] + arm, c[1] - arm, paint);
        }
    }

    private boolean onSticker(float x, float y) {
        // The inverse maps the touch point back into bitmap pixels, so a rotated or scaled sticker
        // is tested against its plain width-by-height rectangle.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < mBitmap.getWidth() && point[1] < mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first two pointers are read, so a third finger changes nothing.
        float x = event.getX(0), y = event.getY(0);
        float distance = 0, angle = 0;
        if (event.getPointerCount() > 1) {
            distance = (float) Math.hypot(event.getX(1) - x, event.getY(1) - y);
            angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - y, event.getX(1) - x));
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is checked before the hit test because the circle around the corner
                // reaches partly outside the sticker.
                if (isInEdit && Math.hypot(x - c[0], y - c[1]) <= deleteRadius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (!onSticker(x, y)) {
                    // Returning false on the down event keeps the rest of this gesture away from
                    // this view, and the last-touch fields stay as they were.
                    return false;
                }
                if (!isInEdit) {
                    // The first tap on a sticker that is not in edit mode only reports it. The
                    // gesture goes on, so a drag from that tap already moves the sticker.
                    operationListener.onEdit(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float midX = (x + event.getX(1)) / 2, midY = (y + event.getY(1)) / 2;
                    // lastDistance is 0 when the previous event had one pointer, and the guard
                    // avoids dividing by it. Fingers going from 200 px to 300 px apart scale the
                    // sticker by 1.5 about their midpoint.
                    if (lastDistance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, midX, midY);
                    }
                    // Screen y points down, so a rise in angle from 30° to 45° turns the sticker
                    // 15° clockwise, matching postRotate's direction.
                    matrix.postRotate(angle - lastAngle, midX, midY);
                } else {
                    // A one-finger move shifts the sticker by the finger's step since the last
                    // event.
                    matrix.postTranslate(x - lastX, y - lastY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                if (event.getActionIndex() == 0) {
                    x = event.getX(1);
                    y = event.getY(1);
                }
                break;
        }
        // Stored for every event that gets here, including down and pointer-down, so each move
        // compares against the event just before it.
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
