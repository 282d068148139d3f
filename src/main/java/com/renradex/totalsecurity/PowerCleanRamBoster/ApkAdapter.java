/*
 * Binds a list of Apkpojo2 items to list rows that show a name, an icon and a checkbox, and keeps
 * selection as a flag on each item. The list is the one passed in, not a copy, so changes made
 * through it are seen by whoever else holds it. Every change below calls notifyDataSetChanged so
 * the rows are redrawn.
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

public class ApkAdapter extends BaseAdapter{

    Context mt_context;
    ArrayList<Apkpojo2> apk_list;

    public ApkAdapter(Context mt_context, ArrayList<Apkpojo2> apk_list){
        this.mt_context = mt_context;
        this.apk_list = apk_list;
    }

    @Override
    public int getCount() {
        return apk_list.size();
    }

    /**
     * Returns the position itself rather than the item; callers read the items through the list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; otherwise the old row is
        // reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mt_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_view_apk, null);
        }

        ImageView textImage = (ImageView) convertView.findViewById(R.id.textImage);
        TextView textName = (TextView) convertView.findViewById(R.id.textName);
        CheckBox apkCheck = (CheckBox)convertView.findViewById(R.id.apkCheck);

        Apkpojo2 apkPojo = apk_list.get(position);



        textName.setText(apkPojo.getApkName());
        textImage.setImageDrawable(apkPojo.getIconApp());
        // The checkbox is set both ways from the item's flag, so a recycled row never keeps
        // another item's tick.
        if(apk_list.get(position).isSeleted()) {
            apkCheck.setChecked(true);
        }else{
            apkCheck.setChecked(false);
        }

        return convertView;
    }

    /**
     * Builds a new list on each call, holding in list order the items whose flag is true; it is
     * empty when none are.
     */
    public ArrayList<Apkpojo2> getSelected() {
        ArrayList<Apkpojo2> selectedItems = new ArrayList<>();

        for (int i = 0; i < apk_list.size(); i++) {
            if (apk_list.get(i).isSeleted()) {
                selectedItems.add(apk_list.get(i));
            }
            if (!apk_list.get(i).isSeleted()) {}
        }
        return selectedItems;
    }

    public void checkAllItem() {
        for (int i = 0; i < getCount(); i++) {
            apk_list.get(i).setIsSeleted(true);
        }
        notifyDataSetChanged();
    }

    public void unCheckAllItem() {
        for (int i = 0; i < getCount(); i++) {
            apk_list.get(i).setIsSeleted(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the flag of the item at position; for example, a ticked item at 2 becomes unticked,
     * and a second call ticks it again.
     */
    public void changeSelection(int position){
        if(apk_list.get(position).isSeleted()){
            apk_list.get(position).setIsSeleted(false);
        }else{
            apk_list.get(position).setIsSeleted(true);
        }


        notifyDataSetChanged();
    }
}
