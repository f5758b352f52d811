// Stand-in for the JSON library's reflection helper (outside code; a library that is not served): names a constructor and adds a hint to access failures.
package h8;

import com.google.android.gms.internal.mlkit_vision_face_bundled.gb_2;

import java.lang.reflect.Constructor;

public final class c_2 {
    /** The shared helper object. */
    public static final gb_2 a = new gb_2();

    private c_2() {
    }

    /** "pkg.Type#Type(int, java.lang.String)" for a constructor. */
    public static String b(Constructor constructor) {
        StringBuilder text = new StringBuilder(constructor.getDeclaringClass().getName())
                .append('#').append(constructor.getDeclaringClass().getSimpleName()).append('(');
        Class[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(parameters[i].getSimpleName());
        }
        return text.append(')').toString();
    }

    /** A pointer to the troubleshooting notes when e is the module system refusing access; otherwise empty. */
    public static String e(Exception e) {
        if (e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible";
        }
        return "";
    }
}
