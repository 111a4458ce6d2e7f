package com.quadavan.sketch.photoframe.paintart.MultiTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger, and scales and turns it with two. Touch points
 * are mapped into the parent's coordinates, which the view's own transform doesn't change.
 */
public class Quadavan_sketch_MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] points = new float[4];
        for (int i = 0; i < Math.min(2, event.getPointerCount()); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);
        float distance = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        float angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (lastDistance > 0) {
                        view.setScaleX(view.getScaleX() * distance / lastDistance);
                        view.setScaleY(view.getScaleY() * distance / lastDistance);
                    }
                    view.setRotation(view.getRotation() + angle - lastAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + points[1] - lastY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on moving the view from where it is.
                if (event.getActionIndex() == 0) {
                    points[0] = points[2];
                    points[1] = points[3];
                }
                break;
        }
        lastX = points[0];
        lastY = points[1];
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
