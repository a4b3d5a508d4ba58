// Stand-in for the Android support library's ContextCompat under its shrunk name "a_2": c() resolves
// a colour resource.
package android.support.v4.a;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class a_2 {
    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
