/*
 * Holds counts and flags as observable LiveData fields in a ViewModel; every count starts at zero
 * and isUpload starts true.
 */
package com.telmetor.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class ViewModelWithLiveData : ViewModel() {
    //待办数量
    var todoCount: MutableLiveData<Int> = MutableLiveData(0)
    //待办双签数量
    var doubleSignCount: MutableLiveData<Int> = MutableLiveData(0)
    //我的记录数量
    var patrolRecordCount: MutableLiveData<Int> = MutableLiveData(0)
    //我的巡检数量
    var myInspectionCount: MutableLiveData<Int> = MutableLiveData(0)
    //我的双签数量
    var myDoubleSignCount: MutableLiveData<Int> = MutableLiveData(0)
    //双签图片数量
    var signImgCount: MutableLiveData<Int>  = MutableLiveData(0)
    //是否需要上传
    var isUpload: MutableLiveData<Boolean>  = MutableLiveData(true)

    /**
     * Starts false; like the other fields it is a var, so assigning a new instance leaves earlier
     * observers attached to the old one.
     */
    var doubleSignOffline: MutableLiveData<Boolean>  = MutableLiveData(false)

}
