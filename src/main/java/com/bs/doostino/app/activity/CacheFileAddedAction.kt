/*
 * Records each captured photo's absolute path in the liveness activity's list.
 */
package com.bs.doostino.app.activity

import java.io.File

class CacheFileAddedAction(private val activity: LivenessActivity) : (File) -> Unit {
    override fun invoke(it: File) { activity.capturedImagePaths.add(it.absolutePath) }
}
