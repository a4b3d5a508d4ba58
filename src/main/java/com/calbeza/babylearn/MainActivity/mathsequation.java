/*
 * Builds the 100 addition sentences in two nested loops and shows them one per row through
 * ColoredQuoteAdapter.
 */
package com.calbeza.babylearn.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.adapter.ColoredQuoteAdapter;
import com.calbeza.babylearn.model.Sentence;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the additions of 1 to 10 with 1 to 10, as "a + b = c", computed here.
 */
public class mathsequation extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ColoredQuoteAdapter adapter;
    private List<Sentence> equations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mathsequation);
        equations = new ArrayList<>();
        // The outer loop fixes the first addend, so rows run from 1 + 1 = 2 through 1 + 10 = 11,
        // then 2 + 1 = 3, ending at 10 + 10 = 20.
        for (int a = 1; a <= 10; a++) {
            for (int b = 1; b <= 10; b++) {
                // The sum is in brackets so it is added as numbers. Without them, 1 and 1 would be
                // appended as text, giving "1 + 1 = 11".
                equations.add(new Sentence(a + " + " + b + " = " + (a + b)));
            }
        }

        adapter = new ColoredQuoteAdapter(this, equations);
        recyclerView = findViewById(R.id.recycler_equation);
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(adapter);
    }
}
