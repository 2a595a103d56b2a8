// Stand-in for the Facebook SDK's on-device ModelManager (com.facebook.appevents.ml), renamed in the
// app. Its models are downloaded from Facebook's servers, which cannot be had: a task has a model only
// once one is installed with setModel, and predict() gives null without one, as ModelManager does
// before its download.
package models

import java.util.concurrent.ConcurrentHashMap

object ModelPredictor {
    enum class Task { MTML_INTEGRITY_DETECT }

    private val models = ConcurrentHashMap<Task, (Array<FloatArray>, Array<String?>) -> Array<String?>?>()

    @JvmStatic
    fun setModel(task: Task, model: ((Array<FloatArray>, Array<String?>) -> Array<String?>?)?) {
        if (model == null) models.remove(task) else models[task] = model
    }

    /** One label per text, or null when the task has no model. */
    @JvmStatic
    fun predict(task: Task, dense: Array<FloatArray>, texts: Array<String?>): Array<String?>? =
        models[task]?.invoke(dense, texts)
}
