package com.calbeza.babylearn.model;

public final class Level {

    public String title;

    public int imageResId;

    /**
     * Leaves title null and imageResId 0 until the fields are set.
     */
    public Level() {

    }

    public Level(String title, int imageResId) {
        this.title = title;
        this.imageResId = imageResId;
    }
}
