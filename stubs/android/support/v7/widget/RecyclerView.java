// Stand-in for the Android support library's RecyclerView: a ViewGroup that shows its adapter's
// items one after another along its layout manager's orientation, creating and binding holders
// only for the positions that fit and re-using them. A drag scrolls it.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private LayoutManager layoutManager;
    private Adapter adapter;
    // Holders by position: those laid out, and during fill() those laid out before it.
    private SparseArray<ViewHolder> shown = new SparseArray<>();
    private SparseArray<ViewHolder> old;
    private final ArrayList<ViewHolder> pool = new ArrayList<>();
    // The first item shown, and how far its leading edge lies before this view's.
    private int first;
    private int shift;
    // Asked for by scrollToPosition or smoothScrollToPosition; laid out at the next fill().
    private int pending = NO_POSITION;
    private final int touchSlop;
    private float down;
    private float last;
    private boolean dragging;
    // Set by LinearSnapHelper: a drag ends with the nearest item centred.
    boolean snap;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        layout.parent = this;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        shown.clear();
        pool.clear();
        this.adapter = adapter;
        first = 0;
        shift = 0;
        requestLayout();
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Jumps so that the item at position is the first shown (centred when snapping). */
    public void scrollToPosition(int position) {
        pending = position;
        fill();
    }

    /** Scrolls to the item at position; a position outside the adapter is ignored. */
    public void smoothScrollToPosition(int position) {
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            scrollToPosition(position);
        }
    }

    int firstShown() {
        if (pending >= 0) {
            return pending;
        }
        return getChildCount() == 0 ? NO_POSITION : first;
    }

    private boolean horizontal() {
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        fill();
    }

    // Lays out the items that fit from first on, keeping the list within its ends.
    private void fill() {
        boolean across = horizontal();
        int length = across ? getWidth() : getHeight();
        if (length == 0 || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        old = shown;
        shown = new SparseArray<>();
        int end = 0;
        if (count == 0) {
            first = 0;
            shift = 0;
        } else {
            if (pending >= 0) {
                first = pending;
                shift = snap ? (extent(first, across) - length) / 2 : 0;
                pending = NO_POSITION;
            }
            if (first >= count) {
                first = count - 1;
                shift = 0;
            }
            for (int pass = 0; ; pass++) {
                while (shift < 0 && first > 0) {
                    shift += extent(--first, across);
                }
                shift = Math.max(shift, 0);
                while (first < count - 1 && shift >= extent(first, across)) {
                    shift -= extent(first++, across);
                }
                int edge = -shift;
                for (end = first; edge < length && end < count; end++) {
                    edge += extent(end, across);
                }
                if (edge >= length || pass == 1) {
                    break;
                }
                shift -= length - edge;
            }
        }
        for (int i = 0; i < old.size(); i++) {
            recycle(old.valueAt(i));
        }
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.keyAt(i) < first || shown.keyAt(i) >= end) {
                recycle(shown.valueAt(i));
                shown.removeAt(i);
            }
        }
        for (int p = first, edge = -shift; p < end; edge += extent(p++, across)) {
            View v = shown.get(p).itemView;
            MarginLayoutParams m = (MarginLayoutParams) v.getLayoutParams();
            if (v.getParent() == null) {
                addViewInLayout(v, p - first, m, true);
            }
            int l = m.leftMargin + (across ? edge : 0);
            int t = m.topMargin + (across ? 0 : edge);
            v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
        }
        if (layoutManager != null) {
            layoutManager.onLaidOut(this);
        }
        invalidate();
    }

    // Size of the item at position along the list, margins included.
    private int extent(int position, boolean across) {
        View v = holder(position).itemView;
        MarginLayoutParams m = (MarginLayoutParams) v.getLayoutParams();
        int size = across ? v.getMeasuredWidth() + m.leftMargin + m.rightMargin
                : v.getMeasuredHeight() + m.topMargin + m.bottomMargin;
        return Math.max(size, 1);
    }

    // The measured holder for position: kept if it shows it already, else re-used or made, and bound.
    private ViewHolder holder(int position) {
        ViewHolder h = shown.get(position);
        if (h != null) {
            return h;
        }
        h = old.get(position);
        if (h != null) {
            old.remove(position);
        } else {
            h = pool.isEmpty() ? adapter.onCreateViewHolder(this, 0) : pool.remove(pool.size() - 1);
            LayoutParams lp = h.itemView.getLayoutParams();
            if (!(lp instanceof MarginLayoutParams)) {
                h.itemView.setLayoutParams(new MarginLayoutParams(lp != null ? lp : generateDefaultLayoutParams()));
            }
            h.position = position;
            adapter.onBindViewHolder(h, position);
        }
        MarginLayoutParams m = (MarginLayoutParams) h.itemView.getLayoutParams();
        boolean across = horizontal();
        h.itemView.measure(spec(getWidth(), m.leftMargin + m.rightMargin, m.width, across),
                spec(getHeight(), m.topMargin + m.bottomMargin, m.height, !across));
        shown.put(position, h);
        return h;
    }

    // A wrap_content item is as long as it likes along the list; otherwise its layout params rule.
    private static int spec(int size, int margins, int wanted, boolean alongList) {
        if (alongList && wanted == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return getChildMeasureSpec(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), margins, wanted);
    }

    private void recycle(ViewHolder h) {
        if (h.itemView.getParent() == this) {
            removeViewInLayout(h.itemView);
        }
        h.position = NO_POSITION;
        if (pool.size() < 8) {
            pool.add(h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        track(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    // Past the touch slop the list follows the finger; on release it snaps if LinearSnapHelper
    // asked for that.
    private void track(MotionEvent e) {
        float at = horizontal() ? e.getX() : e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down = at;
                last = at;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(at - down) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    int by = (int) (last - at);
                    last -= by;
                    shift += by;
                    fill();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && snap) {
                    centre();
                }
                dragging = false;
                break;
        }
    }

    // Moves the item nearest the middle to the middle.
    private void centre() {
        boolean across = horizontal();
        int middle = (across ? getWidth() : getHeight()) / 2;
        int best = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int off = (across ? v.getLeft() + v.getRight() : v.getTop() + v.getBottom()) / 2 - middle;
            if (i == 0 || Math.abs(off) < Math.abs(best)) {
                best = off;
            }
        }
        shift += best;
        fill();
    }

    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position this holder was last bound to, or NO_POSITION while it shows none. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView parent;

        /** Told after each layout or scroll of the parent's items. */
        protected void onLaidOut(RecyclerView recyclerView) {
        }
    }

    public abstract static class ItemAnimator {
    }
}
