/*
 * Builds the second tab: a scan image that opens AntivirusPages, and tiles that open the gallery,
 * hiding, storage and file-scan screens. On view creation it makes a hidden folder on external
 * storage with a .nomedia marker. On resume, and when the tab becomes visible, it sets the scan
 * image to one of two animated backgrounds. The choice depends on whether the images subfolder
 * holds any entries. Both paths store the started animation in frame.
 */
package com.renradex.totalsecurity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renradex.totalsecurity.PowerCleanRamBoster.AppMasterActivity;
import com.renradex.totalsecurity.PowerCleanRamBoster.Scanefile;
import com.renradex.totalsecurity.pojoclass.App_Pojo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Tab2 extends Fragment implements View.OnClickListener {

    ImageButton Likes, Shares;
    TextView downloadapp;
    /**
     * Holds the animation last started on securedImages, and is replaced on each status refresh.
     */
    AnimationDrawable frame;
    boolean isPlay=false;
    private ArrayList<App_Pojo> list_install;
    LinearLayout imagegallery, videogallery, Sdcardscan, Internalscan, hideVideo, hideImage;
    ImageView securedImages;
    MyPrefs myPrefs;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, but makeHiddenFolder acts only while the folder is missing.
        myPrefs = new MyPrefs(getActivity());
        makeHiddenFolder();
        securedImages = (ImageView) view.findViewById(R.id.securedImage);
        securedImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same background is set whatever isPlay holds, and then AntivirusPages opens.
                if (isPlay) {
                    v.setBackgroundResource(R.drawable.finalscanvirss2);
                } else {
                    v.setBackgroundResource(R.drawable.finalscanvirss2);
                }
              Intent antivirusIntent=new Intent(getActivity(),AntivirusPages.class);
                startActivity(antivirusIntent);
            }
        });

        videogallery = (LinearLayout) view.findViewById(R.id.videogallery);
        hideVideo = (LinearLayout) view.findViewById(R.id.hideVideo);
        videogallery.setOnClickListener(this);
        hideVideo.setOnClickListener(this);
        imagegallery = (LinearLayout) view.findViewById(R.id.imagegallery);
        hideImage = (LinearLayout) view.findViewById(R.id.hideImage);
        imagegallery.setOnClickListener(this);
        hideImage.setOnClickListener(this);
        downloadapp = (TextView) view.findViewById(R.id.downloadapp);

        Sdcardscan = (LinearLayout) view.findViewById(R.id.appManager);
        Sdcardscan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent InternalStorg = new Intent(getActivity(), InternalArcStorage.class);
                startActivity(InternalStorg);
            }
        });
        Internalscan = (LinearLayout) view.findViewById(R.id.sharebtn_id);
        Internalscan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fileScanIntent = new Intent(getActivity(), InternalScanefiless.class);
                startActivity(fileScanIntent);

            }
        });

    }



    /**
     * Sends a plain-text message with ACTION_SEND through a chooser titled Share via, so the user
     * picks the target app each time.
     */
    private void shareApps() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "This application is awesome you should try it.\n" + "https://play.google.com/store/apps/details?id=com.renradex.zplussecurity&hl=en";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && securedImages != null) {
            // setUserVisibleHint can be called before onViewCreated, while securedImages is still
            // null; onResume shows the status once the view is built.
            File hiddenDir = new File(Environment.getExternalStorageDirectory(), "/.MyPrivacy_Secure_folder/images");
            // list returns null when the folder is missing or unreadable, and then the background
            // is left as it was.
            if (hiddenDir.list()!= null) {
                // A non-empty images folder selects securedlist, and an empty one selects
                // dangerouslist. Each cast needs the drawable to be an animation list, or it
                // throws ClassCastException.
                if (hiddenDir.exists() && hiddenDir.list().length > 0) {
                    securedImages.setBackgroundResource(R.drawable.securedlist);
                    frame = (AnimationDrawable) securedImages.getBackground();
                    frame.start();
                } else {
                    securedImages.setBackgroundResource(R.drawable.dangerouslist);
                    frame = (AnimationDrawable) securedImages.getBackground();
                    frame.start();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Same check as setUserVisibleHint, run on every resume so the status is current after
        // returning from another screen.
        File hiddenDir = new File(Environment.getExternalStorageDirectory(), "/.MyPrivacy_Secure_folder/images");

        if (hiddenDir.list()!= null) {
            if (hiddenDir.exists() && hiddenDir.list().length > 0) {
                securedImages.setBackgroundResource(R.drawable.securedlist);
                frame = (AnimationDrawable) securedImages.getBackground();
                frame.start();
            } else {
                securedImages.setBackgroundResource(R.drawable.dangerouslist);
                frame = (AnimationDrawable) securedImages.getBackground();
                frame.start();
            }
        }

    }


    /**
     * Creates the folder and any parents only when it is absent, so an existing folder without
     * .nomedia stays as it is. A .nomedia file tells the media scanner to skip the folder, which
     * keeps its files out of galleries.
     */
    private void makeHiddenFolder() {
        File file = new File(Environment.getExternalStorageDirectory(), "/.MyPrivacy_Secure_folder");
        if (!file.exists()) {
            // Create the folder with a .nomedia marker inside.
            file.mkdirs();
            File noMedia = new File(file.getAbsolutePath(), "/.nomedia");
            try {
                // createNewFile returns false without error if the file exists. An IOException is
                // only printed, and the folder is then left without a marker.
                noMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onClick(View v) {
        // The videogallery, hideVideo, imagegallery and hideImage tiles hand their taps here.
        switch (v.getId()) {

            // The videogallery tile opens AppMasterActivity, the same screen as Tab1's
            // health-check tile.
            case R.id.videogallery:
                Intent videoGallery = new Intent(getActivity(), AppMasterActivity.class);
                startActivity(videoGallery);
                break;
            case R.id.hideVideo:
                Intent hideVideo = new Intent(getActivity(), Scanefile.class);
                startActivity(hideVideo);
                break;
            case R.id.imagegallery:
                startActivity(new Intent(getActivity(), Allvideo_image.class));
                break;
            case R.id.hideImage:
                startActivity(new Intent(getActivity(), video_image.class));
                break;
        }
    }
}
