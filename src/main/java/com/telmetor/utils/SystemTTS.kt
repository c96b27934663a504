/*
 * getInstance makes one engine on the application context and keeps it. The engine calls onInit
 * once it is ready, and only on success is the language set.
 */
package com.telmetor.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * The system text-to-speech engine, set up once for the app in Chinese.
 */
class SystemTTS private constructor(context: Context) : TextToSpeech.OnInitListener {

    /**
     * This object is passed as the listener while it is still being built; onInit arrives later.
     */
    private val textToSpeech = TextToSpeech(context.applicationContext, this)

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.language = Locale.CHINA
        }
    }

    companion object {
        private var instance: SystemTTS? = null

        fun getInstance(context: Context): SystemTTS =
            instance ?: SystemTTS(context).also { instance = it }
    }
}
