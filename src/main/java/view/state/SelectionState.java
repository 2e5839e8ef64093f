/*
 * Keeps a selected index plus per-index checked flags and float values in sparse arrays keyed by
 * int; reset sets the index and empties both arrays.
 */
package view.state;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class SelectionState {
    public Callback listener;

    public boolean changed;

    public int selectedIndex;
  
    public SparseBooleanArray checked = new SparseBooleanArray();

    public SparseArray<Float> values = new SparseArray<Float>();

    public void reset(int selectedIndex) {
        this.selectedIndex = selectedIndex;

        checked.clear();
        values.clear();
    }

    public interface Callback {

    }
}
