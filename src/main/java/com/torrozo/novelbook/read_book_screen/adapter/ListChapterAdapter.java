/*
 * Shows chapters in a RecyclerView and reports taps back to a listener. Each row is inflated from
 * item_on_list_chapter and filled from the ItemChapter at its position, showing the title and an
 * optional page range, and is marked selected from the chapter's own flag. A tap passes the row's
 * adapter position to the OnItemChapterSelected given to the constructor. The list passed in is
 * stored without copying, so later changes to it show only after the adapter is notified.
 */
package com.torrozo.novelbook.read_book_screen.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrozo.novelbook.R;
import com.torrozo.novelbook.read_book_screen.interf.OnItemChapterSelected;
import com.torrozo.novelbook.read_book_screen.model.ItemChapter;

import java.util.List;

public class ListChapterAdapter extends RecyclerView.Adapter<ListChapterAdapter.ViewHolder> {
    private List<ItemChapter> chapterList;
    public OnItemChapterSelected onItemChapterSelected;

    public ListChapterAdapter(List<ItemChapter> chapterList, OnItemChapterSelected onItemChapterSelected) {
        this.chapterList = chapterList;
        this.onItemChapterSelected = onItemChapterSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_on_list_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
     // A position at or past the list end leaves the row as it was instead of throwing.
     if(position < chapterList.size()) {
         ItemChapter itemChapter = chapterList.get(position);
         if (itemChapter != null) {
             // getPageRange() must not return null, because trim() is called on it. Non-blank
             // ranges give "title: range", e.g. "Chapter 1: 1-20"; otherwise only the title is
             // shown.
             if(!TextUtils.isEmpty(itemChapter.getPageRange().trim())){
                 holder.txtContent.setText(String.format("%s: %s", String.valueOf(itemChapter.getTitle())
         ,itemChapter.getPageRange()));
             }else
             holder.txtContent.setText(String.valueOf(itemChapter.getTitle()));
             // Both branches set the state because a recycled row still carries the selection of
             // the chapter it showed before.
             if(itemChapter.isSelected()){
                 holder.itemView.setSelected(true);
             }else
                 holder.itemView.setSelected(false);
         }
     }
    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }


    /**
     * The class is not static, so its click handler can reach the adapter's onItemChapterSelected
     * field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_content)
        TextView txtContent;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read when the tap happens, so it matches the row's current place in
            // the list. It can be RecyclerView.NO_POSITION (-1) while the adapter is updating, and
            // the listener receives it as is.
            itemView.setOnClickListener(v -> {
                onItemChapterSelected.onItemChapterSelected(getAdapterPosition());
            });
        }
    }

}
