/*
 * Handles camera frames and channel method calls for the face detection plugin. A frame is closed
 * and dropped if the plugin is disposed or stopped, or if the media image or detector is missing.
 * Otherwise it becomes an InputImage, and its first plane is copied. Every sixth frame also yields
 * a 64x64 sample for a LivenessDispatcher, and YUV frames are encoded to JPEG. All of this goes to
 * a FaceFrameAnalyzer that runs on the executor once detection succeeds. The "cancel" and
 * "restart" calls are handled, and other calls are reported as not implemented.
 */
package app.face;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.os.SystemClock;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetector;

import core.ImageAnalyzer;
import core.ImageData;
import core.ImageFrame;
import core.ImagePlane;
import core.ListenerAdapter;

import app.liveness.LivenessDispatcher;
import app.liveness2.FrameListener;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import tasks.Task;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class FaceDetectorHandler implements ImageAnalyzer, MethodCallHandler {
    public final FaceDetectionPlugin plugin;

    public FaceDetectorHandler(FaceDetectionPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onImageAvailable(ImageFrame frame) {
        int height = frame.height;
        ImageData imageData = frame.image;
        int frameWidth = frame.width;
        FaceDetectionPlugin plugin = this.plugin;
        if (plugin.disposed || plugin.stopped) {
            // Each early exit closes the frame itself, because no task listeners have been
            // attached yet.
            frame.close();
            return;
        }
        Image mediaImage = imageData.getImage();
        if (mediaImage == null) {
            frame.close();
            return;
        }
        int rotation = frame.info.getRotationDegrees();
        InputImage inputImage = InputImage.fromMediaImage(mediaImage, rotation);
        // Dereferences the value, throwing NullPointerException if it is null.
        inputImage.getClass();
        FaceDetector faceDetector = plugin.faceDetector;
        if (faceDetector == null) {
            frame.close();
            return;
        }
        // Width and height swap at 90 or 270 degrees: a 640x480 frame at 90 becomes 480x640.
        int displayWidth = (rotation == 90 || rotation == 270) ? height : frameWidth;
        int displayHeight = (rotation == 90 || rotation == 270) ? frameWidth : height;
        ImagePlane[] planes = imageData.getPlanes();
        planes.getClass();
        ImagePlane plane0 = (ImagePlane) ArraysKt.getOrNull(planes, 0);
        ByteBuffer bytesCopy = null;
        if (plane0 != null) {
            ByteBuffer buffer = plane0.getBuffer();
            if (buffer != null) {
                try {
                    // A separate direct copy of the plane's remaining bytes. Reading through
                    // duplicate() leaves the source buffer's position unchanged, and rewind makes
                    // the copy readable from the start. Any failure leaves it null.
                    bytesCopy = ByteBuffer.allocateDirect(buffer.remaining());
                    bytesCopy.put(buffer.duplicate());
                    ((Buffer) bytesCopy).rewind();
                } catch (Exception ignored) {
                    bytesCopy = null;
                }
            }
        }
        // Without a plane, the strides default to a tightly packed layout: row stride frameWidth
        // and pixel stride 1.
        int bufferRowStride = plane0 != null ? plane0.getRowStride() : frameWidth;
        int bufferPixelStride = plane0 != null ? plane0.getPixelStride() : 1;
        int frameCount = plugin.frameCount;
        // The count before the increment decides sampling, so frames 0, 6, 12 and so on get a
        // liveness sample.
        plugin.frameCount = frameCount + 1;
        LivenessDispatcher livenessDispatcher = null;
        if (frameCount % 6 == 0) {
            ImagePlane[] planes2 = imageData.getPlanes();
            planes2.getClass();
            ImagePlane plane = (ImagePlane) ArraysKt.getOrNull(planes2, 0);
            if (plane != null) {
                ByteBuffer buffer = plane.getBuffer();
                buffer.getClass();
                int rowStride = plane.getRowStride();
                int pixelStride = plane.getPixelStride();
                int halfWidth = frameWidth / 2;
                int halfHeight = height / 2;
                // Frames narrower or shorter than 128 pixels get no sample, and livenessDispatcher
                // stays null.
                if (halfWidth >= 64 && halfHeight >= 64) {
                    // Downsample the central half of the first plane into a 64x64 grid.
                    int offsetX = frameWidth / 4;
                    int offsetY = height / 4;
                    byte[] sample = new byte[64 * 64];
                    for (int y = 0; y < 64; y++) {
                        // Maps grid row y into the middle half of the frame. For height 480,
                        // halfHeight is 240 and offsetY is 120, so y 0 reads row 120 and y 63
                        // reads row 356.
                        int srcY = y * halfHeight / 64 + offsetY;
                        for (int x = 0; x < 64; x++) {
                            int srcX = x * halfWidth / 64 + offsetX;
                            int idx = srcX * pixelStride + srcY * rowStride;
                            // Indexes past the limit leave that sample byte at 0 rather than
                            // throwing.
                            if (idx < buffer.limit()) {
                                sample[y * 64 + x] = buffer.get(idx);
                            }
                        }
                    }
                    livenessDispatcher = new LivenessDispatcher(27, sample);
                }
            }
        }
        long timestamp = SystemClock.elapsedRealtime();
        Image image2 = imageData.getImage();
        byte[] jpegData = null;
        if (image2 != null && image2.getFormat() == ImageFormat.YUV_420_888) {
            try {
                // Any failure while converting or compressing leaves jpegData null, and detection
                // still proceeds.
                byte[] nv21Bytes = FaceDetectionPlugin.extractBytes(frame);
                YuvImage yuv = new YuvImage(nv21Bytes, ImageFormat.NV21, frame.width, frame.height, null);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Rect rect = new Rect(0, 0, frameWidth, height);
                yuv.compressToJpeg(rect, 95, baos);
                jpegData = baos.toByteArray();
            } catch (Exception ignored) {
            }
        }
        // Detection runs asynchronously, and its outcome is handled only through the listeners
        // added below.
        Task task = faceDetector.process(inputImage);
        ExecutorService exec = plugin.executor;
        FaceFrameAnalyzer analyzer = new FaceFrameAnalyzer(plugin, bytesCopy,
                bufferRowStride, bufferPixelStride, frameWidth, height,
                rotation, displayWidth, displayHeight, livenessDispatcher, timestamp, jpegData);
        // The success listener runs on the plugin's executor. The complete listener, which is
        // given the frame, has no executor argument.
        task.addSuccessListener(exec, new ListenerAdapter(6, analyzer));
        task.addCompleteListener(new ListenerAdapter(7, frame));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        call.getClass();
        String method = call.method;
        boolean equal = Intrinsics.areEqual(method, "cancel");
        FaceDetectionPlugin plugin = this.plugin;
        if (equal) {
            List<String> currentList;
            FrameListener fl = plugin.frameListener;
            // Copied with toList before cancel, so later changes to the listener's list do not
            // alter the reply.
            currentList = fl != null ? CollectionsKt.toList(fl.completed) : CollectionsKt.emptyList();
            FrameListener fl2 = plugin.frameListener;
            if (fl2 != null) {
                fl2.cancel();
            }
            // Frames are stopped here only when debugEnabled is set.
            if (plugin.params.debugEnabled) {
                plugin.stopFrames();
            }
            Map<String, Object> resultMap = FaceDetectionPlugin.createResult("cancelled", currentList, null);
            // The cancellation map is sent through plugin.reply, while the method call itself
            // completes with null.
            plugin.reply(resultMap);
            result.success(null);
        } else {
            if (Intrinsics.areEqual(method, "restart")) {
                // Releases only a plugin that is neither stopped nor disposed, and reports success
                // either way.
                if (!plugin.stopped && !plugin.disposed) {
                    plugin.release();
                }
                result.success(null);
            } else {
                result.notImplemented();
            }
        }
    }
}
