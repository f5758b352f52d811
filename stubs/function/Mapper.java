// Stand-in for a plain function from one value to another.
package function;

public interface Mapper {
    Object apply(Object input);
}
