/*
 * Runs a camera liveness check in one activity. It reads the backend settings and theme colors
 * from the intent and asks for camera permission. It then posts a start request and, through
 * checkInstructionsAndStart, reveals a CameraX front-camera preview whose frames are turned into
 * bitmaps and run through ML Kit face detection, with results passed to DetectedFacesHandler and
 * the FrameListener session. Session events rewrite the prompt text. Once challenges pass, an
 * optional colored flash runs, and finalizeAndUpload writes the best frame as a JPEG and the
 * captured frames as an MP4 on a worker thread before handing both to requestUploadUrls. The
 * analyzer thread and the finalize thread share capturedFrames under its own lock, and
 * isFinalizing and isCompleting stop the upload and completion steps from running twice.
 */
package dev.lorrono.liveness

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.graphics.drawable.GradientDrawable
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.liveness.LivenessDispatcher

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import history.FaceHistory

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import liveness.DetectedFacesHandler
import app.liveness2.FaceFrame
import app.liveness2.FrameListener
import app.liveness2.OvalOverlayView
import liveness.SessionEventListener
import app.liveness2.LorroNoColors
import liveness.VerificationResultCallback
import liveness.requestUploadUrls

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives the SessionEventListener callbacks, and each of the three overrides wraps its work in
 * runOnUiThread, so callers may invoke them from any thread while the views are still touched on
 * the UI thread.
 */
class LorroNoLivenessActivity : AppCompatActivity(), SessionEventListener {

    /**
     * The lateinit views are assigned in setupUI, which onCreate calls before any other method
     * reads them. The layers stay GONE until revealCameraAndStart makes them visible.
     */
    private lateinit var previewView: PreviewView
    private lateinit var guideFrame: View
    private lateinit var promptText: TextView
    /**
     * Both stay null until showProcessingLoader or showOutcomeCard adds its full-screen layer.
     * showOutcomeCard removes the loader held here before adding its card.
     */
    private var loaderView: View? = null
    private var outcomeView: View? = null

    // Camera and detection state
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Assigned inside the camera-provider listener on the main executor, just before it is bound
     * alongside the preview.
     */
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Single-thread executor created in onCreate before any camera start, so processImageProxy
     * always runs on this one background thread. onDestroy shuts it down.
     */
    private var cameraExecutor: ExecutorService? = null
    
    /**
     * All four come from intent extras in onCreate. Missing values stay as empty strings and are
     * still sent in the URLs, headers and bodies.
     */
    private var backendUrl: String = ""
    private var publicKey: String = ""
    private var verificationId: String = ""
    private var clientSecret: String = ""

    /**
     * Read only by completeVerification. Android's JSONObject.put drops a key whose value is null,
     * so a null here leaves that field out of the payload.
     */
    private var imageKey: String? = null
    private var videoKey: String? = null
    
    /**
     * One client is shared by the start, completion and file-upload calls. Every call uses
     * enqueue, so none of them blocks the calling thread.
     */
    private val httpClient = OkHttpClient()
    /**
     * Re-entry guards that are set on the first call and never cleared, so completeVerification
     * and finalizeAndUpload each do their work once per activity instance.
     */
    private var isCompleting = false
    private var isFinalizing = false

    /**
     * Null means the caller gave no show_instructions extra, and in that case
     * serverShowInstructions decides (see checkInstructionsAndStart).
     */
    private var configShowInstructions: Boolean? = null
    private var configShowPrompt: Boolean = true
    @JvmField var serverShowInstructions: Boolean = true
    /**
     * Default palette, replaced in onCreate before setupUI reads it. The intent fallbacks there
     * repeat these same values, so a caller that passes no colors gets this palette.
     */
    private var sdkColors = LorroNoColors(
        Color.parseColor("#4F46E5"),
        Color.parseColor("#F8FAFC"),
        Color.parseColor("#FFFFFF"),
        Color.parseColor("#0F172A"),
        Color.parseColor("#64748B"),
        Color.WHITE,
        Color.parseColor("#0F172A"),
        Color.parseColor("#E2E8F0"),
        Color.parseColor("#4F46E5"),
        Color.argb(128, 248, 250, 252)
    )

    /**
     * Holds the instructions card while it is on screen. The start button and showOutcomeCard
     * clear it.
     */
    private var instructionsView: View? = null
    private lateinit var rootLayout: FrameLayout

    /**
     * Stays null if building the client throws. processImageProxy then closes each frame without
     * running detection.
     */
    private var mlKitDetector: FaceDetector? = null

    /**
     * Filled outside this class and read here under synchronized(capturedFrames). Both
     * startCameraSession and finalizeAndUpload lock the list before they clear it, because the
     * analyzer thread may be appending at the same moment.
     */
    val capturedFrames = mutableListOf<Bitmap>()
    private val MAX_RECORDING_FRAMES = 180
    /**
     * Reset to false by startCameraSession and set to true by the first challengeStarted event.
     */
    var isRecordingStarted = false
    var bestAttentiveBitmap: Bitmap? = null
    /**
     * The scores start at -1f, below any score of zero or more. finalizeAndUpload prefers
     * bestAttentiveBitmap, then bestEyesOpenBitmap, then lastCapturedBitmap.
     */
    var bestAttentiveScore = -1f
    var bestEyesOpenBitmap: Bitmap? = null
    var bestEyesOpenScore = -1f
    private var lastCapturedBitmap: Bitmap? = null
    /**
     * Reset to 0 on each camera start.
     */
    var lastFrameTimeMs = 0L

    /**
     * The flash runs only when flashEnabled is true and flashColors is non-empty. Each color is
     * held for flashDurationMs, so three colors at 200 ms give a 600 ms sequence.
     */
    @JvmField var flashEnabled = false
    @JvmField var flashColors = listOf<Int>()
    @JvmField var flashDurationMs = 200
    /**
     * Set in runFlashChallenge and not reset here, so a later onChallengesPassed call skips the
     * flash and goes straight to the upload branch.
     */
    private var isRunningFlashChallenge = false

