/*
 * Feeds a spinner from the given language list through ArrayAdapter, which shows each item's
 * toString() text in its row.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner of the video languages, showing each one's name.
 */
public class LanguageSpinnerAdapter extends ArrayAdapter<CategoryResponse.Language> {

    public LanguageSpinnerAdapter(Context context, ArrayList<CategoryResponse.Language> languages) {
        super(context, android.R.layout.simple_spinner_item, languages);
        // Gives the opened drop-down its own row layout, while the closed spinner keeps
        // simple_spinner_item.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
