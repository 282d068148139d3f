/*
 * A BaseAdapter over the caller's own list of App_Pojo, which it stores by reference and does not
 * copy. Rows are recycled through convertView, so every field of the row is bound again on each
 * getView.
 */
package com.renradex.totalsecurity.applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.pojoclass.App_Pojo;

import java.util.ArrayList;

/**
 * Rows of AppSelectActivity: icon, name and a check that shows whether the app is selected (locked).
 */
public class AppAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<App_Pojo> list_installedapps;

    public AppAdapter(Context context, ArrayList<App_Pojo> list_installedapps) {
        this.context = context;
        this.list_installedapps = list_installedapps;
    }

    @Override
    public int getCount() {
        // Reads the held list each time, so the row count follows any change the caller makes to
        // it.
        return list_installedapps.size();
    }

    @Override
    public Object getItem(int position) {
        return list_installedapps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is offered for recycling. It is not attached,
            // because the list adds it.
            convertView = LayoutInflater.from(context).inflate(R.layout.app_lock_row, parent, false);
        }
        // Icon, name and check are all set on every call, since a recycled row still shows the
        // previous app.
        App_Pojo appItem = list_installedapps.get(position);
        ((ImageView) convertView.findViewById(R.id.lock_app_icon)).setImageDrawable(appItem.getIcon());
        ((TextView) convertView.findViewById(R.id.lock_app_name)).setText(appItem.getAppName());
        ((CheckBox) convertView.findViewById(R.id.lock_app_check)).setChecked(appItem.isSeleted());
        return convertView;
    }
}
