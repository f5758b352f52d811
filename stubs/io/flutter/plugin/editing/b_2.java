// Stand-in for an obfuscated interface the shrinker merged into Flutter's editing package (outside code, not served).
package io.flutter.plugin.editing;

public interface b_2 {
}