    /**
     * Handed to FrameListener when startCameraSession runs, so it must be assigned before the
     * camera starts.
     */
    @JvmField var sessionChallenges: List<String> = emptyList()
    /**
     * Both files are created in cacheDir with random UUID names by finalizeAndUpload.
     */
    private var imageFile: File? = null
    private var videoFile: File? = null
    /**
     * A new session is created on every camera start. A failed detection feeds it a frame with
     * zero faces and a luma of 120.0, so its timing keeps running.
     */
    var session: FrameListener? = null

    /**
     * Configures ML Kit for accurate mode with landmarks, classification, contours and tracking
     * IDs. The minimum face size of 0.15 is a fraction of the image width. Any exception is
     * printed and leaves mlKitDetector null rather than crashing onCreate.
     */
    private fun initFaceDetector() {
        try {
            val options = FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                .setMinFaceSize(0.15f)
                .enableTracking()
                .build()
            mlKitDetector = FaceDetection.getClient(options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the camera permission is requested. The request code 10 is matched again in
     * onRequestPermissionsResult.
     */
    private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    private val PERMISSIONS_REQUEST_CODE = 10

    /**
     * The EXTRA_ keys are the intent extras a launching caller sets. RESULT_STATUS and
     * RESULT_DECISION are the keys finishWithResult writes into the returned intent.
     */
    companion object {
        const val EXTRA_BACKEND_URL = "backend_url"
        const val EXTRA_PUB_KEY = "pub_key"
        const val EXTRA_VERIFICATION_ID = "verification_id"
        const val EXTRA_CLIENT_SECRET = "client_secret"
        const val EXTRA_SHOW_INSTRUCTIONS = "show_instructions"
        const val EXTRA_SHOW_PROMPT = "show_prompt"
        const val EXTRA_COLOR_PRIMARY = "color_primary"
        const val EXTRA_COLOR_BACKGROUND = "color_background"
        const val EXTRA_COLOR_CARD_BG = "color_card_bg"
        const val EXTRA_COLOR_TEXT = "color_text"
        const val EXTRA_COLOR_SUBTITLE = "color_subtitle"
        const val EXTRA_COLOR_PROMPT_BG = "color_prompt_bg"
        const val EXTRA_COLOR_PROMPT_TEXT = "color_prompt_text"
        const val EXTRA_COLOR_PROMPT_BORDER = "color_prompt_border"
        const val EXTRA_COLOR_OVAL_BORDER = "color_oval_border"
        const val EXTRA_COLOR_OVERLAY_SCRIM = "color_overlay_scrim"

        const val RESULT_STATUS = "status"
        const val RESULT_DECISION = "decision"

        // Static forms of the activity's own lambdas that capture only the activity, called from Java
        // (ActivityStepTask, a0.n1): the failure card of onSessionFailed, the step of onChallengesPassed, its two
        // delayed loader-and-upload steps (after the flash and after the wait), the loader, and the failure listener
        // of processImageProxy.
        @JvmStatic fun failOnTimeout(activity: LorroNoLivenessActivity) = activity.onSessionFailed("timeout", emptyList())
        @JvmStatic fun passChallenges(activity: LorroNoLivenessActivity) = activity.onChallengesPassed(emptyList())
        /**
         * uploadAfterFlash and uploadAfterWait share the same body: show the loader, then start
         * finalizeAndUpload.
         */
        @JvmStatic fun uploadAfterFlash(activity: LorroNoLivenessActivity) { activity.showProcessingLoader(); activity.finalizeAndUpload() }
        @JvmStatic fun uploadAfterWait(activity: LorroNoLivenessActivity) { activity.showProcessingLoader(); activity.finalizeAndUpload() }
        @JvmStatic fun showLoader(activity: LorroNoLivenessActivity) = activity.showProcessingLoader()
        @JvmStatic fun onProcessImageFailed(activity: LorroNoLivenessActivity, imageProxy: ImageProxy, e: Exception) = activity.session?.onFrame(FaceFrame(System.currentTimeMillis(), imageProxy.width, imageProxy.height, 0, 120.0))
    }

    /**
     * This is true only if every entry in REQUIRED_PERMISSIONS, here just CAMERA, is granted.
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The order matters. Colors are read before setupUI uses them, and the executor exists before
     * startCameraSession dereferences it with !!. The network start waits for camera permission,
     * either right away or in onRequestPermissionsResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        backendUrl = intent.getStringExtra(EXTRA_BACKEND_URL) ?: "https://api.vendor.example"
        publicKey = intent.getStringExtra(EXTRA_PUB_KEY) ?: ""
        verificationId = intent.getStringExtra(EXTRA_VERIFICATION_ID) ?: ""
        clientSecret = intent.getStringExtra(EXTRA_CLIENT_SECRET) ?: ""
        // hasExtra tells an absent extra apart from an explicit false. An absent extra leaves
        // configShowInstructions null so the server value can apply.
        if (intent.hasExtra(EXTRA_SHOW_INSTRUCTIONS)) {
            configShowInstructions = intent.getBooleanExtra(EXTRA_SHOW_INSTRUCTIONS, true)
        }
        configShowPrompt = intent.getBooleanExtra(EXTRA_SHOW_PROMPT, true)

        // Each color falls back to the matching field default when its extra is missing.
        sdkColors = LorroNoColors(
            intent.getIntExtra(EXTRA_COLOR_PRIMARY, Color.parseColor("#4F46E5")),
            intent.getIntExtra(EXTRA_COLOR_BACKGROUND, Color.parseColor("#F8FAFC")),
            intent.getIntExtra(EXTRA_COLOR_CARD_BG, Color.parseColor("#FFFFFF")),
            intent.getIntExtra(EXTRA_COLOR_TEXT, Color.parseColor("#0F172A")),
            intent.getIntExtra(EXTRA_COLOR_SUBTITLE, Color.parseColor("#64748B")),
            intent.getIntExtra(EXTRA_COLOR_PROMPT_BG, Color.WHITE),
            intent.getIntExtra(EXTRA_COLOR_PROMPT_TEXT, Color.parseColor("#0F172A")),
            intent.getIntExtra(EXTRA_COLOR_PROMPT_BORDER, Color.parseColor("#E2E8F0")),
            intent.getIntExtra(EXTRA_COLOR_OVAL_BORDER, Color.parseColor("#4F46E5")),
            intent.getIntExtra(EXTRA_COLOR_OVERLAY_SCRIM, Color.argb(128, 248, 250, 252))
        )

        setupUI()
        initFaceDetector()

        cameraExecutor = Executors.newSingleThreadExecutor()

        if (allPermissionsGranted()) {
            fetchChallengesAndInit()
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSIONS_REQUEST_CODE)
        }
    }

    /**
     * Posts {"clientSecret": ...} to <backendUrl>/v1/sessions/<verificationId>/start with the
     * public key in the x-public-key header. The response is handled asynchronously by
     * LivenessDispatcher(28, this) on an OkHttp thread.
     */
    private fun fetchChallengesAndInit() {
        val urlStr = "$backendUrl/v1/sessions/$verificationId/start"
        val payload = JSONObject().put("clientSecret", clientSecret).toString()
        val requestBody = payload.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder().url(urlStr).post(requestBody).addHeader("x-public-key", publicKey).build()
        httpClient.newCall(request).enqueue(LivenessDispatcher(28, this))
    }

    /**
     * Views stack in the order they are added: preview at the bottom, then the oval overlay, then
     * the prompt. The instructions card, loader, flash overlay and outcome card are added later on
     * top of all three.
     */
    private fun setupUI() {
        rootLayout = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(sdkColors.backgroundColor)
        }

        previewView = PreviewView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            visibility = View.GONE
        }
        rootLayout.addView(previewView)

        guideFrame = OvalOverlayView(this, sdkColors.overlayScrimColor, sdkColors.ovalBorderColor).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            visibility = View.GONE
        }
        rootLayout.addView(guideFrame)

        val scale = resources.displayMetrics.density

        promptText = TextView(this).apply {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // Margins are in dp converted to pixels. At density 2.0, 24 dp becomes 48 px and
                // 140 dp becomes 280 px. The padding and corner radius below are raw pixels.
                setMargins((24 * scale).toInt(), (140 * scale).toInt(), (24 * scale).toInt(), 0)
            }
            layoutParams = params
            background = GradientDrawable().apply {
                setColor(sdkColors.promptBackgroundColor)
                cornerRadius = 32f
                setStroke(2, sdkColors.promptBorderColor)
            }
            setTextColor(sdkColors.promptTextColor)
            setPadding(32, 24, 32, 24)
            textSize = 15f
            setTypeface(null, Typeface.BOLD)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            text = "Center your face in the oval target"
            visibility = View.GONE
        }
        rootLayout.addView(promptText)

