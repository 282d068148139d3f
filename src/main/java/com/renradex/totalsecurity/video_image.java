/*
 * Shows four buttons that open the image gallery, hidden images, video gallery and hidden videos
 * screens. onCreate binds each button and registers this activity as its click listener. onClick
 * then picks the screen to start from the clicked view's id.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renradex.totalsecurity.hiderimages.activities.HiddenImagesActivity;
import com.renradex.totalsecurity.hiderimages.activities.HiddenVideosActivity;
import com.renradex.totalsecurity.hiderimages.activities.ImageGalleryActivity;
import com.renradex.totalsecurity.hiderimages.activities.VideoGalleryActivity;

public class video_image extends Activity implements View.OnClickListener {
    Button Imageg_btn,Imagh_btn,Videog_btn,Video_h_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_image);

        Imageg_btn = (Button) findViewById(R.id.img_galry);
        Imageg_btn.setOnClickListener(this);

        Imagh_btn = (Button)findViewById(R.id.img_hide);
        Imagh_btn.setOnClickListener(this);

        Videog_btn = (Button)findViewById(R.id.vid_gly);
        Videog_btn.setOnClickListener(this);
        Video_h_btn = (Button)findViewById(R.id.vid_hid);
        Video_h_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each case starts its screen on top of this one without finishing it, so Back returns
        // here; an id that is not listed does nothing.
        switch (v.getId()) {
            case R.id.img_galry:
                Intent intent = new Intent(video_image.this,ImageGalleryActivity.class);
                startActivity(intent);
                break;
            case R.id.img_hide:
                System.out.println("hidden image click");
                Intent intentee = new Intent(video_image.this,HiddenImagesActivity.class);
                startActivity(intentee);

                break;

            case R.id.vid_gly:
                Intent intente = new Intent(video_image.this,VideoGalleryActivity.class);
                startActivity(intente);
                break;
            case R.id.vid_hid:
                Intent intenteee = new Intent(video_image.this,HiddenVideosActivity.class);
                startActivity(intenteee);
                break;


        }

    }
}
