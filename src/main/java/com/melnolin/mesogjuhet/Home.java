package com.melnolin.mesogjuhet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class Home extends Activity {
	
	/**
	 * 2000 ms, so the splash shows for 2 seconds before MainDesign opens.
	 */
	private static int SPLASH_TIME_OUT = 2000;
	SharedPreferences.Editor editor;
	private final Handler handler = new Handler();
	
	   @Override
	   protected void onCreate(Bundle savedInstanceState) {

	   	super.onCreate(savedInstanceState);
	   	setContentView(R.layout.home);

           //Initialize shared preferences
           SharedPreferences shared_ads = this.getSharedPreferences("Adsatpopup", MODE_PRIVATE);
           editor = shared_ads.edit();
           // Reset to 2 on every launch, so ReklamatPopupat.isReadyToShow returns true on the
           // first back press after start.
           editor.putInt("ads_int", 2);
           editor.apply();
		

			handler.postDelayed(new Runnable() {

	        @Override
	        public void run() {
	            // This method will be executed once the timer is over
	            // Start your app main activity
	        	Intent i_home = new Intent(Home.this, MainDesign.class);
	            // Finishing after starting MainDesign keeps the splash off the back stack.
	            startActivity(i_home);
	            // close this activity
	            finish();
	        }
	    }, SPLASH_TIME_OUT);
			

	   }

	   @Override
	   protected void onDestroy() {
	       // Leaving during the splash cancels the opening of MainDesign.
	       handler.removeCallbacksAndMessages(null);
	       super.onDestroy();
	   }

}
