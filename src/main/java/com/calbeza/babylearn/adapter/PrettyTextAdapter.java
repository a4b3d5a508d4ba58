/*
 * Shows Phrase texts in an endlessly repeating list, drawn in one custom font. The caller's list
 * is held by reference. The item count is Integer.MAX_VALUE, and onBindViewHolder wraps each
 * position onto the list, so the phrases repeat in order. Cards reuse the number_cardview layout,
 * and only its text view is filled.
 */
package com.calbeza.babylearn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.model.Phrase;

import java.util.List;

public final class PrettyTextAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Phrase> items;
    private Typeface typeface;

    public PrettyTextAdapter(Context context, List<Phrase> items) {
        this.context = context;
        this.items = items;

        // The font asset is read once here and applied to every bound text view.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/MyPrettyCutie.ttf");
    }

    // Effectively endless list; positions wrap around the items
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.number_cardview, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        // With 4 phrases, position 9 maps to 1. An empty list makes this modulo divide by zero.
        int pos = position % items.size();
        Phrase phrase = items.get(pos);
        textViewHolder.textView.setText(phrase.text);
        textViewHolder.textView.setTypeface(typeface);
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);

            // Only number_text is looked up and set; the card's other views keep what the layout
            // gives them.
            textView = itemView.findViewById(R.id.number_text);
        }
    }
}
