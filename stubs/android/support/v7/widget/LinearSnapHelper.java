// Stand-in for the Android support library's LinearSnapHelper: after a drag the list comes to rest
// with the item nearest the middle centred.
package android.support.v7.widget;

public class LinearSnapHelper {
    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.snap = true;
    }
}
