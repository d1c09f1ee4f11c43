/*
 * Shows eighteen paid keyboard backgrounds in a two-column grid of nine rows and stores the chosen
 * one in KeyboardPreferences under the premium position. After onCreateView inflates the layout,
 * onViewCreated builds the parallel drawable and name arrays. It attaches the adapter with this
 * fragment as listener and fills the list, marking the row at the stored premium index.
 * onItemClick keeps one selected row, saves its name and index, and resets the free and Islamic
 * positions to -1. Every item is created unlocked.
 */
package app.keyboard.themes;

import app.ui.adapters.ThemeListAdapter;
import models.ThemeItem;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.KeyboardPreferences;
import com.nextgex.fast.arabic.english.keyboard.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PaidThemesFragment extends Fragment implements ThemeListAdapter.ThemeListListener {

    /**
     * Eighteen names matched by index to themeDrawables. Reordering one array without the other
     * pairs a picture with the wrong background key.
     */
    String[] themeNames;
    Integer [] themeDrawables;
    private List<ThemeItem> themeItems;
    ThemeItem currentItem;
    private ThemeListAdapter adapter;
    private RecyclerView recyclerView;
    KeyboardPreferences keyboardPrefs;
    private ArrayList<Boolean> isImageEnabled=new ArrayList<>();
    public int clickCount=0;


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // data to populate the RecyclerView with
        themeDrawables = new Integer[]{
                R.drawable.goldendark_theme, R.drawable.keeyboard_neon, R.drawable.greenish_theme,
                R.drawable.keyboard_two, R.drawable.navy, R.drawable.keeyboard_bluissh,
                R.drawable.keyboard_nine, R.drawable.keyboard_seven,R.drawable.keyboard_four,
                R.drawable.green_white, R.drawable.keyboard_three, R.drawable.redvine,
                R.drawable.keyboard_eight, R.drawable.peach,
                R.drawable.keyboard_six, R.drawable.keyboard_five, R.drawable.cat_theme,
                R.drawable.twilight_theme

        };
        themeNames=new String[]{
                "goldendark_bg", "neon_bg", "greenish_bg", "blue_bg", "navyblue_bg",
                "bluissh_bg", "bluetech_bg","space_bg", "white_bg", "whitegreen_bg",
                "pink_bg", "redvine_bg", "red_bg", "peach_bg", "purple_bg", "green_bg",
                "americano_bg", "twilight_bg"
        };
        // A fresh list on each view creation, so returning to the fragment rebuilds rows instead
        // of appending to old ones.
        themeItems = new ArrayList<>();
        isImageEnabled=new ArrayList<>();
        keyboardPrefs = new KeyboardPreferences(getContext());
        isImageEnabled=KeyboardPreferences.loadPreferenceFlags("Array",getContext());
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);
        isImageEnabled.add(true);


        // set up the RecyclerView
        adapter = new ThemeListAdapter(getContext(), themeItems);
        // Found in the layout inflated by onCreateView, which is the view passed in here.
        recyclerView = view.findViewById(R.id.my_recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);//using grid layout manager.
        adapter.setListener(this);
        recyclerView.setLayoutManager(manager);

        // The loop bound comes from the drawable array, so themeNames must be at least as long.
        for (int i =0; i<themeDrawables.length; i++)
        {
            currentItem=new ThemeItem();
            currentItem.setDrawable(themeDrawables[i]);
            currentItem.setName(themeNames[i]);
            currentItem.setLocked(false);
            // Example: a premium position of 5 selects bluissh_bg and writes it back as the
            // background. After a click in the free or Islamic grid the position is -1 and no row
            // is selected.
            if (i==keyboardPrefs.getPremiumPosition())
            {
                currentItem.setSelected(true);
                keyboardPrefs.setBackground(themeNames[i]);
            }
            else
            {
                currentItem.setSelected(false);
            }


            // Fills the same list object handed to the adapter above.
            themeItems.add(currentItem);
        }

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates; the list is built in onViewCreated, which receives this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_paid, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }





    @Override

    public void onItemClick(int position, View v, int from) {
        // Clicks with any from value other than 1 leave the selection and preferences untouched.
        if (from==1){

            clickCount++;

            ThemeItem item = themeItems.get(position);
            item.setSelected(true);
            // Deselects all other rows so only the clicked one stays selected; with 18 items, a
            // click at 17 clears rows 0 through 16.
            for (int i = 0; i < themeItems.size(); i++)
                if (i != position) themeItems.get(i).setSelected(false);

            keyboardPrefs.setBackground(item.getName());
            // Stores this grid's index so the next onViewCreated marks the same row.
            keyboardPrefs.setPremiumPosition(position);
            // Clearing the free and Islamic positions to -1 makes their build loops match no
            // index.
            keyboardPrefs.setPosition(-1);
            keyboardPrefs.setPremiumIslamicPosition(-1);
            // Redraws every row, since both the old and the new selection changed.
            adapter.notifyDataSetChanged();

        }
    }




}
