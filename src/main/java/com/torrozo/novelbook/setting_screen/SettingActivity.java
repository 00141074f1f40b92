/*
 * Lets the user change the text font, quote font, text size and night mode, with a preview on
 * sample text. onCreate binds views, loads the ItemSetting from DBContext, corrects out-of-range
 * values and sets the controls. It then attaches listeners that write each change into the shared
 * itemSetting and update the preview. onResume reapplies the stored values to the previews.
 * onPause saves itemSetting back through DBContext, so changes persist whenever the screen is
 * paused or left.
 */
package com.torrozo.novelbook.setting_screen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrozo.novelbook.R;
import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.setting_screen.model.ItemSetting;
import com.torrozo.novelbook.util.FontUtil;
import com.suke.widget.SwitchButton;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This single in-memory setting is what every listener changes; it reaches the database only
     * in onPause.
     */
    public ItemSetting itemSetting;
    public FontUtil fontUtil;
    @BindView(R.id.item_back)
    LinearLayout itemBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_quote)
    TextView txtQuote;
    @BindView(R.id.spinner_font)
    Spinner spinnerFont;
    @BindView(R.id.spinner_font_quote)
    Spinner spinnerFontQuote;
    @BindView(R.id.seekbar_font_size)
    IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.txt_text_sample)
    TextView txtTextSample;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    private DBContext dbContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        txtTextSample.setTypeface(fontUtil.getTyfaceByPosition(itemSetting.getTextFont()));
        txtTextSample.setTextSize(itemSetting.getTextSize());
        txtQuote.setTypeface(fontUtil.getTyfaceByPosition(itemSetting.getQuoteFont()));
        if (itemSetting.isNightShiftMode()) {
            txtTextSample.setTextColor(getResources().getColor(R.color.grey_400));
            txtTextSample.setBackgroundColor(getResources().getColor(R.color.bg_title_night));
        } else {
            txtTextSample.setTextColor(getResources().getColor(R.color.grey_900));
            txtTextSample.setBackgroundColor(getResources().getColor(R.color.grey_100));

        }
    }

    /**
     * Saving here covers leaving by the back item, the system back key or another app coming to
     * the front, since onPause runs in every case.
     */
    @Override
    public void onPause() {
        super.onPause();
        dbContext.updateSetting(itemSetting);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is replaced after super.onBackPressed finishes the activity, so the exit
        // slides instead of using the default animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void init() {
        ButterKnife.bind(this);
        txtTitle.setText(getString(R.string.str_setting));
        // An array position is the font index that is stored in the setting and passed to
        // FontUtil. Reordering these names therefore changes which font a saved index selects.
        String[] spinnerArray = {"Default", "Roboto", "Roboto", "Georgia", "Didot", "Cookie Regular", "Courgette Regular",
                "DancingScript Regular", "F20 Mijas", "F27 Merge", "F28 Servetica", "Iciel Alina"
                , "Icielbambola", "JosefinSans Bold", "Niconne Regular", "Playball Regular",
                "Rancho Regular", "StardosStencil Regular", "Tangerine Regular", "VastShadow Regular"};
        // The two spinners get different resource ids, but CustomSpinnerAdapter inflates its own
        // layouts, so both render the same way.
        spinnerFont.setAdapter(new CustomSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArray));
        spinnerFontQuote.setAdapter(new CustomSpinnerAdapter(this, R.layout.item_spinner_list, spinnerArray));
        dbContext = DBContext.getInstance(this);
        fontUtil = FontUtil.getInst(this);
        itemSetting = dbContext.getSetting();

        // Sizes above 20 reset to 14, e.g. a stored 24 becomes 14 while 20 is kept.
        if (itemSetting.getTextSize() > 20) {
            itemSetting.setTextSize(14);
        }
        // Font indexes past the offered fonts fall back to 0, e.g. 20 becomes 0 and 19 is kept.
        if (itemSetting.getTextFont() >= spinnerArray.length) {
            itemSetting.setTextFont(0);
        }
        spinnerFont.setSelection(itemSetting.getTextFont());
        spinnerFontQuote.setSelection(itemSetting.getQuoteFont());
        // The seek bar starts at the corrected size, so a reset to 14 shows on the control too.
        indicatorSeekBar.setProgress(itemSetting.getTextSize());
        // setChecked runs before addListener attaches the switch listener, so it does not fire the
        // preview update here; onResume colours the preview instead.
        switchButton.setChecked(itemSetting.isNightShiftMode());
    }

    private void addListener() {
        // Only the back item is routed to onClick, which calls onBackPressed.
        itemBack.setOnClickListener(this);
        indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // onSeeking is empty, so the size is applied only when the finger lifts. That integer
            // progress becomes both the preview size and the stored size.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                txtTextSample.setTextSize(seekBar.getProgress());
                itemSetting.setTextSize(seekBar.getProgress());
            }
        });
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // These colours match onResume, so the preview after a toggle looks the same as
                // when the screen reopens.
                if (isChecked) {
                    txtTextSample.setTextColor(getResources().getColor(R.color.grey_400));
                    txtTextSample.setBackgroundColor(getResources().getColor(R.color.bg_title_night));
                } else {
                    txtTextSample.setTextColor(getResources().getColor(R.color.grey_900));
                    txtTextSample.setBackgroundColor(getResources().getColor(R.color.grey_100));
                }
                itemSetting.setNightShiftMode(isChecked);
            }
        });

        spinnerFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used directly as the stored index and the FontUtil
                // index.
                itemSetting.setTextFont(position);
                txtTextSample.setTypeface(fontUtil.getTyfaceByPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerFontQuote.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The quote spinner changes only quoteFont and txtQuote; the text sample keeps its
                // own font.
                itemSetting.setQuoteFont(position);
                txtQuote.setTypeface(fontUtil.getTyfaceByPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // item_back is the only view registered with this listener.
        if (view.getId() == R.id.item_back) {
            onBackPressed();
        }
    }

}
