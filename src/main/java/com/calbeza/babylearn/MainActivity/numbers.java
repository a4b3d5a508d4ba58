/*
 * Builds the texts "1" to "10" as Phrases and shows them through PrettyTextAdapter in a
 * RecyclerView laid out by CenterZoomLayoutManager. The carousel opens on an adapter position far
 * from zero. Both buttons read the first visible item and smooth-scroll one step from it, and
 * LinearSnapHelper settles the list on the nearest item.
 */
package com.calbeza.babylearn.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;
import android.widget.Button;

import com.calbeza.babylearn.Helper.CenterZoomLayoutManager;
import com.calbeza.babylearn.R;
import com.calbeza.babylearn.adapter.PrettyTextAdapter;
import com.calbeza.babylearn.model.Phrase;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the numbers 1 to 10 in a looping carousel with previous and next buttons.
 */
public class numbers extends AppCompatActivity {
    private RecyclerView recyclerView;
    private PrettyTextAdapter adapter;
    private List<Phrase> numberList;
    private Button previousButton;
    private Button nextButton;
    /**
     * An adapter position, not an index into numberList. Each button tap replaces it from the
     * layout manager before stepping.
     */
    private int position = 0;
    private CenterZoomLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numbers);
        numberList = new ArrayList<>();
        // List index i holds the text of i + 1, so index 3 is "4".
        for (int i = 1; i <= 10; i++) {
            numberList.add(new Phrase(String.valueOf(i)));
        }

        adapter = new PrettyTextAdapter(this, numberList);
        recyclerView = findViewById(R.id.recycler_numbers);
        layoutManager = new CenterZoomLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        previousButton = findViewById(R.id.previous_numbers);
        nextButton = findViewById(R.id.next_numbers);
        // Starts far from 0, like the other carousels. 1073741823 % 10 = 3, which shows "4".
        position = Integer.MAX_VALUE / 2;

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from what is on screen rather than from the last value of position, so a
                // swipe between taps is taken into account. Example: with item 1073741830 first
                // visible, previous scrolls to 1073741829.
                position = layoutManager.findFirstVisibleItemPosition();
                position--;
                recyclerView.smoothScrollToPosition(position);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same read-then-step as previous, one item forward.
                position = layoutManager.findFirstVisibleItemPosition();
                position++;
                recyclerView.smoothScrollToPosition(position);
            }
        });

        // The start jump has no animation, so the screen opens already on the start item. The snap
        // helper is attached after it.
        recyclerView.scrollToPosition(position);

        // Snapping the recyclerViewItems
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }
}
