package app.json;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.EnterAwareKeyboard;

import org.json.JSONObject;

/**
 * Contract for turning an XmlKeyboard into JSON; each implementation defines what flag selects.
 */
public interface JsonFetcher {
    JSONObject fetch(EnterAwareKeyboard xmlKeyboard, boolean flag);
}
