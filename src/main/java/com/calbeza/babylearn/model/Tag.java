package com.calbeza.babylearn.model;

public final class Tag {

    public String name;

    public int weight;

    /**
     * Private, so outside code must supply both a name and a weight.
     */
    private Tag(){

    }

    public Tag(String name, int weight) {
        this.name = name;
        this.weight = weight;
    }
}
