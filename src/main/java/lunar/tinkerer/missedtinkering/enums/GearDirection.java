/*
 * Enumerates three gear states, each holding a fixed lowercase string returned by method_15434.
 */
package lunar.tinkerer.missedtinkering.enums;

import net.minecraft.class_3542;

public enum GearDirection implements class_3542 {
    LEFT("left"),
    RIGHT("right"),
    STUCK("stuck");
    private final String name;

    @Override
    public String toString() {
        // Delegating keeps toString identical to the string from method_15434.
        return method_15434();
    }

    public String method_15434() {
        return name;
    }

    GearDirection(String name) {
        this.name = name;
    }
}
