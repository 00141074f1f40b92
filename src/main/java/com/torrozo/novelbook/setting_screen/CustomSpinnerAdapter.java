/*
 * Shows font names in a spinner with each name drawn in its own font. The closed view and the
 * drop-down rows both take the name at a position and ask FontUtil for the typeface at that same
 * position. So the order of the array must match FontUtil's font order.
 */
package com.torrozo.novelbook.setting_screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrozo.novelbook.R;
import com.torrozo.novelbook.util.FontUtil;

public class CustomSpinnerAdapter extends ArrayAdapter {
    private String[] listSubject;
    private LayoutInflater inflater;
 private FontUtil fontUtil;
    public CustomSpinnerAdapter(Context context, int resourceId, String[] listSubject) {
        super(context, resourceId, listSubject);
        this.listSubject = listSubject;
        inflater = LayoutInflater.from(context);
        fontUtil = FontUtil.getInst(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a fresh row is inflated on every call.
        View row = inflater.inflate(R.layout.item_spinner, parent, false);
        TextView txt =  row.findViewById(R.id.txt_content);
        txt.setText(listSubject[position]);
        txt.setTypeface(fontUtil.getTyfaceByPosition(position));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows use item_spinner_list. Both overridden methods inflate their own layouts,
        // so the resourceId given to the constructor only reaches ArrayAdapter.
        View row = inflater.inflate(R.layout.item_spinner_list, parent, false);
        TextView txt =  row.findViewById(R.id.txt_content);
        txt.setText(listSubject[position]);
        txt.setTypeface(fontUtil.getTyfaceByPosition(position));
        return row;
    }
}
