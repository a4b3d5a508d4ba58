// Stand-in for the Android support library's DefaultItemAnimator: no animations.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
