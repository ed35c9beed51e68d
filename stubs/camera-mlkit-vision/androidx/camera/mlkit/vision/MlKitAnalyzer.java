// Stand-in for MlKitAnalyzer of CameraX's camera-mlkit-vision (androidx.camera.mlkit.vision), which
// is not served from Maven Central: only the members the app calls.
package androidx.camera.mlkit.vision;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.mlkit.vision.interfaces.Detector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Runs each camera frame, as a bitmap, through the detectors one after the other, then hands their
 * results to the consumer on the executor and closes the frame. Results stay in the frame's own
 * coordinates.
 */
public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    // the size asked of the camera when no detector needs more (face detection does not)
    private static final Size DEFAULT_SIZE = new Size(480, 360);

    private final List<Detector<?>> detectors;
    private final int targetCoordinateSystem;
    private final Executor executor;
    private final Consumer<Result> consumer;

    public MlKitAnalyzer(List<Detector<?>> detectors, int targetCoordinateSystem, Executor executor,
            Consumer<Result> consumer) {
        this.detectors = new ArrayList<>(detectors);
        this.targetCoordinateSystem = targetCoordinateSystem;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public final void analyze(ImageProxy image) {
        Bitmap bitmap = image.toBitmap();
        detect(0, bitmap, image, new HashMap<>());
    }

    private void detect(int index, Bitmap bitmap, ImageProxy image, Map<Detector<?>, Object> values) {
        if (index == detectors.size()) {
            image.close();
            consumer.accept(new Result(values));
            return;
        }
        Detector<?> detector = detectors.get(index);
        detector.process(bitmap, image.getImageInfo().getRotationDegrees()).addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) values.put(detector, task.getResult());
            detect(index + 1, bitmap, image, values);
        });
    }

    @Override
    public final Size getDefaultTargetResolution() {
        return DEFAULT_SIZE;
    }

    @Override
    public final int getTargetCoordinateSystem() {
        return targetCoordinateSystem;
    }

    @Override
    public final void updateTransform(Matrix matrix) {
        // results are not mapped to another coordinate system here
    }

    /** What each detector found in one frame. */
    public static final class Result {
        private final Map<Detector<?>, Object> values;

        Result(Map<Detector<?>, Object> values) {
            this.values = values;
        }

        /** The detector's result, or null when it failed on this frame. */
        @SuppressWarnings("unchecked")
        public <T> T getValue(Detector<T> detector) {
            return (T) values.get(detector);
        }
    }
}
