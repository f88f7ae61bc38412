package unnamed;

import java.util.ArrayList;

/**
 * Answer of the categories call: the video categories and the languages.
 */
public class CategoryResponse extends ApiResponse {
    private ArrayList<Category> categories;
    private ArrayList<Language> languages;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    /** A category; the logo is a path relative to the media URL. */
    public static class Category {
        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        /** The name, as the upload screen's spinners show it. */
        @Override
        public String toString() {
            // ArrayAdapter shows each item through toString(), so this is the spinner row text;
            // changing it changes what the user sees.
            return name;
        }
    }

    /** A video language. */
    public static class Language {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** The name, as the upload screen's spinners show it. */
        @Override
        public String toString() {
            // Same as Category.toString(): the spinner row text comes from here.
            return name;
        }
    }
}
