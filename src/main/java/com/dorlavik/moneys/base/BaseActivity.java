/*
 * Base screen for the app's activities. onCreate runs a fixed template: fullscreen-style window
 * flags and an orange status bar, then the subclass's initContentView, ButterKnife view binding,
 * initPresenter and initView, in that order. The class also serves presenters as their view,
 * offering one reusable progress spinner, toasts skipped while the screen is finishing, and close.
 * The fragment helpers share a lazily cached support FragmentManager, and each builds and commits
 * its own one-step transaction.
 */
package com.dorlavik.moneys.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dorlavik.moneys.iface.IBase;
import com.dorlavik.moneys.iface.IBaseView;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    /**
     * Created on the first showProgress and then reused, so its cancel flags and message stay
     * those of that first call.
     */
    private ProgressDialog mProgressDialog;
    public IBase presenter;
    /**
     * Null until getBaseFragmentManager first runs; read it through that method rather than
     * directly.
     */
    public FragmentManager fragmentManager;

    public void addFragment(int resId, Fragment fragment) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.add(resId, fragment);
        transaction.commit();
    }

    public void addFragment(int resId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.add(resId, fragment, tag);
        transaction.commit();
    }

    public void replaceFragment(int resId, BaseFragment fragment) {
        // Not added to the back stack, so Back will not restore the replaced fragment.
        replaceFragment(resId, fragment, false);
    }

    public void replaceFragment(int resId, BaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.replace(resId, fragment);
        if (addToBackStack) {
            // A null name means the entry can be popped only by position, not by name.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    public FragmentTransaction getFragmentTransaction() {
        // Every call starts a new transaction that the caller must commit itself.
        return getBaseFragmentManager().beginTransaction();
    }

    public FragmentManager getBaseFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    public void hideFragment(Fragment fragment) {
        // Checking the hidden state first avoids committing a transaction for a fragment already
        // hidden; showFragment mirrors this.
        if (!fragment.isHidden()) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.hide(fragment);
            transaction.commit();
        }
    }

    public void showFragment(Fragment fragment) {
        if (fragment.isHidden()) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.show(fragment);
            transaction.commit();
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so presenters get a Context through the view interface.
        return this;
    }

    /**
     * наполнените вью контейнера
     */
    public abstract void initContentView();

    /**
     * инициализация Presenter
     *
     * @return Presenter
     */
    public abstract IBase initPresenter();

    /**
     * инициализация View
     */
    public abstract void initView();

    public IBase getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // These flags let content draw behind the status bar while keeping the layout insets
            // stable.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(0xFFF6A81E);
            // Order matters: the content view must exist before ButterKnife binds fields to it,
            // and initView runs last so it can use both the bound views and the presenter.
            initContentView();
            ButterKnife.bind(this, getWindow().getDecorView());
            presenter = initPresenter();
            initView();
        } catch (Exception e) {
            // A screen that failed to set up is not left running half-made.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void showProgress(boolean cancel, String msg) {
        try {
            // The dialog is built only once, so later calls with a different cancel flag or
            // message do not change it.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(cancel);
                mProgressDialog.setCanceledOnTouchOutside(cancel);
                mProgressDialog.setMessage(msg);
            }
            // The showing check keeps repeated calls from showing the dialog twice.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void hideProgress() {
        try {
            // Calling this before any showProgress does nothing.
            if (mProgressDialog == null) {
                return;
            }
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void showToast(String s) {
        try {
            // Skipped while the activity is finishing, so no toast is made from a screen being
            // torn down.
            if (!isFinishing()) {
                Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void showToast(int s) {
        // Resolves the string resource and delegates, so the same finishing check applies.
        showToast(getString(s));
    }


    @Override
    public void close() {
        finish();
    }
}
