package base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Common parent of the app's data-binding classes. The layouts bind no observable variables, so no
 * binding takes a variable or watches a field; the static and protected helpers of
 * ViewDataBinding that the mapper calls from outside a binding are opened here.
 */
public abstract class ViewBinding extends ViewDataBinding {

    protected ViewBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Collects the root, the "binding_N" tagged views and the views of viewIds into one array. */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, includes, viewIds);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    /** The adapters set a binding's fields from outside and then ask for the rebind themselves. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /** Makes this binding the container of an included layout's binding. */
    @Override
    public void setContainedBinding(ViewDataBinding included) {
        super.setContainedBinding(included);
    }
}
