// Stand-in for the Android support library's LinearLayoutManager: tells the RecyclerView stand-in
// which way to lay its items out.
package android.support.v7.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager() {
        this(VERTICAL);
    }

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /** Position of the first item shown, or NO_POSITION when none is. */
    public int findFirstVisibleItemPosition() {
        return parent == null ? RecyclerView.NO_POSITION : parent.firstShown();
    }
}
