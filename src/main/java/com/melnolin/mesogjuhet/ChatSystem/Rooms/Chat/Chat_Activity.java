/*
 * Shows a room's chat as live text and lets the user add to it. onCreate reads the room id and the
 * saved username, stamps the creator's visit and binds a list to mesazhet. It then subscribes a
 * listener that rebuilds the whole list on every change. dergoMesazhin pushes a child under the
 * same reference, which the listener then shows, and onDestroy detaches that listener.
 */
package com.melnolin.mesogjuhet.ChatSystem.Rooms.Chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The chat of a room (extra emri_krijusit_te_dhomes, the room id): the messages live from
 * roomID/room/chat/messages, each a pushed child with the sender's name and the text. The room's
 * creator opening it writes the time to roomID/room/chat/users/roomID, so TestCategories shows the
 * chat online for a day.
 */
public class Chat_Activity extends Faqja {

    private String roomID, my_username;
    private DatabaseReference mesazhetReference;
    private ValueEventListener mesazhetListener;
    private ArrayList<String> mesazhet;
    private ArrayAdapter<String> adapter;
    private EditText mesazhiText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.sfida_chat, getString(R.string.sfida_lbl_chat));

        roomID = getIntent().getStringExtra("emri_krijusit_te_dhomes");
        // A room's id is its creator's username, so comparing this name with it, ignoring case,
        // tells whether the creator is the one opening the chat.
        my_username = getSharedPreferences("CHAT_USER_DATA", MODE_PRIVATE).getString("username", "");
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        // Krijuesi i dhomes e hap chatin: TestCategories e lexon kete kohe me more_than_day
        if (my_username.equalsIgnoreCase(roomID))
            database.getReference(roomID + "/room/chat/users/" + roomID)
                    .setValue(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));

        mesazhet = new ArrayList<>();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mesazhet);
        ((ListView) findViewById(R.id.mesazhet)).setAdapter(adapter);
        mesazhiText = findViewById(R.id.mesazhiText);

        mesazhetReference = database.getReference(roomID + "/room/chat/messages");
        // Kept, together with its reference, so onDestroy can remove exactly this listener; each
        // change delivers the whole messages node, not just the new child.
        mesazhetListener = mesazhetReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Cleared first because each snapshot holds every message, and appending would
                // repeat the old ones; pushed keys sort by time, so the oldest message shows
                // first.
                mesazhet.clear();
                for (DataSnapshot mesazhi : snapshot.getChildren()) {
                    Map<?, ?> m = (Map<?, ?>) mesazhi.getValue();
                    // A child {emri: "user1", teksti: "Hallo"} shows as "user1: Hallo".
                    mesazhet.add(m.get("emri") + ": " + m.get("teksti"));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        findViewById(R.id.dergoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dergoMesazhin();
            }
        });
    }

    private void dergoMesazhin() {
        // Trimmed, so a message of only spaces is not sent and the field is left as it was.
        String teksti = mesazhiText.getText().toString().trim();
        if (teksti.isEmpty())
            return;
        method_called.playSound();
        Map<String, Object> mesazhi = new HashMap<>();
        mesazhi.put("emri", my_username);
        mesazhi.put("teksti", teksti);
        // push() makes a new unique key, so messages never overwrite each other; the list updates
        // through the listener, not here.
        mesazhetReference.push().setValue(mesazhi);
        mesazhiText.setText("");
    }

    @Override
    protected void onDestroy() {
        // Without this the listener would go on updating the list of a destroyed screen.
        mesazhetReference.removeEventListener(mesazhetListener);
        super.onDestroy();
    }
}
