/*
 * Replacement for the indicatorseekbar library's SeekParams, which no registry here serves: what
 * one move of the thumb reports.
 */
package com.warkiz.widget;

public class SeekParams {
    public final int progress;
    public final boolean fromUser;

    SeekParams(int progress, boolean fromUser) {
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
