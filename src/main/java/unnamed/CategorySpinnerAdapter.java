/*
 * Spinner adapter over the categories using the platform's simple spinner layouts. ArrayAdapter
 * labels each row with the item's toString, which for Category returns its name.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner of the video categories, showing each one's name.
 */
public class CategorySpinnerAdapter extends ArrayAdapter<CategoryResponse.Category> {

    public CategorySpinnerAdapter(Context context, ArrayList<CategoryResponse.Category> categories) {
        super(context, android.R.layout.simple_spinner_item, categories);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
