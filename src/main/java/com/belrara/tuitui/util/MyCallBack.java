/*
 * Drives an ItemTouchHelper over the post's GridImageAdapter. When a drag starts, the picked row
 * is drawn into a bitmap shown in dragImage, and the real row is made transparent. While the
 * finger moves, onChildDraw reports the screen position and whether the picture's bottom has
 * crossed into a strip 50 dp tall at the bottom of the display. On release clearView restores the
 * row, removes the item if it ended over that strip, and resets the listener's state. Adapter
 * positions are shifted by the header count throughout.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.modules.post.adapter.GridImageAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Drag handling of the post's picture grid: a dragged picture can swap places with another one
 * or be dropped on the delete strip at the bottom of the screen. While dragging, dragImage shows
 * a copy of the picture under the finger (its screen position goes to updateXY).
 */
public class MyCallBack extends ItemTouchHelper.Callback {
    private final GridImageAdapter adapter;
    private final Activity activity;
    private final ImageView dragImage;
    private DragListener dragListener;
    /**
     * Last strip state told to the listener, so deleteState fires only on a change; clearView
     * reads it to decide removal.
     */
    private boolean inDeleteArea;
    /**
     * Holder picked up by the current drag; onChildDraw ignores every other holder.
     */
    private RecyclerView.ViewHolder dragging;

    public MyCallBack(GridImageAdapter adapter, Activity activity, ImageView dragImage) {
        this.adapter = adapter;
        this.activity = activity;
        this.dragImage = dragImage;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    /**
     * Pictures swap places only with other pictures (not the header, the add slot or the footer).
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int header = adapter.getHeaderLayoutCount();
        // Data index is the adapter position minus headers; e.g. position 3 with one header is
        // picture 2.
        int from = viewHolder.getAdapterPosition() - header;
        int to = target.getAdapterPosition() - header;
        List<?> data = adapter.getData();
        // The last data item is the empty add slot.
        if (from < 0 || to < 0 || from >= data.size() - 1 || to >= data.size() - 1) {
            // With three pictures plus the add slot, data size is 4, so only indices 0 to 2 may
            // move.
            return false;
        }
        // The data is swapped before notifyItemMoved so the list matches the row order the
        // RecyclerView now shows.
        Collections.swap(data, from, to);
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start a drag; only an explicit startDrag call on the ItemTouchHelper
        // does.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragging = viewHolder;
            View item = viewHolder.itemView;
            // An unmeasured view has zero size, and Bitmap.createBitmap rejects that, so the
            // previous image in dragImage is kept.
            if (item.getWidth() > 0 && item.getHeight() > 0) {
                Bitmap copy = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
                item.draw(new Canvas(copy));
                dragImage.setImageBitmap(copy);
            }
            dragImage.setVisibility(View.VISIBLE);
            // Alpha 0 hides the real row while it still moves and takes part in layout, leaving
            // the copy in dragImage as what is seen.
            item.setAlpha(0f);
            if (dragListener != null) {
                dragListener.dragState(true);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // isCurrentlyActive is false while a released row animates back, so neither position nor
        // strip state changes then.
        if (!isCurrentlyActive || viewHolder != dragging) {
            return;
        }
        int[] location = new int[2];
        recyclerView.getLocationOnScreen(location);
        // Screen coordinates are the list's on-screen origin, plus the row's offset inside the
        // list, plus the drag offset.
        float x = location[0] + viewHolder.itemView.getLeft() + dX;
        float y = location[1] + viewHolder.itemView.getTop() + dY;
        if (dragListener != null) {
            dragListener.updateXY(x, y);
        }
        // Top of the strip in pixels; e.g. a 1920 px display at density 3 gives 1920 - 150 = 1770.
        int deleteTop = activity.getResources().getDisplayMetrics().heightPixels
                - (int) (50 * activity.getResources().getDisplayMetrics().density);
        // The picture's bottom edge decides; e.g. y 1650 with a 150 px row gives 1800 > 1770, so
        // it is over the strip.
        boolean inArea = y + viewHolder.itemView.getHeight() > deleteTop;
        if (inArea != inDeleteArea) {
            inDeleteArea = inArea;
            if (dragListener != null) {
                dragListener.deleteState(inArea);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1f);
        dragImage.setVisibility(View.GONE);
        // Read after super.clearView. An unbound holder gives NO_POSITION (-1), and the range
        // check rejects it.
        int index = viewHolder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (inDeleteArea && index >= 0 && index < adapter.getData().size()) {
            adapter.getData().remove(index);
            // The data is removed first, then the RecyclerView is notified with the raw adapter
            // position, which still includes the header offset.
            adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
        }
        // Reset before the listener callbacks so the next drag starts outside the strip.
        inDeleteArea = false;
        dragging = null;
        if (dragListener != null) {
            dragListener.deleteState(false);
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }

    public interface DragListener {
        /**
         * Whether the picture is over the delete strip.
         */
        void deleteState(boolean delete);

        void dragState(boolean start);

        void clearView();

        /**
         * Screen position of the dragged picture's top-left corner.
         */
        void updateXY(float x, float y);
    }
}
