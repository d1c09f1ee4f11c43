package app.json;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.EnterAwareKeyboard;

import org.json.JSONObject;

/**
 * Contract for turning a keyboard into JSON; each implementation defines what flag selects.
 */
public interface JsonFetcher {
    JSONObject fetch(EnterAwareKeyboard keyboard, boolean flag);
}
