/*
 * Shows quotes in a RecyclerView as cards. Each card gets a randomly chosen asset background, the
 * quote text in the font picked in settings, and like, save, copy, share and delete actions. The
 * adapter holds the shared list, database and setting. Each view holder keeps its bound quote and
 * handles clicks: it updates or deletes the database row, copies the text to the clipboard, or
 * writes a screenshot of the card to a file on a background thread. Sharing writes the file first
 * and only then calls the OnItemShareQuote listener on the UI thread.
 */
package com.torrozo.novelbook.list_quotes_screen.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torrozo.novelbook.R;
import com.torrozo.novelbook.database.DBContext;
import com.torrozo.novelbook.list_quotes_screen.ListQuotesActivity;
import com.torrozo.novelbook.list_quotes_screen.interf.OnItemShareQuote;
import com.torrozo.novelbook.list_quotes_screen.model.QuoteModel;
import com.torrozo.novelbook.setting_screen.model.ItemSetting;
import com.torrozo.novelbook.util.FileUtil;
import com.torrozo.novelbook.util.FontUtil;

import java.util.List;
import java.util.Random;

public class ListQuoteAdapter extends RecyclerView.Adapter<ListQuoteAdapter.ViewHolder> {
    /**
     * Must be a ListQuotesActivity, because saveImageThread casts it to post its result back to
     * the UI thread.
     */
    public Context context;
    /**
     * Shared with the caller, not copied: a delete removes the quote from this same list.
     */
    public List<QuoteModel> list;
    public ItemSetting setting;
    public DBContext dbContext;
    public RequestOptions requestOptions = new RequestOptions();
    public FileUtil fileUtil = FileUtil.getInst();
    public OnItemShareQuote onItemShareQuote;
    public Random random;
    public FontUtil fontUtil;

