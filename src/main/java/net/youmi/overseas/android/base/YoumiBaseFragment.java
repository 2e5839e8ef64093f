package net.youmi.overseas.android.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import net.youmi.overseas.android.R;

/**
 * Base of the wall's lists: inflates the layout, then lets the list find its views and load its
 * first page.
 */
public abstract class YoumiBaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so initView can find views in it before initData loads the
        // first page.
        initView(view);
        initData();
    }

    /**
     * Names the permissions a task needs and, once the user agrees, asks for them; position is the
     * request code.
     */
    public void showPermissionAlertDialog(final List<String> permissions, final int position) {
        // requireActivity throws once the fragment is detached, so call this only while attached.
        // The user's answer arrives in onRequestPermissionsResult with position as its request
        // code.
        new AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.youmi_permission_alert, TextUtils.join("\n", permissions)))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(permissions.toArray(new String[0]), position))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Called when the task detail dialog is closed with its back button; the list stays as it is. */
    public void back() {
    }
}
