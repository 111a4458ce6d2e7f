// Stand-in for the Audience Network SDK (ad services are not rebuilt): only what the app calls.
// The banner shows as a plain grey box of the size's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    // No listener is set on a banner, so there is nothing to report: the box stays as it is.
    public void loadAd() {
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
