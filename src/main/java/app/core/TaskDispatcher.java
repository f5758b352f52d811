package app.core;

import java.util.List;

/**
 * Reply handler for a message sent on a channel; kind picks the branch. Kind 9 answers a
 * tile-overlay request: target is the callback that takes the result, payload the channel name.
 */
public final class TaskDispatcher implements y9.c_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void e(Object reply) {
        switch (this.kind) {
            case 9:
            default: {
                za.l_2 callback = (za.l_2) this.target;
                String channelName = (String) this.payload;
                // A list of more than one entry is an error reply (code, message, details); a
                // single null entry is an error too. Anything that is not a list means the channel
                // could not be reached.
                if (reply instanceof List) {
                    List values = (List) reply;
                    if (values.size() > 1) {
                        String code = (String) values.get(0);
                        String message = (String) values.get(1);
                        String details = values.size() > 2 ? (String) values.get(2) : null;
                        callback.g(new na.f_2(new na.e_2(new ga.i_2(code, message, details))));
                    } else if (values.isEmpty() || values.get(0) == null) {
                        callback.g(new na.f_2(new na.e_2(new ga.i_2("null-error", "Flutter api returned null value for non-null return value.", ""))));
                    } else {
                        callback.g(new na.f_2(values.get(0)));
                    }
                } else {
                    String message = "Unable to establish connection on channel: '" + channelName + "'.";
                    callback.g(new na.f_2(new na.e_2(new ga.i_2("channel-error", message, ""))));
                }
                return;
            }
        }
    }
}
