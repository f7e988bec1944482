/*
 * Client screen for the timer menu: its constructor sets the drawn height to 153 and places the
 * player-inventory label to suit, and the background pass draws timer.png at the screen's corner
 * at that size.
 */
package lunar.tinkerer.missedtinkering.block.custom.timer;

import lunar.tinkerer.missedtinkering.MissedTinkering;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class TimerScreen extends class_465<TimerScreenHandler> {
    private static final class_2960 TEXTURE = class_2960.method_60655(MissedTinkering.MOD_ID, "textures/gui/container/timer.png");

    public TimerScreen(TimerScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The handler puts the player inventory at y 71, hotbar at 129; the label sits above it.
        this.field_2779 = 153;
        // 153 - 94 = 59, twelve above the handler's first inventory row at 71; the label follows
        // the height, so a new height must still match the handler's rows.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(TEXTURE, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779);
    }
}
