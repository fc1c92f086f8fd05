// Stand-in for Minecraft's ChunkGenerator: holds the placed structure starts and finds the nearest one.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ChunkGenerator {
    private final List<Pair<BlockPos, Holder<Structure>>> starts = new ArrayList<>();
    private final Set<List<Integer>> generatedChunks = new HashSet<>();

    public void placeStart(Holder<Structure> structure, BlockPos pos) { starts.add(new Pair<>(pos, structure)); }

    /** Nearest start of a structure in the set whose chunk lies within radius chunks of origin's; skip passes over generated chunks. */
    public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> set, BlockPos origin, int radius, boolean skip) {
        Pair<BlockPos, Holder<Structure>> nearest = null;
        for (Pair<BlockPos, Holder<Structure>> start : starts) {
            BlockPos pos = start.getFirst();
            if (!set.contains(start.second()) || (skip && generatedChunks.contains(chunk(pos)))
                    || Math.abs((pos.x() >> 4) - (origin.x() >> 4)) > radius || Math.abs((pos.z() >> 4) - (origin.z() >> 4)) > radius) continue;
            if (nearest == null || pos.distSqr(origin) < nearest.getFirst().distSqr(origin)) nearest = start;
        }
        if (nearest != null) generatedChunks.add(chunk(nearest.getFirst()));
        return nearest;
    }

    private static List<Integer> chunk(BlockPos pos) { return List.of(pos.x() >> 4, pos.z() >> 4); }
}
