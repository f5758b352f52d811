package app.host;

import app.sensitivity.ContentSensitivityController;

/**
 * Holds the content-sensitivity controller that was last built for it.
 */
public class SensitivityOwner {
    public ContentSensitivityController sensitivityController;
}
