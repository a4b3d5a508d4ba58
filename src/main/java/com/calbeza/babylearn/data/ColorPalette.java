package com.calbeza.babylearn.data;

/**
 * Tile colours of the colour tap game, as "#RRGGBB".
 */
public final class ColorPalette {
    public static final String[] colors = {
            "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
            "#009688", "#4CAF50", "#FF9800", "#FF5722", "#795548"
    };
}
