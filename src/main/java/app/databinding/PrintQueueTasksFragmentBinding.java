package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper builds for print_queue_tasks_fragment, the layout PrintQueueListBinding
 * inflates; the binding itself is PrintQueueItemBinding.
 */
public class PrintQueueTasksFragmentBinding extends PrintQueueItemBinding {

    public PrintQueueTasksFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
