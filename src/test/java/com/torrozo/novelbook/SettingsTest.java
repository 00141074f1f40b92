/*
 * Checks through Robolectric that the settings screen opens on the reading settings stored in the
 * database and writes edits back. Each test first writes an ItemSetting with store, then reaches
 * SettingActivity from the home screen's drawer, so the values are in place before the screen
 * reads them. Edits to the two font spinners, the size bar and the night switch are checked first
 * on the sample texts, then in the database after the activity pauses.
 */
package com.torrozo.novelbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.torrozo.novelbook.setting_screen.SettingActivity;
import com.torrozo.novelbook.setting_screen.model.ItemSetting;
import com.torrozo.novelbook.util.FontUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StartedAppTest {
    /**
     * Reads the stored row, changes only these four fields and writes it back; it must run before
     * openSettings for the screen to show the values.
     */
    private void store(boolean night, float size, int textFont, int quoteFont) {
        ItemSetting setting = db.getSetting();
        setting.setNightShiftMode(night);
        setting.setTextSize(size);
        setting.setTextFont(textFont);
        setting.setQuoteFont(quoteFont);
        db.updateSetting(setting);
    }

    private ActivityController<SettingActivity> openSettings() {
        // Goes through the drawer's setting item as a user would, then opens SettingActivity from
        // the intent home issued.
        AppRobot.fromDrawer(home, () -> home.findViewById(R.id.item_setting));
        return AppRobot.open(AppRobot.nextIntent(home, SettingActivity.class), SettingActivity.class);
    }

    private static int color(SettingActivity screen, int id) {
        return screen.getResources().getColor(id);
    }

    @Test
    public void opensOnStoredValuesWithEachFontInItsOwnTypeface() {
        store(true, 18, 2, 6);
        SettingActivity screen = openSettings().get();
        Spinner font = screen.findViewById(R.id.spinner_font);
        Spinner quoteFont = screen.findViewById(R.id.spinner_font_quote);
        // Twenty fonts at positions 0 to 19; each drop-down row must render in the very Typeface
        // instance FontUtil gives for its position, and the FrameLayout only serves as the parent
        // the row is built against.
        assertEquals(20, font.getAdapter().getCount());
        for (int i = 0; i < 20; i++) {
            TextView row = (TextView) font.getAdapter().getDropDownView(i, null, new FrameLayout(screen));
            assertSame(FontUtil.getInst().getTyfaceByPosition(i), row.getTypeface());
        }
        assertEquals(2, font.getSelectedItemPosition());
        assertEquals(6, quoteFont.getSelectedItemPosition());
        assertEquals(18, ((SeekBar) screen.findViewById(R.id.seekbar_font_size)).getProgress());
        assertTrue(((SwitchButton) screen.findViewById(R.id.switch_button)).isChecked());

        TextView sample = screen.findViewById(R.id.txt_text_sample);
        assertSame(FontUtil.getInst().getTyfaceByPosition(2), sample.getTypeface());
        // getTextSize reports pixels, so the stored 18 must reach the sample as 18 pixels.
        assertEquals(18f, sample.getTextSize(), 0.01f);
        // Night mode on gives grey_400 text on the bg_title_night background.
        assertEquals(color(screen, R.color.grey_400), sample.getCurrentTextColor());
        assertEquals(color(screen, R.color.bg_title_night), ((ColorDrawable) sample.getBackground()).getColor());
        TextView quote = screen.findViewById(R.id.txt_quote);
        assertSame(FontUtil.getInst().getTyfaceByPosition(6), quote.getTypeface());
    }

    @Test
    public void changesRestyleTheSamplesAndAreStoredOnLeaving() {
        store(true, 16, 0, 0);
        ActivityController<SettingActivity> settings = openSettings();
        SettingActivity screen = settings.get();
        TextView sample = screen.findViewById(R.id.txt_text_sample);

        ((Spinner) screen.findViewById(R.id.spinner_font)).setSelection(4);
        ((Spinner) screen.findViewById(R.id.spinner_font_quote)).setSelection(9);
        // Spinner selection callbacks may arrive after setSelection returns, so the test polls
        // until the sample shows font 4; the quote's font 9 is then checked without its own wait.
        AppRobot.waitUntil(() -> sample.getTypeface() == FontUtil.getInst().getTyfaceByPosition(4));
        assertSame(FontUtil.getInst().getTyfaceByPosition(9), ((TextView) screen.findViewById(R.id.txt_quote)).getTypeface());

        SeekBar size = screen.findViewById(R.id.seekbar_font_size);
        // Moving the bar alone leaves the sample at 16; the new size is applied only when the
        // stop-tracking callback runs, which the test calls on the bar's own listener.
        size.setProgress(12);
        assertEquals(16f, sample.getTextSize(), 0.01f);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals(12f, sample.getTextSize(), 0.01f);

        ((SwitchButton) screen.findViewById(R.id.switch_button)).setChecked(false);
        // Night mode off switches the sample to grey_900 text on grey_100.
        AppRobot.waitUntil(() -> sample.getCurrentTextColor() == color(screen, R.color.grey_900));
        assertEquals(color(screen, R.color.grey_100), ((ColorDrawable) sample.getBackground()).getColor());

        // Pausing is the step that stores the edits, so the database is read only after it.
        settings.pause();
        ItemSetting stored = db.getSetting();
        assertFalse(stored.isNightShiftMode());
        assertEquals(12f, stored.getTextSize(), 0.01f);
        assertEquals(4, stored.getTextFont());
        assertEquals(9, stored.getQuoteFont());
    }

    @Test
    public void oversizedTextAndUnknownReadingFontFallBack() {
        // A stored size of 24 opens the bar at 14, and font 20, one past the last position 19,
        // falls back to 0.
        store(false, 24, 20, 0);
        SettingActivity screen = openSettings().get();
        assertEquals(14, ((SeekBar) screen.findViewById(R.id.seekbar_font_size)).getProgress());
        assertEquals(0, ((Spinner) screen.findViewById(R.id.spinner_font)).getSelectedItemPosition());

        // The edge values, size 20 and the last font 19, open unchanged.
        store(false, 20, 19, 0);
        screen = openSettings().get();
        assertEquals(20, ((SeekBar) screen.findViewById(R.id.seekbar_font_size)).getProgress());
        assertEquals(19, ((Spinner) screen.findViewById(R.id.spinner_font)).getSelectedItemPosition());
    }
}
