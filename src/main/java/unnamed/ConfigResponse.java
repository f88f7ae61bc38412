package unnamed;

import java.util.List;

/**
 * Answer of the config call: key/value settings such as the ad unit ids.
 */
public class ConfigResponse extends ApiResponse {
    /**
     * In the order of the answer. Nothing here makes the keys unique or looks them up.
     */
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /** One setting, e.g. key "banner_id". */
    public static class Item {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
