// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Resolver (outside code under an obfuscated name).
package g1;

public interface j {
    // attachCompleter: the returned object only labels the future
    Object l(i_2 completer);
}
