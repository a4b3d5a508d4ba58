/*
 * Shows a snapping letter carousel. Twenty-six badges, each a letter pair with a picture, go to an
 * AlphabetAdapter inside a RecyclerView laid out by CenterZoomLayoutManager. The previous and next
 * buttons smooth-scroll one step from the layout manager's first visible position. Play reads that
 * same position, reduces it modulo the list size, and plays the matching raw sound. The badge list
 * and audioResIds are parallel, so their orders must match item for item. One MediaPlayer is held
 * at a time and released in onDestroy.
 */
package com.calbeza.babylearn.MainActivity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;
import android.widget.Button;

import com.calbeza.babylearn.Helper.CenterZoomLayoutManager;
import com.calbeza.babylearn.R;
import com.calbeza.babylearn.adapter.AlphabetAdapter;
import com.calbeza.babylearn.model.Badge;

import java.util.ArrayList;
import java.util.List;

public class AlphabetsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private AlphabetAdapter adapter;
    private Button previousButton;
    private Button playButton;
    private Button nextButton;
    /**
     * Shared by the three click handlers, and each handler overwrites it from the layout manager
     * before using it. The stored value only steers the first scroll in onCreate.
     */
    private int position = 0;

    private CenterZoomLayoutManager layoutManager;
    private List<Badge> alphabets;
    /**
     * Holds the player from the latest play press, or null before the first press; each press
     * releases it and replaces it.
     */
    private MediaPlayer mediaPlayer;
    private int[] audioResIds;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabets);
        // Entry i is the sound for badge i in alphabets. Both start at P and wrap round to O, so
        // reordering one without the other makes play say the wrong letter.
        audioResIds = new int[]{
                R.raw.p, R.raw.q, R.raw.r, R.raw.s, R.raw.t,
                R.raw.u, R.raw.v, R.raw.w, R.raw.x, R.raw.y,
                R.raw.z, R.raw.a, R.raw.b, R.raw.c, R.raw.d,
                R.raw.e, R.raw.f, R.raw.g, R.raw.h, R.raw.i,
                R.raw.j, R.raw.k, R.raw.l, R.raw.m, R.raw.n, R.raw.o
        };

        // Model object
        alphabets = new ArrayList<>();
        alphabets.add(new Badge("P p",R.drawable.pen));
        alphabets.add(new Badge("Q q",R.drawable.queen));
        alphabets.add(new Badge("R r",R.drawable.rat));
        alphabets.add(new Badge("S s",R.drawable.saw));
        alphabets.add(new Badge("T t",R.drawable.train));
        alphabets.add(new Badge("U u",R.drawable.umbrella));
        alphabets.add(new Badge("V v",R.drawable.van));
        alphabets.add(new Badge("W w",R.drawable.watch));
        alphabets.add(new Badge("X x",R.drawable.xray));
        alphabets.add(new Badge("Y y",R.drawable.yak));
        alphabets.add(new Badge("Z z",R.drawable.zibra));
        alphabets.add(new Badge("A a",R.drawable.apple));
        alphabets.add(new Badge("B b",R.drawable.banana));
        alphabets.add(new Badge("C c",R.drawable.cat));
        alphabets.add(new Badge("D d",R.drawable.dog));
        alphabets.add(new Badge("E e",R.drawable.elephant));
        alphabets.add(new Badge("F f",R.drawable.fan));
        alphabets.add(new Badge("G g",R.drawable.goat));
        alphabets.add(new Badge("H h",R.drawable.hat));
        alphabets.add(new Badge("I i",R.drawable.icecream));
        alphabets.add(new Badge("J j",R.drawable.juice));
        alphabets.add(new Badge("K k",R.drawable.kite));
        alphabets.add(new Badge("L l",R.drawable.lion));
        alphabets.add(new Badge("M m",R.drawable.monky));
        alphabets.add(new Badge("N n",R.drawable.night));
        alphabets.add(new Badge("O o",R.drawable.orange));

        // Adapter
        adapter = new AlphabetAdapter(this, alphabets);

        // setting layout manager to be CenterZoomLayoutManager
        layoutManager = new CenterZoomLayoutManager();
        recyclerView = findViewById(R.id.recycler_alphabets);
        previousButton = findViewById(R.id.previous_alphabets);
        playButton = findViewById(R.id.play_alphabets);
        nextButton = findViewById(R.id.next_alphabets);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Starts at 1073741823 rather than 0. Play maps any position back into the list with
        // position % 26, which is 11 for this start: the "A a" badge and R.raw.a, if that item is
        // the first visible one.
        position = Integer.MAX_VALUE / 2;
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from layoutManager.findFirstVisibleItemPosition() on every click, so the step
                // starts from what it reports now rather than from the last stored value.
                position = layoutManager.findFirstVisibleItemPosition();
                position--;
                // The scroll is animated, so a second quick click may read a first visible
                // position that has not settled yet and aim at a nearby item instead.
                recyclerView.smoothScrollToPosition(position);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = layoutManager.findFirstVisibleItemPosition();
                position++;
                recyclerView.smoothScrollToPosition(position);
            }
        });
        // A jump without animation, so the carousel opens at the start position instead of at 0.
        recyclerView.scrollToPosition(position);

        // Snapping the recyclerViewItems
        new LinearSnapHelper().attachToRecyclerView(recyclerView);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = layoutManager.findFirstVisibleItemPosition();
                // The index is shared by alphabets and audioResIds. With a modulus of 26,
                // audioResIds needs at least 26 entries.
                int audioIndex = position % alphabets.size();
                // Releasing the old player before making a new one means a press while a sound
                // plays cuts that sound off, and only one player is ever held.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // Built on the application context rather than the activity, so only the release
                // in onDestroy ends its life with this screen.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResIds[audioIndex]);
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The last player made by play is freed with the screen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
