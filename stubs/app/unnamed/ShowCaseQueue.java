// Stand-in for the show-case library's queue: shows its overlays one after the other.
package unnamed;

import java.util.LinkedList;

import me.toptas.fancyshowcase.FancyShowCaseView;

/**
 * Overlays shown in the order added; dismissing one shows the next.
 */
public class ShowCaseQueue {
    private final LinkedList<FancyShowCaseView> queue = new LinkedList<>();

    public ShowCaseQueue add(FancyShowCaseView view) {
        queue.add(view);
        return this;
    }

    /** Shows the first overlay still waiting, if any. */
    public void show() {
        FancyShowCaseView next = queue.poll();
        if (next != null) {
            next.setOnDismissed(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            next.show();
        }
    }
}
