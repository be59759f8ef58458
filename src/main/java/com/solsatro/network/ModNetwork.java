/*
 * Opens one Forge SimpleChannel named solsatro:main and binds the three packet classes to it, each
 * with its encode, decode and handle methods. Other code sends through CHANNEL once register() has
 * run.
 */
package com.solsatro.network;

import com.solsatro.network.packet.FakePlayerPacket;
import com.solsatro.network.packet.ParanormalPacket;
import com.solsatro.network.packet.WorldEventPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL = "1.0";
    /**
     * Both acceptors compare against the same PROTOCOL string, so a peer reporting any version
     * other than "1.0" is refused on either side.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("solsatro", "main"),
        () -> PROTOCOL,
        PROTOCOL::equals,
        PROTOCOL::equals
    );

    /**
     * Discriminator counter: the first register() call gives FakePlayerPacket 0, WorldEventPacket
     * 1 and ParanormalPacket 2, so both sides must register in this same order.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(id++, FakePlayerPacket.class,
            FakePlayerPacket::encode, FakePlayerPacket::decode, FakePlayerPacket::handle);
        CHANNEL.registerMessage(id++, WorldEventPacket.class,
            WorldEventPacket::encode, WorldEventPacket::decode, WorldEventPacket::handle);
        CHANNEL.registerMessage(id++, ParanormalPacket.class,
            ParanormalPacket::encode, ParanormalPacket::decode, ParanormalPacket::handle);
    }
}
