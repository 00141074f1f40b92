package com.torrozo.novelbook.util;

/**
 * Shared constants: three int modes for loading, no data and display, and two string keys.
 */
public class Constant {
    public static final int MODE_LOADING = 0;
    public static final int MODE_NO_DATA = 1;
    public static final int MODE_DISPLAY = 2;

    public static final String READ_NOW = "read_now";
    public static final String BOOK_ID = "book_id";
}
