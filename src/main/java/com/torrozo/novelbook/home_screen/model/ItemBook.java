/*
 * Plain mutable holder for one book's fields, with a getter and setter for each, except status and
 * categoryId, which can only be set.
 */
package com.torrozo.novelbook.home_screen.model;

/**
 * One row of the Book table, with the author's name filled in by the screens.
 */
public class ItemBook {
    private int bookId;
    private String bookName;
    private int authorId;
    private String authorName;
    private String iconName;
    private String description;
    /**
     * Spelled as in getTotalChapers and setTotalChapers; renaming it means renaming those
     * accessors and their callers.
     */
    private int totalChapers;
    private int bookmark;
    /**
     * Written through setStatus but never read back by this class.
     */
    private boolean status;
    private int categoryId;
    /**
     * Kept as text rather than a count, so nothing here parses or formats it.
     */
    private String viewDisplay;
    private String reference;
    /**
     * Zero until the book is read; reading sets it above zero, and the history screen lists books
     * with a larger value first, so a book read at 2000 comes before one read at 1000.
     */
    private long lastTime;
    /**
     * Flipped by the heart on the book page and saved to the database; the favorites screen lists
     * only the books where it is true.
     */
    private boolean addedToFavorite;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotalChapers() {
        return totalChapers;
    }

    public void setTotalChapers(int totalChapers) {
        this.totalChapers = totalChapers;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getViewDisplay() {
        return viewDisplay;
    }

    public void setViewDisplay(String viewDisplay) {
        this.viewDisplay = viewDisplay;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isAddedToFavorite() {
        return addedToFavorite;
    }

    public void setAddedToFavorite(boolean addedToFavorite) {
        this.addedToFavorite = addedToFavorite;
    }
}
