/*
 * Called once a quote card's image file is written for sharing, with the card's position.
 */
package com.torrozo.novelbook.list_quotes_screen.interf;

public interface OnItemShareQuote {
    void onItemShareQuote(int position);
}
