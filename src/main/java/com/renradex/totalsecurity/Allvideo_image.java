/*
 * Menu screen whose four tappable layouts each open one screen: the image gallery, hidden images,
 * the video gallery or hidden videos. onCreate binds the layouts and makes this activity their
 * shared click listener, and onClick picks the target by view id.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renradex.totalsecurity.hiderimages.activities.HiddenImagesActivity;
import com.renradex.totalsecurity.hiderimages.activities.HiddenVideosActivity;
import com.renradex.totalsecurity.hiderimages.activities.ImageGalleryActivity;
import com.renradex.totalsecurity.hiderimages.activities.VideoGalleryActivity;

public class Allvideo_image extends Activity implements View.OnClickListener {
    LinearLayout Videog_btn, Video_h_btn, Imageg_btn, Imagh_btn;
    ImageView  securedImagelast;
    AnimationDrawable frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allvideo_image);
        // Every layout registers this activity as its listener, so all taps arrive in onClick.
        Imageg_btn = (LinearLayout) findViewById(R.id.img_galry);
        Imageg_btn.setOnClickListener(this);
        Imagh_btn = (LinearLayout) findViewById(R.id.img_hide);
        Imagh_btn.setOnClickListener(this);
        Videog_btn = (LinearLayout) findViewById(R.id.vid_gly);
        Videog_btn.setOnClickListener(this);
        Video_h_btn = (LinearLayout) findViewById(R.id.vid_hid);
        Video_h_btn.setOnClickListener(this);




    }

    @Override
    public void onClick(View view) {
        // The case labels match the ids bound in onCreate. This activity is not finished, so back
        // from any target returns to this menu.
        switch (view.getId()) {
            case R.id.img_galry:
                Intent intent = new Intent(this, ImageGalleryActivity.class);
                startActivity(intent);
                break;
            case R.id.img_hide:
                // Prints to standard output before opening the hidden-images screen.
                System.out.println("hidden image click");
                Intent intentee = new Intent(this, HiddenImagesActivity.class);
                startActivity(intentee);
                break;
            case R.id.vid_gly:
                Intent intente = new Intent(this, VideoGalleryActivity.class);
                startActivity(intente);
                break;
            case R.id.vid_hid:
                Intent intenteee = new Intent(this, HiddenVideosActivity.class);
                startActivity(intenteee);
                break;


        }
    }


}
