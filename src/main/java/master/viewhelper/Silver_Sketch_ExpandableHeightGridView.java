package master.viewhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class Silver_Sketch_ExpandableHeightGridView extends GridView {

    /**
     * Defaults to true, so the grid measures all its rows unless setExpanded(false) is called
     * before layout.
     */
    boolean expanded = true;

    public Silver_Sketch_ExpandableHeightGridView(Context context) {
        super(context);
    }

    public Silver_Sketch_ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Silver_Sketch_ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0xFFFFFF, MeasureSpec.AT_MOST));
            // Pinning the layout height to the full measured height keeps later layout passes
            // showing every row instead of scrolling inside the grid.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            // Collapsed: the parent's height constraint applies unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
