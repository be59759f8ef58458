// Stand-in for Forge's NetworkEvent: the context a packet handler gets. The client runs in the same
// process as the server here, so queued work runs at once on the receiving side.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
    public static class Context {
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            // Nothing here reads it: the loopback channel has no unhandled packets to report.
        }
    }
}
