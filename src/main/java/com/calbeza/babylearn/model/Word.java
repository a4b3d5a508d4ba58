/*
 * Holds one word's text, which ColoredTextAdapter shows on a cycling background color.
 */
package com.calbeza.babylearn.model;

public final class Word {

    public String text;

    public Word() {
    }

    public Word(String text) {
        this.text = text;
    }
}
