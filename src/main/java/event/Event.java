package event;

/** A message on the app's event bus, which base screens receive when they subscribe. */
public class Event<T> {
}
