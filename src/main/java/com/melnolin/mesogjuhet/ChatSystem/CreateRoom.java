/*
 * Runs a screen where the user registers a lowercase username as a top-level Firebase node that
 * holds a room (roomID and roomName), looks up another user's room by that ID, and opens a room by
 * starting TestCategories with its id and name. onCreate wires everything in a fixed order:
 * setUpData reads the preferences and views, setUpFrendList and setButtonClickListener attach the
 * friends list and a live listener on the user's own room, and setUpAds creates the ad helper that
 * later gates every navigation. A coin balance in the "my_money" preferences drops by one each
 * time the user enters their own room. Rewarded videos and in-app purchases refill it, unless the
 * REMOVE_ADS preference switches the screen to unlimited mode. Rooms opened from search results
 * are remembered as friends in the "Frend_List" preferences as an encoded comma-separated list.
 */
package com.melnolin.mesogjuhet.ChatSystem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.ChatSystem.Rooms.Frend_list_model;
import com.melnolin.mesogjuhet.ChatSystem.Rooms.RoomObject;
import com.melnolin.mesogjuhet.ChatSystem.Rooms.TestCategories;
import com.melnolin.mesogjuhet.DetectKeyboard;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.Procesimi_Pagesave;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity implements both the ad and the billing callbacks itself, so coins granted there are
 * written straight to the same preferences and counter view that the room buttons read.
 */
public class CreateRoom extends AppCompatActivity implements RewardedVideoAdListener,PurchasesUpdatedListener {

    /**
     * Ad helper created in setUpAds. It is passed to AppActionBar and checked before each room
     * start and on back, so it must exist before any of those run.
     */
    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;

    private FirebaseDatabase database;
    /**
     * myRoomButton is the card for the user's own room and stays hidden until displayMyRoom finds
     * a room with a name.
     */
    private MaterialCardView myRoomButton, searchRoom;
    private ListView rooms;
    private TextView friendsRoomTextview;
    private DatabaseReference roomReference, roomNameReference;
    /**
     * Holds the room found by the last search. displayRooms clears it first, so it never holds
     * more than one entry.
     */
    private List<RoomObject> roomsList;
    private SharedPreferences sharedPreferences,slideri_info;
    private DatabaseReference roomsReference;
    /**
     * Handle of the persistent listener on the own room node, kept so that addRoomsEventListeners
     * and onDestroy can detach it.
     */
    private ValueEventListener myRoomListener;
    /**
     * username is lowercased and serves both as the user's top-level database key and as the ID of
     * their own room. An empty value means no user is registered on this device.
     */
    private String name, username;
    private TextView myRoomText, welcomeMessage;
    /**
     * createUser is shown only while there is no user, and fshijUser only while there is one.
     */
    private MaterialCardView createUser,fshijUser;
    private EditText kerkoText;
    private RelativeLayout newUserLoading;
    /**
     * Loading overlay. It is shown at start and for each search, and hidden once the matching
     * database read returns or is cancelled.
     */
    private RelativeLayout searchingRoom;




      Method_called method_called;
      /**
       * Shared click animation, loaded in setUpData and replayed on tapped views.
       */
      Animation scale_animation=null;

    //Rewarded price
    private RewardedVideoAd mRewardedVideoAd;
      /**
       * The editor and my_money_shared both point at the "my_money" file. Every change to "money"
       * goes through the editor and is then read back through the reader to refresh my_money_num.
       */
      SharedPreferences.Editor my_money_shared_edit;
      private SharedPreferences my_money_shared,infiniteMoney;
      TextView my_money_num;
       /**
        * True when REMOVE_ADS holds the stored value checked in setUpData. In that mode coins are
        * never charged and the counter does not open the coin dialog.
        */
       private boolean infiniteMoney_boolean=false;




