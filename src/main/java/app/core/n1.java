package app.core;

import app.core2.DispatchHolder;

/**
 * Image-available listener whose behaviour is selected by kind; W and X are its captured values.
 */
public final class n1 implements c0.c1_2 {
    public final int V;
    public final Object W;
    public final Object X;

    public n1(int kind, Object first, Object second) {
        this.V = kind;
        this.W = first;
        this.X = second;
    }

    @Override
    public void a(c0.d1_2 reader) {
        switch (this.V) {
            // Kind 4: the wrapped reader has an image; the outer listener is told about the
            // wrapping holder, so the image it acquires passes through the holder.
            case 4: {
                DispatchHolder holder = (DispatchHolder) this.W;
                c0.c1_2 listener = (c0.c1_2) this.X;
                listener.a(holder);
                return;
            }
            default: {
                c0.c1_2 listener = (c0.c1_2) this.X;
                listener.a(reader);
                return;
            }
        }
    }
}
