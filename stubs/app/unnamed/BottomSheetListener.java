// Stand-in for the bottom-sheet library's listener.
package unnamed;

import android.view.MenuItem;

/**
 * Told when a {@link BottomSheet} shows, when a row is picked and when the sheet goes away. The
 * data argument is always null here.
 */
public interface BottomSheetListener {
    void onSheetShown(BottomSheet sheet, Object data);

    void onSheetItemSelected(BottomSheet sheet, MenuItem item, Object data);

    /** dismissEvent is {@link BottomSheet#DISMISS_EVENT_ITEM_SELECTED} or {@link BottomSheet#DISMISS_EVENT_CANCELED}. */
    void onSheetDismissed(BottomSheet sheet, Object data, int dismissEvent);
}
