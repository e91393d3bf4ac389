/*
 * Holds one running translation, with its text, ML Kit translator and coroutine job, which close
 * releases together.
 */
package gr.bribenor.com.clickdelivery.utils.translator

import com.google.mlkit.nl.translate.Translator
import kotlinx.coroutines.Job
import logging.Logger

data class TranslationJob(
    val id : String,
    val text: String,
    val translator: Translator,
    val job: Job
) {
    /**
     * Volatile so a release marked on one thread is seen on others.
     */
    @Volatile
    var isReleased = false
    fun close(){
        isReleased = true
        Logger.log("Closing translator for translationId: $id")
        translator.close()
        job.cancel()
    }
}
