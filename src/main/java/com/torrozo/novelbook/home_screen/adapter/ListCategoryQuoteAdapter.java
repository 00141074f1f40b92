/*
 * Lists quote categories by name, reusing the book-category row layout. It reports taps to an
 * OnItemCategorySelected listener with HomeActivity.ITEM_CATEGORY_QUOTE_SELECTED as the type.
 * Because the listener interface is shared with ListCategoryBookAdapter, that constant is what
 * lets the receiver send a tap to quote handling rather than book handling. Items are read from
 * the caller's list on each bind.
 */
package com.torrozo.novelbook.home_screen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrozo.novelbook.R;
import com.torrozo.novelbook.home_screen.activity.HomeActivity;
import com.torrozo.novelbook.home_screen.interf.OnItemCategorySelected;
import com.torrozo.novelbook.home_screen.model.ItemCategoryQuote;

import java.util.List;

public class ListCategoryQuoteAdapter extends RecyclerView.Adapter<ListCategoryQuoteAdapter.ViewHolder> {
    private List<ItemCategoryQuote> list;
    public OnItemCategorySelected onItemCategorySelected;

    public ListCategoryQuoteAdapter(List<ItemCategoryQuote> list, OnItemCategorySelected onItemCategorySelected) {
        this.list = list;
        this.onItemCategorySelected = onItemCategorySelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same layout as the book-category list; only txt_cate_name is bound.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_on_list_category_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips binding when the position is past the end or the item is null, so the recycled row
        // keeps its old text.
        if (list.size() > position) {
            ItemCategoryQuote item = list.get(position);
            if (item != null) {
                // A null name shows as "null" through String.valueOf.
                holder.txtCateName.setText(String.valueOf(item.getName()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_cate_name)
        TextView txtCateName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                onItemCategorySelected.onItemCategorySelected(getAdapterPosition(), HomeActivity.ITEM_CATEGORY_QUOTE_SELECTED);
            });
        }
    }
}
