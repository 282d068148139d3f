/*
 * Feeds a ListView with one row per ThumbPojo. Each row shows the entry's name, a fixed image icon
 * and a checkbox that mirrors the entry's selected flag. Selection is stored on the ThumbPojo
 * objects themselves, in the same list the caller passed in. The toggle and select-all methods
 * therefore change the caller's data directly and then call notifyDataSetChanged to redraw.
 * getSelected gathers the flagged entries for the caller to act on.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renradex.totalsecurity.R;

import java.util.ArrayList;

public class ThumbNailAdapter extends BaseAdapter {
    Context mt_context;
    /**
     * The list is held by reference, so ThumbNails and this adapter see the same ThumbPojo objects
     * and the same selection flags.
     */
    ArrayList<ThumbPojo> thumbnail_list;

    public ThumbNailAdapter(Context t_context, ArrayList<ThumbPojo> thumbnail_list1) {
        mt_context = t_context;
        thumbnail_list = thumbnail_list1;
    }

    @Override
    public int getCount() {
        return thumbnail_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the ThumbPojo; code that needs the entry reads
        // thumbnail_list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already holds the inflated layout, so inflation happens only for new
        // rows; every field below is rebound on each call so the row shows the current entry.
        if (convertView == null) {
            LayoutInflater m_inflater = (LayoutInflater) mt_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = m_inflater.inflate(R.layout.custom_view_thumbnails, null);
        }

        ImageView textImage = (ImageView) convertView.findViewById(R.id.textImage);
        TextView textName = (TextView) convertView.findViewById(R.id.textName);
        CheckBox thumbcheck = (CheckBox) convertView.findViewById(R.id.thumbcheck);

        ThumbPojo thumbPojo = thumbnail_list.get(position);

            // Every row gets the same generic image resource; the thumbnail file itself is never
            // loaded here.
            textImage.setImageResource(R.mipmap.ic_image);
            textName.setText(thumbPojo.getThumbName());


        // The checkbox is set from the model in both branches because a recycled row may still
        // carry the checked state of a different entry.
        if(thumbnail_list.get(position).isSeleted()){
            thumbcheck.setChecked(true);
        }else{
            thumbcheck.setChecked(false);
        }

        return convertView;
    }

    public ArrayList<ThumbPojo> getSelected() {
        // Builds a new list on each call from the flags at that moment; e.g. with flags true,
        // false, true it returns entries 0 and 2 in that order.
        ArrayList<ThumbPojo> selectedItems = new ArrayList<ThumbPojo>();

        for(int i = 0; i < thumbnail_list.size();i++) {
            if(thumbnail_list.get(i).isSeleted()) {
                selectedItems.add(thumbnail_list.get(i));
            } else if (!thumbnail_list.get(i).isSeleted()) {
            }
        }

        return selectedItems;
    }

    public void checkAllItem() {

        // getCount is the list size, so every entry is flagged before the single redraw.
        for(int i = 0; i < this.getCount(); i++){
            thumbnail_list.get(i).setSeleted(true);
        }
        notifyDataSetChanged();
    }

    public void unCheckAllItem() {
        for(int i = 0; i < this.getCount(); i++){
            thumbnail_list.get(i).setSeleted(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one entry's flag, e.g. false becomes true, then redraws so that row's checkbox follows
     * the model.
     */
    public void changeSelection(int position) {
        if(this.thumbnail_list.get(position).isSeleted()) {
            this.thumbnail_list.get(position).setSeleted(false);
        } else {
            this.thumbnail_list.get(position).setSeleted(true);
        }
        notifyDataSetChanged();
    }
}
