// Stand-in for the bottom-sheet library's menu: a plain android.view.Menu to fill with items.
package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;

/**
 * A menu built in code, whose items a {@link BottomSheet} lists.
 */
public class BottomSheetMenu extends MenuBuilder {
    public BottomSheetMenu(Context context) {
        super(context);
    }
}
