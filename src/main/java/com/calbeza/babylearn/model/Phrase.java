/*
 * Holds one phrase's text, which PrettyTextAdapter shows in its custom font.
 */
package com.calbeza.babylearn.model;

public final class Phrase {

    public String text;

    public Phrase() {

    }

    public Phrase(String text) {
        this.text = text;
    }
}
