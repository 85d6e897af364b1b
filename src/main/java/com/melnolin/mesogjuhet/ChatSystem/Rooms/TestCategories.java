/*
 * A room screen that shows whether the room owner's chat and question-and-answer sessions are
 * online, and sends the user to one of them. It reads the username from shared preferences and the
 * room id and name from the launching intent. Two persistent database listeners keep the
 * isChatOnline and isQuestionsAnswersOnline flags, card colours and status labels current. The
 * click handlers read those flags to decide between opening an activity and showing a toast. Both
 * listeners are detached in onDestroy.
 */
package com.melnolin.mesogjuhet.ChatSystem.Rooms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.ChatSystem.Rooms.Chat.Chat_Activity;
import com.melnolin.mesogjuhet.ChatSystem.Rooms.PyetjePergjigje.PyetjePergjigje;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class TestCategories extends AppCompatActivity {

    private FirebaseDatabase database;

    /**
     * Counts how often the room-full toast was shown; it is never reset, so that toast appears at
     * most once per activity instance.
     */
    private int counter=0;
    Method_called method_called;

    private String roomID, room_name;
    String my_username, testname = "";

    private ReklamatPopupat reklamat;

    // Rooms reference
    private DatabaseReference roomReference, room_testname;
    private FrameLayout adContainerView;

    // Buttons
    private MaterialCardView pyetjePergjigje, chat, chatOnline, questionsAnswersOnline;
    private SharedPreferences sharedPreferences;

    private TextView chatOnlineStatus, questionsOnlineStatus;

    DatabaseReference user_created, questionsAnswersCreated;
    private ValueEventListener chatListener, questionsListener;

    /**
     * Both flags stay false until the first listener callback arrives, so a non-owner who taps
     * before then is treated as if the session were offline.
     */
    private boolean isChatOnline = false;
    private boolean isQuestionsAnswersOnline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfida_test_categories);

        method_called = new Method_called(this);

        pyetjePergjigje = findViewById(R.id.pyetjePergjigje);
        chat = findViewById(R.id.chat);
        chatOnline = findViewById(R.id.chatOnline);
        questionsAnswersOnline = findViewById(R.id.questionsAnswersOnline);
        chatOnlineStatus = findViewById(R.id.chatOnlineStatus);
        questionsOnlineStatus = findViewById(R.id.questionsOnlineStatus);

        // Data
        sharedPreferences = getSharedPreferences("CHAT_USER_DATA", MODE_PRIVATE);
        my_username = sharedPreferences.getString("username", "");

        roomID = getIntent().getStringExtra("room_id");
        room_name = getIntent().getStringExtra("room_name");

        // Rooms Reference
        database = FirebaseDatabase.getInstance();
        // roomReference points at the whole participant list and is used for counting seats;
        // questionsAnswersCreated is the owner's own entry inside that same list.
        roomReference = database.getReference(roomID + "/room/pyetje_pergjigje/users");
        user_created = database.getReference(roomID + "/room/chat/users/" + roomID);
        questionsAnswersCreated = database.getReference(roomID + "/room/pyetje_pergjigje/users/" + roomID);

        // Buttons Clicks
        pyetjePergjigje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked card's tag supplies the test category, so the card must carry a tag
                // or this call fails.
                goToRooms(v.getTag().toString());
            }
        });

        // This listener stays attached until onDestroy, so isChatOnline follows every change while
        // the screen is open.
        checkIfChatIsOnline();

        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chat_click();
            }
        });

        // Ads
        setUpAds();

        ImageButton backButton = findViewById(R.id.backButton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                method_called.backclick_fromRoom(my_username, roomID);
            }
        });

        ImageButton thisBackButton = new ImageButton(TestCategories.this);
        // The owner is detected by comparing the room id with the stored username, ignoring case;
        // the owner gets the "my" title, everyone else gets the other title followed by the room
        // name.
        String roomCreator = roomID.equalsIgnoreCase(my_username) ? getString(R.string.sfida_ime) : getString(R.string.sfida_e) + ", " + room_name;

        // reklamat is already set here because setUpAds ran earlier in onCreate.
        new AppActionBar(this, thisBackButton, findViewById(R.id.activityTitle), roomCreator, findViewById(R.id.shareButton), reklamat);
        checkIfAdminCreatedQuestions();
    }

    /**
     * Must run before goToRooms or the action bar is built, since both use reklamat.
     */
    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }

    /**
     * Reads the participant list once, then checks admission in order: the owner's presence first,
     * then free seats.
     */
    public void goToRooms(String category) {
        roomReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Admini i konkurrencës largohet
                if (!isQuestionsAnswersOnline && !my_username.equalsIgnoreCase(roomID)) {
                    method_called.show_toast(getString(R.string.admin_left).replace("(emriadminit)", room_name));
                    return;
                }

                // For example, 6 existing children gives count 6, which is at least 6, so the user
                // is refused; with 5 children the Q&A activity opens.
                int maxVenda = 6;
                int count = 0;
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    count++;
                }
                if (count >= maxVenda) {
                    if (counter == 0) {
                        method_called.show_toast(getString(R.string.nuk_ka_vend_mjaftueshem));
                        counter++;
                    }
                } else {

                    Intent intent = new Intent(TestCategories.this, PyetjePergjigje.class);
                    intent.putExtra("test_category", category);

                    intent.putExtra("room_id", roomID);

                    // The intent is handed to the ad helper before any launch decision. When a
                    // popup is shown, this method does not start the activity itself.
                    reklamat.cancel_add_x(intent);

                    if (reklamat.isReadyToShow()) {
                        if (reklamat.popupi_gatshem()) {
                            reklamat.show_popup();
                        } else {
                            // The counter is reset only on the path where the ad is due but the
                            // popup is not prepared.
                            reklamat.resetCounter();
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                }
            }

            // A failed read is ignored, so the tap has no visible effect.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    public void chat_click() {

        method_called.playSound();

        // The owner can always open the chat; other users can open it only while the listener
        // reports it online.
        if (my_username.equalsIgnoreCase(roomID) || isChatOnline) {
            Intent intent = new Intent(TestCategories.this, Chat_Activity.class);
            intent.putExtra("emri_krijusit_te_dhomes", roomID);
            startActivity(intent);
        } else {
            method_called.show_toast(roomID + " " + getString(R.string.nuk_e_ka_krijuar_chatin));
        }


    }


    @Override
    protected void onDestroy() {
        // Both listeners were registered in onCreate, so they can be removed here; detaching stops
        // callbacks from touching views after destruction.
        user_created.removeEventListener(chatListener);
        questionsAnswersCreated.removeEventListener(questionsListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        method_called.playSound();
        method_called.backclick_fromRoom(my_username, roomID);
    }

    private void checkIfChatIsOnline() {

        chatListener = user_created.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // The chat counts as online only when the owner's entry exists and more_than_day
                // returns false for its value read as a string; exists() guarantees getValue() is
                // non-null here.
                if (snapshot.exists() && !method_called.more_than_day(snapshot.getValue().toString())) {
                    chatOnline.setCardBackgroundColor(getResources().getColor(R.color.correct_answer));
                    isChatOnline = true;
                    chatOnlineStatus.setText(getString(R.string.online_status));
                } else {
                    chatOnline.setCardBackgroundColor(getResources().getColor(R.color.background_color));
                    isChatOnline = false;
                    chatOnlineStatus.setText(getString(R.string.offline_status));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    private void checkIfAdminCreatedQuestions()
    {
        questionsListener = questionsAnswersCreated.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Unlike the chat check, the mere existence of the owner's entry marks Q&A online,
                // without any age test.
                if (snapshot.exists()) {
                    questionsAnswersOnline.setCardBackgroundColor(getResources().getColor(R.color.correct_answer));
                    isQuestionsAnswersOnline = true;
                    questionsOnlineStatus.setText(getString(R.string.online_status));
                } else {
                    questionsAnswersOnline.setCardBackgroundColor(getResources().getColor(R.color.background_color));
                    isQuestionsAnswersOnline = false;
                    questionsOnlineStatus.setText(getString(R.string.offline_status));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
