package app.liveness2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.Collections
import kotlin.math.abs
import liveness.SessionEventListener

/**
 * The challenge session. Each analysed frame goes through onFrame: a frame that is not good enough (no face, several
 * faces, too dark or bright, too far or too near, off centre, not looking straight) sends a `hint` event and resets
 * the current step. Once three good frames in a row held still, the challenges run in turn: each one gets a
 * `challengeStarted` event, is judged on the frames that follow, and when done is recorded in [completed] and gets a
 * `challengeCompleted` event. After the last one the listener hears onChallengesPassed. If that has not happened
 * within timeoutMs of creation, the listener hears onSessionFailed("timeout", completed). cancel() ends the session
 * without telling the listener.
 *
 * Every challenge asks for a change, not a state, so a still photo cannot pass it: blink needs open, closed, open
 * eyes; smile a neutral face, then a smile; turnLeft / turnRight a straight head, then one turned at least 20 degrees
 * (Euler Y positive is the head turned to the camera's right, which is the user's left); nod a level head, pitched
 * at least 15 degrees, then level again; openMouth a closed mouth (ratio under 0.3), then an open one (0.4 or more).
 * A challenge of another name cannot be judged and so never passes.
 */
class FrameListener(
    challenges: List<String>,
    val timeoutMs: Long,
    val eventListener: SessionEventListener
) {
    val challenges: List<String> = challenges.toList()

    /** The completed challenges, in order. */
    @JvmField
    val completed: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** The same completed challenges, as the activity reads them. */
    val completedChallenges: List<String>
        get() = synchronized(completed) { completed.toList() }

    private val startedAt = SystemClock.uptimeMillis()
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutTask = Runnable { expire() }
    private var finished = false

    /** -1 while the face is being lined up, then the index of the running challenge. */
    private var current = -1
    private var running = false
    private var stage = 0
    private var steadyFrames = 0
    private var lastCenterX = Float.NaN
    private var lastCenterY = Float.NaN
    private var lastHint: String? = null
    private var lastHintAt = 0L

    init {
        handler.postDelayed(timeoutTask, timeoutMs)
    }

    @Synchronized
    fun onFrame(frame: FaceFrame) {
        if (finished) return
        if (SystemClock.uptimeMillis() - startedAt >= timeoutMs) {
            expire()
            return
        }
        val problem = qualityHint(frame)
        if (problem != null) {
            // The step starts over once the face is good again.
            steadyFrames = 0
            running = false
            lastCenterX = Float.NaN
            hint(problem)
            return
        }
        if (current < 0) {
            lineUp(frame)
            return
        }
        if (!running) {
            startChallenge()
        }
        if (judge(challenges[current], frame)) {
            completeChallenge()
        }
    }

    @Synchronized
    fun cancel() {
        finished = true
        handler.removeCallbacks(timeoutTask)
    }

    @Synchronized
    private fun expire() {
        if (finished) return
        finished = true
        handler.removeCallbacks(timeoutTask)
        eventListener.onSessionFailed("timeout", completedChallenges)
    }

    private fun qualityHint(frame: FaceFrame): String? {
        if (frame.faceCount > 1) return "multipleFaces"
        if (frame.faceCount == 0) return "centerFace"
        if (frame.brightness < 85.0) return "faceTooDark"
        if (frame.brightness > 230.0) return "faceTooBright"
        val box = frame.boundingBox ?: return "centerFace"
        if (frame.frameWidth <= 0 || frame.frameHeight <= 0) return null
        val widthShare = box.width().toFloat() / frame.frameWidth
        if (widthShare < 0.25f) return "moveCloser"
        if (widthShare > 0.8f) return "moveBack"
        val offsetX = abs(box.exactCenterX() - frame.frameWidth / 2f) / frame.frameWidth
        val offsetY = abs(box.exactCenterY() - frame.frameHeight / 2f) / frame.frameHeight
        if (offsetX > 0.2f || offsetY > 0.2f) return "centerFace"
        val moving = current >= 0 && challenges[current] in HEAD_MOVES
        if (!moving && (abs(frame.headYaw) > 15f || abs(frame.headPitch) > 15f)) return "lookStraight"
        return null
    }

    /** Counts good frames whose face centre moved less than 5% of the frame size since the frame before. */
    private fun lineUp(frame: FaceFrame) {
        val box = frame.boundingBox!!
        val centerX = box.exactCenterX()
        val centerY = box.exactCenterY()
        val still = !lastCenterX.isNaN() &&
            abs(centerX - lastCenterX) <= 0.05f * frame.frameWidth &&
            abs(centerY - lastCenterY) <= 0.05f * frame.frameHeight
        lastCenterX = centerX
        lastCenterY = centerY
        steadyFrames = if (still) steadyFrames + 1 else 1
        if (steadyFrames < STEADY_FRAMES) {
            hint("holdStill")
            return
        }
        if (challenges.isEmpty()) {
            finishPassed()
            return
        }
        current = 0
        startChallenge()
    }

    private fun startChallenge() {
        running = true
        stage = 0
        lastHint = null
        eventListener.onSessionEvent(
            mapOf("type" to "challengeStarted", "challenge" to challenges[current], "index" to current, "total" to challenges.size)
        )
    }

    private fun completeChallenge() {
        val challenge = challenges[current]
        completed.add(challenge)
        eventListener.onSessionEvent(mapOf("type" to "challengeCompleted", "challenge" to challenge, "index" to current))
        current++
        if (current >= challenges.size) {
            finishPassed()
        } else {
            startChallenge()
        }
    }

    private fun finishPassed() {
        finished = true
        handler.removeCallbacks(timeoutTask)
        eventListener.onChallengesPassed(completedChallenges)
    }

    /** Moves the running challenge on by this frame; true once it is done. */
    private fun judge(challenge: String, frame: FaceFrame): Boolean {
        when (challenge) {
            "blink" -> {
                val left = frame.leftEyeOpenProb ?: return false
                val right = frame.rightEyeOpenProb ?: return false
                val open = minOf(left, right) >= 0.6f
                val closed = maxOf(left, right) <= 0.3f
                if (stage == 0 && open) stage = 1
                else if (stage == 1 && closed) stage = 2
                else if (stage == 2 && open) return true
            }
            "smile" -> {
                val smile = frame.smileProb ?: return false
                if (stage == 0 && smile < 0.3f) stage = 1
                else if (stage == 1 && smile >= 0.7f) return true
            }
            "turnLeft", "turnRight" -> {
                val yaw = frame.headYaw
                if (stage == 0 && abs(yaw) < 10f) stage = 1
                else if (stage == 1 && (if (challenge == "turnLeft") yaw >= 20f else yaw <= -20f)) return true
            }
            "nod" -> {
                val pitch = abs(frame.headPitch)
                if (stage == 0 && pitch < 8f) stage = 1
                else if (stage == 1 && pitch >= 15f) stage = 2
                else if (stage == 2 && pitch < 8f) return true
            }
            "openMouth" -> {
                val ratio = frame.mouthOpenRatio ?: return false
                if (stage == 0 && ratio < 0.3f) stage = 1
                else if (stage == 1 && ratio >= 0.4f) return true
            }
        }
        return false
    }

    /** The same hint is repeated at most once a second; a new one goes out at once. */
    private fun hint(code: String) {
        val now = SystemClock.uptimeMillis()
        if (code == lastHint && now - lastHintAt < 1000L) return
        lastHint = code
        lastHintAt = now
        eventListener.onSessionEvent(mapOf("type" to "hint", "code" to code))
    }

    private companion object {
        const val STEADY_FRAMES = 3
        val HEAD_MOVES = setOf("turnLeft", "turnRight", "nod")
    }
}
