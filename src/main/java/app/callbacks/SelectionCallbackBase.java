/*
 * Abstract callbacks for a reset, an update carrying a position and an id list, and a finish.
 */
package app.callbacks;

import java.util.List;

public abstract class SelectionCallbackBase {
    public abstract void onReset();


    public abstract void onUpdate(int position, List<String> ids);

    public abstract void onFinish();

}
