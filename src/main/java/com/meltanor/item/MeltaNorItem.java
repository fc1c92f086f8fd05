/*
 * Ties one item to a single EyeConfig and, on use, looks up a structure position through
 * StructureFinder and launches an EyeOfEnder toward it. With skipVisited on, each stack keeps
 * state in its own NBT: a remembered position (HasLast plus X, Y, Z) and a visited flag. The flag
 * is set only when the player comes within VISIT_RADIUS of the remembered position. While it is
 * set, the next search starts from that position with skipChunks true. A successful search
 * overwrites the position and clears the flag. The tooltip shows config values only, never stack
 * NBT.
 */
package com.meltanor.item;

import com.meltanor.config.EyeConfig;
import com.meltanor.util.StructureFinder;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A single custom eye item. Each instance is tied to one EyeConfig
 * and behaves like an Ender Eye but homes toward a specific structure.
 *
 * If skipVisited = true, the item stores the last located structure
 * position in its NBT. On next throw, if the player is within
 * VISIT_RADIUS blocks of that position it is considered "visited"
 * and the search starts from that position, skipping it.
 */
public class MeltaNorItem extends Item {

    /**
     * Compared as a squared horizontal distance, so 64 becomes 4096: a player offset 40 by 40
     * blocks gives 1600 + 1600 = 3200 and counts as nearby, while 50 by 50 gives 5000 and does
     * not.
     */
    private static final double VISIT_RADIUS = 64.0;
    private static final String NBT_LAST_X       = "MeltaNor_LastX";
    private static final String NBT_LAST_Y       = "MeltaNor_LastY";
    private static final String NBT_LAST_Z       = "MeltaNor_LastZ";
    /**
     * getLastStructurePos reads the coordinate keys only when this flag is true, so a stack never
     * written by setLastStructurePos yields null.
     */
    private static final String NBT_HAS_LAST     = "MeltaNor_HasLast";
    private static final String NBT_VISITED      = "MeltaNor_Visited";

    /**
     * Shared by every stack of this item; anything that varies per stack lives in the stack's NBT.
     */
    private final EyeConfig eyeConfig;

    public MeltaNorItem(EyeConfig config) {
        super(new Item.Properties().m_41487_(64));
        this.eyeConfig = config;
    }

    public EyeConfig getEyeConfig() {
        return eyeConfig;
    }

