/*
 * Callback that receives the adapter position of a tapped book row.
 */
package com.torrozo.novelbook.home_screen.interf;

public interface OnItemBookSelected {
    void onItemBookSelected(int position);
}
