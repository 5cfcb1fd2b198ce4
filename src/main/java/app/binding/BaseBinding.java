package app.binding;

import android.view.View;

import base.ViewBinding;

/**
 * Parent of the bindings that name their update step applyBindings and their dirty check
 * hasPendingChanges.
 */
public abstract class BaseBinding extends ViewBinding {

    protected BaseBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public abstract void applyBindings();

    public abstract boolean hasPendingChanges();

    @Override
    protected void executeBindings() {
        applyBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return hasPendingChanges();
    }
}
