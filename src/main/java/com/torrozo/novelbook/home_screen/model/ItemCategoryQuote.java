package com.torrozo.novelbook.home_screen.model;

/**
 * One row of the QuoteCategory table, or one of the drawer's own entries with id 0.
 */
public class ItemCategoryQuote {
    private int id;
    private String name;

    public ItemCategoryQuote() {
    }

    public ItemCategoryQuote(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
