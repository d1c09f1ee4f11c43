/*
 * Displays a fixed privacy policy as a scrolling list under a toolbar with an up arrow. onCreate
 * fills an in-memory list of ArticleItem strings, hands it to a CartAdapter and attaches that
 * adapter to the RecyclerView, so the adapter sees the list only after all entries have been
 * added. Strings carry bold and line-break tags, and any menu item selection closes the screen.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CartAdapter;
import models.ArticleItem;

import com.nextgex.fast.arabic.english.keyboard.R;

import java.util.ArrayList;

public class PrivacyPolicy extends AppCompatActivity {
    private RecyclerView recyclerView;
    private CartAdapter policyAdapter;
    /**
     * The order of additions is the order shown: a bold heading item followed by its body item.
     */
    private ArrayList<ArticleItem> sections = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Safe to dereference here because setSupportActionBar has just installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.rec);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        // Each section is two entries, a bold heading then its text; keep the pairs together when
        // adding or removing sections.
        sections.add(new ArticleItem("<b>Privacy Policy</b>"));
        // The body is built by concatenating several literals; spaces and break tags at their
        // joins control how the sentences run together.
        sections.add(new ArticleItem
                ("Ensuring your privacy is of paramount importance to us. To Make your daily messaging to your beloved one easy, we provide you the beautiful and simple keyboard layout.Your privacy is top priority to us, and this privacy policy explain how we collect, use and protect your information. Apps in this account ask for the access of following information which is necessary for the settings of the all apps." +
                        "<br>Generally, on downloading of our apps we do not collect any of your Personal Identifiable " +
                        "Information (PII) from you when you download our Android applications." +
                        " Neither, we required any pre-registration to use our products" +
                        " nor we maintain record history of users, even" +
                        " we don\u2019t have server to save information."));

        sections.add(new ArticleItem("<b>Personal Information:</b>"));
        // The quoted phrase uses escaped double quotes inside the Java string, and the newline
        // escapes sit next to break tags.
        sections.add(new ArticleItem("<b>We do NOT collect any Personal Information about you.</b> \"Personal Information\" means personally identifiable information, such as your name, email address, physical address, calendar entries, contact entries, files, photos, etc.\n<br>al Information<br>\nWe do NOT collect any Personal Information about you.\"Personal Information\" means personally identifiable information, such as your name, email address, physical address, calendar entries, contact entries, files, photos, etc."));

        sections.add(new ArticleItem("<b>Ad serving Technology:</b>"));
        // Ends with blank lines and a zero-width space escape, which add trailing space below this
        // section.
        sections.add(new ArticleItem("Keyboard Style may disclose Non-personal data to third parties " +
                "or allow third party to collect Non-personal data through their own embedded" +
                " system. In order to deliver ads to you the third party advertisement companies " +
                "may place or recognize unique cookies and identify non-personal information. We use only Admob by Google as well Facebook. For more information please visit Google Privacy Policies.\n" +
                "\n\u200b"));

        sections.add(new ArticleItem("<b>Control vibration:</b>"));
        // Bullet-like lines are separated by break tags, with one bold label for the analytics
        // line.
        sections.add(new ArticleItem("->This permission is allows Keyboard Style applications to make the phone " +
                "vibrate once after users set the device on vibrate, confirming the setting has been setting on. <br>" +
                "-><b> Analytics</b> - We use Google Analytics and Google Play Developer Console Dashboard to study the " +
                "stats of Apps traffics.<br>-> Neither we share nor we sell: any kind of data to anyone else in any form.<br>" +
                "-> How we use your information: we only use your information to interact with you to take your " +
                "very valuable feedback to enhance the quality of our products for your daily use."));

        sections.add(new ArticleItem("<b>Contact us:</b>"));
        sections.add(new ArticleItem("in case of any further query or your valuable feedback please feel free to write us at support@mail.example."));

        // Built after every section has been added, so the adapter starts with the full list and
        // needs no change notifications.
        policyAdapter = new CartAdapter(this, sections);
        recyclerView.setAdapter(policyAdapter);
    }

    @Override
    protected void onDestroy() {
        // Only calls the superclass; no resources of its own are released.
        super.onDestroy();
    }

    /**
     * Every menu selection, including the up arrow from setDisplayHomeAsUpEnabled, finishes the
     * activity before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
