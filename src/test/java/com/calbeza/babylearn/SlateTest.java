/*
 * Reaches the Draw and Slate screens from the home screen and checks the drawing canvas, which is
 * the first child of slate_frame. A finger stroke must leave marks, Clear must wipe them, and each
 * slate card must open a canvas of the card's own colour. Marks are counted by rendering the view
 * into a bitmap with native graphics and counting the pixels that differ from its background
 * colour.
 */
package com.calbeza.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calbeza.babylearn.MainActivity.MainActivity;
import com.calbeza.babylearn.MainActivity.drawing;
import com.calbeza.babylearn.MainActivity.slate_option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The slate colours and the drawing canvas, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlateTest {
    private static View canvas(drawing screen) {
        return ((ViewGroup) screen.findViewById(R.id.slate_frame)).getChildAt(0);
    }

    /**
     * Assumes a ColorDrawable background; any other background makes the cast throw.
     */
    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Pixels of the drawn canvas that differ from its background. */
    private static int marks(View view) {
        // Native graphics mode makes draw rasterise real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Pixels are compared as whole ARGB values, so anti-aliased edges count as marks
                // too.
                if (bitmap.getPixel(x, y) != colour(view)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A finger stroke across the canvas. */
    private static void stroke(View view) {
        int w = view.getWidth(), h = view.getHeight();
        // Presses a quarter of the way in, moves to the centre, and lifts at three quarters across
        // and half height, with event times 0, 10 and 20.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4f, h / 4f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        // Runs the redraws that the touches posted before the canvas is rendered.
        Screens.idle();
    }

    @Test
    public void drawLeavesMarksThatClearWipes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(home, "Draw");
        drawing screen = Screens.follow(home, drawing.class);
        View view = canvas(screen);
        // The canvas must be laid out at a real size; a zero width or height would also make
        // createBitmap throw.
        assertTrue(view.getWidth() > 100 && view.getHeight() > 100);
        assertEquals(0, marks(view));
        stroke(view);
        assertTrue(marks(view) > 100);
        Screens.tap(screen, "Clear");
        assertEquals(0, marks(view));
    }

    @Test
    public void eachSlateOpensOnItsColourAndShowsTheChalk() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(home, "Slate");
        slate_option slates = Screens.follow(home, slate_option.class);
        for (String name : new String[] {"Black Slate", "Green Slate", "Blue Slate", "White Slate"}) {
            // The label's parent is the coloured card whose background the canvas must match.
            View card = (View) Screens.find(slates.getWindow().getDecorView(), name).getParent();
            Screens.tap(slates, name);
            View view = canvas(Screens.follow(slates, drawing.class));
            assertEquals(name, colour(card), colour(view));
            stroke(view);
            assertTrue(name, marks(view) > 100);
        }
    }
}
