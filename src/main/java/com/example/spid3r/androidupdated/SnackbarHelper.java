package com.example.spid3r.androidupdated;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarHelper {
    Snackbar snackbar;
    String emoji = "";
    String colour = "#323232";
    /**
     * Only the four listed types set emoji and colour. Any other type reuses the values from this
     * instance's last call, or no emoji and a dark grey on the first.
     */
    public void show(View view, String type, String message){

        switch (type){
            case "success" : emoji="\ud83d\ude09 ";
                colour = "#00c14f";
                break;
            case "danger" : emoji="\ud83d\ude11";
                colour = "#f44336";
                break;
            case "warning" : emoji="\ud83e\udd15";
                colour = "#FBC02D";
                break;
            case "info" : emoji="\ud83e\udd2b";
                colour = "#0288D1";
                break;
        }
        snackbar = Snackbar.make(view, emoji+" "+message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(Color.parseColor(colour));
        snackbar.show();

    }

}
