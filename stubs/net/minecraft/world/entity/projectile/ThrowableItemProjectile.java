// Stand-in for Minecraft's ThrowableItemProjectile: moves by its motion, falls 0.03 a tick, hits the ground.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class ThrowableItemProjectile extends Projectile {
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.m_20185_(), shooter.m_20227_(0.85) - 0.1, shooter.m_20189_());
    }

    protected abstract Item m_7881_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Moves without the game's 0.99 air drag, and a hit comes only from reaching ground level.
        setPos(x + xd, y + yd, z + zd);
        yd -= 0.03;
        if (y <= Level.GROUND_Y) m_6532_(new HitResult(x, y, z));
    }
}
