/*
 * Exercises the learning screens: the category list reached from home, each picture carousel with
 * its sounds, and the scaling of carousel items during a drag. Views are found by type with first,
 * and the carousel item nearest the list's centre by centred. walk steps a carousel through
 * Previous and Next, checking text, colour cards and the sound played, and reads the activity's
 * player by reflection. drag, touch and up send synthetic touch events and keep the last finger
 * position in static fields, so that up lifts where the last move ended.
 */
package com.calbeza.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeza.babylearn.MainActivity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Learning: the category list, the picture carousels with their sounds, and the carousels' zoom. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {
    /** Home -> Learn lists the nine categories in the switch order; each row and its button open its screen. */
    @Test
    public void learnOpensEveryCategory() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(home, "Learn");
        learn list = Screens.follow(home, learn.class);
        RecyclerView rv = first(list.getWindow().getDecorView(), RecyclerView.class);
        List<String> names = Arrays.asList("Alphabets", "Numbers", "Vehicles", "Objects", "Vegetables",
                "Animals", "Fruits", "Shapes", "Colors");
        Class<?>[] screens = {AlphabetsActivity.class, numbers.class, VehiclesActivity.class,
                ObjectsActivity.class, VegetablesActivity.class, AnimalsActivity.class, FruitsActivity.class,
                ShapesActivity.class, ColorsActivity.class};
        // A RecyclerView holds views only for visible rows, so the loop rereads the children after
        // each half-height drag until all nine names are seen or ten drags have been made.
        List<String> seen = new ArrayList<>();
        for (int drags = 0; seen.size() < 9 && drags < 10; drags++) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                String name = first(row, TextView.class).getText().toString();
                // Rows still visible after a drag are skipped, so each category is opened once and
                // seen keeps first-seen order for the final comparison with names.
                if (seen.contains(name)) {
                    continue;
                }
                seen.add(name);
                assertNotNull(((ImageView) row.findViewById(R.id.select_image)).getDrawable());
                // names and screens share one order, so a name's index in names picks its
                // activity.
                Class<? extends Activity> screen = screens[names.indexOf(name)].asSubclass(Activity.class);
                // Both a tap on the row's text and a click on its button must start the category's
                // screen.
                Screens.tap(row, name);
                Screens.follow(list, screen);
                row.findViewById(R.id.select_button).performClick();
                Screens.follow(list, screen);
            }
            // A negative dy moves the finger up, scrolling toward later rows; lifting ends the
            // gesture before rows are reread.
            drag(rv, 0, -rv.getHeight() / 2, true);
        }
        assertEquals(names, seen);
    }

    /** Each picture carousel opens on its named item; Previous/Next move one item; Play plays what is shown. */
    @Test
    public void carouselsStepAndPlay() throws Exception {
        Screens.allowSounds();
        // In each string the first item is the start, the second follows Previous (A a wraps back
        // to Z z), and the rest follow Next; sounds[i] is the sound expected for step i.
        walk(AlphabetsActivity.class, "A a,Z z,A a,B b", R.raw.a, R.raw.z, R.raw.a, R.raw.b);
        walk(VehiclesActivity.class, "Ambulance,Bicycle,Ambulance,Fire Engine",
                R.raw.ambulance, R.raw.bycycle, R.raw.ambulance, R.raw.fireengine);
        walk(ObjectsActivity.class, "Clock,Bucket,Clock,Eraser", R.raw.clock, R.raw.bucket, R.raw.clock, R.raw.eraser);
        walk(VegetablesActivity.class, "Carrot,Brinjal,Carrot,Lemon",
                R.raw.carrot, R.raw.brinjal, R.raw.carrot, R.raw.lemon);
        walk(AnimalsActivity.class, "Zebra,Monkey,Zebra,Elephant",
                R.raw.zebra, R.raw.monkey, R.raw.zebra, R.raw.elephant);
        walk(FruitsActivity.class, "Cherry,Apple,Cherry,Kiwi", R.raw.cherry, R.raw.apple, R.raw.cherry, R.raw.kiwi);
        // Previous on the first colour (the mended slip) wraps to PURPLE; on to WHITE for its black text.
        walk(ColorsActivity.class, "RED,PURPLE,RED,YELLOW,BLUE,ORANGE,WHITE", R.raw.red, R.raw.purple,
                R.raw.red, R.raw.yallow, R.raw.blue, R.raw.orange, R.raw.white);
    }

    /** numbers and ShapesActivity open on their start item and step with Previous and Next. */
    @Test
    public void numbersAndShapesStep() throws Exception {
        // No sounds are passed, so walk never taps Play here.
        walk(numbers.class, "4,3,4,5");
        walk(ShapesActivity.class, "Rectangle,Triangle,Rectangle,Star");
    }

    /** Mid-drag the item nearer the centre is larger; once snapped the centred item is at full size. */
    @Test
    public void centreItemIsZoomed() {
        Activity a = Robolectric.buildActivity(FruitsActivity.class).setup().get();
        Screens.idle();
        RecyclerView rv = first(a.getWindow().getDecorView(), RecyclerView.class);
        // Without a lift, a leftward drag of 30% of the width leaves the carousel mid-scroll with
        // two items laid out.
        drag(rv, -rv.getWidth() * 3 / 10, 0, false);
        assertEquals(2, rv.getChildCount());
        View near = centred(rv);
        // With exactly two children, far is whichever one centred did not pick.
        View far = rv.getChildAt(near == rv.getChildAt(0) ? 1 : 0);
        assertEquals("Cherry", text(near));
        assertTrue(near.getScaleX() > far.getScaleX() && near.getScaleY() > far.getScaleY());
        // Off centre, even the nearer item stays below full size.
        assertTrue(near.getScaleX() < 1f);
        // Lifting lets the carousel snap, putting Cherry back in the centre at scale 1.
        up(rv);
        assertEquals("Cherry", text(centred(rv)));
        assertEquals(1f, centred(rv).getScaleX(), 0.001f);
        assertEquals(1f, centred(rv).getScaleY(), 0.001f);
    }

    // Shows texts[0]; then Previous, then Next for each later step, checking the centred item and,
    // with sounds, that Play plays its sound and releases the player before it.
    private static void walk(Class<? extends Activity> type, String texts, int... sounds) throws Exception {
        Activity a = Robolectric.buildActivity(type).setup().get();
        Screens.idle();
        RecyclerView rv = first(a.getWindow().getDecorView(), RecyclerView.class);
        String[] want = texts.split(",");
        for (int i = 0; i < want.length; i++) {
            if (i > 0) {
                // Step 1 taps Previous and later steps tap Next, so "A a,Z z,A a,B b" means start
                // A, back to Z, then forward to A and B.
                Screens.tap(a, i == 1 ? "Previous" : "Next");
            }
            String name = text(centred(rv));
            assertEquals(type.getSimpleName(), want[i], name);
            // The card's background must be the colors entry at the name's index in colorNames;
            // WHITE and YELLOW take black text and other colours take white text.
            if (a instanceof ColorsActivity) {
                int at = Arrays.asList(a.getResources().getStringArray(R.array.colorNames)).indexOf(name);
                View card = centred(rv);
                assertEquals(a.getResources().getIntArray(R.array.colors)[at],
                        ((ColorDrawable) card.findViewById(R.id.colors_layout).getBackground()).getColor());
                boolean light = name.equals("WHITE") || name.equals("YELLOW");
                assertEquals(light ? Color.BLACK : Color.WHITE, first(card, TextView.class).getCurrentTextColor());
            }
            if (sounds.length > 0) {
                // The player is read before Play; after the tap a playing player must exist, and
                // any earlier player must have reached END, that is, been released. On the first
                // tap before is null.
                MediaPlayer before = player(a);
                Screens.tap(a, "Play");
                assertEquals(name, sounds[i], Screens.lastSound());
                assertTrue(player(a).isPlaying());
                if (before != null) {
                    assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
                }
            }
        }
    }

    private static MediaPlayer player(Activity a) throws Exception {
        // getDeclaredField looks only at fields declared by the activity's own class, not
        // inherited ones.
        Field f = a.getClass().getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(a);
    }

    /**
     * left + right - width equals twice the child's centre offset, so no division is needed. For
     * example, with width 100, a child from 30 to 90 gives 20, a centre 10 off. On a tie the
     * earlier child is kept.
     */
    private static View centred(RecyclerView rv) {
        View best = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            if (best == null || Math.abs(c.getLeft() + c.getRight() - rv.getWidth())
                    < Math.abs(best.getLeft() + best.getRight() - rv.getWidth())) {
                best = c;
            }
        }
        return best;
    }

    private static String text(View v) {
        TextView t = first(v, TextView.class);
        return t == null ? null : t.getText().toString();
    }

    /**
     * Depth-first, parent before children; returns the first match, or null if none is found.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Last touch point, written by touch and read by up.
     */
    private static float fingerX, fingerY;

    // A finger put down in the middle of the list and moved by (dx, dy) in three steps; lifted if asked.
    private static void drag(View v, int dx, int dy, boolean lift) {
        // The finger starts at the view's centre and moves in thirds: with dx = -300 the moves
        // land at x-100, x-200 and x-300.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        for (int s = 1; s <= 3; s++) {
            touch(v, MotionEvent.ACTION_MOVE, x + dx * s / 3f, y + dy * s / 3f);
        }
        if (lift) {
            up(v);
        }
    }

    private static void up(View v) {
        touch(v, MotionEvent.ACTION_UP, fingerX, fingerY);
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event uses the current time for both down and event time, and records its point in
        // fingerX and fingerY; idling afterwards runs the posted scroll and snap work.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, fingerX = x, fingerY = y, 0));
        Screens.idle();
    }
}
