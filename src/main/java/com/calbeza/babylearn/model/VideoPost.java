package com.calbeza.babylearn.model;

public final class VideoPost {

    public String imageUrl;
    public String creator;
    /**
     * Kept as text and shown unchanged by YoutubePostAdapter.
     */
    public String likes;
    /**
     * YoutubePostAdapter acts only on "live" and "none".
     */
    public String status;

    public VideoPost(String imageUrl,String creator, String likes, String status){
        this.imageUrl = imageUrl;
        this.creator=creator;
        this.likes=likes;
        this.status=status;
    }
}
