// Stand-in for Flutter's method-channel result under an app-prefixed renamed name (outside code, the Flutter engine is not served).
package app.reply;

import channel.MethodResult;

/** The same answer object as {@link MethodResult}; the channel hands a v8.k_2. */
public interface ChannelResult extends MethodResult {
}
