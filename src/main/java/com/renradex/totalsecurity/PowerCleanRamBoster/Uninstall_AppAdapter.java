/*
 * Renders each App_Pojo1 in the list it was given as a row with the app's label and icon, and
 * alternates between two dark background colours by position.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renradex.totalsecurity.R;

import java.util.ArrayList;

public class Uninstall_AppAdapter extends BaseAdapter {
	Context context;
	private ArrayList<App_Pojo1> list_installedapps;
	
	
	public Uninstall_AppAdapter(Context context,ArrayList<App_Pojo1> list_installedapps) {
		super();
		this.context = context;
		this.list_installedapps = list_installedapps;
	}
	@Override
	public int getCount() { return list_installedapps.size();
	}
	@Override
	public Object getItem(int position) { return position;	
	}
	@Override
	public long getItemId(int position) { return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	// Inflation happens only for new rows; recycled rows are reused and fully rebound below.
    	if(convertView==null){
    		LayoutInflater m_inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=m_inflater.inflate(R.layout.app_unistall1, null);	
			}
    	
    	// The background is set on every call because a recycled row may have sat at a position of
    	// the other parity; e.g. position 3 gives 3 % 2 == 1 and the lighter rgb(2, 41, 81), while
    	// position 4 gets the darker rgb(1, 23, 47).
    	if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.rgb(2, 41, 81));
        } else {
            convertView.setBackgroundColor(Color.rgb(1, 23, 47));
        }
    	
    	final TextView txt_appName=(TextView) convertView.findViewById(R.id.name);
    	ImageView im_app=(ImageView) convertView.findViewById(R.id.icon);
    	App_Pojo1 appItem = list_installedapps.get(position);
		txt_appName.setText(appItem.getAppName());
		im_app.setImageDrawable(appItem.getIcon());
	 	 	return convertView; 
	}
}
