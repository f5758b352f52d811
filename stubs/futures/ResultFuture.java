// Stand-in for a list future whose result comes through a completer attached once.
package futures;

import concurrent.Completer;

public final class ResultFuture {
    public Completer completer;
}
