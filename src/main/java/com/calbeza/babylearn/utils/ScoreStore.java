/*
 * Static helpers over one preferences file. Each check compares against the stored value, read as
 * 0 when nothing is stored, and each save overwrites that value.
 */
package com.calbeza.babylearn.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the balloon game's top score and highest passed level in the "prefs_global" preferences.
 */
public final class ScoreStore {
    private static final String PREFS = "prefs_global";
    private static final String TOP_SCORE = "top_score";
    private static final String LEVEL_PASSED = "level_passed";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The comparison is strict. A score equal to the stored best is not a new top score, and
     * neither is 0 when nothing is stored yet.
     */
    public static boolean isTopScore(Context context, int score) {
        return score > prefs(context).getInt(TOP_SCORE, 0);
    }

    /**
     * Writes whatever it is given, even a lower score, so callers check isTopScore first.
     */
    public static void saveTopScore(Context context, int score) {
        prefs(context).edit().putInt(TOP_SCORE, score).apply();
    }

    /**
     * Example: with 2 stored, level 3 counts as newly passed and level 2 does not.
     */
    public static boolean isLevelPassed(Context context, int level) {
        return level > prefs(context).getInt(LEVEL_PASSED, 0);
    }

    public static void savePassedLevel(Context context, int level) {
        prefs(context).edit().putInt(LEVEL_PASSED, level).apply();
    }
}
