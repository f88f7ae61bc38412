// Stand-in for the bottom-sheet library: lists a menu's items in a design-library
// BottomSheetDialog.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet with one row (icon and title) per menu item. Tapping a row tells the listener and
 * dismisses the sheet.
 */
public class BottomSheet {
    /** The sheet went away because a row was picked. */
    public static final int DISMISS_EVENT_ITEM_SELECTED = 1;
    /** The sheet was dismissed some other way (back, swipe, outside tap). */
    public static final int DISMISS_EVENT_CANCELED = 2;

    private final BottomSheetDialog dialog;
    private int dismissEvent = DISMISS_EVENT_CANCELED;

    BottomSheet(Context context, Menu menu, final BottomSheetListener listener) {
        dialog = new BottomSheetDialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding * 2);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissEvent = DISMISS_EVENT_ITEM_SELECTED;
                    listener.onSheetItemSelected(BottomSheet.this, item, null);
                    dialog.dismiss();
                }
            });
            rows.addView(row);
        }
        dialog.setContentView(rows);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                listener.onSheetShown(BottomSheet.this, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onSheetDismissed(BottomSheet.this, null, dismissEvent);
            }
        });
    }

    /**
     * Builds and shows a {@link BottomSheet}.
     */
    public static class Builder {
        private final Context context;
        private Menu menu;
        private BottomSheetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMenu(Menu menu) {
            this.menu = menu;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the sheet and shows it. */
        public BottomSheet show() {
            BottomSheet sheet = new BottomSheet(context, menu, listener);
            sheet.dialog.show();
            return sheet;
        }
    }
}
