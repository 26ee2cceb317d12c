package com.obderen.bountyhunter;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Lucky Harvester Pickaxe - A utility pickaxe that occasionally drops gold coins
 * Functions as a standard pickaxe with a small chance of extra coin drops
 */
class LuckyHarvesterPickaxeItem extends PickaxeItem {
    private static final float DROP_CHANCE = 0.05f; // 5% chance to drop a coin when breaking a block
    private static final SoundEvent LUCKY_SOUND = SoundEvents.f_12513_;

    /**
     * Constructor for LuckyHarvesterPickaxeItem
     * 
     * @param tier Tool tier for material properties
     * @param attackDamageModifier Base attack damage for pickaxe
     * @param attackSpeedModifier Attack speed for pickaxe
     * @param properties Item properties for creative tab and stack size
     */
    public LuckyHarvesterPickaxeItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    /**
     * Called when breaking a block with the lucky harvester pickaxe
     * 5% chance to drop a gold coin in addition to breaking the block
     * 
     * @param stack Item stack of the pickaxe
     * @param pos Block position being broken
     * @param player Player breaking the block
     * @return result of the default block breaking handling
     */
    @Override
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
        Level world = player.m_9236_();
        
        if (!world.m_5776_()) {
            BlockState blockState = world.m_8055_(pos);
            
            // Only apply lucky drop to blocks that can be broken properly
            if (!blockState.m_60795_() && blockState.m_60800_(world, pos) >= 0) {
                RandomSource random = player.m_217043_();
                
                // Check if we should drop a coin (5% chance)
                if (random.m_188501_() < DROP_CHANCE) {
                    // Play lucky sound
                    world.m_5594_(null, pos, LUCKY_SOUND, 
                        SoundSource.PLAYERS, 1.0f, 1.0f);
                    
                    // Drop gold coins
                    spawnGoldCoin(world, pos, player);
                    
                    // Spawn particle effects
                    spawnParticles(world, pos);
                }
            }
        }
        
        // Let normal breaking behavior continue
        return super.onBlockStartBreak(stack, pos, player);
    }
    
    /**
     * Override to add normal durability usage when block is actually broken
     * 
     * @param stack Item stack of the pickaxe
     * @param world World instance
     * @param state Block state that was broken
     * @param pos Block position
     * @param miningEntity Entity mining the block
     * @return true to indicate proper block breaking handling
     */
    @Override
    public boolean m_6813_(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        // Blocks whose m_60800_ is exactly zero cost no durability. The method returns true either
        // way.
        if (!world.m_5776_() && state.m_60800_(world, pos) != 0.0F) {
            // Use durability when breaking blocks
            stack.m_41622_(1, miningEntity, (entity) -> {
                entity.m_21166_(EquipmentSlot.MAINHAND);
            });
        }
        return true;
    }

    /**
     * Spawns gold coins at the mined block position (vanilla drop style)
     * 
     * @param world World instance
     * @param pos Position where coins should drop
     * @param player Player who broke the block
     */
    private void spawnGoldCoin(Level world, BlockPos pos, Player player) {
        // Create item entity at block position (vanilla style)
        ItemEntity coinEntity = new ItemEntity(
            world, 
            pos.m_123341_() + 0.5, 
            pos.m_123342_() + 0.5, 
            pos.m_123343_() + 0.5, 
            new ItemStack(bountyhunter.GOLD_COINS.get())
        );
        
        // Set very gentle random motion like vanilla drops
        coinEntity.m_20334_(
            (world.f_46441_.m_188500_() - 0.5) * 0.1,  // Small X velocity
            0.2 + world.f_46441_.m_188500_() * 0.1,     // Gentle upward arc
            (world.f_46441_.m_188500_() - 0.5) * 0.1   // Small Z velocity
        );
        
        // Set vanilla-style properties
        coinEntity.m_32060_(); // 0.5 second pickup delay like vanilla
        
        // Spawn the coin entity
        world.m_7967_(coinEntity);
        
        // Small chance for silver coin bonus
        if (world.f_46441_.m_188501_() < 0.1f) { // 10% chance for bonus
            ItemEntity bonusEntity = new ItemEntity(
                world,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                new ItemStack(bountyhunter.SILVER_COINS.get())
            );
            
            // Uses draws independent of the gold coin's, so the two coins separate.
            bonusEntity.m_20334_(
                (world.f_46441_.m_188500_() - 0.5) * 0.1,
                0.2 + world.f_46441_.m_188500_() * 0.1,
                (world.f_46441_.m_188500_() - 0.5) * 0.1
            );
            
            bonusEntity.m_32060_();
            world.m_7967_(bonusEntity);
        }
    }
    
    /**
     * Spawns gold coin particles when lucky drop occurs
     * 
     * @param world World instance
     * @param pos Position to spawn particles at
     */
    private void spawnParticles(Level world, BlockPos pos) {
        if (world.m_5776_()) {
            // Spawn gold coin particles
            for (int i = 0; i < 5; i++) {
                double xOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;
                double yOffset = world.f_46441_.m_188500_() * 0.8;
                double zOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;
                
                world.m_7106_(bountyhunter.GOLD_COIN_PARTICLE.get(),
                    pos.m_123341_() + 0.5 + xOffset,
                    pos.m_123342_() + 0.5 + yOffset,
                    pos.m_123343_() + 0.5 + zOffset,
                    0, 0.1, 0);
            }
        } else {
            // Server-side particle spawning
            ServerLevel serverWorld = (ServerLevel) world;
            // Offsets are drawn here instead of passed as spread: x and z within ±0.4, and y 0 to
            // 0.8 above the block centre.
            for (int i = 0; i < 5; i++) {
                double xOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;
                double yOffset = world.f_46441_.m_188500_() * 0.8;
                double zOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;
                
                // Count 1 with zero spread and speed places exactly one particle at each jittered
                // point.
                serverWorld.m_8767_(bountyhunter.GOLD_COIN_PARTICLE.get(),
                    pos.m_123341_() + 0.5 + xOffset,
                    pos.m_123342_() + 0.5 + yOffset,
                    pos.m_123343_() + 0.5 + zOffset,
                    1, 0, 0, 0, 0.0);
            }
        }
    }

    /**
     * Adds tooltip information for the lucky harvester pickaxe
     * Explains the lucky drop mechanic
     * 
     * @param stack Item stack
     * @param world World context
     * @param tooltip Tooltip components list
     * @param flag Tooltip advanced flag
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        
        tooltip.add(Component.m_237113_("§6幸运收割者 §7- 触发时还有10%概率额外掉落古代货币")
            .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("§75% 概率掉落破损的金币")
            .m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Makes the item glow with enchantment effect
     * 
     * @param stack Item stack to check
     * @return Always true for glowing effect
     */
    @Override
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    /**
     * Enchantability of this pickaxe
     * 
     * @return Enchantability value
     */
    @Override
    public int m_6473_() {
        return 15;
    }

    /**
     * Allows enchanting this pickaxe with enchanted books
     * 
     * @param stack Item stack to enchant
     * @param book Enchanted book for the enchantment
     * @return Always true to allow all enchantments
     */
    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true; // Allow all enchantments
    }
    
    /**
     * Can be repaired with gold coins in an anvil
     * 
     * @param toRepair Item being repaired
     * @param repair Material used for repair
     * @return true if can be repaired with gold coins
     */
    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        // Gold coins repair it in addition to whatever the tier already accepts.
        return repair.m_41720_() == bountyhunter.GOLD_COINS.get() || super.m_6832_(toRepair, repair);
    }
}
