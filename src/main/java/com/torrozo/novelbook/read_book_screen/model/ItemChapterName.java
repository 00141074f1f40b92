/*
 * Holds a chapter's title and page range as filled by Gson. The range is read from the JSON key
 * "name", not "pageRange".
 */
package com.torrozo.novelbook.read_book_screen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemChapterName {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("name")
    @Expose
    private String pageRange;

    public String getTitle() {
        return title;
    }

    public String getPageRange() {
        return pageRange;
    }
}
