// Stand-in for Forge's SimpleChannel: send encodes the message with its id into a FriendlyByteBuf,
// records it on the target player's connection, and on the client side (the same process) decodes
// it and calls the registered handler, as a connection would.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.putIfAbsent(index, new Message<>(index, messageType, encoder, decoder, messageConsumer)) != null) {
            throw new IllegalStateException("Packet id " + index + " is taken on " + name);
        }
    }

    /** Host side: the message classes registered, by id. */
    public Map<Integer, Class<?>> messageTypes() {
        Map<Integer, Class<?>> types = new LinkedHashMap<>();
        byId.forEach((id, message) -> types.put(id, message.type()));
        return types;
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> registration = (Message<M>) byId.values().stream()
                .filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered packet " + message.getClass()));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeVarInt(registration.id());
        registration.encoder().accept(message, buf);
        target.player().f_8906_.packets.add(message);
        // In Forge the packet crosses the connection and its handler runs later on the receiving
        // side, but this stub decodes and handles it here, before send returns.
        receive(buf);
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(FriendlyByteBuf buf) {
        Message<M> registration = (Message<M>) byId.get(buf.readVarInt());
        M decoded = registration.decoder().apply(buf);
        // This stub's Context carries no sender or direction, unlike Forge's, and its enqueueWork
        // runs the task at once.
        NetworkEvent.Context context = new NetworkEvent.Context();
        registration.handler().accept(decoded, () -> context);
    }
}
