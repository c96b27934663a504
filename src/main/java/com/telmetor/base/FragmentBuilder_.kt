package com.telmetor.base

import androidx.fragment.app.Fragment

/**
 * What a generated `X_.builder()` hands back: build() makes the fragment, as the generated
 * fragment family (`X_`, a subclass of X that inflates X's layout and calls its
 * onCreateAfterViews) does.
 */
class FragmentBuilder_<F : Fragment>(private val create: () -> F) {
    /**
     * Runs create on every call; no fragment is kept.
     */
    fun build(): F = create()
}
