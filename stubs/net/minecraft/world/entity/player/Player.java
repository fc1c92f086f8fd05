// Stand-in for Minecraft's Player: one main hand, abilities, and the chat lines sent to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE =
            EntityType.Builder.<Player>m_20704_((type, level) -> new Player(level), MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20712_("player");
    private final Abilities abilities = new Abilities();
    public final List<Component> chat = new ArrayList<>();
    public ItemStack mainHand = ItemStack.EMPTY;

    public Player(Level level) { super(TYPE, level); }

    /**
     * Returns the main-hand stack for every hand, including the off hand, unlike the game.
     */
    public ItemStack m_21120_(InteractionHand hand) { return mainHand; }
    public void m_213846_(Component message) { chat.add(message); }
    public Abilities m_150110_() { return abilities; }
}
