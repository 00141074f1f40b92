/*
 * Shows books as horizontal-list rows with a cover and title, reading from a list it holds by
 * reference, so the owner changes that list and then notifies the adapter. Each holder binds its
 * views once when created. It also registers a click listener that reports the holder's stored
 * position to the OnItemBookSelected callback.
 */
package com.torrozo.novelbook.book_info_screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrozo.novelbook.R;
import com.torrozo.novelbook.home_screen.interf.OnItemBookSelected;
import com.torrozo.novelbook.home_screen.model.ItemBook;

import java.util.List;

public class ListBookSameAuthorAdapter extends RecyclerView.Adapter<ListBookSameAuthorAdapter.ViewHolder> {
    public Context context;
    private List<ItemBook> list;
    public OnItemBookSelected onItemBookSelected;

    public ListBookSameAuthorAdapter(Context context, List<ItemBook> list, OnItemBookSelected onItemBookSelected) {
        this.context = context;
        // Kept by reference, not copied; getItemCount reads its current size.
        this.list = list;
        this.onItemBookSelected = onItemBookSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_on_list_book_same_author, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Out-of-range positions and null entries are skipped, leaving the holder with whatever it
        // last showed.
        if (position < list.size()) {
            ItemBook item = list.get(position);
            if (item != null) {
                // This stored value is what the row's click listener later reports.
                holder.position = holder.getAdapterPosition();
                holder.bindData(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_book)
        ImageView imvBook;
        @BindView(R.id.txt_book_title)
        TextView txtBookTitle;

        public int position;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Reports the position field as last set by onBindViewHolder.
            itemView.setOnClickListener(v -> onItemBookSelected.onItemBookSelected(position));
        }

        public void bindData(ItemBook item) {
            // Same URL rule as the details screen: root_image_url followed by the icon name.
            Glide.with(context).load(context.getResources().getText(R.string.root_image_url) + item.getIconName()).into(imvBook);
            txtBookTitle.setText(String.valueOf(item.getBookName()));
        }
    }
}
