/*
 * Names binding variables by id; id 1, "viewModel", is the id that setVariable accepts.
 */
package id.telvatra.sdk;

import android.util.SparseArray;

public abstract class BindingVariableNames {
    public static final SparseArray variableNames = new SparseArray<>(2);

    static {
        variableNames.put(0, "_all");
        variableNames.put(1, "viewModel");
    }
}
