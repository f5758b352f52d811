/*
 * Plays a whole liveness check in Robolectric with native graphics and prints how it goes. A face
 * is drawn into run.picture, then frames of detected faces go in the order the tests use: none,
 * two, three steady, then each challenge's steps. It prints each change of prompt, the backend
 * requests, the completion payload, the upload sizes and the final result. screen saves the
 * instructions, camera and outcome views as PNG files; the fixed screen qualifiers give the window
 * the size the bitmap needs.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import com.google.mlkit.vision.face.Face;

import dev.lorrono.liveness.LivenessRun;
import dev.lorrono.liveness.LorroNoLivenessActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The liveness check screen in Robolectric against the backend replacement: frames with a drawn face go to the
 * camera stand-in (the faces they show go to the ML Kit stand-in), the prompts and the result are printed, and the
 * instructions, camera and outcome screens are written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LivenessScreenExample {
    private LivenessRun run;
    /**
     * Starts empty so the first frame's prompt is always printed; later frames print only when the
     * prompt changes.
     */
    private String lastPrompt = "";

    @Test
    public void run() throws Exception {
        run = new LivenessRun();
        run.backend.flashEnabled = true;
        drawFace(run.picture);
        System.out.println("backend: " + run.backend.url() + " challenges " + run.backend.challenges + ", flash on");
        LorroNoLivenessActivity activity = run.start(true);
        run.until(() -> run.text("I'm Ready") != null, 0);
        screen("liveness-instructions");
        run.text("I'm Ready").performClick();
        show(new Face[0]);
        show(new Face[]{LivenessRun.face(0, 0, .9f, .1f), LivenessRun.face(0, 0, .9f, .1f)});
        for (int i = 0; i < 3; i++) {
            show(new Face[]{LivenessRun.face(0, 0, .9f, .1f)});
        }
        screen("liveness-camera");
        // Plays the steps of each challenge the backend offered, in list order.
        for (String challenge : run.backend.challenges) {
            for (Face face : LivenessRun.steps(challenge)) {
                show(new Face[]{face});
            }
        }
        // findViewsWithText matches views whose text contains the string, ignoring case, so
        // "Verification " finds whichever outcome headline shows, such as "Verification
        // Successful".
        run.until(() -> run.text("Verification ") != null, 100);
        System.out.println("outcome card: " + run.text("Verification ").getText());
        screen("liveness-outcome");
        for (String request : run.backend.received) {
            System.out.println("backend received: " + request);
        }
        System.out.println("completion payload: " + run.backend.lastCompletion);
        System.out.println("selfie JPEG: " + run.backend.uploads.get("ver_42/selfie.jpg").length + " bytes, MP4: "
                + run.backend.uploads.get("ver_42/video.mp4").length + " bytes (0: no video encoder here)");
        // The finish is delayed on the main looper, so three seconds of looper time pass before
        // the result intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent result = shadowOf(activity).getResultIntent();
        System.out.println("finished: " + activity.isFinishing() + ", result code " + shadowOf(activity).getResultCode()
                + ", status " + result.getStringExtra(LorroNoLivenessActivity.RESULT_STATUS)
                + ", decision " + result.getStringExtra(LorroNoLivenessActivity.RESULT_DECISION));
        run.close();
    }

    private void show(Face[] faces) {
        run.frame(faces);
        if (!run.prompt().equals(lastPrompt)) {
            lastPrompt = run.prompt();
            System.out.println("frame with " + faces.length + " face(s) -> prompt: " + lastPrompt);
        }
    }

    /**
     * Paints a background, a filled oval 116 by 140 pixels, two dots of radius 7 and a bar 40 by 7
     * at fixed pixel positions. The bitmap must reach at least x 178 and y 230 to hold the whole
     * oval.
     */
    private static void drawFace(Bitmap picture) {
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(0xFF9DB4C8);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE0B090);
        canvas.drawOval(new RectF(62, 90, 178, 230), paint);
        paint.setColor(0xFF303030);
        canvas.drawCircle(98, 145, 7, paint);
        canvas.drawCircle(142, 145, 7, paint);
        paint.setColor(0xFFA04040);
        canvas.drawRect(100, 195, 140, 202, paint);
    }

    private void screen(String name) throws Exception {
        View decor = run.activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out when this runs.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target/screens if it
        // is missing.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
