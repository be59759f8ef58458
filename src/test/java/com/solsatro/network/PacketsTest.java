/*
 * Writes a FakePlayerPacket, a WorldEventPacket and a ParanormalPacket back to back into one
 * buffer, then decodes them in the same order and checks every field. Because the packets share
 * the buffer, an encoder that writes a different number of bytes than its decoder reads shifts the
 * later packets and fails their checks. The non-ASCII message checks that text survives the string
 * encoding.
 */
package com.solsatro.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.solsatro.network.packet.FakePlayerPacket;
import com.solsatro.network.packet.ParanormalPacket;
import com.solsatro.network.packet.WorldEventPacket;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;

class PacketsTest {
    @Test
    void eachPacketReadsBackWhatItWrote() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        UUID id = UUID.randomUUID();
        FakePlayerPacket.encode(new FakePlayerPacket(FakePlayerPacket.Action.CHAT, "ECHO", id, "help me ünïcode"), buf);
        WorldEventPacket.encode(new WorldEventPacket(WorldEventPacket.Action.END, "THE_HUNT"), buf);
        ParanormalPacket.encode(new ParanormalPacket(ParanormalPacket.Type.FAKE_CRASH), buf);

        FakePlayerPacket fake = FakePlayerPacket.decode(buf);
        assertEquals(FakePlayerPacket.Action.CHAT, fake.getAction());
        assertEquals("ECHO", fake.getName());
        assertEquals(id, fake.getUuid());
        assertEquals("help me ünïcode", fake.getMessage());
        WorldEventPacket event = WorldEventPacket.decode(buf);
        assertEquals(WorldEventPacket.Action.END, event.getAction());
        assertEquals("THE_HUNT", event.getEventName());
        assertEquals(ParanormalPacket.Type.FAKE_CRASH, ParanormalPacket.decode(buf).getType());
    }
}
