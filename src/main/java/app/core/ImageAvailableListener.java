package app.core;

import app.core2.DispatchHolder;

/**
 * Image-available listener whose behaviour is selected by kind; first and second are its captured values.
 */
public final class ImageAvailableListener implements c0.c1_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ImageAvailableListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(c0.d1_2 reader) {
        switch (this.kind) {
            // Kind 4: the wrapped reader has an image; the outer listener is told about the
            // wrapping holder, so the image it acquires passes through the holder.
            case 4: {
                DispatchHolder holder = (DispatchHolder) this.first;
                c0.c1_2 listener = (c0.c1_2) this.second;
                listener.a(holder);
                return;
            }
            default: {
                c0.c1_2 listener = (c0.c1_2) this.second;
                listener.a(reader);
                return;
            }
        }
    }
}
