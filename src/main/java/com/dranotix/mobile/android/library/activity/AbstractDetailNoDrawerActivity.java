/*
 * Base activity whose onCreate only sets the activity_no_drawer layout; a subclass calls
 * super.onCreate first, then puts its fragment into that layout's fragment_container.
 */
package com.dranotix.mobile.android.library.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.R;

/**
 * Base of the detail screens shown without the drawer: the plain activity_no_drawer layout, whose
 * fragment_container the subclass fills.
 */
public abstract class AbstractDetailNoDrawerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_drawer);
    }
}
