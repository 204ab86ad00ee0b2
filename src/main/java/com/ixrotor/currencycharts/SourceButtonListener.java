/*
 * Closes the source fragment on any click by asking the hosting ActivityMain to remove it; the
 * clicked view is not checked, and the host must be an ActivityMain for the cast to succeed.
 */
package com.ixrotor.currencycharts;

import android.view.View;

class SourceButtonListener implements View.OnClickListener {

    final FragmentSource sourceFragment;

    SourceButtonListener(FragmentSource fragmentSource) {
        this.sourceFragment = fragmentSource;
    }

    @Override
    public void onClick(View v) {
        ((ActivityMain) sourceFragment.getActivity()).removeSourceFragment();
    }
}
