/*
 * getSuggestions does a linear prefix scan over a language's word list. The list is loaded from
 * the asset named after the language plus ".txt" on first use and cached per language for the
 * object's life. Loading runs under the object's lock, so concurrent first requests read the file
 * once.
 */
package transliteration;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Word suggestions from the word lists in assets: "english.txt" and "urdu.txt" (Arabic words),
 * one word a line.
 */
public class Transliterator {
    private final Context context;
    private final Map<String, List<String>> wordLists = new HashMap<>();

    public Transliterator(Context context) {
        // Keeping the application context stops this cache from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The words of the language's list that start with word, in list order.
     */
    public ArrayList<String> getSuggestions(String word, String language) {
        ArrayList<String> result = new ArrayList<>();
        for (String w : getWords(language)) {
            // Matching is case-sensitive, and an empty word matches every entry. For "ab" against
            // "abc" and "cab", only "abc" is returned.
            if (w.startsWith(word)) {
                result.add(w);
            }
        }
        return result;
    }

    private synchronized List<String> getWords(String language) {
        List<String> words = wordLists.get(language);
        if (words == null) {
            words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(language + ".txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are trimmed and blank ones skipped, so "  hello " is stored as
                    // "hello".
                    if (!line.trim().isEmpty()) words.add(line.trim());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            wordLists.put(language, words);
        }
        return words;
    }
}
