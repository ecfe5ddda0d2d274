/*
 * Subclass of the AndroidX grid layout manager that changes only what happens when a focus search
 * runs out of items; both constructors pass their arguments straight to the parent.
 */
package app.prinemex.ott.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Keeps focus on the current item instead of letting it leave the grid
    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The parent implementation is never called here, so no extra items are laid out and no
        // other view is chosen when the search fails.
        return focused;
    }

}
