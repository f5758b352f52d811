// Stand-in for CameraX's capture node input, whose error edge takes capture errors (outside code; a device library that is not served).
package b0;

import androidx.core.util.Consumer;

public final class a_2 {
    // error edge: receives each capture error
    public final Consumer<e_2> i;

    public a_2(Consumer<e_2> errorEdge) {
        this.i = errorEdge;
    }
}
