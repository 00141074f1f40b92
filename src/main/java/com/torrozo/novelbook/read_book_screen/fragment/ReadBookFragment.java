/*
 * Displays one chapter's HTML content as scrollable text styled by the reader settings.
 * onCreateView binds the views and stores the host, which must be a ReadBookActivity for the cast
 * to succeed. setChapter has to be called before onActivityCreated, because prepareData reads the
 * chapter there. Each onResume reapplies text size, font and colours from the host's current
 * ItemSetting, so changes made elsewhere appear when the fragment comes back.
 */
package com.torrozo.novelbook.read_book_screen.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrozo.novelbook.R;
import com.torrozo.novelbook.read_book_screen.activity.ReadBookActivity;
import com.torrozo.novelbook.read_book_screen.model.ItemChapter;
import com.torrozo.novelbook.util.FontUtil;

public class ReadBookFragment extends Fragment {
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.txt_content)
    TextView txtContent;
    private ReadBookActivity readBookActivity;
    private ItemChapter chapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_read_book, container, false);
        init(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareData();
    }

    @Override
    public void onResume() {
        super.onResume();
        txtContent.setTextSize(readBookActivity.getItemSetting().getTextSize());
        txtContent.setTypeface(FontUtil.getInst(getContext()).getTyfaceByPosition(readBookActivity.getItemSetting().getTextFont()));
        // These are the same colour pairs SettingActivity uses for its preview: grey_400 on
        // bg_title_night in night mode, grey_900 on grey_100 otherwise.
        if (readBookActivity.getItemSetting().isNightShiftMode()) {
            txtContent.setTextColor(getResources().getColor(R.color.grey_400));
            scrollView.setBackgroundColor(getResources().getColor(R.color.bg_title_night));
        } else {
            txtContent.setTextColor(getResources().getColor(R.color.grey_900));
            scrollView.setBackgroundColor(getResources().getColor(R.color.grey_100));

        }
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        readBookActivity = (ReadBookActivity) getActivity();

    }

    private void prepareData() {
            // Html.fromHtml turns the markup into styled text. If setChapter was never called,
            // chapter is null and this line throws.
            txtContent.setText(Html.fromHtml(chapter.getContent()));

    }

    /**
     * Calling this after the view is shown does not change the text, since only prepareData writes
     * it.
     */
    public void setChapter(ItemChapter chapter) {
        this.chapter = chapter;
    }
}
