package com.calbeza.babylearn.model;

public final class Level {

    public String title;

    public int position;

    /**
     * Leaves title null and position 0 until the fields are set.
     */
    public Level() {

    }

    public Level(String title, int position) {
        this.title = title;
        this.position = position;
    }
}
