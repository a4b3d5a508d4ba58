// Stand-in for Glide under the shrunk names the app calls (com.b.a.c_2):
// c_2.b(context).a(Integer resId).a(imageView) shows that drawable resource in the image view.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

public final class c_2 {
    private Integer resId;

    public static c_2 b(Context context) {
        return new c_2();
    }

    public c_2 a(Integer resId) {
        this.resId = resId;
        return this;
    }

    public void a(ImageView view) {
        view.setImageResource(resId);
    }
}
