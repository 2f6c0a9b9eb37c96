package app.events;

import bb.d_2;

import ya.u_2;

public interface Emitter {
    void emit(Object obj);

    /**
     * The continuation may be typed for u_2 or any supertype.
     */
    Object process(Object obj, d_2<? super u_2> continuation);
}
