package aspect;

import org.aspectj.lang.JoinPoint;

import util.Logger;

/** The lifecycle aspect woven into the screens: it logs each lifecycle method as it completes. */
public class AspectManager {
    private static final AspectManager INSTANCE = new AspectManager();

    public static AspectManager aspectOf() {
        return INSTANCE;
    }

    public void afterMethodExecution(JoinPoint joinPoint) {
        Logger.debug(joinPoint.getSignature().getDeclaringType().getSimpleName() + "." + joinPoint.getSignature().getName());
    }
}
