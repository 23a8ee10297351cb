/*
 * Converts the battery broadcast's extras into a percentage and shows one of ten battery icons on
 * the ImageView passed to the constructor.
 */
package com.gardarix.course.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.gardarix.app.R;

public class BatteryReceiver extends BroadcastReceiver {
    private ImageView pow;
    public BatteryReceiver(ImageView img)
    {
        pow = img;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();

        // An intent without extras leaves the icon unchanged.
        if (data == null)
        {
            return;
        }

        int level = data.getInt("level");
        int scale = data.getInt("scale");
        // Integer percentage: level 37 with scale 50 gives 3700 / 50 = 74. If the scale extra is
        // absent, getInt returns 0 and the division throws ArithmeticException.
        int newLevel = (100 * level) / scale;
        // Each branch covers a ten-point band around the icon's value, e.g. 74 falls below 75 and
        // picks the 70 icon; 95 and above gets the full icon.
        if(newLevel<15){
            pow.setImageResource(R.drawable.ic_action_battery_10);
        }else if(newLevel<25){
            pow.setImageResource(R.drawable.ic_action_battery_20);
        } else if(newLevel<35){
            pow.setImageResource(R.drawable.ic_action_battery_30);
        } else if(newLevel<45){
            pow.setImageResource(R.drawable.ic_action_battery_40);
        } else if(newLevel<55){
            pow.setImageResource(R.drawable.ic_action_battery_50);
        } else if(newLevel<65){
            pow.setImageResource(R.drawable.ic_action_battery_60);
        }else if(newLevel<75){
            pow.setImageResource(R.drawable.ic_action_battery_70);
        } else if(newLevel<85){
            pow.setImageResource(R.drawable.ic_action_battery_80);
        } else if(newLevel<95){
            pow.setImageResource(R.drawable.ic_action_battery_90);
        } else{
            pow.setImageResource(R.drawable.ic_action_battery);
        }
    }

}
