package com.lanrotor.lansatra;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the old fragments: once the view is made, findViews and then setListener run on it.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract void findViews(View root);

    protected abstract void setListener(View root);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        setListener(view);
    }

    protected View find(View root, int id) {
        return root.findViewById(id);
    }

    protected View find(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }
}
