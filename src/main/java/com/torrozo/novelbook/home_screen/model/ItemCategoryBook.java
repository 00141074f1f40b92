/*
 * Mutable holder for one category's id, display name and sort position, with a getter and setter
 * for each.
 */
package com.torrozo.novelbook.home_screen.model;

/**
 * One row of the Category table; the drawer sorts by order.
 */
public class ItemCategoryBook {
    private int cateId;
    private String cateName;
    /**
     * Separate from cateId, so a category's place in the list does not follow its id.
     */
    private int order;

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
