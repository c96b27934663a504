package com.telmetor.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The LiveData that LiveDataManager hands out under a key.
 */
class GLiveData<T> : MutableLiveData<T>() {

    /**
     * Same as observe(): the observer is removed when the owner's lifecycle is destroyed.
     */
    fun observer(owner: LifecycleOwner, observer: Observer<T>) {
        observe(owner, observer)
    }
}
