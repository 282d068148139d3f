/*
 * Shows a list of AppPojo records as rows with a name, version, icon, checkbox and an installed or
 * not-installed label. Selection state lives in the records, not in the views: each row's checkbox
 * mirrors its record's flag, changeSelection flips a flag and asks for a redraw, and getSelected
 * gathers the flagged records. The installed label depends on whether the record's package name is
 * in a second list of strings supplied by the caller. isAppInstalled is a separate static check
 * against PackageManager.
 */
package com.renradex.totalsecurity.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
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

public class ArchievedAppAdapter extends BaseAdapter {
    /**
     * Rows are read straight from this list reference, so changes made to it elsewhere show up on
     * the next redraw.
     */
    ArrayList<AppPojo> mt_list_archieved;
    /**
     * Package names counted as installed; matched by exact string equality.
     */
    ArrayList<String> mt_installed_status;
    Context mt_context;


    public ArchievedAppAdapter(Context mt_context, ArrayList<AppPojo> mt_list_archieved, ArrayList<String> mt_installed_status) {
        this.mt_context = mt_context;
        this.mt_list_archieved = mt_list_archieved;
        this.mt_installed_status = mt_installed_status;


    }


    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return mt_list_archieved == null ? 0 : mt_list_archieved.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself as a boxed Integer, not the AppPojo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The list view passes a recycled row when it has one, and only a fresh row is inflated.
        // Every field below must therefore be set on each call, or values left from another app
        // would remain.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mt_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_view_archieved, null);
        }

        TextView txt_appName_archieved = (TextView) convertView.findViewById(R.id.textview_name_archieved);
        TextView txt_versionName_archieved = (TextView) convertView.findViewById(R.id.textview_version_name_archieved);
        ImageView im_app_archieved = (ImageView) convertView.findViewById(R.id.imageview_icon_archieved);
        TextView txt_status_archived = (TextView) convertView.findViewById(R.id.textview_status_archived);
        CheckBox cb_archieved = (CheckBox) convertView.findViewById(R.id.checkbox1_archieved);

        final AppPojo po = mt_list_archieved.get(position);
        txt_appName_archieved.setText(po.getAppName());
        txt_versionName_archieved.setText("Ver:" + po.getVer_Name());
        im_app_archieved.setImageDrawable(po.getIcon());

        // Both branches set the checkbox because a recycled row may still show the previous app's
        // state.
        if (mt_list_archieved.get(position).isSeleted) {
            cb_archieved.setChecked(true);
        } else {
            cb_archieved.setChecked(false);
        }
        // Linear search over the status list; for example, package a.b with the list [a.b, c.d]
        // shows Installed.
        if (mt_installed_status.contains(po.getPackageName())) {
            txt_status_archived.setText("Installed");
        } else {
            txt_status_archived.setText("Not Installed");
        }


        return convertView;
    }


    public ArrayList<AppPojo> getSelected() {
        ArrayList<AppPojo> selectedApps = new ArrayList<>();

        // Keeps list order; an empty list returns an empty result.
        for (int i = 0; i < mt_list_archieved.size(); i++) {
            if (mt_list_archieved.get(i).isSeleted()) {
                selectedApps.add(mt_list_archieved.get(i));
            }

            if (!mt_list_archieved.get(i).isSeleted()) {
            }
        }
        return selectedApps;

    }

    /**
     * Toggles one record, so selected true becomes false and false becomes true. A position
     * outside the list throws IndexOutOfBoundsException from ArrayList.get.
     */
    public void changeSelection(int position) {
        if (mt_list_archieved.get(position).isSeleted()) {
            mt_list_archieved.get(position).setSeleted(false);
        } else {
            mt_list_archieved.get(position).setSeleted(true);
        }
        notifyDataSetChanged();
    }


    /**
     * getApplicationInfo with flags 0 throws NameNotFoundException when no such package exists,
     * and that is turned into false. Any other exception propagates.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getApplicationInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
