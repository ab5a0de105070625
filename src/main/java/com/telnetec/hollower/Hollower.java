package com.telnetec.hollower;

import com.telnetec.hollower.command.HollowerCommands;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class for Hollower.
 *
 * <p>Hollower allows players to select rectangular regions of the world and selectively
 * remove (hollow out) blocks within that region with flood-fill visibility detection.</p>
 */
public class Hollower implements ModInitializer {
    /** Mod ID. */
    public static final String MOD_ID = "hollower";

    /** Logger instance for all mod logging output. */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Commands are not registered here directly. HollowerCommands.register runs from the callback
     * whenever the game builds its command dispatcher, after this method has returned.
     */
    @Override
    public void onInitialize() {
        // Register mod commands
        CommandRegistrationCallback.EVENT.register(HollowerCommands::register);
        LOGGER.info("Hollower initialized");
    }
}
