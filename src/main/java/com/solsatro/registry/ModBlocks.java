/*
 * Holds the deferred block registry for the solsatro namespace and its one block, PROTOCOL_CORE.
 */
package com.solsatro.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "solsatro");

    /**
     * The supplier builds the block only when the registry runs it; the last lambda returns 5 for
     * every block state.
     */
    public static final RegistryObject<Block> PROTOCOL_CORE = BLOCKS.register("protocol_core",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(20.0F, 1200.0F)
                    .m_60918_(SoundType.f_154654_)
                    .m_60953_(state -> 5)));

    private ModBlocks() {
    }
}
