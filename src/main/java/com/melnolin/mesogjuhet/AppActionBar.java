/*
 * Wires a screen's top bar and its helpers. The constructor hooks up the back and share buttons
 * and sets the title. setUpSearch fills a ListView from three parallel string lists, filters it as
 * the user types, and plays a sound for each tapped row. setUpAnswerPopup opens a yes/no dialog
 * for revealing an answer. The back button consults ReklamatPopupat's stored counter, so an
 * interstitial appears on some exits; the activity then finishes either directly or when that ad
 * is closed.
 */
package com.melnolin.mesogjuhet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnolin.mesogjuhet.Krijo_tregimin.Krijo_tregimin_listview_Adapter;
import com.melnolin.mesogjuhet.Krijo_tregimin.Krijo_tregimin_name;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.Testet.CorrectAnswer;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Locale;

public class AppActionBar {
	
	Method_called method_called;
    private ReklamatPopupat reklamat;
    private Context context;
    Animation animation;
    private Activity c;
	
	public AppActionBar(final Activity c, ImageButton back, TextView mTitleTextView, String text, ImageButton share, ReklamatPopupat reklamat) {
		
		this.context = this.c;
		this.reklamat = reklamat;
		
		this.reklamat = new ReklamatPopupat(c);
        this.c = c;

        method_called = new Method_called(c);
		
		// Every back press plays the click sound and re-registers the ad's close handler before
		// deciding whether to show the ad or leave straight away.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				method_called.playSound(); 
				
                // Registering the close listener first means that, if the interstitial is shown,
                // closing it finishes this activity; otherwise one of the direct finish calls
                // below ends the screen.
                AppActionBar.this.reklamat.back_click(c);
                if (AppActionBar.this.reklamat.isReadyToShow()) {
                    if (AppActionBar.this.reklamat.popupi_gatshem()){
                        AppActionBar.this.reklamat.show_popup(); 
                    }
                    else {
                    	// The counter said an ad was due but none is loaded, so it is put back at
                    	// 2 to make the next back press try again; resetCounter uses the editor
                    	// that isReadyToShow prepared just above.
                    	AppActionBar.this.reklamat.resetCounter();
    					c.finish();
                    }
                }
                else{
                	c.finish();
                }
			}
		});
		
		setUpShareButtonClick(share);
		
		mTitleTextView.setText(text);

        // Loaded once here and replayed on every row tapped in setUpSearch.
        animation = AnimationUtils.loadAnimation(c, R.anim.animation);

	}

	/*############################### Search function of ListViews ########################################*/
	public void setUpSearch(final ListView listView, final EditText editSearch, final ArrayList<String> one, final ArrayList<String> two, final ArrayList<String> three){
		
		final ArrayList<Krijo_tregimin_name> krijo_tregimin_list_shown = new ArrayList<>();
		final ArrayList<Krijo_tregimin_name> krijo_tregimin_list_alphabet = new ArrayList<>();
	    final ArrayList<Krijo_tregimin_name> krijo_tregimin_list_whole = new ArrayList<>();
		
	    // The size of one drives the loop, so two and three must hold at least as many items or
	    // get throws IndexOutOfBoundsException; each row object is shared by all three lists
	    // handed to the adapter.
	    for (int i = 0; i < one.size(); i++) {
	    	
	        Krijo_tregimin_name tregimi = new Krijo_tregimin_name(one.get(i), two.get(i), three.get(i));
	        krijo_tregimin_list_shown.add(tregimi);
	        krijo_tregimin_list_alphabet.add(tregimi);
	        krijo_tregimin_list_whole.add(tregimi);
	        
	    }

        final Krijo_tregimin_listview_Adapter adapter_main = new Krijo_tregimin_listview_Adapter(c, krijo_tregimin_list_shown, krijo_tregimin_list_alphabet, krijo_tregimin_list_whole);       
        listView.setAdapter(adapter_main);

        editSearch.addTextChangedListener(new TextWatcher() {
    		
    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {

    		}
    		
    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count,
    		        int after) {

    		}
    		
    		@Override
    		public void afterTextChanged(Editable s) {

    		    // Runs after every edit, including clearing the box, and lowercases the query with
    		    // the default locale before handing it to myFilter.
    		    String text = editSearch.getText().toString().toLowerCase(Locale.getDefault());
    		    adapter_main.myFilter(text);
    		}
    	});

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                method_called.rrite_volumin();

                // Play the sound
                String audio_gjermanisht = adapter_main.getItem(position).getaudio_gjermanisht();
                // The clicked row's audio name is looked up as a raw resource. When no such file
                // exists, getIdentifier yields 0 and MediaPlayer.create returns null; the
                // resulting exception is caught below, so the row animation still plays.
                int resID_gjermanisht = c.getResources().getIdentifier(audio_gjermanisht, "raw", c.getPackageName());
                MediaPlayer mediaPlayer_gjermanisht = MediaPlayer.create(c, resID_gjermanisht);
                try {
                    // A new player is created per click, so releasing it on completion frees each
                    // one once its clip ends.
                    mediaPlayer_gjermanisht.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer_gjermanisht.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                view.startAnimation(animation);
            }
        });

	}

	
	public void setUpAnswerPopup(ImageView popup_answer, final String answer){
		
		popup_answer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppActionBar.this.createPopup(answer);
			}
		});
	}

	/**
	 * Builds a fresh dialog on every click: the "po" card hands this dialog and the answer to
	 * CorrectAnswer and shows its popup, while the "jo" card just dismisses.
	 */
	private void createPopup(final String answer){

		final Dialog popup = new Dialog(c);
		popup.setContentView(R.layout.popup_pergjigjja_vendos_shkronjen_fjalen);

		// ############### Set up buttons ###################
		MaterialCardView poButton = popup.findViewById(R.id.poButton);
		MaterialCardView joButton = popup.findViewById(R.id.joButton);
		
		final CorrectAnswer po = new CorrectAnswer(c, popup, answer);
		
		// ############### Button listeners ##################
		poButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				po.showPopup();	
			}
		});
		
		joButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popup.dismiss();				
			}
		});
		
		popup.show();
	}

	private void setUpShareButtonClick(ImageButton share){
		
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				method_called.playSound();
				// Sends plain text, with the subject and body taken from string resources, through
				// the system chooser so the user picks the target app.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				String sAux = c.getString(R.string.share_body_url);
		        sendIntent.putExtra(Intent.EXTRA_SUBJECT, c.getString(R.string.share_app_name));
		        sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
		        c.startActivity(Intent.createChooser(sendIntent, c.getString(R.string.share_content)));
			}
		});
		
	}
	

}
