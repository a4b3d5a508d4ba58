/*
 * Holds one sentence's text, which ColoredQuoteAdapter shows on a colored card.
 */
package com.calbeza.babylearn.model;

public final class Sentence {

    public String text;

    public Sentence() {
    }

    public Sentence(String text) {
        this.text = text;
    }
}
