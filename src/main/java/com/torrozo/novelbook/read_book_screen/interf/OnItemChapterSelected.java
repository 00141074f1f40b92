/*
 * Callback that receives the adapter position of the chapter row the user tapped.
 */
package com.torrozo.novelbook.read_book_screen.interf;

public interface OnItemChapterSelected {
    void onItemChapterSelected(int position);
}
