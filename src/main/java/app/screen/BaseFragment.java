package app.screen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page of a pager (also known as screens.PageFragment): views are set up once created, and the
 * page hears when it is shown, selected or when new data arrived.
 */
public abstract class BaseFragment extends Fragment {
    public abstract void setupViews();

    /** Hooks a page may take: shown or hidden, selected in its pager, new data of a command. */
    public void onVisibilityChanged(boolean isVisible) {
    }

    public void onPageSelected(int position) {
    }

    public void onDataResponse(int cmd) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) onVisibilityChanged(isVisibleToUser);
    }
}
