/*
 * Checks the maths menu screens and the poem list reached from home. Equation and times-table rows
 * are parsed with regular expressions and their arithmetic is verified. Each row's background is
 * checked against a palette, EIGHT for maths and FIVE for poems, picked by position modulo palette
 * length. A RecyclerView lays out only its visible rows, so the equation check reads the visible
 * rows, drags up, and reads again. Each row's adapter position comes from its operands, so the
 * check can tell whether rows are contiguous.
 */
package com.calbeza.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbeza.babylearn.MainActivity.MainActivity;
import com.calbeza.babylearn.MainActivity.book;
import com.calbeza.babylearn.MainActivity.mathsequation;
import com.calbeza.babylearn.MainActivity.poem;
import com.calbeza.babylearn.MainActivity.table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The maths equations, the times tables and the poems, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MathsPoemsTest {
    /**
     * Palette order matters, since position % length indexes into it.
     */
    private static final String[] EIGHT = {"#ff9800", "#008000", "#03a9f4", "#FFC107", "#448AFF", "#009688", "#0000ff", "#FF5722"};
    private static final String[] FIVE = {"#448AFF", "#FFC107", "#009688", "#E91E63", "#FF5722"};

    /**
     * A row's text is the first child of the row's ViewGroup.
     */
    private static String text(RecyclerView list, int i) {
        return ((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString();
    }

    /** Row i's background, which must be colors[position % colors.length]. */
    private static void colour(RecyclerView list, int i, String[] colors, int position) {
        // For example, position 10 with EIGHT uses index 10 % 8 = 2.
        assertEquals(Color.parseColor(colors[position % colors.length]),
                ((ColorDrawable) list.getChildAt(i).getBackground()).getColor());
    }

    private static int number(Matcher m, int group) {
        return Integer.parseInt(m.group(group));
    }

    /** Drags the list up by most of its height, as a finger does. */
    private static void drag(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        int h = list.getHeight();
        // A single move from near the bottom (h - 5) to near the top (5), then a lift at the same
        // point, 50 and 60 ms after the down event.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, h - 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 5, 0));
        Screens.idle();
    }

    @Test
    public void mathsShowsComputedEquationsAndTables() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(home, "Maths");
        book menu = Screens.follow(home, book.class);

        Screens.tap(menu, "Maths Equations");
        RecyclerView list = Screens.follow(menu, mathsequation.class).findViewById(R.id.recycler_equation);
        Pattern sum = Pattern.compile("(\\d+) \\+ (\\d+) = (\\d+)");
        // Position of the previously read row; starting at -1 forces the first row of pass 0 to be
        // position 0.
        int last = -1;
        for (int pass = 0; pass < 2; pass++) {
            assertTrue(list.getChildCount() > 2);
            for (int i = 0; i < list.getChildCount(); i++) {
                Matcher m = sum.matcher(text(list, i));
                assertTrue(text(list, i), m.matches());
                int a = number(m, 1), b = number(m, 2);
                assertEquals(a + b, number(m, 3));
                assertTrue(a >= 1 && a <= 10 && b >= 1 && b <= 10);
                // Rows go 1 + 1, 1 + 2 ... 1 + 10, 2 + 1 ...: the position follows from a and b.
                int position = (a - 1) * 10 + b - 1;
                // After the drag the first visible row may be any later position, so on pass 1
                // only the rows after it must follow on by one.
                if (pass == 0 || i > 0) {
                    assertEquals(last + 1, position);
                }
                colour(list, i, EIGHT, position);
                last = position;
            }
            drag(list);
        }
        // A last value of at least 8 shows that rows up to position 8 were read across both
        // passes.
        assertTrue("the drag reached no later row", last >= 8);

        Screens.tap(menu, "Times Tables");
        list = Screens.follow(menu, table.class).findViewById(R.id.recycler_table);
        Pattern times = Pattern.compile("(\\d+) x (\\d+) = (\\d+)");
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            String[] lines = text(list, i).split("\n");
            assertEquals(10, lines.length);
            for (int j = 0; j < 10; j++) {
                Matcher m = times.matcher(lines[j]);
                assertTrue(lines[j], m.matches());
                assertEquals(i + 1, number(m, 1));
                assertEquals(j + 1, number(m, 2));
                assertEquals((i + 1) * (j + 1), number(m, 3));
            }
            colour(list, i, EIGHT, i);
        }
    }

    @Test
    public void poemsShowsTheRhymesInOrder() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(home, "Poems");
        poem screen = Screens.follow(home, poem.class);
        // Visible rows must match the poems resource array entry for entry, in order.
        String[] poems = screen.getResources().getStringArray(R.array.poems);
        RecyclerView list = screen.findViewById(R.id.recycler_poem);
        assertTrue(poems.length > 1 && list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(poems[i], text(list, i));
            colour(list, i, FIVE, i);
        }
    }
}
