package app.menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * {@code ViewModel} that holds the current selection.
 */

public final class SelectionViewModel extends ViewModel {

    /**
     * The id of the current selection.
     */
    public final MutableLiveData<String> selectedId = new MutableLiveData<>();
}
