// Stand-in for the Audience Network SDK (ad services are not rebuilt): only what the app calls.
// Shows as a small grey box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setBackgroundColor(Color.GRAY);
        setMinimumWidth((int) (16 * context.getResources().getDisplayMetrics().density));
        setMinimumHeight(getSuggestedMinimumWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
