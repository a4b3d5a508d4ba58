package com.calbeza.babylearn.model;

public final class Tag {

    public String name;

    public int imageResId;

    /**
     * Private, so outside code must supply both a name and an image.
     */
    private Tag(){

    }

    public Tag(String name, int imageResId) {
        this.name = name;
        this.imageResId = imageResId;
    }
}
