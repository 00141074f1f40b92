/*
 * Shows books in a RecyclerView, one row per ItemBook with a cover image, title and author line,
 * and reports row taps by position. onCreateViewHolder inflates a row and keeps the parent's
 * Context. onBindViewHolder then uses that Context for Picasso and for the image URL prefix, so a
 * row must be created before any bind. Taps go through the OnItemBookSelected callback given at
 * construction.
 */
package com.torrozo.novelbook.home_screen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.torrozo.novelbook.R;
import com.torrozo.novelbook.home_screen.interf.OnItemBookSelected;
import com.torrozo.novelbook.home_screen.model.ItemBook;

import java.util.List;

public class ListBookAdapter extends RecyclerView.Adapter<ListBookAdapter.ViewHolder> {
    private List<ItemBook> list;
    /**
     * Set in onCreateViewHolder and null until the first row is created.
     */
    private Context context;
    public OnItemBookSelected onItemBookSelected;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_book_name)
        TextView txtBookTitle;
        @BindView(R.id.imv_book)
        RoundedImageView imvBook;
        @BindView(R.id.txt_author)
        TextView txtAuthor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The position is read when tapped, not when bound, so it reflects the row's current
            // place in the adapter.
            itemView.setOnClickListener(v -> {
                onItemBookSelected.onItemBookSelected(getAdapterPosition());
            });
        }
    }

    public ListBookAdapter(List<ItemBook> list, OnItemBookSelected onItemBookSelected) {
        this.list = list;
        this.onItemBookSelected = onItemBookSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_on_list_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Out-of-range positions and null entries leave the row's views as they were, so a
        // recycled row keeps showing its previous book.
        if (position < list.size()) {
            ItemBook book = list.get(position);
            if (book != null) {
                // The URL is the root_image_url text with the icon name appended; for icon name
                // "a.png" the request is that prefix followed by "a.png".
                Picasso.with(context)
                        .load(context.getText(R.string.root_image_url) + book.getIconName())
                        .into(holder.imvBook);
                // String.valueOf turns a null title into the text "null" instead of throwing.
                holder.txtBookTitle.setText(String.valueOf(book.getBookName()));
                holder.txtAuthor.setText("by " + book.getAuthorName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
