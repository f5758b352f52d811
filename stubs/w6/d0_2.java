// Stand-in for an obfuscated image reader wrapper (outside code under this name): the same wrapper as a0.o1_2,
// telling its listeners about itself through a0.n1's other kind.
package w6;

public final class d0_2 extends a0.o1_2 {
    public d0_2(c0.d1_2 reader) {
        super(reader, 1);
    }
}
