/*
 * Runs a room's word quiz and shows every player's score live. onCreate registers this player with
 * score 0, loads the words, shows the first one and subscribes to the room's users node. tjetra
 * stores each answer and moves pyetja on; after the last word it scores the answers and overwrites
 * this player's entry with the percentage. finish removes the entry for players other than the
 * creator, and onDestroy detaches the listener.
 */
package com.melnolin.mesogjuhet.ChatSystem.Rooms.PyetjePergjigje;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Testet_Rezultati;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * The quiz of a room (extras test_category, the data file, and room_id): each Albanian word is
 * answered in German. The player's entry under roomID/room/pyetje_pergjigje/users/<user> holds the
 * score (0 until the end, then the percentage); every player's score is shown live. A player other
 * than the creator removes the entry on leaving.
 */
public class PyetjePergjigje extends Faqja {

    private String roomID, my_username;
    private DatabaseReference usersReference;
    private ValueEventListener piketListener;
    private final ArrayList<String> shqip = new ArrayList<>();
    private final ArrayList<String> gjermanisht = new ArrayList<>();
    private String[] pergjigjet;
    /**
     * Index of the word on screen. It also indexes pergjigjet, so answer i belongs to shqip[i] and
     * gjermanisht[i].
     */
    private int pyetja = 0;
    private TextView pyetjaText;
    private EditText pergjigjaText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.sfida_pyetje_pergjigje, getString(R.string.sfida_lbl_pyetje_pergjigje));

        roomID = getIntent().getStringExtra("room_id");
        my_username = getSharedPreferences("CHAT_USER_DATA", MODE_PRIVATE).getString("username", "");
        usersReference = FirebaseDatabase.getInstance().getReference(roomID + "/room/pyetje_pergjigje/users");
        usersReference.child(my_username).setValue(0);

        // Only the Albanian and German lists are kept; the audio names go into a throwaway list
        // that lexoListen still needs to fill.
        method_called.lexoListen(getIntent().getStringExtra("test_category"), shqip, gjermanisht, new ArrayList<>());
        // One slot per word, filled in order by tjetra.
        pergjigjet = new String[shqip.size()];
        pyetjaText = findViewById(R.id.pyetjaText);
        pergjigjaText = findViewById(R.id.pergjigjaText);
        pyetjaText.setText(shqip.get(0));

        findViewById(R.id.tjetraButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tjetra();
            }
        });

        final ArrayList<String> piket = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, piket);
        ((ListView) findViewById(R.id.piketList)).setAdapter(adapter);
        piketListener = usersReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Rebuilt from scratch because every change delivers the whole users node.
                piket.clear();
                // A player "user1" with score 75 shows as "user1: 75%"; players who have not
                // finished show 0%.
                for (DataSnapshot lojtari : snapshot.getChildren())
                    piket.add(lojtari.getKey() + ": " + lojtari.getValue() + "%");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    // Ruan pergjigjen, kalon te pyetja tjeter; pas se fundit tregon rezultatin dhe e shkruan
    private void tjetra() {
        method_called.playSound();
        // Stored before pyetja advances, so the answer goes into the slot of the word that was
        // just shown.
        pergjigjet[pyetja] = pergjigjaText.getText().toString().trim();
        pergjigjaText.setText("");
        pyetja++;
        // With three words, the first two taps show words 1 and 2; the third makes pyetja 3, which
        // is no longer below the size, so the quiz is scored.
        if (pyetja < shqip.size()) {
            pyetjaText.setText(shqip.get(pyetja));
        } else {
            // Testet_Rezultati shows the result and returns the percentage, which replaces the 0
            // written in onCreate.
            int perqindja = Testet_Rezultati.shfaqRezultatin(this, pergjigjet, gjermanisht, shqip);
            usersReference.child(my_username).setValue(perqindja);
        }
    }

    @Override
    protected void onDestroy() {
        usersReference.removeEventListener(piketListener);
        super.onDestroy();
    }

    // Leaving, by back or by closing the results, frees a friend's place; the creator keeps it, and
    // TestCategories removes it when the creator leaves the room.
    @Override
    public void finish() {
        if (!my_username.equalsIgnoreCase(roomID))
            usersReference.child(my_username).removeValue();
        super.finish();
    }
}
