package com.telmetor.modules.e_quality_inspection.activity

object UploadImgErrorHandler : ((Throwable)->Unit){
    /**
     * Any upload failure is swallowed, so callers get no signal that it failed.
     */
    override fun invoke(it: Throwable) {
        // Upload errors are ignored
    }
}
