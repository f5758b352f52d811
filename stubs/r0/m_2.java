// Stand-in for CameraX's FileOutputOptions (outside code; a device library that is not served).
package r0;

public final class m_2 {
    public final d_2 a;

    public m_2(d_2 settings) {
        this.a = settings;
    }
}
