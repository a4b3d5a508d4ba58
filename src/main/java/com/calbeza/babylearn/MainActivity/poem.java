/*
 * Reads the rhymes from the string array resource and shows them one per row through QuoteAdapter.
 */
package com.calbeza.babylearn.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.adapter.QuoteAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the nursery rhymes of R.array.poems, one per row.
 */
public class poem extends AppCompatActivity {
    private RecyclerView recyclerView;
    private QuoteAdapter adapter;
    private List<String> poems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem);
        // Arrays.asList wraps the array in a fixed-size list. Setting an element works, but add or
        // remove would throw UnsupportedOperationException.
        poems = Arrays.asList(getResources().getStringArray(R.array.poems));

        // QuoteAdapter takes the list before the context, the reverse order from the other
        // adapters in these screens.
        adapter = new QuoteAdapter(poems, this);
        recyclerView = findViewById(R.id.recycler_poem);
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(adapter);
    }
}
