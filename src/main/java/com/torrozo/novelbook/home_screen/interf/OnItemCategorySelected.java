package com.torrozo.novelbook.home_screen.interf;

/**
 * Both category lists share this callback. The type value tells which list the position belongs
 * to.
 */
public interface OnItemCategorySelected {
    /*
        type -> 111: is book, 222 is quote
    * */
    void onItemCategorySelected(int position, int type);
}
