/*
 * Binds installed-app records to rows of custom_view_installed, showing a name, version, icon,
 * selection checkbox and an Archived label for packages whose name appears in the archived list.
 * Selection is stored in each AppPojo. changeSelection toggles one record and triggers a redraw,
 * and getSelected walks the list collecting the selected records.
 */
package com.renradex.totalsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.pojoclass.AppPojo;

import java.util.ArrayList;

public class InstalledAppAdapter extends BaseAdapter {
    private Context mt_context;
    private ArrayList<AppPojo> mt_list_installedapps;
    ArrayList<String> mt_archived;

    /**
     * Sets only the context; both lists remain null.
     */
    public InstalledAppAdapter(Context context)
    {
        this.mt_context = context;
    }

    public InstalledAppAdapter(Context context, ArrayList<AppPojo> mt_list_installedapps, ArrayList<String> mt_archived){
        this.mt_context = context;
        this.mt_list_installedapps = mt_list_installedapps;
        this.mt_archived = mt_archived;
    }

    @Override
    public int getCount() {
        return mt_list_installedapps.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than the AppPojo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when offered and otherwise one is inflated, so all fields below
        // are rewritten on every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mt_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_view_installed, null);
        }

        final TextView txt_appName = (TextView) convertView.findViewById(R.id.textview_name);
        final TextView txt_versionName = (TextView) convertView.findViewById(R.id.textview_version_name);
        final ImageView im_app = (ImageView) convertView.findViewById(R.id.imageview_icon);
        final TextView txt_status = (TextView) convertView.findViewById(R.id.textview_status);
        final CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox1);

        final AppPojo appItem = mt_list_installedapps.get(position);
        txt_appName.setText(appItem.getAppName());
        txt_versionName.setText("Ver:" + appItem.getVer_Name());
        im_app.setImageDrawable(appItem.getIcon());

        // The status label is written only when at least one package is archived; with an empty
        // list the label keeps its inflated text.
        if(mt_archived.size()>0)
        {
            if(mt_archived.contains(appItem.getPackageName()))
            {
                txt_status.setText("Archived");
            }

            else {
                // Clearing is needed so a recycled row that last showed Archived does not carry
                // that label over to an unarchived app.
                txt_status.setText("");
            }

        }

        // Set in both branches for the same recycling reason.
        if (mt_list_installedapps.get(position).isSeleted()) {
            cb.setChecked(true);

        } else {
            cb.setChecked(false);
        }
        return convertView;
    }

    public ArrayList<AppPojo> getSelected() {
        ArrayList<AppPojo> selectedApps = new ArrayList<>();

        // Keeps list order; an empty list gives an empty result.
        for (int i = 0; i < mt_list_installedapps.size(); i++) {

            if (mt_list_installedapps.get(i).isSeleted()) {

                selectedApps.add(mt_list_installedapps.get(i));
            }
            if (!mt_list_installedapps.get(i).isSeleted()) {
            }
        }

        return selectedApps;

    }

    /**
     * Flips one record's flag. The position must be within the list or ArrayList.get throws.
     */
    public void changeSelection(int position) {
        if (mt_list_installedapps.get(position).isSeleted()) {
            mt_list_installedapps.get(position).setSeleted(false);
        } else {
            mt_list_installedapps.get(position).setSeleted(true);
        }
        notifyDataSetChanged();
    }
}
