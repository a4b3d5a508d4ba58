/*
 * Shows a list of Sentence objects as text cards whose backgrounds cycle through eight fixed
 * colors. The caller's list is held by reference, and its size is the item count.
 * onCreateViewHolder inflates the recycler2 layout, and onBindViewHolder sets the sentence text
 * and picks a color by position.
 */
package com.calbeza.babylearn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.model.Sentence;

import java.util.List;

public final class ColoredQuoteAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Sentence> items;

    public ColoredQuoteAdapter(Context context, List<Sentence> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler2,parent,false);
        return new QuoteHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuoteHolder myHolder = (QuoteHolder) holder;
        // Hex strings parsed by Color.parseColor. The array is rebuilt on every bind, and its
        // length sets the cycle of eight.
        String color[] = {"#ff9800","#008000","#03a9f4","#FFC107","#448AFF","#009688","#0000ff","#FF5722"};

        Sentence sentence = items.get(position);

        myHolder.quoteText.setText(sentence.text);
        // Position 10 picks index 2.
        int alter = position % color.length;
        myHolder.quoteContainer.setBackgroundColor(Color.parseColor(color[alter]));
    }

    /**
     * Static holder keeping the text view and its container, looked up by id once per inflated
     * view.
     */
    public static final class QuoteHolder extends RecyclerView.ViewHolder {
        TextView quoteText;
        LinearLayout quoteContainer;
        public QuoteHolder(View itemView) {
            super(itemView);

            quoteText = itemView.findViewById(R.id.txtQuote);
            quoteContainer = itemView.findViewById(R.id.quoteContainer);
        }
    }
}
