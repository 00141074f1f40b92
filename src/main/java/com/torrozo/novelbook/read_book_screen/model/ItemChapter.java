/*
 * Mutable holder for one chapter: its ids, title, page range text, body and list position, plus a
 * flag for highlighting. chapterId, bookId and position can only be set here.
 */
package com.torrozo.novelbook.read_book_screen.model;

/**
 * One row of the Chapter table. title comes from its JSON name column, and selected marks the
 * chapter the drawer highlights.
 */
public class ItemChapter {
    private int chapterId;
    private int bookId;
    private String title;
    /**
     * Starts as an empty string rather than null, so a chapter with no range can be shown or
     * joined to other text without a null check.
     */
    private String pageRange = "";
    private String content;
    private int position;
    private boolean selected;

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageRange() {
        return pageRange;
    }

    public void setPageRange(String pageRange) {
        this.pageRange = pageRange;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Setting one chapter's flag does not clear any other chapter's, so keeping a single chapter
     * selected is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
