/*
 * Binds a list of Level items to image cards in a RecyclerView that scrolls almost without end,
 * wrapping positions back to the start of the list. Each card shows the item's title in a font
 * loaded once from assets and its image, loaded by Glide from a resource id.
 */
package com.calbeza.babylearn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbeza.babylearn.R;
import com.calbeza.babylearn.model.Level;

import java.util.List;

public final class ObjectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Level> items;
    private Typeface typeface;

    public ObjectAdapter(Context context, List<Level> items) {
        this.context = context;
        this.items = items;
        // One Typeface is shared by all rows, so the asset file is read once per adapter.
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/MyPrettyCutie.ttf");
    }

    // Effectively endless list; positions wrap around the items
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.image_cardview, parent, false);
        return new ObjectHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ObjectHolder viewHolder = (ObjectHolder) holder;

        // The list must not be empty, since a remainder by zero throws ArithmeticException.
        // Example: with 10 items, position 23 binds item 3.
        position %= items.size();
        Level item = items.get(position);
        viewHolder.nameText.setText(item.title);
        viewHolder.nameText.setTypeface(typeface);

        Glide.with(context).load(item.imageResId).into(viewHolder.imageView);

    }

    /**
     * Holds the name and image views of one image_cardview row, found once per holder.
     */
    public final class ObjectHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameText;

        public ObjectHolder(View itemView){
            super(itemView);
            nameText = itemView.findViewById(R.id.name_object);
            imageView = itemView.findViewById(R.id.image_object);

        }
    }
}
