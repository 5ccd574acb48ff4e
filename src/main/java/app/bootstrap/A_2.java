package app.bootstrap;

/**
 * Read-only list over the first n slots of an array; e is the shared empty list. Element access
 * goes through an ArrayImmutableList over the same array.
 */
public final class A_2 extends ImmutableList {
    public static final A_2 e = new A_2(0, new Object[0]);

    public final ArrayImmutableList elements;

    public A_2(int n, Object[] array) {
        this.elements = new ArrayImmutableList(n, array);
    }

    @Override
    public final Object get(int index) {
        return this.elements.get(index);
    }

    @Override
    public final int size() {
        return this.elements.size();
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        return this.elements.copyIntoArray(offset, dst);
    }
}
