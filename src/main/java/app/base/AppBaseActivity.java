package app.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens; getTopBar is the support action bar, null when the theme has none.
 */
public class AppBaseActivity extends AppCompatActivity {

    public ActionBar getTopBar() {
        return getSupportActionBar();
    }
}
