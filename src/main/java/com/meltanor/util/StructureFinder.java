package com.meltanor.util;

import com.mojang.datafixers.util.Pair;
import com.meltanor.MeltaNorMod;
import com.meltanor.config.EyeConfig;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.apache.logging.log4j.Logger;

/**
 * Finds the nearest instance of a structure given a center BlockPos.
 *
 * Uses the chunk generator's findNearestMapStructure API.
 */
public class StructureFinder {

    public static final Logger LOGGER = MeltaNorMod.LOGGER;

    /**
     * Finds the nearest instance of the structure described by {@code config}
     * on {@code level}, searching within {@code config.searchRadius} chunks of {@code origin}.
     *
     * @param level             the server world
     * @param origin            the search center
     * @param config            the EyeConfig for the eye that was used
     * @param skipExistingChunks pass true to skip already-generated chunks
     * @return the BlockPos of the structure, or null if not found
     */
    public static BlockPos findStructure(ServerLevel level, BlockPos origin, EyeConfig config,
                                         boolean skipExistingChunks) {

        // ── Resolve the structure from the registry ───────────────────────────
        ResourceLocation structureId;
        try {
            // A malformed id makes this constructor throw; it is logged and returned as null, just
            // like a miss.
            structureId = new ResourceLocation(config.targetStructure);
        } catch (Exception e) {
            LOGGER.warn("[MeltaNor] Invalid structure ID '{}': {}", config.targetStructure, e.getMessage());
            return null;
        }

        // The key only names the structure; whether this level knows it is checked against its own
        // registry below.
        ResourceKey<Structure> structureKey = ResourceKey.m_135785_(
                Registries.f_256944_, structureId);

        Registry<Structure> structureRegistry = level.m_9598_()
                .m_175515_(Registries.f_256944_);

        Optional<Holder.Reference<Structure>> holderOpt =
                structureRegistry.m_203636_(structureKey);

        // An unknown key ends the search with a warning instead of reaching the chunk generator.
        if (holderOpt.isEmpty()) {
            LOGGER.warn("[MeltaNor] Structure '{}' not found in registry for this world/dimension. " +
                    "Make sure the structure exists and you are in the correct dimension.",
                    config.targetStructure);
            return null;
        }

        // Wrap the holder in a HolderSet so we can pass it to findNearestMapStructure
        HolderSet<Structure> holderSet = HolderSet.m_205809_(holderOpt.get());

        // ── Search via the chunk generator ─
        try {
            // Any exception thrown by the search is caught below and turned into null.
            var generator = level.m_7726_().m_8481_();

            // findNearestMapStructure returns a Pair<BlockPos, Holder<Structure>>
            Pair<BlockPos, Holder<Structure>> result =
                    generator.m_223037_(
                            level,
                            holderSet,
                            origin,
                            config.searchRadius,
                            skipExistingChunks
                    );

            // Null here means nothing was found within searchRadius chunks, which is logged only
            // at debug level.
            if (result == null) {
                LOGGER.debug("[MeltaNor] No '{}' found within {} chunks of {}.",
                        config.targetStructure, config.searchRadius, origin);
                return null;
            }

            // Only the position is returned; the holder in the second slot is dropped.
            BlockPos structurePos = result.getFirst();
            LOGGER.debug("[MeltaNor] Found '{}' at {}.", config.targetStructure, structurePos);
            return structurePos;

        } catch (Exception e) {
            // Only the exception message is logged, not its stack trace.
            LOGGER.error("[MeltaNor] Error while searching for structure '{}': {}",
                    config.targetStructure, e.getMessage());
            return null;
        }
    }

    /** Convenience overload — does not skip already-generated chunks. */
    public static BlockPos findStructure(ServerLevel level, BlockPos origin, EyeConfig config) {
        // Passing false means already-generated chunks are searched as well.
        return findStructure(level, origin, config, false);
    }
}
