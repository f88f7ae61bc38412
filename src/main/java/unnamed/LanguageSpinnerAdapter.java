package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner of the video languages, showing each language's name.
 */
public class LanguageSpinnerAdapter extends ArrayAdapter<CategoryResponse.Language> {

    public LanguageSpinnerAdapter(Context context, ArrayList<CategoryResponse.Language> languages) {
        super(context, android.R.layout.simple_spinner_item, languages);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return withName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return withName(super.getDropDownView(position, convertView, parent), position);
    }

    private View withName(View view, int position) {
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }
}
