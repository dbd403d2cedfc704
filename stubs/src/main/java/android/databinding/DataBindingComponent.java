// Stands in for the android.databinding.DataBindingComponent interface that the data-binding annotation
// processor writes into each app; that processor does not run in this build. No layout here uses instance
// binding adapters, so it declares nothing.
package android.databinding;

public interface DataBindingComponent {
}
