/*
 * Shows an endlessly scrolling strip of color cards, each naming a color over a background of that
 * color. The constructor reads color values and names from two resource arrays and loads one font.
 * onCreateViewHolder inflates a card, and NumberViewHolder looks up its text and layout views
 * once. onBindViewHolder wraps the position onto the name list and paints the card from both lists
 * at the same index.
 */
package com.calbeza.babylearn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbeza.babylearn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ColorNumberAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Integer> colorValues = new ArrayList<>();
    private List<String> colorNames = new ArrayList<>();
    private Typeface typeface;

    public ColorNumberAdapter(Context context) {
        this.context = context;

        // Copied into a List<Integer> so colorValues.get can use the same index as colorNames.
        int[] intArray = context.getResources().getIntArray(R.array.colors);
        for (int i = 0;i < intArray.length;i++) {
            colorValues.add(intArray[i]);
        }
        colorNames = Arrays.asList(context.getResources().getStringArray(R.array.colorNames));

        // Loaded once here and shared by every card, instead of reading the font asset on each
        // bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/jelly_crazies.ttf");

    }

    // Effectively endless list; positions wrap around the color names
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.number_cardview, parent, false);
        return new NumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NumberViewHolder numberViewHolder = (NumberViewHolder) holder;
        // Wraps the huge position onto the names; with 10 names, position 23 gives 3. An empty
        // name array makes this modulo divide by zero.
        int pos = position % colorNames.size();

        numberViewHolder.numberText.setText(colorNames.get(pos));
        numberViewHolder.numberText.setTextSize(18);
        // Exact, case-sensitive name match: WHITE and YELLOW get black text, every other name gets
        // white.
        if (colorNames.get(pos).equals("WHITE") || colorNames.get(pos).equals("YELLOW")) {
            numberViewHolder.numberText.setTextColor(Color.BLACK);
        } else {
            numberViewHolder.numberText.setTextColor(Color.WHITE);
        }
        // Same index into colorValues, so the n-th color value pairs with the n-th name.
        numberViewHolder.colorsLayout.setBackgroundColor(colorValues.get(pos));
        numberViewHolder.numberText.setTypeface(typeface);

    }

    /**
     * Caches the two views found once at inflation, so each bind only sets values.
     */
    public final class NumberViewHolder extends RecyclerView.ViewHolder {

        private TextView numberText;
        private LinearLayout colorsLayout;

        public NumberViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.number_text);
            colorsLayout = itemView.findViewById(R.id.colors_layout);
        }
    }
}
