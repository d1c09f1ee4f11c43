/*
 * Defines an abstract integer tick source. The nested SystemClock forwards each tick to one
 * platform clock, chosen once when the class loads, so DEFAULT always reads the platform clock.
 */
package app.clock;

import app.platform.PlatformClocks;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class Clock {
    public static final SystemClock DEFAULT = new SystemClock(null);
    /**
     * Resolved once during class initialization, after DEFAULT is created; getInstance returns
     * this same object on every call.
     */
    private static final Clock instance = PlatformClocks.current.defaultClock();

    public abstract int tick();

    public static final class SystemClock extends Clock implements Serializable {
        private SystemClock() {
        }

        /**
         * Takes a Kotlin default-constructor marker and ignores it; DEFAULT passes null.
         */
        public SystemClock(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public int tick() {
            return Clock.getInstance().tick();
        }
    }

    public static final Clock getInstance() {
        return instance;
    }
}
