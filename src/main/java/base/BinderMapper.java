package base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * The app's layout-to-binding mapper as DataBindingUtil sees it. The app's bindings take no
 * component, so the component argument of the library calls is not passed on.
 */
public abstract class BinderMapper extends DataBinderMapper {

    public abstract ViewBinding getDataBinder(int layoutId, View view);

    public abstract ViewBinding getDataBinderForViews(View[] views, int layoutId);

    public abstract List getDependencies();

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(layoutId, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinderForViews(views, layoutId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return getDependencies();
    }

    /** The app's layouts declare no binding variables, so no BR id has a name here. */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
