package app.json;

import app.keyboard.XmlKeyboard;

import org.json.JSONObject;

/**
 * Contract for turning an XmlKeyboard into JSON; each implementation defines what flag selects.
 */
public interface JsonFetcher {
    JSONObject fetch(XmlKeyboard xmlKeyboard, boolean flag);
}