    /** Display name comes from the config, not the item's unlocalised key. */
    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237113_(eyeConfig.displayName);
    }

    @Override
    @SuppressWarnings("null")
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Returning here when level.f_46443_ is set keeps the ServerLevel cast and the search
        // below from running in that case.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        ServerLevel serverLevel = (ServerLevel) level;
        BlockPos playerPos = player.m_20183_();

        // Determine the origin for the search
        BlockPos searchOrigin = playerPos;
        boolean skipChunks    = false;

        if (eyeConfig.skipVisited) {
            BlockPos lastPos = getLastStructurePos(stack);
            if (lastPos != null) {
                // Check if the player is physically near the last known structure
                if (!isVisited(stack) && isNearby(playerPos, lastPos, VISIT_RADIUS)) {
                    markVisited(stack);
                    StructureFinder.LOGGER.debug(
                            "[MeltaNor] Player arrived at '{}' pos {}, flagging as visited.",
                            eyeConfig.name, lastPos);
                }

                // If already visited, search beyond this location
                if (isVisited(stack)) {
                    // The origin moves to the remembered structure and skipChunks is passed as
                    // true, so the finder is asked to look past it rather than around the player.
                    searchOrigin = lastPos;
                    skipChunks   = true;
                }
            }
        }

        // Run structure search
        BlockPos structurePos = StructureFinder.findStructure(
                serverLevel, searchOrigin, eyeConfig, skipChunks);

        // On failure nothing is saved and no item is used, but a visited flag set above stays, so
        // the next throw again searches from the old position.
        if (structurePos == null) {
            level.m_5594_(null, playerPos, SoundEvents.f_11852_,
                    SoundSource.PLAYERS, 0.5f, 0.4f);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Save found position and clear visited flag for next search
        if (eyeConfig.skipVisited) {
            // Saving before clearing means the new position starts out unvisited; the player must
            // come within VISIT_RADIUS of it before later throws skip it.
            setLastStructurePos(stack, structurePos);
            clearVisited(stack);
        }

        // Spawn thrown entity pointing toward the structure
        EyeOfEnder eye = new EyeOfEnder(
                level,
                player.m_20185_(),
                player.m_20227_(0.5),
                player.m_20189_()
        );
        eye.m_36972_(stack);
        eye.m_36967_(structurePos);
        level.m_7967_(eye);

        // Pitch is 0.4 divided by (0.8 + 0.4 times m_188501_'s result); a result of 0.5 gives 0.4
        // / 1.0 = 0.4.
        level.m_5594_(null, playerPos, SoundEvents.f_11898_,
                SoundSource.PLAYERS, 0.5f,
                0.4f / (level.m_213780_().m_188501_() * 0.4f + 0.8f));

        if (eyeConfig.showCoordinates) {
            // The translation key receives four arguments in order: display name, then x, y, z.
            player.m_213846_(
                    Component.m_237110_("item.meltanor.found_at",
                            eyeConfig.displayName,
                            structurePos.m_123341_(),
                            structurePos.m_123342_(),
                            structurePos.m_123343_()
                    ).m_130940_(ChatFormatting.GREEN)
            );
        }

        // The NBT updates above have already been written to this same stack before it is shrunk.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        // Values come straight from the config, so all stacks of one eye show identical lines.
        tooltip.add(Component.m_237110_("item.meltanor.tooltip.target", eyeConfig.targetStructure)
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237110_("item.meltanor.tooltip.radius", eyeConfig.searchRadius)
                .m_130940_(ChatFormatting.DARK_GRAY));
        if (eyeConfig.skipVisited) {
            tooltip.add(Component.m_237115_("item.meltanor.tooltip.skip_visited")
                    .m_130940_(ChatFormatting.DARK_AQUA));
        }
    }

    // ---- NBT helpers ---------------------------------------------------------

    @Nullable
    private static BlockPos getLastStructurePos(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A null return makes the caller skip the whole visited logic and search from the player.
        if (tag == null || !tag.m_128471_(NBT_HAS_LAST)) return null;
        return new BlockPos(
                tag.m_128451_(NBT_LAST_X),
                tag.m_128451_(NBT_LAST_Y),
                tag.m_128451_(NBT_LAST_Z)
        );
    }

    private static void setLastStructurePos(ItemStack stack, BlockPos pos) {
        // Only one position is remembered; each successful search overwrites the previous
        // coordinates.
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(NBT_HAS_LAST, true);
        tag.m_128405_(NBT_LAST_X, pos.m_123341_());
        tag.m_128405_(NBT_LAST_Y, pos.m_123342_());
        tag.m_128405_(NBT_LAST_Z, pos.m_123343_());
    }

    private static boolean isVisited(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack without any tag counts as not visited.
        return tag != null && tag.m_128471_(NBT_VISITED);
    }

    private static void markVisited(ItemStack stack) {
        stack.m_41784_().m_128379_(NBT_VISITED, true);
    }

    private static void clearVisited(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Removes just the visited key; the remembered coordinates and HasLast remain.
        if (tag != null) tag.m_128473_(NBT_VISITED);
    }

    /**
     * Y is ignored, so height differences never affect whether a structure counts as reached.
     */
    private static boolean isNearby(BlockPos a, BlockPos b, double radius) {
        double dx = a.m_123341_() - b.m_123341_();
        double dz = a.m_123343_() - b.m_123343_();
        return dx * dx + dz * dz <= radius * radius;
    }
}
