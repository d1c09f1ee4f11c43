/*
 * Shows ten Islamic keyboard backgrounds in a two-column grid and records the chosen one in
 * KeyboardPreferences under the Islamic position. onCreateView only inflates the layout.
 * onViewCreated then builds the parallel drawable and name arrays, wires the adapter with this
 * fragment as its click listener, and fills the list, selecting the row whose index equals the
 * stored Islamic position. onItemClick moves the single selection, saves the name and index, and
 * sets the free and paid positions to -1 so only this grid keeps a selection.
 */
package app.keyboard.themes;

import app.ui.adapters.ThemeAdapter;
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

public class IslamicThemesFragment extends Fragment implements ThemeAdapter.ThemeClickListener {


    String[] themeNames;
    Integer [] themeDrawables;
    private List<ThemeItem> themeItems;
    ThemeItem currentItem;
    private ThemeAdapter adapter;
    private RecyclerView recyclerView;
    KeyboardPreferences keyboardPrefs;
    private ArrayList<Boolean> isImageEnabled=new ArrayList<>();

    /**
     * Factory with no arguments; it sets no Bundle, so all state comes from preferences when the
     * view is created.
     */
    public static IslamicThemesFragment newInstance() {
        return new IslamicThemesFragment();
    }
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

                R.drawable.ramadan_one_theme, R.drawable.ramadan_two_theme,R.drawable.ramadan_three_theme,
                R.drawable.mosque_theme,R.drawable.alhamdu_theme,R.drawable.burjalrab_theme,
                R.drawable.moon_one_theme, R.drawable.moon_two_theme,R.drawable.moon_three_theme, R.drawable.wall_theme


              };
         // Names pair with drawables by index, ten each. The loop indexes themeNames with every
         // drawable index, so a shorter name array would throw.
         themeNames=new String[]{

                 "ramadan_one_bg", "ramadan_two_bg", "ramadan_three_bg", "mosque_bg", "alhamdulilah_bg",
                 "burjalarab_bg", "cerulean_bg","zircon_bg", "violet_bg", "prussian_bg"


        };
        // A fresh list on each view creation, so coming back to this fragment rebuilds the rows
        // instead of adding to old ones.
        themeItems = new ArrayList<>();
        isImageEnabled=new ArrayList<>();
        keyboardPrefs = new KeyboardPreferences(getContext());
        isImageEnabled=KeyboardPreferences.loadIslamicFlags("ArrayIslamic",getContext());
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
        adapter = new ThemeAdapter(getContext(), themeItems);
        // The view here is the one returned by onCreateView, so this lookup depends on that
        // inflated layout.
        recyclerView = view.findViewById(R.id.my_recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);//using grid layout manager.
        adapter.setClickListener(this);
        recyclerView.setLayoutManager(manager);

        for (int i =0; i<themeDrawables.length; i++)
        {
            currentItem=new ThemeItem();
            currentItem.setDrawable(themeDrawables[i]);
            currentItem.setName(themeNames[i]);
            // Every row starts unlocked.
            currentItem.setLocked(false);
            // Example: a stored Islamic position of 2 selects ramadan_three_bg and rewrites the
            // background to it. A -1 left by a click in another grid matches no index.
            if (i==keyboardPrefs.getPremiumIslamicPosition())
            {
                currentItem.setSelected(true);
                keyboardPrefs.setBackground(themeNames[i]);
            }
            else
            {
                currentItem.setSelected(false);
            }


            themeItems.add(currentItem);
        }





    }
    @Override
    public void onItemClick(int position, View v, int from)
    {
        // Acts only when the adapter reports from equal to 1; other values leave selection and
        // preferences unchanged.
        if (from==1){

            clickCount++;

            ThemeItem item = themeItems.get(position);
            item.setSelected(true);
            // Deselects every other row, so only the clicked one stays selected.
            for (int i = 0; i < themeItems.size(); i++)
                if (i != position) themeItems.get(i).setSelected(false);

            keyboardPrefs.setBackground(item.getName());
            // Stores this index and sets the paid and free positions to -1, so after this click
            // those grids rebuild with nothing selected.
            keyboardPrefs.setPremiumIslamicPosition(position);
            keyboardPrefs.setPremiumPosition(-1);
            keyboardPrefs.setPosition(-1);
            // Rebinds all rows so the old highlight clears.
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Does no setup itself; the list is built in onViewCreated after this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.islamic_themes_fragments_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