    //Si funkson List frendesh
    ImageButton info_slide;
    ListView lista_shokeve;
    private SharedPreferences frendlist_sharedPreferenc;
    SharedPreferences.Editor savefrend_sharedPreferences;
    String frend_list_string;
    /**
     * In-memory copy of the friends list, loaded from "frend_list" in setUpData and written back
     * in full after every add or delete.
     */
    ArrayList<Frend_list_model> shoket_list;
    /**
     * Overlay panel holding the friends list, opened by shoket_online_onClick and hidden by
     * close_menu.
     */
    private MaterialCardView frendlist_menu;
    

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfida_create_room);

        // The order matters: setUpData finds the views and loads shoket_list, which setUpFrendList
        // then binds. It also sets database and username, which setButtonClickListener needs to
        // attach the own-room listener.
        setUpData();
        setUpFrendList();
        setButtonClickListener();
        // setUpAds must run before the AppActionBar below is built, because that constructor
        // receives reklamat.
        setUpAds();

        info_slide=findViewById(R.id.info_slide);

        info_slide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load_slider();
            }
        });



        //Laj headerin e menus
        new AppActionBar(CreateRoom.this,
                findViewById(R.id.backButton),
                findViewById(R.id.activityTitle),
                getString(R.string.sfido_mikun),
                findViewById(R.id.shareButton),
                reklamat);



        MobileAds.initialize(this, getString(R.string.app_id));

        // This activity receives the rewarded ad's callbacks, and the first load starts right away
        // so an ad can be ready when the coin dialog opens.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        // This only opens the billing connection and prepares the query parameters. Product
        // details are fetched later, on each coin card tap.
        setUpBilling();//Nisja e Billing po pergaditet


        //Drejt e mhitja e dialogut
        if (slideri_info.getString("slider_info","null").equalsIgnoreCase("null"))
        {
            // The slider opens by itself only once. The "null" default comes back until a value is
            // stored, and the value written right after stops it on later launches.
            load_slider();
            slideri_info.edit().putString("slider_info","e_shikuar").apply();
        }

    }


    /**
     * Current slide, from 1 to 3. load_slider resets it to 1 each time the dialog opens, and the
     * next and back buttons move it one step at a time.
     */
    int count_slider=1;
    /**
     * Shows a three-step info dialog that cannot be cancelled by back or outside taps.
     * change_slide swaps the image and text as count_slider changes, and only the close icon
     * dismisses it.
     */
    public void load_slider()
    {
        count_slider=1;
        Dialog dialog=new Dialog(CreateRoom.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_slideri_challange_info);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(false);
        dialog.show();

        TextView text_slide=dialog.findViewById(R.id.text_slide);
        ImageView image_slide=dialog.findViewById(R.id.image_slide);
        ImageView back_button=dialog.findViewById(R.id.back_button);
        ImageView next_button=dialog.findViewById(R.id.next_button);
        ImageView closeTestsPopup=dialog.findViewById(R.id.closeTestsPopup);

        // Slide 1 has no previous slide, so back starts hidden; change_slide shows it again from
        // slide 2 onward.
        back_button.setVisibility(View.GONE);

        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count_slider++;
                change_slide(count_slider,back_button,next_button,image_slide,text_slide);
            }
        });


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count_slider--;
                change_slide(count_slider,back_button,next_button,image_slide,text_slide);
            }
        });


        closeTestsPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



    }

    /**
     * Updates the views for slide i. The value stays between 1 and 3 because back is hidden on
     * slide 1 and next is hidden on slide 3. Example: from 2, next gives 3, which hides next; back
     * then gives 2, which shows both buttons again.
     */
    public void change_slide(int i,ImageView back_button,ImageView next_button,ImageView image_slide,TextView text_slide)
    {
        if (i==1)
        {
            back_button.setVisibility(View.GONE);
            text_slide.setText(getString(R.string.sider_challange_1));
            image_slide.setImageResource(R.drawable.slide_1_challenge);


        }
        else if (i==2)
        {
            back_button.setVisibility(View.VISIBLE);
            next_button.setVisibility(View.VISIBLE);
            text_slide.setText(getString(R.string.sider_challange_2));
            image_slide.setImageResource(R.drawable.slide_2_challenge);


        }

        else if (i==3)
        {
            next_button.setVisibility(View.GONE);
            text_slide.setText(getString(R.string.sider_challange_3));
            image_slide.setImageResource(R.drawable.slide_3_challenge);


        }
    }



    /**
     * Client and query parameters are built in setUpBilling and reused by every coin card tap.
     * billingClient is closed in onDestroy.
     */
    BillingClient billingClient;
    SkuDetailsParams.Builder params_billing;
    Procesimi_Pagesave procesimi_pagesave;
    /**
     * Purchase results arrive in onPurchasesUpdated because this activity is set as the listener.
     * Pending purchases may come back too, and that method skips them.
     */
    private void setUpBilling() {

        billingClient = BillingClient.newBuilder(CreateRoom.this)
                .setListener(CreateRoom.this)
                .enablePendingPurchases()
                .build();


        // The connection is asynchronous, and neither callback changes any state here.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {


            }
        });






        //Queryja Billing
        List<String> skuList = new ArrayList<>();
        // These are the only product IDs queried. onPurchasesUpdated credits coins only for the
        // three coin products among them.
        skuList.add("60_monedha");
        skuList.add("120_monedha");
        skuList.add("240_monedha");
        skuList.add("appi_pa_reklama");
        skuList.add("appi_pa_reklama_dhe_monedha");

        params_billing = SkuDetailsParams.newBuilder();
        params_billing.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);


    }










    /**
     * Loads an ad into the shared instance. It is called once at start and again after every
     * close, so a fresh ad can be ready for the next dialog.
     */
    private void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd(getApplicationContext().getString(R.string.rewarded_video),
                new AdRequest.Builder().build());
    }





    /**
     * Creates the ad helper and loads the banner into the adView container.
     */
    private void setUpAds()
    {
        adContainerView = findViewById(R.id.adView);
        reklamat=new ReklamatPopupat(CreateRoom.this);
        reklamat.loadBanner(adContainerView);
    }





    /**
     * Gathers views, preference files and the stored user. It then either greets the existing user
     * and arms deletion, or arms the create-user flow. It also sets infiniteMoney_boolean, which
     * the room buttons rely on.
     */
    private void setUpData()
    {
        procesimi_pagesave=new Procesimi_Pagesave();



        //Adapteri dhe Lista e shokeve
        savefrend_sharedPreferences=getSharedPreferences("Frend_List", Context.MODE_PRIVATE).edit();
        my_money_num=findViewById(R.id.my_money_num);
        lista_shokeve=findViewById(R.id.lista_shokeve);
        frendlist_menu=findViewById(R.id.frendlist_menu);




        method_called=new Method_called(CreateRoom.this);
        scale_animation= AnimationUtils.loadAnimation(CreateRoom.this,R.anim.play_animation);
        rooms = findViewById(R.id.rooms);

        friendsRoomTextview=findViewById(R.id.friendsRoomTextview);
        myRoomButton = findViewById(R.id.myRoomButton);
        myRoomText = findViewById(R.id.myRoomText);
        kerkoText = findViewById(R.id.kerkoText);
        createUser = findViewById(R.id.createUser);
        welcomeMessage = findViewById(R.id.welcome_message);
        searchingRoom = findViewById(R.id.searchingRoom);
        fshijUser = findViewById(R.id.fshijUser);
        database = FirebaseDatabase.getInstance();
        sharedPreferences = getSharedPreferences("CHAT_USER_DATA", MODE_PRIVATE);
        my_money_shared_edit = getSharedPreferences("my_money",MODE_PRIVATE).edit();
        slideri_info = getSharedPreferences("Slideri_info",MODE_PRIVATE);

        my_money_shared = getSharedPreferences("my_money",MODE_PRIVATE);
        // A missing balance reads as 0 coins.
        my_money_num.setText(""+my_money_shared.getInt("money",0));


        infiniteMoney = getSharedPreferences("REMOVE_ADS", MODE_PRIVATE);

        // Stays visible until the first own-room callback in displayMyRoom hides it.
        searchingRoom.setVisibility(View.VISIBLE);

        //Lista e shokeve
        shoket_list=new ArrayList<>();
        frendlist_sharedPreferenc = getSharedPreferences("Frend_List", MODE_PRIVATE);
        frend_list_string=frendlist_sharedPreferenc.getString("frend_list","");

        // Each saved entry is an encoded name, a dash and an encoded id, followed by a comma.
        // Example: "Ana%2DMaria-ana," splits on "," into one entry, because split drops the
        // trailing empty part. Splitting that on "-" gives "Ana%2DMaria" and "ana", which decode
        // to "Ana-Maria" and "ana".
        if (!frend_list_string.equalsIgnoreCase("")) {

            ArrayList<String> myList = new ArrayList<String>(Arrays.asList(frend_list_string.split(",")));
            for (int i=0;i<myList.size();i++)
            {
                String [] emri=myList.get(i).split("-");
                Frend_list_model model=new Frend_list_model(Uri.decode(emri[0]),Uri.decode(emri[1]));
                shoket_list.add(model);
            }
        }




        name = sharedPreferences.getString("name", "");
        // Lowercased on read, so it matches room IDs, which are lowercased too.
        username = sharedPreferences.getString("username", "").toLowerCase();

        roomsList = new ArrayList<>();
        // A non-empty stored username means registration already happened; otherwise only the
        // create-user button is offered.
        if (!username.trim().isEmpty()) {
            welcomeMessage.setText(getString(R.string.welcome_message) + " " + username);
            welcomeMessage.setVisibility(View.VISIBLE);
            fshijUser.setVisibility(View.VISIBLE);
            setDeleteUserClick();
        } else {
            createUser.setVisibility(View.VISIBLE);
            createNewUser();
        }

        searchRoom = findViewById(R.id.kerko);
        searchRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Blank queries, including ones made only of spaces, return here before the loader
                // is shown.
                if (kerkoText.getText().toString().trim().toLowerCase().isEmpty() &&
                        kerkoText.getText().toString().trim().isEmpty())
                    return;
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(kerkoText.getWindowToken(), 0);
                searchingRoom.setVisibility(View.VISIBLE);
                searchRoom();

            }
        });

        //Kontrolloh a i ka appi sha reklamat ose jo
        if (infiniteMoney.getString("reklamat","null").equalsIgnoreCase("appi_pa_reklama_dhe_monedha"))
        {

            // Only the stored value "appi_pa_reklama_dhe_monedha", one of the SKUs queried in
            // setUpBilling, switches on unlimited mode. Any other value, including the "null"
            // default, keeps coins counted.
            findViewById(R.id.infiniteIconRoom).setVisibility(View.VISIBLE);
            my_money_num.setVisibility(View.GONE);
            infiniteMoney_boolean=true;
        }
        else
        {
            infiniteMoney_boolean=false;
        }


    }






       /**
        * Opens the coin dialog from the counter. In unlimited mode the tap does nothing, not even
        * the sound.
        */
       public void my_money_onClick(View v)
        {


            if(infiniteMoney_boolean==true)
                return;

            method_called.playSound();
            v.startAnimation(scale_animation);
            monedhat_dialog();
        }
        /**
         * Views of the most recently opened coin dialog, kept as fields so the rewarded-ad
         * callbacks can update them. They stay null until a dialog has been opened once.
         */
        RelativeLayout video_click_revard;
        ImageView rewarded_video_image;
        /**
         * Builds a new coin dialog on every call, with a rewarded-video card and three purchase
         * cards. It opens from the counter and also when a room entry is refused for lack of
         * coins.
         */
        public void monedhat_dialog()
    {

        Dialog dialog=new Dialog(CreateRoom.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_buy_money);
        dialog.show();

        //Video Rewarded
        video_click_revard = dialog.findViewById(R.id.video_click_revard);
        rewarded_video_image=dialog.findViewById(R.id.rewarded_video);


        MaterialCardView coin_60_card =dialog.findViewById(R.id.coin_60_click);
        MaterialCardView coin_120_card =dialog.findViewById(R.id.coin_120_click);
        MaterialCardView coin_240_card =dialog.findViewById(R.id.coin_240_click);
        MaterialCardView video_card =dialog.findViewById(R.id.video_click_card);


        // Shows the unavailable image when no ad is loaded yet. onRewardedVideoAdLoaded switches
        // it back if loading finishes while the dialog is open.
        if(!mRewardedVideoAd.isLoaded())
        {
            rewarded_video_image.setImageResource(R.drawable.video_rewarded_hiri);
        }


        video_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                method_called.playSound();
                // A tap while no ad is loaded does nothing beyond the sound.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });






        coin_60_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                method_called.playSound();
                // Product details are queried fresh on every tap. With a null list or a non-OK
                // code, no flow is launched and nothing is shown.
                billingClient.querySkuDetailsAsync(params_billing.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                        if (list != null) {
                            if (billingResult.getResponseCode() == BillingClient.ResponseCode.OK) {

                                    // Launches the details at index 2 of the returned list. The
                                    // coins granted later depend on the SKU of the finished
                                    // purchase in onPurchasesUpdated, not on which card was
                                    // tapped.
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(list.get(2))
                                            .build();
                                    billingClient.launchBillingFlow(CreateRoom.this, billingFlowParams);

                            }

                        }

                    }
                });
            }
        });



        coin_120_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                method_called.playSound();
                billingClient.querySkuDetailsAsync(params_billing.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                        if (list != null) {
                            if (billingResult.getResponseCode() == BillingClient.ResponseCode.OK) {

                                // This card launches index 0 of the returned details list.
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                billingClient.launchBillingFlow(CreateRoom.this, billingFlowParams);


                            }

                        }

                    }
                });
            }
        });





        coin_240_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                method_called.playSound();
                billingClient.querySkuDetailsAsync(params_billing.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                        if (list != null) {
                            if (billingResult.getResponseCode() == BillingClient.ResponseCode.OK) {

                                // This card launches index 1 of the returned details list.
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(1))
                                        .build();
                                billingClient.launchBillingFlow(CreateRoom.this, billingFlowParams);


                            }

                        }

                    }
                });
            }
        });




    }









    @Override
    public void onResume() {
        // The rewarded ad follows the activity lifecycle: it is resumed, paused and destroyed
        // together with it.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        // Ends the billing connection and detaches the own-room listener, so no more room
        // callbacks reach this activity's views after it is destroyed.
        billingClient.endConnection();
        roomsReference.removeEventListener(myRoomListener);
        super.onDestroy();
    }





    /**
     * Arms the friends-list item click and starts listening to the user's own room. It must run
     * after setUpData, because addRoomsEventListeners needs database and username.
     */
    private void setButtonClickListener()
    {

        lista_shokeve.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                method_called.playSound();
                // Without a registered user, the tap only shows a toast.
                if (username.trim().isEmpty())
                {
                    method_called.show_toast(getApplicationContext().getString(R.string.create_user));
                    return;
                }

                TextView emri_view =view.findViewById(R.id.emri_shokit);



            }
        });

        addRoomsEventListeners();

    }


    public void close_menu(View v)
    {
        method_called.playSound();
        // Hides the panel that shoket_online_onClick opened.
        frendlist_menu.setVisibility(View.GONE);
    }

    /**
     * Binds shoket_list to the friends ListView. Calling it again installs a fresh adapter, which
     * is how a deletion redraws the list.
     */
    private void setUpFrendList()
    {


        lista_shokeve.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return shoket_list.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                LayoutInflater layoutInflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                @SuppressLint("ViewHolder") View v= layoutInflater.inflate(R.layout.lista_shokeve,null);
                TextView emri_shokit=v.findViewById(R.id.emri_shokit);
                TextView id_shokit=v.findViewById(R.id.id_shokit);
                ImageView delete_frend=v.findViewById(R.id.delete_frend);
                TextView frend_click=v.findViewById(R.id.frend_click);

                emri_shokit.setText(shoket_list.get(position).getEmri());
                id_shokit.setText(getString(R.string.id) + ": " + shoket_list.get(position).getID());
                frend_click.setText(shoket_list.get(position).getEmri());

                // The lowercased friend ID is stored as the view tag and becomes the room_id extra
                // on tap.
                frend_click.setTag(shoket_list.get(position).getID().toLowerCase());
                emri_shokit.setTag(shoket_list.get(position).getID().toLowerCase());

                //Fshij shokun
                delete_frend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when the row was built, saves the
                        // shortened list, then rebuilds the adapter so the positions match the
                        // list again.
                        shoket_list.remove(position);
                        savefrend_sharedPreferences.putString("frend_list",arraylist_to_string(shoket_list)).apply();
                        setUpFrendList();
                    }
                });



                frend_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A friend's room opens straight into TestCategories. Unlike the room
                        // cards, no username check, coin charge or ad gate applies here.
                        Intent secondActivity=new Intent(CreateRoom.this,TestCategories.class);
                        secondActivity.putExtra("room_id", frend_click.getTag().toString().trim().toLowerCase());
                        secondActivity.putExtra("room_name", frend_click.getText().toString().trim());
                        startActivity(secondActivity);

                    }
                });
                return v;
            }
        });

    }


    /**
     * Remembers a room as a friend after it is opened from search results. The user's own ID and
     * any ID already present (compared without case) are skipped, so each ID appears once.
     */
    public void save_frend_to_list(String id,String emri)
    {

        //Kontrollo a eshte autori id e shokut
        if (username.equalsIgnoreCase(id.trim()))
        {
            return;
        }
        if (arraylist_contains(shoket_list,id)==true)
        {
            return;
        }

        Frend_list_model model=new Frend_list_model(emri.trim(),id.trim());
        shoket_list.add(model);

        // Save the whole current list so friends added or removed earlier in this session are kept
        savefrend_sharedPreferences.putString("frend_list",arraylist_to_string(shoket_list)).apply();
    }
    /**
     * Linear scan with a case-insensitive match. Example: a list holding the ID "ana" with id
     * "ANA" gives true.
     */
    public Boolean arraylist_contains(ArrayList<Frend_list_model> shoket_list,String id)
    {
        Boolean contains=false;
        for (int i=0;i<shoket_list.size();i++)
        {
            if (shoket_list.get(i).getID().equalsIgnoreCase(id)) {
                contains=true;
            }

        }
        return contains;
    }
    /**
     * Writes the list in the format setUpData parses: encoded name, dash, encoded id and comma for
     * every entry. The result always ends with a comma, and an empty list gives an empty string.
     */
    public String arraylist_to_string(ArrayList<Frend_list_model> shoket_list)
    {
        String frend_list_strig="";
        for (Frend_list_model model : shoket_list)
        {
            String emri= model.getEmri();
            String num_id= model.getID();
            frend_list_strig=frend_list_strig+kodo(emri)+"-"+kodo(num_id)+",";
        }

    return frend_list_strig;
    }

    // Emri dhe id ruhen te koduara, qe presja dhe viza e tyre te mos ndajne listen
    private static String kodo(String teksti)
    {
        // Uri.encode already escapes commas but leaves dashes as they are, so dashes are replaced
        // by hand. Example: "Ana-Maria" becomes "Ana%2DMaria", which Uri.decode turns back into
        // "Ana-Maria".
        return Uri.encode(teksti).replace("-", "%2D");
    }

    // Nje id ose perdorues eshte nje celes i databazes: pa ndares te rruges dhe pa shenja te ndaluara
    private static boolean celesILejuar(String celesi)
    {
        // Rejects any of / . # $ [ ]. Firebase forbids the last five in keys, and / would nest the
        // path. Example: "ana.b" fails and "ana_b" passes.
        return celesi.matches("[^/.#$\\[\\]]*");
    }





    /**
     * Opens the friends panel, or shows a toast when the list is empty.
     */
    public void shoket_online_onClick(View v)
    {

        method_called.playSound();
        v.startAnimation(scale_animation);

           if (shoket_list.isEmpty()==true)
           {
               method_called.show_toast(getApplicationContext().getString(R.string.nuk_keni_ende_shok));
               return;
           }


        //Hape List frendetonline
        frendlist_menu.setVisibility(View.VISIBLE);



    }






    /**
     * Detaches any listener on the previous username before pointing roomsReference at the current
     * one, so the old room stops driving the card once a new user registers. Example: username
     * "ana" watches "ana/room".
     */
    private void addRoomsEventListeners() {
        if (myRoomListener != null)
            roomsReference.removeEventListener(myRoomListener);
        roomsReference = database.getReference(username + "/room");
        displayMyRoom();
    }

    /**
     * Reads the typed ID lowercased and clears the field. The user's own ID and IDs that are not
     * valid keys end the loader with a toast; anything else starts the single read in
     * displayRooms.
     */
    public void searchRoom() {
        String roomId = kerkoText.getText().toString().toLowerCase();
        kerkoText.setText("");

        // The user's own room is never listed through search; displayMyRoom shows it in its own
        // card.
        if (roomId.trim().toLowerCase().equalsIgnoreCase(username)) {
            searchingRoom.setVisibility(View.GONE);
            method_called.show_toast(getString(R.string.can_not_search_your_room));
        } else if (!celesILejuar(roomId)) {
            searchingRoom.setVisibility(View.GONE);
            method_called.show_toast(getString(R.string.room_not_found));
        } else
            displayRooms(roomId);

    }




    /**
     * Binds roomsList to the results ListView. Each row's button opens that room.
     */
    private void setUpRoomsList() {
        rooms.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return roomsList.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                @SuppressLint("ViewHolder") View v = inflater.inflate(R.layout.list_rooms, null);
                final TextView roomName = v.findViewById(R.id.roomName);
                TextView roomId = v.findViewById(R.id.roomId);
                MaterialCardView buttonButton = v.findViewById(R.id.buttonButton);
                roomName.setText(roomsList.get(i).getRoomName());
                roomId.setText("ID: " + roomsList.get(i).getRoomID());

                // The room ID is kept as the name view's tag and read back on tap.
                roomName.setTag(roomsList.get(i).getRoomID().toLowerCase());


                buttonButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        method_called.playSound();

                        if (username.trim().isEmpty())
                        {
                            method_called.show_toast(getApplicationContext().getString(R.string.create_user));
                            return;
                        }

                        // view here is the tapped card, so findViewById searches inside that card
                        // for the name view and its tag.
                        TextView emri_view =view.findViewById(R.id.roomName);


                        // A charge applies only when the room ID equals the user's own username,
                        // which means their own room. With 3 coins, entering leaves 2. With 0
                        // coins, the coin dialog opens instead and nothing starts.
                        if (username.equalsIgnoreCase(emri_view.getTag().toString().trim().toLowerCase())){
                            if (!infiniteMoney_boolean)
                            {
                                if (my_money_shared.getInt("money",0)==0)
                                {
                                    method_called.show_toast(getApplicationContext().getString(R.string.nuk_keni_monedha_mjaftueshem));
                                    monedhat_dialog();
                                    return;
                                }
                                // The counter is refreshed from the stored value after the write,
                                // so it shows what was saved.
                                Integer int_money=my_money_shared.getInt("money",0)-1;
                                my_money_shared_edit.putInt("money",int_money).apply();
                                my_money_num.setText(""+my_money_shared.getInt("money",0));
                            }




                        }


                        Intent secondActivity=new Intent(CreateRoom.this,TestCategories.class);
                        secondActivity.putExtra("room_id", emri_view.getTag().toString().toLowerCase());
                        secondActivity.putExtra("room_name", emri_view.getText().toString().trim());
                        // Entering a found room also adds it to the friends list.
                        // save_frend_to_list ignores it if it is the user's own room or already
                        // saved.
                        save_frend_to_list(emri_view.getTag().toString().toLowerCase(),emri_view.getText().toString().trim());


                    // The intent goes to reklamat first. This method calls startActivity itself
                    // only in the branches where no popup is shown.
                    reklamat.cancel_add_x(secondActivity);
                    if (reklamat.isReadyToShow()) {
                        if (reklamat.popupi_gatshem())
                            reklamat.show_popup();
                        else
                        {
                          reklamat.resetCounter();
                            startActivity(secondActivity);
                        }
                    } else{
                        startActivity(secondActivity);
                    }




                    }
                });
                return v;
            }
        });
    }






    /**
     * Arms the create-user button to open a name and username dialog. The dialog's loader is
     * stored in newUserLoading so userLogin can hide it on every outcome.
     */
    public void createNewUser() {
        createUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(CreateRoom.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.sfida_popup_create_username);
                dialog.show();

                final EditText name = dialog.findViewById(R.id.nameText);

                final EditText username = dialog.findViewById(R.id.usernameText);
                MaterialCardView hyrButton = dialog.findViewById(R.id.hyrButton);
                newUserLoading = dialog.findViewById(R.id.newUserLoading);
                hyrButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        newUserLoading.setVisibility(View.VISIBLE);
                        userLogin(dialog, name, username);

                    }
                });
            }
        });
    }


    /**
     * Validates the entered fields, then reads the top-level node named by the username once to
     * decide whether it is taken. The parameters shadow the name and username fields, which is why
     * the fields are set through CreateRoom.this.
     */
    private void userLogin(final Dialog dialog, final EditText name, final EditText username) {
        final String emri = name.getText().toString();
        final String user = username.getText().toString().toLowerCase();


        // Empty fields after trimming, or a username with forbidden key characters, stop here with
        // a toast.
        if (emri.trim().isEmpty() || user.trim().isEmpty()) {
            method_called.show_toast(getApplicationContext().getString(R.string.filll_all_fields));
            newUserLoading.setVisibility(View.GONE);
        } else if (!celesILejuar(user)) {
            method_called.show_toast(getApplicationContext().getString(R.string.username_not_allowed));
            newUserLoading.setVisibility(View.GONE);
        } else {
            DatabaseReference userReference = database.getReference(user);
            userReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // Any data under that key means the username is already in use. The dialog
                    // stays open for another try.
                    if (dataSnapshot.exists()) {
                        method_called.show_toast(getApplicationContext().getString(R.string.username_exists));
                    } else {


                        // Saved to the same CHAT_USER_DATA file that setUpData reads, so the user
                        // survives restarts.
                        SharedPreferences.Editor sharedPreferences = getSharedPreferences("CHAT_USER_DATA", MODE_PRIVATE).edit();
                        sharedPreferences.putString("username", user).apply();
                        sharedPreferences.putString("name", emri).apply();

                        CreateRoom.this.name = emri;
                        CreateRoom.this.username = user;


                        dialog.dismiss();
                        createUser.setVisibility(View.GONE);
                        welcomeMessage.setVisibility(View.VISIBLE);
                        welcomeMessage.setText(getString(R.string.welcome_message) + " " + CreateRoom.this.username);
                        welcomeMessage.setVisibility(View.VISIBLE);
                        fshijUser.setVisibility(View.VISIBLE);

                        // saveRoom writes the new room and re-attaches the own-room listener for
                        // the new username.
                        saveRoom();
                        DetectKeyboard.forceCloseKeyboard(findViewById(R.id.linearLayout));

                    }
                    newUserLoading.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    newUserLoading.setVisibility(View.GONE);
                }
            });


        }
    }


    /**
     * Reads roomId/room once, and the loader hides on either result. The roomName and roomID
     * children fill a single RoomObject that replaces the previous result. Example: searching
     * "ana" reads "ana/room" and shows one row with the stored name and the ID "ana".
     */
    private void displayRooms(final String roomId) {
        database.getReference(roomId + "/room").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                searchingRoom.setVisibility(View.GONE);


                if (dataSnapshot.exists()) {
                    roomsList.clear();
                    Iterable<DataSnapshot> rooms = dataSnapshot.getChildren();
                    // A single RoomObject is filled, so only the roomName and roomID children
                    // count; any other child is ignored.
                    RoomObject room = new RoomObject();
                    for (DataSnapshot snapshot : rooms) {
                        if (snapshot.getKey().equalsIgnoreCase("roomName"))
                            room.setRoomName(snapshot.getValue().toString());
                        if (snapshot.getKey().equalsIgnoreCase("roomID"))
                            room.setRoomID(snapshot.getValue().toString().toLowerCase());

                    }

                    friendsRoomTextview.setVisibility(View.VISIBLE);
                    roomsList.add(room);
                    setUpRoomsList();
                } else {
                    // No node at that path means there is no such user or room.
                    method_called.show_toast(getString(R.string.room_not_found));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                searchingRoom.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Persistent listener. It fires once when attached and again on every change to the own room,
     * each time refreshing the card, its click handler, and the share, money and delete buttons.
     */
    private void displayMyRoom() {
        myRoomListener = roomsReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                if (dataSnapshot.exists()) {
                    Iterable<DataSnapshot> room = dataSnapshot.getChildren();
                    RoomObject roomObject = new RoomObject();
                    for (DataSnapshot d : room) {
                        if (d.getKey().equalsIgnoreCase("roomName"))
                            roomObject.setRoomName(d.getValue().toString());
                        if (d.getKey().equalsIgnoreCase("roomID"))
                            roomObject.setRoomID(d.getValue().toString().toLowerCase());
                    }


                    // Callbacks where roomName is missing or empty leave the card untouched, so a
                    // snapshot holding only roomID never shows a half-filled card.
                    if (roomObject.getRoomName() != null && !roomObject.getRoomName().isEmpty()) {

                    roomsList.clear();
                    myRoomButton.setVisibility(View.VISIBLE);
                    myRoomText.setVisibility(View.VISIBLE);
                    final TextView roomN = findViewById(R.id.roomName);
                    TextView room_id_text = findViewById(R.id.roomId);

                    roomN.setText(roomObject.getRoomName());
                    room_id_text.setText(getString(R.string.id) + ":" + roomObject.getRoomID().toLowerCase());

                    roomN.setTag(roomObject.getRoomID().toLowerCase());


                    myRoomButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            method_called.playSound();

                            if (username.trim().isEmpty())
                            {
                                method_called.show_toast(getApplicationContext().getString(R.string.create_user));
                                return;
                            }



                            // Same rule as the result rows: entering one's own room costs one coin
                            // unless unlimited mode is on, and at 0 coins the coin dialog opens
                            // instead.
                            if (username.equalsIgnoreCase(roomN.getTag().toString().trim().toLowerCase())) {


                                if (!infiniteMoney_boolean)
                                {
                                    if (my_money_shared.getInt("money",0)==0)
                                    {
                                        method_called.show_toast(getApplicationContext().getString(R.string.nuk_keni_monedha_mjaftueshem));
                                        monedhat_dialog();
                                        return;
                                    }
                                    Integer int_money=my_money_shared.getInt("money",0)-1;
                                    my_money_shared_edit.putInt("money",int_money).apply();
                                    my_money_num.setText(""+my_money_shared.getInt("money",0));
                                }


                            }

                            Intent secondActivity=new Intent(CreateRoom.this,TestCategories.class);
                            secondActivity.putExtra("room_id", roomN.getTag().toString().toLowerCase());
                            secondActivity.putExtra("room_name", roomN.getText().toString());





                                reklamat.cancel_add_x(secondActivity);
                                if (reklamat.isReadyToShow()) {
                                    if (reklamat.popupi_gatshem())
                                        reklamat.show_popup();
                                    else
                                    {
                                        reklamat.resetCounter();
                                        startActivity(secondActivity);
                                    }
                                } else{
                                    startActivity(secondActivity);
                                }


                        }
                    });


                    // These run again on every callback so the buttons refer to the current
                    // username. setDeleteUserClick in particular captures the database reference
                    // for that name.
                    setSendIdClick();
                    setMyRoomMoney();
                    setDeleteUserClick();
                    }
                }

                // The startup loader is hidden after the first callback, whether or not a room
                // exists.
                searchingRoom.setVisibility(View.GONE);


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                searchingRoom.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shares the username as plain text through the system chooser. That username is the ID that
     * others type into the search.
     */
    private void setSendIdClick() {
        MaterialCardView dergoId =  findViewById(R.id.dergoId);
        dergoId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, username);
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_content));
                startActivity(shareIntent);
            }
        });
    }

    /**
     * In unlimited mode, the coin counter on the own-room card is replaced by the unlimited icon.
     */
    private void setMyRoomMoney() {

        if (infiniteMoney.getString("reklamat","null").equalsIgnoreCase("appi_pa_reklama_dhe_monedha"))
        {
            ImageView infiniteIconRoom = findViewById(R.id.infiniteIconRoom_admin);
            TextView my_money_num=findViewById(R.id.my_money_num_admin);
            infiniteIconRoom.setVisibility(View.VISIBLE);
            my_money_num.setText("");
        }
    }


    /**
     * Writes the room under the user's key, with roomID set to the username and roomName to the
     * display name. Example: user "ana" named "Ana" gives ana/room/roomID = "ana" and
     * ana/room/roomName = "Ana".
     */
    private void saveRoom() {
        roomReference = database.getReference(username + "/room/roomID");
        roomNameReference = database.getReference(username + "/room/roomName");
        roomReference.setValue(username);
        addRoomsEventListeners();
        roomNameReference.setValue(this.name);
    }

    /**
     * The reference to the user's whole node is taken when this method runs, not when the button
     * is tapped. That is why displayMyRoom calls it again after a new user registers.
     */
    private void setDeleteUserClick() {

        final DatabaseReference room = database.getReference(username.toLowerCase());
        fshijUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(CreateRoom.this);
                dialog.setContentView(R.layout.popup_close_activity);


                MaterialButton po_button = dialog.findViewById(R.id.po_button);
                MaterialButton jo_button = dialog.findViewById(R.id.jo_button);

                TextView text = dialog.findViewById(R.id.text);
                text.setText(getString(R.string.you_want_to_delete_user));

                po_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteUserFromDevice(room);
                        dialog.dismiss();

                    }
                });


                jo_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });


                dialog.show();
            }
        });
    }


    /**
     * Clears the stored name and username, returns the screen to the no-user state and re-arms
     * creation. It then removes the user's entire node, room included, from the database.
     */
    private void deleteUserFromDevice(DatabaseReference room) {
        // Clearing CHAT_USER_DATA removes both keys at once. Coins and friends live in other
        // preference files and are kept.
        sharedPreferences.edit().clear().apply();
        name = "";
        username = "";
        welcomeMessage.setVisibility(View.GONE);
        fshijUser.setVisibility(View.GONE);
        createUser.setVisibility(View.VISIBLE);
        myRoomText.setVisibility(View.GONE);
        myRoomButton.setVisibility(View.GONE);
        createNewUser();
        room.removeValue();
    }



    @Override
    public void onBackPressed() {

        // Back first notifies reklamat, then finishes only in the branches where no popup is
        // shown; when the popup shows, the activity stays open here.
        method_called.playSound();
        reklamat.back_click(this);
        if (reklamat.isReadyToShow()) {
           if (reklamat.popupi_gatshem())
               reklamat.show_popup();
           else
            {
                reklamat.resetCounter();
                finish();
            }
        } else {
           finish();
        }

    }


    @Override
    public void onRewardedVideoAdLoaded() {
        // Enables the video card and restores the available image, but only once a coin dialog has
        // been opened. The views belong to the most recent dialog.
        if (video_click_revard!=null)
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
    public void onRewardedVideoAdClosed() {
        // Each closed ad is followed by loading the next one, so the video card can be used again.
        loadRewardedVideoAd();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // Each reward adds exactly one coin, whatever the RewardItem amount. Example: 5 becomes 6.
        Integer int_money=my_money_shared.getInt("money",0)+1;
        my_money_shared_edit.putInt("money",int_money).apply();
        my_money_num.setText(""+my_money_shared.getInt("money",0));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // When loading fails, the video card of the last dialog is disabled and shows the
        // unavailable image until a later load succeeds.
        if (video_click_revard!=null)
        {
            video_click_revard.setEnabled(false);
            rewarded_video_image.setImageResource(R.drawable.video_rewarded_hiri);
        }

    }

    @Override
    public void onRewardedVideoCompleted() {


    }




    /**
     * BillingClient calls this for every launched flow. Only OK results with a non-null list are
     * processed, and each PURCHASED item adds coins by its SKU: 60, 120 or 240. Items in any other
     * state, such as pending, are skipped, and other SKUs add nothing here.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (purchases != null && billingResult.getResponseCode() == BillingClient.ResponseCode.OK) {
            for (Purchase purchase : purchases) {

                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }

                if (purchase.getSku().equalsIgnoreCase("60_monedha")) {
                    // Each coin branch reads the current balance, adds the amount, writes it and
                    // refreshes the counter, then passes the purchase and client to
                    // procesimi_pagesave. Example: 10 coins plus a 60 purchase gives 70.
                    Integer int_money=my_money_shared.getInt("money",0)+60;
                    my_money_shared_edit.putInt("money",int_money).apply();
                    my_money_num.setText(""+my_money_shared.getInt("money",0));
                    procesimi_pagesave.fshi_purchase(purchase,billingClient);
                }

                else if (purchase.getSku().equalsIgnoreCase("120_monedha")) {
                    Integer int_money=my_money_shared.getInt("money",0)+120;
                    my_money_shared_edit.putInt("money",int_money).apply();
                    my_money_num.setText(""+my_money_shared.getInt("money",0));
                    procesimi_pagesave.fshi_purchase(purchase,billingClient);
                }

                else if (purchase.getSku().equalsIgnoreCase("240_monedha")) {
                    Integer int_money=my_money_shared.getInt("money",0)+240;
                    my_money_shared_edit.putInt("money",int_money).apply();
                    my_money_num.setText(""+my_money_shared.getInt("money",0));
                    procesimi_pagesave.fshi_purchase(purchase,billingClient);
                }

            }

        } else if (billingResult.getResponseCode() != BillingClient.ResponseCode.USER_CANCELED) {
            billingResult.getResponseCode();
        }

    }



}
