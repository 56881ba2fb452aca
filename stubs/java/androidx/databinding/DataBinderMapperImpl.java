/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, the mapper that the data-binding
 * compiler merges for an app and that the androidx data-binding runtime
 * (androidx.databinding:databinding-runtime, which no registry here serves) looks layouts up
 * through. It hands on to the app's mappers and to every mapper they depend on.
 */
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The app's mappers, loaded by name: the build takes in the app's files step by step, and a
     * mapper that is not in it yet is left out.
     */
    private static final String[] APP_MAPPERS = {
            "com.galneto.retail.dravavex.DataBinderMapperImpl",
            "com.galneto.retail.dravavex.view.DataBinderMapperImpl",
            "app.databinding.DataBinderMapperImpl",
    };

    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();

    DataBinderMapperImpl() {
        for (String name : APP_MAPPERS) {
            addMapper(name);
        }
    }

    private void addMapper(String className) {
        final Class<?> mapperClass;
        try {
            mapperClass = Class.forName(className);
        } catch (ClassNotFoundException notInBuild) {
            return;
        }
        if (!DataBinderMapper.class.isAssignableFrom(mapperClass)) {
            return;
        }
        try {
            addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create the data binder mapper " + className, e);
        }
    }

    /**
     * Adds the mapper and, once each, the mappers it depends on.
     */
    private void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.getDataBinders()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
