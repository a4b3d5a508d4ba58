/*
 * Shows a list of video posts as cards with a thumbnail, id, title, a live marker and a colored
 * button. onBindViewHolder reads a VideoPost, fills the texts, starts or hides a blinking live
 * indicator depending on status, loads the thumbnail through Glide and colors the button by
 * position. PostViewHolder keeps the views and the running blink animator, since holders are
 * recycled across positions. Its click handler reports the adapter position to the public listener
 * field, which outside code sets and may leave null.
 */
package com.calbeza.babylearn.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbeza.babylearn.R;
import com.calbeza.babylearn.model.VideoPost;

import java.util.ArrayList;

public final class YoutubePostAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<VideoPost> posts;

    public YoutubePostAdapter(Context context, ArrayList<VideoPost> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.youtube_post_layout, parent, false);
        return new PostViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PostViewHolder holder = (PostViewHolder) viewHolder;

        final VideoPost current = posts.get(position);

        String imageUrl = current.imageUrl;
        String videoId = current.videoId;
        String title = current.title;
        String status = current.status;

        holder.videoIdText.setText(videoId);
        // title is already a String; a null value is shown as the text "null".
        holder.titleText.setText(String.valueOf(title));

        // The blink of the item this holder showed before ends here, so blinks do not pile up.
        if (holder.colorFade != null) {
            holder.colorFade.cancel();
        }
        // status must be non-null. Any value other than live or none leaves both markers as the
        // previous binding left them.
        if (status.equals("live")) {
            holder.liveText.setVisibility(TextView.VISIBLE);
            holder.blinkText.setVisibility(TextView.VISIBLE);
            holder.liveText.setText("Live");
            // Animates setBackgroundColor from white to red and back. ArgbEvaluator blends each
            // color channel instead of counting through raw integers. With REVERSE and INFINITE it
            // runs 1.5 s per pass until it is canceled on a later bind.
            ObjectAnimator colorFade = ObjectAnimator.ofInt(holder.blinkText, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
            colorFade.setDuration(1500);
            colorFade.setEvaluator(new ArgbEvaluator());
            colorFade.setRepeatMode(ValueAnimator.REVERSE);
            colorFade.setRepeatCount(ValueAnimator.INFINITE);
            colorFade.start();
            holder.colorFade = colorFade;
        } else if (status.equals("none")) {
            holder.liveText.setVisibility(TextView.INVISIBLE);
            holder.blinkText.setVisibility(TextView.INVISIBLE);
        }
        // Glide loads the image asynchronously into imageView, so this call returns before the
        // thumbnail appears.
        Glide.with(context)
                .as(Drawable.class)
                .load(imageUrl)
                .into(holder.imageView);
        // Color resource ids, resolved below with ContextCompat.getColor. Indigo sits at both
        // index 2 and index 5, so those positions look alike.
        int[] colors = {R.color.red, R.color.green11, R.color.indigo, R.color.lightblue, R.color.purple, R.color.indigo, R.color.blue, R.color.pink1};
        // Position 10 picks index 2.
        int pos = (position % colors.length);
        holder.goButton.setBackgroundColor(ContextCompat.getColor(context, colors[pos]));
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {

        public CardView goButton;
        public ImageView imageView;
        public TextView videoIdText, titleText, liveText, blinkText;
        public ObjectAnimator colorFade;

        public PostViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            videoIdText = itemView.findViewById(R.id.text_view_creator);
            titleText = itemView.findViewById(R.id.text_view_likes);
            liveText = itemView.findViewById(R.id.text_live);
            blinkText = itemView.findViewById(R.id.blink);
            goButton = itemView.findViewById(R.id.go_button);

            // The listener is read at click time, so it may be set after the holders exist. While
            // it is null, clicks do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();

                        // getAdapterPosition gives NO_POSITION while the item is being removed or
                        // its layout is pending. Such clicks are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position of a tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;
}
