package com.calbeza.babylearn.model;

public final class Badge {

    public String label;

    public int imageResId;

    /**
     * Private, so outside code must supply both a label and an image.
     */
    private Badge(){

    }

    public Badge(String label,int imageResId){
                this.label=label;
                this.imageResId=imageResId;
                }
}
