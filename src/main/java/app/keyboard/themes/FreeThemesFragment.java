/*
 * Shows the ten free keyboard backgrounds in a two-column grid and keeps the chosen one in
 * KeyboardPreferences. onCreateView inflates the layout and builds ThemeItem rows from the
 * parallel drawable and name arrays. It marks the row whose index equals the stored free position
 * and wires this fragment as the adapter's click listener. onItemClick then moves the single
 * selection, stores the new name and index, and sets the premium and Islamic positions to -1 so
 * those grids match no row.
 */
package app.keyboard.themes;

import app.ui.adapters.NativeAdAdapter;
import models.ThemeItem;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.KeyboardPreferences;
import com.nextgex.fast.arabic.english.keyboard.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FreeThemesFragment extends Fragment implements NativeAdAdapter.NativeThemeListener
{

    /**
     * Background keys, paired by index with themeDrawables. Both arrays must keep the same length
     * and order, since the build loop reads themeNames[i] for every drawable index.
     */
    String[] themeNames;
    Integer[] themeDrawables;
    private List<ThemeItem> themeItems;
    private NativeAdAdapter adapter;
    private RecyclerView recyclerView;
    KeyboardPreferences keyboardPrefs;
    public int clickCount=0;
    private ArrayList<Boolean> imageEnabled=new ArrayList<>();



    @Override
    public void onItemClick(int position, View v, int from)
    {
        // Only clicks reported with from equal to 4 change the theme; any other value is ignored.
        if (from==4){
            clickCount++;
            ThemeItem item = themeItems.get(position);
            item.setSelected(true);
            // Clearing every other row keeps exactly one item selected. A position outside the
            // list throws from the get call above.
            for (int i = 0; i < themeItems.size(); i++)
                if (i != position) themeItems.get(i).setSelected(false);

           keyboardPrefs.setBackground(item.getName());
            keyboardPrefs.setPosition(position);
            // Resetting the other two stored positions to -1 means no index in their build loops
            // matches, so their grids show nothing selected.
            keyboardPrefs.setPremiumPosition(-1);
            keyboardPrefs.setPremiumIslamicPosition(-1);
            // Rebinds every row so both the new and the old selection redraw.
            adapter.notifyDataSetChanged();


        }
    }





    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {


        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_free, container, false);


        // data to populate the RecyclerView with
        themeDrawables =new Integer[]{
                R.drawable.keyboard_one,
                R.drawable.keyboard_black_neon,
                R.drawable.keyboard_blue_new,
                R.drawable.darkblue_img,
                R.drawable.keyboard_white_classic,
                R.drawable.orange_img,
                R.drawable.orange_classic,
                R.drawable.keyboard_green_new,
                R.drawable.lightgreen_img,
                R.drawable.classicpurple_img

        };
        themeNames = new String[]{
                "dark_bg",
                "darkneon_bg",
                "blueclassic_bg",
                "darkblue_bg",
                "whiteclassic_bg",
                "orange_bg",
                "orangeclassic_bg",
                "greenclassic_bg",
                "lightgreen_bg",
                "purpleclassic_bg"
        };

        themeItems = new ArrayList<>();



        keyboardPrefs = new KeyboardPreferences(getContext());

        // set up the RecyclerView
        adapter =new NativeAdAdapter(getContext(),themeItems);
         recyclerView = rootView.findViewById(R.id.my_recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // Twenty cached views are more than the ten items, so every row can stay cached after it
        // scrolls off screen.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Two columns turn the ten items into five rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);//using grid layout manager.
        adapter.setThemeListener(this);
        recyclerView.setLayoutManager(manager);




        for (int i =0; i<themeDrawables.length; i++)
        {
            ThemeItem t= new ThemeItem();
            t.setDrawable(themeDrawables[i]);
            t.setName(themeNames[i]);
            t.setLocked(false);
            // Example: a stored position of 3 selects darkblue_bg and rewrites the background to
            // that name. A stored -1 selects nothing and leaves the background as it was.
            if (i==keyboardPrefs.getPosition())
            {
                t.setSelected(true);
                keyboardPrefs.setBackground(themeNames[i]);
            }
            else
            {
                t.setSelected(false);
            }


            // Fills the same list object that was passed to the adapter above.
            themeItems.add(t);
        }



        return rootView;
    }





    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

}
