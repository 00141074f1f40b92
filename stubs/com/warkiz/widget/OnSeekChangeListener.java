/*
 * Replacement for the indicatorseekbar library's listener, which no registry here serves: the
 * three callbacks SettingActivity implements.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
