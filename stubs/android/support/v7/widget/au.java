// Stand-in for the Android support library's snap helper under its shrunk name "au": after a drag
// the list comes to rest with the item nearest the middle centred.
package android.support.v7.widget;

public class au {
    public void a(RecyclerView recyclerView) {
        recyclerView.snap = true;
    }
}
