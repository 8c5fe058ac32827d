package com.wd.topon.player;

import android.graphics.Rect;

public final class IjkTimedText {
    private Rect mTextBounds = null;
    private String mTextChars = null;

    /**
     * Stores both references as given, without copying; either may be null, and getters return
     * them unchanged.
     */
    public IjkTimedText(Rect bounds, String text) {
        mTextBounds = bounds;
        mTextChars = text;
    }

    /**
     * Get a bounding rectangle for the text.
     *
     * @return the bounding rectangle for the text
     */
    public Rect getBounds() {
        return mTextBounds;
    }

    /**
     * Get the text string.
     *
     * @return the text string
     */
    public String getText() {
        return mTextChars;
    }
}
