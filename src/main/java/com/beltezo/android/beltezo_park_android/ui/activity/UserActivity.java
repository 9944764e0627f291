package com.beltezo.android.beltezo_park_android.ui.activity;

import android.support.v7.app.AppCompatActivity;

public class UserActivity extends AppCompatActivity {
}
