/*
 * An item that, when used on the server, rerolls the player's family through FamilyCommand and
 * tells the player the new family. One item is consumed unless the player's abilities flag
 * field_7477 is set. Its tooltip always shows one fixed translated line.
 */
package net.galdelix.families.item;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.galdelix.api.family.FamilyType;
import net.galdelix.families.command.FamilyCommand;

public class FamilyRerollItem extends class_1792 {

    public FamilyRerollItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // On the client the use returns early with the stack untouched; the reroll happens only in
        // the server-side call.
        if (level.method_8608()) {
            return class_1271.method_22427(stack);
        }

        if (player instanceof class_3222 serverPlayer) {
            // The reroll runs before the stack shrinks, and the returned family supplies the name
            // shown in the success message.
            FamilyType newFamily = FamilyCommand.rerollFamily(serverPlayer);

            if (!serverPlayer.method_31549().field_7477) {
                stack.method_7934(1);
            }

            serverPlayer.method_43496(class_2561.method_43469("message.galdelix.family_reroll.success", newFamily.getTranslatedDisplayName()));
        }

        // Server-side uses end here, including the case where the player is not a server player
        // and nothing changed.
        return class_1271.method_22428(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        // Adds one translated description line, whatever the stack or tooltip flag.
        tooltipComponents.add(class_2561.method_43471("item.galdelix.family_reroll.desc"));
    }
}