    public ListQuoteAdapter(Context context, List<QuoteModel> list, DBContext dbContext, OnItemShareQuote onItemShareQuote) {
        this.context = context;
        this.list = list;
        this.dbContext = dbContext;
        this.onItemShareQuote = onItemShareQuote;
        // Sets the default background as the error image for every background load that applies
        // these options.
        requestOptions.error(R.drawable.default_background);

        random = new Random();
        // Read once here. A font change made later is only seen after refreshFont reloads it.
        setting = dbContext.getSetting();
        fontUtil = FontUtil.getInst(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent without attaching it keeps the parent's layout params, and RecyclerView
        // attaches the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_on_list_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Out-of-range positions and null items are skipped, so a recycled holder keeps whatever
        // it showed before.
        if (position < list.size()) {
            QuoteModel item = list.get(position);
            if (item != null) {
                holder.bindView(item);
                // This is the value later passed to the share listener, not the position argument.
                holder.position = holder.getAdapterPosition();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner class, so it reads the adapter's context, random, fileUtil, dbContext and list
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imv_background)
        ImageView imvBackground;
        @BindView(R.id.txt_quote)
        TextView txtQuote;
        @BindView(R.id.imv_heart)
        ImageView imvHeart;
        @BindView(R.id.txt_like)
        TextView txtLike;
        @BindView(R.id.imv_delete)
        ImageView imvDelete;
        @BindView(R.id.layout_quote_container)
        RelativeLayout layoutQuoteContainer;

        @BindView(R.id.item_like)
        LinearLayout itemLike;
        @BindView(R.id.item_save)
        LinearLayout itemSave;
        @BindView(R.id.item_copy)
        LinearLayout itemCopy;
        @BindView(R.id.item_share)
        LinearLayout itemShare;
        private QuoteModel quoteModel;
        public int position;
        private Toast toast;

        ViewHolder(View view) {
            super(view);
            // Binding must run first: the listener calls below would hit null fields without it.
            ButterKnife.bind(this, view);

            itemLike.setOnClickListener(this);
            itemSave.setOnClickListener(this);
            itemCopy.setOnClickListener(this);
            itemShare.setOnClickListener(this);
            imvDelete.setOnClickListener(this);
        }

        /**
         * Cancels the previous toast so that repeated taps replace the message instead of queueing
         * several.
         */
        public void showToast(String text) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
        }

        private int randomImageId() {
            // Yields 0 to 49, which picks img0.jpg through img49.jpg. Each rebind of the same
            // quote can therefore show a different background.
            return random.nextInt(50);
        }

        public void bindView(QuoteModel quoteModel) {
            this.quoteModel = quoteModel;

            Glide.with(context)
                    .load(Uri.parse("file:///android_asset/img/quote/img" + randomImageId() + ".jpg"))
                    .apply(requestOptions)
                    .into(imvBackground);

            // String.valueOf shows a null quote as the text "null" instead of throwing.
            txtQuote.setText(String.valueOf(quoteModel.getQuote()));

            if (quoteModel.isLiked()) {
                txtLike.setText(R.string.str_liked);
                Glide.with(context).load(R.drawable.ic_heart_selected).into(imvHeart);
            } else {
                txtLike.setText(R.string.str_like);
                Glide.with(context).load(R.drawable.ic_heart_normal).into(imvHeart);
            }
            // The stored quote font is an index that FontUtil maps to a typeface.
            txtQuote.setTypeface(fontUtil.getTyfaceByPosition(setting.getQuoteFont()));

            // Only the reader's own quotes, category 0, can be deleted.
            if (this.quoteModel.getCateId() == 0) {
                imvDelete.setVisibility(View.VISIBLE);
            } else {
                imvDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_like:
                    // Toggles the flag, persists it, then redraws the same heart and label as
                    // bindView does, without rebinding the whole card.
                    quoteModel.setLiked(!quoteModel.isLiked());
                    dbContext.updateQuote(quoteModel);
                    if (quoteModel.isLiked()) {
                        txtLike.setText(R.string.str_liked);
                        Glide.with(context).load(R.drawable.ic_heart_selected).into(imvHeart);
                    } else {
                        txtLike.setText(R.string.str_like);
                        Glide.with(context).load(R.drawable.ic_heart_normal).into(imvHeart);
                    }
                    break;
                case R.id.item_save:
                    if (quoteModel != null) {
                        // Save stays disabled until the background write finishes, or straight
                        // away when there is no bitmap, which stops repeated taps from starting
                        // overlapping writes.
                        itemSave.setEnabled(false);
                        Bitmap bitmap = fileUtil.screenShot(layoutQuoteContainer);
                        // The file name comes from the quote id, e.g. id 7 gives img7.jpg. Save
                        // and share of one quote write the same file, so the later write replaces
                        // the earlier one.
                        saveImageThread(bitmap, "img" + quoteModel.getId() + ".jpg", false);
                    }
                    break;
                case R.id.item_copy:
                    if (quoteModel != null) {
                        copyToClipboard(quoteModel.getQuote());
                        showToast("Quote Copied to Clipboard!");
                    }
                    break;
                case R.id.imv_delete:
                    if (quoteModel != null) {
                        // The card is removed only when deleteQuoteById returns nonzero.
                        // notifyDataSetChanged rebinds every card, so the remaining cards also get
                        // new random backgrounds.
                        long result = dbContext.deleteQuoteById(quoteModel.getId());
                        if (result != 0) {
                            list.remove(quoteModel);
                            notifyDataSetChanged();
                        }
                    }
                    break;
                case R.id.item_share:
                    if (quoteModel != null) {
                        // Share does not disable the save item, but the completion callback still
                        // re-enables it.
                        Bitmap bitmap = fileUtil.screenShot(layoutQuoteContainer);
                        saveImageThread(bitmap, "img" + quoteModel.getId() + ".jpg", true);
                    }
                    break;
            }
        }

        /**
         * A null bitmap writes no file and gives no callback or toast; save is enabled again.
         */
        private void saveImageThread(Bitmap bitmap, final String fileName, final boolean isShare) {
            if (bitmap != null) {
                // The file write runs off the UI thread. The widget updates after it are posted
                // back through runOnUiThread, because views may only be touched there.
                new Thread(
                        () -> {
                            fileUtil.saveBitmap(bitmap, fileName);
                            ((ListQuotesActivity) context).runOnUiThread(() -> {
                                itemSave.setEnabled(true);
                                if (isShare) {
                                    // Reports the position stored at bind time, so the listener
                                    // can find the quote whose file was just written.
                                    onItemShareQuote.onItemShareQuote(position);
                                } else {
                                    showToast("Saved!");
                                }
                            });
                        }).start();
            } else {
                itemSave.setEnabled(true);
            }
        }
    }

    /**
     * Replaces the current primary clip with the quote as plain text under a fixed label.
     */
    public void copyToClipboard(String string) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);//get a clipboard instance
        ClipData clip = ClipData.newPlainText("English Story Book", string);//create ClipData
        clipboard.setPrimaryClip(clip);//set our ClipData on ClipBoard.
    }

    /**
     * Only reloads the setting. Cards already on screen keep their old font until they are bound
     * again, e.g. after a notify call.
     */
    public void refreshFont () {
        setting = dbContext.getSetting();
    }
}
