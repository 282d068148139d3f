/*
 * Inflates second_fragmentthird and sets what its letsgo button does from the isSetApp extra on
 * the host activity's intent. When the extra is true, the button only closes the host. Otherwise
 * it opens Pattern_Chooser_Activity and then closes the host. The choice is made once in
 * onViewCreated, so the button keeps the same action for the life of the view.
 */
package com.renradex.totalsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renradex.totalsecurity.numberlock.Pattern_Chooser_Activity;

public class SecondApptourThree extends Fragment {

    Button letsgo;
    /**
     * Starts false, so a host intent with no extras, or with no isSetApp key, leads to the
     * pattern-chooser path.
     */
    boolean isSetAppp=false;
    MyPrefs myPrefs;
    Bundle extras;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.second_fragmentthird,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myPrefs=new MyPrefs(getActivity());
        letsgo=(Button)view.findViewById(R.id.letsgo);

        // Reads the host activity's launch intent, not this fragment's arguments, so the flag has
        // to be put on the intent that started the host.
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // Bundle.getBoolean gives false when the key is missing.
            isSetAppp = extras.getBoolean("isSetApp");
        }

        if (isSetAppp){
            letsgo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }else {

            letsgo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent patterntype = new Intent(getActivity(), Pattern_Chooser_Activity.class);
                    startActivity(patterntype);
                    // Finishing after the start takes the host off the back stack, so going back
                    // from the chooser does not return to this page.
                    getActivity().finish();
                }
            });

        }
    }
}
