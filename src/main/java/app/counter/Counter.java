/*
 * Mutable holder of a value that starts at 1 and a max that starts at 10; the setters store
 * whatever int they receive.
 */
package app.counter;

public final class Counter {
    public final int getValue() {
        return this.value;
    }

    public final int getMax() {
        return this.max;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final void setMax(int max) {
        this.max = max;
    }

    public int value = 1;
    public int max = 10;
}