        setContentView(rootLayout)
    }

    fun checkInstructionsAndStart() {
        // An explicit intent value wins. For example, show_instructions=false hides the card even
        // when serverShowInstructions is true.
        val shouldShowInstructions = configShowInstructions ?: serverShowInstructions
        if (shouldShowInstructions) {
            showInstructionsCard {
                revealCameraAndStart()
            }
        } else {
            revealCameraAndStart()
        }
    }

    /**
     * Public so other classes can call it. The prompt stays hidden when the caller passed
     * show_prompt=false, but the camera session starts either way.
     */
    fun revealCameraAndStart() {
        previewView.visibility = View.VISIBLE
        guideFrame.visibility = View.VISIBLE
        if (configShowPrompt) {
            promptText.visibility = View.VISIBLE
        } else {
            promptText.visibility = View.GONE
        }
        startCameraSession()
    }

    /**
     * Builds a full-screen card over the camera layers. Its button removes the card, clears
     * instructionsView and only then calls onReady, so the camera starts after the card is gone.
     */
    private fun showInstructionsCard(onReady: () -> Unit) {
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(sdkColors.cardBackgroundColor)
            setPadding(48, 64, 48, 64)
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }

        val title = TextView(this).apply {
            text = "Liveness Check"
            setTextColor(sdkColors.textColor)
            textSize = 22f
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
        }

        val subtitle = TextView(this).apply {
            text = "Follow these simple tips for a fast verification:"
            setTextColor(sdkColors.subtitleColor)
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(0, 12, 0, 48)
        }

        container.addView(title)
        container.addView(subtitle)

        val tips = listOf(
            Triple("☀️", "Good Lighting", "Face a light source without strong backlights or dark shadows."),
            Triple("👓", "Clear Visibility", "Remove sunglasses, heavy hats, or facial coverings."),
            Triple("🎯", "Center Your Face", "Keep your head inside the guide oval during prompts.")
        )

        val listLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 makes the tip list take the leftover space, which pushes
            // the start button to the bottom of the card.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        for ((icon, tipTitle, desc) in tips) {
            val itemRow = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(0, 0, 0, 24) }
                background = GradientDrawable().apply {
                    setColor(sdkColors.backgroundColor)
                    setStroke(2, sdkColors.promptBorderColor)
                    cornerRadius = 24f
                }
                setPadding(32, 28, 32, 28)
                gravity = Gravity.CENTER_VERTICAL
            }
            val iconText = TextView(this).apply {
                text = icon
                textSize = 24f
                setPadding(0, 0, 24, 0)
            }
            val textColumn = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
            }
            val tipTitleView = TextView(this).apply {
                text = tipTitle
                setTextColor(sdkColors.textColor)
                textSize = 15f
                setTypeface(null, Typeface.BOLD)
            }
            val descView = TextView(this).apply {
                text = desc
                setTextColor(sdkColors.subtitleColor)
                textSize = 12f
            }
            textColumn.addView(tipTitleView)
            textColumn.addView(descView)

            itemRow.addView(iconText)
            itemRow.addView(textColumn)
            listLayout.addView(itemRow)
        }

        container.addView(listLayout)

        val startBtn = Button(this).apply {
            text = "I'm Ready — Start Check"
            setTextColor(Color.WHITE)
            textSize = 16f
            setTypeface(null, Typeface.BOLD)
            background = GradientDrawable().apply {
                setColor(sdkColors.primaryColor)
                cornerRadius = 28f
            }
            setPadding(32, 28, 32, 28)
            setOnClickListener {
                rootLayout.removeView(container)
                instructionsView = null
                onReady()
            }
        }
        container.addView(startBtn)

        instructionsView = container
        rootLayout.addView(container)
    }

    private fun startCameraSession() {
        // Recycles and drops frames from any earlier run, under the same lock the analyzer uses,
        // so a restart never mixes old frames into the video.
        synchronized(capturedFrames) {
            capturedFrames.forEach { if (!it.isRecycled) it.recycle() }
            capturedFrames.clear()
        }
        lastFrameTimeMs = 0
        isRecordingStarted = false

        // Each start makes a fresh session with a 12-second timeout that reports back through this
        // activity's listener methods.
        session = FrameListener(sessionChallenges, timeoutMs = 12000L, eventListener = this)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The provider future completes asynchronously. Its listener runs on the main executor
        // because binding to the activity lifecycle must happen on the main thread.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)

            // STRATEGY_KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy,
            // so detection never queues up stale frames.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(cameraExecutor!!) { imageProxy ->
                processImageProxy(imageProxy)
            }
            imageAnalysis = analysis

            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
            try {
                // unbindAll first clears any use cases from an earlier start, so a second call
                // rebinds cleanly instead of binding a duplicate set. Binding errors are only
                // printed.
                cameraProvider?.unbindAll()
                cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Runs on cameraExecutor. Each ImageProxy must be closed exactly once, or CameraX stops
     * delivering frames, so every path below ends in close(): right away when there is no image or
     * no detector, or in the task's completion listener otherwise.
     */
    private fun processImageProxy(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        val rotationDegrees = imageProxy.imageInfo.rotationDegrees
        val inputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees)

        // The bitmap is built synchronously, before close() can run, because building it reads the
        // image planes. It may be null if conversion fails.
        val bitmap = imageProxyToBitmap(imageProxy)
        if (bitmap != null) {
            lastCapturedBitmap = bitmap
        }

        val task = mlKitDetector?.process(inputImage)
        if (task != null) {
            // Task listeners added without an executor run on the main thread, so
            // DetectedFacesHandler receives faces there and not on the analyzer thread.
            val onFacesDetected = DetectedFacesHandler(this, bitmap, rotationDegrees, imageProxy, mediaImage)
            task.addOnSuccessListener { faces -> onFacesDetected(faces) }
            task.addOnFailureListener { _ ->
                // Report an empty frame so the session keeps its timing
                session?.onFrame(
                    FaceFrame(System.currentTimeMillis(), imageProxy.width, imageProxy.height, 0, 120.0)
                )
            }
            // The completion listener fires after either success or failure, which makes it the
            // single place that closes the proxy once detection has started.
            task.addOnCompleteListener { imageProxy.close() }
        } else {
            imageProxy.close()
        }
    }

    /**
     * Converts the YUV frame to NV21, compresses it to a JPEG at quality 90, and decodes it back
     * to a Bitmap. It returns null on a missing image or any exception.
     */
    private fun imageProxyToBitmap(imageProxy: ImageProxy): Bitmap? {
        val image = imageProxy.image
        if (image != null) {
            try {
                val nv21 = yuv420888ToNv21(image)
                val yuvImage = YuvImage(nv21, ImageFormat.NV21, imageProxy.width, imageProxy.height, null)
                val out = ByteArrayOutputStream()
                yuvImage.compressToJpeg(Rect(0, 0, imageProxy.width, imageProxy.height), 90, out)
                val jpegBytes = out.toByteArray()
                val bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
                if (bitmap != null) {
                    val rotation = imageProxy.imageInfo.rotationDegrees
                    // Rotation and mirroring happen only together. A 640x480 frame with rotation
                    // 270 comes back as a mirrored 480x640 bitmap, while a frame with rotation 0
                    // is returned as decoded, without mirroring.
                    if (rotation != 0) {
                        // Rotate upright and mirror horizontally
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        matrix.postScale(-1f, 1f, bitmap.width / 2f, bitmap.height / 2f)
                        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    }
                    return bitmap
                }
            } catch (e: Exception) {}
        }
        return null
    }

    /**
     * A denied permission finishes the activity straight away with RESULT_CANCELED, without
     * showing the outcome card.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (allPermissionsGranted()) {
                fetchChallengesAndInit()
            } else {
                finishWithResult(false, "failed", "camera_permission_denied", "Camera access is required to verify your identity.")
            }
        }
    }

    /**
     * Averages the Y (luma) plane over the box clipped to the image, reading every 8th pixel in
     * each direction. A 64x64 box gives 8x8 = 64 samples. A box at left 700, right 800 in a
     * 640-wide image clips to the single column 639. The method uses absolute get(offset), so the
     * buffer's position is unchanged.
     */
    fun computeMeanLuma(image: Image, box: Rect?): Double {
        try {
            val planes = image.planes
            val yPlane = planes[0]
            val yBuffer: ByteBuffer = yPlane.buffer
            val rowStride = yPlane.rowStride
            val pixelStride = yPlane.pixelStride

            val width = image.width
            val height = image.height

            // left and top clamp to the last valid index, while right and bottom clamp to the size
            // as exclusive ends. A null box means the whole frame.
            val left = box?.left?.coerceIn(0, width - 1) ?: 0
            val top = box?.top?.coerceIn(0, height - 1) ?: 0
            val right = box?.right?.coerceIn(0, width) ?: width
            val bottom = box?.bottom?.coerceIn(0, height) ?: height

            var totalLuma = 0.0
            var samples = 0

            // Sample every 8th pixel in each direction
            for (y in top until bottom step 8) {
                val rowOffset = y * rowStride
                for (x in left until right step 8) {
                    val offset = rowOffset + x * pixelStride
                    // Offsets past the buffer limit are skipped, so a short final row reduces the
                    // sample count instead of throwing.
                    if (offset < yBuffer.limit()) {
                        val luma = (yBuffer.get(offset).toInt() and 0xFF).toDouble()
                        totalLuma += luma
                        samples++
                    }
                }
            }

            // 120.0 is returned both when nothing was sampled and on any exception. It is the same
            // value the failure path reports for frames without a face.
            return if (samples > 0) totalLuma / samples else 120.0
        } catch (e: Exception) {
            return 120.0
        }
    }

    /**
     * Only challengeStarted and hint events change the UI, and any other type is ignored. An
     * unknown challenge shows "Perform action: " followed by its name. An unknown hint code is
     * shown as-is, and a null code clears the text.
     */
    override fun onSessionEvent(event: Map<String, Any>) {
        runOnUiThread {
            val type = event["type"] as? String
            if (type == "challengeStarted") {
                isRecordingStarted = true
                val challenge = event["challenge"] as? String
                promptText.text = when (challenge) {
                    "turnRight" -> "Turn your head to the right"
                    "nod" -> "Nod your head"
                    "blink" -> "Please blink your eyes"
                    "smile" -> "Please smile"
                    "turnLeft" -> "Turn your head to the left"
                    "openMouth" -> "Open your mouth"
                    else -> "Perform action: $challenge"
                }
                return@runOnUiThread
            }
            if (type == "hint") {
                val code = event["code"] as? String
                promptText.text = when (code) {
                    "moveCloser" -> "Move closer"
                    "multipleFaces" -> "Ensure only one face is visible"
                    "moveBack" -> "Move back slightly"
                    "faceTooBright" -> "Too bright — avoid strong glare"
                    "lookStraight" -> "Look straight ahead"
                    "centerFace" -> "Center your face in the oval"
                    "holdStill" -> "Hold still..."
                    "faceTooDark" -> "Too dark — move to a brighter spot"
                    else -> code
                }
            }
        }
    }

    /**
     * reason and completed are not used. The result is set to cancelled first, and the outcome
     * card then finishes the activity after its timer or a tap.
     */
    override fun onSessionFailed(reason: String, completed: List<String>) {
        runOnUiThread {
            setResult(Activity.RESULT_CANCELED)
            showOutcomeCard(false, "failed", "rejected", "Verification session timed out or face not recognized.")
        }
    }

    override fun onChallengesPassed(completed: List<String>) {
        runOnUiThread {
            // The flash is taken only on the first pass. After it ends, the same choice as below
            // applies: upload now if a best attentive frame exists, otherwise wait 300 ms so more
            // frames can be analyzed.
            if (flashEnabled && flashColors.isNotEmpty() && !isRunningFlashChallenge) {
                runFlashChallenge {
                    if (bestAttentiveBitmap != null) {
                        showProcessingLoader()
                        finalizeAndUpload()
                    } else {
                        // No best frame yet: proceed after a short delay
                        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                            showProcessingLoader()
                            finalizeAndUpload()
                        }, 300)
                    }
                }
                return@runOnUiThread
            }

            if (bestAttentiveBitmap != null) {
                showProcessingLoader()
                finalizeAndUpload()
            } else {
                // No best frame yet: proceed after a short delay
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    showProcessingLoader()
                    finalizeAndUpload()
                }, 300)
            }
        }
    }

    /**
     * Adds a full-screen overlay to the window's decor view, so it covers every layer of
     * rootLayout. The overlay is then tinted once per color by self-rescheduling postDelayed steps
     * on the main looper. With three colors at 200 ms, the tints change at 0, 200 and 400 ms, and
     * the overlay is removed at 600 ms before onFinished runs.
     */
    private fun runFlashChallenge(onFinished: () -> Unit) {
        isRunningFlashChallenge = true
        promptText.text = "Hold steady — analyzing reflection..."

        // Full-screen transparent overlay that is tinted with each flash color in turn
        val flashOverlay = View(this).apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        (window.decorView as ViewGroup).addView(flashOverlay)

        fun finishFlash() {
            // Remove overlay and notify
            try {
                (window.decorView as ViewGroup).removeView(flashOverlay)
            } catch (ignored: Exception) {}
            onFinished()
        }

        fun flashStep(colorIndex: Int) {
            if (colorIndex >= flashColors.size) {
                finishFlash()
                return
            }

            val colorValue = flashColors[colorIndex]
            // Translucent tint of the current color
            val alpha = 105
            val r = Color.red(colorValue)
            val g = Color.green(colorValue)
            val b = Color.blue(colorValue)
            // Alpha is fixed at 105 of 255. The color's own alpha is discarded, and only its RGB
            // channels are used.
            flashOverlay.setBackgroundColor(Color.argb(alpha, r, g, b))

            // Hold each color for flashDurationMs before moving on
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                flashStep(colorIndex + 1)
            }, flashDurationMs.toLong())
        }

        flashStep(0)
    }

    /**
     * The flag is set on the calling thread before the worker starts, so a second call made while
     * the first is still running returns at once. The JPEG write, MP4 encoding and file reads all
     * block, which is why they run on a new Thread.
     */
    fun finalizeAndUpload() {
        if (isFinalizing) return
        isFinalizing = true

        Thread {
            // 1. Save the best available frame as the selfie JPEG
            val finalBitmap = bestAttentiveBitmap ?: bestEyesOpenBitmap ?: lastCapturedBitmap ?: Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)

            imageFile = File(cacheDir, "selfie_${java.util.UUID.randomUUID()}.jpg")
            val out = FileOutputStream(imageFile!!)
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.close()

            // 2. Encode the captured frames into an MP4 of at least 60 frames
            videoFile = File(cacheDir, "liveness_${java.util.UUID.randomUUID()}.mp4")
            // The list is copied and cleared under the lock, so the analyzer can keep appending
            // without a concurrent modification. When there are more than 10 frames, the first 4
            // are dropped. For example, 11 frames leave 7, while 10 frames stay as 10.
            val finalFrames = synchronized(capturedFrames) {
                var copy = capturedFrames.toList()
                capturedFrames.clear()
                if (copy.size > 10) {
                    copy = copy.drop(4)
                }
                copy
            }

            val framesToEncode = if (finalFrames.isEmpty()) {
                listOf(finalBitmap)
            } else {
                finalFrames
            }

            // Short lists are padded to 60 by repeating the last bitmap reference, without copying
            // it. For example, 7 frames become those 7 plus 53 more entries of the seventh.
            val paddedFrames = if (framesToEncode.size < 60) {
                val tmp = framesToEncode.toMutableList()
                val padContent = framesToEncode.last()
                while (tmp.size < 60) tmp.add(padContent)
                tmp
            } else framesToEncode

            // Encoding errors are logged inside the method. A missing file then yields null
            // videoBytes through the exists() check below.
            encodeBitmapsToMp4(paddedFrames, videoFile!!)

            // 3. Hand the selfie and video to the uploader
            val imageBytes = imageFile?.let { if (it.exists()) it.readBytes() else null }
            val videoBytes = videoFile?.let { if (it.exists()) it.readBytes() else null }
            val completed = session?.completedChallenges?.toList() ?: emptyList()
            // Runs on this worker thread. VerificationResultCallback receives the outcome.
            requestUploadUrls(
                backendUrl = backendUrl,
                verificationId = verificationId,
                publicKey = publicKey,
                clientSecret = clientSecret,
                imageBytes = imageBytes,
                videoBytes = videoBytes,
                completedChallenges = completed,
                spoofScore = null,
                flashExecuted = flashEnabled,
                resultCallback = VerificationResultCallback(this@LorroNoLivenessActivity)
            )
        }.start()
    }

    /**
     * Width and height are rounded down to multiples of 16, so 481x641 becomes 480x640 and larger
     * frames get scaled to fit. The clip is always 5 seconds long, split evenly across the list,
     * so 60 frames get 83,333 µs each. The fps of 15 is only the encoder's rate hint.
     */
    private fun encodeBitmapsToMp4(bitmaps: List<Bitmap>, outputFile: File) {
        if (bitmaps.isEmpty()) return
        val firstBmp = bitmaps[0]
        val w = (firstBmp.width / 16) * 16
        val h = (firstBmp.height / 16) * 16
        val fps = 15
        val durationUs = 5_000_000L
        val frameDurationUs = durationUs / bitmaps.size.coerceAtLeast(1)

        try {
            // COLOR_FormatSurface makes the encoder take its input from createInputSurface. That
            // surface is then filled through lockCanvas, so no YUV buffers are fed by hand.
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h).apply {
                setInteger(
                    MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                )
                setInteger(MediaFormat.KEY_BIT_RATE, 500_000)
                setInteger(MediaFormat.KEY_FRAME_RATE, fps)
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            }

            val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            val surface = codec.createInputSurface()
            codec.start()

            val muxer = MediaMuxer(outputFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            var trackIndex = -1
            var muxerStarted = false
            val bufferInfo = MediaCodec.BufferInfo()

            var frameIndex = 0
            for (bmp in bitmaps) {
                // A recycled bitmap is skipped, but frameIndex still advances, so the frames after
                // it keep their own time slots and leave a gap.
                if (bmp.isRecycled) {
                    frameIndex++
                    continue
                }
                val presentationTimeUs = frameIndex * frameDurationUs

                val canvas = surface.lockCanvas(null)
                val scaled = if (bmp.width != w || bmp.height != h) {
                    Bitmap.createScaledBitmap(bmp, w, h, true)
                } else bmp
                canvas.drawBitmap(scaled, 0f, 0f, null)
                surface.unlockCanvasAndPost(canvas)

                // Drain whatever the encoder has ready
                var outIndex = codec.dequeueOutputBuffer(bufferInfo, 10000)
                // The first dequeue waits up to 10 ms, and the later ones do not wait. The loop
                // ends once the encoder reports that nothing is ready. The muxer can only start
                // after the encoder's first INFO_OUTPUT_FORMAT_CHANGED, and any sample drained
                // before that is released without being written.
                while (outIndex >= 0 || outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        if (!muxerStarted) {
                            trackIndex = muxer.addTrack(codec.outputFormat)
                            muxer.start()
                            muxerStarted = true
                        }
                    } else {
                        val outBuffer = codec.getOutputBuffer(outIndex)
                        if (outBuffer != null && bufferInfo.size > 0 && muxerStarted) {
                            // Codec-config buffers are left out because the muxer already received
                            // that data through codec.outputFormat in addTrack.
                            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                                outBuffer.position(bufferInfo.offset)
                                outBuffer.limit(bufferInfo.offset + bufferInfo.size)
                                // Each drained sample is stamped with the time of the frame just
                                // drawn, whichever input it actually came from.
                                bufferInfo.presentationTimeUs = presentationTimeUs
                                muxer.writeSampleData(trackIndex, outBuffer, bufferInfo)
                            }
                        }
                        codec.releaseOutputBuffer(outIndex, false)
                    }
                    outIndex = codec.dequeueOutputBuffer(bufferInfo, 0)
                }
                frameIndex++
            }

            // signal EOS
            try {
                codec.signalEndOfInputStream()
                // After end-of-stream the encoder is drained for at most 300 ms, stopping early
                // when it has nothing ready. Every sample found here is stamped with durationUs,
                // which is 5,000,000 µs.
                val drainDeadline = System.currentTimeMillis() + 300
                while (System.currentTimeMillis() < drainDeadline) {
                    val outIndex = codec.dequeueOutputBuffer(bufferInfo, 10000)
                    if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) break
                    if (outIndex >= 0) {
                        val outBuffer = codec.getOutputBuffer(outIndex)
                        if (outBuffer != null && bufferInfo.size > 0 && muxerStarted) {
                            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                                outBuffer.position(bufferInfo.offset)
                                outBuffer.limit(bufferInfo.offset + bufferInfo.size)
                                bufferInfo.presentationTimeUs = durationUs
                                muxer.writeSampleData(trackIndex, outBuffer, bufferInfo)
                            }
                        }
                        codec.releaseOutputBuffer(outIndex, false)
                    }
                }
            } catch (e: Exception) {}

            codec.stop()
            codec.release()
            // MediaMuxer.stop throws if start was never called, so an encoder that never reported
            // its format leaves the file unfinished; the muxer and the input surface are released either way.
            if (muxerStarted) {
                muxer.stop()
            }
            muxer.release()
            surface.release()
        } catch (e: Exception) {
            android.util.Log.e("LorroNoSDK", "Error encoding MP4: ${e.message}", e)
        }
    }

    /**
     * Copies the entire Y buffer, then the entire V buffer, then the entire U buffer into one
     * array sized to their combined remaining bytes. The relative get calls move each buffer's
     * position to its limit.
     */
    private fun yuv420888ToNv21(image: Image): ByteArray {
        val yBuffer = image.planes[0].buffer
        val uBuffer = image.planes[1].buffer
        val vBuffer = image.planes[2].buffer

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        val nv21 = ByteArray(ySize + uSize + vSize)
        yBuffer.get(nv21, 0, ySize)
        vBuffer.get(nv21, ySize, vSize)
        uBuffer.get(nv21, ySize + vSize, uSize)
        return nv21
    }

    /**
     * Sends at most once because the flag is never cleared. If encryption fails, the flag stays
     * set, the failure card is shown, and no request goes out.
     */
    private fun completeVerification() {
        if (isCompleting) return
        isCompleting = true

        val payloadStr = JSONObject().apply {
            put("imageKey", imageKey)
            put("videoKey", videoKey)
            put("completedChallenges", JSONArray(session?.completedChallenges?.toList() ?: emptyList<String>()))
            put("clientSecret", clientSecret)
            put("deviceOs", "android")
            put("deviceModel", android.os.Build.MODEL)
            // The JSON is sealed with a key derived from clientSecret and verificationId. The same
            // derivation has to run on the receiving side for the data to decrypt.
            put("flashExecuted", true)
        }.toString()

        // AES-256-GCM encrypt the payload
        val encryptedPayload = encryptPayload(payloadStr, clientSecret)
        if (encryptedPayload == null) {
            android.util.Log.e("LorroNoSDK", "Failed to encrypt payload")
            showOutcomeCard(false, "failed", "encryption_error", "Failed to encrypt payload")
            return
        }

        // Sends the three base64 parts as separate fields, with clientSecret carried next to them.
        val wireBody = JSONObject().apply {
            put("encryptedData", encryptedPayload["encryptedData"])
            put("iv", encryptedPayload["iv"])
            put("tag", encryptedPayload["tag"])
            put("clientSecret", clientSecret)
        }.toString()

        val requestBody = wireBody.toRequestBody("application/json".toMediaTypeOrNull())
        val urlStr = "$backendUrl/v2/sessions/$verificationId/complete"

        val request = Request.Builder().url(urlStr).post(requestBody).addHeader("x-public-key", publicKey).addHeader("x-client-secret", clientSecret).build()
        httpClient.newCall(request).enqueue(VerificationResultCallback(this))
    }

    /**
     * PUTs the raw file to the given URL with no extra headers. The response goes to
     * FaceHistory(7, this, onComplete).
     */
    private fun uploadFile(url: String, file: File, mimeType: String, onComplete: () -> Unit) {
        val body = file.asRequestBody(mimeType.toMediaTypeOrNull())
        val request = Request.Builder().url(url).put(body).build()
        httpClient.newCall(request).enqueue(FaceHistory(7, this, onComplete))
    }

    // -------- Security Crypto AEAD AES-256-GCM --------

    private fun deriveSessionKey(clientSecret: String, sessionUUID: String): ByteArray {
        // The derivation has the HKDF-SHA256 extract-and-expand shape with a single output block.
        // First, HMAC keyed by a fixed salt over clientSecret gives a master secret. Then HMAC
        // keyed by that master secret over "session_encryption:<sessionUUID>" plus a 0x01 counter
        // byte gives the key. init resets the Mac, so one instance serves both stages.
        val hmacSha256 = Mac.getInstance("HmacSHA256")

        // Stage 1: extract master secret
        val salt = "lorrono_salt_v2".toByteArray(Charsets.UTF_8)
        val saltSpec = SecretKeySpec(salt, "HmacSHA256")
        hmacSha256.init(saltSpec)
        val masterSecret = hmacSha256.doFinal(clientSecret.toByteArray(Charsets.UTF_8))

        // Stage 2: expand
        val info = "session_encryption:$sessionUUID".toByteArray(Charsets.UTF_8)
        val sessionKeySpec = SecretKeySpec(masterSecret, "HmacSHA256")
        hmacSha256.init(sessionKeySpec)
        hmacSha256.update(info)
        // The 0x01 counter byte marks the first and only expand block. A single SHA-256 block
        // already gives the 32 bytes AES-256 needs.
        hmacSha256.update(0x01.toByte())
        val expandedKey = hmacSha256.doFinal()

        // HMAC-SHA256 output is already 32 bytes, so copyOf(32) leaves the key at that length.
        return expandedKey.copyOf(32)
    }

    /**
     * A fresh random 12-byte IV is drawn on every call, so the same payload never encrypts to the
     * same output twice. doFinal appends the 16-byte GCM tag, which is then split off. A 200-byte
     * payload gives 216 bytes: 200 of ciphertext and 16 of tag. Any exception is logged and
     * returns null.
     */
    private fun encryptPayload(payloadJson: String, clientSecret: String): Map<String, String>? {
        try {
            val aesKeyBytes = deriveSessionKey(clientSecret, verificationId)
            val aesKey = SecretKeySpec(aesKeyBytes, "AES")

            val iv = ByteArray(12)
            SecureRandom().nextBytes(iv)
            val gcmParameterSpec = GCMParameterSpec(128, iv) // 16 byte authentication tag

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, gcmParameterSpec)

            val ciphertextWithTag = cipher.doFinal(payloadJson.toByteArray(Charsets.UTF_8))

            // Split ciphertext and tag
            val tagStart = ciphertextWithTag.size - 16
            val ciphertext = ciphertextWithTag.copyOfRange(0, tagStart)
            val tag = ciphertextWithTag.copyOfRange(tagStart, ciphertextWithTag.size)

            val encDataB64 = Base64.encodeToString(ciphertext, Base64.NO_WRAP)
            val ivB64 = Base64.encodeToString(iv, Base64.NO_WRAP)
            val tagB64 = Base64.encodeToString(tag, Base64.NO_WRAP)

            return mapOf(
                "encryptedData" to encDataB64,
                "iv" to ivB64,
                "tag" to tagB64
            )
        } catch (e: Exception) {
            android.util.Log.e("LorroNoSDK", "Encryption error: ${e.message}", e)
            return null
        }
    }

    /**
     * Returns early if the activity is already finishing or destroyed. This stops the outcome
     * card's timer and its button from both setting the result and calling finish.
     */
    private fun finishWithResult(success: Boolean, status: String, decision: String, errorDetail: String?) {
        if (isFinishing || isDestroyed) return
        val resultIntent = Intent()
        resultIntent.putExtra(RESULT_STATUS, status)
        resultIntent.putExtra(RESULT_DECISION, decision)
        // The error_detail extra is present only when a detail string was given.
        if (errorDetail != null) {
            resultIntent.putExtra("error_detail", errorDetail)
        }
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, resultIntent)
        finish()
    }

    /**
     * Touches views, so callers run it on the UI thread, as onSessionFailed does. The card covers
     * the screen, and the activity finishes either when the button is tapped or 2.8 seconds later,
     * whichever comes first. The finishWithResult guard turns the second trigger into a no-op.
     */
    fun showOutcomeCard(success: Boolean, status: String, decision: String, errorDetail: String? = null) {
        instructionsView = null
        loaderView?.let { rootLayout.removeView(it) }

        val card = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
        }

        val iconColor = if (success) Color.parseColor("#10B981") else Color.parseColor("#EF4444")
        val icon = TextView(this).apply {
            text = if (success) "✓" else "✕"
            setTextColor(Color.WHITE)
            textSize = 36f
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                setColor(iconColor)
                shape = GradientDrawable.OVAL
            }
            // The icon is a fixed 140x140-pixel circle with no density scaling.
            layoutParams = LinearLayout.LayoutParams(140, 140).apply { gravity = Gravity.CENTER_HORIZONTAL; setMargins(0, 0, 0, 32) }
        }

        val titleStr = if (success) "Verification Successful" else "Verification Failed"
        val title = TextView(this).apply {
            text = titleStr
            setTextColor(Color.parseColor("#0F172A"))
            textSize = 20f
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
        }

        val descStr = if (success) "Your identity and liveness have been verified." else (errorDetail ?: "Biometric check could not be completed.")
        val desc = TextView(this).apply {
            text = descStr
            setTextColor(Color.parseColor("#64748B"))
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(0, 16, 0, 0)
        }

        val actionBtn = Button(this).apply {
            text = if (success) "Done" else "Close"
            setTextColor(Color.WHITE)
            textSize = 16f
            setTypeface(null, Typeface.BOLD)
            background = GradientDrawable().apply {
                setColor(if (success) Color.parseColor("#4F46E5") else Color.parseColor("#EF4444"))
                cornerRadius = 28f
            }
            setPadding(32, 24, 32, 24)
            val p = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            p.topMargin = 48
            layoutParams = p
            setOnClickListener {
                finishWithResult(success, status, decision, errorDetail)
            }
        }

        card.addView(icon)
        card.addView(title)
        card.addView(desc)
        card.addView(actionBtn)

        outcomeView = card
        rootLayout.addView(card)

        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            finishWithResult(success, status, decision, errorDetail)
        }, 2800)
    }

    /**
     * Callable from any thread because it posts to the UI thread. It hides the camera layers and
     * adds a themed loader on top. The camera stays bound, so analysis can continue behind the
     * loader.
     */
    fun showProcessingLoader() {
        runOnUiThread {
            promptText.visibility = View.GONE
            guideFrame.visibility = View.GONE
            previewView.visibility = View.GONE

            val loader = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundColor(sdkColors.backgroundColor)
                gravity = Gravity.CENTER
            }

            val progressBar = ProgressBar(this).apply {
                indeterminateTintList = android.content.res.ColorStateList.valueOf(sdkColors.primaryColor)
            }

            val messageText = TextView(this).apply {
                text = "Verifying biometric security..."
                setTextColor(Color.parseColor("#0F172A"))
                textSize = 16f
                setTypeface(null, Typeface.BOLD)
                setPadding(0, 32, 0, 0)
            }

            loader.addView(progressBar)
            loader.addView(messageText)
            loaderView = loader
            rootLayout.addView(loader)
        }
    }

    /**
     * Stops the analyzer thread and closes the face detector. The lifecycle-bound camera unbinds
     * itself when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor?.shutdown()
        mlKitDetector?.close()
    }
}
