/*
 * A plain mutable holder for reading settings tied to a book id: a night shift flag, a text size,
 * and two int font codes, one for text and one for quotes. The setters store values as given, with
 * no range or null checks.
 */
package com.torrozo.novelbook.setting_screen.model;

public class ItemSetting {
    private boolean isNightShiftMode;
    private int bookId;
    private float textSize;
    private int textFont;
    private int quoteFont;

    public boolean isNightShiftMode() {
        return isNightShiftMode;
    }

    public void setNightShiftMode(boolean nightShiftMode) {
        isNightShiftMode = nightShiftMode;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextFont() {
        return textFont;
    }

    public void setTextFont(int textFont) {
        this.textFont = textFont;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getQuoteFont() {
        return quoteFont;
    }

    public void setQuoteFont(int quoteFont) {
        this.quoteFont = quoteFont;
    }
}
