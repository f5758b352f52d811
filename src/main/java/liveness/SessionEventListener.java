package liveness;

import java.util.List;
import java.util.Map;

/**
 * Told what the challenge session (FrameListener) sees: hint and challenge events, the end with all challenges
 * passed, or the failure (such as "timeout") with the challenges completed so far.
 */
public interface SessionEventListener {
    void onSessionEvent(Map<String, Object> event);

    void onSessionFailed(String reason, List<String> completed);

    void onChallengesPassed(List<String> completed);
}
