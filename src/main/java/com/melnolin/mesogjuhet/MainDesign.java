/*
 * Runs the app's home screen and connects it to ads, in-app billing, push notifications and the
 * learning activities. onCreate builds everything in a fixed order: setUpButtons assigns headerTab
 * before setUpNotifications sets its icon, and billingClient and mRewardedVideoAd exist before any
 * popup can use them. Three home cards each open a group of sub-buttons, and each sub-button goes
 * through hapeFaqen, which may show a ReklamatPopupat popup before starting its activity. The coin
 * balance is the "money" int in the "my_money" preferences; it grows by one a day, by one per
 * rewarded video and by 60, 120 or 240 per coin purchase. The ad-free state is the "reklamat"
 * string in "REMOVE_ADS", written only by handlePurchase.
 */
package com.melnolin.mesogjuhet;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;

import com.melnolin.mesogjuhet.Bisedat.BisedatActivity;
import com.melnolin.mesogjuhet.ChatSystem.CreateRoom;
import com.melnolin.mesogjuhet.Fjalite.FjaliteActivity;
import com.melnolin.mesogjuhet.Gramatika.GramatikaActivity;
import com.melnolin.mesogjuhet.IlustrimeFoto.IlustrimeFoto_kategory;
import com.melnolin.mesogjuhet.Krijo_tregimin.Krijo_tregimin_kategory;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.NumratDitetMuajtActivity;
import com.melnolin.mesogjuhet.Praktiko_te_lexuarit.PraktikoTeLexuaritActivity;
import com.melnolin.mesogjuhet.Te_Ruajturat.BisedaTeRuajturaActivity;
import com.melnolin.mesogjuhet.Te_Ruajturat.FjaliteTeRuajturatActivity;
import com.melnolin.mesogjuhet.Te_Ruajturat.GramatikaTeRuajturatActivity;
import com.melnolin.mesogjuhet.Te_Ruajturat.NumratDitetMuajtTeruajturayActivity;
import com.melnolin.mesogjuhet.Testet.Testet_Kategorit;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Is its own listener for rewarded video events and for billing purchase updates, so the reward
 * and purchase callbacks below run on this activity.
 */
public class MainDesign extends Activity implements RewardedVideoAdListener,PurchasesUpdatedListener
{
    /**
     * Used only to consume coin purchases through fshi_purchase once they have been credited.
     */
    Procesimi_Pagesave procesimi_pagesave;
    public ReklamatPopupat reklamat;
    public Method_called method_called;
    /**
     * True while the side menu cards are slid into view; showFABMenu and closeFABMenu keep it
     * current, and menu_open and onBackPressed read it.
     */
    boolean isFABOpen=false;
    /**
     * Starts true so that first_fabOpeen makes the side menu cards visible on the first menu tap
     * only.
     */
    boolean first_isFABOpen=true;
    private FrameLayout adContainerView;
    /**
     * Read handle and editor for the same "my_money" file; reads go through my_money_shared, and
     * every coin change writes through my_money_shared_edit.
     */
    SharedPreferences my_money_shared;
    SharedPreferences.Editor my_money_shared_edit;
    SharedPreferences.Editor get_language_edit;
    SharedPreferences tingulli_share;
    /**
     * The "REMOVE_ADS" preferences; its "reklamat" key holds the id of the ad-removal item owned,
     * or is missing, and reads use "null" as the default.
     */
    SharedPreferences adsShared;
    private CardView share_card,rate_app,feedback_app,more_app,apptjeter_app,menu_open,privacy_policy_app,tingulli_click;

    private RelativeLayout kategoriteContainer;
    private CardView kategoriteButtonHome;
    private CardView fjaliteButtonHome;
    private CardView alfabetiButtonHome;
    private CardView gramatikaButtonHome;
    private CardView ilustrimeButtonHome;
    private CardView bisedatButtonHome;

    private RelativeLayout testsContainer;
    private CardView testetButtonHome;
    private CardView testoNjohuriteButton;
    private CardView tregimeButtonHome;
    private CardView praktitkoButton;

    private RelativeLayout teruajturatContainer;
    private CardView sfidoButtonHome;
    private CardView teruajturatButtonHome;
    private CardView fjaliteTeruajturatButton;
    private CardView bisedatTeruajturatButton;
    private CardView gramatikaTeruajturatButton;
    private CardView numratTeruajturatButton;


    /**
     * Open or closed state of the three expandable home groups; each flag flips on every tap of
     * its own card.
     */
    private boolean openCategories=false;
    private boolean openTests=false;
    private boolean openBookmarks=false;

    private Animation leftToRightAnim;
    private Animation topToBottomAnim;
    private Animation zoomIn;
    private Animation rightToLeftAnim;
    private Animation zoomInRightToLeft;
    private Animation bottomToTop;
    private Animation zoomInLeftToRight;


    private RewardedVideoAd mRewardedVideoAd;
    private TabLayout headerTab;


