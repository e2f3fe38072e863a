package app.menu;

import l.o.o_2;
import l.o.u;

/**
 * {@code ViewModel} that holds the current selection.
 */

public final class SelectionViewModel extends u {

    /**
     * The id of the current selection.
     */
    public final o_2<String> selectedId = new o_2<>();
}
