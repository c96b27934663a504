/*
 * An RxJava consumer that receives each Boolean value and does nothing with it.
 */
package com.telmetor.modules.e_quality_inspection.activity

import io.reactivex.functions.Consumer

object BooleanIgnoreConsumer : Consumer<Boolean> {
    override fun accept(t: Boolean) {
    }
}
