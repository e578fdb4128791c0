// Stand-in for androidx.databinding.DataBindingComponent, which Android's data-binding compiler
// generates per app; this app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
