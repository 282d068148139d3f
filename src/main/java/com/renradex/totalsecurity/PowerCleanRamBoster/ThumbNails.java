/*
 * Lists the files found in the hidden DCIM/.thumbnails folder on external storage and lets the
 * user mark and delete them. getPresentThumbnail rebuilds the list from disk through
 * listOFDownloads and attaches a fresh ThumbNailAdapter. Row taps and the menu's select and
 * unselect items change flags through that adapter. The delete button removes the selected files
 * and then reloads, so the list matches what remains on disk and all selections start cleared.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renradex.totalsecurity.R;

import java.io.File;
import java.util.ArrayList;

public class ThumbNails extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    ThumbNailAdapter thumbNailAdapter;
    File[] listFile;
    ArrayList<ThumbPojo> thumbArray;
    LinearLayout thumbList, delThumb;
    ListView listthumb;
    TextView thumbNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumb_nails);
        thumbList = (LinearLayout) findViewById(R.id.thumbList);
        listthumb = (ListView) findViewById(R.id.listThumb);
        thumbNo = (TextView) findViewById(R.id.thumbNo);

        // thumbList, listthumb and thumbNo must be found before this call, because listOFDownloads
        // hides thumbList and writes to thumbNo, and setAdapter needs listthumb.
        getPresentThumbnail();
        listthumb.setOnItemClickListener(this);

        delThumb = (LinearLayout) findViewById(R.id.delThumb);

        //Clicklistener
        delThumb.setOnClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The adapter is read from the field here because each reload replaces it with a new one.
        if (id == R.id.action_select) {
            thumbNailAdapter.checkAllItem();

        } else if (id == R.id.action_unselect) {
            thumbNailAdapter.unCheckAllItem();

        } else {
            return super.onOptionsItemSelected(item);

        }
        return true;
    }


    private void listOFDownloads() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/.thumbnails";
        File file = new File(path);
        // listFiles returns null when the folder is missing or unreadable and an empty array when
        // it has no entries; both cases hide the list and show the empty message.
        listFile = file.listFiles();
        System.out.println("Debug " + file.listFiles());

        if (listFile != null) {
            if (listFile.length != 0) {
                for (int i = 0; i < listFile.length; i++) {

                    ThumbPojo thumbPojo = new ThumbPojo();
                    System.out.println("File" + listFile[i].getName());
                    thumbPojo.setThumbName(listFile[i].getName());
                    // getPath gives the full path used later for deletion, while getName is only
                    // what the row displays.
                    thumbPojo.setFolderName(listFile[i].getPath());
                    thumbArray.add(thumbPojo);
                }
            } else {
                thumbList.setVisibility(View.GONE);
                thumbNo.setText("No Thumbnails");
            }
        } else {
            thumbList.setVisibility(View.GONE);
            thumbNo.setText("No Thumbnails");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        thumbNailAdapter.changeSelection(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delThumb:
                delThumbnails();
                break;
        }
    }

    /**
     * Deletes the file at each selected entry's stored path when that file still exists; the
     * reload afterwards rebuilds the rows from whatever files remain.
     */
    public void delThumbnails() {
        for (int i = 0; i < thumbNailAdapter.getSelected().size(); i++) {
            String str = thumbNailAdapter.getSelected().get(i).getFolderName();

            File file = new File(str);
            if (file.exists()) {
                file.delete();
                thumbNailAdapter.getSelected().remove(i);
            }
        }
        // Reloading creates new ThumbPojo objects, so every selection is cleared after a delete.
        getPresentThumbnail();
    }

    private void getPresentThumbnail() {

        // A new list and adapter are made on each call, and the old adapter and its flags are
        // discarded.
        thumbArray = new ArrayList<ThumbPojo>();
        listOFDownloads();
        thumbNailAdapter = new ThumbNailAdapter(getApplicationContext(), thumbArray);
        listthumb.setAdapter(thumbNailAdapter);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, then DeepCleaner is started explicitly.
        super.onBackPressed();
        Intent back = new Intent(getApplicationContext(), DeepCleaner.class);
        startActivity(back);
    }
}
