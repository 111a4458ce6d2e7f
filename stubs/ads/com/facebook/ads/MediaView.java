// Stand-in for the Audience Network SDK (ad services are not rebuilt): only what the app calls.
// The media and icon views show as plain grey boxes.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    MediaViewListener listener;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }
}
