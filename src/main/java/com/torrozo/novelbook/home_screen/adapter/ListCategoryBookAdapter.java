/*
 * Lists book categories by name in a RecyclerView. It reports a tapped row's position to an
 * OnItemCategorySelected listener, together with HomeActivity.ITEM_CATEGORY_SELECTED. The type
 * argument lets one listener tell these taps apart from those of ListCategoryQuoteAdapter, which
 * shares the same callback interface and row layout. The adapter reads the list it was given
 * directly, so changes to that list show once the owner notifies the adapter.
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
import com.torrozo.novelbook.home_screen.model.ItemCategoryBook;

import java.util.List;

public class ListCategoryBookAdapter extends RecyclerView.Adapter<ListCategoryBookAdapter.ViewHolder> {
    private List<ItemCategoryBook> list;
    public OnItemCategorySelected onItemCategorySelected;

    public ListCategoryBookAdapter(List<ItemCategoryBook> list, OnItemCategorySelected onItemCategorySelected) {
        this.list = list;
        this.onItemCategorySelected = onItemCategorySelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_on_list_category_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions past the list end and null items leave the recycled row's previous name in
        // place.
        if (list.size() > position) {
            ItemCategoryBook item = list.get(position);
            if (item != null) {
                holder.txtCateName.setText(String.valueOf(item.getCateName()));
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The adapter position is taken at tap time, so it stays correct after inserts or
            // moves above the row.
            itemView.setOnClickListener(v -> {
                onItemCategorySelected.onItemCategorySelected(getAdapterPosition(), HomeActivity.ITEM_CATEGORY_SELECTED);
            });
        }
    }
}