    private BillingClient billingClient;
    /**
     * Builder for the five-item query, built once in setUpBilling and rebuilt into parameters on
     * every purchase click.
     */
    private SkuDetailsParams.Builder params_billing;
    /**
     * Read only in onResume and ShowMessagePopup; while it stays null, onResume shows no popup.
     */
    private String newAppLink=null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView must run before any findViewById in the setup methods below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_design);

        // Created first because setUpButtons and every click handler call it to play sounds and
        // show toasts.
        method_called = new Method_called(this);
        setUpAds();
        // Must run before setUpNotifications, which calls headerTab.getTabAt(3) on the tab layout
        // found here.
        setUpButtons();
        // The connection starts here and finishes asynchronously; purchase clicks rely on
        // billingClient and params_billing already being set.
        setUpBilling();
        createAnimations();
        // Sets up mRewardedVideoAd, which moneyPopup and onDestroy use without a null check.
        createVideoAd();
        setUpOneSignal();
        setUpNotifications();
    }


    /**
     * Also loads notificationsShared's sibling store adsShared, which moneyPopup and
     * handlePurchase read later; the banner is requested here no matter what "reklamat" holds.
     */
    private void setUpAds()
    {
        adsShared = this.getSharedPreferences("REMOVE_ADS", Context.MODE_PRIVATE);

            adContainerView = findViewById(R.id.adView);
            reklamat = new ReklamatPopupat(this);
            reklamat.loadBanner(adContainerView);

    }

    /**
     * Returns today's date at day precision, such as "07/11/2023"-style day/month/year text in the
     * default time zone; setUpButtons compares it with the stored value to grant one coin per
     * calendar day.
     */
    private String getDate(){

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(new Date());

    }

    /**
     * Loads each entrance animation once; the same Animation objects are reused by every toggle in
     * setOnclickListeners.
     */
    private void createAnimations()
    {
        leftToRightAnim = AnimationUtils.loadAnimation(this,R.anim.home_left_to_right);
        topToBottomAnim = AnimationUtils.loadAnimation(this,R.anim.home_top_to_bottom);
        zoomIn = AnimationUtils.loadAnimation(this,R.anim.zoom_in);
        rightToLeftAnim = AnimationUtils.loadAnimation(this,R.anim.home_right_to_left);
        zoomInRightToLeft = AnimationUtils.loadAnimation(this,R.anim.zoom_in_right_to_left);
        bottomToTop = AnimationUtils.loadAnimation(this,R.anim.bottom_to_top_anim);
        zoomInLeftToRight = AnimationUtils.loadAnimation(this,R.anim.zoom_in_left_to_right);
    }

    private void setUpOneSignal()
    {
        // Logs everything to logcat and shows no visual log alerts; the notification opt-in state
        // is applied later by setUpNotifications.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    /**
     * Translation 0 returns each card to its layout position; closeFABMenu pushes them off to the
     * right.
     */
    private void showFABMenu()
    {
        isFABOpen=true;
        share_card.animate().translationX(0);
        rate_app.animate().translationX(0);
        feedback_app.animate().translationX(0);
        apptjeter_app.animate().translationX(0);
        more_app.animate().translationX(0);
        privacy_policy_app.animate().translationX(0);
        tingulli_click.animate().translationX(0);


    }

    /**
     * Every card is moved right by the value method_called.convertToDp returns for 250, which
     * keeps them out of view until showFABMenu brings them back.
     */
    private void closeFABMenu()
    {
        isFABOpen=false;
        int distance = method_called.convertToDp(250);
        share_card.animate().translationX(distance);
        rate_app.animate().translationX(distance);
        feedback_app.animate().translationX(distance);
        apptjeter_app.animate().translationX(distance);
        more_app.animate().translationX(distance);
        privacy_policy_app.animate().translationX(distance);
        tingulli_click.animate().translationX(distance);
    }

    /**
     * The cards start hidden, so this makes them visible once; after the flag is cleared, later
     * calls change nothing, and the open or closed state is then handled only by translation.
     */
    public void first_fabOpeen()
    {

        if (first_isFABOpen==true)
        {
            share_card.setVisibility(View.VISIBLE);
            rate_app.setVisibility(View.VISIBLE);
            feedback_app.setVisibility(View.VISIBLE);
            apptjeter_app.setVisibility(View.VISIBLE);
            more_app.setVisibility(View.VISIBLE);
            privacy_policy_app.setVisibility(View.VISIBLE);
            tingulli_click.setVisibility(View.VISIBLE);

            // Hides the other-apps card when the play_store_url resource equals "ska" (ignoring
            // case) or is empty, the same test apptjeter_onclick uses for its store button.
            if (getApplicationContext().getString(R.string.play_store_url).equalsIgnoreCase("ska") || getApplicationContext().getString(R.string.play_store_url).equalsIgnoreCase(""))
            {
                apptjeter_app.setVisibility(View.GONE);
            }

            first_isFABOpen=false;
        }


    }

    /**
     * Bound from the layout; the menu is retracted before leaving so it is closed when the user
     * returns.
     */
    public void privacy_policy_onclick(View view)
    {
        method_called.playSound();
        closeFABMenu();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://privacy-site.example/privacy-policy"));
        startActivity(i);

    }

    /**
     * Tries the store app's scheme first; if no app can handle it, ActivityNotFoundException
     * triggers the web fallback in the catch block.
     */
    public void more_apps_onclick(View view)
    {
        method_called.playSound();
        closeFABMenu();
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:Sample Studio")));
        }
        catch (android.content.ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=Sample Studio")));
        }



    }

    /**
     * Shows a feedback dialog; sending builds a mailto URI and hands it to an email app, and
     * cancelling just dismisses the dialog.
     */
    public void feadback_onclick(View view)
    {
        method_called.playSound();
        closeFABMenu();
        final Dialog dialog= new Dialog(MainDesign.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_feadback);
        dialog.show();
        final EditText edittext=dialog.findViewById(R.id.edit_text);
        MaterialButton sendButton=dialog.findViewById(R.id.send_button);
        MaterialButton anuloButton=dialog.findViewById(R.id.anulo_button);

        anuloButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        
        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Empty input is refused with a toast, so no mail app is opened for a blank
                // message.
                if (edittext.getText().toString().length()!=0)
                {
                    // Subject and body pass through Uri.encode so spaces and symbols survive the
                    // URI; for example the body "Hi there" becomes "Hi%20there".
                    String uriText =
                            "mailto:" + getString(R.string.feadback_email) +
                                    "?cc=" +
                                    "&subject=" + Uri.encode(getString(R.string.feadback_subject) + " - " + getString(R.string.app_name)) +
                                    "&body=" + Uri.encode(edittext.getText().toString());

                    Uri uri = Uri.parse(uriText);

                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(uri);
                    try
                    {
                        startActivity(sendIntent);
                    }
                    catch (android.content.ActivityNotFoundException anfe)
                    {
                        method_called.show_toast(getApplicationContext().getString(R.string.nuk_ka_aplikacion_emaili));
                    }
                }
                else
                {
                    method_called.show_toast(getApplicationContext().getString(R.string.shkruani_diqka));
                }
            }
        });


    }

    /**
     * Opens this package's store page; NO_HISTORY keeps the store out of the back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
     */
    public void rate_app_onclick(View view)
    {
        method_called.playSound();
        closeFABMenu();

        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }

    }

    /**
     * Unlike the other menu items, this one leaves the side menu as it is; the chooser lets the
     * user pick any app that accepts plain text.
     */
    public void share_app_onclick(View view)
    {
        method_called.playSound();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String messageToSend = getString(R.string.share_body_url);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.share_app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageToSend);
        startActivity(Intent.createChooser(sendIntent,getString(R.string.share_content)));

    }

    /**
     * Shows up to three outbound links, each backed by a string resource; a link is hidden when
     * its resource equals "ska" or is empty.
     */
    public void apptjeter_onclick(View view)
    {
        method_called.playSound();
        final Dialog dialog= new Dialog(MainDesign.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_new_app);
        dialog.show();
        MaterialButton openFacebookGroup = dialog.findViewById(R.id.facebook_group);
        MaterialButton openPlayStore = dialog.findViewById(R.id.play_store);
        MaterialButton openFacebookPage = dialog.findViewById(R.id.facebook_page);

        if (getApplicationContext().getString(R.string.play_store_url).equalsIgnoreCase("ska") || getApplicationContext().getString(R.string.play_store_url).equalsIgnoreCase(""))
        {
            openPlayStore.setVisibility(View.GONE);
        }

        if (getApplicationContext().getString(R.string.facebook_group_url).equalsIgnoreCase("ska") || getApplicationContext().getString(R.string.facebook_group_url).equalsIgnoreCase(""))
        {
            openFacebookGroup.setVisibility(View.GONE);
        }

        if (getApplicationContext().getString(R.string.facebook_page_url).equalsIgnoreCase("ska") || getApplicationContext().getString(R.string.facebook_page_url).equalsIgnoreCase(""))
        {
            openFacebookPage.setVisibility(View.GONE);
        }


        openFacebookGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = getString(R.string.facebook_group_url);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // Any failure to open the link is swallowed, so a bad URL leaves the dialog open
                // with no message.
                try {
                    startActivity(i);
                } catch (Exception e) {

                }
            }
        });

        openPlayStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = getString(R.string.play_store_url);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (Exception e) {

                }
            }
        });

        openFacebookPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = getString(R.string.facebook_page_url);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Finds the views, reads the stored coin, sound and practice settings, grants the daily coin,
     * and then attaches all home click listeners.
     */
    private void setUpButtons()
    {

        procesimi_pagesave = new Procesimi_Pagesave();
        // The editor and the reader point at the same "my_money" file, so a value written with
        // apply is seen by the next getInt in this process.
        my_money_shared_edit=this.getSharedPreferences("my_money", Context.MODE_PRIVATE).edit();
        my_money_shared=this.getSharedPreferences("my_money", Context.MODE_PRIVATE);
        tingulli_share=this.getSharedPreferences("Tingulli", Context.MODE_PRIVATE);
        get_language_edit=this.getSharedPreferences("language", Context.MODE_PRIVATE).edit();

        tingulli_click=findViewById(R.id.tingulli_click);
        // tingulli_image is declared lower in the class with the ad view fields.
        tingulli_image=findViewById(R.id.tingulli_image);



        apptjeter_app =findViewById(R.id.apptjeter_app);
        share_card=findViewById(R.id.share_card);
        rate_app=findViewById(R.id.rate_app);
        feedback_app=findViewById(R.id.feedback_app);
        more_app=findViewById(R.id.more_app);
        privacy_policy_app=findViewById(R.id.privacy_policy_app);
        menu_open=findViewById(R.id.menu_open);

        kategoriteButtonHome=findViewById(R.id.kategoriteButtonHome);
        alfabetiButtonHome=findViewById(R.id.alfabetiButtonHome);
        gramatikaButtonHome=findViewById(R.id.gramatikaButtonHome);
        bisedatButtonHome=findViewById(R.id.bisedatButtonHome);
        ilustrimeButtonHome=findViewById(R.id.ilustrimeButtonHome);
        testetButtonHome=findViewById(R.id.testetButtonHome);
        tregimeButtonHome=findViewById(R.id.tregimeButtonHome);
        sfidoButtonHome=findViewById(R.id.sfidoButtonHome);
        teruajturatButtonHome=findViewById(R.id.teruajturatButtonHome);
        testoNjohuriteButton=findViewById(R.id.testoNjohuriteButton);
        praktitkoButton=findViewById(R.id.praktitkoButton);

        testsContainer=findViewById(R.id.testsContainer);
        teruajturatContainer=findViewById(R.id.teruajturatContainer);
        fjaliteTeruajturatButton=findViewById(R.id.fjaliteTeruajturatButton);
        bisedatTeruajturatButton=findViewById(R.id.bisedatTeruajturatButton);
        gramatikaTeruajturatButton=findViewById(R.id.gramatikaTeruajturatButton);
        numratTeruajturatButton=findViewById(R.id.numratTeruajturatButton);


        fjaliteButtonHome=findViewById(R.id.fjaliteButtonHome);
        kategoriteContainer = findViewById(R.id.kategoriteContainer);
        headerTab = findViewById(R.id.headerTab);


        // The practice card is removed from the layout when the praktiko_te_lexuarit_zbrazet
        // resource equals "po", ignoring case.
        if (getApplicationContext().getString(R.string.praktiko_te_lexuarit_zbrazet).equalsIgnoreCase("po"))
        {
            praktitkoButton.setVisibility(View.GONE);
        }


        menu_open.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                method_called.playSound();
                // Makes the cards visible on the first tap, then toggles based on isFABOpen.
                first_fabOpeen();
                if(isFABOpen)
                    closeFABMenu();
                else
                    showFABMenu();
            }
        });


        // Grants one coin when the stored day differs from getDate or when nothing has been stored
        // yet ("null" default). For example, a balance of 10 saved on an earlier day becomes 11
        // and today's date is stored, so reopening the app on the same day adds nothing.
        if (my_money_shared.getString("money_date","null").equalsIgnoreCase(getDate())==false || my_money_shared.getString("money_date","null").equalsIgnoreCase("null"))
        {
            my_money_shared_edit.putString("money_date",getDate()).apply();
            my_money_shared_edit.putInt("money",my_money_shared.getInt("money",0)+1).apply();
        }

        // Normalises the sound setting: a missing value counts as "activ" and is written back, and
        // any other value is rewritten as "deactiv".
        if (tingulli_share.getString("tingulli","activ").equalsIgnoreCase("activ"))
        {
            tingulli_image.setImageResource(R.drawable.tingulli_on);
            tingulli_share.edit().putString("tingulli","activ").apply();
        }
        else
        {
            tingulli_image.setImageResource(R.drawable.tingulli_off);
            tingulli_share.edit().putString("tingulli","deactiv").apply();
        }

        // Flips the stored sound flag and its icon; method_called.playSound presumably reads the
        // same "Tingulli" file, but the toggle itself plays no sound.
        tingulli_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (tingulli_share.getString("tingulli","activ").equalsIgnoreCase("activ"))
                {
                    tingulli_image.setImageResource(R.drawable.tingulli_off);
                    tingulli_share.edit().putString("tingulli","deactiv").apply();

                }
                else
                {
                    tingulli_image.setImageResource(R.drawable.tingulli_on);
                    tingulli_share.edit().putString("tingulli","activ").apply();
                }

            }
        });

        setOnclickListeners();

    }


    /**
     * Binds the three expandable home groups and their sub-buttons. Opening a group hides the
     * other top-level cards with INVISIBLE, so they cannot be tapped, and only one group is open
     * at a time even though each has its own flag.
     */
    private void setOnclickListeners()
    {
        kategoriteButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                method_called.playSound();
                // The first tap sets the flag to true and opens the group; the next tap sets it
                // back to false and closes it, with the hidden cards re-entering through zoomIn.
                openCategories=!openCategories;
                if (openCategories)
                {
                    kategoriteButtonHome.setCardBackgroundColor(getResources().getColor(R.color.clickedColor));
                    kategoriteContainer.setVisibility(View.VISIBLE);

                    fjaliteButtonHome.startAnimation(leftToRightAnim);
                    alfabetiButtonHome.startAnimation(leftToRightAnim);

                    gramatikaButtonHome.startAnimation(topToBottomAnim);
                    bisedatButtonHome.startAnimation(zoomIn);
                    ilustrimeButtonHome.startAnimation(topToBottomAnim);

                    // INVISIBLE rather than GONE keeps these cards' space in the layout, so the
                    // positions of the opened group do not shift.
                    testetButtonHome.setVisibility(View.INVISIBLE);
                    sfidoButtonHome.setVisibility(View.INVISIBLE);
                    teruajturatButtonHome.setVisibility(View.INVISIBLE);

                }
                else
                {
                    kategoriteButtonHome.setCardBackgroundColor(getResources().getColor(R.color.background_color));
                    kategoriteContainer.setVisibility(View.GONE);

                    testetButtonHome.setVisibility(View.VISIBLE);
                    sfidoButtonHome.setVisibility(View.VISIBLE);
                    teruajturatButtonHome.setVisibility(View.VISIBLE);

                    testetButtonHome.startAnimation(zoomIn);
                    sfidoButtonHome.startAnimation(zoomIn);
                    teruajturatButtonHome.startAnimation(zoomIn);
                }
            }
        });

        testetButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                method_called.playSound();
                // Same toggle pattern as the categories group; closing brings back the categories,
                // challenge and bookmarks cards with zoomInRightToLeft.
                openTests=!openTests;
                if (openTests)
                {
                    testetButtonHome.setCardBackgroundColor(getResources().getColor(R.color.clickedColor));
                    testsContainer.setVisibility(View.VISIBLE);

                    testoNjohuriteButton.startAnimation(rightToLeftAnim);
                    praktitkoButton.startAnimation(topToBottomAnim);
                    tregimeButtonHome.startAnimation(zoomInRightToLeft);

                    kategoriteButtonHome.setVisibility(View.INVISIBLE);
                    sfidoButtonHome.setVisibility(View.INVISIBLE);
                    teruajturatButtonHome.setVisibility(View.INVISIBLE);

                }
                else
                {
                    testetButtonHome.setCardBackgroundColor(getResources().getColor(R.color.background_color));
                    testsContainer.setVisibility(View.GONE);

                    kategoriteButtonHome.setVisibility(View.VISIBLE);
                    sfidoButtonHome.setVisibility(View.VISIBLE);
                    teruajturatButtonHome.setVisibility(View.VISIBLE);

                    kategoriteButtonHome.startAnimation(zoomInRightToLeft);
                    sfidoButtonHome.startAnimation(zoomInRightToLeft);
                    teruajturatButtonHome.startAnimation(zoomInRightToLeft);
                }
            }
        });


        teruajturatButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                method_called.playSound();
                // Same toggle pattern for the saved-items group; it hides the categories,
                // challenge and tests cards while open.
                openBookmarks=!openBookmarks;
                if (openBookmarks)
                {
                    teruajturatButtonHome.setCardBackgroundColor(getResources().getColor(R.color.clickedColor));
                    teruajturatContainer.setVisibility(View.VISIBLE);

                    fjaliteTeruajturatButton.startAnimation(bottomToTop);
                    bisedatTeruajturatButton.startAnimation(bottomToTop);

                    gramatikaTeruajturatButton.startAnimation(rightToLeftAnim);
                    numratTeruajturatButton.startAnimation(rightToLeftAnim);

                    kategoriteButtonHome.setVisibility(View.INVISIBLE);
                    sfidoButtonHome.setVisibility(View.INVISIBLE);
                    testetButtonHome.setVisibility(View.INVISIBLE);

                }
                else
                {
                    teruajturatButtonHome.setCardBackgroundColor(getResources().getColor(R.color.background_color));
                    teruajturatContainer.setVisibility(View.GONE);

                    kategoriteButtonHome.setVisibility(View.VISIBLE);
                    sfidoButtonHome.setVisibility(View.VISIBLE);
                    testetButtonHome.setVisibility(View.VISIBLE);

                    kategoriteButtonHome.startAnimation(zoomInLeftToRight);
                    sfidoButtonHome.startAnimation(zoomInLeftToRight);
                    testetButtonHome.startAnimation(zoomInLeftToRight);
                }
            }
        });



        // Each leaf button routes through hapeFaqen, which disables the tapped view for a second
        // and may show an ad popup first.
        fjaliteButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                hapeFaqen(FjaliteActivity.class,view);
            }
        });

        alfabetiButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(NumratDitetMuajtActivity.class,view );
            }
        });

        gramatikaButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(GramatikaActivity.class,view);
            }
        });

        bisedatButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(BisedatActivity.class,view);
            }
        });

        ilustrimeButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(IlustrimeFoto_kategory.class,view);
            }
        });

        praktitkoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(PraktikoTeLexuaritActivity.class,view);
            }
        });

        testoNjohuriteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(Testet_Kategorit.class,view);
            }
        });

        tregimeButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(Krijo_tregimin_kategory.class,view);
            }
        });

        // The challenge card uses chat_click, which applies the same ad gate as hapeFaqen but does
        // not disable the card.
        sfidoButtonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                chat_click();
            }
        });

        fjaliteTeruajturatButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(FjaliteTeRuajturatActivity.class,view);
            }
        });

        bisedatTeruajturatButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(BisedaTeRuajturaActivity.class,view);
            }
        });

        gramatikaTeruajturatButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(GramatikaTeRuajturatActivity.class,view);
            }
        });

        numratTeruajturatButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hapeFaqen(NumratDitetMuajtTeruajturayActivity.class,view);
            }
        });


        createTabClickListener();
    }

    /**
     * Maps each header tab position to an action; selected and reselected run the same switch, so
     * tapping the current tab again still performs its action.
     */
    private void createTabClickListener()
    {
        headerTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Positions follow the tab order in the layout: 0 ad removal, 1 coins, 2 the
                // volume action in method_called, and 3 notifications. Other positions do nothing.
                int position = tab.getPosition();

                switch (position)
                {
                    case 0: //Reklamat
                        hiqReklamatPopup();
                        break;

                    case 1: //Monedhat
                        moneyPopup();
                        break;

                    case 2:
                        method_called.rrite_volumin_home();
                        break;

                    case 3: //Njoftimet
                        enableDisableNotifications();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                int position = tab.getPosition();

                switch (position)
                {
                    case 0: //Reklamat
                        hiqReklamatPopup();
                        break;

                    case 1: //Monedhat
                        moneyPopup();
                        break;

                    case 2:
                        method_called.rrite_volumin_home();
                        break;

                    case 3: //Njoftimet
                        enableDisableNotifications();
                        break;
                }
            }
        });
    }


    /**
     * When the system allows notifications for the app, it flips the stored flag, tab icon and
     * OneSignal subscription together. Otherwise it offers to open the app's system settings.
     */
    private void enableDisableNotifications()
    {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled())
        {
            //Is on
            if (notificationsShared.getString("notifications_on_off","on").equalsIgnoreCase("on"))
            {
                notificationsShared.edit().putString("notifications_on_off","off").apply();
                headerTab.getTabAt(3).setIcon(R.drawable.notification_off);
                OneSignal.setSubscription(false);
                method_called.show_toast(getString(R.string.ndaluat_njoftimet));

            }
            else
            {
                notificationsShared.edit().putString("notifications_on_off","on").apply();
                headerTab.getTabAt(3).setIcon(R.drawable.notification_on);
                OneSignal.setSubscription(true);
                method_called.show_toast(getString(R.string.lejuat_njoftimet));

            }
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view=getLayoutInflater().inflate(R.layout.popup_close_activity,null);
            builder.setView(view);
            final AlertDialog alertDialog=builder.create();
            alertDialog.show();
            TextView text=view.findViewById(R.id.text);
            text.setText(getString(R.string.allow_notifications));
            MaterialButton button_po=view.findViewById(R.id.po_button);
            MaterialButton button_jo=view.findViewById(R.id.jo_button);

            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            button_po.setText(getString(R.string.ok_button));
            button_jo.setText(R.string.anulo);

            button_po.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Opens this app's details screen in system settings and then finishes the
                    // home screen, so the user comes back to a fresh start.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package",
                            MainDesign.this.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    alertDialog.dismiss();
                    MainDesign.this.finish();

                }
            });

            button_jo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    alertDialog.dismiss();
                }
            });



        }


    }

    /**
     * Offers two one-time items; each click queries item details asynchronously and launches the
     * purchase flow from the callback, and the result arrives later in onPurchasesUpdated.
     */
    public void hiqReklamatPopup()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view=getLayoutInflater().inflate(R.layout.popup_hiq_reklamat,null);
        builder.setView(view);

        MaterialCardView noadsButton=view.findViewById(R.id.noadsButton);
        MaterialCardView infiniteMoneyButton=view.findViewById(R.id.infiniteMoneyButton);

        builder.create().show();

        noadsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                method_called.playSound();
                // The query returns only when billing is connected and the response is OK with a
                // list; otherwise nothing happens and no message is shown.
                billingClient.querySkuDetailsAsync(params_billing.build(), new SkuDetailsResponseListener()
                {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,List<SkuDetails> skuDetailsList)
                    {
                        if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                        {
                            // Index 3 matches "appi_pa_reklama" when the five ids are sorted as
                            // strings (120, 240, 60, appi_pa_reklama,
                            // appi_pa_reklama_dhe_monedha), so the choice depends on the list
                            // coming back in that order.
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(3)).build();
                            billingClient.launchBillingFlow(MainDesign.this, flowParams);
                        }
                    }
                });

            }
        });



        infiniteMoneyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                method_called.playSound();
                billingClient.querySkuDetailsAsync(params_billing.build(), new SkuDetailsResponseListener()
                {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,List<SkuDetails> skuDetailsList)
                    {
                        if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                        {
                            // Index 4 is "appi_pa_reklama_dhe_monedha" in the same sorted order as
                            // the other purchase buttons.
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(4)).build();
                            billingClient.launchBillingFlow(MainDesign.this, flowParams);
                        }
                    }
                });

            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume()
    {
        // Shows the non-cancelable link popup on every resume, but only when newAppLink is set and
        // does not equal "skalink" (ignoring case).
        super.onResume();
        if(newAppLink!=null)
        {
            if(newAppLink.equalsIgnoreCase("skalink")==false)
            {
                ShowMessagePopup();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Releases the billing connection and the rewarded ad before the activity is torn down;
        // both were created in onCreate.
        billingClient.endConnection();
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }



    @Override
    public void onBackPressed()
    {
        // Retracts the side menu if it is open, then asks for confirmation; super.onBackPressed is
        // never called, so only the "po" button finishes the activity.
        method_called.playSound();
        if(isFABOpen)
        {
            closeFABMenu();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view=getLayoutInflater().inflate(R.layout.popup_close_activity,null);
        builder.setView(view);
        final AlertDialog alertDialog=builder.create();
        alertDialog.show();
        TextView text=view.findViewById(R.id.text);
        text.setText(getString(R.string.deshironi_te_largoheni));
        MaterialButton button_po=view.findViewById(R.id.po_button);
        MaterialButton button_jo=view.findViewById(R.id.jo_button);

        button_po.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                method_called.playSound();
                alertDialog.dismiss();
                MainDesign.this.finish();
            }
        });
        button_jo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                method_called.playSound();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Opens CreateRoom behind the same ad gate as hapeFaqen: a ready popup is shown instead of
     * starting here, a ready gate without a ready popup resets the counter and starts directly,
     * and a gate that is not ready starts directly.
     */
    public void chat_click()
    {
        method_called.playSound();
        Intent i=new Intent(this,CreateRoom.class);

        // The intent is handed to reklamat before the decision, so the popup path has the target
        // activity available.
        reklamat.cancel_add_x(i);
        if(reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem())
                reklamat.show_popup();
            else {
                reklamat.resetCounter();
                startActivity(i);
            }
        }
        else
            startActivity(i);
    }

    /**
     * Shared opener for the home sub-buttons: plays the sound, blocks double taps, then applies
     * the ad gate before starting the given activity.
     */
    private void hapeFaqen(final Class activity,final View button)
    {
        method_called.playSound();
        final Intent i=new Intent(this,activity);

        // The view is disabled for 1000 ms on the main thread, so a quick second tap cannot start
        // the activity twice or count twice toward the ad gate.
        button.setEnabled(false);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
            }
        },1000);

        reklamat.cancel_add_x(i);
        if(reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem())
                reklamat.show_popup();
            else {
                reklamat.resetCounter();
                startActivity(i);
            }
        }
        else
            startActivity(i);

    }


    /**
     * Kept as a field so onRewarded can refresh the balance shown in the open coin dialog.
     */
    private TextView moneyDialog;
    /**
     * Builds the coin dialog; the video views are stored in fields so the ad load callbacks can
     * enable or disable them while the dialog exists.
     */
    private void moneyPopup()
    {
        final Dialog dialog= new Dialog(MainDesign.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_buy_money);
        dialog.show();


        video_click_revard = dialog.findViewById(R.id.video_click_revard);
        rewarded_video_image=dialog.findViewById(R.id.rewarded_video);

        LinearLayout moneyContainer=dialog.findViewById(R.id.moneyContainer);
        MaterialCardView coin60Click=dialog.findViewById(R.id.coin_60_click);
        MaterialCardView coin120Click=dialog.findViewById(R.id.coin_120_click);
        MaterialCardView coin240Click=dialog.findViewById(R.id.coin_240_click);
        MaterialCardView videoClickCard=dialog.findViewById(R.id.video_click_card);
        moneyDialog=dialog.findViewById(R.id.moneyText);

        // Owners of the ad-free-plus-coins item see an "infinite" note instead of a balance, and
        // both purchase rows are hidden, so no coin click listeners are attached in that case.
        if(adsShared.getString("reklamat","null").equalsIgnoreCase("appi_pa_reklama_dhe_monedha"))
        {
            moneyDialog.setVisibility(View.GONE);
            //Te gjithe button
            LinearLayout linear1=dialog.findViewById(R.id.linear1);
            LinearLayout linear2=dialog.findViewById(R.id.linear2);
            ImageView infiniteIcon=dialog.findViewById(R.id.infiniteIcon);
            TextView coinsExplain=dialog.findViewById(R.id.coinsExplain);
            coinsExplain.setText(getString(R.string.infinite_money_explain));
            infiniteIcon.setVisibility(View.VISIBLE);

            linear1.setVisibility(View.GONE);
            linear2.setVisibility(View.GONE);

        }
        else
        {
            moneyContainer.setVisibility(View.VISIBLE);
            // Shows the stored balance, with 0 when nothing has been saved yet.
            moneyDialog.setText(my_money_shared.getInt("money",0)+"");


            // Shows the unavailable image when no video has loaded; onRewardedVideoAdLoaded swaps
            // it back if a load finishes while the dialog is open.
            if (mRewardedVideoAd.isLoaded() == false)
            {
                rewarded_video_image.setImageResource(R.drawable.video_rewarded_hiri);
            }



            videoClickCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    method_called.playSound();
                    // A tap does nothing until a video has loaded; the reward is credited in
                    // onRewarded.
                    if (mRewardedVideoAd.isLoaded())
                        mRewardedVideoAd.show();
                }
            });

            coin60Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    method_called.playSound();
                    billingClient.querySkuDetailsAsync(params_billing.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,List<SkuDetails> skuDetailsList)
                        {
                            if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                            {
                                // Index 2 is "60_monedha" in the string-sorted id order (120, 240,
                                // 60, ...) that the purchase buttons assume.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                billingClient.launchBillingFlow(MainDesign.this, flowParams);
                            }

                        }
                    });
                }
            });

            coin120Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    method_called.playSound();
                    billingClient.querySkuDetailsAsync(params_billing.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,List<SkuDetails> skuDetailsList) {
                            if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                            {
                                // Index 0 is "120_monedha" in that sorted order.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(MainDesign.this, flowParams);
                            }

                        }
                    });
                }
            });

            coin240Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    method_called.playSound();
                    billingClient.querySkuDetailsAsync(params_billing.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,List<SkuDetails> skuDetailsList) {
                            if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                            {
                                // Index 1 is "240_monedha" in that sorted order.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                billingClient.launchBillingFlow(MainDesign.this, flowParams);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Assigned only when moneyPopup runs, so they stay null until then; the ad callbacks check for
     * null before using them.
     */
    RelativeLayout video_click_revard;
    ImageView rewarded_video_image;
    ImageView tingulli_image;
    /**
     * Initialises the ads SDK with the app id resource, registers this activity for reward events
     * and starts the first video load.
     */
    private void createVideoAd()
    {
        MobileAds.initialize(this,getString(R.string.app_id));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(MainDesign.this);
        loadRewardedVideoAd();
    }
    /**
     * The "notifications" preferences with the key "notifications_on_off"; a missing value counts
     * as "on".
     */
    SharedPreferences notificationsShared;
    /**
     * Applies the stored choice at launch, setting both the tab icon and the OneSignal
     * subscription, so the push state matches what the header shows.
     */
    private void setUpNotifications()
    {
        notificationsShared = getSharedPreferences("notifications",Context.MODE_PRIVATE);


        if (notificationsShared.getString("notifications_on_off","on").equalsIgnoreCase("on"))
        {
            headerTab.getTabAt(3).setIcon(R.drawable.notification_on);
            OneSignal.setSubscription(true);
        }
        else
        {
            headerTab.getTabAt(3).setIcon(R.drawable.notification_off);
            OneSignal.setSubscription(false);
        }
    }

    /**
     * Not cancelable, so the user can close it only by opening newAppLink through the positive
     * button.
     */
    private void ShowMessagePopup()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.tekstishkarko));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.butonishkarko),
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(newAppLink));
                        startActivity(i);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }



    private void loadRewardedVideoAd()
    {
        // The ad unit id comes from the rewarded_video string resource; a result arrives through
        // onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd.loadAd(getApplicationContext().getString(R.string.rewarded_video),new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        // Each completed reward adds exactly one coin, for example 7 becomes 8, and the open
        // dialog's text is updated to match.
        my_money_shared_edit.putInt("money",my_money_shared.getInt("money",0)+1).apply();
        moneyDialog.setText(my_money_shared.getInt("money",0)+"");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        // Requests the next video as soon as one is closed, so another can be shown without
        // reopening the dialog.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    {
        // The dialog views exist only after moneyPopup has run; before that, a failed load changes
        // nothing on screen.
        if(video_click_revard!=null)
        {
            video_click_revard.setEnabled(false);
            rewarded_video_image.setImageResource(R.drawable.video_rewarded_hiri);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        if(video_click_revard!=null)
        {
            video_click_revard.setEnabled(true);
            rewarded_video_image.setImageResource(R.drawable.video_rewarded);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
    /**
     * Connects to Play Billing with this activity as the purchase listener and prepares the
     * product query used by every purchase button.
     */
    private void setUpBilling()
    {
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Once connected, items the store already holds are read back and passed to
                // handlePurchase, so the ad-free state is re-derived at every launch; any
                // exception there is swallowed.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK)
                {
                    // The BillingClient is ready. You can query purchases here.

                    Purchase.PurchasesResult queryPurchase=billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> queryPurchases=queryPurchase.getPurchasesList();
                    try
                    {
                        handlePurchase(queryPurchases);
                    }
                    catch (Exception ex)
                    {

                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        // The five one-time item ids; the purchase buttons pick from the returned details by index
        // and assume the ids arrive sorted as strings.
        List<String> skuList=new ArrayList<>();
        skuList.add("60_monedha");
        skuList.add("120_monedha");
        skuList.add("240_monedha");
        skuList.add("appi_pa_reklama");
        skuList.add("appi_pa_reklama_dhe_monedha");
        params_billing=SkuDetailsParams.newBuilder();
        params_billing.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
    }

    /**
     * Called by the billing library after a purchase flow. Ad-removal items go through
     * handlePurchase, coin packs are credited and consumed, and ad-removal items are acknowledged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
        {
            // Runs first so the "reklamat" value is written before the loop acknowledges the same
            // items; on a first ad-free purchase it also restarts the activity.
            handlePurchase(purchases);
            for (Purchase purchase : purchases)
            {
                // Pending or otherwise incomplete purchases are skipped, so coins are added only
                // for completed payments.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                {
                    continue;
                }
                if(purchase.getSku().equalsIgnoreCase("60_monedha"))
                {
                    // Adds the pack size to the stored balance, so 15 coins plus the 60 pack gives
                    // 75. The purchase is then consumed through fshi_purchase so the same pack can
                    // be bought again.
                    my_money_shared_edit.putInt("money",my_money_shared.getInt("money",0)+60).apply();
                    procesimi_pagesave.fshi_purchase(purchase,billingClient);
                }
                else if(purchase.getSku().equalsIgnoreCase("120_monedha"))
                {
                    my_money_shared_edit.putInt("money",my_money_shared.getInt("money",0)+120).apply();
                    procesimi_pagesave.fshi_purchase(purchase,billingClient);
                }
                else if(purchase.getSku().equalsIgnoreCase("240_monedha"))
                {
                    my_money_shared_edit.putInt("money",my_money_shared.getInt("money",0)+240).apply();
                    procesimi_pagesave.fshi_purchase(purchase,billingClient);
                }
                else if(purchase.getSku().equalsIgnoreCase("appi_pa_reklama_dhe_monedha"))
                {
                    // Ad-removal items are acknowledged, not consumed, so the store keeps them
                    // owned and setUpBilling finds them again at the next launch.
                    acknowledgePurchase(purchase);
                }
                else if(purchase.getSku().equalsIgnoreCase("appi_pa_reklama"))
                {
                    acknowledgePurchase(purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && purchases != null)
        {
            handlePurchase(purchases);
        }
    }


    /**
     * Acknowledges only completed purchases that have not been acknowledged yet; the response
     * listener ignores the result.
     */
    private void acknowledgePurchase(Purchase purchas)
    {
        if (purchas.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            if (!purchas.isAcknowledged())
            {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchas.getPurchaseToken())
                        .build();
                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener=new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                    }


                };
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }


    /**
     * Writes the id of each completed ad-removal item into "reklamat". When the key was unset, the
     * activity is finished and started again with the same intent, so the screen is rebuilt in its
     * ad-free state.
     */
    private void handlePurchase(List<Purchase> purchases)
    {

        for(Purchase purchase:purchases)
        {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
            {
                continue;
            }
            // Each matching item rewrites the key, so when both ad items are owned, the one that
            // comes later in the list is stored.
            if(purchase.getSku().equalsIgnoreCase("appi_pa_reklama_dhe_monedha")==true)
            {
                if(adsShared.getString("reklamat","null").equalsIgnoreCase("null"))
                {
                    adsShared.edit().putString("reklamat","appi_pa_reklama_dhe_monedha").apply();
                    // finish followed by startActivity(getIntent()) relaunches this home screen;
                    // the write after the if runs in both branches and leaves the same value
                    // stored.
                    finish();
                    startActivity(getIntent());
                }
                adsShared.edit().putString("reklamat","appi_pa_reklama_dhe_monedha").apply();
            }
            else if(purchase.getSku().equalsIgnoreCase("appi_pa_reklama")==true)
            {
                if(adsShared.getString("reklamat","null").equalsIgnoreCase("null"))
                {
                    adsShared.edit().putString("reklamat","appi_pa_reklama").apply();
                    finish();
                    startActivity(getIntent());
                }
                adsShared.edit().putString("reklamat","appi_pa_reklama").apply();
            }
        }
    }
}
