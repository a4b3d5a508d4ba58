/*
 * Shows a snapping carousel of twelve animals. Each item is a Level holding a name and a picture,
 * handed to an ObjectAdapter inside a RecyclerView laid out by CenterZoomLayoutManager. Previous
 * and next scroll one item from the first visible position. Play turns that position into a list
 * index and plays the sound at the same index in audioResIds. The two lists are parallel, and a
 * single MediaPlayer is kept and freed on destroy.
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
import com.calbeza.babylearn.adapter.ObjectAdapter;
import com.calbeza.babylearn.model.Level;

import java.util.ArrayList;
import java.util.List;

public class AnimalsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ObjectAdapter adapter;
    private List<Level> animals;

    private Button previousButton;
    private Button playButton;
    private Button nextButton;
    private int position = 0;

    private MediaPlayer mediaPlayer;
    private int[] audioResIds;
    private CenterZoomLayoutManager layoutManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animals);
        // Parallel to animals: entry i must be the sound for animal i, and there must be at least
        // as many sounds as animals, because play indexes this array with position %
        // animals.size().
        audioResIds = new int[]{
                R.raw.squrrial, R.raw.snack, R.raw.monkey, R.raw.zebra,
                R.raw.elephant, R.raw.lion, R.raw.tiger, R.raw.camel,
                R.raw.deer, R.raw.aligator, R.raw.panda, R.raw.rabit
        };
        animals = new ArrayList<>();
        animals.add(new Level("Squirrel",R.drawable.squirrel));
        animals.add(new Level("Snake",R.drawable.snake));
        animals.add(new Level("Monkey",R.drawable.monky));
        animals.add(new Level("Zebra",R.drawable.zibra));
        animals.add(new Level("Elephant",R.drawable.elephant));
        animals.add(new Level("Lion",R.drawable.lion));
        animals.add(new Level("Tiger",R.drawable.tiger));
        animals.add(new Level("Camel",R.drawable.camel));
        animals.add(new Level("Deer",R.drawable.deer));
        animals.add(new Level("Alligator",R.drawable.alligator));
        animals.add(new Level("Panda",R.drawable.panada));
        animals.add(new Level("Rabbit",R.drawable.rabbit));

        adapter = new ObjectAdapter(AnimalsActivity.this, animals);
        recyclerView = findViewById(R.id.recycler_animals);
        layoutManager = new CenterZoomLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        previousButton = findViewById(R.id.previous_animals);
        playButton = findViewById(R.id.play_animals);
        nextButton = findViewById(R.id.next_animals);
        // A large start position, 1073741823. It reduces to 1073741823 % 12 = 3, which is Zebra
        // with R.raw.zebra, when that item is first visible.
        position = Integer.MAX_VALUE / 2;

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from layoutManager.findFirstVisibleItemPosition() on every click, so the step
                // starts from what it reports now rather than from the last stored value.
                position = layoutManager.findFirstVisibleItemPosition();
                position--;
                // Animated, so two fast clicks can both read the same first visible position and
                // land on the same item.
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

        // Placed before the snap helper is attached; the jump is instant, not animated.
        recyclerView.scrollToPosition(position);

        // Snapping the recyclerViewItems
        new LinearSnapHelper().attachToRecyclerView(recyclerView);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = layoutManager.findFirstVisibleItemPosition();
                // Maps an adapter position onto the twelve animals, for example 1073741825 % 12 =
                // 5, which is Lion.
                int audioIndex = position % animals.size();
                // Only one player is held: the old one is released first, which also stops any
                // sound still playing.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // The new player is created and started at once; it stays in mediaPlayer until the
                // next press or onDestroy.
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
