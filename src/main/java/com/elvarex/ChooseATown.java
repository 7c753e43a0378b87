package com.elvarex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start: lists the towns that VisitATown.layoutMap knows and opens the tapped one on
 * the map, passing its name as the "county" extra.
 */
public class ChooseATown extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] towns = getResources().getStringArray(R.array.towns);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, towns));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, VisitATown.class);
            intent.putExtra("county", towns[position]);
            startActivity(intent);
        });
        setContentView(list);
    }
}
