/*
 * Holds one video entry's thumbnail URL, id, title and status. YoutubePostAdapter binds each field
 * and treats status live or none specially.
 */
package com.calbeza.babylearn.model;

public final class VideoPost {

    public String imageUrl;
    public String videoId;
    public String title;
    public String status;

    public VideoPost(String imageUrl,String videoId, String title, String status){
        this.imageUrl = imageUrl;
        this.videoId=videoId;
        this.title=title;
        this.status=status;
    }
}
