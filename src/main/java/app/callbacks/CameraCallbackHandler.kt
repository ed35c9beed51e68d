package app.callbacks

import android.view.Surface
import api.getService
import camera.CameraLog
import camera.CameraSurfaceRequest
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.PackageResponse
import executor.CameraExecutors
import futures.FutureAdapter
import gl.GlUtils
import payment.PaymentCallback
import payment.PaymentHandler
import dialog.LoadingDialog
import dialogaction.DialogAction

/**
 * Each interface method casts owner and arg to its own pair of types, so an instance only works
 * for the method matching what it was built with.
 */
class CameraCallbackHandler(val owner: Any, val arg: Any) :
    CameraSurfaceRequest.InfoListener, FutureAdapter.Attacher, DialogAction {
    override fun onInfoChanged(info: CameraSurfaceRequest.Info) {
        val a = owner as GlProcessor
        val b = arg as CameraSurfaceRequest
        var pixelFormat = GlUtils.InputFormat.DEFAULT
        // YUV is chosen only when the source is active and the info has a transform; otherwise the
        // default format is kept.
        if (b.source.isActive() && info.hasTransform()) {
            pixelFormat = GlUtils.InputFormat.YUV
        }
        val renderer = a.renderer
        GlUtils.checkInitialized(renderer.initialized, true)
        GlUtils.checkGlThread(renderer.glThread)
        // The texture is activated again only when the format changes, so repeated identical
        // updates do no texture work.
        if (renderer.inputFormat != pixelFormat) {
            renderer.inputFormat = pixelFormat
            renderer.activateTexture(renderer.textureId)
        }
    }

    override fun attach(completer: FutureAdapter.Completion): Any {
        val a = owner as androidx.camera.view.e_2
        val b = arg as Surface

        CameraLog.debug("TextureViewImpl", "Surface set on Preview.")
        a.h.provideSurface(b, CameraExecutors.directExecutor()) { result ->
            completer.set(result)
        }
        return "provideSurface[request=" + a.h + " surface=" + b + "]"
    }

    override fun onClick(dialog: LoadingDialog) {
        val shopActivity = owner as ShopActivity
        val packageItem = arg as PackageResponse.Package

        // Flag 1 clears the stored PaymentID and pays through the service; other values need a
        // non-null paymentManager.
        if (SessionStore.getUser(shopActivity).flag == 1) {
            val callback = PaymentHandler(shopActivity)
            SessionStore.putString(shopActivity, "PaymentID", null)
            getService(shopActivity).PaymentZarrin(
                packageItem._id,
                "com.std.ichat.app"
            ).enqueue(PaymentCallback(callback))
        } else {
            shopActivity.paymentManager!!.purchase(packageItem)
        }
    }
}
