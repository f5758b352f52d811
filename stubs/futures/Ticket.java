// Stand-in for a callback-to-future resolver: attaches the completer that will set the future.
package futures;

import concurrent.Completer;

public interface Ticket {
    Object attachCompleter(Completer completer);
}
