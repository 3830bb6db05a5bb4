/*
 * An item decoration that reserves a fixed gap between grid cells and paints those gaps in one
 * colour. getItemOffsets splits the gap across columns so every cell gives up the same width, and
 * it adds a top gap to every row after the first. onDraw then fills only the strips between each
 * child and its decorated bounds.
 */
package com.velmelia.eSchool.view.videocontroller;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：列与列、行与行之间留出 px 宽的间隔并用 color 填充。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public GridDividerItemDecoration(int px, int color) {
        space = px;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that are being removed have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = 1;
        int column = 0;
        // Without a GridLayoutManager the list counts as one column, so every item is its own row.
        int row = position;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            spanCount = manager.getSpanCount();
            column = manager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            row = manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        }
        // 每列分得的左右间隔之和相同，各列等宽
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = row > 0 ? space : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These bounds include the decoration offsets and margins, so the four strips cover
            // the whole gap around the child.
            manager.getDecoratedBoundsWithMargins(child, bounds);
            // 只填充子项四周的间隔
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, paint);
        }
    }
}
