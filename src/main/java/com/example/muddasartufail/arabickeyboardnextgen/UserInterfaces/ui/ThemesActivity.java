/*
 * Shows the keyboard theme picker as three tabs in a view pager, for free, premium and Islamic
 * themes, with a floating button that toggles the soft keyboard so themes can be tried. onCreate
 * registers a visibility listener with the application object, which calls back when the keyboard
 * is shown or hidden so the button icon matches the keyboard state. onDestroy clears that
 * registration, keeping the application from holding this activity after it is gone.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapters.PagerAdapter;
import app.listener.KeyboardVisibilityListener;
import app.keyboard.themes.FreeThemesFragment;
import app.keyboard.themes.IslamicThemesFragment;
import app.keyboard.themes.PaidThemesFragment;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MyApplication;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nextgex.fast.arabic.english.keyboard.R;

public class ThemesActivity extends AppCompatActivity {

    public FloatingActionButton floatingButton;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * The callbacks only swap the button icon: a keyboard icon while hidden and a hide icon while
     * shown.
     */
    private KeyboardVisibilityListener visibilityListener = new KeyboardVisibilityListener() {
        @Override
        public void onKeyboardHidden() {
            floatingButton.setImageResource(R.drawable.ic_keyboard_with_cord);
        }

        @Override
        public void onKeyboardShown() {
            floatingButton.setImageResource(R.drawable.keyboard_hide_white);
        }
    };

    /**
     * Shows the soft keyboard if it is hidden and hides it if it is shown; the icon is updated
     * through the visibility listener, not here.
     */
    private void toggleKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragmentsupported);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        // Tabs appear in the order fragments are added, and setupWithViewPager takes the tab
        // titles from these strings.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FreeThemesFragment(), "Free Themes");
        adapter.addFragment(new PaidThemesFragment(), "Premium Themes");
        adapter.addFragment(IslamicThemesFragment.newInstance(), "Islamic Themes");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        floatingButton = findViewById(R.id.fab);
        ((MyApplication) getApplicationContext()).setDelegate(visibilityListener);
        floatingButton.setOnClickListener(v -> toggleKeyboard(v));
    }

    @Override
    public void onDestroy() {
        ((MyApplication) getApplicationContext()).clearDelegate();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, finishes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
