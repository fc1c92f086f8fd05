// Stand-in for Minecraft's EyeOfEnder: the thrown Ender Eye, with the item it shows and its target.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EyeOfEnder extends Entity {
    private static final EntityType<EyeOfEnder> TYPE = EntityType.Builder.<EyeOfEnder>m_20704_(
            (type, level) -> new EyeOfEnder(level, 0, 0, 0), MobCategory.MISC).m_20699_(0.25f, 0.25f).m_20712_("eye_of_ender");
    public ItemStack item = ItemStack.EMPTY;
    public BlockPos target;

    public EyeOfEnder(Level level, double x, double y, double z) {
        super(TYPE, level);
        setPos(x, y, z);
    }

    public void m_36972_(ItemStack stack) { item = new ItemStack(stack.getItem()); }
    /**
     * Stores the position as given, while the game aims at most 12 blocks toward it.
     */
    public void m_36967_(BlockPos pos) { target = pos; }
}
