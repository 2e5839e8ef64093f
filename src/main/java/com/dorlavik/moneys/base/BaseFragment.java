package com.dorlavik.moneys.base;

import androidx.fragment.app.Fragment;

/**
 * The fragment type that BaseActivity.replaceFragment takes.
 */
public class BaseFragment extends Fragment {
}
