package com.brivilio.novelfull.fragment;

/**
 * Base of the fragments that load their pages while the loading dialog shows (grid lists, the
 * home and consult pagers). Everything it needs comes from BaseFragment.
 */
public class LoadingFragment extends BaseFragment {
}
