package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Emitter {
    void emit(Object obj);

    /**
     * The continuation may be typed for Unit or any supertype.
     */
    Object process(Object obj, Continuation<? super Unit> continuation);
}
