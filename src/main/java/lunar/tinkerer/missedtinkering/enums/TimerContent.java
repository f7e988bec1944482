/*
 * Enumerates four timer contents, NONE among them, each mapped to a fixed lowercase string that
 * method_15434 returns.
 */
package lunar.tinkerer.missedtinkering.enums;

import net.minecraft.class_3542;

public enum TimerContent implements class_3542 {
    NONE("none"),
    SAND("sand"),
    REDSTONE("redstone"),
    GLOWSTONE("glowstone");
    private final String name;

    @Override
    public String toString() {
        // toString yields that same lowercase text.
        return method_15434();
    }

    public String method_15434() {
        return name;
    }

    TimerContent(String name) {
        this.name = name;
    }
}
