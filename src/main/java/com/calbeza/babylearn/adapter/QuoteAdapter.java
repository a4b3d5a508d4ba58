/*
 * Shows plain quote strings as cards whose background cycles through five fixed colors. The list
 * passed to the constructor is held by reference and sets the item count. Each bind sets the quote
 * text and a color chosen by position.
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

import java.util.List;

public final class QuoteAdapter extends RecyclerView.Adapter {

    /**
     * Null only until the constructor runs. getItemCount reads it directly, so a null list passed
     * in fails there.
     */
    List<String> quotes = null;
    Context context;

    public QuoteAdapter(List<String> quotes, Context context){
        this.quotes = quotes;
        this.context= context;
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item,parent,false);
        return new QuoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuoteViewHolder mq = (QuoteViewHolder)holder;
        // Rebuilt on every bind. With a palette of five, items five apart share a color.
        String color[] = {"#448AFF","#FFC107","#009688","#E91E63","#FF5722"};
        String quote = quotes.get(position);

        mq.quoteText.setText(quote);
        // Cycles the five colors; position 7 picks index 2.
        int alter = position%color.length;
        mq.quoteContainer.setBackgroundColor(Color.parseColor(color[alter]));
    }

    /**
     * Non-static inner holder that keeps the quote text view and its colored container.
     */
    public final class QuoteViewHolder extends RecyclerView.ViewHolder {
        TextView quoteText;
        LinearLayout quoteContainer;

        public QuoteViewHolder(View itemView) {
            super(itemView);

            quoteText = itemView.findViewById(R.id.txtQuote);
            quoteContainer = itemView.findViewById(R.id.quoteContainer);

        }

    }
}
