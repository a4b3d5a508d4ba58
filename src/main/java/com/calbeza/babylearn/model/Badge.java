package com.calbeza.babylearn.model;

public final class Badge {

    public String label;

    public int count;

    /**
     * Private, so outside code must supply both a label and a count.
     */
    private Badge(){

    }

    public Badge(String label,int count){
                this.label=label;
                this.count=count;
                }
}
