/*
 * Plain mutable holder for one quote: its id, its category, the text, who said it and whether the
 * reader liked it. Each field has a getter and a setter with no checks, so a null quote or author
 * passes through unchanged.
 */
package com.torrozo.novelbook.list_quotes_screen.model;

/**
 * One row of the Quotes table. Category 0 holds the quotes the reader wrote.
 */
public class QuoteModel {
    private long id;
    private int cateId;
    private String quote;
    private String author;
    private boolean liked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
