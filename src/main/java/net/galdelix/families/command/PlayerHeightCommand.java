/*
 * Adds the setheight subcommand, which stores a custom height for one or more players in
 * PlayerFamilyData, reapplies it through PlayerHeightHandler, and reports the result with
 * translation keys.
 */
package net.galdelix.families.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.galdelix.families.data.PlayerFamilyData;
import net.galdelix.families.handler.PlayerHeightHandler;

public class PlayerHeightCommand {
    
    public static void register(LiteralArgumentBuilder<class_2168> root) {
        root.then(class_2170.method_9247("setheight")
            .requires(source -> source.method_9259(2)) // Nécessite niveau 2 (opérateur)
            .then(class_2170.method_9244("player", class_2186.method_9308())
                .then(class_2170.method_9244("height", DoubleArgumentType.doubleArg(0.5, 2.0))
                    .executes(context -> {
                        // doubleArg(0.5, 2.0) makes Brigadier reject values outside that range
                        // before executes runs, so setHeight only sees heights from 0.5 to 2.0,
                        // narrowed to float here.
                        double height = DoubleArgumentType.getDouble(context, "height");
                        Collection<class_3222> players = class_2186.method_9312(context, "player");
                        return setHeight(context.getSource(), players, (float) height);
                    })
                )
            )
        );
    }
    
    private static int setHeight(class_2168 source, Collection<class_3222> players, float height) {
        int count = 0;
        for (class_3222 player : players) {
            PlayerFamilyData data = PlayerFamilyData.get(player);
            // The custom height is stored before applyHeight is called, so anything the handler
            // reads from PlayerFamilyData already holds the new value.
            data.setCustomHeight(height);
            PlayerHeightHandler.applyHeight(player);
            count++;
        }
        
        final int finalCount = count;
        // The height is shown with two decimals, so 1.256 appears as 1.26; String.format uses the
        // default locale, so the decimal separator can vary. The returned count equals the number
        // of targets.
        if (players.size() == 1) {
            source.method_9226(
                () -> class_2561.method_43469("commands.setheight.success", 
                    players.iterator().next().method_7334().getName(), 
                    String.format("%.2f", height)),
                true
            );
        } else {
            source.method_9226(
                () -> class_2561.method_43469("commands.setheight.success_multiple", 
                    String.format("%.2f", height), 
                    finalCount),
                true
            );
        }
        
        return count;
    }
}
