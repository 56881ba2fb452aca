/*
 * Stand-in for androidx.databinding.DataBindingComponent of the androidx data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. The data-binding
 * compiler gives this interface a getter per instance binding adapter; the project's layouts use
 * static adapters only, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
