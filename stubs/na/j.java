// Stand-in for Kotlin's Unit (kotlin-stdlib, obfuscated in the app).
package na;

public final class j {
    public static final j a = new j();

    private j() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
