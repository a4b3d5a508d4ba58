package com.calbeza.babylearn.MainActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.calbeza.babylearn.R;

/**
 * Drawing slate. The finger's strokes are drawn on the colour from the "color" extra (white when
 * there is none), and the clear button wipes them.
 */
public class drawing extends AppCompatActivity {
    private SlateView slateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);

        slateView = new SlateView(this, getIntent().getIntExtra("color", Color.WHITE));
        FrameLayout frame = findViewById(R.id.slate_frame);
        frame.addView(slateView);

        Button clear = findViewById(R.id.btn_clear);
        clear.setOnClickListener(v -> slateView.clear());
    }

    /**
     * Keeps every stroke in one Path, drawn with chalk that stands out from the slate colour.
     */
    static final class SlateView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SlateView(Context context, int color) {
            super(context);
            setBackgroundColor(color);
            // Dark chalk on a light slate, white chalk on a dark one.
            boolean light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 128;
            paint.setColor(light ? Color.BLACK : Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(12f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        void clear() {
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    break;
            }
            invalidate();
            return true;
        }
    }
}
