// Stand-in for Kotlin's AbstractCollection (kotlin-stdlib, obfuscated in the app); its toString prints itself as "(this Collection)" through ActionAdapter kind 4.
package oa;

import java.util.AbstractCollection;
import java.util.Iterator;

public abstract class c_2<E> extends AbstractCollection<E> {
    @Override
    public String toString() {
        app.face.ActionAdapter element = new app.face.ActionAdapter(4, this);
        StringBuilder text = new StringBuilder("[");
        Iterator<E> iterator = iterator();
        while (iterator.hasNext()) {
            text.append(element.g(iterator.next()));
            if (iterator.hasNext()) {
                text.append(", ");
            }
        }
        return text.append(']').toString();
    }
}
