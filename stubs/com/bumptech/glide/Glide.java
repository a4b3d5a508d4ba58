// Stand-in for Glide's loading chain as the app calls it:
// Glide.with(context).as(Drawable.class).load(url).into(imageView) downloads the picture off the
// main thread and shows it in the image view on the main thread;
// Glide.with(context).load(resourceId).into(imageView) shows that drawable resource.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Glide {
    private String url;
    private Integer resourceId;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide as(Class<?> type) {
        return this;
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide load(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(final ImageView view) {
        if (resourceId != null) {
            view.setImageResource(resourceId);
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
